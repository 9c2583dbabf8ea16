/*
 * Shows a grid of emoji images and a delete button, and edits a target EditText given through
 * setEditText. A grid tap inserts the emoji's name text at the cursor, covered by an ImageSpan of
 * the emoji's bitmap. The delete button removes either a whole "[mascot" token or a single
 * character before the cursor. Each constructor inflates the layout and binds listeners in init,
 * then loads the image and name arrays from Emoji in initData. The delete button does nothing
 * until setEditText has supplied a target.
 */
package com.ralsanex.platform.bbs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsanex.platform.R;
import com.ralsanex.platform.bbs.adapter.EmojiAdapter;
import com.ralsanex.platform.bbs.bean.Emoji;

/**
 * 选择表情
 */
public class EmojiView extends LinearLayout implements android.view.View.OnClickListener, AdapterView.OnItemClickListener{

	// 表情GridView
	private GridView mGvDisplay;
	// 删除按钮
	private ImageView mIvDelete;
	
	// 默认的表情包适配器
	private EmojiAdapter mDefaultAdapter;
	// 输入框
	private EditText mEditTextContent;
	
	private Context context;
	//表情图标
	private int[] emojiImages;
	/**
	 * inputEmoji reads this array and emojiImages at the same position. The name found here is the
	 * text that the image span covers.
	 */
	private String[] emojiImageNames;

	
	
	public EmojiView(Context context) {
		super(context);
		this.context = context;
		init();
		initData();
	}
	
	public EmojiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
		initData();
	}
	
	/**
	 * 设置光标位置
	 * */
	private void gotoCursor(EditText mInput, int cursor) {
		Editable etext = mInput.getText();
		if (etext instanceof Spannable) {
			Selection.setSelection((Spannable) etext, cursor);
		}
	}
	
	private void initData(){
		emojiImages = Emoji.emojiImgs;
		emojiImageNames = Emoji.emojiImgNames;
	}
	
	/**
	 * 选择的表情插入编辑框
	 * @param position
	 */
	private void inputEmoji(int position){
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), emojiImages[position%emojiImages.length]);
		ImageSpan imageSpan = new ImageSpan(context, bitmap);
		String replace = null;
		SpannableString spannableString = null;
		
		replace = emojiImageNames[position].substring(0, emojiImageNames[position].length());
		spannableString = new SpannableString(replace);
		// 用表情图片覆盖整个表情名称文本
		spannableString.setSpan(imageSpan, 0, emojiImageNames[position].length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		int index = mEditTextContent.getSelectionStart(); // 取出在输入框里面光标的位置
		
		// With the cursor at the end, appending keeps the cursor after the emoji. Otherwise the
		// span is inserted in the middle and the text is set again, so the cursor is put back
		// explicitly. For example, a cursor at 2 and a nine-character name leave the cursor at 11.
		if (index == mEditTextContent.length()) {
			mEditTextContent.append(spannableString);
		} else if (mEditTextContent != null && !TextUtils.isEmpty(spannableString)) {

			Editable edit = mEditTextContent.getText().insert(index,spannableString); // 光标所在位置插入文字
			mEditTextContent.setText(edit); // 添加到输入框中
			index += spannableString.length(); // 将光标设置到新增完表情的右侧
			gotoCursor(mEditTextContent, index);
		}
	}
	/**
	 * 数据装载
	 */
	public void init(){
		inflate(getContext(), R.layout.bbs_emoji_display, this);
		mGvDisplay = (GridView) findViewById(R.id.emoji_gridview);
		mIvDelete = (ImageView) findViewById(R.id.emoji_delete_btn);

		mGvDisplay.setOnItemClickListener(this);
		mIvDelete.setOnClickListener(this);

		mDefaultAdapter = new EmojiAdapter(getContext(), Emoji.emojiImgs);
		mGvDisplay.setAdapter(mDefaultAdapter);

	}

	// 默认的删除（按钮）实现
	private void delete(EditText editText) {
		 int selectionStart = editText.getSelectionStart();// 获取光标的位置
			// The index comes from the text and is applied to the same untrimmed text, so
			// positions line up.
			String str = editText.getText().toString();
			// An empty field, or a cursor at position 0, leaves the text unchanged.
			if (!TextUtils.isEmpty(str) && selectionStart > 0) {
				String path = str.substring(0, selectionStart);
				String last_string = str.substring(selectionStart - 1, selectionStart);
		 		// This is the start of the last "[mascot" before the cursor, or -1 if there is
		 		// none. It counts as the token being deleted only if no "]" lies between it and
		 		// the final character.
		 		int emoji_flag = path.lastIndexOf("[mascot");
				int rightBracketPosition = path.substring(0, path.length() - 1).lastIndexOf("]");
		 		if ("]".equals(last_string) && emoji_flag > rightBracketPosition) {
		 			  if(emoji_flag!=-1){
		 					// Example: in "ab[mascot1]" with the cursor at 11, emoji_flag is 2 and
		 					// rightBracketPosition is -1. The nine characters from 2 to 11 are
		 					// removed, and the cursor goes to 2, leaving "ab".
		 					editText.getText().delete(selectionStart -9, selectionStart);
		 					gotoCursor(editText, emoji_flag);
		 				}
		 		} else {
		 			// Every other case removes one character, including a "]" with no "[mascot"
		 			// after the previous "]". In "ab]", both indexes are -1, so only the "]" is
		 			// deleted.
		 			editText.getText().delete(selectionStart - 1, selectionStart);
		 			gotoCursor(editText, selectionStart - 1);
		 		}
			}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.emoji_delete_btn:
			// 默认的
			if (mEditTextContent != null) {
				delete(mEditTextContent);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		inputEmoji(position);
	}
	
	/**
	 * This field is the target of both inserts and deletes. The reference is stored as given and
	 * is replaced by each call.
	 */
	public void setEditText(EditText editTextContent){
		mEditTextContent = editTextContent;
	}

	
}
