/*
 * Marks a class with a type string and keeps it at run time so reflection can read it.
 */
package cn.com.dradafen.circle.baseData;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface BaseDataProviderTag {
    String type();
}
