/*
 * Pairs a live view, which accepts LiveInfo or an error message, with a presenter that fetches by
 * a nullable id.
 */
package com.ralsanex.platform.ui.live.model

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView

import io.reactivex.disposables.CompositeDisposable

interface TRTCLiveReactor {

    interface TRTCLiveView: BaseView {
        fun inflateLiveViews(liveInfo: LiveInfo?)

        fun onError(message: String?)
    }

    abstract class TRTCLivePresenter: BasePresenter<TRTCLiveView>() {
        /**
         * Reassignable; collects Rx subscriptions for joint disposal.
         */
        var compositeDisposable = CompositeDisposable()
        abstract fun fetchLive(liveId: String?)
    }
}
