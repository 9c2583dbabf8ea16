package com.ralsanex.platform.buildinginfo.detail

import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.buildinginfo.beans.HotHouseBean
import com.ralsanex.platform.buildinginfo.beans.SunlightHouseData
import com.ralsanex.platform.recommend.ui.bean.DetailShareBean
import com.ralsanex.platform.ui.home.model.SubscribeData
import io.reactivex.disposables.CompositeDisposable

/**
 * Groups the view contract and presenter base for the building detail page, so both sides change
 * together.
 */
class HouseInfoReactor {
    /**
     * The page implements this contract; each show method takes the data of one section, and most
     * accept null when a section has no data.
     */
    interface HouseInfoView : BaseView {
        fun showBuildingBasic(basicInfo: BuildingInfoBasic?)

        fun showBuildingMiddle(middleInfo: BuildingInfoMiddle?)

        fun showBuildingSide(sideInfo: BuildingInfoSide?)

        /**
         * 显示日照板块
         * @param houseData 日照板块数据
         */
        fun showSunlight(houseData: SunlightHouseData?)

        /**
         * 显示最热房源
         */
        fun showHotHouses(hotHouseBean: HotHouseBean)

        /**
         * 显示是否开通房源
         */
        fun showSubscribe(subscribeData: SubscribeData?, city: String, hid: String, type: String, type_val: String)

        /**显示分享相关信息**/
        fun showShareInfo(detailShareBean: DetailShareBean.EntryBean)

        /**
         * Receives the subscription type along with the message, so the page can tell which
         * subscription request failed.
         */
        fun showError2(msg: String?, type: String)

        fun showLoading()

        fun hideLoading()

    }

    /**
     * Each load method starts its own request. The shared disposables field holds the
     * subscriptions of all of them.
     */
    abstract class HouseInfoPrecent : BasePresenter<HouseInfoView>() {
        val disposables = CompositeDisposable()

        /**
         * 请求项目详情
         * @param hid 项目id
         * @param city 城市
         */
        abstract fun loadProjectInfo(hid: String, city: String)


        /**
         * 请求楼盘基本信息
         * @param parms 参数
         */
        abstract fun loadBuildingInfo(parms: Map<String, String>)

        /**
         * 请求楼盘中部信息
         * @param parms 参数
         */
        abstract fun loadBuildingInfoMiddle(parms: Map<String, String>)


        /**
         * 请求楼盘侧边信息
         * @param parms 参数
         */
        abstract fun loadBuildingInfoSide(parms: Map<String, String>)

        /**
         * 请求自动判断是否开通经济公司
         * @param hid 房源id
         * @param city 城市
         */
        abstract fun validateHouse(hid: String, city: String)


        /**
         * 请求开播机制  判断是否开通此房子
         * @param page 页面
         * @param city 城市
         * @param hid 房源id
         * @param uid 用户id
         * @param type 类型
         * @param type_val 类型值
         */
        abstract fun loadSubscribeStatus(page: String, city: String, hid: String, uid: String, type: String, type_val: String)

        /**
         * Only one entry is passed to the view, and only when the response carries it; otherwise
         * the view is not called.
         */
        abstract fun loadShareInfo(hid: String, city: String)

        /**
         * If groupId is "0", nothing is sent.
         */
        abstract fun reportPotential(imID: String, uid: String, groupId: String, msgId: String, cityEn: String, hid: String)
    }
}
