/*
 * Builds a dark vertical popup menu entirely in code, with one padded TextView per label. The
 * padding uses a 12dp unit converted to pixels for the current screen. A tapped line dismisses the
 * popup before it reports its index, so the listener runs with the menu already closed. The popup
 * sizes to its content, and it is focusable and touchable outside, so a tap elsewhere or the back
 * key closes it.
 */
package com.ralsanex.platform.recommend.party.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * The party screen's drop-down menu under its more button: one line an item (with its icon when
 * icons are given); a tap tells the listener the item's position and closes the menu.
 */
public class PartyMenuDialog extends PopupWindow {

    public interface PartyMenuListener {
        void onItemSelected(int pos);
    }

    private PartyMenuListener menuListener;

    public PartyMenuDialog(Context context, List<Integer> icons, List<String> items) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#333333"));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            // The index is copied into a final local so that each click listener keeps its own
            // index rather than the loop variable.
            final int pos = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            // The icon list may be null or shorter than the item list, and lines past its end get
            // no drawable. For example, three items with two icons leave the third line plain.
            if (icons != null && i < icons.size()) {
                item.setCompoundDrawablesWithIntrinsicBounds(icons.get(i), 0, 0, 0);
                item.setCompoundDrawablePadding(padding);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (menuListener != null) menuListener.onItemSelected(pos);
                }
            });
            content.addView(item);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background lets only the content's grey show.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setMenuListener(PartyMenuListener listener) {
        this.menuListener = listener;
    }
}
