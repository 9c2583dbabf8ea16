/*
 * Shows a list of tappable text items in a dialog pinned to the bottom of the screen. Callers add
 * items to Builder one by one and then call show. show passes the collected list to showDialog,
 * which places it in a vertical RecyclerView with dividers and styles the dialog window.
 * disableItemAnimation is a separate helper that turns off RecyclerView item animations.
 */
package com.ralsanex.imkit.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ralsanex.imkit.R;
import com.ralsanex.imkit.ui.adapter.BottomDialogAdapter;
import com.ralsanex.imkit.widget.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog {

    /**
     * Collects items in the order they are added; that order is the order of the rows in the
     * dialog.
     */
    public static class Builder {
        private Context context;
        private List<BottomDialogAdapter.BottomDialogItem> items = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the builder so that calls can be chained. Duplicate texts are kept as separate
         * rows.
         */
        public Builder addItem(String text, View.OnClickListener onClickListener) {
            items.add(new BottomDialogAdapter.BottomDialogItem(text, onClickListener));
            return this;
        }

        /**
         * Nothing is shown when context is null. An empty list still opens a dialog with no rows.
         */
        public void show() {
            if (context != null && items != null) {
                BottomDialog.showDialog(context, items);
            }
        }
    }

    /**
     * Returns early on a null view. Setting all four durations to zero and turning off change
     * animations makes item updates appear at once. The cast requires the view's item animator to
     * be a SimpleItemAnimator.
     */
    public static void disableItemAnimation(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Builds and shows a new dialog on each call, and returns it so the caller can keep a handle.
     */
    private static Dialog showDialog(Context context, List<BottomDialogAdapter.BottomDialogItem> items) {
        Dialog mBottomDialog = new Dialog(context, R.style.Translucent_NoTitle);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.im_bottom_dialog_view, null);
        RecyclerView recycler = root.findViewById(R.id.im_bottom_dialog_rv);
        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new DividerItemDecoration2(context, RecyclerView.VERTICAL));
        // The adapter receives the dialog along with the items, so item rows have access to the
        // dialog.
        BottomDialogAdapter bottomDialogAdapter = new BottomDialogAdapter(items, mBottomDialog);
        recycler.setAdapter(bottomDialogAdapter);
        // The content view fills the width and wraps its height.
        mBottomDialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = mBottomDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Gravity BOTTOM pins the window to the screen's bottom edge. The width and height set
        // below make it span the full width at the height of its content, and
        // onWindowAttributesChanged applies the changed attributes before show.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBottomDialog.onWindowAttributesChanged(lp);
        mBottomDialog.show();
        return mBottomDialog;
    }
}
