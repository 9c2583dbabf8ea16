/*
 * Extends LogPlayerCommon with its own native address: the constructor passes the superclass an
 * address converted by dacJNI.LogPlayerSeek_SWIGUpcast and keeps the unconverted one for this
 * class's field calls. delete() frees through this class's native delete first and then chains to
 * super.delete(). Enum values cross as int codes of drgt_enum, and getUrl() returns a String
 * produced by the native side.
 */
package com.sina;

public class LogPlayerSeek extends LogPlayerCommon {
  /**
   * Subclass-typed native address, held apart from the converted one given to the superclass;
   * zeroed by delete().
   */
  private long swigCPtr;

  protected LogPlayerSeek(long cPtr, boolean cMemoryOwn) {
    super(dacJNI.LogPlayerSeek_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LogPlayerSeek obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Uses the inherited swigCMemOwn flag: it is cleared before the native delete, so it already
   * reads false when super.delete() runs afterwards.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dacJNI.delete_LogPlayerSeek(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public LogPlayerSeek() {
    this(dacJNI.new_LogPlayerSeek(), true);
  }

  public void setDrps(long mdrps) {
    dacJNI.LogPlayerSeek_drps_set(swigCPtr, this, mdrps);
  }

  public long getDrps() {
    return dacJNI.LogPlayerSeek_drps_get(swigCPtr, this);
  }

  /**
   * A null argument throws NullPointerException before any native call.
   */
  public void setDrgt(LogPlayerSeek.drgt_enum mdrgt) {
    dacJNI.LogPlayerSeek_drgt_set(swigCPtr, this, mdrgt.swigValue());
  }

  public LogPlayerSeek.drgt_enum getDrgt() {
    return LogPlayerSeek.drgt_enum.swigToEnum(dacJNI.LogPlayerSeek_drgt_get(swigCPtr, this));
  }

  public String getUrl() {
    return dacJNI.LogPlayerSeek_getUrl(swigCPtr, this);
  }

  /**
   * Two codes, drgt_unknow 0 and drgt_livesync 1, numbered in declaration order; swigToEnum
   * rejects any other int with IllegalArgumentException.
   */
  public final static class drgt_enum {
    public final static LogPlayerSeek.drgt_enum drgt_unknow = new LogPlayerSeek.drgt_enum("drgt_unknow");
    public final static LogPlayerSeek.drgt_enum drgt_livesync = new LogPlayerSeek.drgt_enum("drgt_livesync");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static LogPlayerSeek.drgt_enum swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + LogPlayerSeek.drgt_enum.class + " with value " + swigValue);
    }

    private drgt_enum(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private drgt_enum(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private drgt_enum(String swigName, LogPlayerSeek.drgt_enum swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static LogPlayerSeek.drgt_enum[] swigValues = { drgt_unknow, drgt_livesync };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
