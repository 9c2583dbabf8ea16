/*
 * Wraps a native string object: the three public constructors allocate a new native value (empty,
 * from a Java String, or copied through another wrapper's address) and own it, while the protected
 * constructor adopts an address, as LogPlayerPublic's getters do with ownership false.
 */
package com.sina;

public class LogString {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected LogString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LogString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dacJNI.delete_LogString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LogString() {
    this(dacJNI.new_LogString__SWIG_0(), true);
  }

  public LogString(String s) {
    this(dacJNI.new_LogString__SWIG_1(s), true);
  }

  /**
   * A null argument sends address 0 to the native copy call.
   */
  public LogString(LogString s) {
    this(dacJNI.new_LogString__SWIG_2(LogString.getCPtr(s), s), true);
  }

  public String get() {
    return dacJNI.LogString_get(swigCPtr, this);
  }

  public void set(String value) {
    dacJNI.LogString_set(swigCPtr, this, value);
  }

  public boolean isEmpty() {
    return dacJNI.LogString_isEmpty(swigCPtr, this);
  }

}
