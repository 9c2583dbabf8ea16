/*
 * Connects the views of a HouseCircleFragment layout to the fragment's fields and routes taps on
 * the search icon to the fragment's onClicked handler. The constructor looks up each view by id in
 * the given root and casts it to the field's type. unbind later nulls those fields and removes the
 * click listener. unbind must run after construction and only once, and the stored target serves
 * as the bound or unbound flag.
 */
package com.ralsanex.platform.housecircle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseCircleFragment_ViewBinding implements Unbinder {
    private HouseCircleFragment target;

    /**
     * Kept apart from target.search so that unbind can still reach the view and remove its
     * listener after the fragment's fields are nulled.
     */
    private View searchView;

    public HouseCircleFragment_ViewBinding(final HouseCircleFragment target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click binding. If the layout has no view
        // with this id, the call throws, and the message names both uses.
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClicked'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
        searchView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending, so rapid taps reach onClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
        target.mPublish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'mPublish'", TextView.class);
        target.mLoginEdPublish = Utils.findRequiredViewAsType(source, R.id.loginedPublish, "field 'mLoginEdPublish'", LinearLayout.class);
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mPubQuestion = Utils.findRequiredViewAsType(source, R.id.pubQuestion, "field 'mPubQuestion'", TextView.class);
        target.mPubLeju = Utils.findRequiredViewAsType(source, R.id.pubLejuijia, "field 'mPubLeju'", TextView.class);
        target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HouseCircleFragment target = this.target;
        // A second call finds target already null and throws rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;
        target.mTitle = null;
        target.mPublish = null;
        target.mLoginEdPublish = null;
        target.mLine = null;
        target.mPubQuestion = null;
        target.mPubLeju = null;
        target.load_layout = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // Removing the listener drops the anonymous class's captured reference to the fragment.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
