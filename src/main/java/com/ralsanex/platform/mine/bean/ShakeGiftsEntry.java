/*
 * Wraps a single ShakeGifts in the field entry, which is null until assigned.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

public class ShakeGiftsEntry implements Serializable {

    public ShakeGifts entry;

}
