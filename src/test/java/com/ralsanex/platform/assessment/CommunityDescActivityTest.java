/*
 * Opens the community description and property description screens for community "c101" and checks
 * the texts each one shows. Each test waits for its first text view to fill before reading the
 * others. The static city code is set to "sh" in @Before because it is shared by every test in the
 * JVM.
 */
package com.ralsanex.platform.assessment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 小区描述 and 物业描述 of a second-hand community (started with its id). */
@RunWith(RobolectricTestRunner.class)
public class CommunityDescActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void shanghai() {
        AssessmentActivity.mCityEN = "sh";
    }

    @Test
    public void theCommunitysDescriptionIsShown() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDescActivity.class);
        intent.putExtra("id", "c101");
        // base_info and gujia_info each hold one full sentence, so the expected strings fix their
        // exact wording and punctuation.
        CommunityDescActivity activity = Robolectric.buildActivity(CommunityDescActivity.class, intent).setup().get();
        TextView base = activity.findViewById(R.id.base_info);
        AssessmentActivityTest.waitFor(() -> base.getText().length() > 0);
        assertEquals("静安花园建于2008年，共12栋", base.getText().toString());
        assertEquals("小区均价85000元/㎡，较上月持平", ((TextView) activity.findViewById(R.id.gujia_info)).getText().toString());
    }

    @Test
    public void thePropertyDescriptionIsShown() throws InterruptedException {
        // PropertyDescActivity takes the same "id" extra as the description screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyDescActivity.class);
        intent.putExtra("id", "c101");
        PropertyDescActivity activity = Robolectric.buildActivity(PropertyDescActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.name);
        AssessmentActivityTest.waitFor(() -> name.getText().length() > 0);
        assertEquals("静安花园", name.getText().toString());
        assertEquals("2008年", ((TextView) activity.findViewById(R.id.build_time)).getText().toString());
        // unit_factor shows a bare number with no unit, while build_time keeps its 年 suffix.
        assertEquals("25", ((TextView) activity.findViewById(R.id.unit_factor)).getText().toString());
    }
}
