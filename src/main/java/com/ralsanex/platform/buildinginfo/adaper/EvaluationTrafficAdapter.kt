/*
 * Renders a vertical list of neighbourhood sections for one building, each with a title, an
 * optional HTML body, a static map preview and a nested list of nearby places. onBindViewHolder
 * picks the icon, count text and map behaviour from map_data_type, then calls setupMap, which
 * creates the map once per TextureMapView and installs an info window, a camera position and one
 * center marker at the building's coordinates. Tapping the map of a category section opens
 * MapNearSearchActivity with a per-category searchFlag. For "mainroad", tapping the marker's info
 * window opens EvaluationDialog or NavigateHouseActivity instead. The nested DataAdapter chooses
 * between a tag-style traffic row and a plain row based on the section's type.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.dradafen.R

import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo
import com.ralsanex.platform.buildinginfo.widget.EvaluationDialog
import com.ralsanex.platform.isJsonEmpty
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.house_info.MapNearSearchActivity
import com.ralsanex.platform.searchhouse.ui.NavigateHouseActivity
import com.ralsanex.platform.widget.ContentWebView

import org.apmem.tools.layouts.FlowLayout

import java.util.HashMap

/**
 * houseName, distance, latitude and longitude are read when a row is bound or an info window is
 * drawn, so reassigning them affects only what is drawn afterward. city and hid feed the search
 * and consult screens, and bundle is handed to every map view's onCreate.
 */
class EvaluationTrafficAdapter(
    val context: Context,
    val city: String?,
    val hid: String?,
    var houseName: String?,
    var distance: String?,
    var longitude: String?,
    var latitude: String?,
    val houseInfo: EvaluationInfo.Zygw?,
    private val bundle: Bundle?
) :RecyclerView.Adapter<EvaluationTrafficAdapter.MapInfoViewHolder>(){

    /**
     * Sections shown by the outer list. Assigning a new list sends no notification, so the owner
     * must call notifyDataSetChanged after assigning.
     */
    var mapInfos = listOf<EvaluationInfo.MapInfos>()

    /**
     * Map views that have already received onCreate. A recycled holder brings back the same
     * TextureMapView, and add returns false for it, so onCreate runs only once per view.
     */
    private val createdMapViews = mutableSetOf<TextureMapView>()

    /**
     * Installs the info window used only by "mainroad" sections. Because getInfoWindow returns
     * null, AMap draws getInfoContents inside its default frame. The listener may be null and
     * receives taps on that window.
     */
    private fun initInfoWindow(
        aMap: AMap?,
        listener: AMap.OnInfoWindowClickListener?
    ) {
        aMap?.apply {
            setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
                override fun getInfoWindow(pMarker: Marker): View? {
                    return null
                }

                // Inflated each time the window is drawn, so it shows the current houseName and
                // distance. An empty or null distance shows a placeholder instead of the "距您"
                // text.
                override fun getInfoContents(pMarker: Marker): View? {
                    val infoWindow = LayoutInflater.from(context)
                        .inflate(R.layout.bulid_mainroad_map_info_window, null)
                    infoWindow.findViewById<TextView>(R.id.house_name).text =
                        houseName
                    //距离
                    infoWindow.findViewById<TextView>(R.id.tv_distance).text =
                        if (distance.isNullOrEmpty()) "暂未获取到距离" else "距您$distance"
                    return infoWindow
                }
            })
        }
        aMap?.setOnInfoWindowClickListener(listener)
    }

    //初始化地图
    private fun setupMap(mapView: TextureMapView, dataType: String?, defaultPos:LatLng, infoWindowListener: AMap.OnInfoWindowClickListener?){

        // The privacy consent flags are set before the map is first used, as the AMap SDK requires
        // before a map or location client is touched.
        AMapLocationClient.updatePrivacyAgree(context, true)
        AMapLocationClient.updatePrivacyShow(context, true, true)
        if (createdMapViews.add(mapView)) mapView.onCreate(bundle)
        val aMap = mapView.map
        // Every gesture is turned off so the map stays a fixed preview. Taps still reach the map
        // click listener that onBindViewHolder sets.
        aMap?.uiSettings?.apply {
            isZoomControlsEnabled = false//隐藏地图缩放按钮
            isScrollGesturesEnabled = false//禁止手势滚动
            isRotateGesturesEnabled = false//禁止手势旋转
            isZoomGesturesEnabled = false//禁止手势缩放
        }
        // setPointToCenter places the camera target at this pixel inside the map view, with dp
        // converted to px first. For example, 152dp by 113dp at density 2.0 gives the point (304,
        // 226).
        if (dataType == "mainroad") {
            initInfoWindow(
                aMap,
                infoWindowListener
            )
            //设置中心点
            aMap?.setPointToCenter(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    152f,
                    context.resources.displayMetrics
                ).toInt(), TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    113f,
                    context.resources.displayMetrics
                ).toInt()
            )
        } else {
            // Non-mainroad maps get the name-only window and a target further left. For example,
            // 77dp by 115dp at density 3.0 gives (231, 345).
            setupSimpleInfoWindow(aMap)
            //设置中心点
            aMap?.setPointToCenter(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    77f,
                    context.resources.displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    115f,
                    context.resources.displayMetrics
                ).toInt()
            )
        }
        //设置相机位置
        moveCameraTo(aMap, defaultPos)
        // moveCameraTo clears the map after moving it, so it must run before the marker is added
        // or the marker would be wiped. The clear also removes the marker left by an earlier bind
        // of this recycled view.
        addCenterMarker(aMap, defaultPos)
    }

    /**
     * Adds a fixed building icon at the center and opens its info window immediately. For that
     * reason the info window adapter must already be installed, which setupMap does first.
     */
    private fun addCenterMarker(
        aMap: AMap?,
        centerLatLng: LatLng
    ) {
        val optionsLoc = MarkerOptions().icon(
            BitmapDescriptorFactory
                .fromResource(R.drawable.icon_building_detail_map)
        ).position(centerLatLng).draggable(false)
        val loacationMarkerLoc = aMap?.addMarker(optionsLoc)
        loacationMarkerLoc?.showInfoWindow()
    }

    //设置相机位置
    private fun moveCameraTo(
        aMap: AMap?,
        centerLatLng: LatLng
    ) {
        // The camera goes to zoom 12 with no tilt and no bearing. clear() then removes every
        // marker and overlay, so callers add markers only after this call.
        if (aMap == null) {
            return
        }
        aMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    centerLatLng, 12f, 0f,
                    0f
                )
            )
        )
        aMap.clear()
    }

    /**
     * Builds the parameter map for ConsultingDialog. The position argument is stored as
     * service_type and remindPostion as position, type is fixed at "4", and uid is read from
     * LoginManager at call time. The same map goes to both setNormalParams and registInfo.
     */
    private fun showConsultDialog(
        city: String?,
        houseId: String?,
        position: String,
        remindPostion: String,
        activity: Activity
    ) {
        val params = HashMap<String, String?>()
        params["city"] = city
        params["hid"] = houseId
        params["type"] = "4"
        params["uid"] = LoginManager.getInstance().uid
        params["service_type"] = position
        params["position"] = remindPostion
        val consultingDialog = ConsultingDialog.Builder(
            activity
        ).setNormalParams(params)
        consultingDialog.registInfo(params, null)
    }

    /**
     * Colors and bolds the first occurrence of highLightText; an empty or null highlight returns
     * the content unstyled. Example: content 该楼盘周边：有公交站5个 with highlight 有公交站5个 gives p = 6 and
     * spans over 6 to 12. Every caller passes a substring of content, because if indexOf returned
     * -1, setSpan would throw on the negative start.
     */
    private fun highlightKeyword(content: String, highLightText: String?, color : String = "#232426") : SpannableString{
        val spanableInfo = SpannableString(content)
        if (TextUtils.isEmpty(highLightText)) {
            return spanableInfo
        }
        val p = content.indexOf(highLightText!!)
        spanableInfo.setSpan(
            ForegroundColorSpan(Color.parseColor(color)),
            p,
            p + highLightText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanableInfo.setSpan(
            StyleSpan(Typeface.BOLD),
            p,
            p + highLightText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanableInfo
    }

    /**
     * Starts MapNearSearchActivity centered on the given point, with index fixed at 2, blank
     * address and circlelocation, and the caller's searchFlag. FLAG_ACTIVITY_NEW_TASK lets the
     * start succeed when the adapter's context is not an Activity. The Intent is built with the
     * passed context but started from the adapter's own context.
     */
    private fun openNearSearch(
        la: Double,
        lo: Double,
        name: String?,
        city: String?,
        searchFlag: Int,
        context: Context?
    ) {
        val intentMap = Bundle()
        intentMap.putDouble("latitude", la)
        intentMap.putDouble("longitude", lo)
        intentMap.putInt("index", 2)
        intentMap.putString("address", "")
        intentMap.putString("name", name)
        intentMap.putString("circlelocation", "")
        intentMap.putString("city", city)
        intentMap.putInt("searchFlag", searchFlag)
        val intent = Intent(context, MapNearSearchActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(intentMap)
        this.context.startActivity(intent)
    }

    /**
     * Name-only info window used by every section type except mainroad. Taps on this window run an
     * empty handler.
     */
    private fun setupSimpleInfoWindow(
        aMap: AMap?
    ) {
        aMap?.apply {
            setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
                override fun getInfoWindow(pMarker: Marker): View? {
                    return null
                }

                override fun getInfoContents(marker: Marker): View? {
                    val infoWindow =
                        LayoutInflater.from(context).inflate(R.layout.bulid_main_map_info_window,
                            null)
                    (infoWindow.findViewById(R.id.house_name) as TextView).text =
                        houseName
                    return infoWindow
                }
            })
            setOnInfoWindowClickListener{_ ->

            }
        }
    }

    /**
     * Rebuilds every part of the row from mapInfos[position], because holders are recycled across
     * different section types.
     */
    override fun onBindViewHolder(holder: MapInfoViewHolder, position: Int) {
        if(position<0 || position > mapInfos.size)return
        val info = mapInfos[position]
        holder.titleView.text = info.top_title
        val htmlContent = info.htmlContent
        // The HTML body is loaded only when present; otherwise the web view is collapsed and takes
        // no space.
        if (!htmlContent.isNullOrEmpty()) {
            holder.htmlView.visibility = View.VISIBLE
            holder.htmlView.loadContent(context, info.htmlContent)
        } else {
            holder.htmlView.visibility = View.GONE
        }

        // A new nested adapter and a new layout manager are created on each bind. Because
        // DataAdapter's dataType is fixed, its row layout stays the same for all of its items.
        val adapter_ = DataAdapter(info.map_data_type)
        adapter_.items = info.data ?: listOf()
        adapter_.notifyDataSetChanged()
        holder.recyclerView.setAdapter(adapter_)
        holder.recyclerView.setLayoutManager(object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return true
            }
        })

        // With nested scrolling off, the inner list's scrolling is not passed on to a
        // nested-scrolling parent. The inner list scrolls by itself while the touch listener keeps
        // the parent from intercepting.
        holder.recyclerView.setNestedScrollingEnabled(false)
        // 按下和移动时禁止父布局拦截触摸事件，取消时恢复
        holder.recyclerView.setOnTouchListener { v, event ->

            when (event.action) {
                // Returning true for other actions consumes them. DOWN, MOVE, UP and CANCEL return
                // false so the nested list still gets them and can scroll and fling.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->{
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    false
                }
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    false
                }

                else -> true
            }
        }
        // A null name shows as empty text rather than keeping a recycled value.
        holder.nameView.text = info.name ?:""


        var centralPoint = LatLng(0.0, 0.0)
        if (!latitude.isNullOrEmpty() &&
            !longitude.isNullOrEmpty()) {
            centralPoint = LatLng(latitude?.toDouble() ?: 0.0, longitude?.toDouble() ?: 0.0)
        }

        // Visibility is reset before the switch because a recycled holder may come from an
        // other_source or mainroad row that hid the card or container.
        holder.cardView.visibility = View.VISIBLE
        holder.container.visibility = View.VISIBLE
        holder.totalView.visibility = View.GONE
        // Each category sets its icon, an optional highlighted count and a map click with its own
        // searchFlag: traffic 1, subway 2, school 3, shopping 4, park 1 and hospital 7. An unknown
        // type leaves the icon and the map untouched.
        when(info.map_data_type) {
            "traffic" -> {
                holder.iconView.setImageResource(R.drawable.icon_bus)
                // totalView is hidden before this switch and only made visible here when total
                // is not empty.
                if(!TextUtils.isEmpty(info.total)){
                    holder.totalView.visibility = View.VISIBLE
                    holder.totalView.setText(highlightKeyword("该楼盘周边：有公交站${info.total}个", "有公交站${info.total}个"))
                }

                setupMap(holder.mapView,info.map_data_type ,  centralPoint, null)
                // The listener is replaced on every bind and captures this row's centralPoint. The
                // tapped latLng is ignored.
                holder.mapView.map.setOnMapClickListener{ latLng->
                    openNearSearch(
                        centralPoint.latitude,
                        centralPoint.longitude,
                        houseName,
                        city,
                        1,
                        context
                    )
                }
            }
            "school" -> {
                holder.iconView.setImageResource(R.drawable.icon_school)
                if(!TextUtils.isEmpty(info.total)){
                    holder.totalView.visibility = View.VISIBLE
                    holder.totalView.setText(highlightKeyword("该楼盘周边：有${info.total}所学校", "有${info.total}所学校"))
                }

                setupMap(holder.mapView,info.map_data_type ,  centralPoint, null)
                holder.mapView.map.setOnMapClickListener{ latLng->
                    openNearSearch(
                        centralPoint.latitude,
                        centralPoint.longitude,
                        houseName,
                        city,
                        3,
                        context
                    )
                }
            }
            "subway" ->{
                holder.iconView.setImageResource(R.drawable.icon_subway)
                if(!TextUtils.isEmpty(info.total)){
                    holder.totalView.visibility = View.VISIBLE
                    holder.totalView.setText(highlightKeyword("该楼盘周边：有地铁站${info.total}个", "有地铁站${info.total}个"))
                }

                setupMap(holder.mapView,info.map_data_type ,  centralPoint, null)

                holder.mapView.map.setOnMapClickListener{ latLng->
                    openNearSearch(
                        centralPoint.latitude,
                        centralPoint.longitude,
                        houseName,
                        city,
                        2,
                        context
                    )
                }
            }
            "shopping" ->{
                holder.iconView.setImageResource(R.drawable.icon_shop)
                if(!TextUtils.isEmpty(info.total)){
                    holder.totalView.visibility = View.VISIBLE
                    holder.totalView.setText(highlightKeyword("该楼盘周边：有${info.total}家商家，生活便利", "有${info.total}家商家"))
                }

                setupMap(holder.mapView, info.map_data_type,centralPoint, null)

                holder.mapView.map.setOnMapClickListener{ latLng->
                    openNearSearch(
                        centralPoint.latitude,
                        centralPoint.longitude,
                        houseName,
                        city,
                        4,
                        context
                    )
                }
            }
            "park" ->{
                holder.iconView.setImageResource(R.drawable.icon_park_blue)
                if(!TextUtils.isEmpty(info.total)){
                    holder.totalView.visibility = View.VISIBLE
                    holder.totalView.setText(highlightKeyword("该楼盘周边：有${info.total}家公园", "有${info.total}家公园"))
                }

                setupMap(holder.mapView,info.map_data_type , centralPoint, null)

                holder.mapView.map.setOnMapClickListener{ latLng->
                    openNearSearch(
                        centralPoint.latitude,
                        centralPoint.longitude,
                        houseName,
                        city,
                        1,
                        context
                    )
                }
            }
            "hospital" -> {
                holder.iconView.setImageResource(R.drawable.icon_hospital)
                if(!TextUtils.isEmpty(info.total)){
                    holder.totalView.visibility = View.VISIBLE
                    holder.totalView.setText(highlightKeyword("该楼盘周边：有${info.total}家医院，医疗设施齐全", "有${info.total}家医院，医疗设施齐全"))
                }

                setupMap(holder.mapView,info.map_data_type ,  centralPoint, null)

                holder.mapView.map.setOnMapClickListener{ latLng->
                    openNearSearch(
                        centralPoint.latitude,
                        centralPoint.longitude,
                        houseName,
                        city,
                        7,
                        context
                    )
                }
            }
            "other_source", "define_desc" ->{
                // These types show only the title, HTML and list, with the map card and container
                // both removed from the layout.
                holder.cardView.visibility = View.GONE
                holder.container.visibility = View.GONE
                holder.totalView.visibility = View.GONE
            }
            "mainroad" -> {
                // mainroad passes a listener for the marker's info window and sets no map click
                // listener of its own.
                setupMap(holder.mapView,info.map_data_type ,  centralPoint, AMap.OnInfoWindowClickListener { marker ->
                    houseInfo?.let {
                        if (!isJsonEmpty(houseInfo)
                        ) {
                            // A context that is not an Activity returns from the whole listener,
                            // so neither the dialog nor the navigation fallback runs.
                            val activity = context as? Activity ?: return@OnInfoWindowClickListener
                            val dialog = EvaluationDialog(activity)
                            dialog.showEvaluation(
                                it
                            ,  View.OnClickListener {  view ->
                                    if (view?.id == R.id.building_info_subscribe) {
                                        showConsultDialog(city,hid,"36", "17", activity)
                                    } else if (view?.id == R.id.btn_cancel) {
                                        val data = Intent()
                                        data.putExtra("house_name", houseName)
                                        data.putExtra("latitude", latitude)
                                        data.putExtra("longitude", longitude)
                                        val intent = Intent(context, NavigateHouseActivity::class.java)
                                        intent.putExtras(data)
                                        context.startActivity(intent)
                                    }
                                }, "", houseName ?: ""
                            )
                            return@OnInfoWindowClickListener
                        }
                    }
                    // The navigation extras carry latitude and longitude as the raw strings, not
                    // the parsed doubles.
                    val data = Intent()
                    data.putExtra("house_name", houseName)
                    data.putExtra("latitude", latitude)
                    data.putExtra("longitude", longitude)
                    val intent = Intent(context, NavigateHouseActivity::class.java)
                    intent.putExtras(data)
                    context.startActivity(intent)
                })
                // INVISIBLE hides the container but keeps its space in the layout, unlike the GONE
                // used for other_source.
                holder.container.visibility = View.INVISIBLE
                holder.totalView.visibility = View.GONE
            }

            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapInfoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_evaluation_house_info, parent, false)
        return MapInfoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mapInfos.size
    }

    /**
     * Looks up each child view once when the row is created, so later binds reuse the references.
     */
    inner class MapInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val htmlView: ContentWebView = itemView.findViewById(R.id.html_view)
        val mapView: TextureMapView = itemView.findViewById(R.id.mapview)
        val cardView : CardView = itemView.findViewById(R.id.map_card)
        val container : ConstraintLayout = itemView.findViewById(R.id.container)
        val nameView : TextView = itemView.findViewById(R.id.name)
        val iconView : ImageView = itemView.findViewById(R.id.icon)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.map_recycler_view)
        val totalView: TextView = itemView.findViewById(R.id.total)

    }

    /**
     * Nested list for one section. subway and traffic rows use the tag layout for address lines,
     * and every other type uses a plain row. getItemViewType is not overridden, so all rows share
     * one view type and onCreateViewHolder picks the layout from dataType alone.
     */
    inner class DataAdapter(val dataType: String): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        var items = listOf<EvaluationInfo.Data>()
        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if(position<0 || position > items.size)return
            val item = items[position]
            val isTraffic = dataType == "subway" || dataType == "traffic"
            if(isTraffic) {
                // The safe cast returns without binding when the holder is not the expected class.
                val trafficViewHolder = holder as? TrafficViewHolder ?: return
                trafficViewHolder.nameView.text = item.name ?: ""
                trafficViewHolder.distanceView.text = item.distance ?: ""
                // Tags from earlier binds are cleared before the current item's tags are added.
                trafficViewHolder.tagLayout.removeAllViews()
                // Each address string becomes one tag. subway tags get isSelected set to true,
                // while traffic tags keep the default state.
                item.address?.let {
                    it.forEach {
                        //线路
                        val modeAddressView =
                            LayoutInflater.from(context).inflate(R.layout.item_flow_traffic, null) as TextView
                        modeAddressView.text = it
                        if (dataType == "subway") {
                            modeAddressView.isSelected = true
                        }
                        // The orientation and default weight are set again for every tag, which
                        // gives the same result as setting them once.
                        trafficViewHolder.tagLayout.setOrientation(LinearLayout.HORIZONTAL)
                        trafficViewHolder.tagLayout.setWeightDefault(4f)
                        //设置孩子之间的一些间隔设置
                        val lp =
                            FlowLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                        lp.leftMargin = 5
                        lp.topMargin = 5
                        lp.rightMargin = 5
                        lp.bottomMargin = 5
                        // The tag was inflated without a parent, so its XML layout params were
                        // dropped. These explicit params, with 5-pixel margins on each side, are
                        // what the FlowLayout uses.
                        trafficViewHolder.tagLayout.addView(modeAddressView, lp)
                    }
                }
            } else {
                val dataViewHolder = holder as? DataViewHolder ?: return
                dataViewHolder.nameView.text = item.name ?: ""
                dataViewHolder.distanceView.text = item.distance ?: ""
                // Only the first address is shown. When address is null or empty, addressView is
                // not written and keeps any text it already had.
                item.address?.let {
                    if (it.isNotEmpty()) {
                        dataViewHolder.addressView.text = item.address?.get(0)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder = if(dataType == "subway" || dataType == "traffic") {
                 TrafficViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_restaurant_traffic, parent, false))
             } else {
                 DataViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_school, parent, false))
             }
            return holder
        }
    }

    /**
     * Row holder for subway and traffic items; tagLayout holds one tag per address line.
     */
    class TrafficViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView : TextView = itemView.findViewById(R.id.name)
        val distanceView : TextView = itemView.findViewById(R.id.distance)
        val tagLayout: FlowLayout = itemView.findViewById(R.id.traffic)
    }

    /**
     * Row holder for every section type other than subway and traffic.
     */
    class DataViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val nameView : TextView = itemView.findViewById(R.id.name)
        val distanceView : TextView = itemView.findViewById(R.id.distance)
        val addressView : TextView = itemView.findViewById(R.id.address)
    }

}
