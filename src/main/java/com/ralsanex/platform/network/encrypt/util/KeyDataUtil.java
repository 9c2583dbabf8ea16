/*
 * Keeps the client's key material in one KeyData object stored in preferences under
 * "leju_pref_key_data". The object is Java-serialized, its bytes mapped to characters through
 * ISO-8859-1, then URL-encoded as UTF-8. getKeyData reads it back, first creating and storing a
 * fresh set (RSA pair plus a 32-character AES key) when nothing is stored. saveKeyData writes
 * changes, while clearKeyData and isInitKeyData clear and check the server public key.
 */
package com.ralsanex.platform.network.encrypt.util;

import android.text.TextUtils;

import com.ralsanex.platform.encrypt.bean.KeyData;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.platform.lib.util.StringUtils2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyPair;

/**
 * 秘钥数据的生成、存储与读取工具类.
 */
public class KeyDataUtil {

    /**
     * ISO-8859-1 maps each byte 0..255 to exactly one char and back, so binary serialized bytes
     * survive the String round trip.
     */
    private static final String CHARSET_ENCODE = "ISO-8859-1";

    private static final String CHARSET_DECODE = "UTF-8";

    /**
     * 32 hex characters, which AESEncryptor turns into 32 key bytes.
     */
    private static final int AES_KEY_LENGTH = 32;

    /**
     * 清除服务端发送过来的公钥
     */
    public static void clearKeyData() {
        try {
            KeyData keyDataSave = getKeyData();
            // Only the server public key is blanked; the client RSA keys and AES key stay, so
            // isInitKeyData returns false until a new server key is saved.
            keyDataSave.setServerPublicKey("");
            saveKeyData(keyDataSave);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成秘钥数据
     */
    public static KeyData generateDeaultKeyData() throws Exception {
        KeyData keyData = new KeyData();
        // 生成RSA公钥和私钥
        KeyPair keyPair = RSAEncryptor.generateKeyPair();
        keyData.setClientPrivateKey(RSAEncryptor.getPrivateKeyBase64(keyPair));
        keyData.setClientPublicKey(RSAEncryptor.getPublicKeyBase64(keyPair));
        // AES对称加密秘钥
        keyData.setSecretKey(AESEncryptor.generateRandomHexString(AES_KEY_LENGTH));

        return keyData;
    }

    /**
     * 读取秘钥数据
     */
    public static KeyData getKeyData() {
        KeyData keyData = null;
        try {
            String keyDataStr = SpUtil.getString("leju_pref_key_data", "");
            if (StringUtils2.isBlank(keyDataStr)) {
                // Nothing stored yet: generate and persist first, so the same decode path below
                // handles both stored and freshly created data.
                keyData = generateDeaultKeyData();
                keyDataStr = writeObject(keyData);
                SpUtil.putString("leju_pref_key_data", keyDataStr);
            }

            keyDataStr = URLDecoder.decode(keyDataStr, CHARSET_DECODE);
            ByteArrayInputStream bis = new ByteArrayInputStream(keyDataStr.getBytes(CHARSET_ENCODE));
            ObjectInputStream ois = new ObjectInputStream(bis);
            keyData = (KeyData) ois.readObject();

            ois.close();
            bis.close();

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the stored value is blanked, so the next read generates new keys and
            // the old pair and server key are lost.
            SpUtil.putString("leju_pref_key_data", "");
        }

        if (keyData == null) {
            // Retries with the preference now empty, which leads to regeneration.
            keyData = getKeyData();
        }
        return keyData;
    }

    /**
     * 是否拥有全部的秘钥数据
     */
    public static boolean isInitKeyData() {
        try {
            KeyData keyData = getKeyData();
            // True only when data was read and carries a non-empty server public key.
            return null != keyData && !TextUtils.isEmpty(keyData.getServerPublicKey());

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same decoding as getKeyData, but blank input returns null and parse errors propagate instead
     * of resetting storage.
     */
    public static KeyData readObject(String keyDataStr) throws IOException, ClassNotFoundException {
        if (StringUtils2.isBlank(keyDataStr)) {
            return null;
        }

        KeyData keyData = null;
        keyDataStr = URLDecoder.decode(keyDataStr, CHARSET_DECODE);
        ByteArrayInputStream bis = new ByteArrayInputStream(keyDataStr.getBytes(CHARSET_ENCODE));
        ObjectInputStream ois = new ObjectInputStream(bis);
        keyData = (KeyData) ois.readObject();

        ois.close();
        bis.close();
        return keyData;
    }

    public static void saveKeyData(KeyData keyData) throws IOException {
        String keyDataStr = writeObject(keyData);
        SpUtil.putString("leju_pref_key_data", keyDataStr);
    }

    public static String writeObject(KeyData keyData) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(keyData);

        // For example, byte 0xAC becomes char U+00AC, which URL-encodes as "%C2%AC". Decoding
        // gives U+00AC again, and ISO-8859-1 turns it back into 0xAC.
        String keyDataStr = URLEncoder.encode(baos.toString(CHARSET_ENCODE), CHARSET_DECODE);

        oos.close();
        baos.close();

        return keyDataStr;
    }

}
