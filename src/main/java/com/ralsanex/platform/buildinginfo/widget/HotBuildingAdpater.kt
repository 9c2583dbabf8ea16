/*
 * Shows each SortCouponData as a hot-building card in a RecyclerView: a summary line whose
 * numberMatcher hits are colored, a link to a house-list web page, a nested list of houses and an
 * optional countdown. onBindViewHolder drives everything. It picks the nested adapter and layout
 * by house count (one, two, or more) and reuses the holder's current nested adapter when it
 * already has that type. Each holder keeps one CountdownTextTimer reference, which is cancelled
 * before a new timer may start. Clicks log through AnalyticsAgent and then open a web page, a
 * subscribe dialog or SubscribeDialogHelper.openTarget.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic.House
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic.SortCouponData
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration
import com.platform.lib.util.StringUtils2
import java.util.regex.Matcher

class HotBuildingAdpater(
) : RecyclerView.Adapter<HotBuildingAdpater.BuildingViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder and read by bind for the nested layout managers
     * and by both click handlers. As lateinit it throws if read before the first holder is
     * created.
     */
    lateinit var mContext: Context
    /**
     * Read directly by getItemCount and onBindViewHolder; assigning a new list sends no change
     * notification by itself.
     */
    var couponList: List<SortCouponData> = emptyList()

    override fun getItemCount(): Int {
        return couponList.size
    }

    /**
     * Binds one card in order: subtitle link, summary title, nested house list, then countdown.
     * Holders are recycled, so the title and countdown steps set visibility on their empty
     * branches too, not only when data is present.
     */
    override fun onBindViewHolder(holder: BuildingViewHolder, position: Int) {
        val data = couponList[position]
        if (data != null) {
            // The listener is set on every bind, but the view is visible only with a non-empty
            // house_list_url, and openWebPage checks the URL again.
            holder.subtitleText.setOnClickListener{ view -> openWebPage(data, this, view)}
            holder.subtitleText.visibility = if (!TextUtils.isEmpty(data.house_list_url)) View.VISIBLE else View.GONE
            if (!TextUtils.isEmpty(data.house_num)) {
                // Builds a format template with one %s per clause shown; the branch below must
                // pass the same number of arguments in the same order.
                val sb = StringBuilder()
                sb.append("共%s套房源")
                // A value of "0" counts as absent, like an empty one, so its clause is left out of
                // the title.
                val hasSell = !TextUtils.isEmpty(data.sell_num) && "0" != data.sell_num
                if (hasSell) {
                    sb.append("，已售出%s套")
                }
                val hasUser = !TextUtils.isEmpty(data.user_num) && "0" != data.user_num
                if (hasUser) {
                    sb.append("，参与用户%s人")
                }
                // Always true here because the first clause was appended unconditionally; when
                // house_num is empty the title is cleared and the container hidden below.
                if (sb.isNotEmpty()) {
                    holder.container.visibility = View.VISIBLE
                    // Example: house_num "12", sell_num "3" and user_num "0" take the hasSell
                    // branch. The template "共%s套房源，已售出%s套" then gives "共12套房源，已售出3套".
                    if (hasSell && hasUser) { // 有售出套数，有参与件数
                        holder.titleText.text = highlightMatches(sb.toString().format(
                            data.house_num, data.sell_num, data.user_num
                        ))
                    } else if (hasSell) { // 只有售出套数
                        holder.titleText.text = highlightMatches(sb.toString().format(
                            data.house_num, data.sell_num
                        ))
                    } else if (hasUser) { // 只有参与件数
                        holder.titleText.text = highlightMatches(sb.toString().format(
                            data.house_num, data.user_num
                        ))
                    } else { // 都没有
                        holder.titleText.text = highlightMatches(sb.toString().format(
                            data.house_num
                        ))
                    }
                }
            } else {
                holder.titleText.text = ""
                holder.container.visibility = View.GONE
            }
            val housesList = data.house
            if (housesList != null) {
                // A new layout manager is made on every bind; the two-house branch replaces it
                // with a grid right after.
                holder.houseList.layoutManager = object : LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                // 复用时清除旧的间距装饰
                while (holder.houseList.itemDecorationCount > 0) {
                    // Removing index 0 until none remain drops every decoration. Without this,
                    // each rebind would add one more SpacingItemDecoration on top of the old ones.
                    holder.houseList.removeItemDecorationAt(0)
                }
                // An empty house list falls through to the last branch, which clears the inner
                // adapter left from the previous bind.
                if (housesList.size == 1) {
                    // A single house gets start and end values of 35, the other cases 15. The as?
                    // cast gives null when the current adapter is missing or of another type, and
                    // only then is a new adapter built. Otherwise the old one is refilled,
                    // notified and set again.
                    holder.houseList.addItemDecoration(SpacingItemDecoration(start = 35, end = 35))
                    (holder.houseList.adapter as? SingleHouseAdapter).apply {
                        (if (this == null) SingleHouseAdapter() else this).apply {
                            houses = housesList
                            activityStatus = data.activity_status
                            appid = data.appid
                            path = data.path
                            notifyDataSetChanged()
                            holder.houseList.adapter = this
                        }
                    }
                } else if (housesList.size == 2) {
                    // Replaces the horizontal manager set above with a two-column grid, so both
                    // houses sit in one row.
                    holder.houseList.layoutManager = GridLayoutManager(mContext, 2)
                    holder.houseList.addItemDecoration(SpacingItemDecoration(start = 15, end = 15))
                    (holder.houseList.adapter as? PairHouseAdapter).apply {
                        (if (this == null) PairHouseAdapter() else this).apply {
                            houses = housesList
                            activityStatus = data.activity_status
                            appid = data.appid
                            path = data.path
                            notifyDataSetChanged()
                            holder.houseList.adapter = this
                        }
                    }
                } else if (housesList.size > 2) {
                    // Three or more houses keep the horizontal linear manager from above.
                    holder.houseList.addItemDecoration(SpacingItemDecoration(start = 15, end = 15))
                    (holder.houseList.adapter as? HouseListAdapter2).apply {
                        (if (this == null) HouseListAdapter2() else this).apply {
                            houses = housesList
                            activityStatus = data.activity_status
                            appid = data.appid
                            path = data.path
                            notifyDataSetChanged()
                            holder.houseList.adapter = this
                        }
                    }
                } else {
                    holder.houseList.adapter = null
                }
            }
            // Cancelling first stops the previous item's timer. That timer would otherwise keep
            // writing its time into this reused holder and hide countdownLayout when it finishes.
            holder.timer?.cancel()
            // && binds tighter than ||, so activity_status "1" enters this branch even with an
            // empty or "0" timestamp. countdown then stays 0, and the layout is hidden as in the
            // outer else.
            if (!TextUtils.isEmpty(data.countdown_timestamp) && "0" != data.countdown_timestamp || "1" == data.activity_status) {
                var countdown : Long = 0
                try {
                    // null gives 0 through the elvis. An empty or non-numeric string throws in
                    // toLong, is printed below and also leaves 0.
                    countdown = data.countdown_timestamp?.toLong() ?: 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (countdown > 0) {
                    holder.countdownLayout.visibility = View.VISIBLE
                    // The timestamp is read as seconds and CountDownTimer takes milliseconds, so
                    // 90 becomes 90000 ms. A new timer starts on every bind of this holder, and the
                    // holder's previous one is cancelled above.
                    holder.timer = with(CountdownTextTimer(holder, countdown * 1000)) {
                        // CountDownTimer.start() returns the timer itself, so the with block's
                        // value is the started timer that holder.timer keeps for the next bind to
                        // cancel.
                        this.start()
                    }
                    // bottomText gets its click listener only on this branch; the branches that
                    // hide the countdown leave its listener as it was.
                    holder.bottomText.setOnClickListener{ view -> openBuildingDetail(data, this, view)}
                } else {
                    holder.countdownLayout.visibility = View.GONE
                }
            } else {
                holder.countdownLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Returns str with each numberMatcher hit colored #EF341B, finding hit positions with the same
     * remaining-text walk as CountdownTextTimer.onTick. An empty string gives an empty
     * SpannableString without running the matcher.
     */
    fun highlightMatches(str: String):SpannableString{
        var originalString: SpannableString
        if (TextUtils.isEmpty(str)) {
            originalString = SpannableString("")
            return originalString
        }
        originalString = SpannableString(str)

        // 创建一个Matcher对象，用于在原始字符串中查找匹配
        val matcher: Matcher = StringUtils2.numberMatcher(str)
        var temp = String(str.toByteArray())

        // 循环查找匹配
        while (matcher.find()) {
            val group: String = matcher.group()// 您要搜索的字符串

            val startIndex: Int

            if (!TextUtils.isEmpty(group)) {
                // Example: "共3套房源，已售出3套" with hits "3" and "3". The first hit gives 1..2, and temp
                // becomes "套房源，已售出3套". The second finds 7 in temp and str.indexOf(temp) gives 2,
                // so the span is 9..10, not the first "3" again.
                val tempOffset = temp.indexOf(group)
                val offset = str.indexOf(temp)
                startIndex = offset + tempOffset

                val stopIndex = startIndex + group.length // 找到（不包括）匹配的最后一个字符的索引
                temp = temp.substringAfter(group)

                originalString.setSpan(ForegroundColorSpan(Color.parseColor("#EF341B")), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return originalString
    }

    /**
     * Runs on a bottomText click. It logs the click, then opens the subscribe dialog only when
     * city and hid are both non-empty and mContext is an Activity. A null id is passed as an empty
     * string.
     */
    private fun openBuildingDetail(data: SortCouponData, adpater: HotBuildingAdpater, it: View?) {
        AnalyticsAgent.trackViewClick(it)
        if (!TextUtils.isEmpty(data.city) && !TextUtils.isEmpty(data.hid)) {
            val context = adpater.mContext
            // A context that is not an Activity ends the call here with no dialog shown.
            val activity = (if (context is Activity) context else null) ?: return
            SubscribeDialogHelper.showSubscribeDialog(
                activity,
                data.city ?: "",
                data.hid ?: "",
                data.id ?: ""
            )
        }
    }

    private fun openWebPage(data: SortCouponData, adpater: HotBuildingAdpater, it: View?) {
        AnalyticsAgent.trackViewClick(it)
        if (!TextUtils.isEmpty(data.house_list_url)) {
            val context = adpater.mContext
            // This Intent only carries extras; putExtras below copies its "url" entry onto the
            // Intent that starts WebViewActivity.
            val bundle = Intent()
            // The page opened is house_list_url, which also decides whether subtitleText is
            // visible.
            bundle.putExtra("url", data.house_list_url)
            val intent = Intent(context, WebViewActivity::class.java)
            intent!!.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuildingViewHolder {
        // Every new holder refreshes mContext, so it is set before the first bind of the holder
        // being created.
        mContext = parent.context
        return BuildingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.hot_building_item, parent, false))
    }

    /**
     * Looks up the card's views once per holder. timer is its only mutable field and holds the
     * most recently started CountdownTextTimer for the next bind to cancel.
     */
    class BuildingViewHolder(mView: View) : ViewHolder(mView) {
        val container = mView.findViewById<ConstraintLayout>(R.id.container)
        val titleText = mView.findViewById<TextView>(R.id.titleText)
        val subtitleText = mView.findViewById<TextView>(R.id.subtitleText)
        val houseList = mView.findViewById<RecyclerView>(R.id.houseList)
        val countdownLayout = mView.findViewById<ConstraintLayout>(R.id.countdownLayout)
        val countdownText = mView.findViewById<TextView>(R.id.countdownText)
        val bottomText = mView.findViewById<TextView>(R.id.bottomText)
        var timer: CountDownTimer? = null
    }

    /**
     * Shared by all three nested adapters; only PairHouseAdapter and HouseListAdapter2 set
     * topSpace and bottomSpace.
     */
    class HouseViewHolder(mView: View) : ViewHolder(mView) {
        val topSpace = mView.findViewById<Space>(R.id.topSpace)
        val bottomSpace = mView.findViewById<Space>(R.id.bottomSpace)
        val numText = mView.findViewById<TextView>(R.id.numText)
        val areaText = mView.findViewById<TextView>(R.id.areaText)
        val hxText = mView.findViewById<TextView>(R.id.hxText)
        val actionText = mView.findViewById<TextView>(R.id.actionText)
    }

    /**
     * Nested adapter used when a card has exactly one house. The outer bind fills houses,
     * activityStatus, appid and path, and openHouseDetail reads appid and path on click.
     */
    class SingleHouseAdapter : RecyclerView.Adapter<HouseViewHolder>() {
        lateinit var mContext: Context
        var houses: List<House> = emptyList()
        var activityStatus: String? = ""
        var appid: String? = ""
        var path: String? = ""

        override fun getItemCount(): Int {
            return houses.size
        }

        override fun onBindViewHolder(holder: HouseViewHolder, position: Int) {
            val item = houses[position]
            if (item != null) {
                if (!TextUtils.isEmpty(item.num)) {
                    // For num "5" the text is "5套" and both spans cover 0..1, so only the number
                    // is enlarged and bold while 套 keeps the view's own style.
                    val out = SpannableString(item.num + "套")
                    var numLen = if (item.num == null) 0 else item.num!!.length
                    // 26dp converted to pixels for this screen, since AbsoluteSizeSpan(int) takes
                    // pixels.
                    val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, mContext.resources.displayMetrics).toInt()
                    out.setSpan(AbsoluteSizeSpan(size), 0, numLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    out.setSpan(StyleSpan(Typeface.BOLD), 0, numLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.numText.text = out
                } else {
                    holder.numText.text = ""
                }
                holder.areaText.text = item.hx ?: ""
                holder.hxText.text = item.area ?: ""
                // Selected exactly when the house has no url, so the selected state marks houses
                // without a link; the click listener is set either way.
                holder.actionText.isSelected = TextUtils.isEmpty(item.url)
                holder.actionText.setOnClickListener{view -> openHouseDetail(this, item, view)}
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HouseViewHolder {
            mContext = parent.context
            return HouseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.hot_building_single_item, parent, false))
        }

        companion object {
            /**
             * Logs the click and passes the adapter's context, appid and path with the house url
             * to SubscribeDialogHelper.openTarget.
             */
            private fun openHouseDetail(adpater: SingleHouseAdapter, house: House, it: View?) {
                AnalyticsAgent.trackViewClick(it)
                SubscribeDialogHelper.openTarget(adpater.mContext, adpater.appid, adpater.path, house.url)
            }
        }

    }

    /**
     * Nested adapter for exactly two houses, laid out by the two-column grid set in the outer
     * bind.
     */
    class PairHouseAdapter : RecyclerView.Adapter<HouseViewHolder>() {
        lateinit var mContext: Context
        var houses: List<House> = emptyList()
        var activityStatus: String? = ""
        var appid: String? = ""
        var path: String? = ""
        override fun getItemCount(): Int {
            return houses.size
        }

        override fun onBindViewHolder(holder: HouseViewHolder, position: Int) {
            val item = houses[position]
            if (item != null) {
                // layoutPosition picks the edge items: the first house shows topSpace and the last
                // shows bottomSpace, so with two houses each shows one of them.
                holder.topSpace.visibility = if (holder.layoutPosition == 0) View.VISIBLE else View.GONE
                holder.bottomSpace.visibility = if (holder.layoutPosition == houses.size - 1) View.VISIBLE else View.GONE
                if (!TextUtils.isEmpty(item.num)) {
                    val out = SpannableString(item.num + "套")
                    var numLen = if (item.num == null) 0 else item.num!!.length
                    val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, mContext.resources.displayMetrics).toInt()
                    out.setSpan(AbsoluteSizeSpan(size), 0, numLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    out.setSpan(StyleSpan(Typeface.BOLD), 0, numLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.numText.text = out
                } else {
                    holder.numText.text = ""
                }
                holder.areaText.text = item.hx ?: ""
                holder.hxText.text = item.area ?: ""
                holder.actionText.isSelected = TextUtils.isEmpty(item.url)
                holder.actionText.setOnClickListener{view -> openHouseDetail(this, item, view)}
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HouseViewHolder {
            mContext = parent.context
            return HouseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.hot_building_house_lf_item, parent, false))
        }

        companion object {
            private fun openHouseDetail(adpater: PairHouseAdapter, house: House, it: View?) {
                AnalyticsAgent.trackViewClick(it)
                SubscribeDialogHelper.openTarget(adpater.mContext, adpater.appid, adpater.path, house.url)
            }
        }

    }

    /**
     * Nested adapter for three or more houses in the horizontal list. It binds each item like
     * PairHouseAdapter but inflates the hot_building_house_item layout.
     */
    class HouseListAdapter2 : RecyclerView.Adapter<HouseViewHolder>() {
        lateinit var mContext: Context
        var houses: List<House> = emptyList()
        var activityStatus: String? = ""
        var appid: String? = ""
        var path: String? = ""
        override fun getItemCount(): Int {
            return houses.size
        }

        override fun onBindViewHolder(holder: HouseViewHolder, position: Int) {
            val item = houses[position]
            if (item != null) {
                // With three houses, position 0 shows only topSpace, position 2 only bottomSpace
                // and position 1 neither.
                holder.topSpace.visibility = if (holder.layoutPosition == 0) View.VISIBLE else View.GONE
                holder.bottomSpace.visibility = if (holder.layoutPosition == houses.size - 1) View.VISIBLE else View.GONE
                if (!TextUtils.isEmpty(item.num)) {
                    val out = SpannableString(item.num + "套")
                    var numLen = if (item.num == null) 0 else item.num!!.length
                    val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, mContext.resources.displayMetrics).toInt()
                    out.setSpan(AbsoluteSizeSpan(size), 0, numLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    out.setSpan(StyleSpan(Typeface.BOLD), 0, numLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.numText.text = out
                } else {
                    holder.numText.text = ""
                }
                holder.areaText.text = item.hx ?: ""
                holder.hxText.text = item.area ?: ""
                holder.actionText.isSelected = TextUtils.isEmpty(item.url)
                holder.actionText.setOnClickListener{view -> openHouseDetail(this, item, view)}
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HouseViewHolder {
            mContext = parent.context
            return HouseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.hot_building_house_item, parent, false))
        }

        companion object {
            /**
             * Same click path as the other nested adapters: log, then
             * SubscribeDialogHelper.openTarget with this adapter's appid and path.
             */
            private fun openHouseDetail(adpater: HouseListAdapter2, house: House, it: View?) {
                AnalyticsAgent.trackViewClick(it)
                SubscribeDialogHelper.openTarget(adpater.mContext, adpater.appid, adpater.path, house.url)
            }
        }

    }
}
