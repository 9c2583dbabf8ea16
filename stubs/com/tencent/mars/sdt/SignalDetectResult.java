/* Plain stand-in for Tencent Mars (com.tencent.mars), not served (its native core is not here): a network diagnosis result as the IM stats push reports it (read with Gson). */
package com.tencent.mars.sdt;

public class SignalDetectResult {

    public static class ResultDetail {
        public int detectType;
        public int errorCode;
        public int networkType;
        public String detectIP;
        public int connTime;
        public int port;
        public int rtt;
        public String rttStr;
        public int httpStatusCode;
        public int pingCheckCount;
        public String pingLossRate;
        public String dnsDomain;
        public String localDns;
        public String dnsIP1;
        public String dnsIP2;
    }

    public ResultDetail[] details;
}
