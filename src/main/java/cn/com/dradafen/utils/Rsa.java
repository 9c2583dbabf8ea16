/*
 * Encrypts and decrypts strings with RSA, using one public key embedded as Base64 X.509 data,
 * PKCS#1 padding, UTF-8 text and Base64 transport. Both directions rebuild the key on every call,
 * and both return null when any step throws.
 */
package cn.com.dradafen.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class Rsa {
    private static final String RSA_PUBLICE = "" +
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCvCHUOICUmjfv/SU0Q4qyfoVB4\r" +
            "CvT2y0HauVJW8KZ9NLfL2/Uqx8qovLGyjXNC/cZvMDmFgB45VzshRraDpOCr+4yM\r" +
            "FnE/3KoOCA1yeWtdhSYYIlzxji5d0RC7TCtPXKMKNYn2mFG/bpV4423fNcgy/ogx\r" +
            "LnptvkyaTiTPqMxAQwIDAQAB";

    private static final String ALGORITHM = "RSA";

    public static String encryptByPublic(String data) {
        byte[] content;
        try {
            PublicKey pubkey = getPublicKeyFromX509(ALGORITHM, RSA_PUBLICE);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            cipher.init(Cipher.ENCRYPT_MODE, pubkey);
            content = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));

            // Base64.DEFAULT adds line breaks to longer output, so the returned text may contain
            // newlines.
            return new String(Base64.encode(content, Base64.DEFAULT));
        } catch (Exception e) {
            return null;
        }
    }

    private static PublicKey getPublicKeyFromX509(String algorithm,
                                                  String pubkey) throws Exception {

        byte[] keyBytes = Base64.decode(pubkey, Base64.DEFAULT);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);

        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(keySpec);
    }

    public static String decryptByPublic(String content) {
        PublicKey pubKey;
        try {
            pubKey = getPublicKeyFromX509(ALGORITHM, RSA_PUBLICE);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pubKey);

            InputStream ins = new ByteArrayInputStream(Base64.decode(content, Base64.DEFAULT));

            ByteArrayOutputStream writer = new ByteArrayOutputStream();
            //将需要解密的内容按128字节拆开解密
            byte[] buf = new byte[128];
            int bufl;
            // Each read returns up to 128 bytes. A 300-byte input is handled as blocks of 128, 128
            // and a final 44 bytes, each passed to doFinal separately and written in order.
            while ((bufl = ins.read(buf)) != -1) {
                byte[] block = null;

                if (buf.length == bufl) {
                    block = buf;
                } else {
                    // Copies a short final chunk into an array of exact length, so doFinal does
                    // not receive stale bytes left from the previous read.
                    block = new byte[bufl];
                    for (int i = 0; i < bufl; i++) {
                        block[i] = buf[i];
                    }
                }
                writer.write(cipher.doFinal(block));
            }
            // The joined output blocks are decoded together as UTF-8.
            return new String(writer.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }

    }
}
