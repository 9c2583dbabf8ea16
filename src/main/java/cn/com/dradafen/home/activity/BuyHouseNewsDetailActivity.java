/*
 * Shows one news item. onCreate attaches the layout, finds the title, info and web views, then
 * calls getDetail. getDetail sends a GET request with the id extra and fills those views from the
 * JSON reply inside the success callback. The views must be found before the request starts, since
 * the callback writes into them. A loading dialog stays open from the request's start to its end.
 */
package cn.com.dradafen.home.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import org.json.JSONObject;

/**
 * 购房资讯详情：按列表传来的 "id" 取资讯，显示标题、来源时间和正文
 */
public class BuyHouseNewsDetailActivity extends TitleActivity {

    private TextView titleTv;
    private TextView infoTv;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_buy_house_news_detail);
        setTitle("资讯详情");
        titleTv = findViewById(R.id.news_detail_title_tv);
        infoTv = findViewById(R.id.news_detail_info_tv);
        webview = findViewById(R.id.webview);
        getDetail();
    }

    private void getDetail() {
        RequestParams params = new RequestParams();
        // getStringExtra gives null when the intent carries no "id" extra, and that null is what
        // gets put into the request.
        params.put("id", getIntent().getStringExtra("id"));
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl("appnew_news/detail"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestStart() {
                showLoadDialog();
            }

            @Override
            public void requestSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    titleTv.setText(object.optString("title"));
                    // Joins source and time with two spaces, then trims, so a missing part, which
                    // optString turns into "", leaves no stray spaces: source "News" with an empty
                    // time gives "News".
                    infoTv.setText((object.optString("source") + "  " + object.optString("createtime")).trim());
                    // Wraps the content HTML in a page with a device-width viewport and zoom
                    // disabled, so the body fits the screen width.
                    String data = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=0\" /></head><body>"
                            + object.optString("content") + "</body></html>";
                    // No base URL is given; the analytics call next receives the same arguments
                    // and must stay in step with this one.
                    webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                    AnalyticsAgent.trackLoadDataWithBaseURL(webview, null, data, "text/html", "utf-8", null);
                } catch (Exception e) {
                    showToast("数据错误");
                }
            }

            @Override
            public void requestFailure(int statusCode, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void requestEnd() {
                closeLoadDialog();
            }
        });
    }
}
