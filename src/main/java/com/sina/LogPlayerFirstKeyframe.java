/*
 * Wraps a native first-keyframe record that adds no fields over LogPlayerCommon; it only manages
 * the native pointer's lifetime and asks the native side for a URL string through getUrl.
 */
package com.sina;

public class LogPlayerFirstKeyframe extends LogPlayerCommon {
  private long swigCPtr;
  
  public LogPlayerFirstKeyframe() {
    this(dacJNI.new_LogPlayerFirstKeyframe(), true);
  }
  
  protected LogPlayerFirstKeyframe(long cPtr, boolean cMemoryOwn) {
    super(dacJNI.LogPlayerFirstKeyframe_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LogPlayerFirstKeyframe obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared first so that a later delete or finalize skips the free.
        swigCMemOwn = false;
        dacJNI.delete_LogPlayerFirstKeyframe(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  protected void finalize() {
    delete();
  }
  
  public String getUrl() {
    return dacJNI.LogPlayerFirstKeyframe_getUrl(swigCPtr, this);
  }
  
}
