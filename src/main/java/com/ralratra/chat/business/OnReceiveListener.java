package com.ralratra.chat.business;

/**
 * Receives what the chat server pushes; EIMClient keeps one.
 */
public interface OnReceiveListener {
}
