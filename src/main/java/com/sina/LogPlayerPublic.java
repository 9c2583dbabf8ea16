/*
 * Wraps a native record through the static methods of dacJNI: each instance carries the native
 * address in swigCPtr, and every getter and setter passes that address plus the wrapper itself to
 * the matching native call, so no field value is kept on the Java side. The public constructor
 * allocates a native object and marks it owned, and delete() or finalization releases it and then
 * zeroes the address. String-like fields travel as LogString wrappers. Enum fields travel as the
 * int codes of the four nested constant classes, which convert both ways with swigValue() and
 * swigToEnum().
 */
package com.sina;

public class LogPlayerPublic {
  /**
   * Native address of the wrapped object; 0 once delete() has run, and every later native call
   * then receives 0.
   */
  private long swigCPtr;
  /**
   * True when this wrapper must free the native object in delete(); protected so subclass code can
   * read and clear it.
   */
  protected boolean swigCMemOwn;

  /**
   * Adopts an existing native address; cMemoryOwn decides whether delete() will call the native
   * delete, so wrappers around objects owned elsewhere pass false.
   */
  protected LogPlayerPublic(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps an argument for native calls; a null wrapper becomes address 0, which is what the
   * setters below send when given null.
   */
  protected static long getCPtr(LogPlayerPublic obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Gives an owned native object a release path when the wrapper is finalized without an explicit
   * delete().
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both free the object; the owner flag is cleared before the
   * native delete and the address zeroed after, so a second call (for example finalize after an
   * explicit delete) finds swigCPtr 0 and does nothing. A non-owning wrapper only forgets its
   * address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dacJNI.delete_LogPlayerPublic(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a fresh native object and takes ownership of it.
   */
  public LogPlayerPublic() {
    this(dacJNI.new_LogPlayerPublic(), true);
  }

  /**
   * Sends the other wrapper's address, or 0 when plpp is null, together with the Java reference
   * itself.
   */
  public void set_public_object(LogPlayerPublic plpp) {
    dacJNI.LogPlayerPublic_set_public_object(swigCPtr, this, LogPlayerPublic.getCPtr(plpp), plpp);
  }

  /**
   * Sends the LogString's address, or 0 for null; the argument's own ownership flag is not touched
   * by this call.
   */
  public void setSid(LogString msid) {
    dacJNI.LogPlayerPublic_sid_set(swigCPtr, this, LogString.getCPtr(msid), msid);
  }

  /**
   * Returns null when the native side reports address 0; otherwise the wrapper is built with
   * ownership false, so deleting or finalizing it never calls the native LogString delete.
   */
  public LogString getSid() {
    long cPtr = dacJNI.LogPlayerPublic_sid_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogString(cPtr, false);
  }

  public void setTs(long mts) {
    dacJNI.LogPlayerPublic_ts_set(swigCPtr, this, mts);
  }

  public long getTs() {
    return dacJNI.LogPlayerPublic_ts_get(swigCPtr, this);
  }

  /**
   * Sends the constant's int code; a null argument throws NullPointerException before the native
   * call is made.
   */
  public void setLt(LogPlayerPublic.lt_enum mlt) {
    dacJNI.LogPlayerPublic_lt_set(swigCPtr, this, mlt.swigValue());
  }

  /**
   * Decodes the stored int through swigToEnum, which throws IllegalArgumentException if the native
   * value matches no constant.
   */
  public LogPlayerPublic.lt_enum getLt() {
    return LogPlayerPublic.lt_enum.swigToEnum(dacJNI.LogPlayerPublic_lt_get(swigCPtr, this));
  }

  public void setVtl(LogString mvtl) {
    dacJNI.LogPlayerPublic_vtl_set(swigCPtr, this, LogString.getCPtr(mvtl), mvtl);
  }

  public LogString getVtl() {
    long cPtr = dacJNI.LogPlayerPublic_vtl_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogString(cPtr, false);
  }

  public void setVpid(LogString mvpid) {
    dacJNI.LogPlayerPublic_vpid_set(swigCPtr, this, LogString.getCPtr(mvpid), mvpid);
  }

  public LogString getVpid() {
    long cPtr = dacJNI.LogPlayerPublic_vpid_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogString(cPtr, false);
  }

  public void setSts_begin(long msts_begin) {
    dacJNI.LogPlayerPublic_sts_begin_set(swigCPtr, this, msts_begin);
  }

  public long getSts_begin() {
    return dacJNI.LogPlayerPublic_sts_begin_get(swigCPtr, this);
  }

  /**
   * Unlike the other numeric fields, this one travels as a double.
   */
  public void setSts(double msts) {
    dacJNI.LogPlayerPublic_sts_set(swigCPtr, this, msts);
  }

  public double getSts() {
    return dacJNI.LogPlayerPublic_sts_get(swigCPtr, this);
  }

  public void setVd(long mvd) {
    dacJNI.LogPlayerPublic_vd_set(swigCPtr, this, mvd);
  }

  public long getVd() {
    return dacJNI.LogPlayerPublic_vd_get(swigCPtr, this);
  }

  public void setVot(LogPlayerPublic.vot_enum mvot) {
    dacJNI.LogPlayerPublic_vot_set(swigCPtr, this, mvot.swigValue());
  }

  public LogPlayerPublic.vot_enum getVot() {
    return LogPlayerPublic.vot_enum.swigToEnum(dacJNI.LogPlayerPublic_vot_get(swigCPtr, this));
  }

  public void setLov(LogPlayerPublic.lov_enum mlov) {
    dacJNI.LogPlayerPublic_lov_set(swigCPtr, this, mlov.swigValue());
  }

  public LogPlayerPublic.lov_enum getLov() {
    return LogPlayerPublic.lov_enum.swigToEnum(dacJNI.LogPlayerPublic_lov_get(swigCPtr, this));
  }

  public void setKbps(long mkbps) {
    dacJNI.LogPlayerPublic_kbps_set(swigCPtr, this, mkbps);
  }

  public long getKbps() {
    return dacJNI.LogPlayerPublic_kbps_get(swigCPtr, this);
  }

  public void setFcid(LogString mfcid) {
    dacJNI.LogPlayerPublic_fcid_set(swigCPtr, this, LogString.getCPtr(mfcid), mfcid);
  }

  public LogString getFcid() {
    long cPtr = dacJNI.LogPlayerPublic_fcid_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LogString(cPtr, false);
  }

  public void setVht(long mvht) {
    dacJNI.LogPlayerPublic_vht_set(swigCPtr, this, mvht);
  }

  public long getVht() {
    return dacJNI.LogPlayerPublic_vht_get(swigCPtr, this);
  }

  public void setVwd(long mvwd) {
    dacJNI.LogPlayerPublic_vwd_set(swigCPtr, this, mvwd);
  }

  public long getVwd() {
    return dacJNI.LogPlayerPublic_vwd_get(swigCPtr, this);
  }

  public void setAtq(long matq) {
    dacJNI.LogPlayerPublic_atq_set(swigCPtr, this, matq);
  }

  public long getAtq() {
    return dacJNI.LogPlayerPublic_atq_get(swigCPtr, this);
  }

  public void setPpos(long mppos) {
    dacJNI.LogPlayerPublic_ppos_set(swigCPtr, this, mppos);
  }

  public long getPpos() {
    return dacJNI.LogPlayerPublic_ppos_get(swigCPtr, this);
  }

  public void setSno(long msno) {
    dacJNI.LogPlayerPublic_sno_set(swigCPtr, this, msno);
  }

  public long getSno() {
    return dacJNI.LogPlayerPublic_sno_get(swigCPtr, this);
  }

  public void setCont(boolean mcont) {
    dacJNI.LogPlayerPublic_cont_set(swigCPtr, this, mcont);
  }

  public boolean getCont() {
    return dacJNI.LogPlayerPublic_cont_get(swigCPtr, this);
  }

  public void setVqual(LogPlayerPublic.vqual_enum mvqual) {
    dacJNI.LogPlayerPublic_vqual_set(swigCPtr, this, mvqual.swigValue());
  }

  public LogPlayerPublic.vqual_enum getVqual() {
    return LogPlayerPublic.vqual_enum.swigToEnum(dacJNI.LogPlayerPublic_vqual_get(swigCPtr, this));
  }

  /**
   * Constant class with a name and an int code per constant; the codes are what setLt sends and
   * what getLt decodes.
   */
  public final static class lt_enum {
    /**
     * Constants built with the one-argument constructor take consecutive codes from swigNext:
     * lt_unknow 0, lt_realtime 1, lt_premade 2.
     */
    public final static LogPlayerPublic.lt_enum lt_unknow = new LogPlayerPublic.lt_enum("lt_unknow");
    public final static LogPlayerPublic.lt_enum lt_realtime = new LogPlayerPublic.lt_enum("lt_realtime");
    public final static LogPlayerPublic.lt_enum lt_premade = new LogPlayerPublic.lt_enum("lt_premade");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Fast path indexes swigValues directly when the code equals its position, e.g. 1 returns
     * swigValues[1], lt_realtime; otherwise it scans every entry so explicitly numbered constants
     * still resolve. A code such as 5 or -1 fails both steps and throws IllegalArgumentException.
     */
    public static LogPlayerPublic.lt_enum swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + LogPlayerPublic.lt_enum.class + " with value " + swigValue);
    }

    private lt_enum(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Fixes an explicit code and moves swigNext past it, so a following one-argument constant
     * continues from that code plus 1.
     */
    private lt_enum(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Copies another constant's code, so two constants share one int, and restarts numbering just
     * after it.
     */
    private lt_enum(String swigName, LogPlayerPublic.lt_enum swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Lists the constants in code order, which is what lets the fast index path in swigToEnum hit.
     */
    private static LogPlayerPublic.lt_enum[] swigValues = { lt_unknow, lt_realtime, lt_premade };
    /**
     * This = 0 initializer runs after the constants above are built, so it does not disturb their
     * codes; they were counted up from the field's default 0.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Same scheme as lt_enum with two codes, vot_unknow 0 and vot_endedlive 1, exchanged by setVot
   * and getVot.
   */
  public final static class vot_enum {
    public final static LogPlayerPublic.vot_enum vot_unknow = new LogPlayerPublic.vot_enum("vot_unknow");
    public final static LogPlayerPublic.vot_enum vot_endedlive = new LogPlayerPublic.vot_enum("vot_endedlive");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Any code other than 0 or 1 misses both the index path and the scan and throws
     * IllegalArgumentException.
     */
    public static LogPlayerPublic.vot_enum swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + LogPlayerPublic.vot_enum.class + " with value " + swigValue);
    }

    private vot_enum(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private vot_enum(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private vot_enum(String swigName, LogPlayerPublic.vot_enum swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static LogPlayerPublic.vot_enum[] swigValues = { vot_unknow, vot_endedlive };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Same scheme with lov_unknow 0, lov_live 1 and lov_vod 2, used by setLov and getLov.
   */
  public final static class lov_enum {
    public final static LogPlayerPublic.lov_enum lov_unknow = new LogPlayerPublic.lov_enum("lov_unknow");
    public final static LogPlayerPublic.lov_enum lov_live = new LogPlayerPublic.lov_enum("lov_live");
    public final static LogPlayerPublic.lov_enum lov_vod = new LogPlayerPublic.lov_enum("lov_vod");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static LogPlayerPublic.lov_enum swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + LogPlayerPublic.lov_enum.class + " with value " + swigValue);
    }

    private lov_enum(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private lov_enum(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private lov_enum(String swigName, LogPlayerPublic.lov_enum swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static LogPlayerPublic.lov_enum[] swigValues = { lov_unknow, lov_live, lov_vod };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Same scheme with seven codes, vqual_unknow 0 through vqual_ad 6, used by setVqual and
   * getVqual.
   */
  public final static class vqual_enum {
    public final static LogPlayerPublic.vqual_enum vqual_unknow = new LogPlayerPublic.vqual_enum("vqual_unknow");
    public final static LogPlayerPublic.vqual_enum vqual_cif = new LogPlayerPublic.vqual_enum("vqual_cif");
    public final static LogPlayerPublic.vqual_enum vqual_sd = new LogPlayerPublic.vqual_enum("vqual_sd");
    public final static LogPlayerPublic.vqual_enum vqual_hd = new LogPlayerPublic.vqual_enum("vqual_hd");
    public final static LogPlayerPublic.vqual_enum vqual_xhd = new LogPlayerPublic.vqual_enum("vqual_xhd");
    public final static LogPlayerPublic.vqual_enum vqual_raw = new LogPlayerPublic.vqual_enum("vqual_raw");
    public final static LogPlayerPublic.vqual_enum vqual_ad = new LogPlayerPublic.vqual_enum("vqual_ad");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Codes 0 to 6 hit the fast index path; 7 fails the length check, matches nothing in the scan
     * and throws.
     */
    public static LogPlayerPublic.vqual_enum swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + LogPlayerPublic.vqual_enum.class + " with value " + swigValue);
    }

    private vqual_enum(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private vqual_enum(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private vqual_enum(String swigName, LogPlayerPublic.vqual_enum swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static LogPlayerPublic.vqual_enum[] swigValues = { vqual_unknow, vqual_cif, vqual_sd, vqual_hd, vqual_xhd, vqual_raw, vqual_ad };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
