package cn.com.dradafen.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;

import com.google.gson.JsonObject;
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

@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aPostWithoutTitleIsRefusedAndATitledOneIsSentToItsCircle() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("gid", "g2");
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        RecyclerView tags = activity.findViewById(R.id.rv_publish_tag);
        for (int i = 0; i < 400 && tags.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, tags.getAdapter().getItemCount());

        activity.findViewById(R.id.title_right).performClick();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_publish_title)).setText("阳台改成了书房");
        ((EditText) activity.findViewById(R.id.et_publish)).setText("封了阳台，放了一张书桌。");
        activity.findViewById(R.id.title_right).performClick();
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject sent = SERVER.server().stored("esf1_published").get(0);
        assertEquals("g2", sent.get("gid").getAsString());
        assertEquals("阳台改成了书房", sent.get("title").getAsString());
        assertEquals("封了阳台，放了一张书桌。", sent.get("txt").getAsString());
    }
}
