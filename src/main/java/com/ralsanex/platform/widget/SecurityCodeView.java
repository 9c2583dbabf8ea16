/*
 * View that paints the string from setVerifyCode in black 18 sp text on a white background,
 * centered horizontally with its baseline at two thirds of the height. setVerifyCode only stores
 * the string, so refresh must be called afterwards to redraw.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

public class SecurityCodeView extends View {

    private Paint paint;
    private static Random random = new Random();
    private String verifyCode = "";
    private Context context;
    private int randomOffset = -1;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        paint.setStrokeWidth(3);
    }

    /**
     * For a range above 40, draws uniform values in [0, range) until one is at least 40, so range
     * 100 yields 40 to 99. For a range of 40 or less it returns 0 without looping.
     */
    public static int randomInRange(int range) {
        int random = 0;
        if (range > 40) {
            do {
                random = (int) (Math.random() * range);
            } while (random < 40); // ensure "random" is at least 40
        }
        return random;
    }

    public void refresh() {
        invalidate();
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        int width = getWidth();
        int height = getHeight();
        // Recomputed on any draw while randomOffset is not positive, which is every draw when the
        // height is 40 or less.
        if (randomOffset <= 0) randomOffset = randomInRange(height);
        // Draw CAPTCHA text
        float cw = paint.measureText(verifyCode);
        // Centers the string: a width of 300 and a text width of 100 put it at x = 100.
        int textStartX = (int) ((width - cw) / 2);
        if (verifyCode != null && !TextUtils.isEmpty(verifyCode)) {
            char[] textArray = verifyCode.toCharArray();
            canvas.drawText(textArray, 0, textArray.length, textStartX, height * 2 / 3, paint);
        }

    }


    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
