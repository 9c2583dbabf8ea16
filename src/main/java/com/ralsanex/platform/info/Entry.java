/*
 * Empty Serializable base class extended by the sign-up info types.
 */
package com.ralsanex.platform.info;

import java.io.Serializable;

public class Entry implements Serializable{
    private static final long serialVersionUID = -6159783667728920595L;
}
