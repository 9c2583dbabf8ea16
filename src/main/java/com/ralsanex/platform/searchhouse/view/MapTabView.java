/*
 * A radio button that paints its own icon with a line of text below it, and swaps the icon and
 * text colour with its checked state. The constructor reads sizes, text, icons and colours from
 * styled attributes, falling back to resource defaults. It then builds one paint and the icon
 * rectangle, whose top and bottom are fixed there; onDraw only sets the horizontal edges on each
 * pass. Tapping a tab that is already checked inside a RadioGroup clears the group's selection
 * instead of keeping it.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import cn.com.dradafen.R;

import com.platform.lib.util.StringUtils2;

/**
 * 带图标的地图切换按钮
 */
public class MapTabView extends AppCompatRadioButton {

    /**
     * Icon size in pixels: the width sets iconRect's horizontal span on every draw, and the height
     * fixes its vertical span once in initPaint.
     */
    private int iconWidth, iconHeight;
    private RectF iconRect;
    private String tabText;// 按钮文本
    private int textSize;
    private int textAlign;
    private int checkedColor, uncheckedColor;// 已选择和未选择的文字颜色
    private Drawable checkedIcon, uncheckedIcon;
    private int textMargin;// 文本和图标的距离
    private int iconTop;// 图标与按钮顶部的距离
    private Rect textBounds;// 存储tabText的尺寸
    private Paint paint;// 画笔

    public MapTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, com.ralsanex.platform.R.styleable.MapTabView);
        iconWidth = ta.getDimensionPixelSize(5, getResources().getDimensionPixelSize(2131165498));
        iconHeight = ta.getDimensionPixelSize(2, getResources().getDimensionPixelSize(2131165496));
        // 0 centres both icon and text in the button; any other value puts the icon at x 0 and
        // starts the text at x 0.
        textAlign = ta.getInt(6, 0);
        tabText = ta.getString(7);
        textSize = ta.getDimensionPixelSize(10, getResources().getDimensionPixelSize(R.dimen.common_font_super_large));
        checkedIcon = ta.getDrawable(1);
        uncheckedIcon = ta.getDrawable(3);
        textMargin = ta.getDimensionPixelSize(0, getResources().getDimensionPixelSize(2131165495));
        iconTop = ta.getDimensionPixelSize(4, getResources().getDimensionPixelSize(2131165497));
        checkedColor = ta.getColor(8, ContextCompat.getColor(context, 2131100199));
        uncheckedColor = ta.getColor(9, ContextCompat.getColor(context, 2131100200));
        initPaint();
        // Recycled only after every attribute has been read, because a recycled TypedArray can no
        // longer be read.
        ta.recycle();
    }

    public String getTabText() {
        return tabText;
    }

    private void initPaint() {
        //抗锯齿
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextSize(textSize);

        iconRect = new RectF();
        // The vertical bounds are set only here, so later changes to iconTop or iconHeight would
        // not move the icon unless this runs again.
        iconRect.top = iconTop;
        iconRect.bottom = iconTop + iconHeight;
        textBounds = new Rect();
    }

    @Override
    public void toggle() {
        // 已选中时清除选中，否则选中
        if (isChecked()) {
            // clearCheck unchecks every button in the group, leaving no tab selected; outside a
            // RadioGroup a checked tab stays checked.
            if (getParent() instanceof RadioGroup) {
                RadioGroup parent = (RadioGroup) getParent();
                parent.clearCheck();
            }
        } else {
            setChecked(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();

        // Blank text skips both the icon and the text, leaving only what the superclass drew.
        if (StringUtils2.isBlank(tabText)) return;

        paint.getTextBounds(tabText, 0, tabText.length(), textBounds);
        float textWidth = textBounds.width();
        float startTextX = 0;
        if (textAlign == 0) {
            // Example: width 200 and iconWidth 48 give left 76 and right 124, and a text width of
            // 60 starts the text at x 70.
            iconRect.left = (width - iconWidth) / 2.0F;
            startTextX = (width - textWidth) / 2;
        } else {
            iconRect.left = 0;
        }
        iconRect.right = iconRect.left + iconWidth;
        paint.setColor(isChecked() ? checkedColor : uncheckedColor);
        Drawable icon = isChecked() ? checkedIcon : uncheckedIcon;
        // The chosen drawable is cast to BitmapDrawable, so both icons must be bitmap drawables;
        // the null source rect stretches the whole bitmap into iconRect.
        canvas.drawBitmap(((BitmapDrawable) icon).getBitmap(), null, iconRect, null);
        float textHeight = textBounds.height();
        // Puts the text's measured box textMargin below the icon, then moves up by the descent to
        // reach the baseline; for example bottom 60, margin 8, height 30 and descent 6 give a
        // baseline of 92.
        float baseline = iconRect.bottom + textMargin + textHeight - paint.getFontMetrics().descent;
        canvas.drawText(tabText, startTextX, baseline, paint);
    }
}
