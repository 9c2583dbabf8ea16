/*
 * Robolectric tests of SZBCommercePlayerView, hosted as an activity's content view with a
 * PlaybackControl that records every call. The first test walks the control bar from hidden to
 * shown, switches its key icon between play and pause, opens the definition panel and closes the
 * player through the host. The others check that the volume seek bar drives the music stream
 * within its range, and that opening the view leaves that volume unchanged.
 */
package com.ralsanex.szb.pull;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralsanex.szb.R;
import com.ralsanex.szb.pull.listener.PlaybackControl;
import com.ralsanex.szb.util._MediaController;
import com.tencent.rtmp.TXVodPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The commerce player: its title, its control bar's play state and panels as the view drives them. */
@RunWith(RobolectricTestRunner.class)
public class SZBCommercePlayerViewTest {

    /**
     * Holds the host callbacks in call order. JUnit makes a new instance for each test, so each
     * test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * The listener is registered after setContentView, so a callback fired while the view attaches
     * would not be recorded.
     */
    private SZBCommercePlayerView open(Activity activity) {
        SZBCommercePlayerView view = new SZBCommercePlayerView(activity);
        activity.setContentView(view);
        view.setCommercePlayerClickListener(new PlaybackControl() {
            @Override
            public void start() {
                calls.add("start");
            }

            @Override
            public void stop() {
                calls.add("stop");
            }

            @Override
            public void close() {
                calls.add("close");
            }
        });
        return view;
    }

    /**
     * Reads which drawable resource the key's ImageView holds, using Robolectric's record of the
     * resource id each drawable was created from.
     */
    private static int keyIcon(_MediaController bar) {
        return shadowOf(((ImageView) bar.findViewById(R.id.pause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theControlBarShowsWhetherTheViewPlaysOrPauses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SZBCommercePlayerView view = open(activity);
        view.setTitle("样板间讲解");
        _MediaController bar = view.findViewById(R.id.media_controller);
        assertEquals("样板间讲解", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, bar.getVisibility());

        // a touch on the video brings up the controls
        long now = SystemClock.uptimeMillis();
        // Down time and event time both come from uptimeMillis. A lone ACTION_DOWN is expected to
        // be enough to show the bar.
        view.findViewById(R.id.adv_player_view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(R.drawable._ic_vod_play_normal, keyIcon(bar));

        // the bar's key: the view starts its player again, and the key offers a pause
        bar.findViewById(R.id.pause).performClick();
        assertEquals(_MediaController.PlayState.PLAY, bar.getPlayState());
        assertEquals(R.drawable._ic_vod_pause_normal, keyIcon(bar));

        // paused: the key offers play, and the bar stays up
        view.pausePlayer(new TXVodPlayer(activity), true);
        // The pause is driven with a new player object. The asserts look only at the bar, which
        // must switch to PAUSE with the play icon.
        assertEquals(_MediaController.PlayState.PAUSE, bar.getPlayState());
        assertEquals(R.drawable._ic_vod_play_normal, keyIcon(bar));
        assertEquals(View.VISIBLE, bar.getVisibility());

        // the definition text opens the panel, and the chosen definition is the bar's text
        bar.findViewById(R.id.resolutionTxt).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.rp).getVisibility());
        view.findViewById(R.id.hd_tv).performClick();
        assertEquals("高清", ((TextView) bar.findViewById(R.id.resolutionTxt)).getText().toString());

        // the title bar closes the player through its host
        view.findViewById(R.id.title_ll).performClick();
        // A single entry also shows that the key clicks above reached neither start nor stop on
        // the host.
        assertEquals(1, calls.size());
        assertEquals("close", calls.get(0));
    }

    @Test
    public void theVolumeBarSetsTheVolumeAndIgnoresValuesPastItsEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SZBCommercePlayerView view = open(activity);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        _MediaController bar = view.findViewById(R.id.media_controller);

        // The voice icon opens the vertical volume panel. Moving its seek bar then sets
        // STREAM_MUSIC at once.
        bar.findViewById(R.id.voice_iv).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.vertical_sb_ll).getVisibility());
        SeekBar volume = view.findViewById(R.id.vertical_sb);
        volume.setProgress(volume.getMax());
        // Full progress maps to the stream's maximum, whatever that maximum is.
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Twice the seek bar's maximum is out of range, and the volume is expected to stay at the
        // maximum.
        view.setVolumeByPercent(volume.getMax() * 2);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        volume.setProgress(0);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void openingTheViewLeavesTheSystemVolumeAsItWas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // A flag value of 0 sets the volume without showing any UI. The value 7 must then survive
        // the view's construction.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        open(activity);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
