/*
 * Draws a TextView as a row of equal cells, one per password character, with a filled dot for each
 * character typed. The constructor reads colours and sizes from styled attributes and builds the
 * paints. onDraw paints background, dividers, border and dots from the measured size.
 * onTextChanged redraws and, once the text reaches passwordLength characters, calls the
 * PasswordInputListener 300 ms later.
 */
package com.ralsanex.platform.mine.wallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.ViewUtil;

public class PasswordTextView extends TextView {
    private Paint dotPaint;
    private Paint borderPaint;
    private Paint dividerPaint;
    private Paint backgroundPaint;
    private RectF borderRect;

    private int borderColor;
    private float borderWidth;
    private float cornerRadius;

    private int dividerColor;
    private float dividerWidth;

    private int dotColor;
    private float dotRadius;

    private int backgroundColor;

    /**
     * Read from the attribute with the field's own default of 0, so without that attribute no
     * dividers or dots are drawn.
     */
    private int passwordLength;
    private PasswordInputListener inputListener;

    public PasswordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordTextView, 0, 0);
        borderColor = a.getColor(0, 0xBEBEBE);
        borderWidth = a.getDimensionPixelSize(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 0.5f, dm));
        cornerRadius = a.getDimensionPixelSize(1, 0);
        dividerWidth = a.getDimensionPixelSize(8, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 0.5f, dm));
        dividerColor = a.getColor(7, 0xEEEEEE);
        passwordLength = a.getInt(4, passwordLength);
        dotColor = a.getColor(5, Color.TRANSPARENT);
        dotRadius = a.getDimensionPixelSize(6, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5f, dm));
        backgroundColor = a.getColor(3, 0xFFFFFF);
        a.recycle();

        initPaints();
    }

    private void initPaints() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderRect = new RectF();
        // The rectangle is inset by borderWidth on every side: left and top here, right and bottom
        // in onDraw once the size is known.
        borderRect.left += borderWidth;
        borderRect.top += borderWidth;
        //设置边框
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);

        // 分隔线
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置分隔线
        dividerPaint.setStrokeWidth(dividerWidth);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.STROKE);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStrokeWidth(dotRadius);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    public int getPasswordNum() {
        return passwordLength;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int width = this.getMeasuredWidth();
        final int height = this.getMeasuredHeight();

        // 背景
        borderRect.right = width - borderWidth;
        borderRect.bottom = height - borderWidth;
        // The background uses the same rounded rectangle as the border, and the dividers are drawn
        // before the border so the border line covers their ends.
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, backgroundPaint);

        // 先绘制分隔线
        for (int i = 1; i < passwordLength; i++) {
            // Integer arithmetic: width 600 and length 6 put dividers at 100, 200, ..., 500, each
            // shifted left by half the divider width.
            float midX = width * i / passwordLength - dividerWidth / 2;
            canvas.drawLine(midX, borderWidth, midX, height - borderWidth, dividerPaint);
        }
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);

        // 绘制密码点
        if (passwordLength <= 0) {
            // Length 0 stops after the background and border, which also keeps the integer
            // divisions below from dividing by zero.
            return;
        }
        float midY = height / 2;
        // Half the cell width; passwordLength is positive here.
        float cellRadius = width / passwordLength/ 2;
        // One dot per character, centred in its cell: with width 600 and length 6, character 2
        // sits at 200 + 50 = 250.
        for (int i = 0; i < this.getText().toString().length(); i++) {
            float cx = i * width / passwordLength + cellRadius;
            canvas.drawCircle(cx, midY, dotRadius, dotPaint);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // invalidate makes onDraw redraw the dots for the new length.
        invalidate();
        // The listener field is read when the delayed task runs, and the text is turned into a
        // String only at that point.
        if (text.toString().length() == passwordLength && inputListener != null) {
            ViewUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputListener.onInputComplete(text.toString());
                }
            },300L);
        }
    }

    public interface PasswordInputListener {
        // 密码输入完成
        void onInputComplete(String text);
    }

    public void setPassInputCompleteListener(PasswordInputListener listener) {
        this.inputListener = listener;
    }

}
