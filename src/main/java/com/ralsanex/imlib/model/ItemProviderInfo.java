package com.ralsanex.imlib.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a message item provider with the message content it shows and how its bubble is laid out.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ItemProviderInfo {
    Class<? extends MessageContent> messageContent();

    /** Shows the content without the bubble background. */
    boolean hideBackground() default false;

    boolean showPortrait() default true;

    /** Shows the sending progress next to a message being sent. */
    boolean showProgress() default true;

    boolean centerInHorizontal() default false;
}
