package com.ralsanex.platform.authentication.api;

import android.content.Context;

import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;

import okhttp3.Call;

/**
 * Requests of the account-authentication screens (authentication.ui) on the v4 API.
 */
public class AuthApi {

    /**
     * Uploads a picture given as Base64 jpeg text (user/upload_pics.json); the entry of the answer
     * holds the picture's address under "furl".
     */
    public static Call uploadImage(Context context, String encodedImage, HttpCallback callback) {
        return new HttpRequest(context, callback)
                .addParam("file", encodedImage)
                .addParam("filetype", "jpeg")
                .addParam("base", "1")
                .send("user/upload_pics.json");
    }
}
