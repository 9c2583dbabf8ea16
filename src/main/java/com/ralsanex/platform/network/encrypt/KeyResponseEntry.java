/*
 * Response payload of the key exchange; NetworkManager stores data.p as the server public key only
 * when data exists and p is non-empty.
 */
package com.ralsanex.platform.network.encrypt;

import java.io.Serializable;

public class KeyResponseEntry implements Serializable {
    public KeyResponse data;

    public static class KeyResponse implements Serializable{
        public String p;

        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }

    }
}
