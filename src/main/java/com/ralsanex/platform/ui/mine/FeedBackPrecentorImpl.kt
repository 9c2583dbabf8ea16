/*
 * Sends feedback through the encrypted ApiService and turns every outcome into one
 * showSubmitResult call on the attached view. The subscription joins the base presenter's
 * CompositeDisposable. A view that is no longer attached (a null mvpView) is skipped.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.mine.FeedBackReactor.FeedBackPrecentor
import com.ralsanex.platform.ui.mine.model.ResultModel
import com.ralsanex.platform.ui.mine.userapi.ApiService

class FeedBackPrecentorImpl : FeedBackPrecentor() {

    companion object {
        private fun onFeedbackSuccess(impl: FeedBackPrecentorImpl, resultModel: ResultModel?){
            // A null model, or one with no data, is reported with the model's own code and
            // message, so the submit button is re-enabled.
            if (null == resultModel || null == resultModel.data) {
                impl.mvpView?.showSubmitResult(resultModel?.error_code, resultModel?.msg)
                return
            }
            val resultBean = resultModel.data ?: return
            // On success the message comes from the data bean's msg, not the model's, and is
            // paired with the model's error_code.
            var view = impl.mvpView
            if(view != null) {
                view.showSubmitResult(resultModel.error_code, resultBean.msg)
            }
        }

        /**
         * A null code never equals "0", so after an error the screen stays open and shows the
         * exception message.
         */
        private fun onFeedbackError(impl: FeedBackPrecentorImpl, e: Throwable){
            var view = impl.mvpView
            if (view != null) {
                view.showSubmitResult(null, e.message)
            }

        }
    }

    override fun submitFeedback(mobile: String, content: String) {
        compositeDisposable.add(
            NetworkManager.getInstance().createEncryptedService<ApiService>(
                ApiService::class.java
            )
                .submitSuggestion(mobile, content)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
           .subscribe(
               { resultModel ->
                   onFeedbackSuccess(this, resultModel)
                },
               { e ->
                    onFeedbackError(this, e)
                }
            )
        )
    }
}
