/* Stand-in for the Mars IM transport (com.ralsanex.imservice.wrapper), not present: the long-link service; keeps the
   connection profile factory, which gives MarsServiceProxy the profile of each new connection. */
package com.ralsanex.imservice.wrapper.service;

public class MarsServiceNative {

    private static ConnectionProfileFactory profileFactory;

    public static void setProfileFactory(ConnectionProfileFactory factory) {
        profileFactory = factory;
    }

    /** The profile of a new connection, or null before a factory is set. */
    public static ConnectionProfile newProfile() {
        return profileFactory == null ? null : profileFactory.newTask();
    }
}
