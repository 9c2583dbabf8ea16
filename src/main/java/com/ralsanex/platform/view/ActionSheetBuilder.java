/*
 * Builds the sheet in code: a vertical layout holding a ListView fed by the given adapter and,
 * under a small gap, a 50dp cancel row. That layout goes into a title-less dialog whose window is
 * transparent, pinned to the bottom and as wide as the screen. The Builder collects the adapter
 * and the cancel listener. create() wires both into click handlers and returns the dialog without
 * showing it, so the caller still calls show().
 */
package com.ralsanex.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen listing the adapter's rows above a cancel row. Picking a row
 * closes the sheet and runs the row's action; cancel closes it and calls the cancel listener.
 */
public class ActionSheetBuilder extends Dialog {

    /**
     * Private, so sheets are only made through Builder.create().
     */
    private ActionSheetBuilder(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private ActionSheetAdapter<? extends ActionSheetItem> adapter;
        private View.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdapter(ActionSheetAdapter<? extends ActionSheetItem> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public ActionSheetBuilder create() {
            final ActionSheetBuilder dialog = new ActionSheetBuilder(context);
            // Must come before setContentView, because Android rejects window feature requests
            // once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.parseColor("#F2F3F5"));

            ListView listView = new ListView(context);
            listView.setBackgroundColor(Color.WHITE);
            listView.setAdapter(adapter);
            // The sheet is dismissed before the item's action runs, and an item with a null
            // callback only closes the sheet. The item is looked up in the adapter at the clicked
            // position.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                dialog.dismiss();
                ActionSheetItem item = adapter.getItem(position);
                if (item.getCallback() != null) {
                    item.getCallback().action();
                }
            });
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView cancel = new TextView(context);
            cancel.setText("取消");
            cancel.setGravity(Gravity.CENTER);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            cancel.setTextColor(Color.parseColor("#5B6576"));
            cancel.setBackgroundColor(Color.WHITE);
            // Cancel also dismisses first; a missing cancel listener just closes the sheet.
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            });
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                    context.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            // The gap above the cancel row is a sixth of its height, e.g. 150px / 6 = 25px at
            // density 3.
            cancelParams.topMargin = height / 6;
            root.addView(cancel, cancelParams);

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent background removes the default dialog frame, so only the
                // layout's own colours show. Bottom gravity plus full width makes the dialog a
                // bottom sheet. getWindow can return null, hence the check.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
