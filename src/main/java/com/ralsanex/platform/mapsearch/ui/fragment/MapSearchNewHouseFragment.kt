/*
 * Shows new-house listings on a map, either as district markers or as house markers, depending on
 * zoom level, filter conditions and the user's location. Each district or house request goes to
 * the presenter, which answers through onListLoaded or onDistLoaded. The inner MapHelper turns map
 * events (marker taps, camera stops, location fixes, first map load) into calls on the fragment's
 * load methods. Filter conditions are read from a MapSearchHouseFragment found by tag. City
 * changes and condition changes made while hidden are stored in flags and handled later in
 * onResume or onVisible. onViewCreated must run first, because later code uses mapHelper without
 * null checks.
 */
package com.ralsanex.platform.mapsearch.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.ralsanex.platform.AppConstants
import com.ralsanex.platform.R
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.citychoose.bean.CityBean
import com.ralsanex.platform.condition.ConditionBuilder
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.event.CityChangeNotifier
import com.ralsanex.platform.mapsearch.bean.MapSearchDistEntity
import com.ralsanex.platform.mapsearch.bean.MapSearchHouseItemEntity
import com.ralsanex.platform.mapsearch.bean.MapSearchListEntity
import com.ralsanex.platform.mapsearch.contract.IMapContract
import com.ralsanex.platform.mapsearch.presenter.MapSearchDistPresenter
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionDescriptor
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.searchhouse.bean.ConditionData
import com.ralsanex.platform.searchhouse.bean.MapAreaBean
import com.ralsanex.platform.util.map.BaseMapHelper
import com.ralsanex.platform.widget.LoadLayout
import com.ralsanex.platform.mapsearch.ui.widget.MapSearchHousePopupWindow
import com.platform.lib.util.StringUtils2
import com.ralsanex.socket.util.StringUtil
import com.ralsanex.platform.lib.util.ViewUtil
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.tbruyelle.rxpermissions3.Permission
import java.util.ArrayList
import java.util.HashMap

/**
 * 地图找房 - 新房
 */
class MapSearchNewHouseFragment : BaseFragment<IMapContract.IMapDistView, IMapContract.MapDistPresenter>(),
    IMapContract.IMapDistView, MapSearchHouseFragment.ConditionChangeListener,
    CityChangeNotifier.CityChangeListener {

    // region state
    private var mapHelper: MapHelper? = null
    /**
     * Holds the houses from the last list reply that passed filterHousesInRange;
     * updateAttentionStatus edits these entries in place and redraws them.
     */
    private var houseList: ArrayList<MapSearchHouseItemEntity> = ArrayList()
    private var tipView: TextView? = null
    /**
     * Set by cityChange; onResume or onVisible clears it and recentres the map through
     * locateAndLoad.
     */
    private var cityChanged = false
    /**
     * Set when conditions change while the fragment is hidden; onVisible then reloads houses with
     * the loading indicator and clears the flag.
     */
    private var pendingRefresh = false
    /**
     * The house marker currently drawn as selected; clearSelectedMarker restores its normal icon
     * before another marker is chosen or the popup closes.
     */
    private var selectedMarker: Marker? = null
    private var infoPopup: MapSearchHousePopupWindow? = null

    private var selectedHouse: MapSearchHouseItemEntity? = null

    /**
     * Makes the global layout listeners added in initData act only once, since those listeners are
     * never removed and fire on every layout pass.
     */
    private var layoutReady = false
    private var disposables: io.reactivex.disposables.CompositeDisposable? = null
    /**
     * Keeps the countFlag of the last loadHouses call; onListLoaded passes it to
     * filterHousesInRange as isOverlapped, so loads started with the flag skip the on-screen
     * bounds check.
     */
    private var loading = false
    /**
     * Camera-stop loads are suppressed until onLocation has received the first location fix.
     */
    private var locationReceived = false
    /**
     * Makes onMapLoaded request district data only on the first map load.
     */
    private var autoRefresh = true

    /**
     * Connects BaseMapHelper callbacks to the fragment; as an inner class it reads and changes the
     * fragment's fields directly.
     */
    private inner class MapHelper(context: Context, mapView: TextureMapView) : BaseMapHelper(context, mapView) {

        override fun onMarkerTap(marker: Marker) {
            if (mapHelper != null) {
                mapHelper!!.setCameraMoved(true)
            }

            // The marker title holds a MarkerType name, and valueOf throws on any title that is
            // not one of those names.
            when (BaseMapHelper.MarkerType.valueOf(marker.title)) {
                BaseMapHelper.MarkerType.HOUSE -> if (marker.`object` != null) onHouseMarkerClick(marker)
                BaseMapHelper.MarkerType.AREA -> if (marker.`object` != null) onAreaMarkerClick(marker)
                BaseMapHelper.MarkerType.SUPPORTING -> {
                    // Supporting POI markers toggle an info window whose body is built in
                    // getInfoContents.
                    if (marker.isInfoWindowShown) marker.hideInfoWindow() else marker.showInfoWindow()
                }
                else -> {
                }
            }
        }

        override fun onLocationSuccess(aMapLocation: AMapLocation) {
            onLocation(aMapLocation)
        }

        /**
         * Returning null here makes the map fall back to getInfoContents for the window body.
         */
        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

        override fun getInfoContents(marker: Marker): View? {
            // Only supporting markers that carry a PoiItem get custom content; every other marker
            // gets null.
            if (marker.`object` == null) return null
            return when (BaseMapHelper.MarkerType.valueOf(marker.title)) {
                BaseMapHelper.MarkerType.SUPPORTING -> {
                    val view = LayoutInflater.from(mContext).inflate(R.layout.layout_map_search_marker, null)
                    val poi = marker.`object` as PoiItem
                    val tv = view.findViewById<TextView>(R.id.tv_search_house_name)
                    tv.text = poi.title
                    view
                }
                else -> null
            }
        }

        override fun onMapClick(latLng: LatLng) {
            super.onMapClick(latLng)
            // A tap on an empty part of the map closes the house popup and unselects its marker.
            dismissInfoPopup()
        }

        override fun onPoiSearched(poiResult: PoiResult, index: Int) {
            // A new POI result removes the extra markers drawn earlier.
            this.clearExtraMarkers()
        }

        override fun onInfoWindowClick(marker: Marker) {
            // empty
        }

        override fun onPoiItemSearched(poiItem: PoiItem, index: Int) {
            // empty
        }

        /**
         * Decides what to load after each camera stop. Moves made by code are ignored, an invalid
         * city location only shows a tip, and nothing loads before the first location fix.
         */
        override fun onCameraSettled(cameraPosition: LatLng) {
            super.onCameraSettled(cameraPosition)

            if (mapHelper!!.isMovingByCode()) return

            if (!hasValidLocation()) {
                showTip(getString(2131820773))
                return
            }

            if (!locationReceived) return

            // Below zoom 12, districts are shown unless the helper reports an auto zoom, and
            // zooming out clears that flag first. Example: last zoom 11, now 10, so the flag is
            // cleared, district data is requested and markers are cleared. At zoom 12 or above,
            // houses around the camera centre are requested.
            if (mapHelper!!.getZoomLevel() < 12f) {
                mapHelper?.let { helper ->
                    if (helper.isMovingByCode()) return@let
                    if (helper.getZoomLevel() < helper.getLastZoom()) {
                        mapHelper!!.setAutoZoomed(false)
                    }

                    if (helper.isAutoZoomed()) {
                        loadHouses(null, false)
                    } else {
                        loadAreaData()
                        resetMapOverlays()
                    }
                }
            } else {
                updateSwitchIcon()
                loadHouses(null, false)
            }
        }

        override fun onMapLoaded() {
            if (autoRefresh) {
                loadAreaData()
                autoRefresh = false
            }
        }

        /**
         * Loads houses for the tapped district with the loading indicator, then logs a click event
         * with the district id, its name and the current city.
         */
        private fun onAreaMarkerClick(marker: Marker) {
            val params = HashMap<String, String>()
            marker.`object`?.let { obj ->
                val entity = obj as MapAreaBean
                val district = entity.district
                params["district"] = district
                loadHouses(params, true)
                val eventMap = mapOf(
                    "id" to entity.district,
                    "name" to entity.district_name,
                    "city" to AppConstants.cityEN
                )
                EventTracker.trackEvent(MapSearchNewHouseFragment::class.java, "app_mf_maparea_Click", eventMap)
            }
        }

        private fun reloadHouses(fragment: MapSearchNewHouseFragment) {
            fragment.loadHouses(null, false)
        }

        /**
         * Zooms to level 17 on the point and reloads houses once the move finishes; the location
         * marker is drawn right away, before that callback runs.
         */
        private fun moveCameraTo(latitude: Double, longitude: Double) {
            mapHelper!!.moveToLatLngZoom(latitude, longitude, 17f) {
                reloadHouses(this@MapSearchNewHouseFragment)
            }
            mapHelper!!.showLocationMarker(latitude, longitude)
        }

        /**
         * Unselects any earlier marker first, so only one house icon is drawn as selected. It then
         * redraws this marker with isSelect true and opens its popup.
         */
        private fun onHouseMarkerClick(marker: Marker) {
            clearSelectedMarker()
            selectedMarker = marker
            marker.`object`?.let { obj ->
                val entity = obj as MapSearchHouseItemEntity
                entity.isSelect = true
                selectedMarker!!.setIcon(mapHelper!!.createHouseIcon(entity, selectedMarker, null))
                showHouseInfo(entity)
                val eventMap = mapOf("houseid" to entity.hid)
                EventTracker.trackEvent(MapSearchNewHouseFragment::class.java, "app_mf_maphouse_Click", eventMap)
            }
        }

        /**
         * The popup content is refreshed on every tap, but the popup is only shown, at the bottom
         * of the root layout, when it is not already visible.
         */
        private fun showHouseInfo(entity: MapSearchHouseItemEntity) {
            infoPopup?.setMapInfo(entity)
            if (infoPopup != null && !infoPopup!!.isShowing) {
                infoPopup?.showAtLocation(
                    this@MapSearchNewHouseFragment.view?.findViewById<View>(R.id.lin_map_search_root),
                    Gravity.BOTTOM,
                    0,
                    0
                )
            }
        }

        /**
         * For a non-local city, the switch icon gets the value R.id.tag under the key R.id.tag, so
         * onSwitchToggle shows a tip instead of relocating, and district data loads. In the local
         * city that keyed tag is cleared and the camera centres on the fix.
         */
        fun onLocation(aMapLocation: AMapLocation) {
            locationReceived = true
            if (!isLocalCity()) {
                requireView().findViewById<ImageView>(R.id.iv_map_search_switch_area_or_house).setTag(R.id.tag, R.id.tag)
                loadAreaData()
            } else {
                requireView().findViewById<ImageView>(R.id.iv_map_search_switch_area_or_house).setTag(R.id.tag, null)
                moveCameraTo(aMapLocation.latitude, aMapLocation.longitude)
            }
        }
    }

    /**
     * The selection is cleared only when the popup is actually showing.
     */
    private fun dismissInfoPopup() {
        infoPopup?.let {
            if (it.isShowing) {
                clearSelectedMarker()
                it.dismiss()
            }
        }
    }

    /**
     * In the local city with the location marker off screen, this starts locating again. In every
     * other case it recentres on the city coordinates at zoom 12, loads districts and clears
     * markers.
     */
    private fun moveToCity() {
        if (isLocalCity() && !isMarkerInMap()) {
            mapHelper!!.startLocating()
            updateSwitchIcon()
        } else {
            loadAreaData()
            mapHelper!!.moveToLatLngZoom(AppConstants.CITY_Y, AppConstants.CITY_X, 12f, null)
            resetMapOverlays()
        }
    }

    /**
     * Reads the keyed tag set in onLocation, which is separate from the plain tag that holds the
     * drawable id.
     */
    private fun onSwitchToggle() {
        val view = requireView().findViewById<ImageView>(R.id.iv_map_search_switch_area_or_house)
        val tag = view.getTag(R.id.tag)
        if (tag != null && tag == R.id.tag) {
            val cityName = AppConstants.LOCATION_CITY_CN
            // With no located city name the tip asks the user to choose a city; otherwise the
            // message names the chosen city and the located city.
            val msg = if (StringUtil.isStringEmpty(cityName)) {
                getString(R.string.map_choose_city)
            } else {
                val city = AppConstants.CITY_CN
                getString(R.string.map_department_count, city, cityName)
            }
            showTip(msg)
        } else {
            mapHelper!!.startLocating()
            updateSwitchIcon()
        }
    }

    /**
     * The search radius is the distance in kilometres between screen point (0, 0) and screen point
     * (0, y + bottom) of the map view. Example: if those points are 3,200 m apart on the ground,
     * "distance" becomes "3.2". coordx is longitude and coordy is latitude.
     */
    private fun buildDistanceParams(lng: String, lat: String): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params["coordx"] = lng
        params["coordy"] = lat
        val textureSize = IntArray(2).also { arr ->
            val mapView = requireView().findViewById<TextureMapView>(R.id.mp_search_houses)
            arr[0] = (mapView.y + mapView.bottom).toInt()
            arr[1] = 0
        }
        val leftTop = requireView().findViewById<TextureMapView>(R.id.mp_search_houses).map.projection
            .fromScreenLocation(Point(0, 0))
        val leftBottom = requireView().findViewById<TextureMapView>(R.id.mp_search_houses).map.projection
            .fromScreenLocation(Point(textureSize[1], textureSize[0]))
        params["distance"] = (AMapUtils.calculateLineDistance(leftTop, leftBottom) / 1000f).toString()
        return params
    }

    /**
     * Parameter source order: an explicit map (such as a district) comes first, then the filter
     * conditions, then the camera centre with a radius. countFlag shows the loading indicator and
     * is stored in loading for onListLoaded.
     */
    private fun loadHouses(house: Map<String, String>?, countFlag: Boolean) {
        loading = countFlag
        if (countFlag) {
            requireView().findViewById<LoadLayout>(R.id.map_search_new_house_load_layout).showLoading()
        }

        val params = HashMap<String, String>()
        if (StringUtil.isMapNotEmpty(house)) {
            params.putAll(house!!)
        } else if (hasConditions()) {
            val conditions = getConditions()
            for ((key, value) in conditions) {
                // Each condition adds its transferValue under its key. The "distance" condition
                // also adds the current coordinates as the search centre.
                params[key] = value!!.transferValue
                if (key == "distance") {
                    params["coordx"] = AppConstants.CURRENT_X
                    params["coordy"] = AppConstants.CURRENT_Y
                }
            }
        } else {
            val lng = requireView().findViewById<TextureMapView>(R.id.mp_search_houses)
                .map.cameraPosition.target.longitude.toString() + ""
            val lat = requireView().findViewById<TextureMapView>(R.id.mp_search_houses)
                .map.cameraPosition.target.latitude.toString() + ""
            params.putAll(buildDistanceParams(lng, lat))
        }

        // These keys are written last, so they override any key of the same name from house or the
        // conditions. Every request asks for page 0 with 15 items.
        params["city"] = AppConstants.cityEN
        params["page"] = "0"
        val curMapZoom = mapHelper!!.getZoomLevel()
        params["count"] = "15"
        params["v"] = LejuApplication.APP_VERSION
        mvpPresenter.loadList(params)
    }

    private fun loadAreaData() {
        mvpPresenter.loadDist()
    }

    /**
     * Keeps houses that have both coordinates and lie within 250 km of the city coordinates. When
     * isOverlapped is false, it also drops houses whose screen point falls outside the map view
     * enlarged by the helper's house padding. Coordinates that fail to parse become 0.0 and are
     * measured like any other point.
     */
    private fun filterHousesInRange(houses: List<MapSearchHouseItemEntity>, isOverlapped: Boolean): MutableList<MapSearchHouseItemEntity> {
        val result = ArrayList<MapSearchHouseItemEntity>()
        if (StringUtil.isCollectionsEmpty(houses)) return result

        for (house in houses) {
            if (TextUtils.isEmpty(house.coordx) || TextUtils.isEmpty(house.coordy)) continue

            val houseLatLng = LatLng(
                StringUtils2.parseDoubleOr(house.coordy, 0.0),
                StringUtils2.parseDoubleOr(house.coordx, 0.0)
            )
            val distance = AMapUtils.calculateLineDistance(
                LatLng(AppConstants.CITY_Y, AppConstants.CITY_X),
                houseLatLng
            )
            if (distance > 250000f) continue
            if (!isOverlapped) {
                val point = requireView().findViewById<TextureMapView>(R.id.mp_search_houses)
                    .map.projection.toScreenLocation(houseLatLng)
                val padding = mapHelper!!.getHousePadding()
                // Example: with padding 50 and width 1080, a point at x = -60 is dropped and a
                // point at x = 1100 is kept.
                if (point.x < -padding || point.x > requireView().findViewById<TextureMapView>(R.id.mp_search_houses).width + padding ||
                    point.y < -padding || point.y > requireView().findViewById<TextureMapView>(R.id.mp_search_houses).height + padding
                ) continue
            }
            result.add(house)
        }
        return result
    }

    /**
     * Clears both house and extra markers, then shows the city icon, which also stores that
     * drawable as the icon's plain tag.
     */
    private fun resetMapOverlays() {
        if (mapHelper != null) {
            mapHelper!!.clearMarkers()
            mapHelper!!.clearExtraMarkers()
        }
        setSwitchIcon(R.drawable.map_switch_citys)
    }

    /**
     * Negative city coordinates count as "no valid location"; zero still counts as valid.
     */
    private fun hasValidLocation(): Boolean {
        return AppConstants.CITY_X >= 0.0 && AppConstants.CITY_Y >= 0.0
    }

    /**
     * The user is in the local city only when both names are non-empty and equal.
     */
    private fun isLocalCity(): Boolean {
        return StringUtil.isStringNotEmpty(AppConstants.CITY_CN) &&
            StringUtil.isStringNotEmpty(AppConstants.LOCATION_CITY_CN) &&
            AppConstants.CITY_CN == AppConstants.LOCATION_CITY_CN
    }

    // 定位点是否在地图可见范围内
    private fun isMarkerInMap(): Boolean {
        // With no location marker this returns false, which makes the marker count as off screen.
        if (mapHelper!!.getLocationMarker() == null) return false
        val projection = requireView().findViewById<TextureMapView>(R.id.mp_search_houses).map.projection
        val point = projection.toScreenLocation(mapHelper!!.getLocationMarker()!!.options.position)
        // The bounds check includes the edges and uses no padding, unlike filterHousesInRange.
        return point.x >= 0 &&
            point.x <= requireView().findViewById<TextureMapView>(R.id.mp_search_houses).width &&
            point.y >= 0 &&
            point.y <= requireView().findViewById<TextureMapView>(R.id.mp_search_houses).height
    }

    private fun hasConditions(): Boolean {
        return StringUtil.isMapNotEmpty(getConditions())
    }

    /**
     * The plain tag mirrors the drawable id, so onSwitchClicked can tell which icon is showing.
     */
    private fun setSwitchIcon(drawableRes: Int) {
        requireView().findViewById<ImageView>(R.id.iv_map_search_switch_area_or_house).setImageResource(drawableRes)
        requireView().findViewById<ImageView>(R.id.iv_map_search_switch_area_or_house).tag = drawableRes
    }

    /**
     * Example: local city with the location marker off screen gives map_switch_citys. Any other
     * case gives map_switch_navi, so the next tap goes to moveToCity.
     */
    private fun updateSwitchIcon() {
        val setNav = isLocalCity() && !isMarkerInMap()
        setSwitchIcon(if (setNav) R.drawable.map_switch_citys else R.drawable.map_switch_navi)
    }

    /**
     * Centres on the city at zoom 12, and once the move ends either loads houses or asks for
     * location permission.
     */
    private fun locateAndLoad() {
        mapHelper!!.moveToLatLngZoom(AppConstants.CITY_Y, AppConstants.CITY_X, 12f) { checkLocationPermission(this@MapSearchNewHouseFragment) }
    }

    /**
     * With conditions set, houses load with the indicator. Otherwise location permission is
     * requested, but only while the activity exists and is not finishing, and locating starts only
     * if permission is granted. Unless that early return is taken, the load layout is hidden at
     * the end of both branches.
     */
    private fun checkLocationPermission(fragment: MapSearchNewHouseFragment) {
        if (fragment.hasConditions()) {
            fragment.loadHouses(null, true)
        } else {
            if (fragment.activity == null || fragment.requireActivity().isFinishing) return
            PermissionHelper.request(fragment, PermissionDescriptor.LocationPermission(),
                object : PermissionCallback {
                    override fun granted(permission: Permission) {
                        fragment.mapHelper!!.startLocating()
                    }
                })
        }
        fragment.view?.findViewById<LoadLayout>(R.id.map_search_new_house_load_layout)!!.hide()
    }

    private fun clearTip(tvTip: TextView) {
        tvTip.text = ""
        tvTip.visibility = View.GONE
    }

    override fun init() {
        // Registered here and removed again in onDestroy.
        CityChangeNotifier.getInstance().addListener(this)
    }

    override fun getRootLayoutId(): Int {
        return R.layout.include_map_search_new_house
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map SDK's privacy flags are set before the map view's onCreate is forwarded.
        AMapLocationClient.updatePrivacyAgree(context, true)
        AMapLocationClient.updatePrivacyShow(context, true, true)
        (requireView().findViewById(R.id.mp_search_houses) as TextureMapView).onCreate(savedInstanceState)
        initView()
        bindSwitchClick()
        initData()
    }

    /**
     * The map view is resumed only when the fragment is visible and its view still exists.
     */
    fun resumeMapView() {
        if (this.isVisible && view?.findViewById<TextureMapView>(R.id.mp_search_houses) != null) {
            requireView().findViewById<TextureMapView>(R.id.mp_search_houses).onResume()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1000 && selectedHouse == null) {
        }
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<TextureMapView>(R.id.mp_search_houses).onPause()
    }

    override fun onResume() {
        super.onResume()
        resumeMapView()
        // The recentre after a city change waits until the fragment is resumed.
        if (cityChanged) {
            cityChanged = false
            locateAndLoad()
        }
    }

    /**
     * A pending condition refresh wins over a city change. If both flags are set, cityChanged
     * stays set until the next onResume or onVisible.
     */
    override fun onVisible() {
        requireView().findViewById<TextureMapView>(R.id.mp_search_houses).onResume()
        if (pendingRefresh) {
            loadHouses(null, true)
            pendingRefresh = false
        } else if (cityChanged) {
            cityChanged = false
            locateAndLoad()
        }
    }

    /**
     * Uses rootView, so the map is cleared and destroyed even after the fragment's view has been
     * released.
     */
    override fun onDestroy() {
        super.onDestroy()
        CityChangeNotifier.getInstance().removeListener(this)
        // The view is gone by now; BaseFragment keeps the inflated rootView for the fragment's life.
        rootView?.findViewById<TextureMapView>(R.id.mp_search_houses)?.let { mapView ->
            mapView.map.clear()
            mapView.onDestroy()
        }
        // Location updates stop after the map view is destroyed.
        mapHelper?.stopLocating()
    }

    /**
     * While hidden, this only records pendingRefresh. Otherwise it clears markers, then loads
     * district data when every condition value is "all", or houses with the indicator when any
     * value differs.
     */
    override fun onConditionChanged(value: ConditionData?) {
        if (isHidden) {
            pendingRefresh = true
            return
        }

        if (!hasValidLocation()) {
            val msg = getString(2131820773)
            showTip(msg)
            return
        }

        mapHelper!!.setCameraMoved(true)
        pendingRefresh = false
        mapHelper!!.clearMarkers()

        val statuses = getConditions()
        // Example: {district: "all", price: "all"} stays true and loads districts; {district:
        // "all", price: "3"} turns false and loads houses. An empty condition map also stays true.
        var isAllDistrict = true
        for ((_, value) in statuses) {
            if (isAllDistrict && value!!.transferValue == "all") {
                isAllDistrict = true
            } else {
                isAllDistrict = false
            }
        }

        if (isAllDistrict) {
            loadAreaData()
        } else {
            loadHouses(null, true)
        }
    }

    /**
     * Only records the change; the recentring happens in onResume or onVisible.
     */
    override fun cityChange(city: CityBean.City) {
        cityChanged = true
        mapHelper?.setCameraMoved(true)
    }

    override fun initPresenter(): IMapContract.MapDistPresenter {
        return MapSearchDistPresenter()
    }

    /**
     * Reads conditions from the MapSearchHouseFragment registered under its canonical class name.
     * It returns an empty map when the activity or that fragment is missing.
     */
    private fun getConditions(): Map<String, ConditionData> {
        val currentActivity = activity ?: return HashMap()
        val fm = currentActivity.supportFragmentManager ?: return HashMap()
        val fragmentByTag = fm.findFragmentByTag(MapSearchHouseFragment::class.java.canonicalName)
        if (fragmentByTag is MapSearchHouseFragment) {
            return (fragmentByTag).getConditionValues()
        }
        return HashMap()
    }

    /**
     * Clears the old markers before drawing the district list.
     */
    private fun onAreaDataLoaded(fragment: MapSearchNewHouseFragment, list: List<MapAreaBean>) {
        fragment.resetMapOverlays()
        fragment.mapHelper!!.showItems(list, true, true)
    }

    /**
     * Sets the status on every house with a matching hid, so duplicates are all updated, then
     * redraws the whole list. An empty hid or an empty list does nothing.
     */
    private fun updateAttentionStatus(hid: String?, status: String?) {
        if (TextUtils.isEmpty(hid)) return

        if (houseList.size > 0) {
            val count = houseList.size
            for (i in 0 until count) {
                if (houseList[i].hid == hid) {
                    houseList[i].attention_status = status
                }
            }
            mapHelper!!.showItems(houseList, false, false)
        }
    }

    override fun showError(message: String?) {
        ErrorDisplay.showError(this, message)
    }

    /**
     * Returns early when ViewUtil.isInvalid reports this fragment. Otherwise it filters the reply,
     * copies it into houseList, refreshes the icon and draws the markers with a count tip.
     */
    override fun onListLoaded(data: MapSearchListEntity) {
        if (ViewUtil.isInvalid(this)) return

        requireView().findViewById<LoadLayout>(R.id.map_search_new_house_load_layout).hide()
        val houses = filterHousesInRange(data.data, loading)
        houseList.clear()
        houseList.addAll(houses)
        updateSwitchIcon()
        if (StringUtil.isCollectionsNotEmpty(houses)) {
            mapHelper!!.showItems(houses, loading, false)
            // Example: 8 houses kept gives "8" as the format argument. The clear that follows does
            // not touch houseList, because addAll copied the items into that separate list.
            val msg = mContext!!.getString(R.string.map_area_style_desc, "" + houses.size)
            showTip(msg)
            houses.clear()
        } else {
            showTip(mContext!!.getString(R.string.new_house_map_no_result))
        }
    }

    /**
     * A non-empty district list is drawn after 300 ms, and skipped if the view is gone by then. An
     * empty list zooms to 17 on the city coordinates, then loads houses with the indicator.
     */
    override fun onDistLoaded(data: MapSearchDistEntity) {
        if (ViewUtil.isInvalid(this)) return

        requireView().findViewById<LoadLayout>(R.id.map_search_new_house_load_layout).hide()
        val districtList = ConditionBuilder.filterNearbyAreas(data.data)
        if (StringUtil.isCollectionsNotEmpty(districtList)) {
            ViewUtil.postDelayed(Runnable {
                if (view == null) return@Runnable
                onAreaDataLoaded(this@MapSearchNewHouseFragment, districtList)
            }, 300)
        } else {
            mapHelper!!.moveToLatLngZoom(AppConstants.CITY_Y, AppConstants.CITY_X, 17f) { loadHouses(null, true) }
        }
    }

    override fun onLoadError() {
    }

    private fun initView() {
        val switchIcon = view?.findViewById<ImageView>(R.id.iv_map_search_switch_area_or_house)
        if (switchIcon != null) {
            // This initial plain tag sends the first tap to moveToCity, until setSwitchIcon
            // changes the tag.
            switchIcon.tag = R.drawable.map_switch_navi
        }
        tipView = view?.findViewById(R.id.tv_map_tip)
        infoPopup = MapSearchHousePopupWindow(mContext)
        // Popup callbacks feed attention changes back into houseList and route closing through
        // dismissInfoPopup, so the selected marker is reset too.
        infoPopup?.setListener(object : MapSearchHousePopupWindow.MapSearchPopListener {
            override fun onAttentionChanged(hid: String, status: String) {
                updateAttentionStatus(hid, status)
            }

            override fun onClose() {
                dismissInfoPopup()
            }
        })
    }

    /**
     * Creates mapHelper before any map callback can use it. With a valid location it shows the
     * loading indicator and runs locateAndLoad on the first layout pass. Without one, that first
     * pass shows the default area instead.
     */
    private fun initData() {
        disposables = io.reactivex.disposables.CompositeDisposable()
        mapHelper = MapHelper(mContext, requireView().findViewById(R.id.mp_search_houses))

        if (!isLocalCity() && mapHelper != null) {
            mapHelper!!.setCameraMoved(true)
        }

        if (hasValidLocation()) {
            requireView().findViewById<LoadLayout>(R.id.map_search_new_house_load_layout).showLoading()
            val mapView = requireView().findViewById<TextureMapView>(R.id.mp_search_houses)
            mapView.viewTreeObserver.addOnGlobalLayoutListener { initMapOnLayout(this) }
        } else {
            val mapView2 = requireView().findViewById<TextureMapView>(R.id.mp_search_houses)
            mapView2.viewTreeObserver.addOnGlobalLayoutListener { setupOutOfRangeView(this) }
        }
    }

    private fun initMapOnLayout(fragment: MapSearchNewHouseFragment) {
        if (!fragment.layoutReady) {
            fragment.locateAndLoad()
            fragment.layoutReady = true
        }
    }

    /**
     * Moves to the default coordinates, shows a tip and hides the switch icon, once per fragment
     * through layoutReady.
     */
    private fun setupOutOfRangeView(fragment: MapSearchNewHouseFragment) {
        if (!fragment.layoutReady) {
            fragment.mapHelper!!.moveToLatLngZoom(AppConstants.DEFAULT_Y, AppConstants.DEFAULT_X, 12f, null)
            fragment.showTip(fragment.getString(2131820773))
            fragment.requireView().findViewById<ImageView>(R.id.iv_map_search_switch_area_or_house).visibility = View.GONE
            fragment.layoutReady = true
        }
    }

    private fun bindSwitchClick() {
        requireView().findViewById<ImageView>(R.id.iv_map_search_switch_area_or_house).setOnClickListener { v -> onSwitchClicked(this, v) }
    }

    /**
     * Only a visible marker that carries an entity gets its icon restored, but selectedMarker is
     * cleared in every case.
     */
    private fun clearSelectedMarker() {
        if (selectedMarker != null && selectedMarker!!.isVisible && selectedMarker!!.`object` != null) {
            val entity = selectedMarker!!.`object` as MapSearchHouseItemEntity
            entity.isSelect = false
            selectedMarker!!.setIcon(mapHelper!!.createHouseIcon(entity, selectedMarker, null))
        }
        selectedMarker = null
    }

    /**
     * Each call shows the text and schedules clearTip on the same view after 3000 ms; does nothing
     * if tipView is null.
     */
    private fun showTip(text: String?) {
        tipView?.let { tip ->
            tip.visibility = View.VISIBLE
            tip.text = text
            ViewUtil.postDelayed(Runnable { clearTip(tip) }, 3000)
        }
    }

    // endregion

    companion object {
        /**
         * Logs the click and sets the helper's camera-moved flag. It then picks moveToCity when
         * the icon's plain tag is map_switch_navi, and onSwitchToggle for any other tag.
         */
        private fun onSwitchClicked(fragment: MapSearchNewHouseFragment, view: View) {
            AnalyticsAgent.trackViewClick(view)

            if (fragment.mapHelper != null) {
                fragment.mapHelper!!.setCameraMoved(true)
            }

            val current = fragment.requireView().findViewById<ImageView>(R.id.iv_map_search_switch_area_or_house)
            if (current.tag == R.drawable.map_switch_navi) {
                fragment.moveToCity()
            } else {
                fragment.onSwitchToggle()
            }
        }
    }
}
