/*
 * Holds the resource identifier of the network_security_config XML resource; constants only.
 */
package com.ralsanex.analytics.sdk;

public final class R$xml {
    public static final int network_security_config = 2132017154;

    private R$xml() {
    }
}
