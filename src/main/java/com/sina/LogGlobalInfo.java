/*
 * Wraps a native record whose address is held in swigCPtr, and exposes its fields as getter and
 * setter pairs that pass that address and this object to a static method on dacJNI. The public
 * constructor asks dacJNI for a new native object and owns it. delete, called directly or from
 * finalize, frees an owned object at most once and then zeroes the address. String and map fields
 * come back as LogString or LogMap wrappers built with false as their ownership flag. Three nested
 * enum-like classes convert native int codes to named constants and back.
 */
package com.sina;

public class LogGlobalInfo {
    /**
     * Native address of the wrapped object; 0 means there is none, because it was never set or
     * delete has already run.
     */
    private long swigCPtr;
    /**
     * True when this wrapper must free the native object. delete clears it before the native free,
     * so the object is released at most once.
     */
    protected boolean swigCMemOwn;
  
    protected LogGlobalInfo(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
  
    /**
     * Lets other wrappers pass this object's native address into dacJNI calls; a null object maps
     * to address 0.
     */
    protected static long getCPtr(LogGlobalInfo obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
  
    /**
     * Runs when the garbage collector reclaims the wrapper, so an owned native object that was
     * never deleted explicitly is still freed.
     */
    protected void finalize() {
      delete();
    }
  
    /**
     * Synchronized so that two threads, or a thread and the finalizer, can't both see a nonzero
     * address and free it twice. A non-owning wrapper only forgets the address. After delete,
     * every getter and setter passes address 0 to dacJNI.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          dacJNI.delete_LogGlobalInfo(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  
    /**
     * Each constant pairs a name with an int code. Codes come from swigNext in declaration order,
     * so os_unknow is 0 and os_linux is 6.
     */
    static public final class os_enum {
      public final static os_enum os_unknow = new os_enum("os_unknow");
      public final static os_enum os_android = new os_enum("os_android");
      public final static os_enum os_ios = new os_enum("os_ios");
      public final static os_enum os_windows = new os_enum("os_windows");
      public final static os_enum os_winphone = new os_enum("os_winphone");
      public final static os_enum os_macos = new os_enum("os_macos");
      public final static os_enum os_linux = new os_enum("os_linux");
  
      public final int swigValue() {
        return swigValue;
      }
  
      public String toString() {
        return swigName;
      }
  
      /**
       * Fast path first: when the code is a valid index and the constant there carries that code,
       * it is returned directly (2 gives os_ios). Otherwise all constants are scanned, and a code
       * that none carries, such as -1 or 7, throws IllegalArgumentException.
       */
      public static os_enum swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
          return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
          if (swigValues[i].swigValue == swigValue)
            return swigValues[i];
        throw new IllegalArgumentException("No enum " + os_enum.class + " with value " + swigValue);
      }
  
      private os_enum(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
      }
  
      /**
       * Sets the code explicitly and makes the next auto-numbered constant continue after it; code
       * 10 would make the following one 11.
       */
      private os_enum(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
      }
  
      /**
       * Reuses another constant's code, so two names share one value; numbering resumes just after
       * that value.
       */
      private os_enum(String swigName, os_enum swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
      }
  
      private final int swigValue;
      private final String swigName;
      /**
       * Listed in code order, so for auto-numbered constants the array index equals the code,
       * which the fast path in swigToEnum relies on.
       */
      private static os_enum[] swigValues = { os_unknow, os_android, os_ios, os_windows, os_winphone, os_macos, os_linux };
      /**
       * The constants above are built while swigNext still holds its default 0. This initializer
       * runs after them and only resets the counter, so the codes 0..6 are unaffected.
       */
      private static int swigNext = 0;
    }
  
    /**
     * Same scheme as os_enum: ape_unknow 0, ape_flash 1, ape_native 2, ape_browser 3.
     */
    static public final class ape_enum {
      public final static ape_enum ape_unknow = new ape_enum("ape_unknow");
      public final static ape_enum ape_flash = new ape_enum("ape_flash");
      public final static ape_enum ape_native = new ape_enum("ape_native");
      public final static ape_enum ape_browser = new ape_enum("ape_browser");
  
      public final int swigValue() {
        return swigValue;
      }
  
      public String toString() {
        return swigName;
      }
  
      public static ape_enum swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
          return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
          if (swigValues[i].swigValue == swigValue)
            return swigValues[i];
        throw new IllegalArgumentException("No enum " + ape_enum.class + " with value " + swigValue);
      }
  
      private ape_enum(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
      }
  
      private ape_enum(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
      }
  
      private ape_enum(String swigName, ape_enum swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
      }
  
      private final int swigValue;
      private final String swigName;
      private static ape_enum[] swigValues = { ape_unknow, ape_flash, ape_native, ape_browser };
      private static int swigNext = 0;
    }
  
    /**
     * Same scheme with two codes: dv_unknow 0 and dv_phone 1.
     */
    static public final class dv_enum {
      public final static dv_enum dv_unknow = new dv_enum("dv_unknow");
      public final static dv_enum dv_phone = new dv_enum("dv_phone");
  
      public final int swigValue() {
        return swigValue;
      }
  
      public String toString() {
        return swigName;
      }
  
      public static dv_enum swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
          return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
          if (swigValues[i].swigValue == swigValue)
            return swigValues[i];
        throw new IllegalArgumentException("No enum " + dv_enum.class + " with value " + swigValue);
      }
  
      private dv_enum(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
      }
  
      private dv_enum(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
      }
  
      private dv_enum(String swigName, dv_enum swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
      }
  
      private final int swigValue;
      private final String swigName;
      private static dv_enum[] swigValues = { dv_unknow, dv_phone };
      private static int swigNext = 0;
    }
  
    /**
     * Allocates a fresh native record and takes ownership, so delete frees it.
     */
    public LogGlobalInfo() {
      this(dacJNI.new_LogGlobalInfo(), true);
    }
  
    /**
     * Passes imei's native address together with the wrapper object; a null imei sends address 0.
     */
    public void setImei(LogString imei) {
      dacJNI.LogGlobalInfo_imei_set(swigCPtr, this, LogString.getCPtr(imei), imei);
    }
  
    /**
     * Returns null when dacJNI reports address 0. Otherwise it returns a LogString built with a
     * false ownership flag, so deleting that wrapper does not free storage held by this record.
     */
    public LogString getImei() {
      long cPtr = dacJNI.LogGlobalInfo_imei_get(swigCPtr, this);
      return (cPtr == 0) ? null : new LogString(cPtr, false);
    }
  
    public void setMac(LogString mac) {
      dacJNI.LogGlobalInfo_mac_set(swigCPtr, this, LogString.getCPtr(mac), mac);
    }
  
    public LogString getMac() {
      long cPtr = dacJNI.LogGlobalInfo_mac_get(swigCPtr, this);
      return (cPtr == 0) ? null : new LogString(cPtr, false);
    }
  
    public void setUid(LogString uid) {
      dacJNI.LogGlobalInfo_uid_set(swigCPtr, this, LogString.getCPtr(uid), uid);
    }
  
    public LogString getUid() {
      long cPtr = dacJNI.LogGlobalInfo_uid_get(swigCPtr, this);
      return (cPtr == 0) ? null : new LogString(cPtr, false);
    }
  
    public void setGusr(LogString gusr) {
      dacJNI.LogGlobalInfo_gusr_set(swigCPtr, this, LogString.getCPtr(gusr), gusr);
    }
  
    public LogString getGusr() {
      long cPtr = dacJNI.LogGlobalInfo_gusr_get(swigCPtr, this);
      return (cPtr == 0) ? null : new LogString(cPtr, false);
    }
  
    public void setImsi(LogString imsi) {
      dacJNI.LogGlobalInfo_imsi_set(swigCPtr, this, LogString.getCPtr(imsi), imsi);
    }
  
    public LogString getImsi() {
      long cPtr = dacJNI.LogGlobalInfo_imsi_get(swigCPtr, this);
      return (cPtr == 0) ? null : new LogString(cPtr, false);
    }
  
    public void setAsi(LogString asi) {
      dacJNI.LogGlobalInfo_asi_set(swigCPtr, this, LogString.getCPtr(asi), asi);
    }
  
    public LogString getAsi() {
      long cPtr = dacJNI.LogGlobalInfo_asi_get(swigCPtr, this);
      return (cPtr == 0) ? null : new LogString(cPtr, false);
    }
  
    public void setDid(LogString did) {
      dacJNI.LogGlobalInfo_did_set(swigCPtr, this, LogString.getCPtr(did), did);
    }
  
    public LogString getDid() {
      long cPtr = dacJNI.LogGlobalInfo_did_get(swigCPtr, this);
      return (cPtr == 0) ? null : new LogString(cPtr, false);
    }
  
    public void setAppv(LogString appv) {
      dacJNI.LogGlobalInfo_appv_set(swigCPtr, this, LogString.getCPtr(appv), appv);
    }
  
    public LogString getAppv() {
      long cPtr = dacJNI.LogGlobalInfo_appv_get(swigCPtr, this);
      return (cPtr == 0) ? null : new LogString(cPtr, false);
    }
  
    /**
     * Map fields follow the same pattern as the string fields, using LogMap's native address.
     */
    public void setTpxi(LogMap tpxi) {
      dacJNI.LogGlobalInfo_tpxi_set(swigCPtr, this, LogMap.getCPtr(tpxi), tpxi);
    }
  
    public LogMap getTpxi() {
      long cPtr = dacJNI.LogGlobalInfo_tpxi_get(swigCPtr, this);
      return (cPtr == 0) ? null : new LogMap(cPtr, false);
    }
  
    public void setAif(LogMap aif) {
      dacJNI.LogGlobalInfo_aif_set(swigCPtr, this, LogMap.getCPtr(aif), aif);
    }
  
    public LogMap getAif() {
      long cPtr = dacJNI.LogGlobalInfo_aif_get(swigCPtr, this);
      return (cPtr == 0) ? null : new LogMap(cPtr, false);
    }
  
    /**
     * Only the int code crosses to native code; a null ape throws NullPointerException before any
     * native call.
     */
    public void setApe(ape_enum ape) {
      dacJNI.LogGlobalInfo_ape_set(swigCPtr, this, ape.swigValue());
    }
  
    /**
     * Converts the native int back through swigToEnum, which throws IllegalArgumentException if
     * the stored code is outside 0..3.
     */
    public ape_enum getApe() {
      return ape_enum.swigToEnum(dacJNI.LogGlobalInfo_ape_get(swigCPtr, this));
    }
  
    public void setDv(dv_enum dv) {
      dacJNI.LogGlobalInfo_dv_set(swigCPtr, this, dv.swigValue());
    }
  
    /**
     * Throws IllegalArgumentException if the native code is outside 0..1.
     */
    public dv_enum getDv() {
      return dv_enum.swigToEnum(dacJNI.LogGlobalInfo_dv_get(swigCPtr, this));
    }
  
    public void setApp(LogString app) {
      dacJNI.LogGlobalInfo_app_set(swigCPtr, this, LogString.getCPtr(app), app);
    }
  
    public LogString getApp() {
      long cPtr = dacJNI.LogGlobalInfo_app_get(swigCPtr, this);
      return (cPtr == 0) ? null : new LogString(cPtr, false);
    }
  
    public void setOs(os_enum os) {
      dacJNI.LogGlobalInfo_os_set(swigCPtr, this, os.swigValue());
    }
  
    /**
     * Throws IllegalArgumentException if the native code is outside 0..6.
     */
    public os_enum getOs() {
      return os_enum.swigToEnum(dacJNI.LogGlobalInfo_os_get(swigCPtr, this));
    }
  
}
