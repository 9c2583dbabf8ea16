package com.ralsanex.platform;

/**
 * Static flags for use in feature gating.
 */

public final class BuildFlags {
    /**
     * Boolean object, so reading it unboxes; switching it selects the test EIM app id in
     * LoginManager.
     */
    public static final Boolean IS_TEST_ENV = Boolean.FALSE;

    public static final boolean debug = false;
}
