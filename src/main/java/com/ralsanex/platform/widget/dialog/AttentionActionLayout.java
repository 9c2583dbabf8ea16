/*
 * A follow button view that inflates its own layout, sends follow or unfollow requests for a
 * target id, and restyles itself from the result. onFollowClick routes a tap: signed-out users go
 * to LoginActivity, an already-followed target gets a confirmation dialog before unfollowing, and
 * anything else is followed at once. sendAttentionRequest posts type 1 to follow or type 2 to
 * unfollow, broadcasts the new state through ChangeNotifier and calls setAttentionLayout. initView
 * runs from every constructor and captures the padding and gravity that the unfollowed style later
 * restores.
 */
package com.ralsanex.platform.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.apiservice.HouseCircleRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.event.ChangeNotifier;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.platform.lib.util.ToastUtils;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

import io.reactivex.disposables.Disposable;

public class AttentionActionLayout extends LinearLayout {
    private TextView followText;
    private View container;
    private Context context;
    /**
     * Padding of the text view as inflated, in left, top, right, bottom order. The followed style
     * zeroes the padding, so this copy is the only way back to the original values.
     */
    private int[] originalPadding;
    private int originalGravity;

    public AttentionActionLayout(Context context) {
        super(context);
        initView(context);
    }

    public AttentionActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AttentionActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Composes the request with the RxSchedulers transformer and ResponseTransformer.handleResult
     * before subscribing. The type value is sent unchanged and also decides the UI update on
     * success.
     */
    private void sendAttentionRequest(String uid, final String id, final int type, final String nickname) {
        NetworkManager.getInstance().createEncryptedService(HouseCircleRequest.class)
                .attention(uid, id, type, nickname)
                .compose(RxSchedulers.getInstance().transformer())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new BaseObserver<StringEntry>() {
                    @Override
                    public void error(Throwable throwable) {
                        // Every failure shows the same toast, and the button keeps its current
                        // style.
                        ToastUtils.getInstance().showText(context, "操作失败 请检查网络设置");
                    }

                    @Override
                    public void success(StringEntry data) {
                        // A response with null data changes nothing: neither the notifier nor the
                        // button.
                        if (data.data != null) {
                            // Type 1 maps to state "1" (followed). Any other type, including 2 for
                            // unfollow, maps to "0".
                            if (type == 1) {
                                ChangeNotifier.getInstance().notifyChanged(id, "1");
                            } else {
                                ChangeNotifier.getInstance().notifyChanged(id, "0");
                            }
                            // The type is passed as text. Type 1 gives "1" and the followed style.
                            // Type 2 gives "2", which setAttentionLayout treats like any value
                            // other than "1", so it shows the follow style.
                            setAttentionLayout(type + "");
                        }
                    }

                    @Override
                    public void complete() {

                    }

                    @Override
                    public void start(Disposable d) {

                    }

                });
    }

    private void initView(Context context) {
        this.context = context;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout is inflated with a null parent, so its root's own layout params are dropped
        // and the wrap-content params given here apply.
        addView(LayoutInflater.from(context).inflate(R.layout.app_fragment_attention_layout, null), params);
        container = ViewUtil.findView(this, R.id.app_attention_icon_container);
        followText = (TextView) ViewUtil.findView(this, R.id.app_attention_text);
        // Captured once at creation, before any restyle, so these are the layout's own values.
        originalPadding = new int[]{followText.getPaddingLeft(), followText.getPaddingTop(), followText.getPaddingRight(), followText.getPaddingBottom()};
        originalGravity = followText.getGravity();
    }

    private void confirmUnfollow(final String id, final String nickname, DialogInterface dialog, int which) {
        // Records the dialog click, then sends type 2 with the current user id to unfollow.
        AnalyticsAgent.trackDialogClick(dialog, which);
        sendAttentionRequest(LoginManager.getInstance().getUid(), id, 2, nickname);
    }

    public void onFollowClick(final String id, final String nickname, final String followed) {

        if (!LoginManager.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            // Only the exact string "1" means followed. Null or any other value takes the follow
            // path.
            if ("1".equals(followed)) {
                Context c = context;
                // The confirmation dialog appears only when the view's context is an Activity.
                // Otherwise a tap on a followed target does nothing.
                if (c instanceof Activity) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(c);
                    builder.setMessage("您确定取消关注？")
                            .setPositiveText("确定", (dialog, which) -> confirmUnfollow(id, nickname, dialog, which))
                            .setNegativeText("取消", (dialog, which) -> {
                                AnalyticsAgent.trackDialogClick(dialog, which);
                                dialog.dismiss();
                            }).create().show();
                }
            } else {
                sendAttentionRequest(LoginManager.getInstance().getUid(), id, 1, nickname);
            }
        }
    }

    /**
     * Only "1" counts as followed. The followed branch clears the icon and padding, and the other
     * branch restores the inflated padding and gravity.
     */
    public void setAttentionLayout(String type) {
        if ("1".equals(type)) {
            container.setBackground(context.getResources().getDrawable(R.drawable.shape_house_cicle_add_following));
            followText.setTextColor(context.getResources().getColor(R.color.color_ffd6885f));
            followText.setCompoundDrawables(null, null, null, null);
            followText.setPadding(0, 0, 0, 0);
            followText.setGravity(Gravity.CENTER);
            followText.setText("已关注");
        } else {
            container.setBackground(context.getResources().getDrawable(R.drawable.shape_house_cicle_following));
            followText.setTextColor(context.getResources().getColor(R.color.color_ffffffff));
            followText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_nearby_follow), null, null, null);
            followText.setPadding(originalPadding[0], originalPadding[1], originalPadding[2], originalPadding[3]);
            followText.setGravity(originalGravity);
            followText.setText("关注");
        }
    }
}
