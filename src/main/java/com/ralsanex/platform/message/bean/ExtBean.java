/*
 * Serializable holder for a single visit string, defaulting to empty.
 */
package com.ralsanex.platform.message.bean;

import java.io.Serializable;

public class ExtBean implements Serializable {

    public String visit = "";
}
