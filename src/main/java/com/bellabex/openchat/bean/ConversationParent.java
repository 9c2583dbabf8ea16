/*
 * Base for conversation beans: it defines the conversation-type codes 1 (common), 2 (notification
 * without avatar) and 3 (network error) and the default parent tag. It also makes Object's shallow
 * clone public.
 */
package com.bellabex.openchat.bean;

import java.io.Serializable;

/**
 * 会话父类
 */

public class ConversationParent implements Serializable,Cloneable {
    public static final int CONVERSATION_TYPE_COMMON = 1;
    public static final int CONVERSATION_TYPE_NO_AVATAR_NOTIFY = 2;
    public static final int CONVERSATION_TYPE_NETWORK_ERROR = 3;

    public static String PARENT_TOP = "t";

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
