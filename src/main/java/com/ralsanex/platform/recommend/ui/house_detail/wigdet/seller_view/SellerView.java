/*
 * Shows a horizontal strip of sellers on a house detail page and handles calling or chatting with
 * one. The constructor inflates the layout, creates a SellerAdapter and registers itself as its
 * listener; setSellers then hides the whole view for a null or empty list or hands the list to the
 * adapter. A phone tap passes through a CALL_PHONE runtime permission flow, with rationale and
 * settings dialogs, before dialing, and a chat intent is forwarded to the IntentCallback set by
 * the host. setCityInfo keeps city and hid both here and in the adapter.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.seller_view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import androidx.fragment.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailMiddleBean;
import com.ralsanex.platform.widget.dialog.PhoneDialog;
import com.ralsanex.platform.ui.home.widget.SearchKeywordStore;
import android.app.AlertDialog;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

import java.util.List;

public class SellerView extends LinearLayout {

    @BindView(R.id.seller_view_divider)
    View sellerViewDivider;
    @BindView(R.id.seller_view_recyclerView)
    RecyclerView sellerViewRecyclerView;
    @BindView(R.id.seller_view_text_more)
    ImageView sellerViewTextMore;
    @BindView(R.id.seller_view_text_new)
    TextView sellerViewTextNew;

    protected Context context;

    /**
     * Built from the context cast to FragmentActivity, so this view can only be created with such
     * a context; any other context throws ClassCastException in the constructor.
     */
    private RxPermissions permissionHelper;
    private SellerAdapter adapter;
    private IntentCallback callback;

    /**
     * Both dialogs are created on first need and reused on later denials.
     */
    private AlertDialog rationaleDialog;
    private String rationalePhone;
    private AlertDialog settingsDialog;

    private String hid = "";
    private String city = "";


    public void setCityInfo(String city, String hid) {
        this.city = city;
        this.hid = hid;
        if (adapter != null) {
            adapter.setCityInfo(city, hid);
        }
    }

    public SellerView(Context context) {
        this(context, null);
    }

    public SellerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SellerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        permissionHelper = new RxPermissions((FragmentActivity) context);

        // init must run before bindAdapterCallbacks, because it creates the adapter that receives
        // the listener.
        init();

        bindAdapterCallbacks();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_seller_view, this, true));

        adapter = new SellerAdapter(context);
        sellerViewRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        sellerViewRecyclerView.setAdapter(adapter);
        sellerViewRecyclerView.setNestedScrollingEnabled(false);
        // Pushes the empty defaults; real values arrive through setCityInfo, which forwards them
        // because the adapter exists from here on.
        adapter.setCityInfo(city, hid);
    }

    private void bindAdapterCallbacks() {
        adapter.setListener(new SellerAdapter.SellerAdapterListener() {
            @Override
            public void onCall(String phone) {
                // The permission is requested only on API 23 and above when it is not yet granted;
                // below API 23 it is granted at install time, so the number is dialed directly.
                if (!permissionHelper.isGranted("android.permission.CALL_PHONE") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    callPhoneWithPermission(phone);
                } else {
                    callPhone(phone);
                }
            }

            @Override
            public void onChatIntent(Intent intent) {
                if (callback != null) {
                    callback.onChatIntent(intent);
                }
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void callPhone(String phone) {
        PhoneDialog.callPhone(context, phone);
    }

    private void callPhoneWithPermission(String phone) {

        // requestEach emits one result per requested permission, here just one: granted dials, a
        // denial that can still show a rationale opens the rationale dialog, and a denial without
        // one opens the settings dialog.
        permissionHelper.requestEach("android.permission.CALL_PHONE")
                .subscribe(permission -> {
                    if (permission.granted) {
                        callPhone(phone);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        showRationaleDialog(phone);
                    } else {
                        showSettingsDialog();
                    }
                });
    }

    private void showRationaleDialog(final String phone) {

        // Built once and reused; the "允许" handler reads the phone of the latest call from a field.
        rationalePhone = phone;
        if (rationaleDialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setMessage((CharSequence) "安家宝需要获取拨打电话的权限~")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Asking again restarts the whole flow, so another denial leads back
                            // to one of these two dialogs.
                            callPhoneWithPermission(rationalePhone);
                            dialog.dismiss();
                        }
                    });
            rationaleDialog = builder.create();
            // Not cancelable, so the positive button is the only way to close it; the settings
            // dialog below works the same way.
            rationaleDialog.setCancelable(false);
        }

        rationaleDialog.show();
    }

    private void showSettingsDialog() {

        if (settingsDialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setMessage((CharSequence) "安家宝需要获取拨打电话权限")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The call is not retried here after settings are opened, so the user
                            // has to tap the phone button again.
                            SearchKeywordStore.INSTANCE.openSettings(context);
                            dialog.dismiss();
                        }
                    });
            settingsDialog = builder.create();
            settingsDialog.setCancelable(false);
        }

        settingsDialog.show();
    }

    @OnClick({R.id.seller_view_text_new, R.id.seller_view_text_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.seller_view_text_new:
                break;
            case R.id.seller_view_text_more:
                break;
        }
    }

    /**
     * 设置代理商数据
     */
    public void setSellers(List<DetailMiddleBean.EntryBean.ZhiyeBean> list) {
        // Hiding on null or empty leaves the adapter's earlier rows in place; they show again only
        // when a non-empty list is set.
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        adapter.setSellers(list);


    }

    public void setCallback(IntentCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host to receive the chat intent after the adapter has filled it and
     * before ChatActivity.launch uses it.
     */
    public interface IntentCallback {
        void onChatIntent(Intent intent);
    }
}
