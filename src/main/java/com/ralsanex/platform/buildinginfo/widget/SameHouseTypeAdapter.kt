/*
 * Binds same-house-type entries to item_same_house_type rows: the picture, main-type badge, name,
 * room layout, area, property type, tags and a total price whose numbers are enlarged and bolded.
 * Each field is rewritten on every bind of a non-null entry, so recycled rows take on the new
 * entry's values. The two dividers depend on the visibility of the fields beside them, so they are
 * set after those fields. Tapping a row opens HouseTypeInformationActivity for that entry.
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
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.HouseTypeSide.SameHousetype
import com.ralsanex.platform.buildinginfo.housetype.HouseTypeInformationActivity
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StringUtils2
import androidx.recyclerview.widget.RecyclerView

class SameHouseTypeAdapter : RecyclerView.Adapter<SameHouseTypeViewHolder>() {

    lateinit var context: Context
    var items = listOf<SameHousetype>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SameHouseTypeViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_same_house_type, parent, false)
        return SameHouseTypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: SameHouseTypeViewHolder, position: Int) {
        // The nullable type lets a null list entry skip binding rather than fail on a property
        // read.
        val item: SameHousetype? = items[position]
        if (item != null) {
            ImageLoader.getInstance().loadImageWithTransform(context, holder.picture, item.pic_s320, R.drawable.pic_loading)
            // Only the exact string "1" shows the badge; INVISIBLE keeps its space, so the row
            // layout does not shift.
            holder.mainTag.visibility = if ("1" == item.main_housetype) View.VISIBLE else View.INVISIBLE
            holder.name.text = item.name ?: ""
            holder.roomParlorToilet.text = item.room_parlor_toilet_desc ?: ""
            holder.roomParlorToilet.visibility = if(TextUtils.isEmpty(item.room_parlor_toilet_desc)) View.GONE else View.VISIBLE
            if (!TextUtils.isEmpty(item.area)) {
                holder.area.text = "建面" + item.area
                holder.area.visibility = View.VISIBLE
            } else {
                holder.area.text = ""
                holder.area.visibility = View.GONE
            }
            // The divider separates the room text from the area and shows only when both are
            // visible; for example, room text present with an empty area gives GONE. This must run
            // after both visibilities are set above.
            holder.divider.visibility = if(holder.roomParlorToilet.visibility == View.VISIBLE
                    && holder.area.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            holder.propertyType.text = item.property_type ?: ""
            holder.propertyType.visibility = if(TextUtils.isEmpty(item.property_type)) View.GONE else View.VISIBLE
            // The second divider follows only the property type's visibility.
            holder.secondDivider.visibility = if (holder.propertyType.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the tag row's height when there are no tags.
            holder.tags.visibility = if (item.tagsName == null || item.tagsName.size == 0) View.INVISIBLE else View.VISIBLE
            holder.tags.setTags(false, item.tagsName)
            // A sum of "0" is treated like no price and hidden, though its text is still set
            // below.
            holder.totalPrice.visibility = if (TextUtils.isEmpty(item.hx_price_sum) || "0" == item.hx_price_sum)
                View.INVISIBLE else View.VISIBLE

            if (TextUtils.isEmpty(item.price_unit)) {
                // Without a unit, the raw sum is shown unstyled, or empty text if the sum is null.
                holder.totalPrice.text = item.hx_price_sum ?: ""
            } else {
                // For example, a sum of "120" with the unit "万" gives "120万", whose digits are
                // then styled.
                val original = item.hx_price_sum + item.price_unit
                val content = SpannableString(original)
                // Enlarge and bold every numeric part of the price text
                val numberMatcher = StringUtils2.numberMatcher(original)
                while (numberMatcher.find()) {
                    val group = numberMatcher.group()
                    // An empty match is skipped, since it would produce a zero-length span.
                    if (TextUtils.isEmpty(group)) {
                        continue
                    }
                    // The match position is used, so a repeated number such as "12" in "12万12"
                    // styles each occurrence.
                    val start = numberMatcher.start()
                    val end = start + group.length
                    // Converts 20dp to pixels for the screen density, for example 60 px at density
                    // 3.0, truncated by toInt.
                    val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toInt()
                    // EXCLUSIVE_EXCLUSIVE limits the style to the matched digits and not to text
                    // inserted at either end.
                    content.setSpan(AbsoluteSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    content.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                holder.totalPrice.text = content
            }
            holder.itemView.setOnClickListener { view ->
                AnalyticsAgent.trackViewClick(view)
                // Opens the detail screen with the entry's site as "city", its hid and seq, and an
                // empty "id".
                val intent = Intent(context, HouseTypeInformationActivity::class.java)
                intent.putExtra("city", item.site)
                intent.putExtra("hid", item.hid)
                intent.putExtra("seq", item.seq)
                intent.putExtra("id", "")
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
