/*
 * Builds a house detail page's bottom bar with four buttons: phone, chat, follow and calculator.
 * setHouseInfo stores the city and house id and fetches foot info for the current user. The
 * response fills footBean, and updateViews reads it to set the follow button, enable or grey the
 * chat button, and choose imUid and isConsultant. openChat and dialPhone later read the same
 * state. The focused flag is shared by three paths: the server response, toggleFocus and an
 * attention listener that is registered only while the view is attached. Phone calls need
 * CALL_PHONE, which is requested through RxPermissions with two reusable dialogs.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_inquire_view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.listener.AttentionManager;
import com.ralsanex.platform.login.ui.LoginActivity;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.mine.ui.CalculatorActivity;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.recommend.ui.bean.DetailFootBean;
import com.ralsanex.platform.recommend.ui.bean.DetailMiddleBean;
import com.ralsanex.platform.recommend.ui.bean.FocusBean;
import com.ralsanex.platform.recommend.ui.house_detail.HouseDetailApi;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.ui.home.widget.SearchKeywordStore;
import android.app.AlertDialog;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

public class HouseRequireView extends LinearLayout {
    @BindView(R.id.house_require_phone)
    TextView houseRequirePhone;
    @BindView(R.id.house_require_benifit)
    TextView houseRequireBenifit;
    @BindView(R.id.house_require_calculate)
    TextView houseRequireCalculate;
    @BindView(R.id.house_require_focus)
    TextView houseRequireFocus;
    /**
     * Holds the latest foot info. It is null until the first successful response, so the click
     * handlers check it before use.
     */
    private DetailFootBean footBean;
    private String city = "";
    private String houseId = "";
    private AttentionManager.AttentionChangeListener statusListener;
    /**
     * This callback is optional. updateViews notifies it with each bean that has an entry, before
     * any button state changes.
     */
    private FootInfoCallback callback;
    /**
     * This is the chat target id. It stays empty until a response carries one of the two IM ids. A
     * later response with neither id leaves the previous value in place.
     */
    private String imUid = "";
    /**
     * Mirrors the follow button. updateViews sets it from the server, toggleFocus flips it, and
     * the attention listener sets it to true.
     */
    private boolean focused = false;
    /**
     * Set true only when zhiye_imid is non-empty. openChat uses it to choose chat_type 3 over 2
     * and to add the profile extras.
     */
    private boolean isConsultant = false;//是否是营销顾问
    private RxPermissions rxPermissions;
    private Context context;
    private AlertDialog settingsDialog;
    private AlertDialog permissionDialog;
    /**
     * Holds the number that the permission dialog's retry uses. Each call to showPermissionDialog
     * overwrites it.
     */
    private String pendingPhoneNumber;

    public HouseRequireView(Context context) {
        this(context, null);
    }

    public HouseRequireView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseRequireView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The context must be a FragmentActivity, or this cast throws during construction. Later
        // code also casts it to Activity.
        rxPermissions = new RxPermissions((FragmentActivity) context);
        // initView runs after context is assigned, because the layout is inflated from that
        // context.
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach creates a new listener object. The detach handler removes that latest object
        // from AttentionManager.
        registerListener();
    }

    private void registerListener() {
        statusListener = new AttentionManager.AttentionChangeListener() {
            @Override
            public void onChange(String key, String value) {
                // Only this key with value "1" changes state, and it can only set focused to true.
                // No tip is shown because the change did not come from a click here.
                if ("关注楼盘".equals(key) && "1".equals(value)) {
                    focused = true;
                    updateFocusButton(focused, false);
                }
            }
        };
        AttentionManager.getInstance().addListener(statusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterListener();
    }

    private void unregisterListener() {
        AttentionManager.getInstance().removeListener(statusListener);
    }


    public void setHouseInfo(String city, String houseId) {
        this.city = city;
        this.houseId = houseId;
        // The user id is read at call time. These city and house ids are later reused by follow,
        // chat and tracking.
        requestFootInfo(UserManager.getInstance().getUid(), city, houseId);
    }

    public void requestFootInfo(String uid, String city, String newHouseId) {
        HouseDetailApi.getInstance().getFootInfo(uid, city, newHouseId, new BaseObserver<BaseResponse<DetailFootBean>>() {
            @Override
            public void success(BaseResponse<DetailFootBean> response) {
                Log.e("HouseDetailModel", "HouseReauireView请求 Success++++++++++++++++");
                // Returns when the host activity is finishing, so that a late response does not
                // update a closing screen.
                if (response == null || context == null || ((Activity) context).isFinishing())
                    return;
                if (response != null && response.getData() != null) {
                    footBean = response.getData();
                    updateViews();
                }
            }

            @Override
            public void error(Throwable e) {
                // On failure footBean keeps its old value, which is null on the first load. Phone
                // and chat clicks then show their failure toasts.
                Toast.makeText(context, "获取关注状态失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                Log.e("HouseDetailModel", "HouseReauireView请求 错误---------------" + e.getMessage());
            }
        });
    }

    private void updateViews() {
        String operatorCid = "";
        String operatorHid = "";

        // With no entry nothing changes, and the callback is not called.
        if (footBean == null || footBean.entry == null) return;

        if (footBean.entry.city != null) {
            operatorCid = footBean.entry.city.city_name;
        }

        if (footBean.entry.im != null) {
            operatorHid = footBean.entry.im.le_im_id;
        }

        if (callback != null) {
            callback.onFootLoaded(footBean);
        }
        // Only status "1" counts as followed. Any other value, including null, shows the
        // unfollowed state.
        focused = "1".equals(footBean.entry.guanzhu.status);
        updateFocusButton(focused, false);
        // Either IM id enables the chat button. For example, le_im_id "a" with an empty zhiye_imid
        // enables it, sets imUid to "a" and leaves isConsultant false.
        if (footBean.entry.im != null && (!TextUtils.isEmpty(footBean.entry.im.le_im_id)
                || !TextUtils.isEmpty(footBean.entry.im.zhiye_imid))) {
            houseRequireBenifit.setEnabled(true);
            houseRequireBenifit.setBackgroundResource(R.drawable.shape_require_benifit);
        } else {
            houseRequireBenifit.setBackgroundResource(R.drawable.shape_require_benifit_gray);
            houseRequireBenifit.setEnabled(false);
        }
        // When both ids are present, the zhiye id wins and the chat opens as a consultant chat.
        if (footBean.entry.im != null && !TextUtils.isEmpty(footBean.entry.im.zhiye_imid)) {
            imUid = footBean.entry.im.zhiye_imid;
            isConsultant = true;
        } else {
            isConsultant = false;
            if (footBean.entry.im != null && !TextUtils.isEmpty(footBean.entry.im.le_im_id)) {
                imUid = footBean.entry.im.le_im_id;
            }
        }
    }

    private void initView() {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_house_require_view, this, true);
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.house_require_phone, R.id.house_require_benifit, R.id.house_require_focus, R.id.house_require_calculate})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Any id not listed does nothing.
        switch (view.getId()) {
            case R.id.house_require_phone:
                dialPhone();
                break;
            case R.id.house_require_benifit:
                openChat();
                break;
            case R.id.house_require_focus:
                onFocusClicked();
                break;
            case R.id.house_require_calculate:
                openCalculator();
                break;
        }
    }

    private void onFocusClicked() {
        // The operation comes from the local flag: "xdel" when followed, "xadd" otherwise. If the
        // flag is stale, the wrong request is sent.
        if (focused) {
            toggleFocus("xdel");
        } else {
            toggleFocus("xadd");
        }
    }

    private void openCalculator() {
        context.startActivity(new Intent(context, CalculatorActivity.class));
    }

    /**
     * 关注取消关注
     */
    private void toggleFocus(String operation) {
        // A logged-out user is sent to login. No request is made and the follow state is left
        // unchanged.
        if (!UserManager.getInstance().isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        HouseDetailApi.getInstance().changeFocus(UserManager.getInstance().getUid(), LejuApplication.appVersion,
                operation, city, houseId, new BaseObserver<BaseResponse<FocusBean>>() {

                    @Override
                    public void success(BaseResponse<FocusBean> response) {
                        Log.e("HouseDetailModel", "HouseReauireView focus请求 Success++++++++++++++++");
                        if (response == null || context == null || ((Activity) context).isFinishing())
                            return;
                        FocusBean data = response.getData();
                        // The flag flips only when the server reports status "1"; a missing
                        // body or any other status keeps the old state and shows a failure tip.
                        if (data != null && data.data != null && "1".equals(data.data.status)) {
                            focused = !focused;
                            updateFocusButton(focused, true);
                        } else {
                            Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        Toast.makeText(context, "关注操作失败", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        Log.e("HouseDetailModel", "HouseReauireView focus请求 错误---------------" + e.getMessage());
                    }
                });
    }

    /**
     * isOpened picks the text and the icon. needTip adds a toast, and only the toggleFocus success
     * path passes true.
     */
    private void updateFocusButton(boolean isOpened, boolean needTip) {
        if (isOpened) {
            if (needTip) Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
            houseRequireFocus.setText("已关注");
            Drawable drawable = getResources().getDrawable(R.mipmap.focused);
            // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            houseRequireFocus.setCompoundDrawables(null, drawable, null, null);
        } else {
            if (needTip) Toast.makeText(context, "取消关注成功", Toast.LENGTH_SHORT).show();
            houseRequireFocus.setText("关注");
            Drawable drawable = getResources().getDrawable(R.mipmap.focus_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            houseRequireFocus.setCompoundDrawables(null, drawable, null, null);
        }
    }

    private void openChat() {
        // The data check comes before the login check. A user without loaded info sees the toast
        // rather than the login screen.
        if (footBean == null || footBean.entry == null || footBean.entry.im == null) {
            Toast.makeText(context, "当前楼盘信息获取失败 不能询优惠", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        Intent chatIntent = new Intent();
        chatIntent.putExtra("ext_hid", houseId);
        chatIntent.putExtra("city", city);
        chatIntent.putExtra("to_uid", imUid);
        // A consultant chat is type 3 and carries the consultant's profile. Otherwise the chat is
        // type 2 and uses the house name as the nickname.
        if (isConsultant) {
            chatIntent.putExtra("chat_type", 3);
            if (footBean != null && footBean.entry != null && footBean.entry.im != null && footBean.entry.im.zhiye != null) {
                DetailMiddleBean.EntryBean.ZhiyeBean zhiye = footBean.entry.im.zhiye;
                chatIntent.putExtra("consultantName", zhiye.username);
                chatIntent.putExtra("serviceExperiment", "" + zhiye.years);
                chatIntent.putExtra("to_avatar", zhiye.logo);
                chatIntent.putExtra("to_nick", zhiye.username);
                // An empty imgroupid gives "@group/newhouse". An id of "123" gives "@group123".
                if (TextUtils.isEmpty(zhiye.imgroupid)) {
                    chatIntent.putExtra("msg_group", "@group/newhouse");
                } else {
                    chatIntent.putExtra("msg_group", "@group" + zhiye.imgroupid);
                }
                // The two phone values are joined with a comma. Java string concatenation turns a
                // null field into the text "null".
                chatIntent.putExtra("ext_phone", zhiye.mobile_tel + "," + zhiye.subphone);
            }
        } else {
            chatIntent.putExtra("chat_type", 2);
            chatIntent.putExtra("to_nick", footBean != null && footBean.entry != null && footBean.entry.tel != null ? footBean.entry.tel.house_name : "");
            // For example, imUid "u1" gives "u1@group/newhouse".
            chatIntent.putExtra("msg_group", imUid + "@group/newhouse");
        }
        chatIntent.putExtra("cityName", AppConfig2.cityName);
        chatIntent.putExtra("bottom_tab", true);

        // The taxi and activity extras are added only when their blocks exist. A status of "1"
        // maps to true.
        if (footBean != null && footBean.entry != null && footBean.entry.special_car != null) {
            chatIntent.putExtra("ext_taxi", "1".equals(footBean.entry.special_car.status));
            chatIntent.putExtra("ext_link", footBean.entry.special_car.url);
        }
        if (footBean != null && footBean.entry != null && footBean.entry.huodong != null) {
            chatIntent.putExtra("ext_activity", "1".equals(footBean.entry.huodong.status));
        }
        ChatActivity.launch(context, chatIntent);
        // Tracking runs after the launch, with city passed for both of its city arguments.
        EventTracker.trackChatClick(context, city, city, houseId);
    }

    private void dialPhone() {
        if (footBean != null && footBean.entry != null && footBean.entry.tel != null && !TextUtils.isEmpty(footBean.entry.tel.tel400)) {
            // Dashes are stripped, so "12-34" becomes "1234".
            String phoneNumber = footBean.entry.tel.tel400.replace("-", "");
            // A value made only of dashes becomes empty, and the click then does nothing.
            if (TextUtils.isEmpty(phoneNumber)) {
                return;
            }
            // Below API 23, permissions are granted at install time, so the call proceeds
            // directly.
            if (rxPermissions.isGranted("android.permission.CALL_PHONE") || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                callPhone(phoneNumber);
            } else {
                requestCallPermission(phoneNumber);
            }
        } else {
            Toast.makeText(context, "当前楼盘信息获取失败 不能打电话", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("MissingPermission")
    private void callPhone(String phoneNumber) {
        // ACTION_CALL places the call without the dialer's confirmation, which is why CALL_PHONE
        // is needed. The callers check the permission before calling this.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
        EventTracker.trackCall(context, city, city, houseId);
    }


    /**
     * requestEach emits one result for the single permission. Granted starts the call. Denied but
     * still askable shows the explain dialog. Denied with no further prompts shows the settings
     * dialog.
     */
    private void requestCallPermission(String phoneNumber) {
        rxPermissions
                .requestEach("android.permission.CALL_PHONE")
                .subscribe(permission -> {
                    if (permission.granted) {
                        // Permission granted
                        callPhone(phoneNumber);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        showPermissionDialog(phoneNumber);
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        showSettingsDialog();
                    }
                });
    }

    private void showPermissionDialog(String phoneNumber) {
        // Dialogs are built once and reused; the retry uses the phone number from the latest
        // call.
        pendingPhoneNumber = phoneNumber;
        if (permissionDialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setMessage((CharSequence) "悦房助手需要获取存储权限和设备识别码权限")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestCallPermission(pendingPhoneNumber);
                            dialog.dismiss();
                        }
                    });
            permissionDialog = builder.create();
            // The dialog is not cancelable, so only its button closes it. That button asks again,
            // which can lead back to this dialog.
            permissionDialog.setCancelable(false);
        }
        permissionDialog.show();
    }

    private void showSettingsDialog() {
        if (settingsDialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setMessage((CharSequence) "悦房助手需要获取存储权限设备识别码权限")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The button hands the context to openSettings and closes the dialog.
                            // This class does not retry the call on return.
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
     * The callback must be set before the response arrives, or it misses that bean. Each later
     * foot response notifies it again.
     */
    public void setCallback(FootInfoCallback callback) {
        this.callback = callback;
    }

    public interface FootInfoCallback {
        void onFootLoaded(DetailFootBean bean);
    }
}
