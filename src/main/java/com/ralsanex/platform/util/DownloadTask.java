/*
 * Downloads one URL to a local file on an AsyncTask and reports progress through
 * DownloadListener2. execute takes the URL, then the destination path. onPreExecute calls onStart,
 * doInBackground streams the body into the file and publishes byte totals, and onProgressUpdate
 * turns them into percentages. onPostExecute calls onComplete unless the failed flag was set.
 * Failures go through deleteDestFile, which sets that flag, removes the file and calls onError on
 * the background thread.
 */
package com.ralsanex.platform.util;

import android.os.AsyncTask;

import com.platform.lib.util.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, Void> {
    private static final String TAG = DownloadTask.class.getSimpleName();
    private DownloadListener2 listener;
    private String destPath;
    private String url;
    /**
     * Set only by deleteDestFile and read in onPostExecute to suppress onComplete.
     */
    private boolean failed;

    public DownloadTask(DownloadListener2 listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(String... strings) {
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;

        // strings must hold at least two entries, URL first and destination second, or indexing
        // throws before the try.
        Logger2.d(TAG, "doInBackground. url:{}" + strings[0] + " dest:{}" + strings[1]);
        this.url = strings[0];
        destPath = strings[1];
        try {
            final URL url = new URL(strings[0]);
            connection = (HttpURLConnection) url.openConnection();
            // 设置超时间为15秒
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            // 获取内容长度
            int contentLength = connection.getContentLength();
            // 创建文件实例
            File mfile = new File(destPath);
            // A file that already matches the reported length is kept and not downloaded again;
            // onPostExecute still reports onComplete with its path.
            if (mfile.exists() && mfile.length() == contentLength) {
                return null;
            }
            // 判断文件是否存在
            if (mfile.exists()) {
                // Any other existing file is removed and recreated empty before writing.
                mfile.delete();
            }
            // 创建新文件
            if (!mfile.exists()) {
                mfile.createNewFile();
            }
            inputStream = connection.getInputStream();
            outputStream = new FileOutputStream(mfile);
            // 创建缓冲区
            byte[] bs = new byte[1024 * 10];
            int len;
            int total = 0;
            // 写入文件
            while ((len = inputStream.read(bs)) != -1) {
                outputStream.write(bs, 0, len);
                total += len;
                if (contentLength > 0 && listener != null) {
                    // Publishes the running total of bytes written so far, so the percentage
                    // reflects overall progress.
                    publishProgress(total, contentLength);
                }
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure removes the partial file and reports onError. onPostExecute still runs
            // afterwards but skips onComplete.
            deleteDestFile();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure while closing the output also deletes the file and marks the task
                    // failed, even after a successful copy.
                    deleteDestFile();
                }
            }
        }
        return null;
    }

    private void deleteDestFile() {
        failed = true;
        File file = new File(destPath);
        if (file.exists()) {
            file.delete();
        }
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Needs both the running total and the length; publishProgress is only called with a
        // positive length, so the division below never divides by zero.
        if (listener != null && values.length > 1) {
            int progress = values[0];
            int contentLength = values[1];
            // This is the overall percentage, e.g. 51200 bytes written of a 102400-byte file gives
            // 50.
            int p = (int) (progress * 100L / contentLength);
            listener.onProgress(p);
            Logger2.d(TAG, "progress = " + progress + ", contentLength = " + contentLength);
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        Logger2.d(TAG, "完成下载, destPath = " + destPath);
        // Runs on the main thread; a null listener or a set failed flag means nothing is reported
        // here.
        if (listener != null && !failed) {
            listener.onComplete(destPath);
        }
    }

    @Override
    protected void onPreExecute() {
        Logger2.d(TAG, "开始下载");
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * onStart, onProgress and onComplete arrive on the main thread, while onError comes from
     * deleteDestFile on the background thread.
     */
    public interface DownloadListener2 {
        void onStart();

        void onComplete(String path);

        void onError();

        void onProgress(int p);
    }
}
