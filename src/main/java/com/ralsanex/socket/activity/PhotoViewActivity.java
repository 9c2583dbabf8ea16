/*
 * Shows one image in a zoomable PhotoView, taken from a local file when that file exists and
 * otherwise from a network address passed in the intent. The network value may be a plain address
 * or an HTML img tag, from which the src value is extracted. The shared ImageLoader is set up on
 * demand, the image is loaded with disk caching, and a listener shows the progress bar only while
 * loading runs. The two title buttons finish the activity with different result codes so the
 * caller can tell them apart.
 */
package com.ralsanex.socket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.im.socket.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity
extends Activity
{
ProgressBar mProgressBar;
private Context mContext;
/**
 * These start as empty strings, so the TextUtils.isEmpty checks below work when an extra is
 * absent; isEmpty also accepts null if an extra holds a null string.
 */
private String netUri = "";
private String localUri = "";
private String mLoaduri = "";
public static final String ARG_URI = "arg_uri";
public static final String ARG_LOCAL_URI = "arg_local_uri";
public static final String ARG_SHOW_TITLE = "arg_show_title";
private TextView title_right_btn;
private ImageView back;
private RelativeLayout title_view;
/**
 * The title bar is only made visible when this is true; otherwise its visibility stays as the
 * layout sets it.
 */
private boolean show=false;
@Override
protected void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	mContext = this;
	setContentView(R.layout.photoview_layout);
	title_right_btn= (TextView)findViewById(R.id.title_right_btn);
	title_view= (RelativeLayout)findViewById(R.id.title_view);
	back = (ImageView)findViewById(R.id.back);
	mProgressBar = (ProgressBar) findViewById(R.id.pb_loading);
	Intent intent =getIntent();
	if(intent!=null){
		Bundle bundle=intent.getExtras();
		// hasExtra alone does not guarantee a non-null bundle to read from, so both are checked
		// before each read.
		if(intent.hasExtra(ARG_LOCAL_URI)&&bundle!=null){
			localUri = bundle.getString(ARG_LOCAL_URI);
		}
		if(intent.hasExtra(ARG_URI)&&bundle!=null){
			netUri = bundle.getString(ARG_URI);
			Log.i("TT", "  photo url "+netUri);
		}
		if(intent.hasExtra(ARG_SHOW_TITLE)&&bundle!=null){
			show = bundle.getBoolean(ARG_SHOW_TITLE);
		}
	}
	if(show){
		title_view.setVisibility(View.VISIBLE);
	}
	final PhotoView photoView = (PhotoView) findViewById(R.id.iv_photo);

	// ImageLoader is a process-wide singleton that must be initialised before displayImage; init
	// runs only when nothing has configured it yet, so an existing configuration is kept.
	if (!ImageLoader.getInstance().isInited()) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
		ImageLoader.getInstance().init(config);
	}
	
	// A local address counts only if its parsed path names an existing file; a stale path falls
	// through to the network address.
	if(!TextUtils.isEmpty(localUri)){
		Uri mUri =Uri.parse(localUri); 
		File file=new File(mUri.getPath());
		if(file.exists()){
			mLoaduri = localUri;
		}
	}
	// The network value is used only when no local file was chosen.
	if(TextUtils.isEmpty(mLoaduri)&&!TextUtils.isEmpty(netUri)){
		// For a value like <img src="a.png" style=...> the address is the src value, up to its
		// closing quote, or up to a space or '>' when unquoted.
		if (netUri.contains("<img src=")) {
			// Pull the image address out of an HTML <img> tag
			int srcIndex = netUri.indexOf("<img src=")+"<img src=".length();
			// Example: for <img src="a.png" style=x>, quote is '"', srcIndex moves past it and
			// endIndex is the next '"', giving "a.png". For <img src=a.png> there is no space, so
			// '>' ends it. With no terminator the rest of the string is taken, and an empty
			// remainder gives "".
			char quote = srcIndex < netUri.length() ? netUri.charAt(srcIndex) : ' ';
			int endIndex;
			if (quote == '"' || quote == '\'') {
				endIndex = netUri.indexOf(quote, ++srcIndex);
			} else {
				endIndex = netUri.indexOf('>', srcIndex);
				int space = netUri.indexOf(' ', srcIndex);
				if (space >= 0 && (endIndex < 0 || space < endIndex)) {
					endIndex = space;
				}
			}
			mLoaduri = netUri.substring(srcIndex, endIndex < 0 ? netUri.length() : endIndex);
		}else{
			mLoaduri = netUri;
		}
	}
	// Disk caching means a reopened image can come from the cache instead of being downloaded
	// again.
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.cacheOnDisk(true)
	.build();
	// Every outcome other than start hides the progress bar, so it never stays visible after a
	// failure or cancel.
	ImageLoader.getInstance().displayImage(mLoaduri, photoView, options,new ImageLoadingListener() {
		@Override
		public void onLoadingStarted(String arg0, View arg1) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
		@Override
		public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
			mProgressBar.setVisibility(View.GONE);
		}
		@Override
		public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
			mProgressBar.setVisibility(View.GONE);
		}
		@Override
		public void onLoadingCancelled(String arg0, View arg1) {
			mProgressBar.setVisibility(View.GONE);
		}
	});
	title_right_btn.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Result code 18 marks the right title button.
			setResult(18);
			finish();
		}
	});
	back.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Result code 17 marks the back button.
			setResult(17);
			finish();
		}
	});
}

@Override
protected void onDestroy()
{
	super.onDestroy();
}



/**
 * Prints the displayed rectangle each time the image matrix changes.
 */
private class MatrixChangeListener
implements PhotoViewAttacher.OnMatrixChangedListener
{
	public void onMatrixChanged(RectF rect)
	{
		System.out.println(rect.toString());
	}
}

/**
 * Prints the tap position that PhotoViewAttacher reports.
 */
private class PhotoTapListener
implements PhotoViewAttacher.OnPhotoTapListener
{
	public void onPhotoTap(View view, float x, float y)
	{
		System.out.println(x+" x  y "+y);
	}
}
}
