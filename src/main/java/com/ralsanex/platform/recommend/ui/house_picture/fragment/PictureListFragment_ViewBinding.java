/*
 * Binds the fragment's RecyclerView and LoadLayout from its inflated root and clears them on
 * unbind, in the same way the row binding works for HousePictureListAdapter.ViewHolder.
 */
package com.ralsanex.platform.recommend.ui.house_picture.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.view.LoadLayout;

public class PictureListFragment_ViewBinding implements Unbinder {
    private PictureListFragment fragment;

    /**
     * A missing id or a wrong view type fails here, so the bound root must contain both views.
     */
    public PictureListFragment_ViewBinding(PictureListFragment fragment, View source) {
        this.fragment = fragment;
        fragment.fragemntHousePictureListRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragemnt_house_picture_list_recyclerView, "field 'fragemntHousePictureListRecyclerView'", RecyclerView.class);
        fragment.fragemntHousePictureLoadView = Utils.findRequiredViewAsType(source, R.id.fragemnt_hosue_picture_list_load_view, "field 'fragemntHousePictureLoadView'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        PictureListFragment fragment = this.fragment;
        // A second unbind finds the fragment reference already cleared and throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.fragemntHousePictureListRecyclerView = null;
            fragment.fragemntHousePictureLoadView = null;
        }
    }
}
