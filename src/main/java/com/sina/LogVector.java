/*
 * Wraps a native list that takes long and String entries through addLong and addString and is
 * emptied by clear(); delete() frees the native list only when this wrapper owns it, then zeroes
 * the address.
 */
package com.sina;

public class LogVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected LogVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LogVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dacJNI.delete_LogVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LogVector() {
    this(dacJNI.new_LogVector__SWIG_0(), true);
  }

  /**
   * Builds an owned copy through the other wrapper's address; null sends 0.
   */
  public LogVector(LogVector s) {
    this(dacJNI.new_LogVector__SWIG_1(LogVector.getCPtr(s), s), true);
  }

  public void addLong(long value) {
    dacJNI.LogVector_addLong(swigCPtr, this, value);
  }

  public void addString(String value) {
    dacJNI.LogVector_addString(swigCPtr, this, value);
  }

  public void clear() {
    dacJNI.LogVector_clear(swigCPtr, this);
  }

}
