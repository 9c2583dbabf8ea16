/*
 * Exercises ApiService over HTTP against ServerRule's server. It does the key exchange by hand,
 * logs in and fetches the user info through an OkHttp client carrying EncryptInterceptor, then
 * checks the error fields for a wrong password. The order matters: the server public key is
 * fetched with a plain client and saved before the encrypting client is built and used.
 */
package com.ralsanex.platform.ui.mine.userapi;

import static org.junit.Assert.assertEquals;

import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.encrypt.bean.KeyData;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.login.bean.UserPojo;
import com.ralsanex.platform.network.converter.ConverterFactoryProvider;
import com.ralsanex.platform.network.encrypt.EncryptInterceptor;
import com.ralsanex.platform.network.encrypt.KeyRequest;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.ui.mine.model.UserInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Both clients share this builder: the base URL comes from the app.server system property, the
     * RxJava2 adapter makes the endpoints return streams that are read with blockingFirst, and the
     * project's converter factory parses the bodies.
     */
    private static Retrofit retrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("app.server"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ConverterFactoryProvider.create())
                .build();
    }

    @Test
    public void anEncryptedLoginIsStoredAndTheUserInfoAskedAfterItAnswersThatUser() throws Exception {
        SpUtil.init(RuntimeEnvironment.getApplication());
        KeyData keyData = KeyDataUtil.getKeyData();
        // The plain client sends the client public key; the key the server answers with is stored
        // as the server public key.
        keyData.setServerPublicKey(retrofit(new OkHttpClient()).create(KeyRequest.class)
                .getPublicKey(keyData.getClientPublicKey()).blockingFirst().getData().data.getP());
        KeyDataUtil.saveKeyData(keyData);
        ApiService api = retrofit(new OkHttpClient.Builder().addInterceptor(new EncryptInterceptor()).build())
                .create(ApiService.class);

        UserBean user = api.login("13911112222", "pw1", "", "", "").blockingFirst().getData().data;
        assertEquals("13911112222", user.getMobile());

        // The token from the login response authorizes this call; the matching uid shows the info
        // belongs to that user.
        UserInfo info = api.getUserInfo("13911112222", user.token).blockingFirst().getData().getData();
        assertEquals(user.uid, info.getUid());

        // A wrong password still yields a normal response carrying error_code "1" and a message;
        // an error in the stream would make blockingFirst throw instead.
        BaseResponse<UserPojo> wrongPassword = api.login("13911112222", "pw2", "", "", "").blockingFirst();
        assertEquals("1", wrongPassword.getError_code());
        assertEquals("密码错误", wrongPassword.getError());
    }
}
