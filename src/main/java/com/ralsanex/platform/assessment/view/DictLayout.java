/*
 * Builds a horizontal, centred row with a one-line text label followed by a fixed down-arrow icon,
 * and callers set the text through getLabel.
 */
package com.ralsanex.platform.assessment.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;

/**
 * 侧滑菜单数据字典选择栏控件
 *
 */
public class DictLayout extends LinearLayout {

	private TextView mLabel;
	private ImageView mImageView;

	public DictLayout(Context context) {
		super(context);
		init();
	}

	public DictLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);

		mLabel = new TextView(getContext());
		// With a single line and an end ellipsis, a long value is cut off with an ellipsis rather
		// than wrapping onto more lines.
		mLabel.setSingleLine();
		mLabel.setEllipsize(TextUtils.TruncateAt.END);
		addView(mLabel, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		mImageView = new ImageView(getContext());
		mImageView
				.setImageResource(R.drawable.assessment_activity_list_condition_down_icon);
		addView(mImageView, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public TextView getLabel() {
		return mLabel;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Runs only on the first size change that gives a non-zero width, and caps the label at 80
		// percent of that width; for example, a width of 300 px gives 240 px, leaving the rest for
		// the icon. Later resizes keep this first cap.
		if (oldw == 0 && w != 0) {
			if (mLabel != null) {
				mLabel.setMaxWidth((int) (w * 0.8));
			}
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
