/*
 * Process-wide singleton holding the voice length limit, 60 seconds, which AudioRecordManager uses
 * to auto-stop recording and to cap the sent duration.
 */
package com.ralsanex.imkit.audio;

/**
 * 语音消息的配置
 */
public class AudioConfig {
    private static final AudioConfig instance = new AudioConfig();
    /** 语音最长秒数 */
    private int maxDuration = 60;

    public static AudioConfig getInstance() {
        return instance;
    }

    public int getMaxDuration() {
        return maxDuration;
    }
}
