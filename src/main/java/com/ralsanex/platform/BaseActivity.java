package com.ralsanex.platform;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The older base screen (the news module's activities are written on it; base.BaseActivity is the
 * newer, presenter-based one). onCreate shows the view of onCreateView(), or else the layout of
 * getRootLayoutId(), then calls init(); initView, setListener, fillData and loadData are the
 * subclass's steps.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private ProgressDialog loadDialog;

    /** The title bar's back button (_back) and right button (_right), where the layout has them. */
    protected View _baseBack;
    protected View _baseRight;
    /** The title bar's title text (_title), where the layout has one. */
    protected TextView _baseTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = onCreateView();
        if (view != null) {
            setContentView(view);
        } else {
            setContentView(getRootLayoutId());
        }
        _baseBack = findViewById(R.id._back);
        _baseRight = findViewById(R.id._right);
        _baseTitle = findViewById(R.id._title);
        init();
    }

    protected View onCreateView() {
        return null;
    }

    protected int getRootLayoutId() {
        return 0;
    }

    protected abstract void init();

    protected void initView() {
    }

    protected void setListener() {
    }

    protected void fillData() {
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
    }

    /**
     * The text of the title bar (view _title) of the screen's layout.
     */
    protected void setTitleMsg(String title) {
        ((TextView) findViewById(R.id._title)).setText(title);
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
}
