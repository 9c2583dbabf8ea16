/*
 * CountDownTimer that locks a button during a countdown. Each tick shows the seconds left in
 * smaller text and disables the button; on finish it restores the given text and normal size and
 * re-enables it.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.Button;

import com.ralsanex.platform.R;

public class DownCount extends CountDownTimer{
	private Button btn;
	private String btnText;
	private Context context;
	public DownCount(Context context,long millisInFuture, long countDownInterval,Button btn,String btnText) {
		super(millisInFuture, countDownInterval);
		this.btn = btn;
		this.btnText = btnText;
		this.context = context;
	}
	@Override
	public void onFinish() {
		btn.setText(btnText);
		// getDimension returns pixels, so setting the size in COMPLEX_UNIT_PX applies it without
		// scaling it a second time.
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.middle_text_size));
		btn.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division floors the remaining time, so 59,400 ms shows 59.
		btn.setText(millisUntilFinished/1000+"秒内无法获取");
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.smallest_text_size));
		btn.setEnabled(false);
	}

}
