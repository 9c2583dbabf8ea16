package com.ralsanex.socket.model;

import android.net.Uri;

import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.bean.IMMessageImageBody;
import com.ralsanex.socket.bean.IMMessageVoiceBody;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.listener.IMUploadProgressListener;
import com.ralsanex.socket.listener.IMUploadSuccessListener;
import com.ralsanex.socket.util.IMInterfaceConstants;
import com.ralsanex.socket.util.LogUtil;
import com.ralsanex.socket.util.ResponseCallback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;

import org.json.JSONObject;

/**
 * Uploads the file of an image or voice message to the IM short-link server; the message is sent
 * on the socket with the returned address once the upload succeeds.
 */
public class IMUploadMessageModel {

    /**
     * 文件上传: multipart "uploadFile" to {IM_BASE_URL}file/upload, answered
     * {"status":0,"data":{"furl":...}}.
     */
    public static final String UPLOAD_PATH = IMInterfaceConstants.IM_BASE_URL + "file/upload";

    /**
     * Created by the first upload that gets as far as sending and reused by later ones.
     */
    private static OkHttpClient client;

    public static void sendFileMessage(Object body, final IMMessageBaseBean bean,
            final IMUploadProgressListener progressListener, final IMUploadSuccessListener listener) {
        String path = null;
        if (body instanceof IMMessageImageBody) {
            path = ((IMMessageImageBody) body).file;
        } else if (body instanceof IMMessageVoiceBody) {
            path = ((IMMessageVoiceBody) body).file;
        }
        // Bodies of other types, or typed bodies without a file, fall back to the bean's own file
        // path.
        if (path == null) {
            path = bean.file;
        }
        File file = path == null ? null : new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
        // No request is sent for a missing file; the failure is reported right away on the calling
        // thread.
        if (file == null || !file.exists()) {
            listener.messageUploadFail(bean);
            return;
        }
        // One form part named uploadFile carries the file under its own name, always typed
        // application/octet-stream.
        RequestBody requestBody = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("uploadFile", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(UPLOAD_PATH).post(requestBody).build();
        if (client == null) {
            client = new OkHttpClient();
        }
        client.newCall(request).enqueue(new ResponseCallback() {
            @Override
            public void onResponceFailure(int statu, String errorMsg) {
                listener.messageUploadFail(bean);
            }

            @Override
            public void onSuccess(int code, String result) {
                String url = null;
                try {
                    // optString with a null fallback gives null when furl is absent, and a parse
                    // error leaves url null, so both reach messageUploadFail below, as does an
                    // empty address.
                    url = new JSONObject(result).optString("furl", null);
                } catch (Exception e) {
                    LogUtil.e("IM - upload - " + e);
                }
                if (url == null || url.length() == 0) {
                    listener.messageUploadFail(bean);
                    return;
                }
                if (progressListener != null) {
                    // Progress is reported only once, at 100 after the whole upload, with the bean
                    // converted by IMConversation.changeBaseBean.
                    progressListener.messageUploadProgress(100, IMConversation.changeBaseBean(bean));
                }
                listener.messageUploadFileSuccess(bean, url);
            }
        });
    }
}
