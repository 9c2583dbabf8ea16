package com.ralsanex.platform.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.ralsanex.platform.R;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.sina.sinavideo.sdk.VDVideoViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoHorizonActivityTest {

    @Test
    public void playsTheVideoOfTheGivenParameter() {
        ParameterBean parameter = new ParameterBean();
        parameter.setVid("250535951");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoHorizonActivity.class)
                .putExtra("parameter_key", parameter);
        VideoHorizonActivity activity = Robolectric.buildActivity(VideoHorizonActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The controller is fetched for this activity with getInstance. Its video list must hold
        // exactly one entry, the one passed in.
        VDVideoViewController player = VDVideoViewController.getInstance(activity);
        assertEquals(1, player.getVideoList().getVideoListSize());
        assertEquals("250535951", player.getCurrentVideo().mVMSId);
    }

    @Test
    public void aLinkGivesTheVideoByItsVidAndTheListShowsOneRow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoHorizonActivity.class)
                .setData(Uri.parse("ljvideo://play?vid=131396797"));
        VideoHorizonActivity activity = Robolectric.buildActivity(VideoHorizonActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("131396797", VDVideoViewController.getInstance(activity).getCurrentVideo().mVMSId);
        // The play list view has exactly one child row, for the single linked video.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.play_list_view)).getChildCount());
    }
}
