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
import com.ralsanex.platform.network.encrypt.bean.KeyData;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.network.error.ApiException;
import com.ralsanex.platform.network.interceptor.ParamsInterceptor;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean;
import com.platform.lib.util.Logger2;

import f.a.j_2;
import f.a.r.e_2;

import h.f0;
import h.u;
import h.x;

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

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import k.s;

public class NetworkManager {

    private static s encryptedRetrofit;
    private static s sslRetrofit;
    private static s plainRetrofit;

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
        public void checkClientTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

    }

    private static class SingletonHolder {
        public final static NetworkManager INSTANCE = new NetworkManager();
    }

    private NetworkManager() {

    }


    public static NetworkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    private class TokenRefreshHandler implements InvocationHandler {
        private Object target;
        private boolean keyReady;
        private Throwable lastError = null;
        private int retriesLeft = 3;//尝试请求次数

        public TokenRefreshHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) {
            return f.a.g_2.r(false)
                    .l(new e_2<Object, j_2<?>>() {
                        @Override
                        public j_2<?> apply(Object value) {
                            try {
                                if (keyReady) {
                                    logParameterAnnotations(method, args);
                                }
                                return (f.a.g_2<?>) method.invoke(target, args);
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            return f.a.g_2.i(new ApiException(1006, "request call error"));
                        }
                    }).y(new e_2<f.a.g_2<Throwable>, j_2<?>>() {
                        @Override
                        public j_2<?> apply(f.a.g_2<Throwable> errors) throws Exception {
                            return errors.l((Throwable e) -> {
                                Logger2.d("Token_Proxy", "refreshTokenWhenTokenInvalid --->" + e.getMessage());
                                if (retriesLeft > 0) {
                                    retriesLeft--;
                                    if(e instanceof ApiException){
                                        ApiException exception = (ApiException) e;
                                        if(exception.getCode() == 1004){
                                            //更新key
                                            org.greenrobot.eventbus.EventBus.c().l(new EventBusBean(6));
                                            //获取密钥
                                            return refreshKey();
                                        }
                                        return f.a.g_2.i(e);
                                    }
                                    return f.a.g_2.i(e);
                                }
                                return f.a.g_2.i(e);
                            });
                        }
                    });
        }

        private void recordError(Throwable throwable) throws Exception {
            lastError = throwable;
        }

        @SuppressLint("CheckResult")
        private f.a.g_2<?> refreshKey() throws Exception {
            synchronized (TokenRefreshHandler.class) {
                //缓存数据有，不再获取key
                if (KeyDataUtil.isInitKeyData()) {
                    return f.a.g_2.r(true);
                }

                final KeyData keyData = KeyDataUtil.getKeyData();
                NetworkManager.getInstance().createSslService(KeyRequest.class).getPublicKey(keyData.getClientPublicKey())
                        .F(baseResponse -> {
                            KeyResponseEntry entry = baseResponse.getData();
                            if(entry != null && entry.data != null && !TextUtils.isEmpty(entry.data.getP())){
                                keyReady = true;
                                keyData.setServerPublicKey(entry.data.getP());
                                KeyDataUtil.saveKeyData(keyData);
                            }
                        }, e -> {
                            //错误
                            recordError(e);
                        });
                if (lastError != null) {
                    return f.a.g_2.i(lastError);
                }

                return f.a.g_2.r(true);
            }
        }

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

    public String getBaseUrl() {
        return System.getProperty("app.server", BuildFlags.debug ? "http://mf.m.bch.ralsanex.com/" : "https://mf.ralsanex.com/");
    }

    /**
     * 业务请求接口
     */
    public <T> T createService(Class<T> clazz, u interceptor) {
        x.b_2 builder = new x.b_2()
                .a(interceptor);
        x client = builder
                .d(10, TimeUnit.SECONDS)
                .g(10, TimeUnit.SECONDS)
                .k(10, TimeUnit.SECONDS)
                .b();

        s retrofit = new s.b_2()
                .g(client)
                .c(getBaseUrl())
                .a(k.v.a.h_2.d())
                .b(ConverterFactoryProvider.create())
                .e();
        return retrofit.b(clazz);
    }

    /**
     * 普通请求（无需加密）
     */
    public <T> T createPlainService(Class<T> clazz) {
        return plainRetrofit.b(clazz);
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
        return sslRetrofit.b(clazz);
    }

    private <T> T createProxy(Class<T> clazz) {
        T retrofitService = encryptedRetrofit.b(clazz);
        TokenRefreshHandler handler = new TokenRefreshHandler(retrofitService);
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, handler);
    }

    public void init() {
        h.k_2 tls = new h.k_2.a(h.k_2.e)
                .g(f0.TLS_1_0, f0.TLS_1_1, f0.TLS_1_2, f0.TLS_1_3)
                .a()
                .b();

        h.k_2 clearText = new h.k_2.a(h.k_2.f).b();

        ParamsInterceptor paramInterceptor = new ParamsInterceptor.InstanceHolder().getInterceptor();

        //加密请求接口，自定义加密已用
        x encryptClient = new x.b_2()
                .e(Arrays.asList(tls, clearText))
                .i(createSslSocketFactory())
                .h(true)
                .a(paramInterceptor)
                .a(new EncryptInterceptor())
                .d(10, TimeUnit.SECONDS)
                .g(10, TimeUnit.SECONDS)
                .k(10, TimeUnit.SECONDS)
                .b();
        encryptedRetrofit = new s.b_2()
                .g(encryptClient)
                .c(getBaseUrl())
                .a(k.v.a.h_2.d())
                .b(ConverterFactoryProvider.create())
                .e();

        //https认证
        x sslClient = new x.b_2()
                .e(Arrays.asList(tls, clearText))
                .i(createSslSocketFactory())
                .a(paramInterceptor)
                .d(10, TimeUnit.SECONDS)
                .g(10, TimeUnit.SECONDS)
                .k(10, TimeUnit.SECONDS)
                .b();
        sslRetrofit = new s.b_2()
                .g(sslClient)
                .c(getBaseUrl())
                .a(k.v.a.h_2.d())
                .b(ConverterFactoryProvider.create())
                .e();

        //普通http
        x client = new x.b_2()
                .a(paramInterceptor)
                .d(10, TimeUnit.SECONDS)
                .g(10, TimeUnit.SECONDS)
                .k(10, TimeUnit.SECONDS)
                .b();
        plainRetrofit = new s.b_2()
                .g(client)
                .c(getBaseUrl())
                .a(k.v.a.h_2.d())
                .b(ConverterFactoryProvider.create())
                .e();
    }

    /**
     * 检查当前网络是否可以用
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }
}
