/*
 * Applies one threading rule to every request: the work runs on the RxJava IO scheduler, and
 * events arrive on the Android main thread.
 */
package com.ralsanex.platform.question.ui.detail.request

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulers {

    fun <T> applySchedulers(observable: Observable<T>): Observable<T> {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
