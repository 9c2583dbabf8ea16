package com.ralratra.chat.business;

/**
 * Whether a frame was written to the chat server.
 */
public interface OnSendListener {
    /** @param message the sent message's id */
    void success(String message);

    void failed(int code, String message);
}
