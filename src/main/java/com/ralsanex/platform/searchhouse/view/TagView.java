/*
 * Shows a tag as a ToggleButton with no on or off text, so its own text stays across state
 * changes, and lets checking be turned off. While checking is off, setChecked calls are ignored
 * and the view is held unchecked.
 */
package com.ralsanex.platform.searchhouse.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

@SuppressLint("AppCompatCustomView")
public class TagView extends ToggleButton {

    /**
     * This is still false while the superclass constructor runs, so any setChecked made during
     * construction is ignored; true applies only after super returns.
     */
    private boolean checkEnabled = true;

    public TagView(Context context) {
        super(context);
        init();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setTextOn(null);
        setTextOff(null);
        setText("");
    }

    public void setCheckEnable(boolean checkEnable) {
        this.checkEnabled = checkEnable;
        if (!checkEnabled) {
            super.setChecked(false);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (checkEnabled) {
            super.setChecked(checked);
        }
    }
}
