/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the module class of the native log library (SWIG). Plain: the native library is not on this
 * host, so settings are kept and nothing is reported. */
package com.sina;

public class dac {

    private static String sHttpProxy;
    private static LogGlobalInfo sGlobalConfig;

    public static void setHttpProxy(String proxy) {
        sHttpProxy = proxy;
    }

    public static void setGlobalConfig(LogGlobalInfo globalInfo) {
        sGlobalConfig = globalInfo;
    }
}
