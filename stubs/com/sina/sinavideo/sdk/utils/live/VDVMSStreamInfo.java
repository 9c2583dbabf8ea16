/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: a live stream's address, channel and the server's host and time. */
package com.sina.sinavideo.sdk.utils.live;

public class VDVMSStreamInfo {

    public String address;
    public String channelid;
    public String host;
    public String serverTime;
}
