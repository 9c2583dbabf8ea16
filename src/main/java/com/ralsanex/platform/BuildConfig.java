package com.ralsanex.platform;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralsanex.platform";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pcluodiye";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "4.0.1";
}
