package com.bellabex.openchat.core.download;

/**
 * Singleton manager for general files; it has its own instance, so its thread pool and key map are
 * separate from the other download managers.
 */
public class CommonFileDownloadManager extends DownloadManagerAbs {
    private static volatile CommonFileDownloadManager commonFileDownloadManager;

    private CommonFileDownloadManager() { }

    public static CommonFileDownloadManager getInstance() {
        // Double-checked lazy creation; the field is volatile so other threads see a fully built
        // instance, and the inner check under the class lock prevents a second instance.
        if (commonFileDownloadManager == null) {
            synchronized (CommonFileDownloadManager.class) {
                if (commonFileDownloadManager == null) {
                    commonFileDownloadManager = new CommonFileDownloadManager();
                }
            }
        }
        return commonFileDownloadManager;
    }
}
