/*
 * Runtime-retained marker that gives a page class a title string, readable through reflection and
 * empty when not given.
 */
package com.ralsanex.analytics.sdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 设置的注解：该页面的标题
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface PageTitle {
    public String title() default "";
}
