package com.im.socket.util;

/**
 * The StringTransformer interface is used to transform Strings. 
 */
public interface StringTransformer {
	 /**
     * Returns the transformed string.
     *
     * @param string the string to transform.
     * @return the transformed string.
     */
    String transform(String string);
}
