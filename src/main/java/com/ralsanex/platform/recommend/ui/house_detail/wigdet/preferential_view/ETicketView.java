/*
 * Electronic-coupon banner built on BasePreferentialView. Its left and right container layouts
 * hold the coupon views, and setupContent styles them once during construction. setData shows the
 * coupon's sell price and stores its URL for the right-container tap.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.preferential_view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.LetterSpacingTextView;

/**
 *   电子券
 */

public class ETicketView extends BasePreferentialView {
    @BindView(R.id.e_ticket_title)
    TextView eTicketTitle;
    @BindView(R.id.e_ticket_money)
    TextView eTicketMoney;
    @BindView(R.id.take_ticket)
    TextView takeTicket;
    @BindView(R.id.e_ticket_more)
    LetterSpacingTextView eTicketMore;
    @BindView(R.id.e_ticket_original_money)
    TextView eTicketOriginalMoney;

    public ETicketView(Context context) {
        this(context, null);
    }

    public ETicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ETicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupContent() {
        //设置右侧文字
        eTicketMore.setText(R.string.group_more);
        // This runs inside the base constructor after binding, so the bound fields are already set
        // here.
        init();
        /*添加原价中间的横线*/
        eTicketOriginalMoney.setPaintFlags(eTicketOriginalMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void setData(DetailTopBean.EntryBean.CouponTuijianBean couponTuijianBean) {
        // A null coupon hides the banner and leaves the previous price and link as they were.
        if(couponTuijianBean==null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        //金额
        eTicketMoney.setText(couponTuijianBean.sell_price);
        //点击跳转地址
        setLinkUrl(couponTuijianBean.url);
    }

    /**
     * This method is private, so it does not override the base class's own private init; it is
     * reached only through setupContent. The typeface is loaded from the app's assets each time a
     * view is constructed.
     */
    private void init() {
        //设置数字字体
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCondensed.ttf");
        eTicketMoney.setTypeface(typeface);
    }

    /**
     * Together these two layouts must contain every id this class binds, or binding fails during
     * construction.
     */
    @Override
    protected int getLeftSubLayoutID() {
        return R.layout.layout_detail_stub_left_e_ticket;
    }

    @Override
    protected int getRightSubLayoutID() {
        return R.layout.layout_detail_stub_right_e_ticket;
    }

    @OnClick(R.id.e_ticket_money)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.e_ticket_money:
                break;
        }
    }
}
