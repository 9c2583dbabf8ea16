/*
 * Builds and hands out Retrofit services for the app's HTTP calls. init() creates three shared
 * Retrofit instances: one whose OkHttp client encrypts form bodies and decrypts replies, one with
 * TLS settings but no encryption, and one plain. The create methods wrap these, and init() must
 * run before any method that uses them, since the static fields stay null until then. Services
 * from createService(Class) and createEncryptedService are dynamic proxies whose calls go through
 * TokenRefreshHandler. On an ApiException with code 1004 it fetches a new server public key over
 * the non-encrypting client and then repeats the call, up to three times.
 */
package com.ralsanex.platform.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ralsanex.platform.BuildFlags;
import com.ralsanex.platform.network.converter.ConverterFactoryProvider;
import com.ralsanex.platform.network.encrypt.EncryptInterceptor;
import com.ralsanex.platform.network.encrypt.KeyRequest;
import com.ralsanex.platform.network.encrypt.KeyResponseEntry;
import com.ralsanex.platform.encrypt.bean.KeyData;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.network.error.ApiException;
import com.ralsanex.platform.network.interceptor.ParamsInterceptor;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean;
import com.platform.lib.util.Logger2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetworkManager {

    /**
     * Each is shared by every service of its kind and stays null until init() runs, so
     * createPlainService, createSslService and the proxied services fail before then.
     */
    private static Retrofit encryptedRetrofit;
    private static Retrofit sslRetrofit;
    private static Retrofit plainRetrofit;

    /**
     * The TLS context is built with null key and trust managers, which makes JSSE use the platform
     * defaults; it returns null if setup throws.
     */
    private SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    public class TrustAllCertsManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        public final static NetworkManager INSTANCE = new NetworkManager();
    }

    private NetworkManager() {

    }


    public static NetworkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Invocation handler behind every proxied service, one instance per proxy; its flag and retry
     * budget belong to that service object, while refreshKey's lock is shared by all of them.
     */
    private class TokenRefreshHandler implements InvocationHandler {
        private Object target;
        /**
         * Set after a successful key fetch and cleared by the next call's logParameterAnnotations.
         */
        private boolean keyReady;
        private Throwable lastError = null;
        /**
         * Retry budget, copied into a fresh counter each time retryWhen subscribes.
         */
        private int retriesLeft = 3;//尝试请求次数

        public TokenRefreshHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) {
            // Wrapping the call in just().flatMap defers it, so each resubscription from retryWhen
            // invokes the Retrofit method again and gets a new HTTP call instead of replaying the
            // first one.
            return Observable.just(false)
                    .flatMap(new Function<Object, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(Object value) {
                            try {
                                if (keyReady) {
                                    logParameterAnnotations(method, args);
                                }
                                // Every proxied interface method must return an Observable for
                                // this cast to succeed.
                                return (Observable<?>) method.invoke(target, args);
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            // Reflection failures become code 1006, which the retry logic passes
                            // on without retrying.
                            return Observable.error(new ApiException(1006, "request call error"));
                        }
                    }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                            final AtomicInteger left = new AtomicInteger(retriesLeft);
                            // An item emitted by the returned observable makes retryWhen
                            // resubscribe, while an error ends the stream with that error.
                            return errors.flatMap((Throwable e) -> {
                                Logger2.d("Token_Proxy", "refreshTokenWhenTokenInvalid --->" + e.getMessage());
                                // getAndDecrement returns 3, 2 and 1 for the first three errors
                                // and 0 for the fourth, so at most three key-refresh retries
                                // happen per call.
                                if (left.getAndDecrement() > 0) {
                                    if(e instanceof ApiException){
                                        ApiException exception = (ApiException) e;
                                        // Only code 1004 triggers a refresh, and
                                        // EncryptInterceptor uses that code for encryption and
                                        // decryption failures; every other error goes straight to
                                        // the subscriber.
                                        if(exception.getCode() == 1004){
                                            //更新key
                                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusBean(6));
                                            //获取密钥
                                            return refreshKey();
                                        }
                                        return Observable.error(e);
                                    }
                                    return Observable.error(e);
                                }
                                return Observable.error(e);
                            });
                        }
                    });
        }

        /**
         * Called from the key request's error callback so refreshKey can see the failure after
         * subscribe returns.
         */
        private void recordError(Throwable throwable) throws Exception {
            lastError = throwable;
        }

        @SuppressLint("CheckResult")
        private Observable<?> refreshKey() throws Exception {
            synchronized (TokenRefreshHandler.class) {
                //缓存数据有，不再获取key
                if (KeyDataUtil.isInitKeyData()) {
                    return Observable.just(true);
                }

                final KeyData keyData = KeyDataUtil.getKeyData();
                lastError = null;
                // Uses the SSL client, which has no EncryptInterceptor, so the key request is not
                // encrypted with the key it is fetching; it sends the client public key from the
                // stored key data.
                NetworkManager.getInstance().createSslService(KeyRequest.class).getPublicKey(keyData.getClientPublicKey())
                        .subscribe(baseResponse -> {
                            KeyResponseEntry entry = baseResponse.getData();
                            // A response without a non-empty p saves nothing, yet still leads to a
                            // retry because no error was recorded.
                            if(entry != null && entry.data != null && !TextUtils.isEmpty(entry.data.getP())){
                                keyReady = true;
                                keyData.setServerPublicKey(entry.data.getP());
                                KeyDataUtil.saveKeyData(keyData);
                            }
                        }, e -> {
                            //错误
                            recordError(e);
                        });
                // lastError was reset above, so only a failure from this fetch that has been
                // reported by this point ends the retries.
                if (lastError != null) {
                    return Observable.error(lastError);
                }

                return Observable.just(true);
            }
        }

        /**
         * Runs at most once per key fetch: it acts only while keyReady is set and then clears it.
         */
        private void logParameterAnnotations(Method method, Object[] args) {
            if (keyReady) {
                final Annotation[][] annotations;
                annotations = method.getParameterAnnotations();
                if (annotations != null && annotations.length > 0) {
                    for (int i = 0; i < annotations.length; i++) {
                        final Annotation[] paramAnnotations = annotations[i];
                        for (final Annotation annotation : paramAnnotations) {
                            annotation.toString();
                        }
                    }
                }
                keyReady = false;
            }
        }
    }

    /**
     * The app.server system property overrides the base URL; otherwise BuildFlags.debug picks the
     * plain-HTTP host or the HTTPS host.
     */
    public String getBaseUrl() {
        return System.getProperty("app.server", BuildFlags.debug ? "http://mf.m.bch.ralsanex.com/" : "https://mf.ralsanex.com/");
    }

    /**
     * 业务请求接口
     */
    public <T> T createService(Class<T> clazz, Interceptor interceptor) {
        // Builds a new client and Retrofit on every call, with only the given interceptor and none
        // of init()'s interceptors or TLS settings, so it does not depend on init().
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor);
        OkHttpClient client = builder
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ConverterFactoryProvider.create())
                .build();
        return retrofit.create(clazz);
    }

    /**
     * 业务请求接口（加密）
     */
    public <T> T createService(Class<T> clazz) {
        // Same proxy as createEncryptedService: requests go through the encrypting client with key
        // refresh and retry.
        return createProxy(clazz);
    }

    /**
     * 普通请求（无需加密）
     */
    public <T> T createPlainService(Class<T> clazz) {
        // Shared client with only the params interceptor, so there is no encryption and no retry
        // handling.
        return plainRetrofit.create(clazz);
    }

    /**
     * 加密请求接口
     */
    public <T> T createEncryptedService(Class<T> clazz) {
        return createProxy(clazz);
    }

    /**
     * 需安全认证https
     */
    public <T> T createSslService(Class<T> clazz) {
        // TLS 1.2/1.3 client without encryption or retry; it is also used for the key exchange
        // itself.
        return sslRetrofit.create(clazz);
    }

    private <T> T createProxy(Class<T> clazz) {
        // A new proxy and handler per call, so each service object has its own retry state.
        T retrofitService = encryptedRetrofit.create(clazz);
        TokenRefreshHandler handler = new TokenRefreshHandler(retrofitService);
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, handler);
    }

    public void init() {
        // The encrypted and SSL clients accept TLS 1.2 or 1.3 for HTTPS, while the cleartext spec
        // below lets the same clients reach an http base URL.
        ConnectionSpec tls = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                .build();

        ConnectionSpec clearText = new ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build();

        // One ParamsInterceptor instance is shared by all three clients.
        ParamsInterceptor paramInterceptor = new ParamsInterceptor.InstanceHolder().getInterceptor();

        //加密请求接口，自定义加密已用
        OkHttpClient encryptClient = new OkHttpClient.Builder()
                .connectionSpecs(Arrays.asList(tls, clearText))
                .sslSocketFactory(createSslSocketFactory())
                .retryOnConnectionFailure(true)
                .addInterceptor(paramInterceptor)
                .addInterceptor(new EncryptInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // ParamsInterceptor is added before EncryptInterceptor, so OkHttp runs it first and
        // EncryptInterceptor encrypts the body as ParamsInterceptor left it.
        encryptedRetrofit = new Retrofit.Builder()
                .client(encryptClient)
                .baseUrl(getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ConverterFactoryProvider.create())
                .build();

        //https认证
        OkHttpClient sslClient = new OkHttpClient.Builder()
                .connectionSpecs(Arrays.asList(tls, clearText))
                .sslSocketFactory(createSslSocketFactory())
                .addInterceptor(paramInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        sslRetrofit = new Retrofit.Builder()
                .client(sslClient)
                .baseUrl(getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ConverterFactoryProvider.create())
                .build();

        //普通http
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(paramInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // The plain client keeps OkHttp's default connection specs and socket factory.
        plainRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ConverterFactoryProvider.create())
                .build();
    }

    /**
     * 检查当前网络是否可以用
     */
    public boolean isNetworkAvailable(Context context) {
        // Looks only at the active network; when there is no active network, it counts as
        // unavailable.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }
}
