/*
 * Shows a house's activity section: a list of activities when there are any, or an empty state
 * whose button opens an intent form, plus optional wish-list and more links. The constructor
 * inflates layout_activity_view into this view, binds its children and wires an ActivityAdapter
 * whose apply callback opens a sign-up dialog. The owner calls setCityAndHouseId and bindData.
 * bindData picks the visible group and stores the URLs the click handlers read later, while city
 * and house id go into the parameters of both ConsultingDialog forms. Both dialogs first send
 * users who are not logged in to LoginActivity.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.activity_view;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.listener.AttentionManager;
import com.ralsanex.platform.login.ui.LoginActivity;
import com.ralsanex.platform.recommend.ui.BorderTextView;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean;
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog;
import com.ralsanex.platform.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 楼盘详情 - 活动列表
 */
public class ActivityView extends LinearLayout {

    protected Context context;

    @BindView(R.id.activity_view_text_new)
    TextView activityViewTextNew;
    @BindView(R.id.activity_view_text_more)
    TextView activityViewTextMore;

    @BindView(R.id.activity_view_recyclerView)
    RecyclerView activityViewRecyclerView;

    @BindView(R.id.activity_view_wish_group)
    Group activityViewWisheGroup;

    @BindView(R.id.activity_view_wishes)
    ImageView activityViewWishes;

    private ActivityAdapter adapter;

    /**
     * Both stay empty until bindData supplies them, and the handlers check for empty before
     * starting WebViewActivity.
     */
    private String wishesUrl = "";
    private String moreUrl = "";
    /**
     * Null until setCityAndHouseId runs; until then getNormalMap puts null values under city and
     * hid.
     */
    private String city;
    private String houseId;

    public ActivityView(Context context) {
        this(context, null, 0);
    }

    public ActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        setupViews();
    }

    private void setupViews() {
        // With attachToRoot true, the layout's children go straight into this LinearLayout and the
        // returned view is this view itself, which ButterKnife then binds.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_activity_view, this, true);
        ButterKnife.bind(this, view);

        adapter = new ActivityAdapter(context);
        activityViewRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        activityViewRecyclerView.setAdapter(adapter);
        // Turning off nested scrolling stops the list from dispatching its own nested-scroll
        // events to a scrolling parent.
        activityViewRecyclerView.setNestedScrollingEnabled(false);

        adapter.setApplyListener(new ActivityAdapter.ApplyListener() {
            @Override
            public void onApply(DetailTopBean.EntryBean.CouponHuodongBean.ListBean listBean) {
                if (listBean == null) return;

                showSignUpDialog(listBean);
            }
        });
    }

    private ConsultingDialog signUpDialog;

    /**
     * 显示 报名Dialog
     */
    private void showSignUpDialog(DetailTopBean.EntryBean.CouponHuodongBean.ListBean listBean) {
        // A user who is not logged in is sent to LoginActivity and no dialog opens; the tap has to
        // be repeated after logging in.
        if (!UserManager.getInstance().isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        // A fresh map on each call, so activity_id and line_id from one sign-up never reach
        // another dialog. The extra-params map is passed empty.
        Map<String, String> map = getNormalMap();
        Map<String, String> map1 = new HashMap<>();
        map.put("activity_id", listBean.activity_id);
        map.put("line_id", listBean.line_id);

        // Each call builds a new dialog and replaces the field; the earlier dialog is not
        // dismissed here.
        signUpDialog = new ConsultingDialog.Builder(context)
                .setTitle("马上报名")
                .setSubtitle("请您填写信息")
                .setSubmitText("提交信息")
                .setNormalParams(map)
                .setExtraParams(map1)
                .create();
        signUpDialog.show();
    }

    /**
     * Base parameters shared by both dialogs. uid is read at call time, after the callers' login
     * check.
     */
    private Map<String, String> getNormalMap() {
        Map<String, String> map = new HashMap<>();
        map.put("city", city);
        map.put("hid", houseId);
        map.put("type", "3");
        map.put("uid", UserManager.getInstance().getUid());
        return map;
    }

    private ConsultingDialog intentDialog;

    /**
     * 显示 提交意向 Dialog
     */
    private void showIntentDialog() {
        if (!UserManager.getInstance().isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        // Unlike the sign-up form, this one carries only the base parameters and sets no extra
        // map.
        Map<String, String> map = getNormalMap();

        intentDialog = new ConsultingDialog.Builder(context)
                .setTitle("活动意向")
                .setSubtitle("请您填写信息，如有活动及时通知您")
                .setSubmitText("提交活动意向")
                .setNormalParams(map)
                .setmCommitApiListener(new ConsultingDialog.CommitApiListener() {
                    @Override
                    public void onSuccess(RegistInfoBean bean) {
                        // Each step of the chain is checked, so a partial response is ignored
                        // instead of throwing.
                        if (bean != null && bean.getData() != null && bean.getData().getGuanzhu_status() != null) {
                            AttentionManager.getInstance().update("关注楼盘", bean.getData().getGuanzhu_status());
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        // On failure the returned string itself is passed on, and only when it is
                        // non-empty.
                        if (StringUtils.isNotEmpty(s))
                            AttentionManager.getInstance().update("关注楼盘", s);
                    }
                })
                .create();
        intentDialog.show();
    }

    @OnClick({R.id.activity_view_text_new, R.id.activity_view_text_more, R.id.activity_view_wishes,
            R.id.activity_view_empty_intent_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_view_text_new:
                //最新活动点击
                Log.d("ActivityView", "最新活动Click");
                break;
            case R.id.activity_view_text_more:
                //查看更多点击
                openMoreUrl();
                break;
            case R.id.activity_view_wishes:
                //心愿单点击
                openWishes();
                break;
            case R.id.activity_view_empty_intent_btn:
                //提交意向
                showIntentDialog();
                break;
        }
    }

    private void openMoreUrl() {
        // A null or empty moreUrl makes the tap do nothing, with no toast, unlike openWishes.
        if (TextUtils.isEmpty(moreUrl)) return;

        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", moreUrl));
    }

    /**
     * 查看 心愿单
     */
    private void openWishes() {
        Log.d("ActivityView", "心愿单Click");

        if (TextUtils.isEmpty(wishesUrl)) {
            Toast.makeText(context, "心愿单H5链接为空~", Toast.LENGTH_SHORT).show();
            return;
        }
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("url", wishesUrl));
    }

    @BindView(R.id.activity_full_group)
    Group activityFullGroup;
    @BindView(R.id.activity_view_empty_title)
    TextView activityViewEmptyTitle;
    @BindView(R.id.activity_view_empty_time_text)
    TextView activityViewEmptyTimeText;
    @BindView(R.id.activity_view_empty_time)
    TextView activityViewEmptyTime;
    @BindView(R.id.activity_view_empty_intent_btn)
    BorderTextView activityViewEmptyIntentBtn;
    @BindView(R.id.activity_empty_group)
    Group activityEmptyGroup;
    @BindView(R.id.activity_view_has_activity_cl)
    ConstraintLayout activityViewHasActivityCl;

    /**
     * 绑定数据
     *
     * @param activityBean 活动Bean
     * @param wishesBean   心愿单Bean
     * @param moreUrl      更多活动url
     * @param houseName    楼盘详情-楼盘名
     */
    public void bindData(DetailTopBean.EntryBean.CouponHuodongBean activityBean,
                         DetailTopBean.EntryBean.CouponHuodongWishBean wishesBean,
                         String moreUrl, String houseName) {
        // A null bean, a null list and an empty list all show the empty state.
        if (activityBean == null || activityBean.list == null || activityBean.list.size() == 0) {
            //没有活动
            activityFullGroup.setVisibility(View.GONE);
            activityEmptyGroup.setVisibility(View.VISIBLE);

            // String.format would print "null" for a null name, so a null name becomes an empty
            // string.
            if (TextUtils.isEmpty(houseName)) houseName = "";
            activityViewEmptyTitle.setText(String.format(context.getString(R.string.intent_activity), houseName));
        } else {
            //有活动
            activityFullGroup.setVisibility(View.VISIBLE);
            activityEmptyGroup.setVisibility(View.GONE);

            // The empty branch does not touch the adapter, so rows from an earlier call stay in it
            // while the list group is hidden.
            adapter.setItems(activityBean.list);
        }

        // wishesUrl is overwritten only when a url is present; otherwise it keeps its previous
        // value.
        if (wishesBean != null && !TextUtils.isEmpty(wishesBean.url)) {
            //显示心愿单
            wishesUrl = wishesBean.url;
            activityViewWisheGroup.setVisibility(View.VISIBLE);
        } else {
            //隐藏心愿单
            activityViewWisheGroup.setVisibility(View.GONE);
        }

        // Stored even when null or empty; openMoreUrl checks it on each tap.
        this.moreUrl = moreUrl;
    }

    /**
     * Has to run before a dialog opens, or the request parameters carry null city and hid.
     */
    public void setCityAndHouseId(String city, String houseId) {
        this.city = city;
        this.houseId = houseId;
    }
}
