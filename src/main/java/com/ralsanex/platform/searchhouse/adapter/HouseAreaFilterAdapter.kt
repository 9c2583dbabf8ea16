/*
 * Backs a multi-select list of area filters. Each entry is a map whose first key serves as the
 * identifier, and that key's value is the label. Selection lives in a BooleanArray indexed by
 * position and sized once from the data at construction. toggleItem flips an entry and redraws,
 * getView mirrors the flag in the check box, and getSelectedKeys reads the flags back.
 */
package com.ralsanex.platform.searchhouse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.ralsanex.platform.R

class HouseAreaFilterAdapter(
    private val mContext: Context,
    private val mData: List<Map<String, String>>
) : BaseAdapter() {
    // 保存复选框的选中状态
    private val checkBoxeState: BooleanArray = BooleanArray(mData.size)

    private fun Map<String, String>.firstKey(): String {
        // Throws NoSuchElementException for an empty map, so every row must hold at least one
        // entry.
        return keys.iterator().next()
    }

    override fun getCount(): Int {
        return mData.size
    }

    override fun getItem(position: Int): Any {
        return mData[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val viewHolder: ViewHolder
        val map = mData[position]
        val key = map.firstKey()
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_china_filter_area, null)
            viewHolder = ViewHolder()
            viewHolder.checkBox = view!!.findViewById(R.id.quListChbox) as CheckBox?
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }
        // Styling, text and checked state are all set on every call, because a recycled view may
        // come from any row.
        viewHolder.checkBox!!.setTextColor(mContext.resources.getColorStateList(R.color.chara_check_tv_color))
        viewHolder.checkBox!!.setBackgroundResource(R.drawable.sx_button_drawable)
        viewHolder.checkBox!!.text = map.get(key)
        viewHolder.checkBox!!.isChecked = checkBoxeState[position]
        return view
    }

    // 切换选择/取消选择
    fun toggleItem(position: Int) {
        checkBoxeState[position] = !checkBoxeState[position]
        this.notifyDataSetChanged()
    }

    // 获取选择的title
    fun getSelectedKeys(): String {
        // Builds the keys of checked rows, each followed by a comma. For example, rows 0 and 2
        // checked with keys a and c give "a,c,", and no checked rows give an empty string.
        var selectList = StringBuilder()
        for (i in checkBoxeState.indices) {
            if (checkBoxeState[i]) {
                val map = mData[i]
                val key = map.firstKey()
                selectList.append(key + ",")
            }
        }
        return selectList.toString()
    }

    /**
     * 封装ListView Item中控件的类,避免每次都要findViewById
     */
    class ViewHolder {
        var checkBox: CheckBox? = null
    }

}
