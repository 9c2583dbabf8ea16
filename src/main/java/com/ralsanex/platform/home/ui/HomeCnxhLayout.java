/*
 * Builds one recommendation card per data entry inside this linear container, each card being a
 * new HomeEnjoyLayout that receives its own entry.
 */
package com.ralsanex.platform.home.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralsanex.platform.home.bean.HomeEntry;

import java.util.List;

/**
 * 首页 --- 猜你喜欢布局，每项数据对应一个条目布局
 */
public class HomeCnxhLayout extends LinearLayout {

    private Context context;

    public HomeCnxhLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeCnxhLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeCnxhLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initViews() {

    }

    private void init(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * A null list hides the container, while an empty list keeps it visible with no children.
     */
    public void setData(final List<HomeEntry.RecommendCnxhBean> recommendCnxhBeans) {
        if (recommendCnxhBeans != null) {
            setVisibility(VISIBLE);

            // Old cards are removed first so repeated calls replace rather than append; after two
            // calls of three entries each, three cards remain, not six.
            removeAllViews();
            for (int i = 0; i < recommendCnxhBeans.size(); i++) {
                HomeEntry.RecommendCnxhBean recommendCnxhBean = recommendCnxhBeans.get(i);

                HomeEnjoyLayout enjoyLayout = new HomeEnjoyLayout(getContext());
                // Only the first card shows its section title, so the heading appears once above
                // the whole group.
                if (i == 0) {
                    enjoyLayout.setTitleVisible(true);
                } else {
                    enjoyLayout.setTitleVisible(false);
                }

                enjoyLayout.setData(recommendCnxhBean);
                addView(enjoyLayout);
            }
        } else {
            setVisibility(GONE);
        }
    }

}
