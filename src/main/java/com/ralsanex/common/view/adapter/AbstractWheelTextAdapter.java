/*
 * Turns item text into views for a wheel. Subclasses supply the item count and getItemText;
 * getItem and getEmptyItem reuse a given view, else inflate itemResourceId, else create a plain
 * TextView, and only a plain TextView gets the color, size and bold styling. Observers are stored
 * in a list made on first registration and told of changes through notifyDataChangedEvent.
 */
package com.ralsanex.common.view.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * 文本型滚轮适配器基类: 每项显示 getItemText 给出的文字, 居中, 字号与颜色可设
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    /**
     * Applied through TextView.setTextSize, which reads it as scaled pixels.
     */
    public static final int DEFAULT_TEXT_SIZE = 24;

    protected Context context;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    /**
     * Zero means no layout resource, so a plain TextView is created instead.
     */
    private int itemResourceId;
    private int itemTextResourceId;
    private List<DataSetObserver> observers;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    private View getView(View convertView, ViewGroup parent) {
        if (convertView != null) {
            return convertView;
        }
        if (itemResourceId != 0) {
            return LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        }
        return new TextView(context);
    }

    private TextView getTextView(View view) {
        // The text view is looked up by id only when both resources are set; otherwise the view
        // itself must be a TextView, including an inflated layout whose root is one.
        if (itemResourceId != 0 && itemTextResourceId != 0) {
            return (TextView) view.findViewById(itemTextResourceId);
        }
        return (TextView) view;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Returns null for indexes outside 0..count-1; WheelView then falls back to getEmptyItem
        // for that row.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = getView(convertView, parent);
        TextView textView = getTextView(view);
        CharSequence text = getItemText(index);
        // A null text is shown as blank.
        textView.setText(text == null ? "" : text);
        // Inflated layouts keep their own styling.
        if (itemResourceId == 0) {
            configureTextView(textView);
        }
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        View view = getView(convertView, parent);
        TextView textView = getTextView(view);
        // Blank rows get the same styling as text rows, so an empty plain TextView measures like a
        // filled one.
        textView.setText("");
        if (itemResourceId == 0) {
            configureTextView(textView);
        }
        return view;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Before the first registration there is no list, and unregistering or notifying does
        // nothing.
        if (observers == null) {
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /**
     * Subclasses call this after changing their data; a WheelView showing this adapter rebuilds
     * its rows in response.
     */
    protected void notifyDataChangedEvent() {
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }
}
