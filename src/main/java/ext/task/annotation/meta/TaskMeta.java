package ext.task.annotation.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskMeta {
    int actID();

    String host() default "";

    String path() default "";

    boolean shortChannelSupport() default true;

    boolean longChannelSupport() default true;
}
