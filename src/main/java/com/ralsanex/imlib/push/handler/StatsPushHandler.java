/*
 * Collects Mars network statistics pushes (commands 10002 to 10005) into static counters and the
 * time-keyed maps in SyncCaches. Command 10002 carries up to four comma-separated integers, 10004
 * a JSON TaskProfile and 10005 a JSON SignalDetectResult, each stored under the current time in
 * milliseconds. Command 10003 is accepted without any work. A parse failure is logged and returns
 * false.
 */
package com.ralsanex.imlib.push.handler;

import com.google.gson.Gson;
import com.ralsanex.imlib.data.SyncCaches;
import com.tencent.mars.sdt.SignalDetectResult;
import com.tencent.mars.stn.TaskProfile;
import com.tencent.mars.xlog.Log;

import support.service.wrapper.push.PushMessage;

import java.nio.charset.Charset;

public class StatsPushHandler extends PushHandler {
    public static String logTag = "h";

    /**
     * Running totals shared across the process. They are volatile so other threads read the latest
     * values, and only handle updates them.
     */
    public static volatile long statValue0 = 0;
    public static volatile long statValue1 = 0;
    public static volatile long statValue2 = 0;
    public static volatile long statValue3 = 0;

    @Override
    public int[] getCmdIds() {
        return new int[] {
                10004,
                10003,
                10002,
                10005 };
    }

    @Override
    public boolean handle(PushMessage pushMessage) {
        try {
            switch (pushMessage.cmdId) {
                case 10002: {
                    // comma-separated counters added to the running totals
                    String str = new String(pushMessage.buffer, Charset.forName("UTF-8"));
                    String[] strs = str.split(",");
                    // For example, "3,1" adds 3 to statValue0 and 1 to statValue1 and leaves the
                    // other two alone. Fields past the fourth are ignored.
                    if (strs.length > 0)
                        statValue0 += Integer.parseInt(strs[0]);
                    if (strs.length > 1)
                        statValue1 += Integer.parseInt(strs[1]);
                    if (strs.length > 2)
                        statValue2 += Integer.parseInt(strs[2]);
                    if (strs.length > 3)
                        statValue3 += Integer.parseInt(strs[3]);
                    // The raw text is kept keyed by its arrival time in milliseconds.
                    SyncCaches.statusMessages.put(System.currentTimeMillis(), str);
                    return true;
                }
                case 10003:
                    // Accepted with no work and reaches the return true below; 10004 also ends
                    // there after its profile is cached.
                    break;
                case 10004: {
                    String json = new String(pushMessage.buffer, Charset.forName("UTF-8"));
                    TaskProfile
                            profile = new Gson().fromJson(json, TaskProfile.class);
                    SyncCaches.taskProfiles.put(System.currentTimeMillis(), profile);
                    break;
                }
                case 10005: {
                    String json = new String(pushMessage.buffer, Charset.forName("UTF-8"));
                    SignalDetectResult
                            r = new Gson().fromJson(json, SignalDetectResult.class);
                    SyncCaches.signalResults.put(System.currentTimeMillis(), r);
                    return true;
                }
                default:
                    // Unknown command ids return false, so other handlers may try them.
                    return false;
            }
            return true;
        } catch (Exception e) {
            Log.e(logTag, "handle pushMessage failed, %s", e);
        }
        return false;
    }
}
