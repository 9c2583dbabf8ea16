/*
 * Checks the TLS setup of two Retrofit instances that NetworkManager keeps in private static
 * fields after init. Every TLS connection spec of their OkHttp clients must allow only TLS 1.2 and
 * 1.3 with the MODERN_TLS cipher suites, and each client must also keep the cleartext spec.
 */
package com.ralsanex.platform.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    /**
     * Reads the named private static Retrofit field by reflection and casts its call factory to
     * OkHttpClient. The name must match a field declared in NetworkManager, or getDeclaredField
     * throws NoSuchFieldException.
     */
    private static OkHttpClient client(String field) throws Exception {
        Field f = NetworkManager.class.getDeclaredField(field);
        f.setAccessible(true);
        return (OkHttpClient) ((Retrofit) f.get(null)).callFactory();
    }

    @Test
    public void theEncryptedAndSecureClientsSpeakOnlyTls12Or13WithTheModernCipherSuites() throws Exception {
        NetworkManager.getInstance().init();

        for (String field : new String[]{"encryptedRetrofit", "sslRetrofit"}) {
            for (ConnectionSpec spec : client(field).connectionSpecs()) {
                if (!spec.isTls()) {
                    continue; // plain http:// base URLs still go out
                }
                // The field name serves as the assertion message, so a failure says which client
                // broke.
                assertEquals(field, Arrays.asList(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3), spec.tlsVersions());
                assertEquals(field, ConnectionSpec.MODERN_TLS.cipherSuites(), spec.cipherSuites());
            }
            assertTrue(field, client(field).connectionSpecs().contains(ConnectionSpec.CLEARTEXT));
        }
    }
}
