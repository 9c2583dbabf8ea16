package com.ralsanex.imlib.json;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ralsanex.imlib.data.ResultHandler;
import com.ralsanex.imlib.util.UserIdHasher;

import h.a0;
import h.d0;
import h.h0.a;
import h.t;
import h.u;
import h.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import k.d_2;
import k.r;
import k.s;
import k.w.f_2;

public class FileDownloader {
    private Context context;
    private static String baseHost;

    public FileDownloader(Context context) {
        this.context = context;
    }

    private s buildService(String url) {
        Uri uri = Uri.parse(url);
        String host = null;
        // Hosts without a dot, such as a bare name, are replaced by the static base host, which
        // must be set first.
        if(uri.getHost() != null && uri.getHost().contains(".")){
            host = uri.getHost();
        }else {
            host = baseHost;
        }
        s service = new s.b_2()
                .c(uri.getScheme() + "://" + host)
                .g(buildClient(host))
                .b(GsonConverterFactory.Companion.create())
                .e();
        return service;
    }

    private x buildClient(final String host) {
        // log
        a logging = new a(
                message -> Log.d("API", message));
        logging.c(a.a_2.BODY);
        // url change
        u hostSelectionInterceptor = chain -> {
            a0 request = chain.request();
            t newUrl = request.h().p().g(host).c();
            a0 newRequest = request.g().k(newUrl).b().g().b();
            return chain.b(newRequest);
        };

        // A 30-second timeout is set on the client builder.
        x.b_2 builder = new x.b_2()
                .d(30000, TimeUnit.MILLISECONDS)
                .a(logging)
                .a(hostSelectionInterceptor);
        return builder.b();
    }

    public static void setBaseHost(String host) {
        baseHost = host;
    }

    private File saveResponseToFile(d0 responseBody, String fileName) {
        InputStream is = null;
        OutputStream os = null;
        try {
            // The inner finally closes both streams, even on a partial write; its own close
            // failures are caught by the outer catch.
            try {
                // Saved in the app cache directory; an existing file with the same name is
                // overwritten.
                File file = new File(context.getCacheDir(), fileName);
                byte[] fileReader = new byte[4096];
                responseBody.c();
                is = responseBody.a();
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
        // An invalid URL fails synchronously before any request is built.
        if(!UserIdHasher.isValidUrl(url)){
            callback.onError("url无效");
            return;
        }
        FileApi api = buildService(url).b(FileApi.class);
       api.fetchFile(url).c(new d_2<d0>() {
           @Override
           public void onResponse(k.b_2<d0> call, r<d0> response) {
               // Only a successful response with a body is saved; other responses report a server
               // error.
               if(response.a() != null && response.e()){
                   File file = saveResponseToFile(response.a(),fileName);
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
           public void onFailure(k.b_2<d0> call, Throwable t) {
             callback.onError(t.getMessage());
           }
       });
    }
    interface FileApi {
        @f_2
        k.b_2<d0> fetchFile(@k.w.x String url);
    }
}
