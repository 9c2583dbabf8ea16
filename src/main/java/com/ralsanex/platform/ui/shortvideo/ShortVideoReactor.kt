/*
 * Declares the view and presenter contract for the short-video list. ShortVideoView receives
 * either the loaded data or an error message. ShortVideoPresenter requires a getVideoList
 * implementation.
 */
package com.ralsanex.platform.ui.shortvideo

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import io.reactivex.disposables.CompositeDisposable

class ShortVideoReactor {
    interface ShortVideoView: BaseView {
        fun showVideoData(responseBody: ExploreHouseBean?)
        fun onError(message: String?)
    }

    abstract class ShortVideoPresenter: BasePresenter<ShortVideoView>() {
        private val disposables = CompositeDisposable()

        /**
         * Overrides inherit these defaults, so callers may omit exceptIds, which becomes "", and
         * defaultCount, which becomes "10".
         */
        abstract fun getVideoList(
            type: String,
            city: String,
            hid: String,
            page: String,
            id: String,
            uid: String,
            topicId: String,
            exceptIds: String? = "",
            defaultCount: String = "10"
        )
    }
}
