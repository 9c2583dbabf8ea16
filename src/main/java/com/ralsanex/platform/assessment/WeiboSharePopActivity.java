/*
 * onCreate fills the editable text from the extras and decodes the picture file once into mShot.
 * The submit click then reads the current text and sends it, together with that same bitmap,
 * through ShareUtils.
 */
package com.ralsanex.platform.assessment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.util.ShareUtils;

/**
 * 分享到新浪微博: opened by WeiboShareActivity.showShareToWeibo with the text to share ("content")
 * and, when the screen was captured, the picture's path ("shot"). The user may edit the text; the
 * send button hands text and picture to ShareUtils.shareToWeibo.
 */
public class WeiboSharePopActivity extends AssessmentBaseActivity implements View.OnClickListener {

	private EditText mContent;
	private Bitmap mShot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addDataLayout(R.layout.assessment_activity_weibo_share_pop, true);
		setTitle("分享到新浪微博");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);

		mContent = (EditText) findViewById(R.id.content);
		mContent.setText(getIntent().getStringExtra("content"));
		String shot = getIntent().getStringExtra("shot");
		ImageView image = (ImageView) findViewById(R.id.shot);
		// Without a path, or when the file cannot be decoded, mShot stays null, the image view is
		// hidden, and the message later carries no picture.
		if (!TextUtils.isEmpty(shot)) {
			mShot = BitmapFactory.decodeFile(shot);
		}
		if (mShot != null) {
			image.setImageBitmap(mShot);
		} else {
			image.setVisibility(View.GONE);
		}
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.submit:
			String text = mContent.getText().toString();
			// Only empty text is refused; text made only of spaces passes, because
			// TextUtils.isEmpty checks the length only.
			if (TextUtils.isEmpty(text)) {
				showToast("请输入分享内容");
				return;
			}
			ShareUtils.ShareMessage message = new ShareUtils.ShareMessage();
			message.setText(text);
			message.setImage(mShot);
			// The screen stays open after handing the message over; only the back button closes
			// it.
			new ShareUtils(this).shareToWeibo(this, message);
			break;
		default:
			break;
		}
	}
}
