/*
 * Group-buy banner built on BasePreferentialView. Its container layouts hold three GroupInnerView
 * tier slots separated by two dividers. setData hides the banner when there is no coupon or no
 * tier list. Otherwise it stores the coupon URL for the right-container tap and spreads up to
 * three tiers across the slots.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.preferential_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.LetterSpacingTextView;

import java.util.List;

/**
 *   团购
 */

public class GroupView extends BasePreferentialView {
    @BindView(R.id.group_title)
    TextView groupTitle;
    @BindView(R.id.first_group)
    GroupInnerView firstGroup;
    @BindView(R.id.second_group)
    GroupInnerView secondGroup;
    @BindView(R.id.group_start)
    TextView groupStart;
    @BindView(R.id.group_more)
    LetterSpacingTextView groupMore;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.third_group)
    GroupInnerView thirdGroup;


    public GroupView(Context context) {
        this(context, null);
    }

    public GroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from the base constructor after binding. Both dividers are switched to a software
     * layer so that their drawable is drawn by the software renderer.
     */
    @Override
    protected void setupContent() {
        //设置是否绘制虚线
        line1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        line2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //设置右侧文字
        groupMore.setText(R.string.group_more);
    }

    @Override
    public void setData(DetailTopBean.EntryBean.CouponTuijianBean couponTuijianBean) {
        if (couponTuijianBean == null) {
            setVisibility(GONE);
            return;
        }
        List<DetailTopBean.EntryBean.CouponTuijianBean.ContentListDisplayBean> contentListDisplayBeans = couponTuijianBean.content_list_display;
        // An empty or null tier list hides the banner, just as a missing coupon does.
        if (contentListDisplayBeans == null || contentListDisplayBeans.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setLinkUrl(couponTuijianBean.url);
        setVisibility(VISIBLE);
        // Only the first three tiers are shown, and any further items are ignored. With exactly
        // two tiers, the first two slots are filled and the third is hidden.
        if (contentListDisplayBeans.size() >= 3) {
            firstGroup.setGroupData(contentListDisplayBeans.get(0));
            secondGroup.setGroupData(contentListDisplayBeans.get(1));
            thirdGroup.setGroupData(contentListDisplayBeans.get(2));
        } else if (contentListDisplayBeans.size() >= 2) {
            firstGroup.setGroupData(contentListDisplayBeans.get(0));
            secondGroup.setGroupData(contentListDisplayBeans.get(1));
            thirdGroup.setGroupData(null);
        } else if (contentListDisplayBeans.size() >= 1) {
            // A single tier goes in the middle slot with both side slots hidden. For example, a
            // list of one item fills only secondGroup.
            firstGroup.setGroupData(null);
            secondGroup.setGroupData(contentListDisplayBeans.get(0));
            thirdGroup.setGroupData(null);
        }
    }

    /**
     * The fields of this class are bound against the views inflated from these two layouts, so
     * both layouts together must hold the three tier slots and both dividers.
     */
    @Override
    protected int getLeftSubLayoutID() {
        return R.layout.layout_detail_stub_left_group;
    }

    @Override
    protected int getRightSubLayoutID() {
        return R.layout.layout_detail_stub_right_group;
    }
}
