/*
 * Middle layer between LogPlayerChangeBitrate and LogPlayerPublic that keeps its own native
 * address and creates an owned native object from a long info value.
 */
package com.sina;

public class LogPlayerCommon extends LogPlayerPublic {
    private long swigCPtr;
  
    /**
     * Upcasts the address for LogPlayerPublic, which shares the swigCMemOwn flag that delete
     * clears before freeing.
     */
    protected LogPlayerCommon(long cPtr, boolean cMemoryOwn) {
      super(dacJNI.LogPlayerCommon_SWIGUpcast(cPtr), cMemoryOwn);
      swigCPtr = cPtr;
    }
  
    protected static long getCPtr(LogPlayerCommon obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
  
    protected void finalize() {
      delete();
    }
  
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          dacJNI.delete_LogPlayerCommon(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }
  
    public LogPlayerCommon(long info) {
      this(dacJNI.new_LogPlayerCommon(info), true);
    }
  
}
