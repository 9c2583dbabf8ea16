/*
 * Fills a coupon card whose left and right sub-layouts are picked by the two layout-id hooks.
 * setupContent sets fixed labels, loads the price font and strikes through the original price.
 * setData then fills the price and link from a bean, or hides the whole card when given null.
 * setupContent reads the bound fields, so the views must be bound before it runs. setData can be
 * called again with new data, and it switches visibility each time.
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
 * desc:    许愿券
 */
public class WishTicketView extends BasePreferentialView {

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


    public WishTicketView(Context context) {
        this(context, null);
    }

    public WishTicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WishTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupContent() {
        eTicketTitle.setText(R.string.wish_ticket);
        eTicketMore.setText(R.string.group_more);
        init();
        // ORs the strike-through bit into the current paint flags, so any flags already set on the
        // original-price text are kept.
        eTicketOriginalMoney.setPaintFlags(eTicketOriginalMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }


    @Override
    public void setData(DetailTopBean.EntryBean.CouponTuijianBean data) {
        // A null bean hides the card, and a non-null one makes it visible again, so a card hidden
        // by an earlier null call comes back on the next real bean.
        if (data == null) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }
        eTicketMoney.setText(data.sell_price);
        setLinkUrl(data.url);
    }

    /**
     * 初始化字体
     */
    private void init() {
        // Builds a Typeface from the asset file each time it runs and applies it only to the price
        // text.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCondensed.ttf");
        eTicketMoney.setTypeface(typeface);
    }

    @OnClick(R.id.e_ticket_money)
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected int getLeftSubLayoutID() {
        return R.layout.layout_detail_stub_left_e_ticket;
    }

    @Override
    protected int getRightSubLayoutID() {
        return R.layout.layout_detail_stub_right_e_ticket;
    }

}
