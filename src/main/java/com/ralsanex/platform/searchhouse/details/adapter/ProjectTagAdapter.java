/*
 * Turns each recommendation tag into a label in a flow layout through the TagAdapter base. getView
 * inflates a fresh TextView for every tag and sets its value, so no views are reused.
 */
package com.ralsanex.platform.searchhouse.details.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.details.bean.ProjectagBean;
import com.ralsanex.platform.searchhouse.details.view.flowlayout.TagAdapter;
import com.ralsanex.platform.searchhouse.view.FlowLayout;

import java.util.List;

/** The recommended tags of the older house detail page: one label a tag, showing its value. */
public class ProjectTagAdapter extends TagAdapter<ProjectagBean> {

    public ProjectTagAdapter(List<ProjectagBean> data) {
        super(data);
    }

    @Override
    public View getView(FlowLayout parent, int position, ProjectagBean tag) {
        // The layout's root view must be a TextView, because it is cast directly.
        TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_housesdetail_projecttag, parent, false);
        view.setText(tag.getTagValue());
        return view;
    }
}
