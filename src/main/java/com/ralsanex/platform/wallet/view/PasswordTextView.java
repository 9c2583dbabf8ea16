/*
 * A password box drawn as a rounded rectangle split into passwordNum equal cells, with one filled
 * dot per character of the current text. The constructor reads colors and sizes from styled
 * attributes, and initPaints turns them into four paints. onDraw then paints the background, the
 * dividers, the border and the dots, in that order. When the text length reaches passwordNum, the
 * complete listener is called 300 ms later.
 */
package com.ralsanex.platform.wallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.ViewUtil;

/**
 * 密码框输入控件
 *
 */
public class PasswordTextView extends TextView {

    /**边框与分割线颜色**/
    private int borderColor,dividerColor;
    /**边框宽度**/
    private float borderWidth;
    /**圆角宽度**/
    private float cornerRadius;
    /**分隔符宽度**/
    private float dividerWidth;
    /**输入框个数**/
    private int passwordNum;
    /**输入停止监听**/
    private PassInputCompleteListener completeListener;
    /**密码圆点半径**/
    private float dotRadius;
    /**密码圆点颜色**/
    private int dotColor;
    /**背景颜色**/
    private int backgroundColor;
    /**边框画笔**/
	private Paint borderPaint;
    /**分割线画笔**/
    private Paint dividerPaint;
    /**密码点画笔**/
    private Paint dotPaint;
    /**背景画笔**/
    private Paint backgroundPaint;

    public PasswordTextView(Context context, AttributeSet attrs) {
    	super(context, attrs);
        borderRect = new RectF();
    	DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    	// Attributes are read by position within the PasswordTextView styleable array, indices 0
    	// to 8, so these indices must follow that array's order.
    	TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordTextView, 0 ,0);	
    	borderColor = a.getColor(0, 0xBEBEBE);
        borderWidth = a.getDimensionPixelSize(1, (int) TypedValue.applyDimension(
        		TypedValue.COMPLEX_UNIT_SP, 0.5f, displayMetrics));
        cornerRadius = a.getDimensionPixelSize(2, 0);
        dividerWidth = a.getDimensionPixelSize(5, (int) TypedValue.applyDimension(
        		TypedValue.COMPLEX_UNIT_SP, 0.5f, displayMetrics));
        dividerColor = a.getColor(4, 0xEEEEEE);
        // With no XML value, passwordNum stays 0, and onDraw then draws no dots.
        passwordNum = a.getInt(8, passwordNum);
        dotColor = a.getColor(6, 0);
        dotRadius  = a.getDimensionPixelSize(7, (int) TypedValue.applyDimension(
        		TypedValue.COMPLEX_UNIT_SP, 5.0f, displayMetrics));
        backgroundColor = a.getColor(3, 0xFFFFFF);
        a.recycle();
        initPaints();
    }

	private void initPaints() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only left and top are fixed here; onDraw sets right and bottom from the measured size on
        // every pass.
        borderRect.left = this.borderWidth;
        borderRect.top = this.borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(this.borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStrokeWidth(this.dividerWidth);
		dividerPaint.setColor(this.dividerColor);
		dividerPaint.setStyle(Paint.Style.STROKE);
		
		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dotPaint.setStrokeWidth(dotRadius);
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setColor(this.dotColor);
		
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(this.backgroundColor);
		backgroundPaint.setStyle(Paint.Style.FILL);
	}
	
	public int getPasswordNum() {
		return this.passwordNum;
	}
	
	private RectF borderRect;

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		this.borderRect.right = width - this.borderWidth;
        this.borderRect.bottom = height - this.borderWidth;
        // The background is filled first, so the dividers and the border drawn next lie on top of
        // it.
        canvas.drawRoundRect(borderRect, this.cornerRadius, this.cornerRadius, backgroundPaint);
        // draw divider
        for (int i = 1; i < this.passwordNum; i++) {
        	// Cell edges come from integer division before the float offset. For example, width
        	// 600, six cells and dividerWidth 1 put the first line at 100 - 0.5 = 99.5.
        	float x = width * i / this.passwordNum - this.dividerWidth / 2;
            canvas.drawLine(x, this.borderWidth, x, height - this.borderWidth, dividerPaint);
		}
		// The border is stroked last among the frame parts, covering the divider ends at the
		// edges.
		canvas.drawRoundRect(borderRect, this.cornerRadius, this.cornerRadius, borderPaint);
        // draw one password dot per entered character
		if (this.passwordNum <= 0) {
			return;
		}
		float y = height / 2;
		// Integer division: width 600 with six cells gives 50, so dot i is centered at 100 * i +
		// 50, the middle of cell i.
		float startLeft = width / this.passwordNum / 2;
        for (int i = 0; i < getText().toString().length(); i++) {
            canvas.drawCircle(width * i / this.passwordNum + startLeft, y,
            		this.dotRadius, dotPaint);
		}
	}
	
	@Override
	protected void onTextChanged(final CharSequence text, int start, int before, int count) {
		super.onTextChanged(text, start, before, count);
		invalidate();
		
		// The callback fires only when the length equals passwordNum exactly. It is delayed 300 ms
		// and gets the text captured at the time of this change.
		if (text.toString().length() == this.passwordNum && this.completeListener != null) {
			ViewUtil.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					PasswordTextView.this.completeListener.onComplete(text.toString());
				}
			}, 300L);
		}
	}

	public void setPassInputCompleteListener(PassInputCompleteListener listener) {
		this.completeListener = listener;
	}
	
	public interface PassInputCompleteListener {
		void onComplete(String s);
	}
	
}
