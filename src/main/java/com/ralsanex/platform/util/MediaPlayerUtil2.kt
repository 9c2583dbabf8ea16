/*
 * Plays one audio uri at a time through a single shared MediaPlayer, with an optional countdown
 * that reports each tick to the listener. play records the uri and the playing flag, builds the
 * timer, then replaces the player and prepares it on a background executor; the prepared callback
 * starts the timer and playback together. Completion, errors and stopPlayback clear the playing
 * flag so the next play call starts fresh, and release tears everything down, the listener
 * included.
 */
package com.ralsanex.platform.util

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.ralsanex.platform.widget.dialog.DialogCountdownTimer
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object MediaPlayerUtil2 {
    private val TAG = MediaPlayerUtil2::class.java.simpleName
    private var player: MediaPlayer? = null
    private var timer: DialogCountdownTimer? = null
    /**
     * True from play until completion, error or stop; play uses it to choose between toggling off
     * and switching to another uri.
     */
    private var playing = false

    var listener: MediaPlayerListener? = null

    /**
     * Assigned only in play and compared against the next uri while playing.
     */
    private lateinit var uri: Uri
    /**
     * Two fixed threads with an unbounded queue run the data source setup off the caller's thread.
     */
    private val executor = ThreadPoolExecutor(2, 2, 60, TimeUnit.SECONDS, LinkedBlockingQueue())

    interface MediaPlayerListener {
        fun onError(information: String)
        fun onStart()
        fun onStop()
        fun onMessage(information: String)
    }

    /**
     * Any earlier timer is cancelled first; an empty length leaves no timer, and text that does
     * not parse yields a zero-length timer. The timer is started only in onPrepared.
     */
    private fun startTimer(time: String) {
        timer?.cancel()
        timer = null
        if (TextUtils.isEmpty(time)) {
            return
        }
        timer = DialogCountdownTimer(parseLongOrZero(time), 1000)
        timer?.setTickListener(TimerTickListener())
    }

    private fun startPlayer(context: Context, uri: Uri) {
        // The previous player is released before a new one is assigned, and prepareAndPlay reads
        // this new instance through the shared field.
        player?.release()
        player = MediaPlayer()
        executor.execute {
            prepareAndPlay(uri, context)
        }
    }

    private fun prepareAndPlay(uri: Uri?, context: Context) {
        try {
            // Reads the shared field, so if release cleared it first, nothing is prepared.
            val mediaPlayer = player ?: return
            if (uri != null) {
                mediaPlayer.setDataSource(context, uri)
            }
            mediaPlayer.isLooping = false
            // Listeners are attached before prepareAsync; onPrepared starts the timer and playback.
            mediaPlayer.setOnPreparedListener(this::onPrepared)
            mediaPlayer.setOnCompletionListener(this::onCompletion)
            mediaPlayer.setOnErrorListener(this::onError)
            mediaPlayer.prepareAsync()
        } catch (e: IOException) {
            // Only an IOException from setting the data source lands here; the listener receives
            // the message text.
            playing = false
            stopPlayback()
            log("播放语音 发生异常:" + e.message)
            listener?.onError("播放语音 发生异常:" + e.message)
            e.printStackTrace()
        }
    }

    private fun onPrepared(mediaPlayer: MediaPlayer?) {
        log("播放开始")
        timer?.start()
        player?.start()
        listener?.onStart()
    }

    private fun onCompletion(mediaPlayer: MediaPlayer?) {
        log("播放结束")
        playing = false
        listener?.onStop()
    }

    private fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        playing = false
        log("播放出错")
        listener?.onError("播放出错")
        // Returning false makes MediaPlayer also call the completion listener, so onCompletion
        // runs after an error.
        return false
    }

    private fun log(information: String) {
        Log.e(TAG, information)
    }

    private class TimerTickListener : DialogCountdownTimer.TickListener {
        override fun onTick(second: Int) {
            // Each tick is forwarded as a message holding the seconds as text.
            listener?.onMessage(second.toString())
        }

        override fun onFinish() {
        }
    }

    /**
     * Non-numeric text becomes 0 instead of throwing.
     */
    private fun parseLongOrZero(time: String): Long {
        return if (TextUtils.isEmpty(time)) {
            0
        } else try {
            time.toLong()
        } catch (e: Exception) {
            0
        }
    }

    fun play(context: Context, uri: Uri?, length: String) {
        // A null uri only logs and leaves any current playback untouched.
        if (uri == null) {
            log("播放地址错误")
            return
        }
        // The same uri while playing stops it; another uri stops the current one and plays the new one
        if (playing) {
            if (uri == this.uri) {
                stopPlayback()
                return
            } else {
                stopPlayback()
                this.uri = uri
                // The recursive call runs with playing now false, so it takes the fresh-start path
                // below.
                play(context, uri, length)
                return
            }
        }
        playing = true
        this.uri = uri
        startTimer(length)
        startPlayer(context, uri)
    }

    /**
     * Stops without releasing; the player is released by the next startPlayer or by release.
     */
    private fun stopPlayback() {
        if (!playing) {
            log("已结束")
            return
        }
        log("停止播放")
        playing = false
        timer?.cancel()
        player?.stop()
    }

    /**
     * Clears the listener as well, so it must be set again after release before the next play.
     */
    fun release() {
        timer?.cancel()
        timer = null
        listener = null
        playing = false
        player?.run {
            stop()
            release()
            player = null
        }
    }
}
