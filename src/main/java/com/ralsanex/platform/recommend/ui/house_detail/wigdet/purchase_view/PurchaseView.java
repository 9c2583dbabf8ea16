/*
 * Shows the coupon section of a detail screen and launches its two dialogs. Construction inflates
 * the layout into this view, binds the child views and sets up a horizontal coupon list. A tap on
 * a row, on the dot icon or on the list itself opens the coupon dialog for the current city and
 * hid. The commit button opens a consulting form instead, or the login screen when no user is
 * logged in. setCityAndHid must run before any tap, since both dialogs read those fields at that
 * moment. showCoupons decides whether the list group or the empty-state group is visible.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.purchase_view;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import androidx.fragment.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.listener.AttentionManager;
import com.ralsanex.platform.login.ui.LoginActivity;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.purchase_dialog.PurchaseDialogFragment;
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog;
import com.ralsanex.platform.lib.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseView extends ConstraintLayout {


    @BindView(R.id.include_purchase_info_bg)
    ImageView includePurchaseInfoBg;
    @BindView(R.id.include_purchase_info_new)
    ImageView includePurchaseInfoNew;
    @BindView(R.id.include_purchase_info_new_text)
    TextView includePurchaseInfoNewText;
    @BindView(R.id.include_purchase_info_other_text)
    TextView includePurchaseInfoOtherText;
    @BindView(R.id.include_purchase_info_recyclerView)
    RecyclerView includePurchaseInfoRecyclerView;
    @BindView(R.id.include_purchase_info_dot_iv)
    ImageView includePurchaseInfoDotIv;
    @BindView(R.id.include_purchase_group)
    Group includePurchaseGroup;
    @BindView(R.id.include_purchase_info_divider)
    View includePurchaseInfoDivider;
    @BindView(R.id.include_purchase_info_text_no)
    TextView includePurchaseInfoTextNo;
    @BindView(R.id.include_purchase_info_text_search)
    TextView includePurchaseInfoTextSearch;
    @BindView(R.id.include_purchase_info_commit)
    TextView includePurchaseInfoCommit;
    @BindView(R.id.include_purchase_empty_group)
    Group includePurchaseEmptyGroup;
    @BindView(R.id.include_purchase_info_cl)
    ConstraintLayout includePurchaseInfoCl;

    private PurchaseAdapter adapter;
    /**
     * Used for inflation, for starting the login activity and for the FragmentActivity cast in
     * showPurchaseDialog.
     */
    protected Context context;

    /**
     * Holds the most recent consulting dialog; each commit tap by a logged-in user builds and
     * shows a new one.
     */
    private ConsultingDialog dialog;

    /**
     * city and hid are set only by setCityAndHid; until then they are null, and they are passed as
     * they are to both dialogs.
     */
    private String city;
    private String hid;
    private String placeholder = "";


    /**
     * All constructors chain to the three-argument one, so initView runs exactly once whichever
     * one creates the view.
     */
    public PurchaseView(Context context) {
        this(context, null);
    }

    public PurchaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PurchaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {
        // With attachToRoot true, the layout becomes a child of this view and the returned view is
        // this view, which ButterKnife.bind then searches for the annotated ids.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.activity_detail_include_purchase_info, this, true);
        ButterKnife.bind(this, view);

        adapter = new PurchaseAdapter(context);

        includePurchaseInfoRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        includePurchaseInfoRecyclerView.setAdapter(adapter);
        // Nested scrolling is turned off so the horizontal list does not join the scroll handling
        // of an enclosing scrolling parent.
        includePurchaseInfoRecyclerView.setNestedScrollingEnabled(false);
        // The tapped coupon is not used; the dialog is built from city and hid only.
        adapter.setOnItemClickListener(new PurchaseAdapter.ItemClickListener() {
            @Override
            public void onItemClick(DetailTopBean.EntryBean.CouponYouhuiBean coupon) {
                showPurchaseDialog();
            }
        });

    }


    /**
     * Null or empty input only swaps the two groups and leaves the adapter untouched, so rows from
     * an earlier call stay in it while hidden. Non-empty input shows the list group and hands the
     * list on, where at most two entries are kept.
     */
    public void showCoupons(List<DetailTopBean.EntryBean.CouponYouhuiBean> coupons) {
        if (coupons == null || coupons.size() == 0) {
            includePurchaseGroup.setVisibility(GONE);
            includePurchaseEmptyGroup.setVisibility(VISIBLE);
        } else {
            includePurchaseGroup.setVisibility(VISIBLE);
            includePurchaseEmptyGroup.setVisibility(GONE);
            adapter.setCoupons(coupons);
        }
    }


    private void showPurchaseDialog() {
        //根据hid 和 city展示优惠信息
        PurchaseDialogFragment fragment = PurchaseDialogFragment.newInstance(city,hid);
        // Requires the view's context to be a FragmentActivity; any other context makes this cast
        // throw ClassCastException.
        final FragmentActivity activity = (FragmentActivity) context;
        fragment.show(activity.getSupportFragmentManager(), "PurchaseDialogFragment");
    }

    /**
     * All three ids arrive here through the debouncing click listeners set in
     * PurchaseView_ViewBinding, so taps that follow each other too closely are dropped before this
     * point.
     */
    @OnClick({R.id.include_purchase_info_commit, R.id.include_purchase_info_dot_iv, R.id.include_purchase_info_recyclerView})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.include_purchase_info_dot_iv:
            case R.id.include_purchase_info_recyclerView:
                //简介展示优惠信息
                showPurchaseDialog();
                break;


            case R.id.include_purchase_info_commit:
                //弹窗
                showConsultDialog();
                break;


        }
    }

    private void showConsultDialog() {

        // Without a logged-in user, the login screen opens and no form is shown, so the user must
        // tap again after logging in.
        if (!UserManager.getInstance().isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        // These values go to the dialog as its normal params; type is a fixed value, and uid comes
        // from the user whose login was just checked.
        Map<String, String> paramter = new HashMap<>();

        paramter.put("city", city);
        paramter.put("hid", hid);
        paramter.put("type", "4");
        paramter.put("uid", UserManager.getInstance().getUid());

        dialog = new ConsultingDialog.Builder(context)
                .setTitle("优惠咨询")
                .setSubtitle("请您填写信息，如有优惠及时通知您")
                .setSubmitText("立即咨询")
                .setNormalParams(paramter)
                .setmCommitApiListener(new ConsultingDialog.CommitApiListener() {
                    // A success result updates the shared AttentionManager under a fixed key, but
                    // only when the data and its guanzhu_status are both present.
                    @Override
                    public void onSuccess(RegistInfoBean registInfoBean) {
                        if (registInfoBean != null && registInfoBean.getData() != null) {
                            if (registInfoBean.getData().getGuanzhu_status() != null)
                                AttentionManager.getInstance().update("关注楼盘", registInfoBean.getData().getGuanzhu_status());
                        }
                    }

                    // On failure, the message itself goes to the same AttentionManager key, but
                    // only when it is non-empty.
                    @Override
                    public void onFailure(String msg) {
                        if (StringUtils.isNotEmpty(msg))
                            AttentionManager.getInstance().update("关注楼盘", msg);
                    }

                }).create();

        dialog.show();

    }


    /**
     * Stores the values both dialogs read at tap time, so a call made after a dialog opens affects
     * only later dialogs.
     */
    public void setCityAndHid(String city, String hid) {
        this.city = city;
        this.hid = hid;
    }
}
