/*
 * Process-wide static maps keyed by Long, holding task profiles, signal results, status messages
 * and host names; LinkedHashMap keeps insertion order.
 */
package com.ralsanex.imlib.data;

import com.tencent.mars.sdt.SignalDetectResult;
import com.tencent.mars.stn.TaskProfile;

import java.util.LinkedHashMap;
import java.util.Map;

public class SyncCaches {
    /**
     * volatile covers only the field reference; reads and writes of the map contents are not
     * synchronised by it.
     */
    public static volatile Map<Long, TaskProfile> taskProfiles = new LinkedHashMap<>();
    public static volatile Map<Long, SignalDetectResult> signalResults = new LinkedHashMap<>();
    public static volatile Map<Long, String> statusMessages = new LinkedHashMap<>();
    public static volatile Map<Long, String> hostNames = new LinkedHashMap<>();
}
