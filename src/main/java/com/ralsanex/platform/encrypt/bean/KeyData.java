/*
 * Holds the key strings for one client: its key pair, a secret key and the server's public key. It
 * can be stored or sent through Java serialization, and it is filled and read through plain
 * getters and setters.
 */
package com.ralsanex.platform.encrypt.bean;

import java.io.Serializable;

public class KeyData implements Serializable {
	private static final long serialVersionUID = 7266988897659409901L;

	/**
	 * Each key starts as an empty string rather than null, so a getter called before its setter
	 * returns "". A setter can still store null.
	 */
	private String clientPublicKey = "";//客户端公钥
	private String clientPrivateKey = "";//客户端私钥

	private String secretKey = "";//密钥
	private String serverPublicKey="";//服务端公钥


	public String getClientPrivateKey() {
		return clientPrivateKey;
	}


	public String getClientPublicKey() {
		return clientPublicKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public String getServerPublicKey() {
		return serverPublicKey;
	}

	public void setClientPrivateKey(String clientPrivateKey) {
		this.clientPrivateKey = clientPrivateKey;
	}

	public void setClientPublicKey(String clientPublicKey) {
		this.clientPublicKey = clientPublicKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public void setServerPublicKey(String serverPublicKey) {
		this.serverPublicKey = serverPublicKey;
	}
}
