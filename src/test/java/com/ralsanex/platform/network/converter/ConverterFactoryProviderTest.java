/*
 * Feeds JSON bodies through the response converter that ConverterFactoryProvider.create builds for
 * BaseResponse<KeyResponseEntry>. A success answer must be read with the whole body as the
 * envelope's data, so the key sits one level deeper under data.data. An answer with a negative
 * error_code must instead throw ApiException 1004 carrying the server's error text, and must clear
 * the server public key kept through KeyDataUtil.
 */
package com.ralsanex.platform.network.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.encrypt.bean.KeyData;
import com.ralsanex.platform.network.encrypt.KeyResponseEntry;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.network.error.ApiException;
import com.ralsanex.platform.network.response.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class ConverterFactoryProviderTest {

    /**
     * The anonymous TypeToken subclass keeps the generic arguments, which a plain class literal
     * would erase. The full type is what the factory is asked to convert to.
     */
    private final Type keyResponseType = new TypeToken<BaseResponse<KeyResponseEntry>>() { }.getType();

    private BaseResponse<KeyResponseEntry> convert(String json) throws Exception {
        // The Retrofit instance only serves as the required argument of responseBodyConverter; no
        // call is made through it.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://mf.ralsanex.com/").build();
        @SuppressWarnings("unchecked")
        Converter<ResponseBody, BaseResponse<KeyResponseEntry>> converter =
                (Converter<ResponseBody, BaseResponse<KeyResponseEntry>>) ConverterFactoryProvider.create()
                        .responseBodyConverter(keyResponseType, new Annotation[0], retrofit);
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void theWholeAnswerBecomesTheDataOfTheEnvelope() throws Exception {
        BaseResponse<KeyResponseEntry> response = convert("{\"error_code\":\"0\",\"data\":{\"p\":\"PUBKEY\"}}");

        assertEquals("0", response.getError_code());
        // The envelope's data holds the whole answer, and that answer's own data field carries p.
        assertEquals("PUBKEY", response.getData().data.getP());
    }

    @Test
    public void aNegativeErrorCodeFailsWith1004AndDropsTheServerKey() throws Exception {
        // SpUtil is initialised with the application context before KeyDataUtil reads or saves key
        // data. A server key is stored first so the test can see it dropped.
        SpUtil.init(RuntimeEnvironment.getApplication());
        KeyData keyData = KeyDataUtil.getKeyData();
        keyData.setServerPublicKey("SERVERKEY");
        KeyDataUtil.saveKeyData(keyData);
        try {
            // error_code "-2" is negative. The converter reports it as code 1004, and the error
            // text becomes the display message.
            convert("{\"error_code\":\"-2\",\"error\":\"key expired\"}");
            fail("expected ApiException");
        } catch (ApiException e) {
            assertEquals(1004, e.getCode());
            assertEquals("key expired", e.getDisplayMessage());
        }
        assertTrue(KeyDataUtil.getKeyData().getServerPublicKey().isEmpty());
    }
}
