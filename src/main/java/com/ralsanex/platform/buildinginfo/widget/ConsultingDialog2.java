/*
 * Builds and runs a subscription dialog for a building project. The Builder collects texts,
 * request parameters and the project, and build() sizes the window, inflates the layout and wires
 * the two buttons. Submitting validates the phone and code, then either hands the values to a
 * ConsultingCallback or sends an encrypted subscription request and reports the result with a
 * toast. The Builder keeps the dialog, its views and the entered values in its own fields, so
 * setters must run before build(), and the click handlers read those fields.
 */
package com.ralsanex.platform.buildinginfo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.BuildingInfoRequest;
import com.ralsanex.platform.buildinginfo.beans.NewProject;
import com.ralsanex.platform.buildinginfo.beans.SubscribeProject;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.error.ApiException;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.platform.lib.util.Logger2;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;
import com.ralsanex.platform.lib.util.ViewUtil;

import ext.base.app.helper.SharedHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain Dialog with the given theme; all layout and behaviour come from Builder.
 */
public class ConsultingDialog2 extends Dialog {
    public ConsultingDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * Created in build(); both the close handler and the request callbacks dismiss this
         * instance.
         */
        private ConsultingDialog2 dialog;
        private Activity activity;

        private boolean cancelOnTouchOutside = false;
        private String buttonText;
        private String title;
        private String subtitle;
        /**
         * Defaults to the logged-in mobile from the constructor; after a submit it holds the
         * trimmed phone the user entered, which subscribe() sends.
         */
        private String phone = "";
        private String placeholder = "";
        private Context context;
        private SharedHelper sharedHelper = new SharedHelper();
        private TextView titleView;
        private TextView subtitleView;
        private EditText nameEdit;
        private EditText phoneEdit;
        private Button submitButton;
        private ImageView closeButton;
        private TextView codeField;
        private ConsultingCallback callback;
        /**
         * Base request parameters; setParams only stores maps with at least three entries, so this
         * may stay null.
         */
        private Map<String, String> params;
        private NewProject project;
        private Map<String, String> extraParams;
        private String name;
        private String code;

        /**
         * The context must be an Activity, since it is cast here and later used for the input
         * method service and the isFinishing checks.
         */
        public Builder(Context c) {
            this.context = c;
            activity = (Activity) context;
            phone = LoginManager.getInstance().getMobile();
        }

        private void bindClicks() {
            submitButton.setOnClickListener(this::onSubmitClick);
            closeButton.setOnClickListener(this::onCloseClick);
        }

        /**
         * Fills the dialog from the builder fields; project must be set first because its
         * subscribe list is read unconditionally. If no inflater service is returned, it returns
         * before any view is assigned.
         */
        private void buildView(ConsultingDialog2 dialog) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater == null) {
                return;
            }
            View dialogView = inflater.inflate(2131493203, null);
            titleView = dialogView.findViewById(R.id.title);
            subtitleView = dialogView.findViewById(R.id.subtitle);
            nameEdit = dialogView.findViewById(R.id.name_edit);
            phoneEdit = dialogView.findViewById(R.id.phone_edit);
            codeField = dialogView.findViewById(R.id.code);
            submitButton = dialogView.findViewById(R.id.submit_button);
            closeButton = dialogView.findViewById(R.id.close_button);

            // A null or empty phone leaves the field blank and focused so the user types it;
            // otherwise the field is prefilled.
            if (TextUtils.isEmpty(phone)) {
                phoneEdit.requestFocus();
                phoneEdit.setText("");
            } else {
                phoneEdit.setText(phone);
            }

            View ct1 = dialogView.findViewById(R.id.cb_1);
            View ct2 = dialogView.findViewById(R.id.cb_2);
            View ct3 = dialogView.findViewById(R.id.cb_3);


            // The three options start disabled, and each is enabled only when the project's
            // subscribe list contains its number 1, 2 or 3; e.g. the list [1, 3] enables the first
            // and third only, and a null list leaves all three disabled.
            ct1.setEnabled(false);
            ct2.setEnabled(false);
            ct3.setEnabled(false);

            List<Integer> subscribe_list = project.getSubscribe_list();
            if (subscribe_list != null) {

                if (subscribe_list.contains(1)) {
                    ct1.setEnabled(true);
                }
                if (subscribe_list.contains(2)) {
                    ct2.setEnabled(true);
                }
                if (subscribe_list.contains(3)) {
                    ct3.setEnabled(true);
                }
            }


            // An empty title or subtitle hides its view rather than leaving blank space; an empty
            // button text keeps the layout's own label.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(subtitle)) {
                subtitleView.setText(subtitle);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            TextView codeView = dialogView.findViewById(R.id.code);

            if (!TextUtils.isEmpty(buttonText)) {
                submitButton.setText(buttonText);
            }

            dialog.setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }


        /**
         * Checks run in order and stop at the first failure with a toast: empty phone, then
         * non-numeric or badly formed phone, then empty code. The name is stored but never
         * required. A set callback receives the values in place of the built-in request.
         */
        private void onSubmitClick(View view) {
            AnalyticsAgent.trackClick(view);
            name = nameEdit.getText().toString().trim();
            phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.getInstance().showText(context, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
                return;
            }
            if (!StringUtils2.isNumeric(phone) || !StringUtils2.isPhoneNumber(phone)) {
                ToastUtils.getInstance().showText(context, context.getString(2131821150));
                return;
            }
            // The code is not trimmed, so whitespace-only input passes the empty check.
            code = codeField.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.getInstance().showText(context, "\u8bf7\u8f93\u5165\u6447\u53f7\u7f16\u7801");
                return;
            }
            if (callback != null) {
                callback.onSubmit(name, phone, code);
            } else {
                subscribe(params, extraParams);
            }
        }


        /**
         * Hides the soft keyboard through the close button's window token before dismissing, then
         * tells the callback, if any, that the dialog closed.
         */
        private void onCloseClick(View view) {
            AnalyticsAgent.trackClick(view);
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(closeButton.getWindowToken(), 0);
            }
            dialog.dismiss();
            if (callback != null) {
                callback.onClose();
            }
        }


        /**
         * 楼盘订阅
         */
        private void subscribe(Map<String, String> normalParam, Map<String, String> searchParam) {
            // The request needs at least three base entries; e.g. a two-entry map only logs and
            // returns without sending anything, and a map that setParams rejected arrives here as
            // null.
            if (normalParam == null || normalParam.size() < 3) {
                Logger2.d("ConsultingDialog", "normalParam \u53c2\u6570\u7f3a\u5931\uff1aCITY/HID/TYPE \u5fc5\u4f20\uff01");
                return;
            }
            // Copying keeps the caller's map unchanged; search entries then overwrite base entries
            // with the same key, and code and mobile overwrite both.
            Map<String, String> param = new HashMap<>(normalParam);
            if (searchParam != null && searchParam.size() > 0) {
                param.putAll(searchParam);
            }
            param.put("code", codeField.getText().toString());
            // Sends the trimmed phone that was validated.
            param.put("mobile", phone);
            // The request goes through the encrypted service, ResponseTransformer.handleResult()
            // and the shared scheduler transformer before the observer gets a result or an error.
            NetworkManager.getInstance()
                    .createEncryptedService(BuildingInfoRequest.class)
                    .getSubscribeProject(param)
                    .compose(ResponseTransformer.handleResult())
                    .compose(RxSchedulers.getInstance().transformer())
                    .subscribe(new BaseObserver<SubscribeProject>() {
                        @Override
                        public void success(SubscribeProject subscribeProject) {
                            // Message precedence: the data message when error_code is "0" and that
                            // message is non-empty, else the top-level error message, else a fixed
                            // failure text.
                            if ("0".equals(subscribeProject.getError_code()) && subscribeProject.getData() != null && !TextUtils.isEmpty(subscribeProject.getData().getMsg())) {
                                ToastUtils.getInstance().showText(context, subscribeProject.getData().getMsg());
                            } else if (!TextUtils.isEmpty(subscribeProject.getError_msg())) {
                                ToastUtils.getInstance().showText(context, subscribeProject.getError_msg());
                            } else {
                                ToastUtils.getInstance().showText(context, "\u8ba2\u9605\u5931\u8d25");
                            }
                            // Dismissing only while the dialog is still showing and the activity
                            // is not finishing avoids touching a window that is already gone,
                            // since the response can arrive after either.
                            if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void error(Throwable e) {
                            // Only an ApiException with a non-empty display message is shown as it
                            // is; any other error gets the fixed failure text.
                            if (e instanceof ApiException && !TextUtils.isEmpty(((ApiException) e).getDisplayMessage())) {
                                ToastUtils.getInstance().showText(context, ((ApiException) e).getDisplayMessage());

                            } else {
                                ToastUtils.getInstance().showText(context, "\u8ba2\u9605\u5931\u8d25");
                            }
                            if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
                                dialog.dismiss();
                            }
                        }
                    });
        }

        /**
         * The window width is 80% of the screen width, e.g. 1080 px gives 864 px, with the height
         * wrapping content. buildView must run before bindClicks, which attaches listeners to the
         * buttons that buildView finds.
         */
        public ConsultingDialog2 build() {
            //加个样式
            dialog = new ConsultingDialog2(context, 2131886928);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout((int) (ViewUtil.getScreenWidth((Activity) context) * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            buildView(dialog);
            bindClicks();
            return dialog;
        }


        public Builder setProject(NewProject project) {
            this.project = project;
            return this;
        }

        /**
         * A null map or one with fewer than three entries is logged and ignored, leaving any
         * earlier params in place.
         */
        public Builder setParams(Map<String, String> params) {
            if (params == null || params.size() < 3) {
                Log.e("ConsultingDialog", "normalParam \u53c2\u6570\u7f3a\u5931\uff1aCITY/HID/TYPE \u5fc5\u4f20\uff01");
                return this;
            }
            this.params = params;
            return this;
        }

        public Builder setButtonText(String buttonTextRes) {
            this.buttonText = buttonTextRes;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /**
         * Overrides the logged-in mobile read in the constructor; it only affects the prefill if
         * called before build().
         */
        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }


    /**
     * When a callback is present, onSubmit receives the validated name, phone and code in place of
     * the subscription request, and onClose runs after dismissal.
     */
    public interface ConsultingCallback {
        void onSubmit(String name, String phone, String code);

        void onClose();
    }

}
