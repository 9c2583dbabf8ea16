/* Plain stand-in for Tencent Mars (com.tencent.mars), not served (its native core is not here): a network task's statistics as the IM stats push reports them (read with Gson). */
package com.tencent.mars.stn;

public class TaskProfile {
    public long taskId;
    public int cmdId;
    public String cgi;
    public long startTaskTime;
    public long endTaskTime;
    public int dyntimeStatus;
    public int errCode;
    public int errType;
    public int channelSelect;
}
