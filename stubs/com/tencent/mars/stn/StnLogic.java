/* Plain stand-in for Tencent Mars (com.tencent.mars), not served (its native core is not here): the long-link (STN) settings; nothing connects without the native core. */
package com.tencent.mars.stn;

public class StnLogic {

    private static String longLinkHost;
    private static int[] longLinkPorts;

    public static void setLonglinkSvrAddr(String host, int[] ports) {
        longLinkHost = host;
        longLinkPorts = ports;
    }

    public static void setShortlinkSvrAddr(int port) {
    }

    public static void setDebugIP(String host, String ip) {
        longLinkHost = host;
    }

    public static void makesureLongLinkConnected() {
    }
}
