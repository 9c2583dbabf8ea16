/*
 * Shows a dialog offering up to two recommended live streams once a stream ends, tied to the
 * Activity that hosts it. Tapping a recommendation opens it through openLink and then closes both
 * the dialog and the Activity. The finish button also closes both. The close button only hides the
 * dialog. Both buttons report the click to AnalyticsAgent first.
 */
package com.ralsanex.platform.live.ui.widget

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.live.ui.adapter.FinishLiveContentAdapter
import com.ralsanex.platform.openLink
import com.ralsanex.platform.ui.live.model.HotLive
import kotlinx.android.synthetic.main.layout_public_finish_live_dialog.*

class FinishLiveDialog(context: Context, private var liveList: List<HotLive>) : AppCompatDialog(context) {
    // The cast throws at construction if the context is not an Activity, for example an
    // application context.
    val activity = context as Activity

    init {
        setContentView(R.layout.layout_public_finish_live_dialog)
        setCanceledOnTouchOutside(true)

    }

    private fun dismissAndFinish() {
        dismiss()
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rv_live_recommend.layoutManager = LinearLayoutManager(context)

        // Keeps only the first two entries, so five streams become indices 0 and 1; the adapter
        // and the click handler share this trimmed list.
        if (liveList.size > 2) {
            liveList = liveList.subList(0, 2)
        }

        val adapter = FinishLiveContentAdapter(R.layout.layout_public_hot_live_item, liveList)
        rv_live_recommend.adapter = adapter

        // Position indexes the same liveList handed to the adapter, so it maps directly to the
        // clicked stream.
        adapter.setOnItemClickListener { adapter, view, position ->
            val live = liveList[position]
            openLink(activity, live.liveid, live.room_id, live.video_status, live.vertical, live.url, live.is_pay)
            // Navigation starts before the host Activity is finished.
            dismissAndFinish()
        }

        tv_finish_live.setOnClickListener {
            AnalyticsAgent.trackStatisticsClick(it)
            dismissAndFinish()
        }
        live_recommend_close.setOnClickListener {
            AnalyticsAgent.trackStatisticsClick(it)
            // Unlike the finish button, this leaves the host Activity running.
            dismiss()
        }
    }
}
