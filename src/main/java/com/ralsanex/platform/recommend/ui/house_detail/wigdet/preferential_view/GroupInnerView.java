/*
 * Shows one group-buy tier, with a required head count and a price, inside the group banner. The
 * constructor inflates and binds its layout, then applies the digit font to the price.
 * setGroupData fills the tier or hides it.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.preferential_view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;

/**
 *  左侧拼团 最少人数
 */

public class GroupInnerView extends LinearLayout {
    private Context context;
    @BindView(R.id.group_number_tv)
    TextView groupNumberTv;
    @BindView(R.id.group_minus_iv)
    ImageView groupMinusIv;
    @BindView(R.id.group_money_icon_tv)
    TextView groupMoneyIv;
    @BindView(R.id.group_money_tv)
    TextView groupMoneyTv;

    public GroupInnerView(Context context) {
        this(context, null);
    }

    public GroupInnerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupInnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Binding must come before applyFont, which uses the bound price view.
        bindViews();
        applyFont();
    }

    private void applyFont() {
        //设置数字字体
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCondensed.ttf");
        groupMoneyTv.setTypeface(typeface);
    }

    private void bindViews() {
        // attachToRoot is true, so the layout becomes this view's children and inflate returns
        // this view itself as the binding source.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_group_purchase_view, this, true));
    }

    public void setGroupData(DetailTopBean.EntryBean.CouponTuijianBean.ContentListDisplayBean data){
        // A null tier hides this view, and GroupView relies on this to leave slots empty.
        if(data==null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The head count is inserted into the group_number string resource.
        groupNumberTv.setText(String.format(context.getString(R.string.group_number),data.num));
        groupMoneyTv.setText(data.price);
    }
}
