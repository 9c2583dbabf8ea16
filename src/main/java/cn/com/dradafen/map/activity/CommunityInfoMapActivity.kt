/*
 * Shows one community on a Baidu map: its boundary outline, a marker per building and up to 20
 * nearby points of interest, switched from a two-tab drop-down menu. The map-loaded callback runs
 * buildMenu, which draws the outline and buildings and wires the menu. Picking a building
 * re-selects its marker, and picking a facility type clears the map and starts a 2 km nearby
 * search. Marker bitmaps are rendered off the UI thread and arrive later through listeners, so
 * markerList, curMarker and searchGeneration are filled or checked inside those callbacks. clear()
 * empties all of this shared state before each new search.
 */
package cn.com.dradafen.map.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.dradafen.R
import cn.com.dradafen.base.TitleActivity
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBar
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase
import cn.com.dradafen.base.views.dropDownMenu.OnMenusChangedListener
import cn.com.dradafen.base.views.dropDownMenu.SelectResult
import cn.com.dradafen.base.views.dropDownMenu.menus.SimpleMenuItem
import cn.com.dradafen.base.views.dropDownMenu.menus.SingleSelectMenu
import cn.com.dradafen.bean.CommunityBean
import cn.com.dradafen.community.activity.NewCommunityAllHxActivity
import cn.com.dradafen.community.bean.PoiInfoBean
import cn.com.dradafen.utils.BitmapWorkerTask

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.utils.DistanceUtil

import com.ralsanex.analytics.sdk.AnalyticsAgent

class CommunityInfoMapActivity : TitleActivity() {
    /**
     * Markers keyed by "building"+id or "poi"+name, so a building menu code can look up its marker
     * directly. Two POIs with the same name share one key, and only the last one added stays here.
     */
    private val markerList = HashMap<String, Marker>()
    /**
     * Collects results across the chained subway and bus searches until both have returned. It is
     * capped at 20 entries.
     */
    private var allPoiList = mutableListOf<PoiInfo>()
    private lateinit var mPoiSearch: PoiSearch
    private lateinit var baiduMap: BaiduMap
    /**
     * Set in buildMenu, which runs only after the map loads. Nearby searches and
     * addCommunityOverlay read it, so they must not run before that point.
     */
    private lateinit var communityLatLng: LatLng
    private lateinit var community: CommunityBean
    /**
     * Keyword of the search in flight. The result listener reads it to tell the first, subway half
     * of the transit search ("地铁") from the bus half that follows it.
     */
    private lateinit var currentCode: String
    /**
     * Marker currently drawn with the selected (red) background. clear() resets it to null.
     */
    private var curMarker: Marker? = null
    /**
     * -1 before any menu pick, 0 after a building pick, 1 after a facility pick. A value of 1
     * means the map was cleared, so the buildings must be redrawn.
     */
    private var selectedMenuIndex = -1
    /**
     * Incremented by clear(). Each POI marker callback captures the value when it is created and
     * drops its bitmap if the value has changed since.
     */
    private var searchGeneration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addView(R.layout.esf_activity_community_info_map)
        setTitle("楼栋分布及周边")
        initView()
        initMap()
        initPoi()
    }

    override fun onResume() {
        super.onResume()
        // The MapView's lifecycle has to be forwarded from the activity's callbacks.
        findViewById<MapView>(R.id.community_map).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.community_map).onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // mPoiSearch is always initialized here, because onCreate calls initPoi before the
        // activity can be destroyed.
        mPoiSearch.destroy()
        findViewById<MapView>(R.id.community_map).onDestroy()
    }

    private fun initView() {
        // Throws if the "community" extra is missing or of another type, so every caller must
        // supply a CommunityBean.
        community = intent.getSerializableExtra("community") as CommunityBean
        setTitleRight("导航", View.OnClickListener { view ->
            AnalyticsAgent.onViewClick(view)
            try {
                // The geo URI takes latitude first, and baidu_y is used as latitude throughout
                // this code. The catch shows the toast when no installed app handles the intent.
                val uri = Uri.parse("geo:" + community.baidu_y + "," + community.baidu_x + "?q=" + community.communityname)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                e.printStackTrace()
                showToast("您的手机尚未安装地图工具,请先安装地图软件")
            }
        })
        // Giving the panel a listener makes it clickable, so taps on it are consumed instead of
        // reaching whatever lies beneath.
        findViewById<RelativeLayout>(R.id.map_bottom_info_layout).setOnClickListener { view ->
            AnalyticsAgent.onViewClick(view)
        }
        findViewById<TextView>(R.id.map_bottom_distance_tv).setOnClickListener { view ->
            AnalyticsAgent.onViewClick(view)
            val text = findViewById<TextView>(R.id.map_bottom_distance_tv).text
            // Only the building form of this text ("查看N个户型 >") starts the floor-plan screen. The
            // POI form ("距离N米") does nothing. The building name comes from the tag set in
            // selectMarker.
            if (text.contains("查看")) {
                val intent = Intent(this, NewCommunityAllHxActivity::class.java)
                intent.putExtra("sinaid", community.sinaid)
                intent.putExtra("buildingName", findViewById<TextView>(R.id.map_bottom_distance_tv).tag.toString())
                startActivity(intent)
            }
        }
    }

    private fun initMap() {
        baiduMap = findViewById<MapView>(R.id.community_map).map
        baiduMap.mapType = BaiduMap.MAP_TYPE_NORMAL
        findViewById<MapView>(R.id.community_map).showZoomControls(false)
        baiduMap.uiSettings.isCompassEnabled = false
        //设置地图最大和最小zoom级别
        baiduMap.setMaxAndMinZoomLevel(21f, 12f)
        baiduMap.isMyLocationEnabled = true
        // Menus and overlays are built only once the map has loaded, because buildMenu draws on
        // the map and sets communityLatLng.
        baiduMap.setOnMapLoadedCallback { buildMenu() }
        baiduMap.setOnMarkerClickListener { marker ->
            selectMarker(marker)
            // Returning false leaves the map's own marker-click handling in place after the
            // selection.
            false
        }
    }

    private fun initPoi() {
        mPoiSearch = PoiSearch.newInstance()
        mPoiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(result: PoiResult?) {
                // The transit entry runs two searches. The subway results are stored, then a bus
                // search with the same 2 km radius and 20-per-page settings starts. That second
                // callback arrives with currentCode "公交" and falls through to build the markers.
                if ("地铁" == currentCode) {
                    if (result?.allPoi != null) {
                        allPoiList.addAll(result.allPoi)
                    }
                    currentCode = "公交"
                    mPoiSearch.searchNearby(
                        PoiNearbySearchOption()
                            .location(communityLatLng)
                            .radius(2000)
                            .pageCapacity(20)
                            .keyword(currentCode)
                    )
                    return
                }
                // Continues if this search or the earlier subway pass found anything. When both
                // come back null, nothing is drawn and the map stays where it is.
                if (result?.allPoi != null || allPoiList.isNotEmpty()) {
                    result?.allPoi?.let { allPoiList.addAll(it) }
                    if (allPoiList.size > 20) {
                        // Example: 15 subway plus 20 bus results make 35 entries, and only the
                        // first 20 are kept, so subway stations come first.
                        allPoiList = allPoiList.subList(0, 20)
                    }
                    val generation = searchGeneration
                    for (poiInfo in allPoiList) {
                        //生成Marker显示地点
                        val bean = PoiInfoBean()
                        bean.name = poiInfo.name
                        bean.address = poiInfo.address
                        // Straight-line distance in metres from the community point. selectMarker
                        // later shows it truncated.
                        bean.distance = DistanceUtil.getDistance(communityLatLng, poiInfo.location)

                        getMarkerBitMap(poiInfo.name, object : BitmapWorkerTask.OnGetMarkerBitMapListener {
                            override fun onGetMarkerBitMap(bitmapDescriptor: BitmapDescriptor) {
                                // clear() has run since this search started, so drawing this
                                // marker would mix stale results into the new search.
                                if (generation != searchGeneration) return
                                val bundle = Bundle()
                                bundle.putSerializable("bean", bean)
                                bundle.putString("text", poiInfo.name)
                                markerList["poi" + poiInfo.name] = baiduMap.addOverlay(MarkerOptions()
                                        .position(poiInfo.location)
                                        .zIndex(5)
                                        .extraInfo(bundle)
                                        .icon(bitmapDescriptor)) as Marker
                            }
                        }, false)
                    }
                    // Centres on the first POI at zoom 17. A search that returned only empty lists
                    // centres on the community instead.
                    if (allPoiList.size > 0) {
                        mapMove(allPoiList[0].location.latitude, allPoiList[0].location.longitude, 17f)
                    } else {
                        mapMove(communityLatLng.latitude, communityLatLng.longitude, 17f)
                    }
                }
            }

            // These three callbacks are required by the listener interface. They are left empty
            // because only nearby searches are used.
            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {

            }

            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {

            }

            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {

            }
        })
    }

    /**
     * Pans while keeping the current zoom level.
     */
    private fun mapMove(latitude: Double, longitude: Double) {
        mapMove(latitude, longitude, baiduMap.mapStatus.zoom)
    }

    private fun mapMove(latitude: Double, longitude: Double, zoom: Float) {
        val mapStatus = MapStatus.Builder()
            .target(LatLng(latitude, longitude))
            .zoom(zoom)
            .build()

        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus))
    }

    /**
     * Looks up the marker for a menu code such as "building12". It returns false when that
     * marker's bitmap hasn't arrived yet or the map was cleared.
     */
    private fun selectMaker(code: String): Boolean {
        if (markerList.containsKey(code)) {
            val marker = markerList[code]
            if (marker != null) {
                selectMarker(marker)
                return true
            }
        }
        return false
    }

    private fun selectMarker(marker: Marker) {
        selectMarker(marker, true)
    }

    /**
     * Markers without extraInfo, such as the community point, are ignored. The panel and camera
     * update right away. Icon swaps wait for rendering: the new marker turns red first, then the
     * old one is re-rendered blue. curMarker moves to the new marker only after that second render
     * completes.
     */
    private fun selectMarker(marker: Marker, isNeedMove: Boolean) {
        baiduMap.hideInfoWindow()
        val extraInfo = marker.extraInfo ?: return
        val bean = extraInfo.getSerializable("bean")
        val text = extraInfo.get("text") as String

        getMarkerBitMap(text, object : BitmapWorkerTask.OnGetMarkerBitMapListener {
            override fun onGetMarkerBitMap(bitmapDescriptor: BitmapDescriptor) {
                marker.setIcon(bitmapDescriptor)
                // Re-tapping the current marker skips this branch, so the old marker is neither
                // re-rendered nor does the menu bar change.
                if (curMarker != marker && curMarker != null) {
                    val text1 = curMarker!!.extraInfo?.get("text") as String
                    getMarkerBitMap(text1, object : BitmapWorkerTask.OnGetMarkerBitMapListener {
                        override fun onGetMarkerBitMap(bitmapDescriptor1: BitmapDescriptor) {
                            curMarker?.setIcon(bitmapDescriptor1)
                            curMarker = marker
                        }
                    }, false)

                    if (bean is CommunityBean.BuildingBean) {
                        // The bar is switched only when it already shows some building code other
                        // than this one. This keeps a map tap and the menu in agreement without
                        // overriding a facility selection.
                        if (findViewById<DropDownMenuBar>(R.id.community_menu_bar)
                                .resultCode.contains("building")
                            && !findViewById<DropDownMenuBar>(R.id.community_menu_bar)
                                .resultCode.contains("building" + bean.id)) {
                            findViewById<DropDownMenuBar>(R.id.community_menu_bar)
                                .decode("building" + bean.id)
                        }
                    }
                } else {
                    curMarker = marker
                }
                // Raising the marker is posted a moment later instead of done immediately after
                // the icon change.
                Handler().postDelayed({ marker.setToTop() }, 10)
            }
        }, true)

        if (isNeedMove) {
            mapMove(marker.position.latitude, marker.position.longitude)
        }

        findViewById<RelativeLayout>(R.id.map_bottom_info_layout).visibility = View.VISIBLE
        if (bean is PoiInfoBean) {
            findViewById<TextView>(R.id.map_bottom_name_tv).text = bean.name
            findViewById<TextView>(R.id.map_bottom_address_tv).text = bean.address
            // Example: a distance of 1234.8 shows as "距离1234米".
            findViewById<TextView>(R.id.map_bottom_distance_tv).text = "距离" + bean.distance.toInt() + "米"
            findViewById<TextView>(R.id.map_bottom_distance_tv).setTextColor(ContextCompat.getColor(this, R.color.text_333))
            findViewById<TextView>(R.id.map_bottom_distance_tv).visibility = View.VISIBLE
        } else if (bean is CommunityBean.BuildingBean) {
            findViewById<TextView>(R.id.map_bottom_name_tv).text = bean.building_name + "号楼"
            // Only the string "1" shows 有电梯. Any other value shows 无电梯.
            findViewById<TextView>(R.id.map_bottom_address_tv).text = "共" + bean.floor_count + "层 | 共" + bean.room_count + "户 | " + if ("1" == bean.is_elevator) "有电梯" else "无电梯"
            findViewById<TextView>(R.id.map_bottom_distance_tv).text = "查看" + bean.fx_count + "个户型 >"
            findViewById<TextView>(R.id.map_bottom_distance_tv).setTextColor(ContextCompat.getColor(this, R.color.text_blue))
            // With no floor plans the link is hidden, so the 查看 tap handler in initView cannot
            // fire for that building.
            findViewById<TextView>(R.id.map_bottom_distance_tv).visibility = if (bean.fx_count > 0) View.VISIBLE else View.GONE
            // The tap handler passes this tag on as "buildingName".
            findViewById<TextView>(R.id.map_bottom_distance_tv).tag = bean.building_name
        }
    }

    private fun buildMenu() {
        val list = ArrayList<DropDownMenuBase>()

        val menuDistributionItemList = ArrayList<SimpleMenuItem>()
        // Sets communityLatLng, which the POI search and community overlay depend on.
        communityLatLng = LatLng(community.baidu_y, community.baidu_x)
        val paths = community.paths
        // A boundary fits the camera to its bounds. Without one, the camera centres on the
        // community at zoom 18.5.
        if (paths != null) {
            buildPaths(paths)
        } else {
            mapMove(community.baidu_y, community.baidu_x, 18.5f)
        }
        val buildings = community.building
        if (buildings != null) {
            // Passing true selects the first building as soon as its marker exists, without moving
            // the camera.
            buildBuildings(buildings, true)
            for (buildingBean in buildings) {
                // The item code matches the markerList key, so a menu pick can find the marker
                // through selectMaker.
                menuDistributionItemList.add(SimpleMenuItem(buildingBean.building_name, "building" + buildingBean.id))
            }
        }

        val menuNearbyItemList = ArrayList<SimpleMenuItem>()
        // The transit entry uses code "地铁", which starts the subway-then-bus chain in initPoi.
        menuNearbyItemList.add(SimpleMenuItem("交通", "地铁"))
        menuNearbyItemList.add(SimpleMenuItem("医院", "医院"))
        menuNearbyItemList.add(SimpleMenuItem("学校", "学校"))
        menuNearbyItemList.add(SimpleMenuItem("商场", "商场"))
        menuNearbyItemList.add(SimpleMenuItem("超市", "超市"))
        menuNearbyItemList.add(SimpleMenuItem("银行", "银行"))
        menuNearbyItemList.add(SimpleMenuItem("餐饮", "餐饮"))

        val menuDistribution = SingleSelectMenu("查看楼栋分布", "", menuDistributionItemList).setMenuWeight(6f, 0f, 4f)

        list.add(buildMenu(menuDistribution))

        val menuNearby = SingleSelectMenu("周边配套", "", menuNearbyItemList).setMenuWeight(4f, 6f, 0f)
        list.add(buildMenu(menuNearby))

        findViewById<DropDownMenuBar>(R.id.community_menu_bar).setMaskColor(ContextCompat.getColor(this, R.color.transparent))
        findViewById<DropDownMenuBar>(R.id.community_menu_bar).setSingleMode(true)
        findViewById<DropDownMenuBar>(R.id.community_menu_bar).setOnMenuTabItemCreatedListener { view, textView,  _: Int ->
            view.background = ContextCompat.getDrawable(this, R.drawable.esf_bg_shadow_white)
            textView.textSize = 14f
        }
        findViewById<DropDownMenuBar>(R.id.community_menu_bar).setDropDownMenu(list, findViewById<RelativeLayout>(R.id.community_menu_layout))
        // With no buildings the first tab is hidden. The community point is drawn and the bar is
        // asked to decode "地铁" once the menus exist.
        findViewById<DropDownMenuBar>(R.id.community_menu_bar).setTabVisible(0, if (menuDistributionItemList.isEmpty()) View.INVISIBLE else View.VISIBLE)
        if (menuDistributionItemList.isEmpty()) {
            addCommunityOverlay()
            findViewById<DropDownMenuBar>(R.id.community_menu_bar).setOnMenusCreatedListener {
                findViewById<DropDownMenuBar>(R.id.community_menu_bar).decode("地铁")
            }
        }
        findViewById<DropDownMenuBar>(R.id.community_menu_bar).setOnMenusChangedListener(object : OnMenusChangedListener {
            override fun onMenusChanged(selectMenus: MutableList<SelectResult>?, selectResult: SelectResult, menuCode: String) {
                if ("查看楼栋分布" == selectResult.menuName) {
                    // Coming from the facility tab means clear() removed the outline and
                    // buildings. They are redrawn without auto-select, because the chosen code is
                    // selected just below.
                    if (selectedMenuIndex == 1) {
                        clear()
                        val community= community
                        val paths=community.paths
                        if (paths != null) {
                            buildPaths(paths)
                        }
                        val buildings=community.building
                        if (buildings != null) {
                            buildBuildings(buildings, false)
                        }
                    }
                    // The 100 ms delay applies only after a redraw. If the building's bitmap still
                    // isn't ready, selectMaker just returns false.
                    Handler().postDelayed({ selectMaker(menuCode) }, if (selectedMenuIndex == 1) 100L else 0L)
                    selectedMenuIndex = 0
                } else if ("周边配套" == selectResult.menuName) {
                    // currentCode is set before the search starts so that the result listener can
                    // recognise the transit chain.
                    clear()
                    currentCode = menuCode
                    addCommunityOverlay()
                    selectedMenuIndex = 1

                    mPoiSearch.searchNearby(
                        PoiNearbySearchOption()
                            .location(communityLatLng)
                            .radius(2000)
                            .pageCapacity(20)
                            .keyword(menuCode)
                    )
                }
            }
        })
    }

    /**
     * This marker carries no extraInfo and isn't stored in markerList, so selectMarker and
     * clear()'s bookkeeping both skip it. baiduMap.clear() still removes it.
     */
    private fun addCommunityOverlay() {
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.esf_icon_map_point)
        baiduMap.addOverlay(MarkerOptions()
            .position(LatLng(communityLatLng.latitude, communityLatLng.longitude))
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap)))
    }

    /**
     * Applies the shared background, text colour and arrow icons to a menu, then returns the same
     * menu.
     */
    private fun buildMenu(menu: SingleSelectMenu): SingleSelectMenu {
        menu.setBackground(ContextCompat.getDrawable(this, R.drawable.esf_bg_shadow_white))
        menu.setTextSelectedColor(R.color.drop_down_menu_textDefaultColor)
        val defaultIcon = R.mipmap.esf_menu_arrow_down_gray_icon
        menu.setMenuDefaultIcon(defaultIcon)
        menu.setMenuSelectedIcon(R.mipmap.esf_menu_arrow_up_gray_icon)
        menu.setMenuUnselectedIcon(defaultIcon)
        menu.setMenuCompleteIcon(R.mipmap.esf_menu_arrow_down_red_icon)
        return menu
    }

    /**
     * The same point list is drawn twice, as a filled polygon and a dashed outline. The camera
     * then jumps without animation to the bounds of all the points.
     */
    private fun buildPaths(paths: MutableList<CommunityBean.PathsBean>) {
        val pointList = ArrayList<LatLng>()
        var builder = LatLngBounds.Builder()
        for (pathsBean in paths) {
            val curLatLng = LatLng(pathsBean.baidu_y, pathsBean.baidu_x)
            builder = builder.include(curLatLng)
            pointList.add(curLatLng)
        }

        val options = ArrayList<OverlayOptions>()
        options.add(PolygonOptions()
            .points(pointList)
            .fillColor(0x38478FFC))
        options.add(PolylineOptions()
            .width(5)
            .points(pointList)
            .color(0xAA478FFC.toInt())
            .dottedLine(true))

        baiduMap.addOverlays(options)
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()))
    }

    /**
     * Markers are added as their bitmaps arrive, in any order. When isNeedSelect is true, the
     * index-0 building is selected whenever its own marker appears.
     */
    private fun buildBuildings(buildings: MutableList<CommunityBean.BuildingBean>, isNeedSelect: Boolean) {
        for ((i, buildingBean) in buildings.withIndex()) {

            getMarkerBitMap(buildingBean.building_name, object : BitmapWorkerTask.OnGetMarkerBitMapListener {
                override fun onGetMarkerBitMap(bitmapDescriptor: BitmapDescriptor) {
                    val bundle = Bundle()
                    bundle.putSerializable("bean", buildingBean)
                    bundle.putString("text", buildingBean.building_name)
                    bundle.putString("code", "building" + buildingBean.id)
                    markerList["building" + buildingBean.id] = baiduMap.addOverlay(MarkerOptions()
                            .position(LatLng(buildingBean.baidu_y, buildingBean.baidu_x))
                            .zIndex(5)
                            .extraInfo(bundle)
                            .icon(bitmapDescriptor)) as Marker

                    if (isNeedSelect && i == 0) {
                        markerList["building" + buildingBean.id]?.let { selectMarker(it, false) }
                    }
                }
            }, false)
        }
    }

    /**
     * Inflates the marker layout with a red background when selected or a blue one otherwise, and
     * sets the label. It then hands the view to BitmapWorkerTask on the shared thread pool, which
     * delivers the result to listener. Several calls can therefore finish in any order.
     */
    private fun getMarkerBitMap(name: String, listener: BitmapWorkerTask.OnGetMarkerBitMapListener, isSelected: Boolean) {
        val markerView = View.inflate(this, R.layout.esf_layout_marker_building, null)

        if (isSelected) {
            markerView.background = ContextCompat.getDrawable(this, R.drawable.esf_map_marker_red)
        } else {
            markerView.background = ContextCompat.getDrawable(this, R.drawable.esf_map_marker_blue)
        }
        val nameView = markerView.findViewById<TextView>(R.id.marker_building_tv)
        nameView.text=name

        val bitmapWorkerTask = BitmapWorkerTask(this, listener)
        bitmapWorkerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, markerView)
    }

    /**
     * Removes every overlay and resets the selection, the POI list and the marker keys. Bumping
     * searchGeneration makes pending POI marker callbacks discard their results, and the bottom
     * panel is hidden.
     */
    private fun clear() {
        allPoiList.clear()
        markerList.clear()
        searchGeneration++
        baiduMap.clear()
        curMarker = null

        findViewById<RelativeLayout>(R.id.map_bottom_info_layout).visibility = View.GONE
    }
}
