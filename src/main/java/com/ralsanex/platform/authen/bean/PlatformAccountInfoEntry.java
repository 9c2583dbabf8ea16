/*
 * Serializable wrapper whose single field, entry, holds one PlatformAccountInfo.
 */
package com.ralsanex.platform.authen.bean;

import java.io.Serializable;

public class PlatformAccountInfoEntry implements Serializable {

    public PlatformAccountInfo entry;
}
