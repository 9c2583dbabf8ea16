/*
 * Lays out one TagView per TagBean inside a FlowLayout and keeps the tags list in step with those
 * child views. Each view holds its bean as its view tag, so clicks and lookups map back to data.
 * Checked changes flow from the view into the bean and then to the checked listener, so
 * getCheckedTags reads beans rather than views. A long press switches every tag into delete mode
 * and a later click removes that tag; removing the last one leaves delete mode. Style and layout
 * setters only affect views created afterwards, so call them before addTag or setTags.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.searchhouse.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

public class TagListView extends FlowLayout implements View.OnClickListener,
        View.OnLongClickListener {
    /**
     * Read only when a view is created, so changing it later leaves the long-click handling of
     * existing tags as it was.
     */
    private boolean canLongClick = true;
    /**
     * Setting this alone restyles nothing; onLongClick and removeTag pair it with
     * updateAllTagStyles.
     */
    private boolean deleteMode;
    /**
     * This and the two resource fields below use zero or less to mean unset. createTagView
     * replaces an unset value with a fixed default the first time it builds a view and keeps that
     * default afterwards.
     */
    private int itemLayout;
    private int tagViewBackgroundRes;
    private int tagViewTextColorRes;
    private OnTagCheckedChangedListener tagCheckedListener;
    private OnTagClickListener tagClickListener;

    private final List<TagBean> tags = new ArrayList<>();

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public TagListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TagListView(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    /**
     * In delete mode the right padding becomes 5 dp converted to pixels and truncated (5 dp at
     * density 2.625 gives 13.125, so 13 px), and a fixed right drawable is shown. Otherwise all
     * compound drawables are cleared and the right padding is a raw 30 px. The clearing also drops
     * any left or right drawable a bean supplied in createTagView.
     */
    private void updateTagStyle(TagView tag) {
        if (deleteMode) {
            int paddingRight = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources()
                            .getDisplayMetrics());
            tag.setPadding(tag.getPaddingLeft(), tag.getPaddingTop(),
                    paddingRight, tag.getPaddingBottom());
            tag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231326, 0);
        } else {
            tag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tag.setPadding(tag.getPaddingLeft(), tag.getPaddingTop(), 30,
                    tag.getPaddingBottom());
        }

    }

    /**
     * Order matters: defaults first, then the delete-mode style, then the bean's own background
     * and drawables so they override both. The checked listener is attached last, so neither
     * setChecked nor the forced uncheck from setCheckEnable(false) reaches handleTagChecked. A
     * non-checkable tag's bean therefore keeps whatever checked flag it came with.
     */
    private void createTagView(final TagBean tagBean, boolean nameCanBeChecked) {
        if (itemLayout <= 0) {
            itemLayout = 2131494441;
        }
        // The null root keeps the inflated view unattached until addView below; the layout's root
        // must be a TagView or the cast throws.
        TagView tagView = (TagView) inflate(getContext(), itemLayout, null);
        tagView.setText(tagBean.getTitle());
        // findTagView and the click handlers recover the bean from this tag. findViewWithTag
        // matches with equals, so of two equal beans only the first view is found.
        tagView.setTag(tagBean);

        if (tagViewTextColorRes <= 0) {
            tagViewTextColorRes = 2131099701;
        }
        tagView.setTextColor(getResources().getColor(tagViewTextColorRes));
        if (tagViewBackgroundRes <= 0) {
            tagViewBackgroundRes = 2131099739;
        }
        tagView.setBackgroundResource(tagViewBackgroundRes);
        tagView.setChecked(tagBean.isChecked());
        tagView.setCheckEnable(nameCanBeChecked);
        updateTagStyle(tagView);
        if (tagBean.getBackgroundResId() > 0) {
            tagView.setBackgroundResource(tagBean.getBackgroundResId());
        }
        if (tagBean.getLeftDrawableResId() > 0
                || tagBean.getRightDrawableResId() > 0) {
            tagView.setCompoundDrawablesWithIntrinsicBounds(
                    tagBean.getLeftDrawableResId(), 0,
                    tagBean.getRightDrawableResId(), 0);
        }
        tagView.setOnClickListener(this);
        if (canLongClick) {
            tagView.setOnLongClickListener(TagListView.this);
        }
        // Runs on user toggles and on later setChecked calls such as those in refreshTags, but
        // only when the state actually changes.
        tagView.setOnCheckedChangeListener((compoundButton, checked) -> {
            AnalyticsAgent.trackClick(compoundButton);
            handleTagChecked(tagBean, compoundButton, checked);
        });
        addView(tagView);
    }

    /**
     * The bean is updated before the listener runs, so the callback and getCheckedTags already see
     * the new state.
     */
    private void handleTagChecked(TagBean tagBean, CompoundButton btn, boolean checked) {

        tagBean.setChecked(checked);
        if (tagCheckedListener != null) {
            tagCheckedListener.onTagCheckedChanged((TagView) btn, tagBean);
        }
    }

    /**
     * Builds a new list on each call, in the order the tags were added; it is empty when nothing
     * is checked.
     */
    public List<TagBean> getCheckedTags() {
        List<TagBean> tagBeans = new ArrayList<>();
        for (TagBean bean : tags) {
            if (bean.isChecked()) {
                tagBeans.add(bean);
            }
        }
        return tagBeans;
    }

    /**
     * @return the tags
     */
    public List<TagBean> getTags() {
        // The live list is returned, so adding or removing through it bypasses the views and
        // leaves them out of step.
        return tags;
    }

    /**
     * There is no duplicate check: adding the same bean twice creates two views, and removeTag
     * later removes one list entry and the first matching view.
     */
    public void addTag(TagBean tagBean, boolean nameCanBeChecked) {
        tags.add(tagBean);
        createTagView(tagBean, nameCanBeChecked);
    }

    public View findTagView(TagBean tagBean) {
        return this.findViewWithTag(tagBean);
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    @Override
    public void onClick(View view) {
        // Delete mode turns a click into removal. removeTag runs first, so when this was the last
        // tag, onAllTagsRemoved is reported before onTagRemoved.
        AnalyticsAgent.trackClick(view);
        if (view instanceof TagView) {
            TagBean tagBean = (TagBean) view.getTag();
            if (isDeleteMode()) {
                removeTag(tagBean);
                if (tagClickListener != null) {
                    tagClickListener.onTagRemoved((TagView) view, tagBean);
                }
            } else {
                if (tagClickListener != null) {
                    tagClickListener.onTagClick((TagView) view, tagBean);
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Every long press re-enters delete mode, restyles all tags and reports
        // onDeleteModeStarted, even if delete mode was already on. Without a listener it returns
        // false.
        if (view instanceof TagView) {
            setDeleteMode(true);
            updateAllTagStyles();
            if (tagClickListener != null) {
                tagClickListener.onDeleteModeStarted();
            }
            TagBean tagBean = (TagBean) view.getTag();
            if (tagClickListener != null) {
                return tagClickListener
                        .onTagLongClick((TagView) view, tagBean);
            }
        }
        return false;
    }

    /**
     * Pushes the title and checked state from each bean back into its view. Every child is cast to
     * TagView, so any other child type throws here; children with no tag are skipped.
     */
    public void refreshTags() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            TagView v = (TagView) getChildAt(i);
            if (v.getTag() != null) {
                TagBean tagBean = (TagBean) v.getTag();
                v.setText(tagBean.getTitle());
                v.setChecked(tagBean.isChecked());
            }
        }
    }

    /**
     * Applies the current deleteMode to each TagView child and skips other children, unlike
     * refreshTags.
     */
    public void updateAllTagStyles() {
        int childCount = getChildCount();
        View childAt;
        for (int i = 0; i < childCount; i++) {
            childAt = getChildAt(i);
            if (childAt instanceof TagView) {
                updateTagStyle((TagView) childAt);
            }
        }

    }

    /**
     * The tag is removed before the empty check, so removing the last tag turns delete mode off
     * and reports onAllTagsRemoved.
     */
    public void removeTag(TagBean tagBean) {
        // Only the first equal element is removed; a bean not in the list leaves the list
        // unchanged.
        tags.remove(tagBean);
        removeView(findTagView(tagBean));
        if (tags.size() == 0) {
            setDeleteMode(false);
            updateAllTagStyles();
            if (tagClickListener != null) {
                tagClickListener.onAllTagsRemoved();
            }
        }

    }

    public void setCanLongClick(boolean canLongClick) {
        this.canLongClick = canLongClick;
    }

    /**
     * Call updateAllTagStyles afterwards to make existing views show the new mode.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    /**
     * @param itemLayout the itemLayout to set
     */
    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    /**
     * @param tagCheckedListener the tagCheckedListener to set
     */
    public void setOnTagCheckedChangedListener(
            OnTagCheckedChangedListener tagCheckedListener) {
        this.tagCheckedListener = tagCheckedListener;
    }

    /**
     * @param tagClickListener the tagClickListener to set
     */
    public void setOnTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * @param tagViewBackgroundRes the tagViewBackgroundRes to set
     */
    public void setTagViewBackgroundRes(int tagViewBackgroundRes) {
        this.tagViewBackgroundRes = tagViewBackgroundRes;
    }

    /**
     * @param tagViewTextColorRes the tagViewTextColorRes to set
     */
    public void setTagViewTextColorRes(int tagViewTextColorRes) {
        this.tagViewTextColorRes = tagViewTextColorRes;
    }

    public void setTags(List<? extends TagBean> tags) {
        replaceTags(tags, false);
    }

    public void setTags(List<? extends TagBean> tags, boolean nameCanBeChecked) {
        replaceTags(tags, nameCanBeChecked);
    }

    /**
     * Views and list are cleared, then the caller's beans are added one by one in order, so later
     * changes to the caller's list don't reach this view. Delete mode is not reset and
     * onAllTagsRemoved is not reported, so new views get delete styling if the mode was on.
     */
    public void replaceTags(List<? extends TagBean> tags,
                            boolean nameCanBeChecked) {
        removeAllViews();
        this.tags.clear();
        for (int i = 0; i < tags.size(); i++) {
            addTag(tags.get(i), nameCanBeChecked);
        }
    }

    /**
     * Called from handleTagChecked after the bean's checked flag has been updated.
     */
    public interface OnTagCheckedChangedListener {
        /**
         * @param tagItem 选中状态改变的 tagItem
         * @param checkedTagItem tagItem 对应的 TagBean
         */
        void onTagCheckedChanged(TagView tagItem, TagBean checkedTagItem);
    }

    /**
     * Only onTagLongClick and onTagClick must be implemented; the other callbacks do nothing by
     * default. onTagLongClick's result becomes the return value of the long-click handler.
     */
    public interface OnTagClickListener {
        default void onDeleteModeStarted() {
        }

        boolean onTagLongClick(TagView view, TagBean tagBean);

        default void onTagRemoved(TagView view, TagBean tagBean) {
        }

        default void onAllTagsRemoved() {
        }

        void onTagClick(TagView view, TagBean tagBean);
    }

}
