/*
 * Sets up the chat SDK once at application start and tracks whether an activity is in the
 * foreground. The three-argument init stores the application context and copies config flags into
 * shared statics (mostly on Constant). When push is enabled it tries each vendor push setup in
 * turn, each guarded by a brand, manufacturer or library check. It then hands the config to
 * EIMManager, opens the database and creates the notification channel. Because it is registered as
 * the activity lifecycle callback, resume and pause events keep isForeground and EIMManager's
 * foreground flag in step.
 */
package com.ralratra.chat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.ralratra.chat.business.MessageObserver;
import com.ralratra.chat.db.DBManager;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralratra.chat.utils.Constant;
import com.ralsanex.socket.util.LogUtil;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.aaid.HmsInstanceId;
import com.vivo.push.PushClient;

import com.huawei.agconnect.config.AGConnectServicesConfig;

public class EIMInit implements Application.ActivityLifecycleCallbacks {

    /**
     * Created eagerly when the class loads, so INST() never returns null and init can register
     * this same object as the lifecycle callback.
     */
    private static EIMInit instance             = new EIMInit();
    /**
     * Application context shared by every static helper here; initMiPush, initVivoPush and
     * createNotificationChannel read it, so it must be set before they run.
     */
    public static  Context context              ;
    public static  String  deviceMan            = android.os.Build.BRAND;
    public static  boolean XiaoMiPush           = false;
    public static  boolean HuaWeiPush           = false;
    public static  boolean VivoPush             = false;
    public static  boolean OppoPush             = false;
    public static  boolean MeiZuPush            = false;
    public static  boolean INIT_FLAG            = false;
    /**
     * Starts true and is updated only by onActivityResumed and onActivityPaused.
     */
    public static  boolean isForeground         = true;
    public static  boolean isUseDb              = true;
    /**
     * 是否使用推送服务
     */
    public static  boolean isUsePush              = true;
    public static  boolean isMainProcess          = true;

    private EIMInit(){

    }

    public static EIMInit INST(){
        return instance;
    }

    @TargetApi(26)
    private static void createNotificationChannel(String channelID, String channelNAME, int level) {
        // Needs API 26; the only caller, initPushChannel, checks the SDK level first.
        NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
        //将渠道添加到通知管理中。
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 获取魅族手机的标示
     */
    public static String getMeizuFlymeOSFlag() {
        return getSystemProperty("ro.build.display.id", "");
    }

    /**
     * Reads an Android system property through reflection on android.os.SystemProperties. Any
     * failure, such as a missing class or method or a failed invoke, returns defaultValue instead
     * of throwing.
     */
    private static String getSystemProperty(String propName,String defaultValue){
        try
        {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            return (String) systemProperties.getMethod("get", String.class, String.class).invoke(systemProperties, propName, defaultValue);
        }
        catch (Exception ex)
        {
            return defaultValue;
        }
    }

    public static void init(Application context,EIMConfig config){
        // Same as the three-argument init with push turned on.
        init( context, config,true);
    }

    private static void initHuaWeiPush(Application context) {
        if(isHuaWeiPhone()){
            HuaWeiPush=true;
            // Runs only when the brand or manufacturer matches, and before the metadata reads, so
            // it is not skipped when the reads below throw.
            HmsInstanceId.getInstance(context);

            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                // The key is assigned before the metadata read, so if metaData is null it stays
                // set while the app id keeps its old value. The exception is printed and not
                // rethrown.
                Constant.HUAWEI_KEY  =  AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                //获取对应的value值
                Constant.HUAWEI_TX_APPID  = appInfo.metaData.getInt("com.ralratra.push.huawei_tx.app_id");
                Log.e("tx_appId","huawei_tx_app_id:"+Constant.HUAWEI_TX_APPID+"tx_appid:"+appInfo.metaData.getInt("com.ralratra.push.huawei_tx.app_id"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void initMiPush(EIMConfig config ) {
        if(isXiaomiPhone())
        {
            // Set before the try block, so the flag stays true even when reading the config or
            // metadata fails.
            XiaoMiPush=true;
            try
            {
                String  Mi_APPID =config.getXiaomi_push_id();
                String  Mi_APPKEY =config.getXiaomi_push_key();
                // Saves the config's id and key to shared preferences, where other code can read
                // them later by these key names.
                SharedPrefenceUtil.putString("Mi_APPID",Mi_APPID);
                SharedPrefenceUtil.putString("Mi_APPKEY",Mi_APPKEY);
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                //  //获取对应的value值
                Constant.XIAOMI_TX_APPID  = appInfo.metaData.getInt("com.ralratra.push.xiaomi_tx.app_id");
                Log.e("tx_appId","xiaomi_tx_app_id:"+Constant.XIAOMI_TX_APPID+"tx_appid:"+appInfo.metaData.getInt("com.ralratra.push.xiaomi_tx.app_id"));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private static void  initOppoPush(Application application) {
        // Overwrites the shared context, which init has already set to the same application
        // context.
        context=application.getApplicationContext();
        try {
            if(isOppoPush()){
                ApplicationInfo au= context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                String appKey=au.metaData.getString("com.oppo.push.app_key");
                String appSecret= au.metaData.getString("com.oppo.push_app_secret");
                Constant.OPPO_TX_APPID  = au.metaData.getInt("com.ralratra.push.oppo_tx.app_id");
                Log.e("tx_appId","oppo_tx_app_id:"+Constant.OPPO_TX_APPID+"tx_appid:"+au.metaData.getInt("com.ralratra.push.oppo_tx.app_id"));
                Constant.OPPO_KEY=appKey;
                Constant.OPPO_SECRET=appSecret;
                // Set only after all metadata values have been read, so a failure above leaves
                // OppoPush at its earlier value. A brand mismatch sets it to false.
                OppoPush=true;
                HeytapPushManager.init(context, true);



                HeytapPushManager.requestNotificationPermission();
            }
            else {
                OppoPush=false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private static void initPushChannel(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // One high-importance channel with id "130" and name "eim" is used for the SDK's
            // notifications.
            createNotificationChannel("130", "eim", NotificationManager.IMPORTANCE_HIGH);
        }
    }


    private static void initVivoPush() {
        // Unlike the other vendor checks, this asks the vivo PushClient library whether the device
        // is supported instead of comparing brand strings.
        if (isVivoPhone(context)) {
            VivoPush=true;
            try
            {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                //获取对应的value值
                Constant.VIVO_TX_APPID  = appInfo.metaData.getInt("com.ralratra.push.vivo_tx.app_id");
                Log.e("tx_appId","vivo_tx_app_id:"+Constant.VIVO_TX_APPID+"tx_appid:"+appInfo.metaData.getInt("com.ralratra.push.vivo_tx.app_id"));
                PushClient.getInstance(context).initialize();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }
    public static boolean isHuaWeiPhone(){
        return "huawei".equalsIgnoreCase(android.os.Build.BRAND)||"huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }
    public  static  boolean isMeiZuPhone(){

        try{
            // Flags the device when the display id property, lowercased, contains "flyme". An
            // empty property gives false, and any exception also gives false.
            return   getMeizuFlymeOSFlag().toLowerCase().contains("flyme");
        }
        catch (Exception e)
        {
            return  false;
        }
    }

    public static boolean isOppoPush() {
        return "oppo".equalsIgnoreCase(android.os.Build.BRAND)||"oppo".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    public static boolean isVivoPhone(Context context){
        // Returns false while context is still null, so calling this before init never reaches
        // PushClient.
        if(context==null)
        {
            return   false;
        }
        return   PushClient.getInstance(context).isSupport();
    }
    //是否是小米、华为、vivo、魅族或oppo手机
    public static boolean isXiaomiOrHuaWeiOrVivoOrMeiZuOrOppo(){
        // isVivoPhone here depends on the static context, so before init this can return true only
        // for the other brands.
        return  isXiaomiPhone()||isHuaWeiPhone()||isVivoPhone(context)||isMeiZuPhone()||isOppoPush();
    }
    public static boolean isXiaomiPhone(){
        return "xiaomi".equalsIgnoreCase(android.os.Build.BRAND)||"xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER);

    }


    public static void  init(Application context,EIMConfig config,boolean isUsePush){
        // Assigned before the null check, so a null config still leaves context and isUsePush
        // changed before ExceptionInInitializerError is thrown.
        EIMInit.context=context.getApplicationContext();
        EIMInit.isUsePush=isUsePush;
        if(config==null)
        {
            throw new  ExceptionInInitializerError("EIMConfig is not init...");
        }
        //标志EIM_SDK以初始化成功
        INIT_FLAG=true;
        EIMInit.context=context.getApplicationContext();
        isUseDb=config.isUseDb();
        LogUtil.e("isUseDb:"+isUseDb);
        LogUtil.DEBUG=config.isEnableLog();
        Constant.DEBUG=config.isDebugMode();
        Constant.IS_USE_FOREGROUND_NOTIFICATION =config.isUseFougroudNotification();
        Constant.IS_USE_PUSH_NOTIFICATION =config.isUsePushNotification();
        Constant.IS_USE_SZB_SDK = config.isUseSZB_sdk();
        Constant.IS_USER_INNER_NET = config.isUseInnerNet();
        // The four push setups run in this order, and each catches its own exceptions. A failure
        // in one does not stop the others or the rest of init.
        if(isUsePush){
            //小米push
            initMiPush(config);
            //vivo-push
            initVivoPush();
            //huawei   push
            initHuaWeiPush(context);
            //oppo push
            initOppoPush(context);
        }

        EIMManager.INST.setEIMConfig(config);
        // Each init resets the stored login status to false.
        SharedPrefenceUtil.putBoolean("loginStatus", false);

        // Every call to init registers this object again. After two calls, each resume or pause
        // would run the callbacks twice.
        context.registerActivityLifecycleCallbacks(instance);

        //初始化数据库'
        //数据库初始化连接
        DBManager.getInstance().initDB(EIMInit.context,"eim_db",11);
        //注册
        MessageObserver.getInstance();


        LogUtil.e("eim init......................");
        // Runs whether or not push is enabled, so the channel exists for local notifications too.
        initPushChannel();
    }



    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtil.e("onActivityCreated....."+activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Android pauses the old activity before resuming the new one. On a switch from A to B,
        // the flag goes false at A's pause and back to true at B's resume.
        EIMManager.INST.setForeground(true);
        isForeground=true;
        LogUtil.e("onActivityResumed....."+activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Any pause clears the flag, including one caused by a dialog-style activity on top. It is
        // set again only by the next resume.
        EIMManager.INST.setForeground(false);
        isForeground=false;
        LogUtil.e("onActivityPaused....."+activity.getClass().getSimpleName());

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
