/*
 * AES in CBC mode with PKCS7 padding from the BouncyCastle provider, exchanging ciphertext as
 * Base64 without line breaks. Both encrypt and decrypt build the key from the UTF-8 bytes of the
 * key string and use the same fixed IV, so encrypt output decrypts with the same key. Also
 * supplies random hex strings, which KeyDataUtil stores as the AES key.
 */
package com.ralsanex.platform.network.encrypt.util;

import android.util.Base64;

import com.platform.lib.util.StringUtils2;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.SecureRandom;
import java.security.Security;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description: AES加密工具类
 */
public class AESEncryptor {

    /**
     * Radix for generateRandomHexString: nextInt(16) yields 0..15, each mapping to exactly one hex
     * character.
     */
    public static final int HEX_VALUE = 16;

    public static final String CHARSET = "UTF-8";

    private static final int BASE64_MODE = Base64.NO_WRAP;

    private static final String KEY_ALGORITHM = "AES";

    private static final String CIPHER_TRANSFORMATION_AES = "AES/CBC/PKCS7Padding";

    /**
     * The name BouncyCastleProvider registers under; Cipher.getInstance with this name fails
     * unless that provider has been added, hence the addProvider calls before it.
     */
    private static final String CIPHER_PROVIDER_AES = "BC";

    private static String IV_BASE64 = "4JQhfldCgt27fciHx6LuVw==";

    public static String decrypt(String encrypted, String sKey) throws Exception {
        // Blank ciphertext or key returns "" without touching the cipher.
        if (StringUtils2.isBlank(encrypted) || StringUtils2.isBlank(sKey)) {
            return "";
        }

        // 注册 BC 提供者, 以使用 PKCS7Padding
        Security.addProvider(new BouncyCastleProvider());

        // Key length is the UTF-8 byte length of sKey, and AES accepts 16, 24 or 32 bytes. A
        // 32-character hex string gives a 32-byte AES-256 key; other lengths make init throw.
        SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(CHARSET), KEY_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION_AES, CIPHER_PROVIDER_AES);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(Base64.decode(IV_BASE64, BASE64_MODE)));

        byte[] mEncrypted = Base64.decode(encrypted, BASE64_MODE);
        // doFinal strips the padding; a wrong key or damaged input normally throws here.
        return new String(cipher.doFinal(mEncrypted), CHARSET);
    }

    public static String encrypt(String text, String sKey) throws Exception {
        // Blank text or key returns "", the same result as encrypting nothing.
        if (StringUtils2.isBlank(text) || StringUtils2.isBlank(sKey)) {
            return "";
        }

        // 注册 BC 提供者, 以使用 PKCS7Padding
        Security.addProvider(new BouncyCastleProvider());

        SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(CHARSET), KEY_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION_AES, CIPHER_PROVIDER_AES);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(Base64.decode(IV_BASE64, BASE64_MODE)));

        byte[] mEncrypted = cipher.doFinal(text.getBytes(CHARSET));
        return new String(Base64.encode(mEncrypted, BASE64_MODE));
    }

    /**
     * Appends length lower-case hex digits from SecureRandom. For example, 32 yields 32 characters
     * carrying 128 random bits; zero or a negative length gives "".
     */
    public static String generateRandomHexString(int length) {
        StringBuilder sbBuilder = new StringBuilder();
        Random random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            sbBuilder.append(Integer.toHexString(random.nextInt(HEX_VALUE)));
        }
        return sbBuilder.toString();
    }

}
