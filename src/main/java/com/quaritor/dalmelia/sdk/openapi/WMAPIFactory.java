/*
 * Builds IWMAPI instances from a context and app id; the two-argument overload passes false for
 * checkSign.
 */
package com.quaritor.dalmelia.sdk.openapi;

import android.content.Context;

public class WMAPIFactory 
{
	public static IWMAPI createWMAPI(Context context, String appid, boolean checkSign)
	{
		return new IWMAPI(context, appid, checkSign);
	}
	
	public static IWMAPI createWMAPI(Context context, String appid)
	{
        return new IWMAPI(context, appid, false);
	}	
}
