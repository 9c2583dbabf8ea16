/*
 * Plays the video of the item passed in the "dynamic_data" extra, looping, and shows the item's
 * title, content and publisher's name. The back button records the click and closes the screen.
 * Without an item or video URL, the video is hidden and the load layout shows its empty state.
 * Playback pauses in onPause and is released in onDestroy.
 */
package com.ralsanex.platform.ui.shortvideo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.widget.LoadLayout

/**
 * @description 短视频播放页：播放传入动态（extra "dynamic_data"）的视频，显示其标题、内容与发布人
 * @type Activity
 */
class ShortVideoActivity : BaseActivityMVC() {

    /**
     * Read once in init from the launching intent; it stays null when the extra is missing.
     */
    private var dynamic: ExploreItemBean? = null

    override fun getRootLayoutId(): Int = R.layout.activity_short_video

    override fun init(savedInstanceState: Bundle?) {
        dynamic = intent.getParcelableExtra<ExploreItemBean>("dynamic_data")
        findViewById<ImageView>(R.id.sv_back).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            finish()
        }
        // A local copy, because the mutable property cannot be smart-cast after the null check.
        val item = dynamic
        val videoView = findViewById<VideoView>(R.id.sv_video_view)
        // Returning here means the video path, the looping prepare listener and the tap toggle are
        // never set, so the hidden view stays idle.
        if (item == null || TextUtils.isEmpty(item.video_url)) {
            videoView.visibility = View.GONE
            findViewById<LoadLayout>(R.id.sv_load_layout).apply {
                // The empty view is shown without its button, so this state offers no retry.
                hideEmptyButton()
                showEmpty()
            }
            return
        }
        // Null text fields show as blank, not as "null".
        findViewById<TextView>(R.id.sv_title).text = item.title ?: ""
        findViewById<TextView>(R.id.sv_content).text = item.content ?: ""
        findViewById<TextView>(R.id.sv_user_name).text = item.user?.username ?: ""
        videoView.setVideoPath(item.video_url)
        // Looping is set on the prepared MediaPlayer, and start waits for preparation, so the
        // video restarts by itself at its end.
        videoView.setOnPreparedListener { player ->
            player.isLooping = true
            videoView.start()
        }
        // A tap on the video pauses it, and the next tap resumes it.
        videoView.setOnClickListener {
            if (videoView.isPlaying) videoView.pause() else videoView.start()
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.sv_video_view)?.pause()
    }

    override fun onDestroy() {
        // Stopped before super.onDestroy so the player is released while the view is still in
        // place.
        findViewById<VideoView>(R.id.sv_video_view)?.stopPlayback()
        super.onDestroy()
    }
}
