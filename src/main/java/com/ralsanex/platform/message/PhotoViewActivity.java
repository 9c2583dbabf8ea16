/*
 * Full-screen image viewer. start passes the image as arg_uri. onCreate prefers an arg_local_uri
 * whose file exists, otherwise uses arg_uri, taking the src out of an img tag when one is present.
 * Glide loads the result into the PhotoView, and a tap on the photo closes the screen after 200
 * ms.
 */
package com.ralsanex.platform.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.dradafen.R;

import com.platform.lib.util.StatusBarHelper;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片点击放大页面
 */
public class PhotoViewActivity extends AppCompatActivity {
	private String uriString = "";
	private String localUri = "";
	private String imageUrl = "";
	private ProgressBar progressBar;
	private Context activityContext;

	public static void start(Context context,String uri) {
		Intent intent = new Intent(context, PhotoViewActivity.class);
		intent.putExtra("arg_uri", uri);
		context.startActivity(intent);
	}

	private void closeActivity() {
		finish();
	}

	/**
	 * The tap position and view are not used. The Handler binds to the calling thread's looper,
	 * the main thread for tap callbacks, so closeActivity runs there.
	 */
	private void finishDelayed(View v,float x,float y) {
		//延迟关闭
		Handler handler = new Handler();
		handler.postDelayed(this::closeActivity, 200);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		setContentView(R.layout.dialog_imageview);
		StatusBarHelper.setDefaultStatusBar(this);

		progressBar = this.findViewById(R.id.progress_bar);

		Intent data = getIntent();
		if (data != null) {
			Bundle extras = data.getExtras();
			if (data.hasExtra("arg_local_uri") && extras != null) {
				localUri = extras.getString("arg_local_uri");
			}
			if (data.hasExtra("arg_uri") && extras != null) {
				uriString = extras.getString("arg_uri");
			}
		}
		PhotoView iv_photo = this.findViewById(R.id.iv_photo);
		// A local uri is used only if its path names an existing file. Otherwise, or when none was
		// passed, arg_uri decides the image.
		if (!TextUtils.isEmpty(localUri)) {
			Uri uri = Uri.parse(localUri);
			File file = new File(uri.getPath());
			if (file.exists()) {
				imageUrl = localUri;
			}
		}
		if (TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(uriString)) {
			// arg_uri may be an HTML img tag. The URL is its src value, up to the closing quote, or up to
			// a space or '>' when unquoted. For example, <img src="a.jpg" style=...> gives a.jpg.
			if (uriString.contains("<img src=")) {
				int start = uriString.indexOf("<img src=") + "<img src=".length();
				// If the string ends right after src=, the quote falls back to a space and the
				// unquoted branch runs. It then finds neither '>' nor a space and produces an
				// empty URL.
				char quote = start < uriString.length() ? uriString.charAt(start) : ' ';
				int end;
				if (quote == '"' || quote == '\'') {
					// start is moved past the opening quote. If no closing quote exists, end is -1
					// and everything after the quote is taken.
					end = uriString.indexOf(quote, ++start);
				} else {
					end = uriString.indexOf('>', start);
					int space = uriString.indexOf(' ', start);
					if (space >= 0 && (end < 0 || space < end)) {
						end = space;
					}
				}
				imageUrl = uriString.substring(start, end < 0 ? uriString.length() : end);
			} else {
				imageUrl = uriString;
			}
		}
		com.bumptech.glide.Glide.with(activityContext)
				.load(imageUrl)
				.into(iv_photo);
		iv_photo.setOnPhotoTapListener(this::finishDelayed);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
