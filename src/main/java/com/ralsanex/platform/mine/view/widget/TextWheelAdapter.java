/*
 * Shows string wheel items in a colour from a resource and a monospace font at a fixed row height,
 * as LinkagePickerPopup uses for both its wheels.
 */
package com.ralsanex.platform.mine.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class TextWheelAdapter extends AbstractWheelAdapter<String> {

    private Context context;

    /**
     * Constructor
     * @param context the application context
     */
    public TextWheelAdapter(Context context, List<String> items, int textSize) {
        super(context, items);
        this.context = context;
        setTextColor(context.getResources().getColor(2131099842));// 设置文本颜色；
        // -1 selects the default size 21.
        if (textSize == -1) setTextSize(21);// 字体大小；
        else setTextSize(textSize);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        // Rows are 40 dp rounded to pixels: at density 2.625, 105.0 + 0.5 truncates to 105.
        int size = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, context.getResources().getDisplayMetrics())+0.5);
        view.setHeight(size);// 条目高度
        view.setTypeface(Typeface.MONOSPACE);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Passing null instead of convertView means the superclass never receives a recycled view.
        return super.getItem(index, null, parent);
    }
}
