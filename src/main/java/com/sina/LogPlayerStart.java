/*
 * Extends LogPlayerCommon with only construction, release and getUrl(); it keeps its own native
 * address beside the converted one given to the superclass, and delete() frees through this
 * class's call before chaining to super.delete().
 */
package com.sina;

public class LogPlayerStart extends LogPlayerCommon {
  private long swigCPtr;

  protected LogPlayerStart(long cPtr, boolean cMemoryOwn) {
    super(dacJNI.LogPlayerStart_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LogPlayerStart obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dacJNI.delete_LogPlayerStart(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public LogPlayerStart() {
    this(dacJNI.new_LogPlayerStart(), true);
  }

  public String getUrl() {
    return dacJNI.LogPlayerStart_getUrl(swigCPtr, this);
  }

}
