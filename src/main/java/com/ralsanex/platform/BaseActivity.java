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
public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = onCreateView();
        if (view != null) {
            setContentView(view);
        } else {
            setContentView(getRootLayoutId());
        }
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
