/*
 * Supplies ViewPager pages, one per consultant Entry. Each page is inflated in instantiateItem and
 * removed in destroyItem. A page shows the photo, name, badges, online state, service years and a
 * horizontal list of buildings. Homepage, call and chat taps are forwarded to a
 * SearchActionListener, but only if setConsultantListener ran before the page was instantiated.
 * Tapping a building opens BuildingInformationActivity with that building's city and hid.
 */
package com.ralsanex.platform.searchhouse.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import cn.com.dradafen.R
import com.bumptech.glide.Glide
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.searchhouse.bean.Entry
import com.ralsanex.platform.searchhouse.contract.SearchActionListener
import com.ralsanex.platform.view.BezelImageView

class EntryPagerAdapter(data: List<Entry>, private val context: Context) : PagerAdapter() {
    /**
     * Read only while a page is instantiated, so pages built before it is set get no click
     * handlers and no building list adapter.
     */
    private var consultantListener: SearchActionListener? = null
    private val entries: List<Entry>? = data

    override fun getCount(): Int {
        return entries?.size!!
    }

    /**
     * The object returned by instantiateItem is the page's root view, so an equality check is
     * enough to match a view to its page.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A null entries list gives a null entry, and the inflated layout is then added with its
        // default content.
        val entry = if (entries == null) null else entries[position]
        val root = View.inflate(context, R.layout.layout_searchhouse_consultant, null)
        val photoView = root.findViewById<BezelImageView>(R.id.item_sc_photo)
        val onlineIcon = root.findViewById<ImageView>(R.id.item_sc_online)
        val onlineText = root.findViewById<TextView>(R.id.item_sc_online_text)
        val consultantName = root.findViewById<TextView>(R.id.item_sc_name)
        val salesLevel = root.findViewById<TextView>(R.id.item_sc_sales_level)
        val consultantLevel = root.findViewById<ImageView>(R.id.item_sc_consultant_level)
        val svip = root.findViewById<TextView>(R.id.item_sc_svip)
        val work_years = root.findViewById<TextView>(R.id.item_sc_work_years)
        val mobileSend = root.findViewById<ImageView>(R.id.item_sc_mobile_send)
        val imEnter = root.findViewById<ImageView>(R.id.item_sc_im_enter)
        val houseList = root.findViewById<RecyclerView>(R.id.item_sc_house_list)
        if (entry != null) {
            Glide.with(context)
                    .load(entry.logo)
                    .placeholder(R.drawable.bg_default_400x400_white)
                    .into(photoView)
            consultantName.text = entry.username
            // Each badge shows only when its flag is exactly "1". Any other value, including null,
            // hides it.
            salesLevel.visibility = if (entry.level_ident == "1") View.VISIBLE else View.GONE
            svip.visibility = if (entry.is_svip == "1") View.VISIBLE else View.GONE
            // The level icon is loaded only for a non-empty smile_icon, and default_pic is used if
            // the load fails. Otherwise the view is hidden.
            if (!entry.smile_icon.isNullOrEmpty()) {
                consultantLevel.visibility=View.VISIBLE
                Glide.with(context)
                        .load(entry.smile_icon)
                        .error(R.drawable.default_pic)
                        .into(consultantLevel)
            }else{
                consultantLevel.visibility=View.GONE
            }

            // The chat icon is hidden for an empty imid, while its click handler below depends
            // only on imid being non-null.
            imEnter.visibility = if (TextUtils.isEmpty(entry.imid)) View.GONE else View.VISIBLE
            if (entry.online == "1") {
                onlineIcon.visibility = View.VISIBLE
                onlineText.visibility = View.VISIBLE
            } else {
                onlineIcon.visibility = View.GONE
                onlineText.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(entry.years)) {
                work_years.visibility =View.VISIBLE
                // Fills the service_tag format string with entry.years.
                val format = String.format(context.getString(R.string.service_tag),entry.years)
                work_years.text =format
            }else{
                work_years.visibility =View.GONE
            }

            consultantListener?.let { listener ->
                entry.homepage?.let { homepage ->
                    photoView.setOnClickListener {
                        listener.onHomepageClick(homepage)
                    }
                    consultantName.setOnClickListener {
                        listener.onHomepageClick(homepage)
                    }
                }
                entry.mobile_tel?.let { phoneNumber ->
                    var hid = if (entry.main_hid != null) entry.main_hid else ""
                    var city = if (entry.city != null) entry.city else ""
                    if (TextUtils.equals("", hid)) {
                        val houselist = entry.houselist
                        if (houselist != null && houselist.isNotEmpty() && houselist[0] != null) {
                            hid = houselist[0].hid
                            city = houselist[0].city
                        }
                    }
                    mobileSend.setOnClickListener {
                        listener.onCallClick(phoneNumber, hid, city, entry.id)
                    }
                }
                if (entry.imid != null) {
                    imEnter.setOnClickListener {
                        listener.onChatClick(entry)
                    }
                }
                // The building list gets its layout manager and adapter only inside the listener
                // block.
                houseList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val houseNameAdapter = ConsultantHouseNameAdapter(R.layout.item_recommend_houselist, entry.houselist)
                houseList.adapter = houseNameAdapter
                // The tapped position indexes entry.houselist, the same list the adapter was
                // given, to get the city and hid for the detail screen.
                houseNameAdapter.setOnItemClickListener { _, _, position ->
                    val intent = Intent()
                    intent.setClass(context, BuildingInformationActivity::class.java)
                    intent.putExtra("city", entry.houselist[position].city)
                    intent.putExtra("hid", entry.houselist[position].hid)
                    context.startActivity(intent)
                }
            }
        }

        // The pager expects the page to be added to the container here. destroyItem later removes
        // this same root view.
        container.addView(root)
        return root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    fun setConsultantListener(listenerConsultant: SearchActionListener) {
        consultantListener = listenerConsultant
    }
}
