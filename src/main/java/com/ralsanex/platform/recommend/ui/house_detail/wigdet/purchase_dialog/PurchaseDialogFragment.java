/*
 * Shows a bottom sheet of coupons for one city and house id, loaded page by page from
 * HouseDetailApi and displayed through PurchaseAdapter. onCreateView binds the views, builds the
 * adapter, wires listeners and starts the first load; pull-to-refresh reloads from page 1, and
 * load-more appends the next page. Responses are dropped once viewActive is false or the host
 * activity is finishing. Tapping a coupon opens its URL in WebViewActivity, while the other action
 * opens a consulting form and closes this dialog; both send a logged-out user to LoginActivity
 * first.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.purchase_dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.listener.AttentionManager;
import com.ralsanex.platform.login.ui.LoginActivity;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.recommend.ui.bean.DetailPurchaseBean;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean;
import com.ralsanex.platform.recommend.ui.house_detail.HouseDetailApi;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog;
import com.ralsanex.platform.lib.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseDialogFragment extends DialogFragment {

    @BindView(R.id.dialog_purchase_title)
    TextView dialogPurchaseTitle;
    @BindView(R.id.dialog_purchase_close)
    ImageView dialogPurchaseClose;
    @BindView(R.id.dialog_purchase_recyclerView)
    RecyclerView dialogPurchaseRecyclerView;
    @BindView(R.id.dialog_purchase_refresh_layout)
    SmartRefreshLayout dialogPurchaseRefreshLayout;
    @BindView(R.id.dialog_purchase_load_layout)
    LoadLayout dialogPurchaseLoadLayout;

    private View rootView;

    private Context context;
    private PurchaseAdapter adapter;
    private ConsultingDialog consultDialog;

    private Unbinder unbinder;
    /**
     * Gates the network callbacks. It is set true at the end of onCreateView and set false by
     * closeDialog and onDestroy, so late responses do not touch views that may already be unbound.
     */
    private boolean viewActive;
    private String city = "";
    private String hid = "";

    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a non-empty page
     * arrives, so an empty or failed load asks for the same page again.
     */
    private int page = 1;

    /**
     * The values travel in the arguments bundle rather than fields, so they are still there when
     * the system recreates the fragment; onCreate reads them back.
     */
    public static PurchaseDialogFragment newInstance(String city, String hid) {

        Bundle args = new Bundle();
        args.putString("city", city);
        args.putString("hid", hid);
        PurchaseDialogFragment fragment = new PurchaseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, city and hid keep their empty-string defaults and are still sent in
        // requests.
        if (bundle == null) {
            return;
        }
        city = bundle.getString("city", "");
        hid = bundle.getString("hid", "");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment starts, the window gets a white background, is pinned to the
        // bottom and stretched to full width, which makes it look like a bottom sheet.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    params.gravity = Gravity.BOTTOM;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                    window.setAttributes(params);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title feature has to be removed before the content view is installed, so this
            // runs before inflation.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        rootView = inflater.inflate(R.layout.dialog_fragemnt_purchase, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initViews must come before setupListeners, because setupListeners calls
        // adapter.setListener and the adapter is created in initViews.
        initViews();
        setupListeners();

        // The first load counts as a refresh, so it requests page 1 and replaces the list instead
        // of appending to it.
        loadCoupons(true);

        viewActive = true;
        return rootView;
    }

    private void setupListeners() {
        dialogPurchaseRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadCoupons(false);
            }
        });
        dialogPurchaseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadCoupons(true);
            }
        });
        adapter.setListener(new PurchaseAdapter.CouponClickListener() {
            @Override
            public void onOtherApply(DetailTopBean.EntryBean.CouponYouhuiBean bean) {
                // Opens the consulting form, or the login screen, and then dismisses this dialog,
                // so the form is not stacked under it.
                showConsultDialog();
                closeDialog();
            }

            @Override
            public void onApply(DetailTopBean.EntryBean.CouponYouhuiBean bean) {
                openCouponUrl(bean);
            }
        });
    }

    /**
     * Requests 10 items for the current page. Example: the first load asks for page 1, and a
     * non-empty result sets page to 2, so the next load-more asks for page 2. A refresh sets page
     * back to 1 before the request.
     */
    private void loadCoupons(boolean refresh) {

        if (refresh) {
            page = 1;
        }
        HouseDetailApi.getInstance().loadPurchase(city, hid, page, 10, new BaseObserver() {
            @Override
            public void success(Object resultData) {
                onResponse((BaseResponse<DetailPurchaseBean>) resultData);
            }

            public void onResponse(BaseResponse<DetailPurchaseBean> response) {
                // The context is cast to Activity here, so it relies on the fragment being
                // attached to an Activity.
                if (!viewActive || ((Activity) context).isFinishing()) {
                    return;
                }
                // Both indicators are finished whichever gesture started the request, so neither
                // spinner stays visible.
                dialogPurchaseRefreshLayout.finishRefresh();
                dialogPurchaseRefreshLayout.finishLoadMore();
                if (response != null) {
                    DetailPurchaseBean data = response.getData();
                    if (data != null && data.entry != null && data.entry.size() > 0) {
                        page++;
                        dialogPurchaseLoadLayout.showContent();
                        updateCoupons(data.entry, refresh);
                    } else {
                        // The server error is preferred and the fixed text is the fallback. It is
                        // only shown on load-more, because showEmptyOrError ignores the message on
                        // refresh.
                        String error = !TextUtils.isEmpty(response.getError()) ? response.getError() : "没有更多数据了~";
                        showEmptyOrError(refresh, error);
                    }
                } else {
                    showEmptyOrError(refresh, "未获取到更多优惠~");
                }

            }

            @Override
            public void error(Throwable error) {
                if (!viewActive || ((Activity) context).isFinishing()) {
                    return;
                }
                dialogPurchaseRefreshLayout.finishRefresh();
                dialogPurchaseRefreshLayout.finishLoadMore();

                // A failed refresh replaces the list with an empty state. A failed load-more keeps
                // the items already shown and reports the error in a toast.
                if (refresh) {
                    dialogPurchaseLoadLayout.setEmptyText("优惠数据异常~");
                    dialogPurchaseLoadLayout.showEmpty();
                } else {
                    dialogPurchaseLoadLayout.showContent();
                    showToast("优惠数据异常:" + error.getMessage());
                }
                Log.e("PurchaseDialogFragment", "优惠数据异常:" + error.getMessage());
            }
        });
    }

    /**
     * On refresh the message argument is ignored and a fixed empty text is shown instead.
     */
    private void showEmptyOrError(boolean refresh, String message) {
        if (refresh) {
            dialogPurchaseLoadLayout.setEmptyText("优惠数据为空~");
            dialogPurchaseLoadLayout.showEmpty();
        } else {
            dialogPurchaseLoadLayout.showContent();
            showToast(message);
        }
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private void updateCoupons(List<DetailTopBean.EntryBean.CouponYouhuiBean> entry, boolean isRefresh) {
        if (isRefresh) {
            // setItems replaces the list for a refresh, while addItems appends a load-more page.
            adapter.setItems(entry);
        } else {
            adapter.addItems(entry);
        }
    }

    private void initViews() {
        adapter = new PurchaseAdapter(context);
        dialogPurchaseRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        dialogPurchaseRecyclerView.setAdapter(adapter);

        // The loading state stays until the first response switches the layout to content or
        // empty.
        dialogPurchaseLoadLayout.showLoading();
    }

    @OnClick(R.id.dialog_purchase_close)
    public void onViewClicked(View view) {
        // Only the close button dismisses. Any other view routed to this handler does nothing.
        if (view.getId() == R.id.dialog_purchase_close) {
            closeDialog();
        }
    }

    private void closeDialog() {
        dismiss();
        // Cleared here as well as in onDestroy, so responses that arrive after dismissal are
        // ignored.
        viewActive = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewActive = false;
    }

    private void showConsultDialog() {
        // 判断是否登录
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }


        // The form is sent with type "4" plus the city, house id and current user id. On success
        // or failure the result is passed to AttentionManager under the same key.
        Map<String, String> params = new HashMap<>();
        params.put("city", city);
        params.put("hid", hid);
        params.put("type", "4");
        params.put("uid", UserManager.getInstance().getUid());

        consultDialog = new ConsultingDialog.Builder(context).setTitle("优惠咨询")
                .setSubtitle("请您填写信息，如有优惠及时通知您")
                .setSubmitText("立即咨询")
                .setNormalParams(params)
                .setmCommitApiListener(new ConsultingDialog.CommitApiListener() {
                    @Override
                    public void onSuccess(RegistInfoBean bean) {
                        // The update is skipped when the response, its data or the status is
                        // missing.
                        if (bean == null || bean.getData() == null || bean.getData().getGuanzhu_status() == null) {
                            return;
                        }
                        AttentionManager.getInstance().update("关注楼盘", bean.getData().getGuanzhu_status());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            AttentionManager.getInstance().update("关注楼盘", errorMsg);
                        }
                    }
                }).create();
        consultDialog.show();

    }

    private void openCouponUrl(DetailTopBean.EntryBean.CouponYouhuiBean bean) {
        // 判断是否登录
        if (!UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        // Coupons without a URL are ignored without any feedback.
        if (bean == null || TextUtils.isEmpty(bean.url)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", bean.url);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if the view was never created, so the check avoids calling unbind on
        // nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
