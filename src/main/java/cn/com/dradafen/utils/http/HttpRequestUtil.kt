/*
 * Sends GET, form POST, JSON POST and multipart upload requests through Retrofit and OkHttp, and
 * reports each result to a RequestCallBack on the main thread. Each public doAsync method checks
 * the context and the network, calls requestStart, then hands off to a private builder that stores
 * lastUrl, may show a loading dialog and enqueues a call on a new Retrofit built over the shared
 * client. The client's interceptor adds a citycode parameter, version, token, timestamp and
 * User-Agent headers, and a signature header to every request. createCallBack unwraps BaseResponse
 * into success or failure. checkIsIdle uses the companion's shared lastUrl and isIdle to call the
 * idle listener 4 s after the latest request succeeds.
 */
package cn.com.dradafen.utils.http

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import cn.com.dradafen.EsfHelper
import cn.com.dradafen.api.BaseResponse
import cn.com.dradafen.api.EsfConverterFactory
import cn.com.dradafen.base.BaseActivity
import cn.com.dradafen.base.utils.StringUtils
import cn.com.dradafen.utils.AppDataManager
import cn.com.dradafen.utils.Utils

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import java.io.File
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

class HttpRequestUtil(private val context: Context?) {
    /**
     * Built once in init and shared by every request of this instance, so cancelRequest and the
     * interceptors act on all of them.
     */
    private var okHttpClient: OkHttpClient
    /**
     * 调试模式
     */
    private var isDebug = false

    fun cancelRequest() {
        try {
            // Cancels both waiting and in-flight calls of this client, including ones started by
            // other screens through the same instance.
            for (call in okHttpClient.dispatcher().queuedCalls()) {
                call.cancel()
            }
            for (call in okHttpClient.dispatcher().runningCalls()) {
                call.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * 开启调试模式
     */
    fun enableDebug(): HttpRequestUtil {
        // Returns this for chaining; it only affects later requests, because the debug parameter
        // is added when a request is built.
        isDebug = true
        return this
    }

    init {
        this.okHttpClient = createClient()
    }

    /**
     * 创建OkHttpClient
     */
    private fun createClient(): OkHttpClient {
        //Log拦截器，记录网络请求日志的
        val logInterceptor = HttpLoggingInterceptor { message -> Log.d("API", message) }
        // BODY level logs full headers and bodies. It is added before the signing interceptor, so
        // the logged request lacks the citycode, headers and signature added afterwards.
        logInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val versionName = Utils.getVersion(context)
        return OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).addInterceptor(logInterceptor).addInterceptor(Interceptor { chain ->  //拦截器
            var key: String
            var userAgent = "esfapp-android"
            val oldRequest = chain.request()
            val oldUrl = oldRequest.url()

            // addQueryParameter appends, so a URL that already carries citycode gets a second one.
            val httpUrlBuilder = oldUrl.newBuilder().addQueryParameter("citycode", AppDataManager.getCityCode(context))

            if (httpUrlBuilder.build().host() == HttpConstant.BI_HOST) {
                // Only requests to the BI host carry device details, e.g.
                // "esfapp-android-<model>-<os version>"; all others send plain "esfapp-android".
                userAgent = "esfapp-android" + "-" + Utils.getDeviceModel() + "-" + Utils.getDeviceVersion()
            }
            val token = EsfHelper.getToken()
            val timestamp = System.currentTimeMillis().toString()

            val builder = oldRequest.newBuilder()
                    .addHeader("version", versionName)

                    .addHeader("token", token)
                    .addHeader("timestamp", timestamp)
                    .addHeader("User-Agent", userAgent)

            // The signature covers the final URL including citycode, the body and the headers'
            // values; the timestamp is cut to its last four digits, e.g. "…123456" gives "3456".
            key = EncryptAuthUtil.createAuthV2(httpUrlBuilder.build(), oldRequest.body(), versionName,
                    timestamp.substring(timestamp.length - 4), token, userAgent)

            builder.addHeader("authorzation", key)

            val newRequest = builder.method(oldRequest.method(), oldRequest.body())
            newRequest.url(httpUrlBuilder.build())
            chain.proceed(newRequest.build())
        }).build()
    }

    /**
     * 创建一个Retrofit
     */
    private fun buildRetrofit(): Retrofit {
        // A new Retrofit is built for each request but reuses okHttpClient. The callback executor
        // posts Retrofit callbacks to the main looper, so RequestCallBack methods and dialog calls
        // run on the UI thread.
        return Retrofit.Builder()
                .baseUrl(HttpConstant.getBaseUrl())
                .client(okHttpClient)
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(EsfConverterFactory.create())
                .build()
    }

    @JvmOverloads
    fun doAsyncRequestGet(url: String, mParams: RequestParams, callback: RequestCallBack, showDialog: Boolean = false) {
        // With no context the call returns silently, and no callback method is invoked at all.
        if (context == null) return
        if (Utils.ConnectNetwork.checkNetwork(context)) {
            callback.requestStart()
            getRequest(url, mParams, callback, showDialog)
        } else {

            // Without network, requestStart and requestEnd are never called; only requestFailure
            // runs, with code 10002, which is also used for HTTP errors and transport failures.
            callback.requestFailure(10002, "没有网络连接")
        }
    }

    @JvmOverloads
    fun doAsyncRequestPost(url: String, mParams: RequestParams, callback: RequestCallBack, showDialog: Boolean = false) {
        if (context == null) return
        if (Utils.ConnectNetwork.checkNetwork(context)) {
            callback.requestStart()
            postRequest(url, mParams, callback, showDialog)
        } else {
            callback.requestFailure(10002, "没有网络连接")
        }
    }


    fun doAsyncPostJson(url: String, json: String, callback: RequestCallBack, showDialog: Boolean = false) {
        if (context == null) return
        if (Utils.ConnectNetwork.checkNetwork(context)) {
            callback.requestStart()
            postRequest(url, json, callback, showDialog)
        } else {
            callback.requestFailure(10002, "没有网络连接")
        }
    }


    fun doAsyncUploadFile(url: String, paramName: String, file: File, callback: RequestCallBack, showDialog: Boolean = false) {
        if (context == null) return
        if (Utils.ConnectNetwork.checkNetwork(context)) {
            callback.requestStart()
            fileUpload(url, paramName, file, callback, showDialog)
        } else {
            callback.requestFailure(10002, "没有网络连接")
        }
    }

    /**
     * get请求
     */
    private fun getRequest(url: String, params: RequestParams, callback: RequestCallBack, showDialog: Boolean) {
        // isIdle lives in the companion object, so a request from any instance marks the whole app
        // busy.
        isIdle = false
        if (isDebug) {
            params.put("debug", "client")
        }

        StringUtils.tryParseDouble(Utils.getDeviceVersion(), 10.0)

        // lastUrl is this request's key, built from the URL plus the params' string form;
        // createCallBack captures it to decide later whether this was the latest request.
        lastUrl = url + params
        if (showDialog && context is BaseActivity) {
            (context as BaseActivity).showLoadDialog()
        }
        val start = System.currentTimeMillis()
        val retrofit = buildRetrofit()
        val service = retrofit.create(CallInterface::class.java)
        // The !! throws before anything is enqueued if urlParams is null, after requestStart has
        // already been called.
        val requestBody = service.getData(url, params.urlParams!!)
        requestBody.enqueue(createCallBack(url, params, callback, showDialog, start, "get"))
    }

    /**
     * POST请求
     */
    private fun postRequest(url: String, params: RequestParams, callback: RequestCallBack, showDialog: Boolean) {
        isIdle = false
        if (isDebug) {
            params.put("debug", "client")
        }

        lastUrl = url + params
        if (showDialog && context is BaseActivity) {
            (context as BaseActivity).showLoadDialog()
        }
        val start = System.currentTimeMillis()
        val retrofit = buildRetrofit()
        val service = retrofit.create(CallInterface::class.java)
        val requestBody = service.postData(url, params.urlParams)
        requestBody.enqueue(createCallBack(url, params, callback, showDialog, start, "post"))

    }


    /**
     * 提交Json
     */
    private fun postRequest(url: String, json: String, callback: RequestCallBack, showDialog: Boolean) {
        isIdle = false

        lastUrl = url + json
        if (showDialog && context is BaseActivity) {
            (context as BaseActivity).showLoadDialog()
        }
        val start = System.currentTimeMillis()
        val retrofit = buildRetrofit()
        // The JSON string is sent as the raw request body with a UTF-8 JSON media type.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        val service = retrofit.create(CallInterface::class.java)
        val requestBody = service.postJson(url, body)

        // An empty RequestParams is passed, so only the URL and response are recorded for JSON
        // posts.
        requestBody.enqueue(createCallBack(url, RequestParams(), callback, showDialog, start, "post"))
    }

    /**
     * 提交文件
     */
    private fun fileUpload(url: String, paramName: String, file: File, callBack: RequestCallBack, showDialog: Boolean) {
        isIdle = false
        lastUrl = url + file.path
        if (showDialog && context is BaseActivity) {
            (context as BaseActivity).showLoadDialog()
        }
        val start = System.currentTimeMillis()
        val retrofit = buildRetrofit()
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The file name is URL-decoded before it is sent, e.g. "a%20b.jpg" becomes "a b.jpg", and
        // "+" also turns into a space.
        val fileName = URLDecoder.decode(file.name, "UTF-8")
        val body = MultipartBody.Part.createFormData(paramName, fileName, requestFile)
        val serviceFile = retrofit.create(CallInterface::class.java)
        val fileCall = serviceFile.uploadFile(url, body)
        fileCall.enqueue(createCallBack(url, RequestParams(), callBack, showDialog, start, "post"))
    }

    /**
     * 创建Retrofit回调
     */
    private fun createCallBack(url: String, params: RequestParams, callback: RequestCallBack, showDialog: Boolean, startTime: Long, type: String): Callback<BaseResponse<String>> {
        // lastUrl was just set by the caller, so this captures the current request's key before
        // any later request overwrites it.
        val requestKey = lastUrl ?: url
        return object : Callback<BaseResponse<String>> {
            override fun onResponse(call: Call<BaseResponse<String>>, response: Response<BaseResponse<String>>) {
                // If the Activity is finishing, nothing further runs: no record, no requestEnd, no
                // dialog close, and no idle check.
                if (context is Activity && context.isFinishing) return
                if (response.isSuccessful) {
                    val body = response.body()
                    HttpRecordUtils.record(context, url, type, params.urlParams, body.toString(), System.currentTimeMillis() - startTime, true)

                    // A 204 reply or a missing body is reported as failure 10001 even though the
                    // HTTP status was successful.
                    if (body != null && response.code() != 204) {
                        val result = body.result

                        // Only meta code "0" counts as success. Other codes are parsed to an int,
                        // with -1 for non-numeric ones, e.g. "abc" gives -1.
                        if ("0" != result.meta.code) {
                            callback.requestFailure(StringUtils.tryParseInt(result.meta.code, -1), result.meta.message)
                        } else {
                            if (isDebug) {
                                // In debug mode the caller receives the params and the whole
                                // result text instead of just the data field.
                                callback.requestSuccess("$params\n$result")
                            } else {
                                callback.requestSuccess(result.data)
                            }
                        }
                    } else {
                        callback.requestFailure(10001, "返回数据为空")
                    }
                } else {
                    var errorMessage = response.message()
                    if (response.errorBody() != null) {
                        val responseBody = response.errorBody()!!
                        errorMessage = responseBody.string()
                    }
                    // The status code and error text are joined with no separator, e.g. 500 and
                    // "err" give "500err".
                    callback.requestFailure(10002, response.code().toString() + "" + errorMessage)
                }
                callback.requestEnd()
                if (showDialog && context is BaseActivity) {
                    (context as BaseActivity).closeLoadDialog()
                }
                // Only the success path passes true, so the idle listener is never called after a
                // transport failure.
                checkIsIdle(requestKey, true)
            }

            override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {
                // Unlike onResponse, the failure is recorded before the finishing check, so it is
                // logged even for a closed screen.
                HttpRecordUtils.record(context, url, type, params.urlParams, t.message, System.currentTimeMillis() - startTime, false)
                if (context is Activity && context.isFinishing) return
                callback.requestFailure(10002, t.message.toString())
                callback.requestEnd()
                if (showDialog && context is BaseActivity) {
                    (context as BaseActivity).closeLoadDialog()
                }
                checkIsIdle(requestKey, false)
            }
        }
    }

    private fun checkIsIdle(url: String, notifyIdle: Boolean) {
        // If another request started since, lastUrl differs and this completion does not mark the
        // app idle.
        if (url == lastUrl) {
            isIdle = true
            // After 4000 ms lastUrl is checked again, so a request started during the wait
            // suppresses the notification. Handler() binds to the current thread's looper, which
            // is the main one here because of the callback executor.
            Handler().postDelayed({
                if (lastUrl == url) {
                    if (onIdleCallBack != null && notifyIdle) {
                        onIdleCallBack!!.onIdle()
                    }
                }
            }, 4000)
        }
    }

    interface CallInterface {
        @FormUrlEncoded
        @POST
        fun postData(@Url url: String, @FieldMap body: Map<String, String>): Call<BaseResponse<String>>

        @GET
        fun getData(@Url url: String, @QueryMap params: Map<String, String>): Call<BaseResponse<String>>

        @POST
        fun postJson(@Url url: String, @Body requestBody: RequestBody): Call<BaseResponse<String>>

        @Multipart
        @POST
        fun uploadFile(@Url url: String, @Part file: MultipartBody.Part): Call<BaseResponse<String>>
    }

    /**
     * Call order per request is requestStart, then one of requestFailure or requestSuccess, then
     * requestEnd, except where the no-network and finishing-Activity paths cut it short.
     */
    abstract class RequestCallBack {

        open fun requestStart() {

        }

        open fun requestEnd() {

        }

        abstract fun requestFailure(errId: Int, errMsg: String)

        abstract fun requestSuccess(json: String)
    }

    /**
     * Ignores every outcome, for calls whose result is not needed.
     */
    class EmptyRequestCallBack : RequestCallBack() {

        override fun requestFailure(errId: Int, msg: String) {

        }

        override fun requestSuccess(json: String) {

        }
    }

    interface OnIdleCallBack {
        fun onIdle()
    }

    /**
     * This state is shared by every HttpRequestUtil instance, so lastUrl and isIdle follow the
     * most recent request app-wide.
     */
    companion object {
        private var lastUrl: String? = null
        private var onIdleCallBack: OnIdleCallBack? = null
        var isIdle = true

        /**
         * Only one listener is kept; setting a new one replaces the previous.
         */
        fun setOnIdleCallBack(onIdleCallBack: OnIdleCallBack) {
            this.onIdleCallBack = onIdleCallBack
        }
    }
}
