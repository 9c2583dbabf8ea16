package com.ralsanex.platform.renthouse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ralsanex.common.util.Utils;

/**
 * Each button, the title and the message are added only when given, so passing nothing for one
 * leaves it out of the dialog.
 */
public class ShowDialogTools {
	
	/**
	 * 显示默认的Dialog
	 * @param context
	 * @param title
	 * @param message
	 * @param ok
	 * @param cancel
	 * @param okCallBack
	 * @param cancelCallBack
	 */
	public static void showDialog(Context context,int title,int message,int ok,int cancel,
			DialogInterface.OnClickListener okCallBack,DialogInterface.OnClickListener cancelCallBack) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Resource ids are positive, so zero or a negative value means "leave this part out".
		if(title>0)builder.setTitle(title);
		if(message>0)builder.setMessage(message);
		if(ok>0){
			builder.setPositiveButton(ok, okCallBack);
		}
		if(cancel>0){
			builder.setNegativeButton(cancel, cancelCallBack);
		}
		builder.show();
	}
	
	/**
	 * 显示默认的Dialog
	 * @param context
	 * @param title
	 * @param message
	 * @param ok
	 * @param cancel
	 * @param okCallBack
	 * @param cancelCallBack
	 */
	public static void showDialog(Context context,String title,String message,String ok,String cancel,
			DialogInterface.OnClickListener okCallBack,DialogInterface.OnClickListener cancelCallBack) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// A blank or null string leaves that part out, so a dialog with both button texts blank
		// has no buttons at all.
		if(Utils.StringUitls.isNotBlank(title))builder.setTitle(title);
		if(Utils.StringUitls.isNotBlank(message))builder.setMessage(message);
		if(Utils.StringUitls.isNotBlank(ok)){
			builder.setPositiveButton(ok, okCallBack);
		}
		if(Utils.StringUitls.isNotBlank(cancel)){
			builder.setNegativeButton(cancel, cancelCallBack);
		}
		builder.show();
	}
	
}
