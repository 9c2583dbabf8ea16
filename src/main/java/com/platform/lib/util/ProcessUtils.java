/*
 * Resolves a process name from its pid by trying three sources in turn: the ActivityManager's
 * running-process list, Application.getProcessName for this process on Android 9 and later, and
 * the /proc cmdline file.
 */
package com.platform.lib.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.FileInputStream;
import java.util.List;

/**
 * 进程相关工具
 */
public class ProcessUtils {

    /**
     * 返回 pid 对应的进程名, 查不到时返回 null
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // Reached only when the list is missing or lacks the pid.
        if (pid == android.os.Process.myPid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        // Only the first 256 bytes are read and cut at the first NUL, so a longer name comes back
        // truncated; an empty or unreadable file gives null.
        try (FileInputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buffer, 0, end) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
