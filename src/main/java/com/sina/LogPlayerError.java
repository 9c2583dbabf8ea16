/*
 * Wraps a native player-error record and exposes its string, map and flag fields through dacJNI
 * calls keyed by swigCPtr. Its lifecycle matches the other player records: the no-argument
 * constructor owns a new native object, delete frees it once and then defers to LogPlayerCommon,
 * and finalize calls delete.
 */
package com.sina;

public class LogPlayerError extends LogPlayerCommon {
  /**
   * Native address used by every accessor below; it becomes zero after delete.
   */
  private long swigCPtr;
  
  public LogPlayerError() {
    // The true flag makes this wrapper responsible for freeing the new native object.
    this(dacJNI.new_LogPlayerError(), true);
  }
  
  protected LogPlayerError(long cPtr, boolean cMemoryOwn) {
    // The base class gets the upcast pointer, while this class keeps the original for its own
    // calls.
    super(dacJNI.LogPlayerError_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LogPlayerError obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the free, so a finalize that runs after an explicit delete
        // frees nothing further.
        swigCMemOwn = false;
        dacJNI.delete_LogPlayerError(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  protected void finalize() {
    delete();
  }
  
  public void setErrd(LogString value) {
    dacJNI.LogPlayerError_errd_set(swigCPtr, this, LogString.getCPtr(value), value);
  }
  
  public LogString getErrd() {
    long cPtr = dacJNI.LogPlayerError_errd_get(swigCPtr, this);
    // The LogString is created without ownership, so it never frees the native string; a zero
    // address yields null.
    return (cPtr == 0) ? null : new LogString(cPtr, false);
  }
  
  public void setErr(LogString value) {
    dacJNI.LogPlayerError_err_set(swigCPtr, this, LogString.getCPtr(value), value);
  }
  
  public LogString getErr() {
    long cPtr = dacJNI.LogPlayerError_err_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogString(cPtr, false);
  }
  
  public void setCnp(boolean value) {
    // The boolean goes straight to native with no wrapper conversion.
    dacJNI.LogPlayerError_cnp_set(swigCPtr, this, value);
  }
  
  public boolean getCnp() {
    return dacJNI.LogPlayerError_cnp_get(swigCPtr, this);
  }
  
  public void setPcfr(LogString value) {
    dacJNI.LogPlayerError_pcfr_set(swigCPtr, this, LogString.getCPtr(value), value);
  }
  
  public LogString getPcfr() {
    long cPtr = dacJNI.LogPlayerError_pcfr_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogString(cPtr, false);
  }
  
  public void setPurl(LogString value) {
    dacJNI.LogPlayerError_purl_set(swigCPtr, this, LogString.getCPtr(value), value);
  }
  
  public LogString getPurl() {
    long cPtr = dacJNI.LogPlayerError_purl_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogString(cPtr, false);
  }
  
  public void setVurl(LogString value) {
    dacJNI.LogPlayerError_vurl_set(swigCPtr, this, LogString.getCPtr(value), value);
  }
  
  public LogString getVurl() {
    long cPtr = dacJNI.LogPlayerError_vurl_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogString(cPtr, false);
  }
  
  public void setSctx(LogMap value) {
    dacJNI.LogPlayerError_sctx_set(swigCPtr, this, LogMap.getCPtr(value), value);
  }
  
  public LogMap getSctx() {
    long cPtr = dacJNI.LogPlayerError_sctx_get(swigCPtr, this);
    // Map getters follow the same non-owning rule as the string getters.
    return (cPtr == 0) ? null : new LogMap(cPtr, false);
  }
  
  public void setEinfo(LogMap value) {
    dacJNI.LogPlayerError_einfo_set(swigCPtr, this, LogMap.getCPtr(value), value);
  }
  
  public LogMap getEinfo() {
    long cPtr = dacJNI.LogPlayerError_einfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogMap(cPtr, false);
  }
  
  public void setEurl(LogString value) {
    dacJNI.LogPlayerError_eurl_set(swigCPtr, this, LogString.getCPtr(value), value);
  }
  
  public LogString getEurl() {
    long cPtr = dacJNI.LogPlayerError_eurl_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogString(cPtr, false);
  }
  
  public void setEurc(LogString value) {
    dacJNI.LogPlayerError_eurc_set(swigCPtr, this, LogString.getCPtr(value), value);
  }
  
  public LogString getEurc() {
    long cPtr = dacJNI.LogPlayerError_eurc_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogString(cPtr, false);
  }
  
  public String getUrl() {
    // Returns a Java String, so unlike the wrapper getters nothing needs deleting.
    return dacJNI.LogPlayerError_getUrl(swigCPtr, this);
  }
  
}
