/*
 * Forwards player actions and playback events to a native object through dacJNI. Each instance
 * method passes the address in swigCPtr plus this wrapper, while the static methods pass no
 * instance at all. The no-argument constructor creates and owns the native object, and delete
 * frees it once and zeroes the address, with finalize calling delete as a fallback.
 */
package com.sina;

public class LogMediaPlayer {
    private long swigCPtr;
    protected boolean swigCMemOwn;
  
    protected LogMediaPlayer(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
  
    protected static long getCPtr(LogMediaPlayer obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
  
    protected void finalize() {
      delete();
    }
  
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          dacJNI.delete_LogMediaPlayer(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  
    public LogMediaPlayer() {
      this(dacJNI.new_LogMediaPlayer(), true);
    }
  
    /**
     * Only the int code of vqual reaches native code; a null vqual throws NullPointerException.
     */
    public void setDataSource(String url, LogPlayerPublic.vqual_enum vqual) {
      dacJNI.LogMediaPlayer_setDataSource(swigCPtr, this, url, vqual.swigValue());
    }
  
    /**
     * Passes lpp's native address, or 0 when lpp is null.
     */
    public void setLogPlayerPublic(LogPlayerPublic lpp) {
      dacJNI.LogMediaPlayer_setLogPlayerPublic(swigCPtr, this, LogPlayerPublic.getCPtr(lpp), lpp);
    }
  
    public void prepareAsync() {
      dacJNI.LogMediaPlayer_prepareAsync(swigCPtr, this);
    }
  
    public void play() {
      dacJNI.LogMediaPlayer_play(swigCPtr, this);
    }
  
    public void pause() {
      dacJNI.LogMediaPlayer_pause(swigCPtr, this);
    }
  
    public void seek(long position) {
      dacJNI.LogMediaPlayer_seek(swigCPtr, this, position);
    }
  
    /**
     * pm travels as its native address plus the wrapper object; a null pm gives address 0.
     */
    public void stop(LogMap pm) {
      dacJNI.LogMediaPlayer_stop(swigCPtr, this, LogMap.getCPtr(pm), pm);
    }
  
    public void reset() {
      dacJNI.LogMediaPlayer_reset(swigCPtr, this);
    }
  
    /**
     * Forwards to native code but leaves swigCPtr and the ownership flag untouched; freeing the
     * wrapped object is still done only by delete.
     */
    public void release() {
      dacJNI.LogMediaPlayer_release(swigCPtr, this);
    }
  
    public void onPrepared() {
      dacJNI.LogMediaPlayer_onPrepared(swigCPtr, this);
    }
  
    public void onPlayComplete(LogMap pm) {
      dacJNI.LogMediaPlayer_onPlayComplete(swigCPtr, this, LogMap.getCPtr(pm), pm);
    }
  
    public void onSeekComplete() {
      dacJNI.LogMediaPlayer_onSeekComplete(swigCPtr, this);
    }
  
    public void onError(String codeExt, String codeDetail, LogMap pm) {
      dacJNI.LogMediaPlayer_onError(swigCPtr, this, codeExt, codeDetail, LogMap.getCPtr(pm), pm);
    }
  
    public void onBufferBegin() {
      dacJNI.LogMediaPlayer_onBufferBegin(swigCPtr, this);
    }
  
    public void onBufferEnd() {
      dacJNI.LogMediaPlayer_onBufferEnd(swigCPtr, this);
    }
  
    public void onPlayPostion(long pos) {
      dacJNI.LogMediaPlayer_onPlayPostion(swigCPtr, this, pos);
    }
  
    public void updatepPrameter(String key, String value) {
      dacJNI.LogMediaPlayer_updatepPrameter(swigCPtr, this, key, value);
    }
  
    /**
     * Static, so no player address is passed, only the code, the message and pm's native address.
     */
    public static void ReportErrorEx(String code, String msg, LogMap pm) {
      dacJNI.LogMediaPlayer_ReportErrorEx(code, msg, LogMap.getCPtr(pm), pm);
    }
  
    public static void setOnlineTimeInterval(long interval) {
      dacJNI.LogMediaPlayer_setOnlineTimeInterval(interval);
    }
  
    public static void setCurNetType(boolean isWifi) {
      dacJNI.LogMediaPlayer_setCurNetType(isWifi);
    }
  
    /**
     * Takes no arguments and no instance; the Java side keeps no record of whether reporting has
     * started.
     */
    public static void startOnlineStatusReport() {
      dacJNI.LogMediaPlayer_startOnlineStatusReport();
    }
  
    public static void stopOnlineStatusReport() {
      dacJNI.LogMediaPlayer_stopOnlineStatusReport();
    }
  
}
