package com.ralsanex.chat.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LCMBroadCastReceiver extends BroadcastReceiver{

    /**
     * Gets the class name of the message intent service.
     */
    public String getServiceClassName(Context context) {
      return context.getPackageName() + ".message.LCMIntentService" ;
    }
	  private static final String TAG = LCMBroadCastReceiver.class.getSimpleName();
	  @Override
	  public void onReceive(Context context, Intent intent) {
		  
	    // Delegates to the application-specific intent service.
		  LCMBasicIntentService.startServiceWithWakeLock(context, intent, getServiceClassName(context));
	    setResult(Activity.RESULT_OK, null /* data */, null /* extra */);
	  }
	
}
