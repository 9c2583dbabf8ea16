/*
 * Declares the view callbacks and abstract presenter for changing username, avatar URL and
 * birthday, and for uploading an avatar image.
 */
package com.ralsanex.platform.ui.mine.model

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView

import io.reactivex.disposables.CompositeDisposable

interface ModifyInfoReactor {
    interface ModifyInfoView : BaseView {
        fun modifySucc(code: String?, msg: String?)
        /**
         * The empty default body lets views skip avatar upload results.
         */
        fun uploadAvatar(code: String?, imgUrl: String?) {}
    }

    abstract class ModifyInfoPrecentor : BasePresenter<ModifyInfoView>() {

        var compositeDisposable: CompositeDisposable = CompositeDisposable()
        /**
         * Null defaults let callers pass only the fields they want sent.
         */
        abstract fun modifyInfo(username: String? = null, headurl: String? = null, birthday: String? = null)

        abstract fun uploadAvatar(filePath: String, ext: String = "jpeg", quality: String = "1")
    }
}
