/*
 * build lays the dialog out from the items added so far. It makes one horizontal row for each row
 * index from 0 up to the highest one used, places items in the order they were added, and gives
 * each cell an equal weight, then adds a full-width cancel bar. The window gets a transparent
 * background, sits at the bottom and spans the full width. Each item view carries its action id as
 * a tag. A click goes to the listener together with the sheet, and the listener decides whether to
 * dismiss; with no listener set, a click only dismisses.
 */
package com.ralsanex.platform.mine.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部操作面板：按行排列图标加文字的操作项，底部一个取消按钮。
 * 每个操作项的 View 以 Integer 形式的操作 id 作为 tag，点击时回调给监听者。
 */
public class ActionSheet extends Dialog {

    public ActionSheet(Context context) {
        super(context);
    }

    public static class ActionSheetBuilder {

        public interface OnActionClickListener {
            void onActionClick(ActionSheet sheet, View v);
        }

        /**
         * Fixed record of one addItem call.
         */
        private static class Item {
            final int iconRes;
            final String text;
            final int actionId;
            final int row;

            Item(int iconRes, String text, int actionId, int row) {
                this.iconRes = iconRes;
                this.text = text;
                this.actionId = actionId;
                this.row = row;
            }
        }

        private final Context context;
        private final List<Item> items = new ArrayList<>();
        /**
         * Controls both back-key cancel and outside-touch cancel in build.
         */
        private boolean cancelable = true;
        private OnActionClickListener listener;

        public ActionSheetBuilder(Context context) {
            this.context = context;
        }

        public ActionSheetBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * @param iconRes  图标
         * @param text     文字
         * @param actionId 操作 id，点击时从 View 的 tag 读回
         * @param row      所在行，从 0 开始
         */
        public ActionSheetBuilder addItem(int iconRes, String text, int actionId, int row) {
            // The row is not checked: an item with a negative row never appears, since build walks
            // rows from 0. Duplicate action ids are kept as given.
            items.add(new Item(iconRes, text, actionId, row));
            return this;
        }

        public ActionSheetBuilder setOnActionClickListener(OnActionClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet build() {
            final ActionSheet sheet = new ActionSheet(context);
            sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            sheet.setCancelable(cancelable);
            sheet.setCanceledOnTouchOutside(cancelable);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            int padding = dp(16);
            root.setPadding(0, padding, 0, 0);

            // Highest row index used; it is 0 when there are no items, so the loop below still
            // runs once.
            int maxRow = 0;
            for (Item item : items) {
                maxRow = Math.max(maxRow, item.row);
            }
            // Rows in between that hold no item are built but skipped below.
            for (int row = 0; row <= maxRow; row++) {
                LinearLayout rowLayout = new LinearLayout(context);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (Item item : items) {
                    if (item.row != row) {
                        continue;
                    }
                    rowLayout.addView(buildItemView(sheet, item),
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
                // Pads each row to four equal-weight cells so every row keeps the same column
                // widths. Example: a row of two items gets missing 2 and two blank 1-pixel-high
                // spacers, which leaves the items in the left half. With more than four items,
                // missing is negative, no spacer is added, and the items share the width.
                int missing = 4 - rowLayout.getChildCount();
                for (int i = 0; i < missing; i++) {
                    rowLayout.addView(new View(context),
                            new LinearLayout.LayoutParams(0, 1, 1f));
                }
                // missing is 4 only for a row with no item, so empty rows, including the single
                // row of a sheet with no items, are left out.
                if (missing < 4) {
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The gap under each row equals the root's top padding, 16dp.
                    rowParams.bottomMargin = padding;
                    root.addView(rowLayout, rowParams);
                }
            }

            TextView cancel = new TextView(context);
            cancel.setText("取消");
            cancel.setGravity(Gravity.CENTER);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            cancel.setTextColor(Color.parseColor("#333333"));
            cancel.setBackgroundColor(Color.parseColor("#F5F5F5"));
            // Cancel dismisses without calling the listener.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheet.dismiss();
                }
            });
            root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

            sheet.setContentView(root);
            // Styled after setContentView. The transparent background replaces the window's themed
            // background so the white root fills the bottom edge.
            Window window = sheet.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            return sheet;
        }

        private View buildItemView(final ActionSheet sheet, Item item) {
            LinearLayout itemView = new LinearLayout(context);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER_HORIZONTAL);
            // The int is boxed to an Integer; a listener reads it back by casting v.getTag().
            itemView.setTag(item.actionId);

            ImageView icon = new ImageView(context);
            icon.setImageResource(item.iconRes);
            itemView.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));

            TextView label = new TextView(context);
            label.setText(item.text);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(Color.parseColor("#666666"));
            label.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.topMargin = dp(6);
            itemView.addView(label, labelParams);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so one set on the builder after
                    // build still applies. A listener has to dismiss the sheet itself if it wants
                    // it closed.
                    if (listener != null) {
                        listener.onActionClick(sheet, v);
                    } else {
                        sheet.dismiss();
                    }
                }
            });
            return itemView;
        }

        /**
         * Converts dp to pixels by the display density, cutting off any fraction; for example, 16
         * at density 2.0 gives 32.
         */
        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
