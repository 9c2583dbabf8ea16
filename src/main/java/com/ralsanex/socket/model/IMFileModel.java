/*
 * Downloads the file that a message bean's content URL points to into the voice cache directory
 * and reports the result through IMUploadSuccessListener. A lazily created singleton keeps the
 * first Context it was given. downFile enqueues an asynchronous OkHttp GET; success stores the
 * saved path in bean.file and calls messageUploadFileSuccess with a null url, and every failure
 * path calls messageUploadFail.
 */
package com.ralsanex.socket.model;

import android.content.Context;

import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.listener.IMUploadSuccessListener;
import com.ralsanex.socket.util.LogUtil;
import com.ralratra.chat.utils.StorageUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IMFileModel  {
    private static IMFileModel instance;// 单例模式
    private StorageUtils storageUtils;
    public final Context context;

    private IMFileModel(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the instance built with the first one.
     */
    public static IMFileModel getInstance(Context context) {
        if (instance == null)
            instance = new IMFileModel(context);
        return instance;
    }

    // 下载文件并保存到语音缓存目录
    public void downFile(final IMMessageBaseBean bean, final IMUploadSuccessListener listener, final String type) {
        try {
            // bean.content is used as the download URL; if building the request throws, the outer
            // catch reports messageUploadFail on the calling thread instead of the OkHttp callback
            // thread.
            Request request = new Request.Builder().url(bean.content).get().build();
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    listener.messageUploadFail(bean);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // The whole body is read into memory first; success needs both a 2xx status
                    // and at least one byte.
                    byte[] data = response.body().bytes();
                    if (response.isSuccessful() && data.length > 0) {
                        // The name is the current time in milliseconds plus type as the extension,
                        // e.g. type "amr" gives <voice dir>/<millis>.amr.
                        String fileUrl = StorageUtils.getCacheVoiceFileDirectory(context).getAbsolutePath() + "/" + System.currentTimeMillis() + "."+type;
                        LogUtil.e(fileUrl);
                        File file = new File(fileUrl);
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            out.write(data);
                        } catch (IOException e) {
                            listener.messageUploadFail(bean);
                            return;
                        }
                        // bean.file is set only after the write completes, so a failed write
                        // leaves it unchanged.
                        bean.file = fileUrl;
                        listener.messageUploadFileSuccess(bean, null);
                    } else {
                        listener.messageUploadFail(bean);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.messageUploadFail(bean);
        }
    }
}
