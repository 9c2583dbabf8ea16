/*
 * Wraps the ExploreHouseService endpoints in one-call helpers. Each helper builds a string map of
 * request parameters and gets the service from NetworkManager's encrypted-service factory. It
 * passes the resulting observable through RxSchedulers.applySchedulers and subscribes the caller's
 * observer. Nothing is returned, so responses and errors reach only the observer that was handed
 * in. One request also reads the logged-in user from LoginManager at call time, so its values
 * belong to whoever is signed in when the call is made.
 */
package com.ralsanex.platform.api

import android.text.TextUtils
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.explorehouse.bean.ExploreGuanZhuEntity
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import com.ralsanex.platform.explorehouse.bean.ExploreHouseTopicBean
import com.ralsanex.platform.explorehouse.bean.ExploreLiabilityEntity
import com.ralsanex.platform.explorehouse.contract.ExploreHouseService
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.question.ui.detail.request.RxSchedulers
import io.reactivex.Observer

object ExploreHouseApi {

    /**
     * All four values are sent unconditionally, so empty strings go out as empty parameters
     * instead of being dropped.
     */
    fun requestHouseFollow(
        mid: String,
        operate: String,
        city: String,
        hid: String,
        observer: Observer<BaseResponse<ExploreGuanZhuEntity>?>
    ) {
        val params = HashMap<String, String>().apply {
            put("mid", mid)
            put("operate", operate)
            put("city", city)
            put("hid", hid)
        }
        RxSchedulers.applySchedulers(
            getEncryptedService()
                .getFollowedHouses(params)
        ).subscribe(observer)
    }

    fun requestUserFollow(
        uid: String,
        focus_uid: String,
        operate: String,
        observer: Observer<BaseResponse<ExploreGuanZhuEntity>?>
    ) {
        val params = HashMap<String, String>().apply {
            put("uid", uid)
            put("focus_uid", focus_uid)
            put("operate", operate)
        }
        RxSchedulers.applySchedulers(
            getEncryptedService()
                .getFollowedUsers(params)
        ).subscribe(observer)
    }

    /**
     * Only id comes from the caller. uid, header and nickname are filled from LoginManager when
     * the map is built, and the map is sent through the service's praise call.
     */
    fun requestHouseDetail(
        id: String,
        observer: Observer<BaseResponse<ExploreHouseBean>?>
    ) {
        val params = HashMap<String, String>().apply {
            put("id", id)
            put("uid", getCurrentUserId())
            put("header", getCurrentUserHeader())
            put("nickname", getCurrentUserName())
        }
        RxSchedulers.applySchedulers(
            getEncryptedService()
                .praise(params)
        ).subscribe(observer)
    }

    /**
     * Because observer comes after parameters that have defaults, a caller that skips any of those
     * must pass observer by name.
     */
    fun requestHouseList(
        city: String,
        page: String,
        uid: String,
        pcount: String,
        hid: String? = null,
        topic: String? = null,
        zid: String? = null,
        id: String? = null,
        type: String? = null,
        topId: String? = "",
        // not sent with the request
        extra: String? = null,
        column: String? = null,
        observer: Observer<BaseResponse<ExploreHouseBean>?>,
        sort: String? = null,
        excludeid: String? = null,
        subtype: String? = null
    ) {
        // The four required values are always sent. Each optional value is added only when
        // TextUtils.isEmpty reports it as non-null and non-empty. For example, column = null and
        // sort = "1" produce only city, page, uid, pcount and sort.
        val params = HashMap<String, String>().apply {
            put("city", city)
            put("page", page)
            put("uid", uid)
            put("pcount", pcount)
            if (!TextUtils.isEmpty(column)) put("column", column!!)
            if (!TextUtils.isEmpty(hid)) put("hid", hid!!)
            if (!TextUtils.isEmpty(topic)) put("topic", topic!!)
            if (!TextUtils.isEmpty(zid)) put("zid", zid!!)
            if (!TextUtils.isEmpty(id)) put("id", id!!)
            if (!TextUtils.isEmpty(type)) put("type", type!!)
            if (!TextUtils.isEmpty(sort)) put("sort", sort!!)
            if (!TextUtils.isEmpty(excludeid)) put("excludeid", excludeid!!)
            if (!TextUtils.isEmpty(subtype)) put("subtype", subtype!!)
            // topId is sent under the key top_id, while every other optional value uses its
            // parameter name as the key.
            if (!TextUtils.isEmpty(topId)) put("top_id", topId ?: "")
        }
        RxSchedulers.applySchedulers(
            getEncryptedService()
                .getDynamicList(params)
        ).subscribe(observer)
    }

    fun requestTopicList(
        city: String,
        observer: BaseObserver<BaseResponse<ExploreHouseTopicBean>>
    ) {
        val params = HashMap<String, String>().apply {
            put("city", city)
        }

        RxSchedulers.applySchedulers(
            getEncryptedService()
                .getTopicList(params)
        ).subscribe(observer)
    }

    fun requestLiabilityList(
        observer: BaseObserver<BaseResponse<ExploreLiabilityEntity>>
    ) {
        // The agreement request carries no parameters, but an empty map is still passed.
        val params = HashMap<String, String>()

        RxSchedulers.applySchedulers(
            getEncryptedService()
                .getAgreement(params)
        ).subscribe(observer)
    }

    /**
     * Every request gets its service through this call, not from a stored field.
     */
    private fun getEncryptedService() = NetworkManager.getInstance()
        .createEncryptedService(ExploreHouseService::class.java)

    private fun getCurrentUserId(): String = LoginManager.getInstance().uid

    private fun getCurrentUserHeader(): String = LoginManager.getInstance().user.headurl

    private fun getCurrentUserName(): String = LoginManager.getInstance().user.username
}
