/*
 * Static helpers that read device and app state from a Context: network kind, app version and
 * channel meta-data, telephony ids, model, external storage path, screen size and a package-name
 * check. checkNetworkType and getNetStates classify the same active network with different codes.
 * checkNetworkType returns the carrier constants below, and getNetStates returns a small 0 to 3
 * scale. No state is kept between calls.
 */
package com.ralsanex.common.lrucache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ralsanex.common.util.Utils;

public class PhoneStateUtils {

	private static String TAG = "PhoneStateUtils";
	private static final String WIFI = "wifi";
	private static final String CMNET = "cmnet";
	private static final String UNINET = "uninet";
	private static final String CTNET = "ctnet";
	private static final String NET3G = "3gnet";
	public static final String CMWAP = "cmwap";
	public static final String UNIWAP = "uniwap";
	public static final String WAP3G = "3gwap";
	public static final String CTWAP = "ctwap";
	
	/**
	 * In the mobile codes, the tens digit groups the APN family (1 cm, 2 3g, 3 uni, 4 ct) and the
	 * units digit is 1 for wap and 2 for net.
	 */
	public static final int NO_CONNECT = -1;
	public static final int WIFI_CONNECT = 0;
	public static final int WAP_3G = 21;
	public static final int NET_3G = 22;
	public static final int CM_WAP = 11;
	public static final int CM_NET = 12;
	public static final int UNI_WAP = 31;
	public static final int UNI_NET = 32;
	public static final int CT_WAP = 41;
	public static final int CT_NET = 42;
	public static final Uri PREFERRED_APN_URI = 
	        Uri.parse("content://telephony/carriers/preferapn");
	/**
	 * 网络类型
	 * @return a int 表示网络类型
	 */
	public static int checkNetworkType( Context context){
		// Any exception, a missing or unavailable network, a type other than Wi-Fi or mobile, or
		// an unmatched APN name all fall through to NO_CONNECT.
		try{
			ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mNetworkInfo=connectivityManager.getActiveNetworkInfo();
				if(mNetworkInfo!=null && mNetworkInfo.isAvailable()){
					int type=mNetworkInfo.getType();
					if(type==ConnectivityManager.TYPE_WIFI){
						return WIFI_CONNECT;
					}if(type==ConnectivityManager.TYPE_MOBILE){
						// The preferred-APN user column is checked first, so a ctwap or ctnet user
						// prefix wins over the extra info.
						Cursor c = null;  
						try {  
						    c = context.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);  
						    if(c != null){  
						        c.moveToFirst();  
						        // If the cursor has no rows, this read throws. The inner catch
						        // absorbs it, and classification continues with the extra info.
						        String user = c.getString(c.getColumnIndex("user"));
						        if(!TextUtils.isEmpty(user)){  
						            if(user.startsWith(CTWAP)){  
						            	return CT_WAP;
						            }else if(user.startsWith(CTNET)){
						            	return CT_NET;
						            }  
						        }
						    }  
						    // The finally block checks isClosed so this close is not repeated. It
						    // also closes the cursor when an early return skips this line.
						    c.close();  
						} catch (Exception e) {  
						    e.printStackTrace();  
						}finally{
							if(c != null && !c.isClosed()){
								c.close();
							}
						}
						// Matching is exact after lowercasing: "CMNET" becomes "cmnet" and gives
						// CM_NET (12), while "cmnet:x" matches nothing and gives NO_CONNECT.
						String netMode = mNetworkInfo.getExtraInfo();
						if(netMode!=null){
							netMode = netMode.toLowerCase();
							if( netMode.equals(CMWAP) )
								return CM_WAP; 
							else if( netMode.equals(CMNET) )
								return CM_NET;
							else if( netMode.equals(UNIWAP) )
								return UNI_WAP;
							else if( netMode.equals(UNINET) )
								return UNI_NET;
							else if( netMode.equals(NET3G) )
								return NET_3G;
							else if( netMode.equals(WAP3G) )
								return WAP_3G;
							else if( netMode.equals(CTWAP) )
								return CT_WAP;
							else if( netMode.equals(CTNET) )
								return CT_NET;
							
						}
					}
				}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return NO_CONNECT;
	}
	
	/**
	 * 获取版本号
	 * @throws NameNotFoundException
	 */
	public static String getAppVersion(final Context context)throws NameNotFoundException{
		// Throws NameNotFoundException to the caller. The overload below instead returns "" when
		// the package is not found.
		PackageInfo mPackageInfo=context.getPackageManager().getPackageInfo(
				context.getPackageName(), 0);
		return mPackageInfo.versionName;
	}
	public static String getAppVersion(final Context context,final String packageName){
		String version_Name="";
		try {
			PackageInfo mPackageInfo=context.getPackageManager().getPackageInfo(
					packageName, 0);
			version_Name=mPackageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version_Name;
	}
	/**
	 * 渠道 （相对于当前app）
	 */
	public static String getChannel(final Context context){
		try {
			// Reads the integer meta-data UMENG_CHANNEL and returns it as a decimal string.
			// Bundle.getInt gives 0 for an absent key, so a missing entry returns "0". A package
			// that is not found returns null.
			return Integer
					.valueOf(
							context.getPackageManager()
									.getApplicationInfo(
											context.getPackageName(),
											PackageManager.GET_META_DATA)
									.metaData.getInt("UMENG_CHANNEL"))
					.toString();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getChannel(final Context context,String packageName){
		try {
			return Integer
					.valueOf(
							context.getPackageManager()
							.getApplicationInfo(
									packageName,
									PackageManager.GET_META_DATA)
									.metaData.getInt("UMENG_CHANNEL"))
									.toString();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 取手机IMEI
	 */
	public static String getIMEI(Context context){
		 // The device id comes straight from TelephonyManager and may be null.
		 TelephonyManager tm = (TelephonyManager) context.getSystemService(
	                Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	/**
	 * 取手机IMSI
	 */
	public static String getIMSI(Context context){
		TelephonyManager tm = (TelephonyManager) context.getSystemService(
	                Context.TELEPHONY_SERVICE);
		// A null subscriber id is turned into "", so callers always get a string.
		String imsi = tm.getSubscriberId();
        if(imsi == null){
        	imsi = "";
        }
		return imsi;
	}
	/**
	 * 取网络状态
	 * @return int 网络状态值
	 */
	public static int getNetStates(Context mContext){
	    // Returns -1 for no active network, 0 for Wi-Fi, and 3 when the extra info contains "wap".
	    // It returns 2 for exactly "cmnet" and 1 for any other extra info. For example, "3GWAP"
	    // gives 3 and "UNINET" gives 1. The result stays 0 when telephony is unavailable or the
	    // extra info is null.
	    int mState = 0;  
	    ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);  
	    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
	    TelephonyManager mTelephony = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
	    if(mTelephony != null) {
		    mTelephony.getNetworkType();
	    }
	    if(mTelephony != null) {
		    if(info==null){
		    	mState = -1;
		    }else if(info.getType() == ConnectivityManager.TYPE_WIFI) {
		       mState = 0;
		    }
		    else if(info.getExtraInfo() != null) {
		    	if(info.getExtraInfo().toLowerCase().indexOf("wap") != -1){
		    		mState = 3;
		    	}
		    	else if(!info.getExtraInfo().toLowerCase().equals("cmnet")){   
		    		mState = 1;    
		    	}
		    	else{
		    		mState = 2;
		    	}
		    }
	    }
		return mState;
	}
	/**
	 * 获取手机型号
	 */
	public static String getPhoneModel(Context context) {
		return android.os.Build.MODEL;
	}
	/**
	 * 获取SD卡的路径
	 * @return 外挂SD卡路径 存在 返回路径名 否则返回null
	 */
	public static String getSDcarPath() {
		// Returns null unless external storage reports MEDIA_MOUNTED.
		String sdcard = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdcard = Environment.getExternalStorageDirectory().toString();
		}
		return sdcard;
	}
	/**
	 * 获得屏幕的象素
	 */
	public static String getScreen(Context context) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		// The format is width then height, comma-separated with no spaces, e.g. "1080,1920".
		return displayMetrics.widthPixels + "," + displayMetrics.heightPixels;
	}
	
	/**
	 * 根据包名判断是否公司渠道，是返回true
	 */
	public static boolean isCompanyChannel(Context context){
		// Returns true only when the package name passes isNotBlank and does not contain "market",
		// so "a.b.market" gives false.
		String packageName = context.getPackageName();
		if( Utils.StringUitls.isNotBlank( packageName ) ){
			if( packageName.indexOf("market") < 0 ){
				return true;
			}
		}
		return false;
	}
	
}
