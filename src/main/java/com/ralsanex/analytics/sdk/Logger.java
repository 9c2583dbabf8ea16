/*
 * Writes debug-gated messages to the Android log at info level, splitting messages over 4000 bytes
 * into chunks. Each chunk ends at the last line break in range where possible. Only
 * setDebugEnabled, called by AnalyticsSdk.init, turns output on.
 */
package com.ralsanex.analytics.sdk;

import android.util.Log;

public class Logger {
    private static boolean debugEnabled;

    static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void verbose(String tag, String msg) {
        if (debugEnabled) {
            logLongMessage(tag, msg, null);
        }
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            logLongMessage(tag, msg, null);
        }
    }

    /**
     * Not gated by debugEnabled, unlike verbose and info, so direct callers always log.
     */
    public static void logLongMessage(String tag, String msg, Throwable tr) {
        try {
            if (msg == null) {
                Log.i(tag, null, tr);
                return;
            }

            // Length is measured in bytes of the default charset, not in characters.
            byte[] msgBytes = msg.getBytes();
            int maxLength = 4000;
            final int dataLength = msgBytes.length;
            if (dataLength <= maxLength) {
                Log.i(tag, msg, tr);
            } else {
                int startIdx = 0;
                int endIdx = 0;
                // Loops while more than 4000 bytes remain; the tail is logged after the loop with
                // the throwable.
                while (startIdx < dataLength - maxLength) {
                    endIdx = findLineBreak(msgBytes, startIdx);
                    int chunkLength = endIdx - startIdx;
                    String outString = new String(msgBytes, startIdx, chunkLength);
                    Log.i(tag, outString, null);
                    // skip the line break the chunk ended on
                    if (chunkLength < maxLength) {
                        endIdx++;
                    }
                    startIdx = endIdx;
                }
                if (dataLength > startIdx) {
                    String outString = new String(msgBytes, startIdx, dataLength - startIdx);
                    Log.i(tag, outString, tr);
                }
            }
        } catch (Exception e) {
            logException(e);
        }

    }

    private static int findLineBreak(final byte[] data, final int startIdx) {
        int maxLength = 4000;
        int dataLength = data.length;
        // Caps the end at the last index, then scans back up to 4000 bytes for a newline (0x0A),
        // keeping the cap if none is found.
        int endIdx = Math.min(startIdx + maxLength, dataLength - 1);

        // Check for the presence of a line break
        for (int i = endIdx; i > endIdx - maxLength; i--) {
            if (data[i] == 0x0A) {
                return i;
            }
        }

        return endIdx;
    }

    public static void logException(Exception exception) {
        if (debugEnabled && exception != null) {
            Log.e("Exception", "", exception);
        }
    }
}
