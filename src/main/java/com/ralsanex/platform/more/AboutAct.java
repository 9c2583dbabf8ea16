/*
 * Shows an about screen inside the title-bar frame from TitleActivity. onCreate inflates the
 * layout, writes the app version into it, adds it to the frame and routes the left title button
 * and the mail and weibo text views to onClick. onClick either closes the screen or builds a VIEW
 * intent from the text currently shown in the tapped view.
 */
package com.ralsanex.platform.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.R;
import com.ralsanex.platform.impl.TitleActivity;

public class AboutAct extends TitleActivity implements View.OnClickListener {
	private View mRoot;
	private TextView mail, weibo, version;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.about_mail:
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// The visible address text becomes the mailto URI, so changing that text in the
				// layout changes the recipient; if no app can handle the intent, the exception is
				// only logged.
				intent.setData(Uri.parse("mailto:" + mail.getText()));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.about_weibo:
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(weibo.getText().toString()));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideButton(btnRight1);
		hideButton(btnRight2);
		setTitle("关于我们");
		mRoot = View.inflate(this, R.layout.about, null);
		mail = (TextView) mRoot.findViewById(R.id.about_mail);
		weibo = (TextView) mRoot.findViewById(R.id.about_weibo);
		version = (TextView) mRoot.findViewById(R.id.about_curversion);
		version.setText(Utils.getVersion(this));
		addView(mRoot);
		btnLeft.setOnClickListener(this);
		mail.setOnClickListener(this);
		weibo.setOnClickListener(this);
	}
}
