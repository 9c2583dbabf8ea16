/*
 * Extends LogPlayerCommon with four native fields read and written through dacJNI, plus getUrl(),
 * which returns a String built on the native side. The constructor hands the superclass an address
 * converted by LogPlayerVideoCaton_SWIGUpcast and keeps the unconverted one for its own calls.
 * delete() frees through this class's native delete, then chains to super.delete(). Enum values
 * cross as the int codes of bfe_enum.
 */
package com.sina;

public class LogPlayerVideoCaton extends LogPlayerCommon {
  /**
   * Subclass-typed native address used by every accessor here; 0 after delete(), distinct from the
   * superclass's converted address.
   */
  private long swigCPtr;

  protected LogPlayerVideoCaton(long cPtr, boolean cMemoryOwn) {
    super(dacJNI.LogPlayerVideoCaton_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LogPlayerVideoCaton obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the inherited swigCMemOwn before the native delete, so the flag is already false when
   * super.delete() runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dacJNI.delete_LogPlayerVideoCaton(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public LogPlayerVideoCaton() {
    this(dacJNI.new_LogPlayerVideoCaton(), true);
  }

  /**
   * A null argument throws NullPointerException before the native call.
   */
  public void setBfe(LogPlayerVideoCaton.bfe_enum mbfe) {
    dacJNI.LogPlayerVideoCaton_bfe_set(swigCPtr, this, mbfe.swigValue());
  }

  public LogPlayerVideoCaton.bfe_enum getBfe() {
    return LogPlayerVideoCaton.bfe_enum.swigToEnum(dacJNI.LogPlayerVideoCaton_bfe_get(swigCPtr, this));
  }

  public void setBfms(long mbfms) {
    dacJNI.LogPlayerVideoCaton_bfms_set(swigCPtr, this, mbfms);
  }

  public long getBfms() {
    return dacJNI.LogPlayerVideoCaton_bfms_get(swigCPtr, this);
  }

  public void setDwb(long mdwb) {
    dacJNI.LogPlayerVideoCaton_dwb_set(swigCPtr, this, mdwb);
  }

  public long getDwb() {
    return dacJNI.LogPlayerVideoCaton_dwb_get(swigCPtr, this);
  }

  public void setBydrag(boolean mbydrag) {
    dacJNI.LogPlayerVideoCaton_bydrag_set(swigCPtr, this, mbydrag);
  }

  public boolean getBydrag() {
    return dacJNI.LogPlayerVideoCaton_bydrag_get(swigCPtr, this);
  }

  public String getUrl() {
    return dacJNI.LogPlayerVideoCaton_getUrl(swigCPtr, this);
  }

  /**
   * Two codes, bfe_begin 0 and bfe_end 1, numbered in declaration order; getBfe throws
   * IllegalArgumentException if the native side holds any other int.
   */
  public final static class bfe_enum {
    public final static LogPlayerVideoCaton.bfe_enum bfe_begin = new LogPlayerVideoCaton.bfe_enum("bfe_begin");
    public final static LogPlayerVideoCaton.bfe_enum bfe_end = new LogPlayerVideoCaton.bfe_enum("bfe_end");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static LogPlayerVideoCaton.bfe_enum swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + LogPlayerVideoCaton.bfe_enum.class + " with value " + swigValue);
    }

    private bfe_enum(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private bfe_enum(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private bfe_enum(String swigName, LogPlayerVideoCaton.bfe_enum swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static LogPlayerVideoCaton.bfe_enum[] swigValues = { bfe_begin, bfe_end };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
