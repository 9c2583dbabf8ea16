/*
 * Session kinds, each with an int value and a name; both lookups fall back to PRIVATE for unknown
 * input.
 */
package com.ralsanex.imlib.core;

/**
 * 会话类型
 */
public enum SessionType {
    NONE(0, "none"),
    PRIVATE(1, "private"),
    ROBOT(2, "robot");

    /**
     * The constructor overwrites these initial values, so every constant holds exactly what its
     * declaration passes.
     */
    private int value = 1;
    private String name = "";

    SessionType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Unknown values fall back to PRIVATE, e.g. fromValue(7) gives PRIVATE, while 0 gives NONE.
     */
    public static SessionType fromValue(int intValue) {
        SessionType[] sessionTypes = SessionType.values();
        for (SessionType sessionType : sessionTypes) {
            if (intValue == sessionType.getValue()) {
                return sessionType;
            }
        }
        return SessionType.PRIVATE;
    }

    /**
     * The match is case-sensitive and calls equals on the argument, so "Robot" gives PRIVATE and a
     * null name throws NullPointerException.
     */
    public static SessionType fromName(String name) {
        SessionType[] sessionTypes = SessionType.values();
        for (SessionType sessionType : sessionTypes) {
            if (name.equals(sessionType.getName())) {
                return sessionType;
            }
        }
        return SessionType.PRIVATE;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
