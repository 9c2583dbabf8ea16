/*
 * Singleton HTTP downloader on OkHttp. download validates the request, then starts a new thread
 * for each call that streams the body to disk through save. Every listener callback is posted to
 * the main looper through mainHandler, and a null listener is tolerated at each callback. Progress
 * and completion are posted in order to the same handler, so onFinish arrives after the last
 * onProgress. An IOException or a malformed URL ends in onError instead of onFinish.
 */
package com.platform.lib.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：在后台线程把 info.url 下载到 info.filePath + info.fileName，进度（0-100）、完成和出错
 * 都回调在主线程
 */
public class Downloader {

    public interface DownloadListener2 {
        void onProgress(DownloadInfo info, int progress);

        void onFinish(DownloadInfo info);

        void onError(String errorMsg);
    }

    /**
     * volatile is required for the double-checked locking in getInstance, so no thread sees a
     * partly constructed instance.
     */
    private static volatile Downloader instance;

    /**
     * One OkHttpClient is shared by all downloads, so they reuse its connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Downloader() {
    }

    public static Downloader getInstance(Context context) {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }

    public void download(final DownloadInfo info, final DownloadListener2 listener) {
        // A missing url is reported through onError without starting a thread.
        if (info == null || info.url == null || info.url.length() == 0) {
            postError(listener, "下载地址为空");
            return;
        }
        new Thread("Downloader") {
            @Override
            public void run() {
                try {
                    // The blocking execute runs on this worker thread, because network calls on
                    // the Android main thread throw NetworkOnMainThreadException.
                    save(info, listener);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFinish(info);
                            }
                        }
                    });
                } catch (IOException | IllegalArgumentException e) {
                    postError(listener, "下载失败：" + e.getMessage());
                }
            }
        }.start();
    }

    private void save(final DownloadInfo info, final DownloadListener2 listener) throws IOException {
        Request request = new Request.Builder().url(info.url).build();
        // try-with-resources closes the response whether the save succeeds or fails.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body fails with the message "HTTP " plus the status
            // code, for example "HTTP 404".
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            File dir = new File(info.filePath);
            // The call fails only when mkdirs returns false and the directory still does not
            // exist.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("无法创建目录 " + info.filePath);
            }
            // contentLength is -1 when the server sends no length, and in that case no progress is
            // posted.
            long total = body.contentLength();
            long done = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream();
                 OutputStream out = new FileOutputStream(new File(dir, info.fileName))) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // The math is done in long so done * 100 cannot overflow on large files;
                        // for example, done 4096 of total 8192 gives 50.
                        final int progress = (int) (done * 100 / total);
                        // A post happens only when the whole percent changes, so there are at most
                        // 101 progress posts however small the reads are.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onProgress(info, progress);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Errors are also delivered on the main thread, like the other callbacks.
     */
    private void postError(final DownloadListener2 listener, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(message);
                }
            }
        });
    }
}
