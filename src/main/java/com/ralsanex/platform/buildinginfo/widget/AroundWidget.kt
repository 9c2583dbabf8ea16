/*
 * Shows a building's surroundings: a map image plus a horizontal list of facility categories, each
 * with a vertical list of at most three nearby places. initMapData hides the widget when data is
 * missing, otherwise loads the map and passes the categories that have a count to a reused
 * POIAdapter, which fills a nested MapItemAdapter for each row. Map and place clicks are recorded
 * through AnalyticsAgent before they reach the caller's ClickListener. bindTitle sets or hides the
 * header separately from the data.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.highlightText
import com.platform.lib.glide.ImageLoader

class AroundWidget : ConstraintLayout {

    /**
     * Read once at construction from index 0 of the CommercialVersion styleable, false when the
     * attribute is absent; it only affects the title bindTitle picks.
     */
    private var commercialVersion = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        LayoutInflater.from(context).inflate(2131493084, this, true)

        context.obtainStyledAttributes(attributeSet, R.styleable.CommercialVersion, defStyle, 0).run {
            commercialVersion = getBoolean(0, false)
            recycle()
        }

    }

    /**
     * A null lon, lat or surround, or an empty surround list, hides the whole widget; lon and lat
     * are checked but not otherwise used here.
     */
    fun initMapData(lon: Double?, lat: Double?, mapUrl: String?, surround: List<BuildingInfoSide.Surround>?, onClickEvent: ClickListener<Any?>) {
        if (lon == null || lat == null || surround == null || surround.isEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        // The map image and the click listener on the whole widget are set only when a map URL is
        // given; a click is forwarded through onWidgetClick.
        if (mapUrl != null) {
            ImageLoader.getInstance().loadCenterCrop(context, findViewById<ImageView>(R.id.info_house_mapView), mapUrl)
            setOnClickListener { view -> onWidgetClick(onClickEvent, view) }
        }

        // Nested scrolling is off and the horizontal layout manager refuses vertical scrolling, so
        // the list only scrolls sideways.
        findViewById<RecyclerView>(R.id.mPoiRecyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.mPoiRecyclerView).layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

            override fun canScrollVertically(): Boolean {
                return false
            }

        }


        // An adapter installed by an earlier call is reused rather than replaced, so it keeps the
        // click listener it was first built with.
        var adapter = findViewById<RecyclerView>(R.id.mPoiRecyclerView).adapter as? POIAdapter
        if (adapter == null) adapter = POIAdapter(onClickEvent)

        // Categories whose total is null, empty or "0" are dropped; for example, totals "5", "0"
        // and null leave only the first category.
        adapter.setItems(surround.filterNot { it.total.isNullOrEmpty() || it.total == "0" })
        adapter.notifyDataSetChanged()

        (adapter as? RecyclerView.Adapter<*>).let { pApdater ->
            findViewById<RecyclerView>(R.id.mPoiRecyclerView).adapter = pApdater
        }
    }

    /**
     * Flag "0" hides the widget. Flag "1" uses areasModule as the title when it is non-empty;
     * otherwise, only in the commercial version, it passes a fixed title to highlightText. Any
     * other flag, null included, changes nothing.
     */
    fun bindTitle(areasFlag: String?, areasModule: String?) {
        when (areasFlag) {
            "0" -> visibility = View.GONE
            "1" -> {
                if (TextUtils.isEmpty(areasModule)) {
                    if (commercialVersion) {
                        findViewById<TextView>(R.id.tv_title).text = highlightText("周边配套", "配套")
                    }
                } else findViewById<TextView>(R.id.tv_title).text = areasModule

            }
        }
    }

    /**
     * Outer horizontal adapter with one row per facility category, each row holding an icon, a
     * name and a nested list of places.
     */
    class POIAdapter constructor(val event: ClickListener<Any?>) : RecyclerView.Adapter<POIAdapter.SurroundViewHolder>() {

        private var items: List<BuildingInfoSide.Surround> = emptyList()

        /**
         * Taken from the parent in onCreateViewHolder, which RecyclerView calls before any bind,
         * so onBindViewHolder can resolve drawables.
         */
        lateinit var context: Context

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurroundViewHolder {
            context = parent.context
            val view = LayoutInflater.from(parent.context).inflate(2131493052, parent, false)
            return SurroundViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: SurroundViewHolder, position: Int) {
            val item = items[position]
            holder.getNameView().text = item.name

            var drawable: Drawable? = null
            // Only the hospital, shopping and traffic types get an icon; any other type leaves
            // drawable null, which clears the left drawable of a reused row.
            when (item.type) {
                "hospital" -> drawable = ResourcesCompat.getDrawable(context.resources, 2131232297, null)
                "shopping" -> drawable = ResourcesCompat.getDrawable(context.resources, 2131232300, null)
                "traffic" -> drawable = ResourcesCompat.getDrawable(context.resources, 2131232301, null)
            }
            // setCompoundDrawables draws with the bounds as set, so they are first sized to the
            // drawable's intrinsic size.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            holder.getNameView().setCompoundDrawables(drawable, null, null, null)


            holder.getSubRecyclerView().isNestedScrollingEnabled = false
            holder.getSubRecyclerView().layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {

                override fun canScrollHorizontally(): Boolean {
                    return false
                }

            }

            // Rows are recycled, so the nested adapter from an earlier bind is reused and its list
            // is cleared before refilling.
            var adapter = holder.getSubRecyclerView().adapter as? MapItemAdapter
            if (adapter == null) adapter = MapItemAdapter(event)

            adapter.getItems().clear()
            if (item.data != null) {
                // At most three places per category are shown: five places give subList(0, 3),
                // while two places are added as they are.
                if (item.data!!.size > 3) adapter.getItems().addAll(item.data!!.subList(0, 3)) else adapter.getItems().addAll(item.data!!)
            }

            if (adapter.getItems().isEmpty()) {
                holder.getEmptyView().visibility = View.VISIBLE
                holder.getEmptyView().text = "暂无数据"
            } else {
                holder.getEmptyView().visibility = View.GONE
            }
            adapter.notifyDataSetChanged()
            adapter.let {
                holder.getSubRecyclerView().adapter = it
            }
        }

        fun setItems(items: List<BuildingInfoSide.Surround>) {
            this.items = items
        }

        class SurroundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val nameView: TextView = view.findViewById(R.id.tv_poi_title)
            private val emptyView: TextView = view.findViewById(R.id.tv_empty_view)

            fun getEmptyView(): TextView {
                return emptyView
            }

            private val subRecyclerView: RecyclerView = view.findViewById(R.id.mSubRecyclerView)

            fun getSubRecyclerView(): RecyclerView {
                return subRecyclerView
            }

            fun getNameView(): TextView {
                return nameView
            }
        }

        class MapItemAdapter constructor(var event: ClickListener<Any?>) : RecyclerView.Adapter<MapItemAdapter.MapItemViewHolder>() {

            private var items: ArrayList<BuildingInfoSide.MapItem> = ArrayList()

            fun getItems(): ArrayList<BuildingInfoSide.MapItem> {
                return items
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapItemViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(2131494201, parent, false)
                return MapItemViewHolder(view)
            }

            override fun getItemCount(): Int = items.size

            override fun onBindViewHolder(holder: MapItemViewHolder, position: Int) {
                val item = items[position]
                holder.getNameView().text = item.name ?: ""
                // Formatting with %s turns a null distance into the text null rather than failing.
                holder.getDistanceView().text = String.format("%s", item.distance)
                holder.itemView.setOnClickListener { view ->
                    onItemClick(this, holder, position, view)
                }
            }

            /**
             * Records the click for analytics, then reports the row view's id and the position
             * captured when the row was bound, with no item.
             */
            private fun onItemClick(adapter: MapItemAdapter, holder: MapItemViewHolder, position: Int, view: View) {
                AnalyticsAgent.trackViewClick(view)
                adapter.event.onClick(holder.itemView.id, position, null)
            }

            class MapItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
                private val nameView: TextView = view.findViewById(R.id.tv_name)
                private val distanceView: TextView = view.findViewById(R.id.tv_distance)

                fun getNameView(): TextView {
                    return nameView
                }

                fun getDistanceView(): TextView {
                    return distanceView
                }
            }
        }
    }

    companion object {
        /**
         * A map click reaches the listener with id 0 and a null item.
         */
        private fun onWidgetClick(event: ClickListener<Any?>, view: View) {
            AnalyticsAgent.trackViewClick(view)
            event.onClick(0, item = null)
        }
    }
}
