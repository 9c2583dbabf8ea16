/*
 * Shows one chat image full screen in a zoomable PhotoView and closes the screen when the photo is
 * tapped. onCreate reads up to three extras, picks one image source and hands it to the shared
 * ImageLoader, whose callbacks show the progress bar while loading and hide it once loading
 * completes, fails or is cancelled. A local file named by arg_local_uri takes priority when it
 * exists on disk. Otherwise arg_uri is used, either as a plain address or as the src of an
 * embedded img tag.
 */
package com.ralsanex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.ralsanex.chat.ChatResourceIds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 说明：消息图片预览
 */
public class PhotoViewActivity extends Activity {

	private ProgressBar progressBar;
	private String imageUri = "";
	// 本地图片路径
	private String localUri = "";
	private String imageUrl = "";
	private boolean showTitle;
	private Context hostContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostContext = this;
		setContentView(ChatResourceIds.layout.photoview_layout);
		progressBar = (ProgressBar) findViewById(ChatResourceIds.id.pb_loading);
		Intent intent = getIntent();
		// Each extra is read only when its key is present, so a missing key keeps the empty-string
		// or false default.
		if (intent != null) {
			Bundle extra = intent.getExtras();
			if (intent.hasExtra("arg_local_uri") && extra != null)
				localUri = extra.getString("arg_local_uri");
			if (intent.hasExtra("arg_uri") && extra != null)
				imageUri = extra.getString("arg_uri");
			if (intent.hasExtra("arg_show_title") && extra != null)
				showTitle = extra.getBoolean("arg_show_title");
		}
		PhotoView photoView = (PhotoView) findViewById(ChatResourceIds.id.iv_photo);
		photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				// The Activity finishes 200 ms after the tap, posted through a Handler on the
				// current thread, not at once.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 200);
			}
		});
		// displayImage needs an initialised loader singleton, so a default configuration is built
		// only when nothing else has initialised it yet.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
			ImageLoader.getInstance().init(config);
		}
		// localUri may be a file URI or a plain path. Only its path part is checked on disk, and
		// imageUrl takes the whole localUri string only when that file exists.
		if (!TextUtils.isEmpty(localUri)) {
			Uri uri = Uri.parse(localUri);
			File imageFile = new File(uri.getPath());
			if (imageFile.exists()) {
				this.imageUrl = localUri;
			}
		}
		// imageUri is consulted only when no existing local file was found.
		if (TextUtils.isEmpty(this.imageUrl) && !TextUtils.isEmpty(imageUri)) {
			// 从 <img> 标签中取出 src 地址
			if (imageUri.contains("<img src=")) {
				// Takes the src value up to its closing quote, or up to a space or '>' when unquoted;
				// a missing end runs to the end of the string.
				int index0 = imageUri.indexOf("<img src=") + "<img src=".length();
				// Example: for <img src='a.png'/> the quote is ', index0 moves past it and index1
				// stops at the closing quote, giving a.png. For <img src=a.png> no quote is found,
				// so the '>' ends it, also giving a.png. When the text ends right after src=,
				// quote defaults to a space, both searches fail and imageUrl becomes empty.
				char quote = index0 < imageUri.length() ? imageUri.charAt(index0) : ' ';
				int index1;
				if (quote == '"' || quote == '\'') {
					index0++;
					index1 = imageUri.indexOf(quote, index0);
				} else {
					index1 = imageUri.indexOf('>', index0);
					int space = imageUri.indexOf(' ', index0);
					if (space >= 0 && (index1 < 0 || space < index1))
						index1 = space;
				}
				if (index1 < 0)
					index1 = imageUri.length();
				imageUrl = imageUri.substring(index0, index1);
			} else
				imageUrl = imageUri;
		}
		// Disk caching lets the same picture be shown again without reloading it. In this class,
		// the listener's four callbacks are the only code that changes the progress bar's
		// visibility.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(imageUrl, photoView, options, new ImageLoadingListener() {
			@Override
			public void onLoadingCancelled(String uri, View view) {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingFailed(String uri, View view, FailReason reason) {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingStarted(String uri, View view) {
				progressBar.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
