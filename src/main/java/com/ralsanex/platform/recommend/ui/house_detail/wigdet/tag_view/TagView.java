/*
 * Horizontal strip of tags. The view inflates its own content layout, binds the RecyclerView and
 * attaches a TagAdapter with a horizontal LinearLayoutManager. setTags hides the whole view when
 * there is nothing to show; otherwise it caps the list and hands the type and the tags to the
 * adapter.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;

import java.util.List;

public class TagView extends LinearLayout {
    protected Context context;
    private TagAdapter adapter;
    @BindView(R.id.tag_view_recycler_view)
    RecyclerView tagViewRecyclerView;

    public TagView(Context context) {
        this(context, null, 0);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.tag_view_content, this, true);
        ButterKnife.bind(this, contentView);
        adapter = new TagAdapter(context);
        tagViewRecyclerView.setLayoutManager(new LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false));
        tagViewRecyclerView.setAdapter(adapter);
    }

    /**
     * Example: 8 tags with no limit show the first 5; with limit 3 they show 3; a limit of 0 or
     * below is ignored and the cap stays 5. Only the first extra argument is read.
     */
    public void setTags(List<String> tags, int viewType, int... limit) {
        if (tags == null || tags.size() == 0) {
            setVisibility(GONE);
            return;
        }
        // at most 5 tags unless a positive limit is given
        int itemCatch = 5;
        if (limit != null && limit.length > 0) {
            int customLimit = limit[0];
            if (customLimit > 0) {
                itemCatch = customLimit;
            }
        }
        List<String> displayTags;
        if (tags.size() > itemCatch) {
            displayTags = tags.subList(0, itemCatch);
        } else {
            displayTags = tags;
        }
        // The type is set before the tags because the adapter's setTags is what refreshes the
        // rows.
        setVisibility(VISIBLE);
        adapter.setViewType(viewType);
        adapter.setTags(displayTags);
    }
}
