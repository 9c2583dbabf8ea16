/*
 * Runtime-retained annotation on message content classes, giving the type string used as the
 * handler key, the handler class to instantiate, and a count flag that defaults to true.
 */
package com.ralsanex.imlib.core;

import com.ralsanex.imlib.data.MessageHandler;
import com.ralsanex.imlib.push.handler.SendMessageCallback;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 消息类型
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageType {
    String value();

    Class<? extends MessageHandler> messageHandler() default SendMessageCallback.class;

    boolean isCount() default true;
}
