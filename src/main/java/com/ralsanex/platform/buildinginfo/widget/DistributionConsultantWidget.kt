/*
 * Shows a horizontal carousel of consultants, one card per page, and hides itself when there is
 * nothing worth showing. `setData` filters the input, then hands the list to `ConsultantAdapter`,
 * which picks a card per consultant by the size of its house list: one house gets a large card,
 * several get a nested vertical list of at most three rows, and null or empty gets a blank item.
 * Each consultant holder first runs `bindCommon` for the shared consultant views. Phone and chat
 * taps go back to the caller's `ClickListener`, logo and name taps open the homepage in
 * `WebViewActivity`, and house taps open `BuildingInformationActivity` with the house's `hid` and
 * `city`.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.Glide
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle.SaleZhiYe
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.highlightText
import com.platform.lib.glide.ImageLoader
import java.lang.reflect.Field

class DistributionConsultantWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Read once at construction and never changed; `setData` uses it only to pick a default title
     * when no title is supplied.
     */
    private val commercialVersion: Boolean

    init {
        // Inflating with `attachToRoot` true makes the layout's views children of this widget, so
        // the `findViewById` calls below and in `setData` find them.
        LayoutInflater.from(context).inflate(R.layout.widget_distribution_consultant, this, true)
        // `getBoolean(0, …)` reads the first attribute of the `CommercialVersion` styleable and
        // gives false when it is not set; the typed array must be recycled after reading.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommercialVersion, defStyleAttr, 0)
        commercialVersion = ta.getBoolean(0, false)
        ta.recycle()
        with(findViewById<RecyclerView>(R.id.mRecyclerView)) {
            // With nested scrolling off, the carousel does not pass nested scroll events up to a
            // scrolling parent.
            setNestedScrollingEnabled(false)
            layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                // Vertical scrolling is refused so vertical drags on the carousel fall through to
                // the parent.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
        // Reflection sets the private `mMaxFlingVelocity` field to 4000, which caps fling speed
        // and, together with the snap helper, keeps a fling from skipping far ahead; if the field
        // cannot be found or set, the exception is swallowed and the default velocity stays.
        try {
            val field: Field = findViewById<RecyclerView>(R.id.mRecyclerView).javaClass.getDeclaredField("mMaxFlingVelocity")
            field.setAccessible(true)
            field.set(findViewById<RecyclerView>(R.id.mRecyclerView), 4000)
        } catch (ignore: Exception) {
        }
        // Attached once here, `PagerSnapHelper` makes every scroll or fling settle with a single
        // card centred.
        PagerSnapHelper().attachToRecyclerView(findViewById(R.id.mRecyclerView))
    }

    /**
     * Any of three cases hides the widget and returns before touching the adapter: a null or empty
     * list, status "0", or exactly one consultant without houses. The single-consultant check
     * looks only at size 1, so two consultants with empty house lists stay visible as two blank
     * items.
     */
    fun setData(status: String?, title: String?, list: List<SaleZhiYe>?, onItemClick: ClickListener<SaleZhiYe>) {
        if (list.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        if ("0" == status) {
            visibility = View.GONE
            return
        }
        if (list.size == 1 && (list[0].houselist.isNullOrEmpty())) {
            visibility = View.GONE
            return
        }
        // A non-empty title always wins. Otherwise the commercial variant sets a fixed title
        // through `highlightText`, and the plain variant leaves whatever text the view already
        // has, including a title from an earlier call.
        if (!title.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_title).text = title
        } else {
            if (commercialVersion) {
                findViewById<TextView>(R.id.tv_title).text = highlightText("优质房产咨询师","咨询师")
            }
        }
        with(findViewById<RecyclerView>(R.id.mRecyclerView)) {
            // The adapter is created once and reused on later calls, so the `onItemClick` passed
            // on the first call stays in effect; listeners passed later are ignored.
            val adapter = adapter as? ConsultantAdapter ?: ConsultantAdapter(onItemClick)
            adapter.items = list
            // At this point `list` is non-empty, so this sets `VISIBLE`. That undoes a `GONE` left
            // by an earlier call that returned early.
            this@DistributionConsultantWidget.visibility = if (adapter.items.isNotEmpty()) View.VISIBLE else View.GONE
            adapter.notifyDataSetChanged()
            setAdapter(adapter)
        }
    }

    /**
     * Chooses one of three holder types per consultant and forwards phone and chat taps to
     * `onItemClick`.
     */
    class ConsultantAdapter(private val onItemClick: ClickListener<SaleZhiYe>) : RecyclerView.Adapter<ConsultantViewHolder>() {
        /**
         * Captured in `onCreateViewHolder` from the parent; `onBindViewHolder` relies on it, which
         * works because a holder is always created before it is bound.
         */
        lateinit var mContext: Context
        var items: List<SaleZhiYe> = listOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsultantViewHolder {
            mContext = parent.context
            // The `else` branch receives the -1 from `getItemViewType`, so consultants without
            // houses still take up a page, shown as an empty-space item.
            return when (viewType) {
                0 -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_distribution_larger, parent, false)
                    LargeConsultantViewHolder(view)
                }
                1 -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_distribution_list, parent, false)
                    DistributionListVH(view)
                }
                else -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_empty_space, parent, false)
                    EmptyViewHolder(view)
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Example: a house list of size 1 gives 0 (large card), size 5 gives 1 (nested list), and
         * null or empty gives -1 (empty item).
         */
        override fun getItemViewType(position: Int): Int {
            val houseLists = items[position].houselist
            return if (houseLists == null) {
                -1
            } else if (houseLists.isNotEmpty()) {
                if (houseLists.size == 1) {
                    0
                } else {
                    1
                }
            } else {
                -1
            }
        }

        override fun onBindViewHolder(holder: ConsultantViewHolder, position: Int) {
            // The view type is recomputed here and passed along, but each holder class already
            // fixes its own layout and behaviour.
            holder.bind(mContext, items[position], getItemViewType(position), onItemClick)
        }

    }

    /**
     * The single-house card: consultant header plus one large house preview with three tappable
     * regions.
     */
    class LargeConsultantViewHolder(view: View) : ConsultantViewHolder(view) {
        val photo: ImageView = view.findViewById(R.id.photo)
        val nameView: TextView = view.findViewById(R.id.name)
        val priceView: TextView = view.findViewById(R.id.price)
        val stateView: TextView = view.findViewById(R.id.state)
        val districtView: TextView = view.findViewById(R.id.district_name)
        val divider: View = view.findViewById(R.id.divider2)
        val areaView: TextView = view.findViewById(R.id.area)
        val firstItem: ConstraintLayout = view.findViewById(R.id.first_item)
        val secondItem: ConstraintLayout = view.findViewById(R.id.second_item)
        val thirdItem: ConstraintLayout = view.findViewById(R.id.third_item)

        override fun bind(context: Context, item: SaleZhiYe?, viewType: Int, onItemClick: ClickListener<SaleZhiYe>) {
            // The common consultant views are bound before the house part, so the early return
            // below still leaves them filled.
            bindCommon(context, item, onItemClick)
            item?.let {
                usernameView.text = item.username.orEmpty()
                it.houselist?.let {
                    if (it.isEmpty()) {
                        // This `return` leaves `bind` itself, not just the lambda, so the house
                        // views are left untouched.
                        return
                    }
                    val data = it[0]
                    with(ImageLoader.getInstance()) {
                        loadImageWithTransform(context, photo, data.pic, R.drawable.no_img_250x160)
                    }
                    // price
                    if (TextUtils.isEmpty(data.price_unit)) {
                        // With no unit, the raw price is shown as is, with no prefix and no
                        // styling.
                        priceView.text = data.price
                    } else {
                        // Example: prefix "~", price "120", unit "/m2" gives "~120/m2". Then
                        // `indexOf("120")` is 1 and `e` is 4, so only "120" becomes enlarged and
                        // bold.
                        val priceUnit = data.price_pre + data.price + data.price_unit

                        // The `contains` check guarantees `indexOf` finds a match, so the span
                        // range is valid. `indexOf` takes the first occurrence, so matching digits
                        // inside the prefix would receive the styling instead.
                        if (!TextUtils.isEmpty(data.price) && !TextUtils.isEmpty(priceUnit) && priceUnit.contains(data.price!!)) {
                            val ssb = SpannableString(priceUnit)
                            val s = priceUnit.indexOf(data.price!!)
                            val e = s + data.price!!.length
                            // `AbsoluteSizeSpan(int)` expects pixels, so 20dp is converted using
                            // the device density.
                            val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toInt()
                            ssb.setSpan(AbsoluteSizeSpan(textSize), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            ssb.setSpan(StyleSpan(Typeface.BOLD), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            priceView.text = ssb
                        } else {
                            // An empty price blanks the whole label, even when a prefix and unit
                            // exist.
                            val priceUnit1 = if (TextUtils.isEmpty(data.price)) {
                                ""
                            } else {
                                data.price_pre + data.price + data.price_unit
                            }
                            priceView.text = priceUnit1
                        }
                    }
                    nameView.text = data.name.orEmpty()
                    stateView.visibility = if (TextUtils.isEmpty(data.salestate)) View.GONE else View.VISIBLE
                    stateView.text = data.salestate
                    districtView.visibility = if (TextUtils.isEmpty(data.district)) View.GONE else View.VISIBLE
                    districtView.text = data.district

                    areaView.visibility = if (TextUtils.isEmpty(data.area)) View.GONE else View.VISIBLE
                    areaView.text = data.area
                    // The separator shows only when both the district and the area are showing, so
                    // it never dangles beside a single label.
                    divider.visibility = if (districtView.visibility == View.VISIBLE && areaView.visibility == View.VISIBLE) View.VISIBLE else View.GONE

                    // All three regions open the same building page for this one house, with `hid`
                    // and `city` as extras, and each tap is reported to analytics first.
                    firstItem.setOnClickListener { v ->
                        AnalyticsAgent.trackViewClick(v)
                        val intent = Intent(context, BuildingInformationActivity::class.java)
                        intent.putExtra("hid", data.hid)
                        intent.putExtra("city", data.city)
                        context.startActivity(intent)
                    }
                    secondItem.setOnClickListener { v ->
                        AnalyticsAgent.trackViewClick(v)
                        val intent = Intent(context, BuildingInformationActivity::class.java)
                        intent.putExtra("hid", data.hid)
                        intent.putExtra("city", data.city)
                        context.startActivity(intent)
                    }
                    thirdItem.setOnClickListener { v ->
                        AnalyticsAgent.trackViewClick(v)
                        val intent = Intent(context, BuildingInformationActivity::class.java)
                        intent.putExtra("hid", data.hid)
                        intent.putExtra("city", data.city)
                        context.startActivity(intent)
                    }
                }
            }
        }

    }

    /**
     * Consultants with no houses bind nothing; the item only fills a page of the carousel.
     */
    class EmptyViewHolder(view: View) : ConsultantViewHolder(view) {
        override fun bind(context: Context, item: SaleZhiYe?, viewType: Int, onItemClick: ClickListener<SaleZhiYe>) {

        }
    }

    /**
     * Every layout used with a subclass must contain all the ids looked up here. The properties
     * are non-null, so a missing id makes holder construction throw.
     */
    abstract class ConsultantViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: FrameLayout = view.findViewById(R.id.container)
        val logo: ImageView = view.findViewById(R.id.logo)
        val usernameView: TextView = view.findViewById(R.id.username)
        val tagView: TextView = view.findViewById(R.id.tag)
        val yearsView: TextView = view.findViewById(R.id.years)
        val levelIcon: ImageView = view.findViewById(R.id.level_icon)
        val svipIcon: ImageView = view.findViewById(R.id.svip_icon)
        val smileIcon: ImageView = view.findViewById(R.id.smile_icon)
        val onlineIcon: ImageView = view.findViewById(R.id.online_icon)
        val phoneButton: ImageView = view.findViewById(R.id.phone_iv)
        val chatButton: ImageView = view.findViewById(R.id.chat_iv)

        /**
         * Holders are recycled, so each branch below sets visibility both ways; a consultant never
         * inherits a badge, icon or background from the previous one.
         */
        fun bindCommon(context: Context, item: SaleZhiYe?, onItemClick: ClickListener<SaleZhiYe>) {
            item?.let {
                usernameView.text = item.username.orEmpty()
                tagView.visibility = if (TextUtils.isEmpty(item.tags)) View.GONE else View.VISIBLE
                // Only the first comma-separated tag is shown, cut to 4 characters. Example:
                // "Excellent,Fast" shows "Exce", while ",Fast" has an empty first segment and
                // hides the tag.
                item.tags?.let { tags ->
                    tagView.visibility = View.GONE
                    val tagss = tags.split(",")
                    if (tagss.isNotEmpty()) {
                        val tag = tagss[0]
                        if (!tag.isNullOrEmpty()) {
                            tagView.visibility = View.VISIBLE
                            if (tag.length >= 4) {
                                tagView.text = tag.subSequence(0, 4)
                            } else {
                                tagView.text = tag
                            }
                        }
                    }
                }
                yearsView.visibility = if (item.years.isNullOrEmpty() || "0" == item.years) View.GONE else View.VISIBLE
                // The text is set even when the view is hidden. `%1s` only sets a minimum width of
                // one character.
                yearsView.text = String.format("%1s年服务经验", item.years)
                levelIcon.visibility = if ("1" == item.level_ident) View.VISIBLE else View.GONE
                // Unlike the other badges, the SVIP icon becomes `INVISIBLE` rather than `GONE`,
                // so it keeps its space and the header layout does not shift.
                svipIcon.visibility = if ("1" == item.is_svip()) View.VISIBLE else View.INVISIBLE
                if (item.smile_icon.isNullOrEmpty()) {
                    smileIcon.visibility = View.GONE
                } else {
                    smileIcon.visibility = View.VISIBLE
                    // The placeholder shows until Glide finishes loading the remote icon.
                    val options = Glide.with(context).load(item.smile_icon).placeholder(R.drawable.default_pic)
                    options.into(smileIcon)
                }
                // With no logo URL, any pending load is cleared and the default icon is shown, so a
                // recycled holder does not keep the last consultant's logo.
                if (!TextUtils.isEmpty(item.logo)) {
                    ImageLoader.getInstance().loadImageWithTransform(context, logo, item.logo, R.drawable.wtt_icon)
                } else {
                    Glide.with(context).clear(logo)
                    logo.setImageResource(R.drawable.wtt_icon)
                }

                // The logo and the name share one action: open the homepage in `WebViewActivity`
                // under the "url" extra. The tap is tracked even when there is no homepage and
                // nothing opens.
                logo.setOnClickListener { v ->
                    AnalyticsAgent.trackViewClick(v)
                    if (!TextUtils.isEmpty(item.homepage)) {
                        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", item.homepage))
                    }
                }
                usernameView.setOnClickListener { v ->
                    AnalyticsAgent.trackViewClick(v)
                    if (!TextUtils.isEmpty(item.homepage)) {
                        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", item.homepage))
                    }
                }
                // Phone and chat are left to the caller: it receives the tapped view's id, 0, and
                // the consultant, and tells the two apart by the id.
                phoneButton.setOnClickListener { v ->
                    AnalyticsAgent.trackViewClick(v)
                    onItemClick.onClick(R.id.phone_iv, 0, item)
                }
                chatButton.setOnClickListener { v ->
                    AnalyticsAgent.trackViewClick(v)
                    onItemClick.onClick(R.id.chat_iv, 0, item)
                }
                // Online consultants get a framed background on the container; offline ones have
                // it cleared so a recycled holder drops it.
                if ("1" == item.online) {
                    onlineIcon.visibility = View.VISIBLE
                    container.background = context.resources?.let { ResourcesCompat.getDrawable(it, R.drawable.bg_online_black, null) }
                } else {
                    onlineIcon.visibility = View.GONE
                    container.background = null
                }
            }
        }


        /**
         * Each subclass decides which views to bind; the consultant-header holders call
         * `bindCommon` from here.
         */
        abstract fun bind(context: Context, item: SaleZhiYe?, viewType: Int, onItemClick: ClickListener<SaleZhiYe>)
    }


    /**
     * Feeds the nested vertical list in `DistributionListVH`; the caller must set `houses` and
     * notify, which limits it to the three houses passed in.
     */
    class HouseListAdapter2 : RecyclerView.Adapter<HouseViewHolder>() {

        lateinit var mContext: Context
        var houses: List<BuildingInfoMiddle.HouseList> = listOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HouseViewHolder {
            mContext = parent.context
            val view = LayoutInflater.from(parent.context).inflate(R.layout.distribution_house_list_item, parent, false)
            return HouseViewHolder(view)
        }

        override fun getItemCount(): Int {
            return houses.size
        }

        override fun onBindViewHolder(holder: HouseViewHolder, position: Int) {
            val data = houses[position]
            data?.let {
                with(ImageLoader.getInstance()) {
                    loadImageWithTransform(mContext, holder.photo, data.pic, R.drawable.no_img_250x160)
                }
                holder.nameView.text = data.name.orEmpty()
                // Here the state text is written only when the view is shown, whereas the large
                // card writes it every time.
                if (TextUtils.isEmpty(data.salestate)) {
                    holder.stateView.visibility = View.GONE
                } else {
                    holder.stateView.visibility = View.VISIBLE
                    holder.stateView.text = data.salestate
                }
                holder.districtView.visibility = if (TextUtils.isEmpty(data.district)) View.GONE else View.VISIBLE
                holder.districtView.text = data.district

                holder.areaView.visibility = if (TextUtils.isEmpty(data.area)) View.GONE else View.VISIBLE
                holder.areaView.text = data.area

                holder.divider.visibility = if (holder.districtView.visibility == View.VISIBLE && holder.areaView.visibility == View.VISIBLE) View.VISIBLE else View.GONE

                // price
                if (TextUtils.isEmpty(data.price_unit)) {
                    holder.priceView.text = data.price
                } else {
                    val priceUnit = data.price_pre + data.price + data.price_unit

                    if (!TextUtils.isEmpty(data.price) && !TextUtils.isEmpty(priceUnit) && priceUnit.contains(data.price!!)) {
                        val ssb = SpannableString(priceUnit)
                        val s = priceUnit.indexOf(data.price!!)
                        val e = s + data.price!!.length
                        val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, mContext.resources.displayMetrics).toInt()
                        ssb.setSpan(AbsoluteSizeSpan(textSize), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        ssb.setSpan(StyleSpan(Typeface.BOLD), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.priceView.text = ssb
                    } else {
                        val priceUnit1 = if (TextUtils.isEmpty(data.price)) {
                            ""
                        } else {
                            data.price_pre + data.price + data.price_unit
                        }
                        holder.priceView.text = priceUnit1
                    }
                }

                // Tapping anywhere on the row opens that house's building page with `hid` and
                // `city`.
                holder.itemView.setOnClickListener { v ->
                    AnalyticsAgent.trackViewClick(v)
                    val intent = Intent(mContext, BuildingInformationActivity::class.java)
                    intent.putExtra("hid", data.hid)
                    intent.putExtra("city", data.city)
                    mContext.startActivity(intent)
                }

            }

        }
    }

    /**
     * Holds the views of one nested house row; the ids overlap the large card's, but the photo
     * view uses its own id.
     */
    class HouseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ImageView = view.findViewById(R.id.house_photo)
        val nameView: TextView = view.findViewById(R.id.name)
        val stateView: TextView = view.findViewById(R.id.state)
        val priceView: TextView = view.findViewById(R.id.price)
        val divider: View = view.findViewById(R.id.divider2)
        val areaView: TextView = view.findViewById(R.id.area)
        val districtView: TextView = view.findViewById(R.id.district_name)
    }

    /**
     * The multi-house card: consultant header plus a vertical list of that consultant's houses.
     */
    class DistributionListVH(view: View) : ConsultantViewHolder(view) {
        val houseRecycler: RecyclerView = view.findViewById(R.id.houses)
        override fun bind(context: Context, item: SaleZhiYe?, viewType: Int, onItemClick: ClickListener<SaleZhiYe>) {
            item?.let {
                bindCommon(context, item, onItemClick)
                usernameView?.text = item.username.orEmpty()
                // Capping the name at 4 ems keeps a long name from crowding the header in this
                // narrower card.
                usernameView?.maxEms = 4
                item?.houselist?.also { houseList ->
                    val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                    val dr = ContextCompat.getDrawable(context, R.drawable.divider_20dp)
                    dr?.let {
                        divider.setDrawable(it)
                    }
                    // a recycled holder keeps its decorations, so only one divider is added
                    if (houseRecycler.itemDecorationCount == 0) {
                        houseRecycler.addItemDecoration(divider)
                    }
                    // A new vertical layout manager is set on every bind, and it refuses
                    // horizontal scrolling so sideways swipes reach the outer carousel.
                    houseRecycler.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                        override fun canScrollHorizontally(): Boolean {
                            return false
                        }
                    }
                    // The inner adapter is reused across binds of the same recycled holder, so
                    // only its data changes.
                    val adapter = houseRecycler.adapter as? HouseListAdapter2 ?: HouseListAdapter2()
                    // At most three houses are shown. Example: a list of 5 shows the first 3, via
                    // a `subList` view on the original list.
                    adapter?.houses = if (houseList.size > 3) {
                        houseList.subList(0, 3)
                    } else {
                        houseList
                    }
                    adapter.notifyDataSetChanged()
                    houseRecycler.adapter = adapter

                }
            }
        }

    }
}
