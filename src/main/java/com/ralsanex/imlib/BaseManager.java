package com.ralsanex.imlib;

/**
 * Base of the IM SDK's client managers (IMClient and the UI kit's manager built on it).
 */
public abstract class BaseManager {
}
