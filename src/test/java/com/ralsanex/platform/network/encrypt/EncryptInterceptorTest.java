/*
 * Runs EncryptInterceptor ahead of an in-process interceptor that plays the server. That
 * interceptor never calls proceed, so no socket is opened. Each test first stores a fresh RSA
 * server public key through KeyDataUtil. The interceptor must send a form post as two fields: x,
 * an AES secret encrypted with that RSA key, and e, the form params as JSON encrypted with the
 * secret. The fake server reverses this with the private key. In the first test it answers with a
 * new AES key under the client's RSA public key (p) and the body under that key (d), which the
 * interceptor must turn back into plain JSON. An answer that cannot be decrypted must fail with
 * ApiException 1004 and drop the stored server key.
 */
package com.ralsanex.platform.network.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.encrypt.bean.KeyData;
import com.ralsanex.platform.network.encrypt.util.AESEncryptor;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.network.encrypt.util.RSAEncryptor;
import com.ralsanex.platform.network.error.ApiException;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class EncryptInterceptorTest {

    /**
     * Only the test keeps the private half; the app side sees the public half through the saved
     * KeyData.
     */
    private KeyPair serverKeys;

    @Before
    public void setUp() throws Exception {
        SpUtil.init(RuntimeEnvironment.getApplication());
        serverKeys = RSAEncryptor.generateKeyPair();
        KeyData keyData = KeyDataUtil.getKeyData();
        keyData.setServerPublicKey(RSAEncryptor.getPublicKeyBase64(serverKeys));
        KeyDataUtil.saveKeyData(keyData);
    }

    /**
     * Application interceptors run in the order added, so the server sees the request after
     * EncryptInterceptor has rewritten it, and the server's reply becomes the call's response.
     */
    private OkHttpClient clientWithServer(Interceptor server) {
        return new OkHttpClient.Builder()
                .addInterceptor(new EncryptInterceptor())
                .addInterceptor(server)
                .build();
    }

    /**
     * Builds a minimal 200 response; OkHttp's Response.Builder requires the request, protocol,
     * code and message.
     */
    private static Response answer(Request request, String body) {
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
    }

    @Test
    public void formParamsGoOutEncryptedAndTheEncryptedAnswerComesBackInPlainJson() throws Exception {
        final String[] sentParams = new String[1];
        // Collects the x and e fields, decrypts x with the server's private key to get the AES
        // secret, then decrypts e with that secret and keeps the result for the asserts. Checked
        // exceptions are wrapped because intercept may only throw IOException.
        Interceptor server = chain -> {
            FormBody form = (FormBody) chain.request().body();
            String x = null, e = null;
            for (int i = 0; i < form.size(); i++) {
                if ("x".equals(form.name(i))) x = form.value(i);
                if ("e".equals(form.name(i))) e = form.value(i);
            }
            try {
                String secret = RSAEncryptor.decryptRSAString(x, RSAEncryptor.getPrivateKeyBase64(serverKeys));
                sentParams[0] = AESEncryptor.decrypt(e, secret);
                // The reply takes the shape the interceptor reads: a fresh random hex key,
                // RSA-encrypted with the client public key from KeyData as p, and the JSON body
                // AES-encrypted with that key as d.
                String answerKey = AESEncryptor.generateRandomHexString(32);
                JSONObject reply = new JSONObject()
                        .put("p", RSAEncryptor.encryptRSAString(answerKey, KeyDataUtil.getKeyData().getClientPublicKey()))
                        .put("d", AESEncryptor.encrypt("{\"entry\":{\"city\":\"北京\"}}", answerKey));
                return answer(chain.request(), reply.toString());
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        };

        Request request = new Request.Builder().url("https://mf.ralsanex.com/v70/house/list.json")
                .post(new FormBody.Builder().add("city", "bj").add("page", "2").build()).build();
        Response response = clientWithServer(server).newCall(request).execute();

        // The params arrive as one JSON object holding every value as a string, so page 2 reads
        // back as "2".
        JSONObject params = new JSONObject(sentParams[0]);
        assertEquals("bj", params.getString("city"));
        assertEquals("2", params.getString("page"));
        // The caller receives the decrypted d as the body, not the p and d wrapper.
        assertEquals("北京", new JSONObject(response.body().string()).getJSONObject("entry").getString("city"));
    }

    @Test
    public void formValuesHoldingAnAmpersandOrEqualsSignGoOutWhole() throws Exception {
        final String[] sentParams = new String[1];
        Interceptor server = chain -> {
            FormBody form = (FormBody) chain.request().body();
            String x = null, e = null;
            for (int i = 0; i < form.size(); i++) {
                if ("x".equals(form.name(i))) x = form.value(i);
                if ("e".equals(form.name(i))) e = form.value(i);
            }
            try {
                String secret = RSAEncryptor.decryptRSAString(x, RSAEncryptor.getPrivateKeyBase64(serverKeys));
                sentParams[0] = AESEncryptor.decrypt(e, secret);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
            return answer(chain.request(), "{\"error_code\":\"0\"}");
        };

        Request request = new Request.Builder().url("https://mf.ralsanex.com/v70/house/comment.json")
                .post(new FormBody.Builder().add("content", "Tom & Jerry 1+1=2").add("sign", "aGk=").build()).build();
        clientWithServer(server).newCall(request).execute();

        JSONObject params = new JSONObject(sentParams[0]);
        assertEquals("Tom & Jerry 1+1=2", params.getString("content"));
        assertEquals("aGk=", params.getString("sign"));
    }

    @Test
    public void anAnswerThatCannotBeDecryptedFailsWith1004AndDropsTheServerKey() throws Exception {
        // p and d are not valid ciphertext for this client, so decrypting the answer must fail.
        Interceptor server = chain -> answer(chain.request(), "{\"p\":\"bm90LWEta2V5\",\"d\":\"xyz\"}");
        Request request = new Request.Builder().url("https://mf.ralsanex.com/v70/house/list.json")
                .post(new FormBody.Builder().add("city", "bj").build()).build();
        try {
            clientWithServer(server).newCall(request).execute();
            fail("expected ApiException");
        } catch (ApiException e) {
            assertEquals(1004, e.getCode());
        }
        assertTrue(KeyDataUtil.getKeyData().getServerPublicKey().isEmpty());
    }
}
