package com.ralsanex.platform;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The older base screen (the news module's activities are written on it; base.BaseActivity is the
 * newer, presenter-based one). onCreate shows the view of onCreateView(), or else the layout of
 * getRootLayoutId(), or else the base title bar over an empty content area (filled by
 * setContentViewRes, or replaced by the screen's own setContentView), then calls init(); initView, setListener, fillData and loadData are the
 * subclass's steps.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private ProgressDialog loadDialog;

    /** The title bar's back button (_back) and right button (_right), where the layout has them. */
    protected View _baseBack;
    protected View _baseRight;
    /** The title bar's title text (_title), where the layout has one. */
    protected TextView _baseTitle;
    /** The text of the title bar's right button (_baseRight_text), where the layout has one. */
    protected TextView _baseRight_text;
    /** A title given before the screen's view is shown (from onCreateView), put in once it is. */
    private String pendingTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = onCreateView();
        if (view != null) {
            setContentView(view);
        } else if (getRootLayoutId() != 0) {
            setContentView(getRootLayoutId());
        } else {
            setContentView(R.layout.base_title_content);
        }
        _baseBack = findViewById(R.id._back);
        _baseRight = findViewById(R.id._right);
        _baseTitle = findViewById(R.id._title);
        _baseRight_text = findViewById(R.id._baseRight_text);
        if (pendingTitle != null && _baseTitle != null) {
            _baseTitle.setText(pendingTitle);
        }
        init();
        // The subclasses set up their views in init() and wire their listeners in setListener().
        setListener();
    }

    protected View onCreateView() {
        return null;
    }

    protected int getRootLayoutId() {
        return 0;
    }

    /** The screen's set-up step (empty here: a screen that sets itself up in onCreate has none). */
    protected void init() {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    protected void fillData() {
    }

    /**
     * The layout of a screen that gives neither onCreateView() nor getRootLayoutId(): put below
     * the base title bar (_back, _title, _right), in place of what was there.
     */
    protected void setContentViewRes(int layoutId) {
        ViewGroup content = findViewById(R.id._base_content);
        content.removeAllViews();
        getLayoutInflater().inflate(layoutId, content, true);
    }

    protected void loadData(int requestFlag) {
    }

    protected String getUMengTagName() {
        return getClass().getName();
    }

    /**
     * Clicks of the views the subclass passes this screen as listener; the subclass handles them.
     */
    @Override
    public void onClick(View v) {
        doClickAction(v.getId());
    }

    /**
     * The click of the view with this id, for screens that leave onClick to the base: the title
     * bar's back button (_back) closes the screen.
     */
    protected void doClickAction(int btnId) {
        if (btnId == R.id._back) {
            finish();
        }
    }

    /**
     * The text of the title bar (view _title) of the screen's layout.
     */
    protected void setTitleMsg(String title) {
        TextView titleView = findViewById(R.id._title);
        if (titleView == null) {
            pendingTitle = title;
            return;
        }
        titleView.setText(title);
    }

    /**
     * The answers to a permission request made through AndPermission (com.yanzhenjie.permission),
     * for the screens that ask with it; nothing to do here.
     */
    public void onSucceed(int requestCode, java.util.List<String> grantPermissions) {
    }

    public void onFailed(int requestCode, java.util.List<String> deniedPermissions) {
    }

    /**
     * Whether the status bar is in light mode (dark icons on a light bar), as the window's
     * system UI flags say.
     */
    public boolean isStatusBarLightMode() {
        return (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoadDialog() {
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(this);
            loadDialog.setCancelable(true);
        }
        if (!loadDialog.isShowing() && !isFinishing()) {
            loadDialog.show();
        }
    }

    public void closeLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        closeLoadDialog();
        super.onDestroy();
    }
}
