/* Stand-in for afinal (net.tsz.afinal), not served, with the app's progress callback: fetches an image's bytes. */
package net.tsz.afinal.bitmap.download;

import net.tsz.afinal.FinalBitmap;

import java.io.OutputStream;

public interface Downloader {
    boolean downloadToLocalStreamByUrl(String urlString, OutputStream outputStream, FinalBitmap.DownLoadBitmapCallBack callBack);
}
