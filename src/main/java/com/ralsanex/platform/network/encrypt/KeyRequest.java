/*
 * Retrofit interface for the key exchange: a form POST that sends the client public key as field
 * "p" and is answered with the server's key.
 */
package com.ralsanex.platform.network.encrypt;

import com.ralsanex.platform.network.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface KeyRequest {

    @FormUrlEncoded
    @POST("v70/index/plk.json")
    Observable<BaseResponse<KeyResponseEntry>> getPublicKey(@Field("p") String p);
}
