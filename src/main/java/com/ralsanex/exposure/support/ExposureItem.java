/*
 * Runtime-visible field annotation giving a content item's id and type, with optional tag and
 * label that default to empty strings; ExposureParser reads it by reflection and skips empty
 * optional values.
 */
package com.ralsanex.exposure.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *      参考:
         itemId       ->  content_id
         itemType     ->  content_type
         itemTag      ->  content_column
         itemLabel    ->  content_label
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ExposureItem {
    String itemId();
    String itemType();
    String itemTag() default "";
    String itemLabel() default "";
}
