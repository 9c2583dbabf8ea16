/*
 * Builds and shows dialogs tied to one FragmentManager and Context. The nested AlertDialog is a
 * DialogFragment that is set up through chained setters before show(). onCreateDialog inflates its
 * layout and applies the stored text, listeners, button styling and gravity, and takes defaults
 * from an optional AlertConfig. When the app is in the background, show() records the dialog in
 * the owner's waitShowDialog field, and checkWaitDialog later shows and clears that pending
 * dialog. showBottomDialog and showPermissionDialog instead build plain Dialogs pinned to the
 * bottom or top of the window and show them at once.
 */
package cn.com.dradafen.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

public class AlertDialogUtils {
    private final FragmentManager fragmentManager;
    private final Context context;
    /**
     * Holds at most one pending dialog; a later background show replaces an earlier one.
     */
    private DialogFragment waitShowDialog;
    /**
     * May be null, in which case AlertDialog uses only its own styling fields.
     */
    private final AlertConfig config;

    public AlertDialogUtils(FragmentManager fragmentManager, Context context) {
        this(fragmentManager, context, null);
    }

    public AlertDialogUtils(FragmentManager fragmentManager, Context context, AlertConfig alertConfig) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.config = alertConfig;
    }

    /**
     * The cancel variant shows both the OK and cancel buttons, with the divider between them;
     * buildDialog shows only the OK button.
     */
    public AlertDialog buildCancelDialog(String message) {
        return AlertDialog.create(this, true).setMessage(message);
    }

    public AlertDialog buildDialog(String message) {
        return AlertDialog.create(this).setMessage(message);
    }

    /**
     * 检查进入后台前是否有未被显示的Dialog，如果有显示先。
     */
    public void checkWaitDialog() {
        // Clears the slot whether or not a dialog was waiting, so one queued dialog is shown at
        // most once through this method. It uses the same "dialog" tag as AlertDialog.show.
        if (waitShowDialog != null) {
            waitShowDialog.show(fragmentManager, "dialog");
        }
        waitShowDialog = null;
    }

    public AlertDialog create(boolean showCancel) {
        return AlertDialog.create(this, showCancel);
    }

    /**
     * The layout is inflated with a null parent, so its root's own layout params are dropped and
     * replaced with full width and wrapped height. The dialog is shown before being returned, so
     * the caller only needs to look up views or dismiss it.
     */
    public Dialog showBottomDialog(int resource) {
        Dialog dlg = new Dialog(context, R.style.Translucent_NoTitle);
        //填充对话框的布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(resource, null);
        dlg.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //获取对话框的窗体
        Window dialogWindow = dlg.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogAnim);
        //设置Dialog从窗体底部弹出
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dlg.onWindowAttributesChanged(layoutParams);
        dlg.show();//显示对话框
        return dlg;
    }

    public void showDialog(String message) {
        AlertDialog.create(this).setMessage(message).show();
    }

    public void showDialog(SpannableStringBuilder stringBuilder) {
        AlertDialog.create(this).setStringBuilder(stringBuilder).show();
    }

    public void showDialog_Cancel(String message, DialogInterface.OnClickListener okClickListener) {
        buildCancelDialog(message).setOkClickListener(okClickListener).show();
    }

    public void showDialog_Cancel(String message, String subMessage, DialogInterface.OnClickListener okClickListener) {
        buildCancelDialog(message).setSubMessage(subMessage).setOkClickListener(okClickListener).show();
    }

    public void showDialog(String message, android.content.DialogInterface.OnClickListener onclik) {
        buildDialog(message).setOkClickListener(onclik).show();
    }

    /**
     * An empty sure text keeps the default OK label, because setOkBtnText ignores empty values;
     * cancel is applied as given, even when empty.
     */
    public void showDialog_Cancel(String message, android.content.DialogInterface.OnClickListener okClickListener, android.content.DialogInterface.OnClickListener cancleClickListener, String sure, String cancel) {
        buildCancelDialog(message).setOkClickListener(okClickListener).setCancelClickListener(cancleClickListener).setOkBtnText(sure).setCancelBtnText(cancel).show();
    }

    /**
     * Here confirm is the message and textId is the OK button text.
     */
    public void showDialog(String confirm, String textId, android.content.DialogInterface.OnClickListener onclik) {
        buildDialog(confirm).setOkBtnText(textId).setOkClickListener(onclik).show();
    }

    public void showDialog_Cancel(String message, String subMessage, android.content.DialogInterface.OnClickListener okClickListener, android.content.DialogInterface.OnClickListener cancleClickListener, String sure, String cancel) {
        buildCancelDialog(message).setSubMessage(subMessage).setOkClickListener(okClickListener).setCancelClickListener(cancleClickListener).setOkBtnText(sure).setCancelBtnText(cancel).show();
    }

    public void showDialog_Cancel(String message, android.content.DialogInterface.OnClickListener onclik, String textId) {
        buildCancelDialog(message).setOkClickListener(onclik).setOkBtnText(textId).show();
    }

    /**
     * Works like showBottomDialog but with a fixed permission layout, the light translucent style,
     * top gravity and no window animation.
     */
    public Dialog showPermissionDialog() {
        Dialog dlg = new Dialog(context, R.style.Translucent_NoTitle_Light);
        //填充对话框的布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.esf_layout_permission_dialog, null);
        dlg.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //获取对话框的窗体
        Window dialogWindow = dlg.getWindow();
        //设置Dialog从窗体顶部弹出
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.TOP);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dlg.onWindowAttributesChanged(layoutParams);
        dlg.show();//显示对话框
        return dlg;
    }

    @SuppressLint("ValidFragment")
    public static class AlertDialog extends DialogFragment {
        /**
         * Supplies the context, the fragment manager and the pending-dialog slot used by show().
         */
        private final AlertDialogUtils instance;
        private final AlertConfig config;
        /**
         * Built anew on every onCreateDialog call; the button listeners and the setters act on the
         * current one.
         */
        private android.app.AlertDialog alertDialog;
        private String okBtnText = "确定";
        private String cancelBtnText = "取消";
        private boolean showCancel = false;
        private DialogInterface.OnClickListener okClickListener = null;
        private DialogInterface.OnClickListener cancelClickListener = null;
        private TextView btn_ok;
        private TextView btn_cancel;
        private int subMessageGravity = Gravity.CENTER;
        private String message;
        private String subMessage;
        private boolean touchCancel = false;
        private boolean cancelable = true;
        private boolean needDismiss = true;
        private SpannableStringBuilder stringBuilder;
        private BaseQuickAdapter rvAdapter;
        /**
         * For msgGravity, okButtonImg and okButtonTxtColor, -1 means unset; the two button values
         * then fall back to AlertConfig.
         */
        private int msgGravity = -1;
        private int okButtonImg = -1;
        private int okButtonTxtColor = -1;


        public static AlertDialog create(AlertDialogUtils instance) {
            return create(instance, false);
        }

        public AlertDialog() {
            this.instance = null;
            this.config = null;
        }

        public AlertDialog(AlertDialogUtils instance) {
            this(instance, false);
        }


        public static AlertDialog create(AlertDialogUtils instance, boolean showCancel) {
            return new AlertDialog(instance, showCancel);
        }

        /**
         * Copies config from the owner right away, so instance must not be null here.
         */
        public AlertDialog(AlertDialogUtils instance, boolean showCancel) {
            this.instance = instance;
            this.showCancel = showCancel;
            this.config = instance.config;
        }


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            alertDialog = new android.app.AlertDialog.Builder(getActivity(), R.style.alertDialog).create();
            View view = View.inflate(getActivity(), R.layout.esf_layout_alert_dialog, null);
            btn_ok = (TextView) view.findViewById(R.id.btn_alert_dialog_ok);
            btn_cancel = (TextView) view.findViewById(R.id.btn_alert_dialog_cancel);
            TextView tv_message = (TextView) view.findViewById(R.id.tv_alert_dialog_message);
            TextView tv_subMessage = (TextView) view.findViewById(R.id.tv_alert_dialog_sub_message);
            RecyclerView rv_alert_dialog = (RecyclerView) view.findViewById(R.id.rv_alert_dialog);
            tv_subMessage.setGravity(subMessageGravity);
            ImageView iv_line = (ImageView) view.findViewById(R.id.iv_alert_dialog_line);
            // The listener receives the platform dialog with which = 0. The dialog is then
            // dismissed unless setDialogDismiss(false) was called.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewOnClick(v);
                    if (okClickListener != null) {
                        okClickListener.onClick(alertDialog, 0);
                    }
                    if (needDismiss) {
                        alertDialog.dismiss();
                    }
                }
            });
            btn_ok.setText(okBtnText);
            // The two-button layout uses okButtonImg, taking the dialog's own value first and the
            // config's otherwise. The single-button layout uses only config.singleButtonImg, so a
            // drawable set through setOkBtn has no effect there.
            if (showCancel) {
                if (okButtonImg == -1 && config != null && config.okButtonImg != -1) {
                    // Writing the config value back into the field means a later onCreateDialog
                    // sees it as already set.
                    okButtonImg = config.okButtonImg;
                }
                if (okButtonImg != -1) {
                    btn_ok.setBackground(ContextCompat.getDrawable(this.instance.context, okButtonImg));
                }
            } else {
                if (config != null && config.singleButtonImg != -1) {
                    btn_ok.setBackground(ContextCompat.getDrawable(this.instance.context, config.singleButtonImg));
                }
            }
            // The text colour is applied in both layouts, with the same fallback to config.
            if (okButtonTxtColor == -1 && config != null && config.okButtonTxtColor != -1) {
                okButtonTxtColor = config.okButtonTxtColor;
            }
            if (okButtonTxtColor != -1) {
                btn_ok.setTextColor(ContextCompat.getColor(this.instance.context, okButtonTxtColor));
            }
            iv_line.setVisibility(showCancel ? View.VISIBLE : View.GONE);
            btn_cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
            btn_cancel.setText(cancelBtnText);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewOnClick(v);
                    if (cancelClickListener != null) {
                        cancelClickListener.onClick(alertDialog, 0);
                    }
                    if (needDismiss) {
                        alertDialog.dismiss();
                    }
                }
            });
            tv_subMessage.setVisibility(TextUtils.isEmpty(subMessage) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(subMessage)) {
                tv_subMessage.setText(subMessage);
            }
            // Only one content source is used, in this priority: spannable builder, then message,
            // then adapter. The adapter list appears only when both text sources are null.
            // LinkMovementMethod makes clickable spans respond to taps.
            if (stringBuilder != null) {
                tv_message.setText(stringBuilder);
                tv_message.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (message != null) {
                // Any message containing "</" is parsed as HTML, so "<b>Hi</b>" is rendered bold,
                // while "a<b" has no closing tag and is shown as written.
                if (message.contains("</")) {
                    tv_message.setText(Html.fromHtml(message));
                } else {
                    tv_message.setText(message);
                }
            } else if (rvAdapter != null) {
                ((ViewGroup) tv_message.getParent()).setVisibility(View.GONE);
                rv_alert_dialog.setVisibility(View.VISIBLE);
                rv_alert_dialog.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayout.VERTICAL));
                rv_alert_dialog.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_alert_dialog.setAdapter(rvAdapter);
            }
            // Text longer than 200 characters scrolls within 20 lines and becomes selectable. This
            // replaces any LinkMovementMethod set above, so spans in long builder text lose link
            // handling.
            if (tv_message.getText().toString().length() > 200) {
                tv_message.setVerticalScrollBarEnabled(true);
                tv_message.setMaxLines(20);
                tv_message.setMovementMethod(new ScrollingMovementMethod());
                tv_message.setTextIsSelectable(true);
            }
            if (msgGravity != -1) {
                tv_message.setGravity(msgGravity);
            }
            // The message view is hidden when it ends up with no text, as in the adapter-only
            // case.
            tv_message.setVisibility(TextUtils.isEmpty(tv_message.getText()) ? View.GONE : View.VISIBLE);
            alertDialog.setView(view);
            alertDialog.setCanceledOnTouchOutside(touchCancel);
            alertDialog.setCancelable(cancelable);
            // Returning true consumes the first BACK press when touchCancel is false, so back
            // cannot close the dialog. When touchCancel is true, false is returned and the default
            // cancel handling applies, still subject to cancelable. Repeated BACK events
            // (repeatCount > 0) are never consumed.
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && !touchCancel;
                }
            });

            return alertDialog;
        }

        /**
         * Runs after onCreateDialog has assigned both buttons, and gives each the height that
         * Utils.dp2px returns for 38.
         */
        @Override
        public void onStart() {
            super.onStart();
            if (getActivity() != null) {
                btn_ok.setHeight(Utils.dp2px(getActivity(), 38));
                btn_cancel.setHeight(Utils.dp2px(getActivity(), 38));
            }
        }

        public AlertDialog setCancelBtnText(String cancelBtnText) {
            this.cancelBtnText = cancelBtnText;
            return this;
        }

        public AlertDialog setCancelClickListener(DialogInterface.OnClickListener cancelClickListener) {
            this.cancelClickListener = cancelClickListener;
            return this;
        }

        public AlertDialog setDialogCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            if (alertDialog != null) {
                alertDialog.setCancelable(cancelable);
            }
            return this;
        }

        /**
         * With false, the buttons leave the dialog open and the click listener must close it.
         */
        public AlertDialog setDialogDismiss(boolean needDismiss) {
            this.needDismiss = needDismiss;
            return this;
        }

        public AlertDialog setMessage(String message) {
            this.message = message;
            return this;
        }

        public AlertDialog setMsgGravity(int gravity) {
            this.msgGravity = gravity;
            return this;
        }

        /**
         * Passing -1 for either value makes that one fall back to AlertConfig.
         */
        public AlertDialog setOkBtn(int okBtnImg, int okBtnTxtColor) {
            this.okButtonImg = okBtnImg;
            this.okButtonTxtColor = okBtnTxtColor;
            return this;
        }

        /**
         * Null or empty text is ignored, keeping the previous label, which starts as "确定".
         */
        public AlertDialog setOkBtnText(String okBtnText) {
            if (!TextUtils.isEmpty(okBtnText)) {
                this.okBtnText = okBtnText;
            }
            return this;
        }

        public AlertDialog setOkClickListener(DialogInterface.OnClickListener okClickListener) {
            this.okClickListener = okClickListener;
            return this;
        }

        public AlertDialog setRvAdapter(BaseQuickAdapter adapter) {
            this.rvAdapter = adapter;
            return this;
        }

        public AlertDialog setStringBuilder(SpannableStringBuilder stringBuilder) {
            this.stringBuilder = stringBuilder;
            return this;
        }

        public AlertDialog setSubMessage(String subMessage) {
            this.subMessage = subMessage;
            return this;
        }

        public AlertDialog setSubMessageGravity(int gravity) {
            this.subMessageGravity = gravity;
            return this;
        }

        public AlertDialog setTouchCancel(boolean touchCancel) {
            this.touchCancel = touchCancel;
            if (alertDialog != null) {
                alertDialog.setCanceledOnTouchOutside(touchCancel);
            }
            return this;
        }


        public void show() {
            // Without a context nothing is shown or queued.
            if (this.instance.context == null) {
                return;
            }
            // In the background the dialog is both queued and still attempted now. If that attempt
            // succeeds, it is removed from the queue again.
            if (SysUtils.isBackground(this.instance.context)) {//如果在后台，等待在前台显示
                this.instance.waitShowDialog = this;
            }
            // A finishing activity returns here, but a dialog already queued above stays in the
            // pending slot.
            if (this.instance.context instanceof Activity) {
                if (((Activity) this.instance.context).isFinishing()) {
                    return;
                }
            }
            // An IllegalStateException from the FragmentManager, such as a show after the state
            // has been saved, is swallowed. A dialog queued above then stays pending for
            // checkWaitDialog.
            try {
                super.show(this.instance.fragmentManager, "dialog");
                if (this.instance.waitShowDialog == this) {
                    this.instance.waitShowDialog = null;
                }
            } catch (IllegalStateException e) {
            }
        }

        /**
         * These overrides only forward lifecycle and visibility changes to AnalyticsAgent.
         */
        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            AnalyticsAgent.onFragmentHiddenChanged(this, hidden);
        }

        @Override
        public void onResume() {
            super.onResume();
            AnalyticsAgent.onFragmentResume(this);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            AnalyticsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        }
    }

    /**
     * Shared button defaults for every AlertDialog built by one AlertDialogUtils. The values are
     * drawable and colour resource IDs, and -1 means unset.
     */
    public static class AlertConfig {
        private int okButtonImg = -1;
        private int singleButtonImg = -1;
        private int okButtonTxtColor = -1;

        public AlertConfig() {
        }

        /**
         * Identical to the public constructor; it lets a chain start with
         * AlertConfig.Builder().setOkButton(...).
         */
        public static AlertConfig Builder() {
            return new AlertConfig();
        }

        /**
         * Sets all three values at once; pass -1 for any value that should stay unset.
         */
        public AlertConfig setOkButton(int okButtonImg, int singleButtonImg, int okButtonTxtColor) {
            this.okButtonImg = okButtonImg;
            this.singleButtonImg = singleButtonImg;
            this.okButtonTxtColor = okButtonTxtColor;
            return this;
        }

    }
}
