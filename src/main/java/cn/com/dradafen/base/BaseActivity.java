/*
 * Gives each screen a reusable loading dialog, toasts and an alert helper built in onCreate. It
 * also holds a login gate: checkLogin either runs an action at once or stores it and opens the
 * login page, and onResume runs the stored action once a login is detected.
 */
package cn.com.dradafen.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.base.utils.AlertDialogUtils;

/**
 * Base of the second-hand-house screens: a loading dialog, toasts, the shared alert helper and
 * the login gate that runs an action once the user is logged in.
 */
public class BaseActivity extends AppCompatActivity {

    public AlertDialogUtils alertUtils;
    private ProgressDialog loadDialog;
    /**
     * Only one action waits at a time, so a second checkLogin call before login replaces the
     * first.
     */
    private Runnable pendingLoginAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertUtils = new AlertDialogUtils(getSupportFragmentManager(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingLoginAction != null && EsfHelper.isLogin()) {
            // The field is cleared before the action runs, so it runs at most once and may itself
            // call checkLogin again.
            Runnable r = pendingLoginAction;
            pendingLoginAction = null;
            r.run();
        }
    }

    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg) || isFinishing()) return;
        // The application context lets the toast stay on screen after this activity is gone.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadDialog() {
        showLoadDialog("加载中...");
    }

    public void showLoadDialog(String message) {
        showLoadDialog(message, false);
    }

    public void showLoadDialog(String message, boolean isFocus) {
        if (isFinishing()) return;
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(this);
        }
        loadDialog.setMessage(message);
        // When isFocus is true the dialog ignores the back key; touching outside never dismisses
        // it either way.
        loadDialog.setCancelable(!isFocus);
        loadDialog.setCanceledOnTouchOutside(false);
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void closeLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void checkLogin(Runnable r_success) {
        if (EsfHelper.isLogin()) {
            r_success.run();
        } else {
            pendingLoginAction = r_success;
            EsfHelper.startLoginPage(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so it is not left attached to a
        // destroyed activity.
        closeLoadDialog();
        super.onDestroy();
    }
}
