/*
 * Displays URL images in ImageViews through a FinalBitmap instance, optionally showing a decoded
 * default resource bitmap while loading. init must run before any instance is built: a constructor
 * that sees a null static context leaves mFinalBitmap null, so execute calls on that instance only
 * set the default resource. The static config and bitmap map are shared by all instances, so a
 * loading bitmap or neverCalculate flag set by one call stays in config for later calls that take
 * the config path.
 */
package com.ralsanex.common.lrucache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.util.HashMap;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalBitmap.DownLoadBitmapCallBack;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class ImageViewAsyncLoadingTask {

	private final int THREAD_SIZE=7;
	public static Context context;
	private FinalBitmap mFinalBitmap;
	private static BitmapDisplayConfig config;
	private static HashMap<String, Bitmap> bitmapMap;

	public static String filePath=null;

	/**
	 * Creates a FinalBitmap with seven worker threads per instance. The shared config and map are
	 * only built once, by whichever instance comes first.
	 */
	public ImageViewAsyncLoadingTask() {
		if(context != null)
			mFinalBitmap= FinalBitmap.create(context, THREAD_SIZE);
		if (config == null) {
			config = new BitmapDisplayConfig();
			config.setAnimationType(1);
		}
		if (bitmapMap == null) {
			bitmapMap = new HashMap<String, Bitmap>();
		}
	}

	/**
	 * The shared config is used only when the default resource id is positive or neverCalculate is
	 * true. Otherwise FinalBitmap's own display defaults apply. A call with neverCalculate true
	 * and no resource keeps the loading bitmap of an earlier call.
	 */
	private void doExecute(ImageView imageView, String url , String name , int defaultResourceId,boolean neverCalculate,DownLoadBitmapCallBack callBack) {
		if (defaultResourceId > 0 || neverCalculate) {
			if (defaultResourceId > 0) {
				if (imageView != null) {
					imageView.setImageResource(defaultResourceId);
				}
				// 默认图按资源id缓存，避免重复解码
				if (bitmapMap == null) {
					bitmapMap = new HashMap<String, Bitmap>();
				}
				// Decodes each resource id once, keyed by the id as a decimal string, so id 5 is
				// stored under "5". Without a context nothing is decoded, and the loading bitmap
				// set below is null.
				if (context != null && bitmapMap.get(defaultResourceId + "") == null) {
					bitmapMap.put(String.valueOf(defaultResourceId), BitmapFactory.decodeResource(
							context.getResources(), defaultResourceId));
				}
				config.setLoadingBitmap(bitmapMap.get(String.valueOf(defaultResourceId)));
			}
			config.setNeverCalculate(neverCalculate);
			if(mFinalBitmap!= null)
				mFinalBitmap.display(imageView, url, config, callBack);
		} else {
			if(mFinalBitmap != null)
				mFinalBitmap.display(imageView, url, callBack);
		}
	}

	/**
	 * Stores the context statically; later constructors need it to create FinalBitmap.
	 */
	public static void init(Context context) {
		ImageViewAsyncLoadingTask.context=context;
		// Builds a path without a storage root, e.g. package a.b gives /Android/data/a.b/files/
		// when the separator is "/".
		filePath="/Android/data/"+ImageViewAsyncLoadingTask.context.getPackageName()+File.separator + "files"+File.separator;
	}

	/**
	 * Passing -1 as the resource id with neverCalculate false selects the plain display path.
	 */
	public void execute(ImageView imageView, String url) {
		doExecute(imageView, url, null, -1, false,null);
	}

	public void execute(ImageView imageView, String url , int resourceId) {
		doExecute(imageView, url, null, resourceId,false,null);
	}

	public void execute (ImageView imageView , String url , int resourceId,boolean neverCalculate) {
		doExecute(imageView, url, null, resourceId,neverCalculate,null);
	}
	public void execute (ImageView imageView , String url , int resourceId,boolean neverCalculate,DownLoadBitmapCallBack callBack) {
		doExecute(imageView, url, null, resourceId,neverCalculate,callBack);
	}

	public void execute(ImageView imageView, String url, final String localUrl , int defaultResourceId) {
		doExecute(imageView,url, localUrl , defaultResourceId,false,null);
	}
	public void execute(ImageView imageView, String url, DownLoadBitmapCallBack callBack) {
		doExecute(imageView,url, null , -1,false,callBack);
	}
}
