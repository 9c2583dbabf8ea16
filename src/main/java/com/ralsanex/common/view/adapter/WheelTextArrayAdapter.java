/*
 * String wheel adapter whose items are 40dp tall and drawn in monospace. The text size is 21 when
 * -1 is passed, and the given value otherwise.
 */
package com.ralsanex.common.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class WheelTextArrayAdapter extends ArrayWheelAdapter<String> {

	private Context context;
    public WheelTextArrayAdapter(Context context, List<String> items,int textSize) {
        super(context, items);
        this.context = context;
        if(textSize == -1){
            setTextSize(21);
        }else{
            setTextSize(textSize);
        }
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        // Converts 40dp to pixels, then adds .5 before the int cast to round. At density 1.5 this
        // gives 60.5, which becomes 60.
        view.setHeight((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.f, context.getResources().getDisplayMetrics()) + .5));
        view.setTypeface(Typeface.MONOSPACE);
    }

    /** Tells the wheel that the shared item list was refilled (the older new-house filters call it). */
    public void notifyDataInvalidatedEvent() {
        // Forwards to notifyDataChangedEvent, so observers see the same notification as for any
        // other data change.
        notifyDataChangedEvent();
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Only delegates to the parent, so the item views come from the parent's text layout.
        return super.getItem(index, cachedView, parent);
    }

}
