/*
 * BipManager is a singleton that forwards video playback events to a native reporting library,
 * which its static block loads when the class is initialized. fillGlobalInfo sends device and app
 * details to the base class through setGlobalConfig. setSessionId builds a session id, and
 * playVideo turns a VDVideoInfo into a LogPlayerPublic record through logMediaPlayerInit. That
 * record is attached to mDacMediaPlayer, which the playback and callback methods then drive.
 * mSessionId, mLastVideoId, mLastVQ and mDacMediaPlayer are shared across calls, so setSessionId
 * must run before playVideo for the record to carry a session id.
 */
package com.sina.sinavideo.sdk.bip;

import android.content.Context;

import com.sina.LogGlobalInfo;
import com.sina.LogMap;
import com.sina.LogMediaPlayer;
import com.sina.LogPlayerPublic;
import com.sina.LogString;
import com.sina.dac;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.utils.LogS;
import com.sina.sinavideo.sdk.utils.VDUtility;

public class BipManager extends dac {

    /**
     * Created lazily by getBipLogManager on its first call; every later call returns this same
     * instance.
     */
    static BipManager sInstance;
    /**
     * logMediaPlayerInit can replace this object for each new video, so every forwarding method
     * below acts on the most recent player.
     */
    public LogMediaPlayer mDacMediaPlayer = new LogMediaPlayer();
    public LogGlobalInfo sLogGlobalInfo = new LogGlobalInfo();
    public String mSessionId;
    /**
     * Computed once, when the instance is constructed; setSessionId appends the current time to
     * it.
     */
    public String mSessionIdPre = VDUtility.getIMEI() + "_android_";

    public Boolean mBipStatus = false;
    public static BipManager getBipLogManager() {
        if (sInstance == null) {
            sInstance = new BipManager();
        }
        return sInstance;
    }

    /**
     * Each call replaces the id. For example, prefix "X_android_" at time 1000 gives
     * "X_android_1000", which the next logMediaPlayerInit stamps into its record.
     */
    public String setSessionId() {
        mSessionId = mSessionIdPre + System.currentTimeMillis();
        return mSessionId;
    }

    /**
     * 填充通用信息
     */
    public void fillGlobalInfo(String app,
                               String appv,
                               String asi,
                               String gusr,
                               String uid,
                               String did,
                               String imei,
                               String imsi,
                               String mac) {
        // Each argument is wrapped in a LogString. Device type, app environment and OS are fixed
        // to phone, native and android whatever the arguments are.
        sLogGlobalInfo.setApp(new com.sina.LogString(app));
        sLogGlobalInfo.setAppv(new LogString(appv));
        sLogGlobalInfo.setAsi(new LogString(asi));
        sLogGlobalInfo.setGusr(new LogString(gusr));
        sLogGlobalInfo.setUid(new LogString(uid));
        sLogGlobalInfo.setDv(LogGlobalInfo.dv_enum.dv_phone);
        sLogGlobalInfo.setApe(LogGlobalInfo.ape_enum.ape_native);
        sLogGlobalInfo.setDid(new LogString(did));
        sLogGlobalInfo.setImei(new LogString(imei));
        sLogGlobalInfo.setImsi(new LogString(imsi));
        sLogGlobalInfo.setOs(LogGlobalInfo.os_enum.os_android);
        sLogGlobalInfo.setMac(new LogString(mac));
        setBipGlobleInfo(sLogGlobalInfo);
    }

    /**
     * Fills every field of the public record before attaching it, so the player only ever receives
     * a complete record.
     */
    private void logMediaPlayerInit(String vpidValue, String fcidValue, String vtlValue,
                                    int lovValue, String lidValue, long videoDuration, int viewDuration,
                                    int videoHoldTime, long atq, String qual, long kbps, String abitrate,
                                    boolean isContinueView, boolean isLive) {
        LogS.d("xianjia","logMediaPlayerInit start");
        LogPlayerPublic lpp = new LogPlayerPublic();
        lpp.setVpid(new LogString(vpidValue));
        lpp.setFcid(new LogString(fcidValue));
        lpp.setVtl(new LogString(vtlValue));
        // Only 0 (vod) and 1 (live) are mapped; any other value leaves lov unset.
        switch (lovValue) {
            case 0:
                lpp.setLov(LogPlayerPublic.lov_enum.lov_vod);
                break;
            case 1:
                lpp.setLov(LogPlayerPublic.lov_enum.lov_live);
                break;
            default:
                break;
        }
        // Same video with only a quality change keeps the current player; otherwise start a new one
        if (mLastVideoId != null && mLastVideoId.equalsIgnoreCase(vpidValue) && mLastVQ != null && !mLastVQ.equalsIgnoreCase(qual)) {
            // Same video id with a different quality: the current player is kept and only the
            // session id is reused. For example, last "v1"/"sd" and now "v1"/"hd" takes this
            // branch.
            if (mSessionId != null) {
                lpp.setSid(new LogString(mSessionId));
            }
        } else if (mSessionId != null) {
            lpp.setSid(new LogString(mSessionId));
            LogS.d("xianjia","newLogMediaPlayer");
            mDacMediaPlayer = new LogMediaPlayer();
        }
        LogS.d("xianjia","public sessionid = " + mSessionId);
        // Stored after the comparison above, so the next call compares against this one.
        mLastVideoId = vpidValue;
        mLastVQ = qual;
        lpp.setVd(videoDuration);
        lpp.setVwd(viewDuration);
        lpp.setVht(videoHoldTime);
        lpp.setAtq(atq);
        lpp.setCont(isContinueView);
        // When the premade flag is set, lt is premade and vot is ended-live. Otherwise lt is
        // realtime only when lovValue is above 0, and stays unset for vod.
        if (isLive) {
            lpp.setLt(LogPlayerPublic.lt_enum.lt_premade);
            lpp.setVot(LogPlayerPublic.vot_enum.vot_endedlive);
        } else {
            if (lovValue > 0) {
                lpp.setLt(LogPlayerPublic.lt_enum.lt_realtime);
            }
        }

        // qual must be non-null, because switching on a null String throws NullPointerException.
        // "fhd" maps to xhd and "xif" to cif; any unmatched value leaves vqual unset.
        switch (qual) {
            case "sd":
                lpp.setVqual(LogPlayerPublic.vqual_enum.vqual_sd);
                break;
            case "hd":
                lpp.setVqual(LogPlayerPublic.vqual_enum.vqual_hd);
                break;
            case "fhd":
                lpp.setVqual(LogPlayerPublic.vqual_enum.vqual_xhd);
                break;
            case "xif":
                lpp.setVqual(LogPlayerPublic.vqual_enum.vqual_cif);
            default:
                break;
        }

        LogS.d("xianjia","public lpp Vqual == " + lpp.getVqual());
        lpp.setKbps(kbps);
        // Guards the case where the player reference is null before the record is attached.
        if (mDacMediaPlayer == null) {
            mDacMediaPlayer = new LogMediaPlayer();
        }
        mDacMediaPlayer.setLogPlayerPublic(lpp);
        LogS.d("xianjia","setLogPlayerPublic");
    }

    public void setBipGlobleInfo(LogGlobalInfo globalInfo) {
        LogS.d("xianjia","setGlobalConfig");
        setGlobalConfig(globalInfo);
    }

    public void setDataSource(String url, String vq) {
        // Starts at sd, so an unrecognised vq is reported as sd rather than left unset.
        LogPlayerPublic.vqual_enum vqual = LogPlayerPublic.vqual_enum.vqual_sd;
        switch (vq){
            case "sd" :
                vqual = LogPlayerPublic.vqual_enum.vqual_sd;
                break;
            case "hd" :
                vqual = LogPlayerPublic.vqual_enum.vqual_hd;
                break;
            case "fhd" :
                vqual = LogPlayerPublic.vqual_enum.vqual_xhd;
                break;
            case "xif" :
                vqual = LogPlayerPublic.vqual_enum.vqual_cif;
            default:
                break;
        }
        mDacMediaPlayer.setDataSource(url, vqual);
        LogS.d("xianjia","setDataSource  vqual tag = " + vqual);
    }

    public void reset() {
        mDacMediaPlayer.reset();
    }

    public void pause() {
        mDacMediaPlayer.pause();
        LogS.d("xianjia","pause");
    }

    public void resume() {
        mDacMediaPlayer.play();
    }
    public void stop(LogMap logMap) {
        LogS.d("xianjia","stop");
        mDacMediaPlayer.stop(logMap);
    }

    /**
     * Clearing the session id means a later logMediaPlayerInit without a new setSessionId sets no
     * sid and keeps the current player.
     */
    public void release() {
        mDacMediaPlayer.release();
        mSessionId = null;
        mBipStatus = false;
    }

    public void playVideo(Context context, VDVideoInfo info, String vq){
        if (info != null) {
            String program_id = null;
            // The VMS program id is preferred; getVMSId is the fallback.
            if (info.mVMSProgram_id != null) {
                program_id = info.mVMSProgram_id;
            }else {
                program_id = info.getVMSId();
            }
            LogS.d("xianjia","logMediaPlayerInit1");
            // Derived from whether the context is mobile-only, and passed as the isContinueView
            // argument.
            boolean isVipVideo = !VDUtility.isOnlyMobileType(context);
            boolean isPremadeLive = false;
            // A non-live m3u8 video is flagged here and passed as logMediaPlayerInit's isLive
            // parameter, which selects the premade values.
            if (!info.mIsLive && info.isM3u8()) {
                isPremadeLive = true;
            }
            // Fixed values are passed for the remaining fields: fcid null, lid and abitrate empty,
            // view and hold time 0, atq 1, kbps 0.
            logMediaPlayerInit(program_id, null, info.mTitle,
                    (info.mIsLive ? 1 : 0),
                    "", info.mVideoDuration, 0, 0, 1, vq, 0,
                    "", isVipVideo, isPremadeLive);
        }
    }

    // 设置代理
    public void setDebugProxy(String proxy) {
        LogS.d("xianjia","proxy == " + proxy);
        // setHttpProxy is called statically on the base class, so it is not tied to this instance.
        dac.setHttpProxy(proxy);
    }

    public void seek(long ms) {
        mDacMediaPlayer.seek(ms);
        LogS.d("xianjia","seek to " + ms);
    }

    public void onPrepared() {
        mDacMediaPlayer.onPrepared();
    }

    public void onPlayComplete(LogMap logMap) {
        mDacMediaPlayer.onPlayComplete(logMap);
    }

    public void onError(String ve, String ec, LogMap logMap) {
        mDacMediaPlayer.onError(ve, ec, logMap);
    }

    public void onSeekComplete() {
        mDacMediaPlayer.onSeekComplete();
        LogS.d("xianjia","onSeekComplete");
    }

    public void onBufferBegin() {
        mDacMediaPlayer.onBufferBegin();
        LogS.d("xianjia","onBufferBegin");
    }

    public void onBufferEnd() {
        mDacMediaPlayer.onBufferEnd();
        LogS.d("xianjia","onBufferEnd");
    }

    public void prepareAsync() {
        mDacMediaPlayer.prepareAsync();
        LogS.d("xianjia","prepareAsync");
    }

    /**
     * Builds a one-entry LogMap and reports through LogMediaPlayer's static method, bypassing the
     * current player and its record.
     */
    public void reportError(String ve, String ec, String key, String value) {
        LogMap logMap = new LogMap();
        logMap.add(key, value);
        LogMediaPlayer.ReportErrorEx(ve, ec, logMap);
    }

    public void setCurNetType(boolean isMobile) {
        // Static call, so the network type is not stored on the current player instance.
        LogMediaPlayer.setCurNetType(isMobile);
    }
    public void play() {
        mDacMediaPlayer.play();
        LogS.d("xianjia","play");
    }

    /**
     * These two fields hold the last video id and quality, which logMediaPlayerInit uses to tell a
     * quality switch from a new video.
     */
    public String mLastVideoId;
    public String mLastVQ;
    static {
        // Runs when the class is initialized, before any instance exists. If loading fails,
        // UnsatisfiedLinkError is thrown and the class cannot be used.
        LogS.d("xianjia","load dac so");
        System.loadLibrary("dac_jni-gcc49-mt-1.0.0");
        LogS.d("xianjia","load dac so success");
    }

}
