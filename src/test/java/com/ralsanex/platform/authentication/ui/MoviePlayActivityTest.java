/*
 * Drives the movie player screen under Robolectric and checks how the loader, the time labels and
 * the seek bar react. It calls the player callbacks onPlayBegin and onPlayProgress directly rather
 * than waiting for real playback. The first test walks through play, begin, progress and stop. The
 * second checks that pressing play after a pause carries on from the shown position. Each test
 * builds its own activity from a video_url extra, so the tests share no state.
 */
package com.ralsanex.platform.authentication.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.szb.pull.SZBCloudPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoviePlayActivityTest {

    @Test
    public void playingShowsTheLoaderThenThePlayersProgressAndStopResetsIt() {
        // setup() runs create, start and resume, so the views exist before any click; the
        // video_url extra is the activity's only input.
        MoviePlayActivity activity = Robolectric.buildActivity(MoviePlayActivity.class,
                new Intent().putExtra("video_url", "http://video.example/w.mp4")).setup().get();
        assertEquals("视频预览", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        View loading = activity.findViewById(R.id.loadingImageView);
        assertEquals(View.GONE, loading.getVisibility());

        activity.findViewById(R.id.btnPlay).performClick();
        // The play tap shows the loader, which stays up until the player reports that playback has
        // begun.
        assertEquals(View.VISIBLE, loading.getVisibility());

        // the player's events: it begins, then reports 65 of 120 seconds
        activity.onPlayBegin();
        assertEquals(View.GONE, loading.getVisibility());
        // At 65 of 120 seconds, 65 is 1 minute 5 seconds, so the elapsed label reads 01:05. 120 is
        // exactly 2 minutes, so the total reads 02:00. The seek bar takes the raw second counts as
        // its max and progress.
        activity.onPlayProgress(65, 120);
        TextView start = activity.findViewById(R.id.start_time_tv);
        SeekBar bar = activity.findViewById(R.id.seekbar);
        assertEquals("01:05", start.getText().toString());
        assertEquals("02:00", ((TextView) activity.findViewById(R.id.total_time_tv)).getText().toString());
        assertEquals(120, bar.getMax());
        assertEquals(65, bar.getProgress());

        // Stop must put both the elapsed label and the seek bar back to zero.
        activity.findViewById(R.id.btnStop).performClick();
        assertEquals("00:00", start.getText().toString());
        assertEquals(0, bar.getProgress());
    }

    @Test
    public void playAfterAPauseResumesInsteadOfLoadingFromTheStart() {
        MoviePlayActivity activity = Robolectric.buildActivity(MoviePlayActivity.class,
                new Intent().putExtra("video_url", "http://video.example/w.mp4")).setup().get();
        View loading = activity.findViewById(R.id.loadingImageView);
        activity.findViewById(R.id.btnPlay).performClick();
        activity.onPlayBegin();
        activity.onPlayProgress(65, 120);

        // paused at 01:05, then play again: the player goes on, no new load begins
        ((SZBCloudPlayerView) activity.findViewById(R.id.video_view)).pause();
        activity.findViewById(R.id.btnPlay).performClick();
        // A hidden loader and the kept 01:05 label show that the tap resumed playback instead of
        // starting a new load.
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("01:05", ((TextView) activity.findViewById(R.id.start_time_tv)).getText().toString());
    }
}
