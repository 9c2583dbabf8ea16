/*
 * Extends LogPlayerCommon with nvqual and nkbps accessors and a getUrl call, each forwarded to
 * dacJNI with this class's own native address.
 */
package com.sina;

public class LogPlayerChangeBitrate extends LogPlayerCommon {
    /**
     * Kept as this class's own pointer type. The constructor hands the upcast address to
     * LogPlayerCommon, and that address may differ, so each level calls dacJNI with its own
     * address.
     */
    private long swigCPtr;
  
    protected LogPlayerChangeBitrate(long cPtr, boolean cMemoryOwn) {
      super(dacJNI.LogPlayerChangeBitrate_SWIGUpcast(cPtr), cMemoryOwn);
      swigCPtr = cPtr;
    }
  
    protected static long getCPtr(LogPlayerChangeBitrate obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
  
    protected void finalize() {
      delete();
    }
  
    /**
     * Frees the object through this class's native delete while it is owned, clearing swigCMemOwn
     * first. The super.delete calls up the chain then see it false and only zero their addresses.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          dacJNI.delete_LogPlayerChangeBitrate(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }
  
    public LogPlayerChangeBitrate() {
      this(dacJNI.new_LogPlayerChangeBitrate(), true);
    }
  
    public void setNvqual(LogPlayerPublic.vqual_enum nvqual) {
      dacJNI.LogPlayerChangeBitrate_nvqual_set(swigCPtr, this, nvqual.swigValue());
    }
  
    /**
     * Throws IllegalArgumentException if the native code matches no vqual_enum constant.
     */
    public LogPlayerPublic.vqual_enum getNvqual() {
      return LogPlayerPublic.vqual_enum.swigToEnum(dacJNI.LogPlayerChangeBitrate_nvqual_get(swigCPtr, this));
    }
  
    public void setNkbps(long nkbps) {
      dacJNI.LogPlayerChangeBitrate_nkbps_set(swigCPtr, this, nkbps);
    }
  
    public long getNkbps() {
      return dacJNI.LogPlayerChangeBitrate_nkbps_get(swigCPtr, this);
    }
  
    public String getUrl() {
      return dacJNI.LogPlayerChangeBitrate_getUrl(swigCPtr, this);
    }
  
}
