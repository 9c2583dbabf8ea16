/*
 * Keeps one lazily created, process-wide ExpPkgFileDownloadManager, so its callers share one
 * four-thread pool and one key table; getInstance uses double-checked locking on a volatile field.
 */
package com.bellabex.openchat.core.download;

public class ExpPkgFileDownloadManager extends DownloadManagerAbs {
    private static volatile ExpPkgFileDownloadManager expPkgFileDownloadManager;

    private ExpPkgFileDownloadManager() { }

    public static ExpPkgFileDownloadManager getInstance() {
        if (expPkgFileDownloadManager == null) {
            synchronized (ExpPkgFileDownloadManager.class) {
                if (expPkgFileDownloadManager == null) {
                    expPkgFileDownloadManager = new ExpPkgFileDownloadManager();
                }
            }
        }
        return expPkgFileDownloadManager;
    }
}
