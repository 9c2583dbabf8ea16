/*
 * A serializable type with no fields or methods of its own.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

public class MyOrderBean implements Serializable {
}
