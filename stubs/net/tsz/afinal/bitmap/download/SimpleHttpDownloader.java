/* Stand-in for afinal (net.tsz.afinal), not served: downloads over HTTP(S), reporting progress to the app's callback
   (status 2 while reading, 1 when done, 3 on failure). */
package net.tsz.afinal.bitmap.download;

import net.tsz.afinal.FinalBitmap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens an HTTP(S) connection to the URL and copies the body to the given stream in 8 KiB chunks,
 * reporting status 2 after each chunk, then 1, and returning true; any IOException reports 3 with
 * -1 counts and returns false.
 */
public class SimpleHttpDownloader implements Downloader {

    private static final int IO_BUFFER_SIZE = 8 * 1024;

    @Override
    public boolean downloadToLocalStreamByUrl(String urlString, OutputStream outputStream, FinalBitmap.DownLoadBitmapCallBack callBack) {
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        InputStream in = null;
        try {
            urlConnection = (HttpURLConnection) new URL(urlString).openConnection();
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(30000);
            // This is -1 when the server sends no length, so the callback's total can then be -1
            // while current still grows.
            int total = urlConnection.getContentLength();
            in = new BufferedInputStream(urlConnection.getInputStream(), IO_BUFFER_SIZE);
            out = new BufferedOutputStream(outputStream, IO_BUFFER_SIZE);
            byte[] buffer = new byte[IO_BUFFER_SIZE];
            int read;
            int current = 0;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                if (callBack != null) {
                    callBack.callBack(2, total, current);
                }
            }
            out.flush();
            if (callBack != null) {
                callBack.callBack(1, total, current);
            }
            return true;
        } catch (IOException e) {
            if (callBack != null) {
                callBack.callBack(3, -1, -1);
            }
            return false;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
