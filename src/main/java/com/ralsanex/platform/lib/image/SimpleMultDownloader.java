package com.ralsanex.platform.lib.image;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.download.SimpleHttpDownloader;

public class SimpleMultDownloader extends SimpleHttpDownloader {

    private static final int IO_BUFFER_SIZE = 8 * 1024;

    @Override
    public boolean downloadToLocalStreamByUrl(String urlString, OutputStream outputStream, FinalBitmap.DownLoadBitmapCallBack callBack) {
        // 非 http:// 地址按本地文件路径读取
        if (!TextUtils.isEmpty(urlString) && !urlString.startsWith("http://")) {
            BufferedOutputStream out = null;
            FileInputStream in = null;

            // The file is read 512 bytes at a time, while writes are gathered into the 8 KB
            // buffer.
            final byte[] readBytes = new byte[512];

            File file = new File(urlString);
            if (file.exists()) {
                try {
                    in = new FileInputStream(file);
                    out = new BufferedOutputStream(outputStream, IO_BUFFER_SIZE);

                    // For a 1000-byte file the reads are 512 and 488 bytes, giving callbacks (2,
                    // 1000, 512) and then (1, 1000, 1000).
                    int fullSize=(int) file.length();
                    int len = 0;
                    int rlen=0;
                    while ((len = in.read(readBytes)) != -1) {
                        out.write(readBytes, 0, len);
                        rlen =rlen+ len;
                        // Progress is reported with status 2 while bytes remain and with status 1
                        // on the final chunk.
                        if(callBack!=null){
                        	int status=(fullSize == rlen) ? 1:2;
                        	callBack.callBack(status, fullSize, rlen);
                        }
                    }
                    out.flush();
                    return true;
                } catch (Exception e) {
                    if(callBack!=null){
                    	callBack.callBack(3, -1, -1);
                    }
                } finally {
                    // Closing the buffered stream also closes the caller's outputStream, on
                    // success and failure alike, and errors while closing are ignored.
                    try {
                        if (out != null) {
                            out.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                    } catch (final IOException e) {
                    }
                }

                return false;
            } else {
                return super.downloadToLocalStreamByUrl(urlString, outputStream, callBack);
            }

        } else {
            return super.downloadToLocalStreamByUrl(urlString, outputStream, callBack);
        }
    }
}
