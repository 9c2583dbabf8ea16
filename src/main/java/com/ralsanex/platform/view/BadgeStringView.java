/*
 * Draws a short text badge: a filled circle when the text plus padding fits inside the badge
 * height, otherwise a pill-shaped rounded rectangle that grows with the text. The two-argument
 * constructor reads text, colours, text size, padding and height from XML attributes, falling back
 * to resource defaults, and then builds the paints. onMeasure and onDraw apply the same width
 * rule, so the measured size matches what is painted. setBadgeString swaps the text and asks for
 * both a new layout and a redraw.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.dradafen.R;

import com.platform.lib.util.Logger2;
import com.platform.lib.util.StringUtils2;

public class BadgeStringView extends View {

    private int textColor;
    private int backgroundColor;
    private String text;
    /**
     * Text size in pixels, read as a dimension attribute.
     */
    private int textSize;
    private RectF rect;
    private Paint textPaint;
    private Paint backgroundPaint;
    /**
     * Diameter of the circle and height of the pill; also the height the view asks for in
     * onMeasure.
     */
    private int badgeHeight;
    /**
     * Space added on each side of the text; it is doubled when choosing between circle and pill.
     */
    private int horizontalPadding;

    public BadgeStringView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BadgeStringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        setWillNotDraw(false);
    }

    public BadgeStringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                com.ralsanex.platform.R.styleable.BadgeStringView);
        text = mTypedArray.getString(R.styleable.BadgeStringView_badge_string);
        textSize = mTypedArray.getDimensionPixelSize(R.styleable.BadgeStringView_badge_string_size, getResources().getDimensionPixelSize(R.dimen.common_font_super_small));
        textColor = mTypedArray.getColor(R.styleable.BadgeStringView_badge_string_color, ContextCompat.getColor(context, com.ralratra.chat.R.color.white));
        backgroundColor = mTypedArray.getColor(R.styleable.BadgeStringView_badge_oval_color, ContextCompat.getColor(context, R.color.red));
        horizontalPadding = mTypedArray.getDimensionPixelSize(R.styleable.BadgeStringView_badge_oval_padding, getResources().getDimensionPixelSize(R.dimen.common_top_height));
        badgeHeight = mTypedArray.getDimensionPixelSize(R.styleable.BadgeStringView_badge_oval_height, getResources().getDimensionPixelSize(R.dimen.common_bottom_height));
        initPaints();
        mTypedArray.recycle();
        setWillNotDraw(false);
    }

    /**
     * Must run after the colour and size fields are filled, because the paints copy those values
     * here and nothing later pushes field changes into them.
     */
    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);

        // Left and top stay at 0; onDraw only sets right and bottom, so the badge is always
        // painted from the view's top-left corner.
        rect = new RectF();
        rect.left = 0;
        rect.top = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Blank text draws nothing at all, not even the background.
        if (StringUtils2.isBlank(text)) {
            return;
        }
        float textWidth = textPaint.measureText("" + text);
        // Height between the ascent and descent lines, less leading, used to centre the text
        // vertically. For example, ascent -12, descent 3 and leading 0 give 9, and a 20 px badge
        // puts the baseline at (20 + 9) / 2 = 14.5, so the glyphs span 2.5 to 17.5 around the
        // middle at 10.
        float bottom = -textPaint.getFontMetrics().ascent - textPaint.getFontMetrics().leading - textPaint.getFontMetrics().descent;
        float width;
        // With padding 4, text width 10 and height 20, the sum is 18 ≤ 20, so a circle of diameter
        // 20 is drawn. A text width of 30 gives 38 > 20, so a 38 px wide pill is drawn, and its
        // corner radius of 10 fully rounds both ends.
        if (2 * horizontalPadding + textWidth <= badgeHeight) {
            width = badgeHeight;
            canvas.drawCircle(badgeHeight / 2f, badgeHeight / 2f, badgeHeight / 2f, backgroundPaint);
        } else {
            rect.right = 2 * horizontalPadding + textWidth;
            rect.bottom = badgeHeight;
            canvas.drawRoundRect(rect, badgeHeight / 2f, badgeHeight / 2f, backgroundPaint);
            width = 2 * horizontalPadding + textWidth;
        }
        Logger2.debug("getMeasuredWidth:" + getMeasuredWidth() + ",getMeasuredHeight:" + getMeasuredHeight());
        // The x offset centres the text in the chosen width, e.g. (38 - 30) / 2 = 4, which equals
        // the padding in the pill case.
        canvas.drawText("" + text, (width - textWidth) / 2, (badgeHeight + bottom) / 2, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Same width rule as onDraw, so the view is sized to the circle or pill; the float width
        // is truncated when cast to int below.
        float textWidth = textPaint.measureText("" + text);
        float w;
        if (2 * horizontalPadding + textWidth <= badgeHeight) {
            w = badgeHeight;
        } else {
            w = textWidth + 2 * horizontalPadding;
        }

        // EXACTLY keeps the parent's size, AT_MOST takes the badge width capped at the limit, and
        // UNSPECIFIED takes the badge width as is; height follows the same pattern using
        // badgeHeight.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min((int) w, width);
            } else {
                width = (int) w;
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(badgeHeight, height);
            } else {
                height = badgeHeight;
            }
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Width depends on the text, so requestLayout re-runs onMeasure and invalidate repaints with
     * the new text.
     */
    public void setBadgeString(String s) {
        this.text = s;
        requestLayout();
        invalidate();
    }
}
