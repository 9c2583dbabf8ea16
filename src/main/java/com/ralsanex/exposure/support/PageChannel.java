/*
 * Runtime-visible annotation that gives a page channel name on a type or method; ExposureParser
 * reads the class-level one into page_channel.
 */
package com.ralsanex.exposure.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面名称
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface PageChannel {
    String channel() default "";
}
