package com.ralsanex.platform.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import cn.com.dradafen.R;

/**
 * ClearableEditText 右边带删除的自定义控件
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable clearIcon;

    public ClearableEditText(Context paramContext) {
        super(paramContext);
        init();
    }

    public ClearableEditText(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init();
    }

    public ClearableEditText(Context paramContext, AttributeSet paramAttributeSet,
                             int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        init();
    }

    private void init() {
        // Loaded once. Bounds come from setCompoundDrawablesWithIntrinsicBounds when the icon is
        // shown.
        clearIcon = getResources().getDrawable(R.mipmap.btn_delsearch);
    }

    private void setClearIconVisible(boolean visible) {
        // Only the right drawable changes. Left, top and bottom keep whatever is already set.
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                visible ? clearIcon : null,
                getCompoundDrawables()[3]);
    }

    @Override
    protected void onFocusChanged(boolean paramBoolean, int paramInt,
                                  Rect paramRect) {
        super.onFocusChanged(paramBoolean, paramInt, paramRect);

        // The icon shows only while focused and non-empty, so a field that is not focused never
        // offers clearing.
        if (hasFocus()) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    protected void onTextChanged(CharSequence paramCharSequence,
                                 int paramInt1, int paramInt2, int paramInt3) {
        super.onTextChanged(paramCharSequence, paramInt1, paramInt2, paramInt3);
        setClearIconVisible(hasFocus() && paramCharSequence.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts as a clear when it is released within the icon's width inside the right
        // padding. Only x is checked, so any height in that strip qualifies.
        if ((event.getAction() == MotionEvent.ACTION_UP)
                && (getCompoundDrawables()[2] != null)
                && (event.getX() <= getWidth()
                - getPaddingRight())
                && ((event.getX() >= (getWidth()
                - getPaddingRight() - getCompoundDrawables()[2]
                .getBounds().width())))) {
            // Clearing fires onTextChanged with empty text, which hides the icon. The event still
            // goes to super, so focus and cursor handling proceed.
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
