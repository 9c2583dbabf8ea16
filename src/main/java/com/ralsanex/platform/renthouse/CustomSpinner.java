/*
 * Clickable text field that behaves like a drop-down: each click builds an AlertDialog with a
 * single-choice list of the current string array and toggles it. Choosing a row writes its text
 * into the TextView, notifies the optional callback if the choice changed, records the index and
 * closes the dialog. The selection index is -1 for none and is shared by the dialog, setSelection,
 * setData, reset and getSelectedItem. Default text is shown on setDefalut, reset and setDefault.
 */
package com.ralsanex.platform.renthouse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;

public class CustomSpinner extends LinearLayout implements
		View.OnClickListener {

	protected static final String TAG = "CustomSpinner";
	private Context context;
	private String[] datas;
	private String defaultText;
	private TextView tv;
	private int checkedItem = -1;
	private String title;
	private AlertDialog dialog;
	private LinearLayout container;
	private ClickCallBack callBack;

	public interface ClickCallBack {
		public void onItemSelectedCallBack(DialogInterface dialog,
				int whichButton);
	}

	public CustomSpinner(Context context) {
		super(context);
		container = ((LinearLayout) View.inflate(context,
				R.layout.rent_house_spinner, this));
		tv = ((TextView) this.container.findViewById(R.id.rent_house_spinner_tv));
		this.context = context;
		setClickable(true);
		setGravity(Gravity.CENTER_VERTICAL);
		setOnClickListener(this);
	}

	/**
	 * v must not already have a parent; only then is it sized from dimension resources, added, and
	 * are tv, context and the click listener set, otherwise they stay unset.
	 */
	public CustomSpinner(Context context, LinearLayout v) {
		super(context, null);
		container = v;
		if (container.getParent() == null) {
			LayoutParams param = new LayoutParams(context.getResources()
					.getDimensionPixelSize(
							R.dimen.new_lookhouse_spinner_width),
					context.getResources().getDimensionPixelSize(
							R.dimen.new_lookhouse_spinner_height));
			container.setLayoutParams(param);
			addView(container);
			tv = (TextView) this.container.findViewById(R.id.rent_house_spinner_tv);
			this.context = context;
			setClickable(true);
			setGravity(Gravity.CENTER_VERTICAL);
			setOnClickListener(this);
		}
	}

	public CustomSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = ((LinearLayout) View.inflate(context,
				R.layout.rent_house_spinner, this));
		tv = ((TextView) container.findViewById(R.id.rent_house_spinner_tv));
		this.context = context;
		setClickable(true);
		setGravity(Gravity.CENTER_VERTICAL);
		setOnClickListener(this);
	}

	private void initDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (this.title != null)
			builder.setTitle(title);
		if (this.datas == null)
			this.datas = new String[0];
		// With nothing selected yet the dialog preselects row 0; a null array was replaced by an
		// empty one just above so the builder gets a list.
		int checkedItem = this.checkedItem >= 0 ? this.checkedItem : 0;
		builder.setSingleChoiceItems(this.datas, checkedItem,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						tv.setText(datas[item]);
						// The callback runs before setSelection, so during it getSelection still
						// returns the previous index; picking the already-selected row triggers no
						// callback.
						if ((callBack != null) && item != CustomSpinner.this.checkedItem)
							callBack.onItemSelectedCallBack(dialog, item);
						
						setSelection(item);
						
						dialog.dismiss();
					}
				});
		this.dialog = builder.create();
	}
	
	public String[] getData() {
		return datas;
	}

	/**
	 * info is a fallback returned unchanged when nothing is selected; with a selection it is
	 * replaced by that row's text.
	 */
	public String getSelectedItem(String info) {
		if (checkedItem >= 0) {
			if (datas == null) return "列表没有数据";
			info = datas[checkedItem];
		}
		return info;
	}

	public int getSelection() {
		return this.checkedItem;
	}

	public void notifyDataChanged() {
		this.dialog = null;
	}

	public void onClick(View view) {
		if (this.dialog == null) {

		}
		// initDialog runs on every click, so data, title and selection changes are always
		// reflected in the list that opens.
		initDialog();
		if (!this.dialog.isShowing())
			this.dialog.show();
		else
			this.dialog.dismiss();
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only the first layout with a real width caps the text, at 80% of the view; a
		// 200-pixel-wide spinner limits it to 160 pixels.
		if ((oldw == 0) && (w != 0))
			this.tv.setMaxWidth((int) (w * 0.8D));
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void reset() {
		this.tv.setText(this.defaultText);
		this.checkedItem = -1;
	}

	public void setClickCallBack(ClickCallBack callBack) {
		this.callBack = callBack;
	}

	public void setData(String[] datas) {
		this.datas = datas;
		// A selection past the end of the new array is dropped, e.g. index 5 with 3 items becomes
		// -1; the displayed text is not updated here.
		if (datas != null && checkedItem >= datas.length)
			checkedItem = -1;
	}
	
	public void setDefalut(String text) {
		this.defaultText = text;
		tv.setText(text);
	}
	public void setDefault() {
		if (!TextUtils.isEmpty(this.defaultText))
			tv.setText(this.defaultText);
	}

	/** 通过列表项字符串设置选中项 */
	public int setSelection(String item) {
		int result = -1;
		if (datas != null) {
			// Compares with equals, so the first exactly matching row wins and a null entry in
			// datas would throw; no match passes -1 on, clearing the selection but keeping the
			// current text.
			for (int i = 0; i < datas.length; ++i) {
				if (datas[i].equals(item)) {
					result = i;
					break;
				}
			}
		}
		setSelection(result);
		return result;
	}

	/**
	 * Indexes other than -1 are not range-checked and must lie within datas.
	 */
	public void setSelection(int checkedItem) {
		this.checkedItem = checkedItem;
		if (checkedItem == -1)
			return;
		if (datas != null)
			tv.setText(datas[checkedItem]);
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
