/*
 * Integer keys for the modules that getBaseUrl uses to choose a host. NON_VERSION_CODE is -1 and
 * the others run from 1 to 10.
 */
package com.ralsanex.platform.http;

public class Model {
    public static final int NON_VERSION_CODE = -1;
    public static final int DEFAULT = 1;
    public static final int HOME = 2;
    public static final int NEW_HOUSE = 3;
    public static final int SERACH_HOURSE = 4;
    public static final int DYMANIC_NEWS = 5;
    public static final int MINE = 6;
    public static final int SEARCH = 7;
    public static final int AD = 8;
    public static final int SERVICE = 9;

    public static final int INTEREST_RATE = 10;
}
