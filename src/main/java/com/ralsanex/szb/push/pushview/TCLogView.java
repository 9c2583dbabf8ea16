/*
 * Shows a player debug overlay as a vertical stack: a status text replaced on each status bundle,
 * and under it a scrolling text of timestamped events appended from event bundles. Events collect
 * in eventLog, which is trimmed from the oldest entry once it passes LOG_LIMIT characters and then
 * copied into the text view. disableLog only gates new input, and clearLog empties both parts.
 */
package com.ralsanex.szb.push.pushview;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.rtmp.TXLiveConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 播放器上的调试日志层：上面是最新的网络状态，下面是带时间的事件记录（只留最近约 3000 字）
 */
public class TCLogView extends LinearLayout {
    private static final int LOG_LIMIT = 3000;

    private final TextView statusText;
    private final TextView eventText;
    private final StringBuilder eventLog = new StringBuilder();
    private boolean disabled;

    public TCLogView(Context context) {
        this(context, null);
    }

    public TCLogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0x60000000);
        statusText = new TextView(context);
        statusText.setTextColor(Color.WHITE);
        statusText.setTextSize(10);
        addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ScrollView eventScroll = new ScrollView(context);
        eventText = new TextView(context);
        eventText.setTextColor(Color.WHITE);
        eventText.setTextSize(10);
        eventScroll.addView(eventText);
        // Height 0 with weight 1 gives the event scroller all the height the status text leaves.
        addView(eventScroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * status 是播放器的网络状态，event 是一次播放事件（what 为事件号）；日志关闭时不记
     */
    public void setLogText(Bundle status, Bundle event, int what) {
        // While disabled, both bundles are ignored, but text already shown stays on screen.
        if (disabled) {
            return;
        }
        if (status != null) {
            statusText.setText(String.format(Locale.US, "CPU:%s  RES:%d*%d  SPD:%dKb/s\nFPS:%d  ARA:%dKb/s  VRA:%dKb/s",
                    status.getString(TXLiveConstants.NET_STATUS_CPU_USAGE),
                    status.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH),
                    status.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT),
                    status.getInt(TXLiveConstants.NET_STATUS_NET_SPEED),
                    status.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS),
                    status.getInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE),
                    status.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE)));
        }
        if (event != null) {
            String message = event.getString(TXLiveConstants.EVT_DESCRIPTION);
            // Events without a description are not logged.
            if (message != null && !message.isEmpty()) {
                appendEvent(what, message);
            }
        }
    }

    private void appendEvent(int what, String message) {
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
        eventLog.append('\n').append('[').append(time).append("] ").append(what).append(' ').append(message);
        // Each entry begins with a newline, so searching from index 1 finds the start of the
        // second entry and the delete drops the oldest one; a single entry longer than the limit
        // has no later newline, so only its first length minus 3000 characters are cut, e.g. 200
        // of a 3200-character entry.
        while (eventLog.length() > LOG_LIMIT) {
            int lineEnd = eventLog.indexOf("\n", 1);
            eventLog.delete(0, lineEnd > 0 ? lineEnd : eventLog.length() - LOG_LIMIT);
        }
        eventText.setText(eventLog);
    }

    public void disableLog(boolean disable) {
        disabled = disable;
    }

    public void clearLog() {
        // Empties the buffer too, so later events start a fresh log.
        eventLog.setLength(0);
        statusText.setText("");
        eventText.setText("");
    }
}
