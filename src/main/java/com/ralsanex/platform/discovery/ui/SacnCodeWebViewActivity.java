package com.ralsanex.platform.discovery.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsanex.platform.R;

/**
 * The scan result of ScanToScanActivity that is no web address: the decoded text (extra
 * "content") shown as a page, under a title bar whose back button closes the screen.
 */
public class SacnCodeWebViewActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sacn_code_webview);
        ((TextView) findViewById(R.id._title)).setText(R.string.scanteam_scan_result);
        findViewById(R.id._back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.scan_result_webView);
        String content = getIntent().getStringExtra("content");
        String text = TextUtils.htmlEncode(content == null ? "" : content);
        webView.loadDataWithBaseURL(null,
                "<html><body style=\"word-wrap:break-word\">" + text + "</body></html>",
                "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
