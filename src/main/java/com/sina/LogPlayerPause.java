/*
 * Wraps a native pause record that holds a numeric psms value and a pse_enum code, both reached
 * through dacJNI with swigCPtr. Its lifetime follows the other player records: owned when built by
 * the public constructor, freed once by delete, and then cleaned up in LogPlayerCommon. The nested
 * pse_enum translates between its two constants and the native integer codes.
 */
package com.sina;

public class LogPlayerPause extends LogPlayerCommon {
  private long swigCPtr;
  
  public LogPlayerPause() {
    this(dacJNI.new_LogPlayerPause(), true);
  }
  
  protected LogPlayerPause(long cPtr, boolean cMemoryOwn) {
    super(dacJNI.LogPlayerPause_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LogPlayerPause obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dacJNI.delete_LogPlayerPause(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  protected void finalize() {
    delete();
  }
  
  public void setPsms(long value) {
    dacJNI.LogPlayerPause_psms_set(swigCPtr, this, value);
  }
  
  public long getPsms() {
    return dacJNI.LogPlayerPause_psms_get(swigCPtr, this);
  }
  
  public void setPse(pse_enum value) {
    // A null value throws NullPointerException, because only its integer code is sent.
    dacJNI.LogPlayerPause_pse_set(swigCPtr, this, value.swigValue());
  }
  
  public pse_enum getPse() {
    // Code 0 gives pse_start and 1 gives pse_stop; any other code throws IllegalArgumentException.
    return pse_enum.swigToEnum(dacJNI.LogPlayerPause_pse_get(swigCPtr, this));
  }
  
  public String getUrl() {
    return dacJNI.LogPlayerPause_getUrl(swigCPtr, this);
  }
  
  /**
   * The name-only constructors number the constants from 0 in declaration order.
   */
  public final static class pse_enum {
    public final static pse_enum pse_start = new pse_enum("pse_start");
    public final static pse_enum pse_stop = new pse_enum("pse_stop");
    
    public final int swigValue() {
      return swigValue;
    }
    
    public String toString() {
      return swigName;
    }
    
    public static pse_enum swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      // Reached only when no constant carries the code, for example -1.
      throw new IllegalArgumentException("No enum " + pse_enum.class + " with value " + swigValue);
    }
    
    private pse_enum(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }
    
    private pse_enum(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    
    private pse_enum(String swigName, pse_enum swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }
    
    private static pse_enum[] swigValues = { pse_start, pse_stop };
    /**
     * This initializer runs after the two constants have counted the counter up to 2, so it resets
     * it to 0 without altering their codes.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }
  
}
