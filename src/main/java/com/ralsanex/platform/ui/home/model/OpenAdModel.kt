/*
 * Fetches the opening ad for the current city through an encrypted HomeApi service and shows it in
 * a TicketDialog when one is returned. It reports completion through one stored listener. The
 * listener and a type id live in singleton state. getHomeAd resets the type id to 0, so a type id
 * set before it is overwritten. Every outcome ends in exactly one onHomeAdFinish call: the ad
 * dialog closing, no ad, a missing payload, or an error. If no listener is set, that call does
 * nothing.
 */
package com.ralsanex.platform.ui.home.model

import android.content.Context
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.question.ui.detail.request.RxSchedulers
import com.ralsanex.platform.ui.home.api.HomeApi
import com.ralsanex.platform.ui.home.widget.TicketDialog

object OpenAdModel {


    interface IOpenAdCallback {
        fun onHomeAdFinish(typeId: Int);
    }

    private var mListener: IOpenAdCallback? = null
    private var mTypeId = 0



    /**
     * Creates the encrypted service on every call and subscribes the given observer through
     * RxSchedulers.applySchedulers. The default city code is read when the call is made.
     */
    private fun getHomeOpenAd(cityCode : String = LocationConfig.currentCityCode,callback: BaseObserver<BaseResponse<OpenAdBean>>) {
        val encryptedService = NetworkManager.getInstance().createEncryptedService(HomeApi::class.java)
        RxSchedulers.applySchedulers(encryptedService.getOpenAd(cityCode)).subscribe(callback)
    }


    fun getHomeAd(context: Context) {
        mTypeId = 0

        val cityCode = LocationConfig.currentCityCode
        getHomeOpenAd(cityCode,object : BaseObserver<BaseResponse<OpenAdBean>>() {
            override fun success(t: BaseResponse<OpenAdBean>?) {
                // A null response, null data or null nested data sends control straight to the
                // listener, with no dialog.
                if (t != null && t.data != null && t.data.data != null) {
                    val openAdBean = t.data.data
                    // When the payload exists but open_ad is null, no dialog shows and the
                    // listener is called at once.
                    if (openAdBean.open_ad != null) {
                       // The city is read again at display time, so it can differ from the one
                       // requested if it changed while the request was in flight.
                       val cityCode = LocationConfig.currentCityCode
                        TicketDialog.TicketDialogBuilder(context)
                            .setImageUrl(openAdBean.open_ad!!.open_img)
                            .setThemeId(openAdBean.open_ad!!.cloud_id)
                            .setCity(cityCode)
                            .setCloseListener(object : TicketDialog.TicketDialogBuilder.OnDialogClosedListener {
                                // Finish is reported only after the dialog closes, not when it is
                                // shown.
                                override fun onDialogClosed() {
                                    mListener?.onHomeAdFinish(mTypeId)
                                }
                            })
                            .build()
                            .show()
                    } else {
                        mListener?.onHomeAdFinish(mTypeId)
                    }
                } else {
                    mListener?.onHomeAdFinish(mTypeId)
                }
            }

            // A failed request still reports finish with the stored type id, so the caller
            // continues just as it does when there is no ad.
            override fun error(e: Throwable?) {
                mListener?.onHomeAdFinish(mTypeId)
            }

        })
    }

    /**
     * Replaces any earlier listener; typeId defaults to 0 when omitted.
     */
    fun setOpenAdFinishListener(listener: IOpenAdCallback,typeId : Int = 0) {
        mListener = listener
        mTypeId = typeId
    }


}
