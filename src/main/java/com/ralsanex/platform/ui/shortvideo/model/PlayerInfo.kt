/*
 * Mutable bundle that ties one video's URL and list position to its TXVodPlayer, player view,
 * progress widgets, side layouts and cover details, so each item's playback state stays together.
 */
package com.ralsanex.platform.ui.shortvideo.model

import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsanex.platform.ui.shortvideo.widget.NumberProgressBar
import com.tencent.rtmp.TXVodPlayer

/**
 * Every property is a constructor var, so equals and hashCode change whenever a field is
 * reassigned.
 */
data class PlayerInfo (
    var playURL: String? = "",
     var pos: Int = 0 , //所在位置
     var reviewstatus: Int = 0 ,
     var playerView: View? = null,
     var vodPlayer: TXVodPlayer? = null,
     var isBegin: Boolean = false,//是否已经播放
     var progressBar: NumberProgressBar? = null,
     var mSeekBar: SeekBar? = null,
     var clLeft: ConstraintLayout? = null,
     var clRight: ConstraintLayout? = null,
     var coverUrl: String? = "",//封面
     var coverWith: String? = "",
     var coverHeight: String? = "",
 )
