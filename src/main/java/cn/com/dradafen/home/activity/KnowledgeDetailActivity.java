/*
 * Fetches one knowledge article by the "id" intent extra and renders it in a WebView. The loading
 * dialog is shown from request start to request end. The "content" field arrives Base64-encoded
 * and is decoded before it is placed into an HTML page together with the plain "title" and "info"
 * fields. That page is styled by a bundled asset stylesheet.
 */
package cn.com.dradafen.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import org.json.JSONObject;

public class KnowledgeDetailActivity extends TitleActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_knowledge_detail);
        setTitle("知识详情");
        webview = findViewById(R.id.webview);
        getDetail();
    }

    private void getDetail(){
        RequestParams params = new RequestParams();
        // The id arrives as a string extra, and it is sent as the request's "id" parameter.
        String id = getIntent().getStringExtra("id");
        params.put("id", id);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(this);
        String url = HttpConstant.getUrl("knowledge/detail");
        httpRequestUtil.doAsyncRequestGet(url, params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestStart() {
                showLoadDialog();
            }

            @Override
            public void requestSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String title = object.optString("title");
                    String info = object.optString("info");
                    String content = object.optString("content");
                    // Only content is Base64-decoded; optString yields an empty string for a
                    // missing key, so any missing field gives an empty block.
                    initData(title, info, decodeBase64(content));
                } catch (Exception e){
                    showToast("数据错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int statusCode, String error_msg) {
                showToast(error_msg);
            }

            @Override
            public void requestEnd() {
                closeLoadDialog();
            }
        });
    }

    private void initData(String title, String info, String content){
        // The three values are inserted into the markup as they are, so any HTML they contain is
        // rendered as HTML; the asset stylesheet styles the three field blocks.
        String data = "<html>\n" +
                "  <head>\n" +
                "    <title>我的知识</title>\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=0\" />\n" +
                "    <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/erKnowledge.css\">\n" +
                "  </head>\n" +
                "  <body>\n" +
                "      <div id=\"knowledge_field_title\" class=\"field\" nostyle>\n" +
                title +
                "      </div>\n" +
                "      <div id=\"knowledge_field_auther\" class=\"field\" nostyle>\n" +
                info +
                "      </div>\n" +
                "      <div id=\"knowledge_field_content\" class=\"field\">\n" +
                content +
                "      </div>\n" +
                "  </body>\n" +
                "</html>";
        webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        // The same arguments are reported to the analytics agent after the page is loaded.
        AnalyticsAgent.trackLoadDataWithBaseURL(webview, null, data, "text/html", "utf-8", null);
    }

    private String decodeBase64(String str) {
        // A null or empty input returns an empty string without calling the decoder.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        byte[] temp = Base64.decode(str, Base64.DEFAULT);
        // The decoded bytes become a String in the platform's default charset.
        return new String(temp);
    }

}
