/*
 * Serializable wrapper with a single public string field, entry.
 */
package com.ralsanex.platform.authen.bean;

import java.io.Serializable;

public class LeJuAuthRegister implements Serializable {
    public String entry;
}
