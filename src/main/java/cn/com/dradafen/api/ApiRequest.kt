/*
 * Builds the Retrofit service used for app API calls and runs those calls asynchronously.
 * provideEsfService sets up an OkHttp client whose interceptor adds the city code to each URL and
 * signs the request in headers, and it delivers Retrofit callbacks on the main thread.
 * doAsyncRequest enqueues a call, unwraps BaseResponse into success or failure on a
 * RequestCallBack, and can show and hide a loading dialog when the context is a BaseActivity.
 * Callbacks come in order: requestStart, then requestSuccess or requestFailure, then requestEnd.
 * Results are dropped if the activity is finishing.
 */
package cn.com.dradafen.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import cn.com.dradafen.EsfHelper
import cn.com.dradafen.base.BaseActivity
import cn.com.dradafen.utils.AppDataManager
import cn.com.dradafen.utils.Utils
import cn.com.dradafen.utils.http.EncryptAuthUtil
import cn.com.dradafen.utils.http.HttpConstant

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import java.util.concurrent.TimeUnit

class ApiRequest {

    companion object {

        @JvmStatic
        fun provideEsfService(context: Context): EsfService {
            // Level BODY writes full headers and bodies of each request and response to Log.d
            // under the API tag.
            val mLogger = HttpLoggingInterceptor { Log.d("API", it) }.apply { level = HttpLoggingInterceptor.Level.BODY }

            var versionName = Utils.getVersion(context)
            var userAgent = "esfapp-android"

            val newCompatClient = OkHttpClient.Builder()
                    .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .addInterceptor(mLogger)
                    .addInterceptor { chain: Interceptor.Chain ->
                        val originalRequest = chain.request()
                        // The city code is added before signing, so the signature covers the exact
                        // URL that is sent.
                        val authorizedUrlBuilder = originalRequest.url()
                                .newBuilder()
                                .addQueryParameter("citycode", AppDataManager.getCityCode(context))
                        val token = EsfHelper.getToken()
                        // The whole timestamp goes out in a header, but only its last four digits
                        // enter the signature: a millisecond string ending in 5678 contributes
                        // "5678".
                        val timestamp = System.currentTimeMillis().toString()
                        val request = originalRequest.newBuilder()
                                .header("version", versionName)
                                .header("token", token)
                                .header("timestamp", timestamp)
                                .header("User-Agent", userAgent)
                                .header("authorzation", EncryptAuthUtil.createAuthV2(authorizedUrlBuilder.build(),
                                        originalRequest.body(),
                                        versionName,
                                        timestamp.substring(timestamp.length - 4),
                                        token,
                                        userAgent))
                                .method(originalRequest.method(), originalRequest.body())
                                .url(authorizedUrlBuilder.build())
                                .build()
                        chain.proceed(request)
                    }
                    .build()
            // callbackExecutor posts each Retrofit callback onto the main looper, so the listener
            // methods in doAsyncRequest run on the UI thread.
            return Retrofit.Builder()
                    .baseUrl(HttpConstant.getBaseUrl())
                    .client(newCompatClient)
                    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                    .addConverterFactory(EsfConverterFactory.create())
                    .build()
                    .create(EsfService::class.java)
        }

        @JvmStatic
        fun <T> doAsyncRequest(context: Context, call: Call<BaseResponse<T>>, listener: RequestCallBack<T>) {
            // Behaves like the four-argument form, with no loading dialog.
            doAsyncRequest(context, call, listener, false)
        }

        @JvmStatic
        fun <T> doAsyncRequest(context: Context, call: Call<BaseResponse<T>>, listener: RequestCallBack<T>, showDialog: Boolean) {
            // requestStart runs synchronously on the caller's thread, before the call is enqueued.
            listener.requestStart()
            if (showDialog && context is BaseActivity) {
                context.showLoadDialog()
            }
            call.enqueue(object : Callback<BaseResponse<T>> {
                override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
                    // A finishing Activity gets no callbacks at all, not even requestEnd, and its
                    // loading dialog is not closed here.
                    if (context is Activity && context.isFinishing) {
                        return
                    }
                    if (response.isSuccessful) {
                        val data = response.body()
                        // A 204 status or an empty body counts as a failure, with the HTTP status
                        // as the code, for example "204".
                        if (data != null && response.code() != 204) {
                            val result = data.result
                            // Only meta code "0" means success. Any other code goes to
                            // requestFailure along with the server's message.
                            if (result.meta.code != "0") {
                                listener.requestFailure(result.meta.message, result.meta.code)
                            } else {
                                listener.requestSuccess(result.data)
                            }
                        } else {
                            listener.requestFailure("返回数据为空", response.code().toString())
                        }
                    } else {
                        // Uses the error body's text content when present.
                        val error = if (response.errorBody() != null) response.errorBody()!!.string() else response.message()
                        // The HTTP status becomes the failure code, for example "500".
                        listener.requestFailure(error, response.code().toString())
                    }
                    listener.requestEnd()
                    if (showDialog && context is BaseActivity) {
                        context.closeLoadDialog()
                    }
                }

                override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
                    if (context is Activity && context.isFinishing) {
                        return
                    }
                    // Transport failures use code "-1". A throwable without a message yields the
                    // text "null".
                    listener.requestFailure(t.message.toString(), "-1")
                    listener.requestEnd()
                    if (showDialog && context is BaseActivity) {
                        context.closeLoadDialog()
                    }
                }
            })
        }
    }

    /**
     * Listener for doAsyncRequest. Only success and failure must be implemented; start and end do
     * nothing unless overridden.
     */
    abstract class RequestCallBack<T> {
        open fun requestStart() {

        }

        abstract fun requestSuccess(data: T)
        abstract fun requestFailure(message: String, code: String)

        open fun requestEnd() {

        }
    }

}
