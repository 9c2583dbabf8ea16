/* Stand-in for the Mars IM transport (com.ralsanex.imservice.wrapper), not present: the long-link service; keeps the
   connection profile factory (no link is opened here). */
package com.ralsanex.imservice.wrapper.service;

public class MarsServiceNative {

    private static ConnectionProfileFactory profileFactory;

    public static void setProfileFactory(ConnectionProfileFactory factory) {
        profileFactory = factory;
    }
}
