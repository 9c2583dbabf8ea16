/*
 * Opens KnowledgeDetailActivity with an article id extra and checks two outcomes. For k1 the web
 * view must receive HTML, through loadDataWithBaseURL, that contains the title, the source and
 * date line and the body paragraph. For k404 the toast "没有找到" must appear. open sets the static
 * city code and provider before building the activity, and each test polls the main looper for up
 * to about 10 s.
 */
package cn.com.dradafen.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static KnowledgeDetailActivity open(String id) {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(KnowledgeDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheArticleWithItsDecodedBody() throws Exception {
        KnowledgeDetailActivity activity = open("k1");
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        // ShadowWebView records the last loadDataWithBaseURL call and returns null until one
        // happens, so this loop waits for the page to be built.
        for (int i = 0; i < 400 && web.getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // data is the HTML string that was passed in. The contains checks let surrounding template
        // markup vary without breaking the test.
        String page = web.getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("买房前要准备哪些材料？"));
        assertTrue(page.contains("乐居知识 2026-12-01"));
        assertTrue(page.contains("<p>身份证、户口本。</p>"));
    }

    @Test
    public void anUnknownArticleIsToldByTheServer() throws Exception {
        open("k404");
        // The toast text stays null until some toast is shown, which ends the wait.
        for (int i = 0; i < 400 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("没有找到", ShadowToast.getTextOfLatestToast());
    }
}
