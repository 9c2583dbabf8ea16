/*
 * Shows a list of TagBean items as removable chips in a FlowLayout, and keeps the tags list and
 * the child views in step. Each tag is inflated from a row layout that holds a TagView and a
 * check-mark image. The bean is set as the tag on both views, so clicks and lookups can get back
 * to it. A long press marks a tag checked and remembers its hid; a later tap on the tag with that
 * hid removes it and reports onTagRemoved, while taps on other tags report onTagClick. Styling
 * setters only affect rows built after they are called.
 */
package com.ralsanex.platform.searchhouse.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.TagBean;
import com.ralsanex.platform.searchhouse.view.FlowLayout;
import com.ralsanex.platform.searchhouse.view.TagView;

import java.util.ArrayList;
import java.util.List;

public class DeleteTagListView extends FlowLayout implements View.OnClickListener, View.OnLongClickListener {

    private OnTagClickListener tagClickListener;
    private final List<TagBean> tags = new ArrayList<>();
    private int itemLayoutRes;
    private int tagViewTextColorRes;
    private int tagViewBackgroundRes;
    private boolean longClickEnabled = true;
    /**
     * Points at the check-mark image of the most recently inflated row; addTagView reassigns it
     * just before setDeleteTypeUI reads it.
     */
    private ImageView checkMark;
    /**
     * Hid of the tag last long-pressed; it stays null until then, so equals returns false and a
     * tap cannot remove a tag before some long press.
     */
    private String selectedHid;

    public DeleteTagListView(Context context) {
        super(context);
    }

    public DeleteTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeleteTagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置标签的布局
     *
     * @param bean
     */
    private void addTagView(TagBean bean, boolean checked) {
        // Zero or less means no layout was chosen, so the default row layout is used and kept in
        // the field for later rows.
        if (itemLayoutRes <= 0) {
            itemLayoutRes = R.layout.label_delete_widget;
        }
        RelativeLayout r = (RelativeLayout) inflate(getContext(), itemLayoutRes, null);
        TagView tv = (TagView) r.findViewById(R.id.label);
        checkMark = (ImageView) r.findViewById(R.id.improve_btn);
        tv.setText(bean.getTitle());
        // 设置对象
        tv.setTag(bean);
        // The wrapper row carries the same bean as its TagView. findTagView relies on this: the
        // search checks each child row's own tag before its descendants, so it returns the row
        // itself, which is the direct child that removeView needs.
        r.setTag(bean);
        // 设置文字color
        if (tagViewTextColorRes <= 0) {
            tagViewTextColorRes = R.color.gray_666;
        }
        tv.setTextColor(getResources().getColor(tagViewTextColorRes));

        // Falls back to a fixed default background id when none was set; a per-bean background
        // applied below still wins because it is set afterwards.
        if (tagViewBackgroundRes <= 0) {
            // 默认背景为颜色资源
            tagViewBackgroundRes = 2131099739;
        }
        tv.setBackgroundResource(tagViewBackgroundRes);
        tv.setChecked(bean.isChecked());
        tv.setCheckEnable(true);
        setDeleteTypeUI(bean);
        if (bean.getBackgroundResId() > 0) {
            tv.setBackgroundResource(bean.getBackgroundResId());
        }
        // A zero id leaves that side empty, so a bean with left 0 and a right id shows only a
        // right icon.
        if (bean.getLeftDrawableResId() > 0 || bean.getRightDrawableResId() > 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(bean.getLeftDrawableResId(), 0,
                bean.getRightDrawableResId(), 0);
        }
        tv.setOnClickListener(this);
        if (longClickEnabled) {
            tv.setOnLongClickListener(this::onLongClick);
        }
        addView(r);
    }

    /**
     * Shows the check mark for checked beans and hides it with GONE, taking no space, otherwise;
     * it acts on the checkMark field that addTagView has just assigned.
     */
    private void setDeleteTypeUI(TagBean bean) {
        if (bean.isChecked()) {
            checkMark.setVisibility(VISIBLE);
        } else {
            checkMark.setVisibility(GONE);
        }

    }

    /**
     * Returns the live backing list; changing it directly adds or removes no views.
     */
    public List<TagBean> getTags() {
        return tags;
    }

    public void addTag(TagBean bean, boolean checked) {
        tags.add(bean);
        addTagView(bean, checked);
    }

    public View findTagView(TagBean bean) {
        return findViewWithTag(bean);
    }

    /**
     * Clears both the list and the views without calling onTagsEmpty, unlike removeTag.
     */
    public void clearTags() {
        tags.clear();
        removeAllViews();
    }

    /**
     * Removes the first equal bean from the list and fires onTagsEmpty if the list is then empty,
     * all before the row view is removed; a bean not in the list still triggers onTagsEmpty when
     * the list was already empty.
     */
    public void removeTag(TagBean bean) {
        tags.remove(bean);
        if (tags.size() == 0 && tagClickListener != null) {
            tagClickListener.onTagsEmpty();
        }
        removeView(findTagView(bean));

    }

    /**
     * Views are removed before the list is cleared, then rebuilt in input order; each row's
     * checked state comes from its own bean.
     */
    public void replaceTags(List<? extends TagBean> tags, boolean checked) {
        removeAllViews();
        this.tags.clear();
        for (int i = 0; i < tags.size(); i++) {
            addTag(tags.get(i), tags.get(i).isChecked());
        }
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackClick(v);
        if (v instanceof TagView) {
            TagBean tag = (TagBean) v.getTag();
            // A tap removes the tag only when it is the one last long-pressed; removeTag runs
            // first, so onTagRemoved is called after the row is gone.
            if (tag.getHid().equals(selectedHid)) {
                removeTag(tag);
                if (tagClickListener != null) {
                    tagClickListener.onTagRemoved((TagView) v, tag);
                }
            } else {
                if (tagClickListener != null) {
                    tagClickListener.onTagClick((TagView) v, tag);
                }

            }

        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof TagView) {
            TagBean tag = (TagBean) v.getTag();
            // Marks the bean checked and records its hid, so the next tap on this tag removes it.
            tag.setChecked(true);
            selectedHid = tag.getHid();
            // findTagView returns the wrapper row, so the TagView is looked up inside it again.
            View view = findTagView(tag);
            TagView tagView = (TagView) view.findViewById(R.id.label);
            if (tagClickListener != null) {
                tagClickListener.onTagLongClick(tagView, tag);
            }

        }
        // Returning true consumes the long press, so the same gesture is not also delivered as a
        // click.
        return true;
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        this.tagClickListener = l;
    }

    public void setTagViewBackgroundRes(int tagViewBackgroundRes) {
        this.tagViewBackgroundRes = tagViewBackgroundRes;
    }

    public void setTagViewTextColorRes(int tagViewTextColorRes) {
        this.tagViewTextColorRes = tagViewTextColorRes;
    }

    public void setTags(List<? extends TagBean> tags) {
        //可删除标签类，点击标签可刪除和选中
        replaceTags(tags, false);
    }

    public void setTagsWithCheck(List<? extends TagBean> tags) {
        removeAllViews();
        this.tags.clear();
        for (int i = 0; i < tags.size(); i++) {
            addTag(tags.get(i), tags.get(i).isChecked());
        }
    }

    /**
     * Callbacks for taps, long presses, removals and the list becoming empty; the listener field
     * may be null, and every call site checks it first.
     */
    public interface OnTagClickListener {

        void onTagClick(TagView view, TagBean tag);

        void onTagsEmpty();

        void onTagLongClick(TagView view, TagBean tag);

        void onTagRemoved(TagView view, TagBean tag);
    }

}
