/*
 * Routes a launch intent to the screens it asks for. An ad in the "adBean" extra with a non-empty
 * link opens in WebViewActivity, goes to the promotion page, or is viewed by the system, and its
 * click_url is then requested. Separately, a newsid query on the data Uri opens
 * NewsDetailActivity. Both parts run in turn, so one intent can start two screens.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.http.HttpRequestListener;
import com.ralsanex.platform.http.SimpleHttpRequestUtil;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.FastLoginActivity;
import com.ralsanex.platform.news.NewsDetailActivity;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.ralsanex.platform.WebViewActivity;
import com.loopj.android.http.HttpUtils;

public class IntentUtils {
    public static void HandlerMainIntent(final Context context,
                                         Intent intent) {
        AdBean adBean = (AdBean) intent.getSerializableExtra("adBean");
        if (adBean != null && !TextUtils.isEmpty(adBean.link)) {
            Intent it = new Intent();
            // FLAG_ACTIVITY_NEW_TASK lets the passed context start activities even when it is not
            // an Activity; this one intent object is reused by every branch below.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra("come_from", "ad");
            if ("http".equals(adBean.type)) {
                it.setClass(context, WebViewActivity.class);
                it.putExtra("url", adBean.link);
                context.startActivity(it);
            } else if ("houseloan".equals(adBean.type)) {
                it.setClass(context, WebViewActivity.class);
                it.putExtra("url", adBean.link);
                context.startActivity(it);
            } else {
                if (adBean.link.startsWith("http")) {
                    it.setClass(context, WebViewActivity.class);
                    it.putExtra("url", adBean.link);
                    context.startActivity(it);
                }
                // This check runs even after the web page is opened above, but an "http" link that
                // does not contain "prmotion" gets no ACTION_VIEW intent.
                if (adBean.link.indexOf("prmotion") != -1) {
                    intoPrmotion(context);
                } else if (!adBean.link.startsWith("http")) {
                    // No class is set on this path, so Android resolves the target from the action
                    // and the trimmed link; the come_from extra rides along.
                    it.setAction(android.content.Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(adBean.link.trim());
                    it.setData(content_url);
                    context.startActivity(it);
                }

            }
            if (!TextUtils.isEmpty(adBean.click_url)) {
                // The click url is requested with no params and no handler, so its answer is not
                // read.
                HttpUtils.get(adBean.click_url, null, null);
            }
        }
        Uri uri = intent.getData();
        // getBooleanQueryParameter is false when newsid is absent or equals "false" or "0", so
        // ?newsid=0 opens nothing; any other value, such as 123, is read back as the id.
        if (uri != null && uri.getBooleanQueryParameter("newsid", false)) {
            Intent newsIntent = new Intent();
            ParameterBean parameterBean = new ParameterBean();
            parameterBean.setNews_id(uri.getQueryParameter("newsid"));
            newsIntent.setClass(context, NewsDetailActivity.class);
            newsIntent.putExtra("parameter_key", parameterBean);

            context.startActivity(newsIntent);
        }
    }


    /**
     * 跳转到会员活动
     */
    public static void intoPrmotion(final Context mContext) {
        UserBean bean = UserBean.getInstance();
        if (bean.isLogin()) {
            String phone = bean.getMobile();
            SimpleHttpRequestUtil rc = new SimpleHttpRequestUtil(mContext,
                    new HttpRequestListener() {
                        @Override
                        public void onSuccess(Object result) {

                        }
                    });
            // The request helper is built only for its base url, and its listener does nothing.
            // The mobile value is appended unencoded, so a null mobile becomes the text "null".
            String url = rc.getBaseUrl(-1) + "api/touch/user/equan.html?";
            url += "logincode=1&os=android&source=android&version=4.0&mobile=" + phone;
            Intent phoneIntent = new Intent(mContext, WebViewActivity.class);
            phoneIntent.putExtra("title", mContext.getResources().getString(R.string.mine_purchase_policies));
            phoneIntent.putExtra("url", url);
            mContext.startActivity(phoneIntent);
        } else {
            mContext.startActivity(new Intent(mContext, FastLoginActivity.class));
        }
    }
}
