/*
 * Shows the building-dynamics section of a detail page. It inflates its layout into itself, binds
 * the views with ButterKnife and feeds a HouseDynamicAdapter in a vertical RecyclerView. Callers
 * pass entries through showDynamics, which hides the whole section when there are none, and pass
 * city and hid through setHouseInfo for the "more" link. Phone taps from adapter rows go through a
 * runtime CALL_PHONE check with RxPermissions, falling back to a reusable rationale dialog or a
 * settings dialog. Leave-message taps open a ConsultingDialog built from the entry's house and
 * sender data.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_dynamic_view;

import android.Manifest;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.mine.houbuild.HouseBuildDynamicActivity;
import com.ralsanex.platform.recommend.ui.bean.DetailMiddleBean;
import com.ralsanex.platform.recommend.ui.bean.UserDynamicBean;
import com.ralsanex.platform.widget.dialog.PhoneDialog;
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog;
import com.ralsanex.platform.ui.home.widget.SearchKeywordStore;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.widget.alert.CommonAlertDialog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 楼盘动态
 */
public class HouseDynamicView extends LinearLayout {

    @BindView(R.id.house_dynamic_view_text_new)
    TextView houseDynamicViewTextNew;
    @BindView(R.id.house_picture_view_divider_top)
    View housePictureViewDividerTop;
    @BindView(R.id.house_picture_view_text_more)
    TextView housePictureViewTextMore;
    @BindView(R.id.house_dynamic_view_recyclerView)
    RecyclerView houseDynamicViewRecyclerView;
    @BindView(R.id.house_dynamic_view_divider)
    View houseDynamicViewDivider;

    private Context context;
    private HouseDynamicAdapter adapter;
    /**
     * Built from the constructor's context, so this view must be created with a FragmentActivity
     * context or construction throws ClassCastException.
     */
    private com.tbruyelle.rxpermissions2.RxPermissions permissionHelper;
    private androidx.appcompat.app.AlertDialog rationaleDialog;
    private androidx.appcompat.app.AlertDialog settingsDialog;
    /**
     * The number that the reused rationale dialog passes back to the permission request.
     */
    private String rationalePhone;
    private ConsultingDialog leaveInfoDialog;
    /**
     * Empty until setHouseInfo is called; sent as intent extras when the more link is tapped.
     */
    private String city = "";
    private String hid = "";

    public HouseDynamicView(Context context) {
        this(context, null);
    }

    public HouseDynamicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseDynamicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.permissionHelper = new com.tbruyelle.rxpermissions2.RxPermissions((FragmentActivity) context);
        initViews();
        // Must run after initViews, which creates the adapter this call registers on.
        bindAdapterCallbacks();
    }

    private void bindAdapterCallbacks() {
        adapter.setListener(new HouseDynamicAdapter.ItemActionListener() {
            @Override
            public void onPhoneCall(String phone) {
                // Below Android 6.0, permissions are granted at install, so the call goes ahead
                // without asking.
                if (permissionHelper.isGranted(Manifest.permission.CALL_PHONE) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    callPhone(phone);
                } else {
                    requestCallPhonePermission(phone);
                }
            }

            @Override
            public void onLeaveMessage(DetailMiddleBean.EntryBean.DongtaiBean item) {
                showLeaveInfoDialog(item);
            }
        });
    }

    /**
     * 留资弹窗
     * @param item
     */
    private void showLeaveInfoDialog(DetailMiddleBean.EntryBean.DongtaiBean item) {
        // Every field read below needs the house and info to be present. If any is missing, a
        // toast is shown and no dialog opens.
        if (item == null || item.dynamicBean == null || item.dynamicBean.house == null || item.dynamicBean.info == null) {
            Toast.makeText(context, "留资需要的数据缺失~", Toast.LENGTH_SHORT).show();
            return;
        }
        UserDynamicBean dynamicBean = item.dynamicBean;
        // House parameters; type is fixed at "4" and uid is the current user's id.
        Map<String, String> houseMap = new HashMap<>();
        houseMap.put("city", dynamicBean.house.city);
        houseMap.put("hid", dynamicBean.house.hid);
        houseMap.put("type", "4");
        houseMap.put("uid", UserManager.getInstance().getUid());
        // Parameters specific to the dynamic entry; dongtai_source is user_type passed through
        // StringUtils.normalize.
        Map<String, String> dyMap = new HashMap<>();
        dyMap.put("type", dynamicBean.sub_type);
        dyMap.put("coupon_id", dynamicBean.coupon_id);
        dyMap.put("id", dynamicBean.id);
        dyMap.put("dongtai_source",StringUtils.normalize(dynamicBean.info.user_type));
        dyMap.put("b_id",dynamicBean.info.zid);

        // A new dialog is built on every tap, and it replaces the previous reference.
        leaveInfoDialog = new ConsultingDialog.Builder(context)
                .setNormalParams(houseMap)
                .setExtraParams(dyMap)
                .create();
        leaveInfoDialog.show();

    }

    private void initViews() {
        // Attaching to this merges the layout into the LinearLayout itself, so inflate is this
        // view and ButterKnife binds against it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_house_dynamic_view, this, true);
        ButterKnife.bind(this, inflate);
        houseDynamicViewRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new HouseDynamicAdapter(context);
        houseDynamicViewRecyclerView.setAdapter(adapter);
        //recyclerview不消费手势
        houseDynamicViewRecyclerView.setNestedScrollingEnabled(false);
    }


    @OnClick({R.id.house_dynamic_view_text_new, R.id.house_picture_view_text_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the new-dynamic text does nothing; only the more text opens a screen.
            case R.id.house_dynamic_view_text_new:
                break;
            case R.id.house_picture_view_text_more:
                openBuildDynamic();
                break;
        }
    }

    /**
     * 跳转到楼盘动态列表
     */
    private void openBuildDynamic() {
        // Passes whatever city and hid setHouseInfo stored, or empty strings if it was never
        // called.
        Intent intent = new Intent(context, HouseBuildDynamicActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("hid", hid);
        context.startActivity(intent);
    }

    /**
     * The lint permission warning is suppressed because both callers reach this only after a
     * granted check or on an API level below 23.
     */
    @SuppressLint("MissingPermission")
    private void callPhone(String phone) {
        PhoneDialog.callPhone(context, phone);
    }

    /**
     * 拨打电话权限
     */
    private void requestCallPhonePermission(final String phone) {
        // requestEach emits one Permission result for the single permission asked here.
        permissionHelper.requestEach(Manifest.permission.CALL_PHONE).subscribe((Consumer<com.tbruyelle.rxpermissions2.Permission>) permission -> {
            if (permission.granted) {
                callPhone(phone);
            } else if (permission.shouldShowRequestPermissionRationale) {
                // The user denied without choosing never-ask-again, so the rationale is shown and
                // can ask again.
                showCallRationale(phone);
            } else {
                // Otherwise the permission is permanently denied, and only the system settings can
                // grant it.
                showSettingsPrompt();
            }
        });
    }

    /**
     * 电话的权限说明
     */
    private void showCallRationale(String phone) {
        // The dialog is built once and reused, so its listener reads the phone number stored for
        // the latest showing.
        rationalePhone = phone;
        if (rationaleDialog == null) {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
            builder.setMessage((CharSequence) "悦家找房需要获取拨打电话的权限~").setPositiveButton("允许", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Starts a fresh request with the latest stored number, so a further denial
                    // loops back through requestCallPhonePermission.
                    requestCallPhonePermission(rationalePhone);
                    dialog.dismiss();
                }
            });
            rationaleDialog = builder.create();
            // Not cancelable, so it closes only through its positive button.
            rationaleDialog.setCancelable(false);
        }
        rationaleDialog.show();
    }

    /**
     * 权限设置提示
     */
    private void showSettingsPrompt() {
        // Built once and reused on later denials.
        if (settingsDialog == null) {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
            builder.setMessage((CharSequence) "悦家找房需要获取拨打电话权限").setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SearchKeywordStore.INSTANCE.openSettings(context);
                    dialog.dismiss();
                }
            });
            settingsDialog = builder.create();
            settingsDialog.setCancelable(false);
        }
        settingsDialog.show();
    }

    /**
     * 设置动态列表数据，并显示
     *
     * @param list
     */
    public void showDynamics(List<DetailMiddleBean.EntryBean.DongtaiBean> list) {
        // A null or empty list hides the whole section and leaves the adapter's previous rows in
        // place.
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The adapter copies the list, so later changes to the caller's list need another call.
        adapter.setData(list);
    }

    /**
     * 设置楼盘信息
     *
     * @param city
     * @param hid
     */
    public void setHouseInfo(String city, String hid) {
        // Stored only for the more link; nothing is reloaded.
        this.city = city;
        this.hid = hid;
    }

}
