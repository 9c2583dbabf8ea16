package com.ralsanex.platform.buildinginfo.evaluation.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheBuildingsReviewAndHidesItsEmptySections() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class).putExtra("city", "sh").putExtra("hid", "201");
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_house_name);
        for (int i = 0; i < 800 && name.getText().length() == 0; i++) {
            View error = activity.findViewById(R.id.errorLayout);
            if (error != null && error.isShown()) error.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals("浦江华庭", name.getText().toString());
        assertEquals("测评师 钱工", ((TextView) activity.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("距地铁站1.2公里。", ((TextView) activity.findViewById(R.id.tv_travel_desc)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_special_desc).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_defect).getVisibility());
    }
}
