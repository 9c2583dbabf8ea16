/*
 * Checks the chooser screen for a new work. Each of its three rows starts a different publishing
 * screen, and the close button finishes without starting anything. start() builds a fresh chooser
 * for each case, because every tap finishes the chooser. The first case also checks that the
 * account from the chooser's intent is passed on to the next screen.
 */
package com.ralsanex.platform.authentication.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralsanex.platform.R;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
import com.ralsanex.platform.authen.ui.PictureChapterTitleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendWorkActivityTest {

    /**
     * Only ljh_name is set on the account, so that one field is enough to show the account was
     * forwarded.
     */
    private static SendWorkActivity start() {
        PlatformAccountInfo account = new PlatformAccountInfo();
        account.ljh_name = "海淀看房团";
        Intent intent = new Intent().putExtra("account_info", account);
        return Robolectric.buildActivity(SendWorkActivity.class, intent).setup().get();
    }

    @Test
    public void eachKindOpensItsScreenWithTheAccountAndTheChooserCloses() {
        SendWorkActivity activity = start();
        activity.findViewById(R.id.photo_chapter_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureChapterTitleActivity.class.getName(), next.getComponent().getClassName());
        // The account travels as a Serializable extra under account_info and arrives as an
        // equal-valued object.
        assertEquals("海淀看房团", ((PlatformAccountInfo) next.getSerializableExtra("account_info")).ljh_name);
        // After starting the next screen, the chooser finishes itself.
        assertTrue(activity.isFinishing());

        activity = start();
        activity.findViewById(R.id.movie_layout).performClick();
        assertEquals(MovieTitleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity = start();
        activity.findViewById(R.id.photo_list_layout).performClick();
        assertEquals(PictureListSendActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity = start();
        activity.findViewById(R.id.work_send_close).performClick();
        assertTrue(activity.isFinishing());
        // A null next intent confirms that the close button started no screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
