/* Host stand-in for Realm's io.realm.annotations.PrimaryKey (realm-annotations): marks a model's
   primary key field, read at run time by the in-memory Realm stand-in's createObject. */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
