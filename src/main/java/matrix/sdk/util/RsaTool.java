package matrix.sdk.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import matrix.sdk.message.WChatException;

/**
 * Encrypts credentials (user:password, OAuth tokens) for the authorization header with the
 * server's RSA public key. No file holds that key: it is read from the setting matrix.rsa.key
 * (Base64 of the X.509 key); without it, encryption fails (604), as it does with a wrong key.
 */
public class RsaTool {

	public static String encryptPassword(String plain) throws WChatException {
		String key = System.getProperty("matrix.rsa.key");
		if (key == null || key.length() == 0) {
			throw new WChatException("no public key", 604);
		}
		try {
			PublicKey publicKey = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new WChatException(e.getMessage(), e, 604);
		}
	}
}
