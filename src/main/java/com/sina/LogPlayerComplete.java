/*
 * Wraps a native player-completion record so Java code can read and write its fields through
 * dacJNI, and each accessor passes the stored pointer swigCPtr along with this object. A wrapper
 * either allocates a fresh native object that it owns, or adopts an existing pointer, and the base
 * LogPlayerCommon gets an upcast view of the same pointer. delete releases the native memory at
 * most once and then lets the base class clear its own state; finalize calls it as a fallback. Two
 * nested enum-like classes map Java constants to the integer codes the native side stores.
 */
package com.sina;

public class LogPlayerComplete extends LogPlayerCommon {
  /**
   * Address of the native object as this subclass sees it; it becomes zero after delete.
   */
  private long swigCPtr;
  
  public LogPlayerComplete() {
    // Passing true marks the new native object as owned by this wrapper, so delete will free it.
    this(dacJNI.new_LogPlayerComplete(), true);
  }
  
  protected LogPlayerComplete(long cPtr, boolean cMemoryOwn) {
    // The base class receives the pointer converted to its own type, while this class keeps the
    // original for its own native calls.
    super(dacJNI.LogPlayerComplete_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LogPlayerComplete obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    // Repeated calls are harmless: the first call zeroes swigCPtr, so later calls go straight to
    // the base class.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The ownership flag is cleared before the native free, so a later delete, including one
        // from finalize, does not free the same memory again.
        swigCMemOwn = false;
        dacJNI.delete_LogPlayerComplete(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  protected void finalize() {
    delete();
  }
  
  public void setPus(LogVector value) {
    // The vector's native address and its Java wrapper are both handed to the native setter.
    dacJNI.LogPlayerComplete_pus_set(swigCPtr, this, LogVector.getCPtr(value), value);
  }
  
  public LogVector getPus() {
    long cPtr = dacJNI.LogPlayerComplete_pus_get(swigCPtr, this);
    // The returned wrapper is created with ownership false, so deleting it never frees the native
    // vector; a zero address comes back as null.
    return (cPtr == 0) ? null : new LogVector(cPtr, false);
  }
  
  public void setPuc(long value) {
    dacJNI.LogPlayerComplete_puc_set(swigCPtr, this, value);
  }
  
  public long getPuc() {
    return dacJNI.LogPlayerComplete_puc_get(swigCPtr, this);
  }
  
  public void setBfms(LogVector value) {
    dacJNI.LogPlayerComplete_bfms_set(swigCPtr, this, LogVector.getCPtr(value), value);
  }
  
  public LogVector getBfms() {
    long cPtr = dacJNI.LogPlayerComplete_bfms_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogVector(cPtr, false);
  }
  
  public void setBfc(long value) {
    dacJNI.LogPlayerComplete_bfc_set(swigCPtr, this, value);
  }
  
  public long getBfc() {
    return dacJNI.LogPlayerComplete_bfc_get(swigCPtr, this);
  }
  
  public void setDbfms(LogVector value) {
    dacJNI.LogPlayerComplete_dbfms_set(swigCPtr, this, LogVector.getCPtr(value), value);
  }
  
  public LogVector getDbfms() {
    long cPtr = dacJNI.LogPlayerComplete_dbfms_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogVector(cPtr, false);
  }
  
  public void setDbfc(long value) {
    dacJNI.LogPlayerComplete_dbfc_set(swigCPtr, this, value);
  }
  
  public long getDbfc() {
    return dacJNI.LogPlayerComplete_dbfc_get(swigCPtr, this);
  }
  
  public void setSbfms(LogVector value) {
    dacJNI.LogPlayerComplete_sbfms_set(swigCPtr, this, LogVector.getCPtr(value), value);
  }
  
  public LogVector getSbfms() {
    long cPtr = dacJNI.LogPlayerComplete_sbfms_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogVector(cPtr, false);
  }
  
  public void setSbfc(long value) {
    dacJNI.LogPlayerComplete_sbfc_set(swigCPtr, this, value);
  }
  
  public long getSbfc() {
    return dacJNI.LogPlayerComplete_sbfc_get(swigCPtr, this);
  }
  
  public void setPds(LogVector value) {
    dacJNI.LogPlayerComplete_pds_set(swigCPtr, this, LogVector.getCPtr(value), value);
  }
  
  public LogVector getPds() {
    long cPtr = dacJNI.LogPlayerComplete_pds_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogVector(cPtr, false);
  }
  
  public void setCdns(LogVector value) {
    dacJNI.LogPlayerComplete_cdns_set(swigCPtr, this, LogVector.getCPtr(value), value);
  }
  
  public LogVector getCdns() {
    long cPtr = dacJNI.LogPlayerComplete_cdns_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogVector(cPtr, false);
  }
  
  public void setPctx(LogMap value) {
    dacJNI.LogPlayerComplete_pctx_set(swigCPtr, this, LogMap.getCPtr(value), value);
  }
  
  public LogMap getPctx() {
    long cPtr = dacJNI.LogPlayerComplete_pctx_get(swigCPtr, this);
    // Maps follow the same rule as the vector getters: the returned LogMap does not own or free
    // the native map.
    return (cPtr == 0) ? null : new LogMap(cPtr, false);
  }
  
  public void setSctx(LogMap value) {
    dacJNI.LogPlayerComplete_sctx_set(swigCPtr, this, LogMap.getCPtr(value), value);
  }
  
  public LogMap getSctx() {
    long cPtr = dacJNI.LogPlayerComplete_sctx_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogMap(cPtr, false);
  }
  
  public void setEvts(LogMap value) {
    dacJNI.LogPlayerComplete_evts_set(swigCPtr, this, LogMap.getCPtr(value), value);
  }
  
  public LogMap getEvts() {
    long cPtr = dacJNI.LogPlayerComplete_evts_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogMap(cPtr, false);
  }
  
  public void setEndt(endt_enum value) {
    // Only the integer code crosses to native, so a null value throws NullPointerException here.
    dacJNI.LogPlayerComplete_endt_set(swigCPtr, this, value.swigValue());
  }
  
  public endt_enum getEndt() {
    // Turns the native integer back into one of the three endt_enum constants, or throws
    // IllegalArgumentException if none matches.
    return endt_enum.swigToEnum(dacJNI.LogPlayerComplete_endt_get(swigCPtr, this));
  }
  
  public void setFrps(frps_enum value) {
    dacJNI.LogPlayerComplete_frps_set(swigCPtr, this, value.swigValue());
  }
  
  public frps_enum getFrps() {
    // Decodes the same way for frps_enum; any code outside 0 through 6 raises
    // IllegalArgumentException.
    return frps_enum.swigToEnum(dacJNI.LogPlayerComplete_frps_get(swigCPtr, this));
  }
  
  public void setPsrc(LogString value) {
    dacJNI.LogPlayerComplete_psrc_set(swigCPtr, this, LogString.getCPtr(value), value);
  }
  
  public LogString getPsrc() {
    long cPtr = dacJNI.LogPlayerComplete_psrc_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogString(cPtr, false);
  }
  
  public String getUrl() {
    // Returns a plain Java String rather than a wrapper, so nothing has to be deleted afterwards.
    return dacJNI.LogPlayerComplete_getUrl(swigCPtr, this);
  }
  
  /**
   * Class-based enum whose constants each carry an integer code and a name; the codes come from
   * swigNext, so endt_unknow is 0, endt_playfinish 1 and endt_byclose 2.
   */
  public final static class endt_enum {
    public final static endt_enum endt_unknow = new endt_enum("endt_unknow");
    public final static endt_enum endt_playfinish = new endt_enum("endt_playfinish");
    public final static endt_enum endt_byclose = new endt_enum("endt_byclose");
    
    public final int swigValue() {
      return swigValue;
    }
    
    public String toString() {
      return swigName;
    }
    
    public static endt_enum swigToEnum(int swigValue) {
      // Fast path: when a code matches its array position, as every code here does, it indexes
      // straight into swigValues; for example, 2 returns endt_byclose.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // The linear scan handles constants whose code differs from their position; a code such as 5
      // fails both checks and reaches the exception.
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + endt_enum.class + " with value " + swigValue);
    }
    
    private endt_enum(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }
    
    private endt_enum(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // An explicit code also moves the counter, so a following name-only constant continues from
      // it.
      swigNext = swigValue+1;
    }
    
    private endt_enum(String swigName, endt_enum swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }
    
    /**
     * Declared after the constants so that, with static fields initialized in textual order, the
     * array holds built objects rather than nulls.
     */
    private static endt_enum[] swigValues = { endt_unknow, endt_playfinish, endt_byclose };
    /**
     * This initializer runs after the three constants have counted the default 0 up to 3, so it
     * resets the counter to 0 without changing their codes.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }
  
  /**
   * Same pattern as endt_enum, with seven constants numbered 0 (frps_unknow) through 6
   * (frps_playbegin).
   */
  public final static class frps_enum {
    public final static frps_enum frps_unknow = new frps_enum("frps_unknow");
    public final static frps_enum frps_play = new frps_enum("frps_play");
    public final static frps_enum frps_pause = new frps_enum("frps_pause");
    public final static frps_enum frps_buffering = new frps_enum("frps_buffering");
    public final static frps_enum frps_dragbuf = new frps_enum("frps_dragbuf");
    public final static frps_enum frps_switchbuf = new frps_enum("frps_switchbuf");
    public final static frps_enum frps_playbegin = new frps_enum("frps_playbegin");
    
    public final int swigValue() {
      return swigValue;
    }
    
    public String toString() {
      return swigName;
    }
    
    public static frps_enum swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + frps_enum.class + " with value " + swigValue);
    }
    
    private frps_enum(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }
    
    private frps_enum(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    
    private frps_enum(String swigName, frps_enum swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }
    
    /**
     * Listing the constants in declaration order keeps each code equal to its index, so swigToEnum
     * takes the fast path; for example, 3 gives frps_buffering.
     */
    private static frps_enum[] swigValues = { frps_unknow, frps_play, frps_pause, frps_buffering, frps_dragbuf, frps_switchbuf, frps_playbegin };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }
  
}
