/* Stand-in for the Mars IM transport's task annotation (ext.task.annotation.meta.TaskMeta), not present: the protocol
   id, host, path and channels a long-link task declares. */
package ext.task.annotation.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface TaskMeta {
    int actID() default 0;

    String host() default "";

    String path() default "";

    boolean shortChannelSupport() default true;

    boolean longChannelSupport() default false;
}
