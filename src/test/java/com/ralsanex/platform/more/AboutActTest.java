/*
 * Checks the about screen under Robolectric. After a full create, start and resume it must show
 * the fixed title and the version from Utils.getVersion, and a tap on the mail text must start a
 * VIEW intent whose data is that text after a mailto: scheme.
 */
package com.ralsanex.platform.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about screen (main.view.PersonalCenterView starts it without extras). */
@RunWith(RobolectricTestRunner.class)
public class AboutActTest {

    @Test
    public void showsTheVersionAndTheMailLinkOpensTheMailAddress() {
        AboutAct activity = Robolectric.buildActivity(AboutAct.class).setup().get();
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
        assertEquals(Utils.getVersion(activity), ((TextView) activity.findViewById(R.id.about_curversion)).getText().toString());

        TextView mail = activity.findViewById(R.id.about_mail);
        mail.performClick();
        // getNextStartedActivity returns the intent the click started, or null if it started none,
        // in which case getAction would throw.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("mailto:" + mail.getText(), sent.getDataString());
    }
}
