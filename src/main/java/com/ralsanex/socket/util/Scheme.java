package com.ralsanex.socket.util;

/**
 * The schemes of the chat's own links: LEJU ("leju://...") is the one UriBuilder writes for the
 * chat box (new UriBuilder.Scheme("leju")); a link of that scheme is handed to the chat.
 */
public enum Scheme {
    LEJU
}
