/*
 * Declares an empty class with no fields or methods.
 */
package com.ralsanex.socket.util;

public class Tools {
}
