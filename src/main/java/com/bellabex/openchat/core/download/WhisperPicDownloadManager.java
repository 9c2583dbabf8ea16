/*
 * Keeps one lazily created, process-wide WhisperPicDownloadManager with its own thread pool and
 * key table; getInstance uses double-checked locking on a volatile field.
 */
package com.bellabex.openchat.core.download;

public class WhisperPicDownloadManager extends DownloadManagerAbs {
    private static volatile WhisperPicDownloadManager whisperPicDownloadManager;

    private WhisperPicDownloadManager() { }

    public static WhisperPicDownloadManager getInstance() {
        if (whisperPicDownloadManager == null) {
            synchronized (WhisperPicDownloadManager.class) {
                if (whisperPicDownloadManager == null) {
                    whisperPicDownloadManager = new WhisperPicDownloadManager();
                }
            }
        }
        return whisperPicDownloadManager;
    }
}
