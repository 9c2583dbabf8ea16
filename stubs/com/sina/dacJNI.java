/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the JNI bridge of the native log library (SWIG). Plain: the native library is not on this host;
 * constructors answer a null pointer, setters keep nothing and getters answer empty values. */
package com.sina;

/**
 * Every method is a plain Java body where the SWIG class declares a native one, so no call here
 * reaches the native log library.
 */
public class dacJNI {

    public static long LogGlobalInfo_aif_get(long arg0, LogGlobalInfo arg1) { return 0; }

    public static void LogGlobalInfo_aif_set(long arg0, LogGlobalInfo arg1, long arg2, LogMap arg3) {}

    public static int LogGlobalInfo_ape_get(long arg0, LogGlobalInfo arg1) { return 0; }

    public static void LogGlobalInfo_ape_set(long arg0, LogGlobalInfo arg1, int arg2) {}

    public static long LogGlobalInfo_app_get(long arg0, LogGlobalInfo arg1) { return 0; }

    public static void LogGlobalInfo_app_set(long arg0, LogGlobalInfo arg1, long arg2, LogString arg3) {}

    public static long LogGlobalInfo_appv_get(long arg0, LogGlobalInfo arg1) { return 0; }

    public static void LogGlobalInfo_appv_set(long arg0, LogGlobalInfo arg1, long arg2, LogString arg3) {}

    public static long LogGlobalInfo_asi_get(long arg0, LogGlobalInfo arg1) { return 0; }

    public static void LogGlobalInfo_asi_set(long arg0, LogGlobalInfo arg1, long arg2, LogString arg3) {}

    public static long LogGlobalInfo_did_get(long arg0, LogGlobalInfo arg1) { return 0; }

    public static void LogGlobalInfo_did_set(long arg0, LogGlobalInfo arg1, long arg2, LogString arg3) {}

    public static int LogGlobalInfo_dv_get(long arg0, LogGlobalInfo arg1) { return 0; }

    public static void LogGlobalInfo_dv_set(long arg0, LogGlobalInfo arg1, int arg2) {}

    public static long LogGlobalInfo_gusr_get(long arg0, LogGlobalInfo arg1) { return 0; }

    public static void LogGlobalInfo_gusr_set(long arg0, LogGlobalInfo arg1, long arg2, LogString arg3) {}

    public static long LogGlobalInfo_imei_get(long arg0, LogGlobalInfo arg1) { return 0; }

    public static void LogGlobalInfo_imei_set(long arg0, LogGlobalInfo arg1, long arg2, LogString arg3) {}

    public static long LogGlobalInfo_imsi_get(long arg0, LogGlobalInfo arg1) { return 0; }

    public static void LogGlobalInfo_imsi_set(long arg0, LogGlobalInfo arg1, long arg2, LogString arg3) {}

    public static long LogGlobalInfo_mac_get(long arg0, LogGlobalInfo arg1) { return 0; }

    public static void LogGlobalInfo_mac_set(long arg0, LogGlobalInfo arg1, long arg2, LogString arg3) {}

    public static int LogGlobalInfo_os_get(long arg0, LogGlobalInfo arg1) { return 0; }

    public static void LogGlobalInfo_os_set(long arg0, LogGlobalInfo arg1, int arg2) {}

    public static long LogGlobalInfo_tpxi_get(long arg0, LogGlobalInfo arg1) { return 0; }

    public static void LogGlobalInfo_tpxi_set(long arg0, LogGlobalInfo arg1, long arg2, LogMap arg3) {}

    public static long LogGlobalInfo_uid_get(long arg0, LogGlobalInfo arg1) { return 0; }

    public static void LogGlobalInfo_uid_set(long arg0, LogGlobalInfo arg1, long arg2, LogString arg3) {}

    /**
     * Static error report: both strings and the map are dropped here, where the native call passes
     * them to the log library.
     */
    public static void LogMediaPlayer_ReportErrorEx(java.lang.String arg0, java.lang.String arg1, long arg2, LogMap arg3) {}

    /**
     * This and the other LogMediaPlayer event calls down to updatepPrameter do nothing and keep no
     * playback state, so no buffering, seek, pause or completion is ever recorded, unlike the
     * native player log.
     */
    public static void LogMediaPlayer_onBufferBegin(long arg0, LogMediaPlayer arg1) {}

    public static void LogMediaPlayer_onBufferEnd(long arg0, LogMediaPlayer arg1) {}

    public static void LogMediaPlayer_onError(long arg0, LogMediaPlayer arg1, java.lang.String arg2, java.lang.String arg3, long arg4, LogMap arg5) {}

    public static void LogMediaPlayer_onPlayComplete(long arg0, LogMediaPlayer arg1, long arg2, LogMap arg3) {}

    public static void LogMediaPlayer_onPlayPostion(long arg0, LogMediaPlayer arg1, long arg2) {}

    public static void LogMediaPlayer_onPrepared(long arg0, LogMediaPlayer arg1) {}

    public static void LogMediaPlayer_onSeekComplete(long arg0, LogMediaPlayer arg1) {}

    public static void LogMediaPlayer_pause(long arg0, LogMediaPlayer arg1) {}

    public static void LogMediaPlayer_play(long arg0, LogMediaPlayer arg1) {}

    public static void LogMediaPlayer_prepareAsync(long arg0, LogMediaPlayer arg1) {}

    public static void LogMediaPlayer_release(long arg0, LogMediaPlayer arg1) {}

    public static void LogMediaPlayer_reset(long arg0, LogMediaPlayer arg1) {}

    public static void LogMediaPlayer_seek(long arg0, LogMediaPlayer arg1, long arg2) {}

    /**
     * The network type, the interval below, and the start and stop of the online status report are
     * all ignored; nothing is scheduled or timed here.
     */
    public static void LogMediaPlayer_setCurNetType(boolean arg0) {}

    public static void LogMediaPlayer_setDataSource(long arg0, LogMediaPlayer arg1, java.lang.String arg2, int arg3) {}

    public static void LogMediaPlayer_setLogPlayerPublic(long arg0, LogMediaPlayer arg1, long arg2, LogPlayerPublic arg3) {}

    public static void LogMediaPlayer_setOnlineTimeInterval(long arg0) {}

    public static void LogMediaPlayer_startOnlineStatusReport() {}

    public static void LogMediaPlayer_stop(long arg0, LogMediaPlayer arg1, long arg2, LogMap arg3) {}

    public static void LogMediaPlayer_stopOnlineStatusReport() {}

    public static void LogMediaPlayer_updatepPrameter(long arg0, LogMediaPlayer arg1, java.lang.String arg2, java.lang.String arg3) {}

    /**
     * Answers 0 for any pointer, where the native upcast turns a subclass pointer into its
     * base-class pointer; since every new_ call also answers 0, base-class calls receive 0 either
     * way.
     */
    public static long LogPlayerChangeBitrate_SWIGUpcast(long arg0) { return 0; }

    /**
     * Every getUrl answers null here, so a caller that reads, compares or appends the result gets
     * null or the text "null" rather than a URL.
     */
    public static String LogPlayerChangeBitrate_getUrl(long arg0, LogPlayerChangeBitrate arg1) { return null; }

    public static long LogPlayerChangeBitrate_nkbps_get(long arg0, LogPlayerChangeBitrate arg1) { return 0; }

    public static void LogPlayerChangeBitrate_nkbps_set(long arg0, LogPlayerChangeBitrate arg1, long arg2) {}

    public static int LogPlayerChangeBitrate_nvqual_get(long arg0, LogPlayerChangeBitrate arg1) { return 0; }

    public static void LogPlayerChangeBitrate_nvqual_set(long arg0, LogPlayerChangeBitrate arg1, int arg2) {}

    public static long LogPlayerCommon_SWIGUpcast(long arg0) { return 0; }

    public static long LogPlayerComplete_SWIGUpcast(long arg0) { return 0; }

    public static long LogPlayerComplete_bfc_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_bfc_set(long arg0, LogPlayerComplete arg1, long arg2) {}

    public static long LogPlayerComplete_bfms_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_bfms_set(long arg0, LogPlayerComplete arg1, long arg2, LogVector arg3) {}

    public static long LogPlayerComplete_cdns_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_cdns_set(long arg0, LogPlayerComplete arg1, long arg2, LogVector arg3) {}

    public static long LogPlayerComplete_dbfc_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_dbfc_set(long arg0, LogPlayerComplete arg1, long arg2) {}

    public static long LogPlayerComplete_dbfms_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_dbfms_set(long arg0, LogPlayerComplete arg1, long arg2, LogVector arg3) {}

    public static int LogPlayerComplete_endt_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_endt_set(long arg0, LogPlayerComplete arg1, int arg2) {}

    public static long LogPlayerComplete_evts_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_evts_set(long arg0, LogPlayerComplete arg1, long arg2, LogMap arg3) {}

    public static int LogPlayerComplete_frps_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_frps_set(long arg0, LogPlayerComplete arg1, int arg2) {}

    public static String LogPlayerComplete_getUrl(long arg0, LogPlayerComplete arg1) { return null; }

    public static long LogPlayerComplete_pctx_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_pctx_set(long arg0, LogPlayerComplete arg1, long arg2, LogMap arg3) {}

    public static long LogPlayerComplete_pds_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_pds_set(long arg0, LogPlayerComplete arg1, long arg2, LogVector arg3) {}

    public static long LogPlayerComplete_psrc_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_psrc_set(long arg0, LogPlayerComplete arg1, long arg2, LogString arg3) {}

    public static long LogPlayerComplete_puc_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_puc_set(long arg0, LogPlayerComplete arg1, long arg2) {}

    public static long LogPlayerComplete_pus_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_pus_set(long arg0, LogPlayerComplete arg1, long arg2, LogVector arg3) {}

    public static long LogPlayerComplete_sbfc_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_sbfc_set(long arg0, LogPlayerComplete arg1, long arg2) {}

    public static long LogPlayerComplete_sbfms_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_sbfms_set(long arg0, LogPlayerComplete arg1, long arg2, LogVector arg3) {}

    public static long LogPlayerComplete_sctx_get(long arg0, LogPlayerComplete arg1) { return 0; }

    public static void LogPlayerComplete_sctx_set(long arg0, LogPlayerComplete arg1, long arg2, LogMap arg3) {}

    public static long LogPlayerError_SWIGUpcast(long arg0) { return 0; }

    public static boolean LogPlayerError_cnp_get(long arg0, LogPlayerError arg1) { return false; }

    public static void LogPlayerError_cnp_set(long arg0, LogPlayerError arg1, boolean arg2) {}

    public static long LogPlayerError_einfo_get(long arg0, LogPlayerError arg1) { return 0; }

    public static void LogPlayerError_einfo_set(long arg0, LogPlayerError arg1, long arg2, LogMap arg3) {}

    public static long LogPlayerError_err_get(long arg0, LogPlayerError arg1) { return 0; }

    public static void LogPlayerError_err_set(long arg0, LogPlayerError arg1, long arg2, LogString arg3) {}

    public static long LogPlayerError_errd_get(long arg0, LogPlayerError arg1) { return 0; }

    public static void LogPlayerError_errd_set(long arg0, LogPlayerError arg1, long arg2, LogString arg3) {}

    public static long LogPlayerError_eurc_get(long arg0, LogPlayerError arg1) { return 0; }

    public static void LogPlayerError_eurc_set(long arg0, LogPlayerError arg1, long arg2, LogString arg3) {}

    public static long LogPlayerError_eurl_get(long arg0, LogPlayerError arg1) { return 0; }

    public static void LogPlayerError_eurl_set(long arg0, LogPlayerError arg1, long arg2, LogString arg3) {}

    public static String LogPlayerError_getUrl(long arg0, LogPlayerError arg1) { return null; }

    public static long LogPlayerError_pcfr_get(long arg0, LogPlayerError arg1) { return 0; }

    public static void LogPlayerError_pcfr_set(long arg0, LogPlayerError arg1, long arg2, LogString arg3) {}

    public static long LogPlayerError_purl_get(long arg0, LogPlayerError arg1) { return 0; }

    public static void LogPlayerError_purl_set(long arg0, LogPlayerError arg1, long arg2, LogString arg3) {}

    public static long LogPlayerError_sctx_get(long arg0, LogPlayerError arg1) { return 0; }

    public static void LogPlayerError_sctx_set(long arg0, LogPlayerError arg1, long arg2, LogMap arg3) {}

    public static long LogPlayerError_vurl_get(long arg0, LogPlayerError arg1) { return 0; }

    public static void LogPlayerError_vurl_set(long arg0, LogPlayerError arg1, long arg2, LogString arg3) {}

    public static long LogPlayerFirstKeyframe_SWIGUpcast(long arg0) { return 0; }

    public static String LogPlayerFirstKeyframe_getUrl(long arg0, LogPlayerFirstKeyframe arg1) { return null; }

    public static long LogPlayerOnlineStatus_SWIGUpcast(long arg0) { return 0; }

    public static String LogPlayerOnlineStatus_getUrl(long arg0, LogPlayerOnlineStatus arg1) { return null; }

    public static long LogPlayerOnlineStatus_shno_get(long arg0, LogPlayerOnlineStatus arg1) { return 0; }

    public static void LogPlayerOnlineStatus_shno_set(long arg0, LogPlayerOnlineStatus arg1, long arg2) {}

    public static long LogPlayerPause_SWIGUpcast(long arg0) { return 0; }

    public static String LogPlayerPause_getUrl(long arg0, LogPlayerPause arg1) { return null; }

    public static int LogPlayerPause_pse_get(long arg0, LogPlayerPause arg1) { return 0; }

    public static void LogPlayerPause_pse_set(long arg0, LogPlayerPause arg1, int arg2) {}

    public static long LogPlayerPause_psms_get(long arg0, LogPlayerPause arg1) { return 0; }

    public static void LogPlayerPause_psms_set(long arg0, LogPlayerPause arg1, long arg2) {}

    public static long LogPlayerPublic_atq_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_atq_set(long arg0, LogPlayerPublic arg1, long arg2) {}

    public static boolean LogPlayerPublic_cont_get(long arg0, LogPlayerPublic arg1) { return false; }

    public static void LogPlayerPublic_cont_set(long arg0, LogPlayerPublic arg1, boolean arg2) {}

    public static long LogPlayerPublic_fcid_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_fcid_set(long arg0, LogPlayerPublic arg1, long arg2, LogString arg3) {}

    public static long LogPlayerPublic_kbps_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_kbps_set(long arg0, LogPlayerPublic arg1, long arg2) {}

    public static int LogPlayerPublic_lov_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_lov_set(long arg0, LogPlayerPublic arg1, int arg2) {}

    public static int LogPlayerPublic_lt_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_lt_set(long arg0, LogPlayerPublic arg1, int arg2) {}

    public static long LogPlayerPublic_ppos_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_ppos_set(long arg0, LogPlayerPublic arg1, long arg2) {}

    /**
     * Copies no fields from the given object into the target.
     */
    public static void LogPlayerPublic_set_public_object(long arg0, LogPlayerPublic arg1, long arg2, LogPlayerPublic arg3) {}

    public static long LogPlayerPublic_sid_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_sid_set(long arg0, LogPlayerPublic arg1, long arg2, LogString arg3) {}

    public static long LogPlayerPublic_sno_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_sno_set(long arg0, LogPlayerPublic arg1, long arg2) {}

    public static long LogPlayerPublic_sts_begin_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_sts_begin_set(long arg0, LogPlayerPublic arg1, long arg2) {}

    public static double LogPlayerPublic_sts_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_sts_set(long arg0, LogPlayerPublic arg1, double arg2) {}

    public static long LogPlayerPublic_ts_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_ts_set(long arg0, LogPlayerPublic arg1, long arg2) {}

    public static long LogPlayerPublic_vd_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_vd_set(long arg0, LogPlayerPublic arg1, long arg2) {}

    public static long LogPlayerPublic_vht_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_vht_set(long arg0, LogPlayerPublic arg1, long arg2) {}

    public static int LogPlayerPublic_vot_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_vot_set(long arg0, LogPlayerPublic arg1, int arg2) {}

    public static long LogPlayerPublic_vpid_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_vpid_set(long arg0, LogPlayerPublic arg1, long arg2, LogString arg3) {}

    public static int LogPlayerPublic_vqual_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_vqual_set(long arg0, LogPlayerPublic arg1, int arg2) {}

    public static long LogPlayerPublic_vtl_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_vtl_set(long arg0, LogPlayerPublic arg1, long arg2, LogString arg3) {}

    public static long LogPlayerPublic_vwd_get(long arg0, LogPlayerPublic arg1) { return 0; }

    public static void LogPlayerPublic_vwd_set(long arg0, LogPlayerPublic arg1, long arg2) {}

    public static long LogPlayerSeek_SWIGUpcast(long arg0) { return 0; }

    public static int LogPlayerSeek_drgt_get(long arg0, LogPlayerSeek arg1) { return 0; }

    public static void LogPlayerSeek_drgt_set(long arg0, LogPlayerSeek arg1, int arg2) {}

    public static long LogPlayerSeek_drps_get(long arg0, LogPlayerSeek arg1) { return 0; }

    public static void LogPlayerSeek_drps_set(long arg0, LogPlayerSeek arg1, long arg2) {}

    public static String LogPlayerSeek_getUrl(long arg0, LogPlayerSeek arg1) { return null; }

    public static long LogPlayerStart_SWIGUpcast(long arg0) { return 0; }

    public static String LogPlayerStart_getUrl(long arg0, LogPlayerStart arg1) { return null; }

    public static long LogPlayerVideoCaton_SWIGUpcast(long arg0) { return 0; }

    public static int LogPlayerVideoCaton_bfe_get(long arg0, LogPlayerVideoCaton arg1) { return 0; }

    public static void LogPlayerVideoCaton_bfe_set(long arg0, LogPlayerVideoCaton arg1, int arg2) {}

    public static long LogPlayerVideoCaton_bfms_get(long arg0, LogPlayerVideoCaton arg1) { return 0; }

    public static void LogPlayerVideoCaton_bfms_set(long arg0, LogPlayerVideoCaton arg1, long arg2) {}

    public static boolean LogPlayerVideoCaton_bydrag_get(long arg0, LogPlayerVideoCaton arg1) { return false; }

    public static void LogPlayerVideoCaton_bydrag_set(long arg0, LogPlayerVideoCaton arg1, boolean arg2) {}

    public static long LogPlayerVideoCaton_dwb_get(long arg0, LogPlayerVideoCaton arg1) { return 0; }

    public static void LogPlayerVideoCaton_dwb_set(long arg0, LogPlayerVideoCaton arg1, long arg2) {}

    public static String LogPlayerVideoCaton_getUrl(long arg0, LogPlayerVideoCaton arg1) { return null; }

    /**
     * isEmpty answers false for every string while get answers null, so testing isEmpty before get
     * does not rule out a null result here.
     */
    public static String LogString_get(long arg0, LogString arg1) { return null; }

    public static boolean LogString_isEmpty(long arg0, LogString arg1) { return false; }

    public static void LogString_set(long arg0, LogString arg1, java.lang.String arg2) {}

    /**
     * LogVector adds and clear keep nothing, unlike LogMap, which keeps its entries in a Java map;
     * either way the setters above drop the container.
     */
    public static void LogVector_addLong(long arg0, LogVector arg1, long arg2) {}

    public static void LogVector_addString(long arg0, LogVector arg1, java.lang.String arg2) {}

    public static void LogVector_clear(long arg0, LogVector arg1) {}

    /**
     * Each delete_ call frees nothing, since no native object exists; calling one with 0, twice,
     * or never has no effect, where the SWIG versions release the C++ object.
     */
    public static void delete_LogGlobalInfo(long arg0) {}

    public static void delete_LogMediaPlayer(long arg0) {}

    public static void delete_LogPlayerChangeBitrate(long arg0) {}

    public static void delete_LogPlayerCommon(long arg0) {}

    public static void delete_LogPlayerComplete(long arg0) {}

    public static void delete_LogPlayerError(long arg0) {}

    public static void delete_LogPlayerFirstKeyframe(long arg0) {}

    public static void delete_LogPlayerOnlineStatus(long arg0) {}

    public static void delete_LogPlayerPause(long arg0) {}

    public static void delete_LogPlayerPublic(long arg0) {}

    public static void delete_LogPlayerSeek(long arg0) {}

    public static void delete_LogPlayerStart(long arg0) {}

    public static void delete_LogPlayerVideoCaton(long arg0) {}

    public static void delete_LogString(long arg0) {}

    public static void delete_LogVector(long arg0) {}

    public static long new_LogGlobalInfo() { return 0; }

    public static long new_LogMediaPlayer() { return 0; }

    public static long new_LogPlayerChangeBitrate() { return 0; }

    /**
     * The base pointer argument is ignored and 0 returned.
     */
    public static long new_LogPlayerCommon(long arg0) { return 0; }

    public static long new_LogPlayerComplete() { return 0; }

    public static long new_LogPlayerError() { return 0; }

    public static long new_LogPlayerFirstKeyframe() { return 0; }

    public static long new_LogPlayerOnlineStatus() { return 0; }

    public static long new_LogPlayerPause() { return 0; }

    public static long new_LogPlayerPublic() { return 0; }

    public static long new_LogPlayerSeek() { return 0; }

    public static long new_LogPlayerStart() { return 0; }

    public static long new_LogPlayerVideoCaton() { return 0; }

    public static long new_LogString__SWIG_0() { return 0; }

    /**
     * The text is not kept: whatever is passed, LogString_get later answers null.
     */
    public static long new_LogString__SWIG_1(java.lang.String arg0) { return 0; }

    /**
     * Copy constructors copy nothing; the source object and its pointer are ignored.
     */
    public static long new_LogString__SWIG_2(long arg0, LogString arg1) { return 0; }

    public static long new_LogVector__SWIG_0() { return 0; }

    /**
     * Copies nothing, as with the LogString copy above.
     */
    public static long new_LogVector__SWIG_1(long arg0, LogVector arg1) { return 0; }
}
