/*
 * A radio button tab that draws a small downward-pointing triangle to the right of its text,
 * coloured by the checked state, and bolds the text while checked. A separate highlighted flag
 * picks the text colour. The constructor reads the triangle size, colours and offset from styled
 * attributes with resource defaults. onDraw reapplies the text colour and typeface, then builds
 * and fills the triangle path on each pass.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.ViewUtil;

public class TitleTabView extends AppCompatRadioButton {

    private int indicatorWidth, indicatorHeight;
    private int selectedColor, unselectedColor;
    private int indicatorOffset;// 指示三角形相对文字的水平偏移
    private Path path;
    private Paint paint;// 画笔
    private boolean highlighted;

    public TitleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleTabView);
        indicatorWidth = ta.getDimensionPixelSize(4,
                getResources().getDimensionPixelSize(2131165488));
        indicatorHeight = ta.getDimensionPixelSize(0,
                getResources().getDimensionPixelSize(2131165485));
        selectedColor = ta.getColor(3, ViewUtil.getColor(context, 2131100178));
        unselectedColor = ta.getColor(1, ViewUtil.getColor(context, 2131100177));
        indicatorOffset = ta.getDimensionPixelSize(2,
                getResources().getDimensionPixelSize(2131165486));
        initPaint();
        ta.recycle();
    }

    private void initPaint() {
        //抗锯齿
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    /**
     * Invalidates so that onDraw reapplies the text colour for the new flag.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        invalidate();
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // 指示三角形颜色
        paint.setColor(isChecked() ? selectedColor : unselectedColor);
        // 高亮
        setTextColor(highlighted ? selectedColor : getResources().getColor(2131099783));
        // 选中的字体加粗
        setTypeface(Typeface.defaultFromStyle(isChecked() ? Typeface.BOLD : Typeface.NORMAL));
        // 测量文字长度
        float test = getPaint().measureText(getText().toString());
        float textWidth = test;
        // Text wider than the space inside the padding is clamped to that space, which keeps the
        // triangle near the right padding.
        if ((test + getPaddingLeft() + getPaddingRight()) > width) {
            textWidth = width - getPaddingRight() - getPaddingLeft();
        }
        // 指示三角形的起始横坐标
        float indicatorX = (width - getPaddingRight() + textWidth) / 2;
        path.reset();
        // The top edge runs flat at (height - indicatorHeight) / 2 and the apex is indicatorHeight
        // lower at the middle, so the triangle is centred vertically; for example, height 48 and
        // indicatorHeight 6 give top 21 and apex 27.
        path.moveTo(indicatorX + indicatorOffset, (height - indicatorHeight) / 2.0F);
        path.lineTo(indicatorX + indicatorOffset + indicatorWidth, (height - indicatorHeight) / 2.0F);
        path.lineTo(indicatorX + indicatorOffset + indicatorWidth / 2.0F, height / 2.0F + indicatorHeight / 2.0F);
        path.close();
        canvas.drawPath(path, paint);
    }
}
