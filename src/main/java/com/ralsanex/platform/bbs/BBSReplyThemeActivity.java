/*
 * A reply screen where one button switches between an emoji panel and the soft keyboard for a text
 * box. onCreate keeps the keyboard hidden at first, looks up the views, and then gives the text
 * box to the EmojiView. Tapping the emoji button shows the panel and hides the keyboard when the
 * panel is GONE, and does the reverse otherwise. Tapping the text box always brings the keyboard
 * back.
 */
package com.ralsanex.platform.bbs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.bbs.view.EmojiView;

/**
 * 回复主题页面（二级页面） 
 * 对此主题进行回复
 */
public class BBSReplyThemeActivity extends Activity implements View.OnClickListener {
	private EmojiView emojiView;

	/** 表情按钮 */
	private ImageView emojiBtn;

	/** 输入框 */
	private EditText mEditTextContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbs_reply_theme);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initView();
		// Has to run after initView, because both emojiView and mEditTextContent are looked up
		// there.
		init();
	}

	/** 初始化 */
	private void init() {
		emojiView.setEditText(mEditTextContent);
	}

	/** 初始化 */
	private void initView() {
		// 表情页面
		emojiBtn = (ImageView) findViewById(R.id.reply_emoji_btn);
		emojiBtn.setOnClickListener(this);
		mEditTextContent = (EditText) findViewById(R.id.replay_emoji_text);
		mEditTextContent.setOnClickListener(this);
		emojiView = (EmojiView) findViewById(R.id.emojiview_display);
	}

	/** 显示表情布局，设按钮为键盘，并隐藏软键盘 */
	protected void hideKeyBoard() {
		if(!emojiView.isShown()){
			emojiView.setVisibility(View.VISIBLE);
		}
		// The button shows the keyboard icon, so the next tap goes back to typing.
		emojiBtn.setImageResource(R.drawable.chatting_setmode_keyboard_btn_normal);
		// 隐藏软键盘
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hiding the keyboard needs a window token, so this step is skipped when nothing has
		// focus.
		if (this.getCurrentFocus() != null)
			inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reply_emoji_btn:// 点击表情所在的按钮
			// Only GONE counts as hidden here, and the panel is only ever set to VISIBLE or GONE.
			if (emojiView.getVisibility() == View.GONE) {
				hideKeyBoard();	
			} else {
				showKeyBoard();
			}
			break;
		case R.id.replay_emoji_text:// 点击文字输入框
			showKeyBoard();
			break;
		}
	}

	/** 显示软键盘 */
	protected void showKeyBoard() {
		if (emojiView.isShown()) {// 如果表情框显示了则隐藏
			emojiView.setVisibility(View.GONE);
		}
		emojiBtn.setImageResource(R.drawable.chatting_setmode_biaoqing_btn_normal);
		// The box takes focus before showSoftInput so the keyboard types into it.
		mEditTextContent.requestFocus();
		// 弹出软键盘
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mEditTextContent, 0);
	}
}
