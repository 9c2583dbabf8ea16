/*
 * Runtime-retained marker that gives a page class a request URL string; because it is @Inherited,
 * subclasses of an annotated class report it too.
 */
package com.ralsanex.analytics.sdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 设置的注解：该页面的请求接口
 */
@Inherited
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestUrl {
    public String url() default "";
}
