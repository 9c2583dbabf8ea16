/*
 * A post detail screen built on WeiboShareActivity. It inflates its layout into the inherited
 * container and sets up the back button and the title. The right title button opens the inherited
 * share list, whose callback turns the chosen share type number into a readable type name. The
 * left button closes the screen.
 */
package com.ralsanex.platform.bbs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.WeiboShareActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 帖子详细内容 
 * 展现帖子的详细内容
 */
public class BBSThemeDetailActivity extends WeiboShareActivity implements View.OnClickListener {

	private View mRootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRootView = View.inflate(this, R.layout.bbs_theme_detail, null);
		// The inflated layout is passed to the inherited addView instead of setContentView.
		addView(mRootView);
		initView();
	}

	private void initView() {
		// btnLeft, btnRight1 and titleView are not declared here, so they come from
		// WeiboShareActivity.
		showButton(btnLeft, R.drawable.btn_back);
		btnRight1.setOnClickListener(this);
		btnLeft.setOnClickListener(this);
		titleView.setText("航天社区");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1:
			showShareList(new onShareTypeSelecedtListener() {// 微博 微信好友 朋友圈 短信 qq好友 qq空间 微米
				@Override
				public Map<String, String> onShareTypeSelected(int mShareType) {

					Map<String, String> mContent = new HashMap<String, String>();
					String type = "";
					// Types 1 to 6 and 8 get a name. Any other value, 7 included, leaves type
					// empty.
					switch (mShareType) {
					case 1:
						type = "微博";
						break;
					case 2:
						type = "微信好友";
						break;
					case 3:
						type = "微信朋友圈";
						break;
					case 4:
						type = "短信";
						break;
					case 5:
						type = "QQ好友";
						break;
					case 6:
						type = "QQ空间";
						break;
					case 8:
						type = "微米好友";
						break;
					default:
						break;
					}
					if (!TextUtils.isEmpty(type)) {
						
					}
					return mContent;
				}
			});
			break;
		default:
			break;
		}

	}

}
