/*
 * Shows a list of brand names as one joined line of text after a title view, rebuilding its
 * children each time data is set.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ralsanex.platform.R

class BrandHallWidget @JvmOverloads constructor(context: Context,attrs:AttributeSet,defStyleAttr: Int=0)
    :LinearLayout(context,attrs){
    private var brandList: List<String> = ArrayList()

    fun setBrandData(list: List<String>?) {
        // Null or empty input returns before removeAllViews, so the previous content stays on
        // screen.
        if (list.isNullOrEmpty())
            return
        this.removeAllViews()
        val conciseContent = StringBuilder()
        brandList = list
        for (i in 0 until brandList.size) {
            // The last name gets no separator, so ["A","B","C"] becomes "A  |  B  |  C".
            if(i==brandList.size-1){
                conciseContent.append(list[i])
            }else {
                conciseContent.append(list[i])
                        .append("  |  ")
            }
        }
        val factory = LayoutInflater.from(context)
        var titleTv: TextView? = null
        var contentTv: TextView? = null
        if(factory!=null) {
            // Both views are inflated without a parent and then added title first, so the title
            // comes before the joined brand text.
            titleTv = factory.inflate(R.layout.building_home_low_case_layout_lp, null) as TextView
            contentTv = factory.inflate(R.layout.building_home_content_layout_hp, null) as TextView
            contentTv.text = conciseContent
            addView(titleTv)
            addView(contentTv)
        }
    }
}
