/*
 * Marks a type with two string arrays, beanFileds and jsonFileds, kept at runtime so reflection
 * can read them; both default to empty.
 */
package com.ralsanex.common.jsonparsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JSON解析注解，运行时保留，作用于类型上
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE)
public @interface JsonParsingAnnotation {

    String[] beanFileds() default {};

    String[] jsonFileds() default {};

}
