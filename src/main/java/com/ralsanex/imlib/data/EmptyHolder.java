package com.ralsanex.imlib.data;

/**
 * A class with no fields, methods or state of its own.
 */
public class EmptyHolder {
}
