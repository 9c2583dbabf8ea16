/*
 * Wraps a native online-status record with one numeric field, shno, which is read and written
 * through dacJNI using swigCPtr; ownership, delete and finalize follow the same once-only release
 * as the other player records.
 */
package com.sina;

public class LogPlayerOnlineStatus extends LogPlayerCommon {
  private long swigCPtr;
  
  public LogPlayerOnlineStatus() {
    this(dacJNI.new_LogPlayerOnlineStatus(), true);
  }
  
  protected LogPlayerOnlineStatus(long cPtr, boolean cMemoryOwn) {
    super(dacJNI.LogPlayerOnlineStatus_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LogPlayerOnlineStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dacJNI.delete_LogPlayerOnlineStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  protected void finalize() {
    delete();
  }
  
  public void setShno(long value) {
    // The long is passed straight to native, with no wrapper and no range check on the Java side.
    dacJNI.LogPlayerOnlineStatus_shno_set(swigCPtr, this, value);
  }
  
  public long getShno() {
    return dacJNI.LogPlayerOnlineStatus_shno_get(swigCPtr, this);
  }
  
  public String getUrl() {
    return dacJNI.LogPlayerOnlineStatus_getUrl(swigCPtr, this);
  }
  
}
