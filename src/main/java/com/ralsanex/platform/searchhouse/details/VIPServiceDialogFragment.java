/*
 * Shows a VIP-service dialog on the house detail screen and decides what happens when the user
 * taps submit. With no stored mobile number, the dialog closes and asks the host activity to log
 * in. A known member closes the dialog and refreshes the host's VIP list. Anyone else triggers a
 * membership request, and the reply either refreshes that list or opens the purchase-intention
 * screen from the host. The host activity is captured in onActivityCreated, and dismissing the
 * dialog cancels any pending request.
 */
package com.ralsanex.platform.searchhouse.details;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConsumerPurchaseIntentionActivity;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.PageTracker;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.view.LoadLayout;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 名    称：VIP服务对话框
 */

public class VIPServiceDialogFragment extends DialogFragment implements View.OnClickListener{

        /**
         * Inflated in onCreateView; bindViews finds every child view through it, so it must be set
         * before bindViews runs.
         */
        private View rootView;
    // VIP背景按钮
    private ImageView becomeVipImage;
    // 提示语
    private TextView hintText;
    // 权益标题
    private LinearLayout permissionTitleLayout;
    private TextView permissionTitleText;
    // 权益列表
    private LinearLayout serviceListLayout;
    private TextView specialText;
    private TextView groupText;
    private TextView fullCutText;
    // 提交按钮
    private TextView submitText;
    // 顶部标签
    private ImageView topTagImage;
    // 关闭按钮
    private ImageView closeImage;
    // 顶层根布局
    private RelativeLayout rootLayout;
    /**
     * Loading overlay; requestVipStatus shows it and the request's onComplete switches it back to
     * content.
     */
    private LoadLayout loadLayout;
    // 楼盘详情Activity
    private HousesDetailActivity houseDetailActivity;
    // 是不是会员的网络请求
    private Call vipRequest;
    // 手机号码
    private String mobile;

    /**
     * Public no-argument constructor, which fragment recreation needs; the host activity is picked
     * up later in onActivityCreated instead of being passed in.
     */
    @SuppressLint("ValidFragment")
    public VIPServiceDialogFragment() {

    }

    /**
     * Only the submit and close views get click listeners, and both route to onClick; the other
     * views are just looked up.
     */
    private void bindViews() {
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_vipservice_root);
        becomeVipImage = (ImageView) rootView.findViewById(R.id.iv_vipservice_becomevip);
        hintText = (TextView) rootView.findViewById(R.id.tv_vipservice_hint1);
        permissionTitleLayout = (LinearLayout) rootView.findViewById(R.id.ll_vipservice_permissiontitle);
        permissionTitleText = (TextView) rootView.findViewById(R.id.tv_vipservice_permissiontitle);
        serviceListLayout = (LinearLayout) rootView.findViewById(R.id.ll_vipservice_servicelist);
        specialText = (TextView) rootView.findViewById(R.id.tv_vipservice_special);
        groupText = (TextView) rootView.findViewById(R.id.tv_vipservice_group);
        fullCutText = (TextView) rootView.findViewById(R.id.tv_vipservice_fullcut);
        submitText = (TextView) rootView.findViewById(R.id.tv_vipservice_submit);
        topTagImage = (ImageView) rootView.findViewById(R.id.iv_vipservice_toptag);
        closeImage = (ImageView) rootView.findViewById(R.id.iv_vipservice_close);

        submitText.setOnClickListener(this);
        closeImage.setOnClickListener(this);

        loadLayout = (LoadLayout) rootView.findViewById(R.id.load_layout);
    }

    /**
     * 点击提交按钮
     */
    private void handleSubmit() {
        // Read fresh on every submit and kept in a field because requestVipStatus sends it as the
        // "mobile" parameter.
        mobile = UserBean.getInstance().getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            // 请求是不是VIP的接口
            if(!UserBean.getInstance().isMember()) {
                // Only users whose cached member flag is false are checked with the server.
                requestVipStatus(0);
            } else {
                // The dialog closes first, then the host refreshes its VIP list.
                dismiss();
                onVipConfirmed();
            }

        } else {
            // An empty mobile number is treated as not logged in, so the dialog closes before the
            // host runs its login check with 2.
            dismiss();
            // 登录
            houseDetailActivity.checkLogin(2);
        }
    }

    /**
     * 已经确认是VIP
     */
    private void onVipConfirmed() {
        // 刷新VIP列表
        if(houseDetailActivity != null) {
            // Guarded because the host is only assigned in onActivityCreated.
            houseDetailActivity.refreshVipList();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast means this dialog can only be shown from a HousesDetailActivity; any other host
        // throws ClassCastException here.
        houseDetailActivity = (HousesDetailActivity) getActivity();
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // Both handled views log an event in the same category, with their own action label,
        // before acting; clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.tv_vipservice_submit:
                EventTracker.trackEvent(getContext(), "ljmf_vip_window", "去填写", "", "");
                handleSubmit();
                break;
            case R.id.iv_vipservice_close:
                EventTracker.trackEvent(getContext(), "ljmf_vip_window", "关闭", "", "");
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title bar; a theme of 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialogfragment_vipservice, container);
        bindViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onStop, both using the same tag from getPageTag.
        PageTracker.onPageStart(getPageTag());
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background lets the layout's own background show, the window spans
        // the full width with content height, and a custom enter animation is used.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        getDialog().getWindow().setWindowAnimations(R.style.ActivityAllowEnterAnimation);
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing in any way cancels a pending membership request, so its callback does
                // not run against a closed dialog. The fragment is told too, so it is removed
                // with its dialog.
                RequestManager.cancel(vipRequest);
                VIPServiceDialogFragment.this.onDismiss(dialog);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        PageTracker.onPageEnd(getPageTag());
    }

    /**
     * 获取页面标签
     */
    private String getPageTag(){
        // A fixed tag, so the start and end tracking calls always match.
        return UMengActivity.PageTag.NEWHOUSE_DETAILINFO_VIP.tagName;
    }

    /**
     * 请求是不是会员
     */
    public void requestVipStatus(final int position) {
        // The loading view stays up until the request's onComplete runs.
        loadLayout.showLoading();
        HttpRequest request = new HttpRequest(getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                // When the response carries no entry object, nothing happens apart from onComplete
                // closing the dialog.
                JSONObject entryObjectFromResponse = getEntryObjectFromResponse(jsonObj);
                // 如果返回数据不为空
                if (!StringUtils.isEmpty(entryObjectFromResponse)) {
                    // 是会员则刷新VIP列表
                    if (entryObjectFromResponse.optBoolean("91")) {
                        // The boolean in the entry decides the path: true refreshes the VIP list,
                        // false opens the purchase-intention screen.
                        onVipConfirmed();
                    } else {
                        // 跳转到采购意向
                        Intent intent = new Intent(houseDetailActivity,
                                ConsumerPurchaseIntentionActivity.class);
                        intent.putExtra("arg_from", "tag_source_login_housesdetail");
                        // Started from the host with request code 1, so the result goes back to
                        // the host and not to this dialog, which onComplete closes.
                        houseDetailActivity.startActivityForResult(intent,1);
                    }
                }
            }

            @Override
            public boolean onFailure(String errorCode, String errorDesc) {

                return false;
            }

            @Override
            public void onComplete() {
                // Once the request finishes, the content view is restored and the dialog is
                // dismissed.
                loadLayout.showContent();
                dismiss();
            }
        });
        // The city parameter is the host's city when it has one, otherwise the current city code
        // from LocationConfig.
        if (TextUtils.isEmpty(houseDetailActivity.city)) {
            request.addParam("city", LocationConfig.currentCityCode);
        } else {
            request.addParam("city", houseDetailActivity.city);
        }
        request.addParam("mobile", mobile);
        // The returned Call is kept so that the dismiss listener can cancel it.
        vipRequest = request.send(StringConstants.isMemberUrl);
    }

}
