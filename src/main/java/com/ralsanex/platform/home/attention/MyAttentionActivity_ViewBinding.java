/*
 * Binds the activity's five view fields to views found by id under a source view, and clears them
 * again on unbind. The constructor stores the target so that unbind can null the same fields.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.ralsanex.platform.home.attention;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralratra.chat.R;
import com.ralsanex.platform.widget.LoadLayout;

public class MyAttentionActivity_ViewBinding implements Unbinder {
    private MyAttentionActivity target;

    public MyAttentionActivity_ViewBinding(MyAttentionActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing under source and names the field in its
        // message; the AsType variant also checks the view's class.
        target.content_layout = Utils.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
        target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadLayout.class);
        target.top_recycler_view = Utils.findRequiredViewAsType(source, R.id.top_recycler_view, "field 'top_recycler_view'", RecyclerView.class);
        target.bottom_recycler_view = Utils.findRequiredViewAsType(source, R.id.bottom_recycler_view, "field 'bottom_recycler_view'", RecyclerView.class);
        target.replace_data_btn = Utils.findRequiredView(source, R.id.replace_data_btn, "field 'replace_data_btn'");
    }

    @Override
    public void unbind() {
        MyAttentionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target here is what makes the check above fail on a repeated call.
        this.target = null;

        target.content_layout = null;
        target.load_layout = null;
        target.top_recycler_view = null;
        target.bottom_recycler_view = null;
        target.replace_data_btn = null;
    }
}
