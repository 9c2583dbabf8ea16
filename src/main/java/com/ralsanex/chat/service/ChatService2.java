package com.ralsanex.chat.service;

/**
 * The chat service as the older login screens start it before an IM login (ChatUtil.prepareLogin,
 * login, onLoggedIn follow). The socket service it started, MessengerService, is not in the build
 * (exclude/messaging.txt), and this build's chat client keeps its state in ChatUtil and PrefsUtil,
 * which those calls set: there is nothing in process to start.
 */
public class ChatService2 {

    public static void initialize() {
    }
}
