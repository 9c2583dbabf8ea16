/*
 * Declares an empty public class with no members.
 */
package com.ralsanex.platform.searchhouse.ui;

public class ImageViewScaleTouch {
}
