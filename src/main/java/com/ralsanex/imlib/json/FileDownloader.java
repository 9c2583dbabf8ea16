/*
 * Downloads a file over HTTP into the app's cache directory and reports either the File or an
 * error message through a ResultHandler. download first checks the URL. buildService then makes a
 * Retrofit instance whose base URL is the request's scheme plus a chosen host, and buildClient
 * pairs it with an OkHttp client that rewrites every request to that same host. The call runs
 * asynchronously, and on a successful response with a body, saveResponseToFile streams the body to
 * disk. The static baseHost is shared by all instances and is used for URLs whose host is absent
 * or has no dot.
 */
package com.ralsanex.imlib.json;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ralsanex.imlib.data.ResultHandler;
import com.ralsanex.imlib.util.UserIdHasher;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class FileDownloader {
    private Context context;
    /**
     * Fallback host shared by every instance. It is read only when a URL's host is null or
     * contains no dot.
     */
    private static String baseHost;

    public FileDownloader(Context context) {
        this.context = context;
    }

    private Retrofit buildService(String url) {
        Uri uri = Uri.parse(url);
        String host = null;
        // A host is kept only when it contains a dot. "files.example.org" stays, while a null host
        // or a bare name such as "cdn" falls back to baseHost, so setBaseHost has to be called
        // before such URLs are downloaded.
        if(uri.getHost() != null && uri.getHost().contains(".")){
            host = uri.getHost();
        }else {
            host = baseHost;
        }
        Retrofit service = new Retrofit.Builder()
                .baseUrl(uri.getScheme() + "://" + host)
                .client(buildClient(host))
                .addConverterFactory(GsonConverterFactory.Companion.create())
                .build();
        return service;
    }

    private OkHttpClient buildClient(final String host) {
        // log
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(
                message -> Log.d("API", message));
        // BODY level writes headers and the whole body of every request and response to the debug
        // log.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // url change
        Interceptor hostSelectionInterceptor = chain -> {
            Request request = chain.request();
            // Only the host is replaced, keeping scheme, port, path and query. Every call through
            // this client therefore goes to the host picked in buildService, even if the @Url
            // names another one.
            HttpUrl newUrl = request.url().newBuilder().host(host).build();
            Request newRequest = request.newBuilder().url(newUrl).build().newBuilder().build();
            return chain.proceed(newRequest);
        };

        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .addInterceptor(logging)
                .addInterceptor(hostSelectionInterceptor);
        return builder.build();
    }

    /**
     * Static, so the new host applies to every FileDownloader, including existing ones, on their
     * next download.
     */
    public static void setBaseHost(String host) {
        baseHost = host;
    }

    /**
     * Copies the body in 4096-byte chunks into a file named fileName under the cache directory,
     * replacing any earlier file of that name, and returns it. Any read, write or close failure
     * makes it return null.
     */
    private File saveResponseToFile(ResponseBody responseBody, String fileName) {
        InputStream is = null;
        OutputStream os = null;
        try {
            try {
                File file = new File(context.getCacheDir(), fileName);
                byte[] fileReader = new byte[4096];
                responseBody.contentLength();
                is = responseBody.byteStream();
                os = new FileOutputStream(file);
                while (true) {
                    int read = is.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    os.write(fileReader, 0, read);
                }
                os.flush();
                return file;
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            // any I/O failure yields no file
        }
        return null;
    }
    public void download(String url, String fileName,final ResultHandler<File> callback){
        // Invalid URLs are rejected at once, before any network work, so in that case onError runs
        // on the caller's thread.
        if(!UserIdHasher.isValidUrl(url)){
            callback.onError("url无效");
            return;
        }
        FileApi api = buildService(url).create(FileApi.class);
       api.fetchFile(url).enqueue(new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               // Only a 2xx response that has a body is written to disk. An error status, or a
               // success without a body, gives the server-error message.
               if(response.body() != null && response.isSuccessful()){
                   // The copy runs inside the Retrofit callback, which on Android is delivered on
                   // the main thread by default.
                   File file = saveResponseToFile(response.body(),fileName);
                   if(file != null) {
                       callback.onSuccess(file);
                   }else {
                       callback.onError("下载失败,请稍后重试");
                   }
               }else {
                   callback.onError("服务器返回错误");
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
             // Network failures pass the throwable's message straight through, and that message
             // can be null.
             callback.onError(t.getMessage());
           }
       });
    }
    interface FileApi {
        @GET
        Call<ResponseBody> fetchFile(@Url String url);
    }
}
