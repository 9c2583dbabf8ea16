package com.ralsanex.platform;

/**
 * Warning: This class is generated automatically.
 * Any modifications will be overwritten.
 */
public final class Manifest {

    public static final class permission {

        public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";

    }
}
