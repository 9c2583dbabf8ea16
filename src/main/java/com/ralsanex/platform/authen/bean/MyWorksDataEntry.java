/*
 * Serializable wrapper whose single field, entry, holds one MyWorksData.
 */
package com.ralsanex.platform.authen.bean;

import java.io.Serializable;

public class MyWorksDataEntry implements Serializable {

    public MyWorksData entry;
}
