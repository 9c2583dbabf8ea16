/*
 * RSA helpers for the client key pair. They generate 2048-bit pairs, export keys as Base64 without
 * line breaks of PKCS#8 (private) and X.509 SubjectPublicKeyInfo (public) encodings, and restore
 * keys from those strings. encryptRSAString uses a public key and decryptRSAString a private key,
 * both with RSA/ECB/PKCS1Padding and Base64 ciphertext, so output made with one pair's public key
 * decrypts with its private key.
 */
package com.ralsanex.platform.network.encrypt.util;

import android.util.Base64;

import com.platform.lib.util.StringUtils2;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密/解密工具类
 */
public class RSAEncryptor {

    /**
     * Modulus size in bits. With PKCS#1 v1.5 padding a single doFinal takes at most 256 - 11 = 245
     * plaintext bytes, so longer input makes encryption throw.
     */
    private static final int KEY_LENGTH = 2048;

    private static final int BASE64_MODE = Base64.NO_WRAP;

    private static final String CHARSET = "UTF-8"; // Java 中支持的字符集

    private static final String KEY_ALGORITHM_RSA = "RSA";

    private static final String CIPHER_TRANSFORMATION_RSA2 = "RSA/None/PKCS1Padding";

    private static final String CIPHER_TRANSFORMATION_RSA = "RSA/ECB/PKCS1Padding";

    /**
     * 私钥解密
     */
    public static String decryptRSAString(String sBase64Value, String sPrivateKeyBase64) throws Exception {
        // Blank ciphertext or key returns "" before any key parsing.
        if (StringUtils2.isBlank(sBase64Value) || StringUtils2.isBlank(sPrivateKeyBase64)) {
            return "";
        }

        // Parses the PKCS#8 key; a malformed string throws from the key factory.
        PrivateKey privateKey = restorePrivateKey(sPrivateKeyBase64);
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION_RSA);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] mEncrypted = Base64.decode(sBase64Value, BASE64_MODE);
        // Decrypted bytes are read as UTF-8 text.
        return new String(cipher.doFinal(mEncrypted), CHARSET);
    }

    /**
     * 公钥加密
     */
    public static String encryptRSAString(String sSrcString, String sPublicKeyBase64) throws Exception {
        // Blank text or key returns "" before any key parsing.
        if (StringUtils2.isBlank(sSrcString) || StringUtils2.isBlank(sPublicKeyBase64)) {
            return "";
        }

        // 公钥加密
        PublicKey publicKey = restorePublicKey(sPublicKeyBase64);
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION_RSA);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // String.getBytes() uses the platform default charset, UTF-8 on Android, matching the
        // UTF-8 decode in decryptRSAString.
        byte[] mEncrypted = cipher.doFinal(sSrcString.getBytes());
        // With a 2048-bit key the ciphertext is always 256 bytes, so the Base64 string is 344
        // characters.
        return new String(Base64.encode(mEncrypted, BASE64_MODE), CHARSET);
    }

    /**
     * 生成公私秘文秘钥对象
     */
    public static KeyPair generateKeyPair() throws Exception {
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(KEY_ALGORITHM_RSA);
        keyPairGen.initialize(KEY_LENGTH);
        return keyPairGen.generateKeyPair();
    }

    /**
     * 生成私秘文秘钥字符串Base64
     */
    public static String getPrivateKeyBase64(KeyPair keyPair) throws Exception {
        // getEncoded on an RSA private key gives PKCS#8 DER, which restorePrivateKey parses back;
        // the cast throws if the pair is not RSA.
        RSAPrivateKey aesPrivateKey = (RSAPrivateKey) keyPair.getPrivate();

        byte[] bytePrivateKey = aesPrivateKey.getEncoded();
        return new String(Base64.encode(bytePrivateKey, BASE64_MODE), CHARSET);
    }

    /**
     * 生成公秘文秘钥字符串Base64
     */
    public static String getPublicKeyBase64(KeyPair keyPair) throws Exception {
        // getEncoded gives X.509 SubjectPublicKeyInfo DER, the form restorePublicKey reads with
        // X509EncodedKeySpec.
        RSAPublicKey aesPublicKey = (RSAPublicKey) keyPair.getPublic();

        byte[] bytePublicKey = aesPublicKey.getEncoded();
        return new String(Base64.encode(bytePublicKey, BASE64_MODE), CHARSET);
    }

    /**
     * 从字符串生成私钥
     */
    public static PrivateKey restorePrivateKey(String privateKeyBase64) throws Exception {
        // Returns null for blank input; the string encrypt and decrypt methods check blankness
        // first, so they never reach this branch.
        if (StringUtils2.isBlank(privateKeyBase64)) {
            return null;
        }

        byte[] buffer = Base64.decode(privateKeyBase64, BASE64_MODE);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);

        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM_RSA);
        return keyFactory.generatePrivate(keySpec);
    }

    /**
     * 从字符串生成公钥
     */
    public static PublicKey restorePublicKey(String publicKeyBase64) throws Exception {
        // Returns null for blank input; otherwise a malformed string throws from the key factory.
        if (StringUtils2.isBlank(publicKeyBase64)) {
            return null;
        }

        byte[] buffer = Base64.decode(publicKeyBase64, BASE64_MODE);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);

        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM_RSA);
        return keyFactory.generatePublic(keySpec);
    }

}
