/*
 * Shows a building's past lottery projects as a vertical list under a title, and hides itself when
 * there is no data. The two constructor blocks run in order: the first inflates the layout and
 * reads the commercial flag, and the second creates and attaches the adapter, so adapater is ready
 * before any bind call. bindSunlightHouse and the public setData copy the project name, and
 * bindSunlightHouse also the city, into the adapter. Both then pass the old projects to the
 * private setData, which stores them for refreshList to trim or expand.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.OldProject
import com.ralsanex.platform.buildinginfo.beans.SunlightHouseData
import com.ralsanex.platform.highlightText
import kotlinx.android.synthetic.main.widget_lottery_history.view.*

class LotteryHistoryrWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Read from the first CommercialVersion styleable attribute; it decides whether setTitle
    // highlights part of the default title.
    var commercial=false
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_lottery_history, this, true)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommercialVersion, defStyleAttr, 0)
        commercial = a.getBoolean(0,false)
        a.recycle()
        tv_title.text = "本楼盘历史摇号"
    }


    private var expanded = false
    // Assigned only in the private setData and read by refreshList, so refreshList must not run
    // before a non-empty list has been bound.
    lateinit var oldProjectList: List<OldProject>
    var adapater: LotteryHistoryAdapter

    fun bindSunlightHouse(sunlightHouseData: SunlightHouseData,cityEn:String) {
        if(sunlightHouseData.new_project==null){
            visibility = View.GONE
            return
        }
        adapater.city =cityEn
        adapater.projectName=sunlightHouseData.new_project!!.project_name
        setData(sunlightHouseData.old_project)
    }

    // A snumber of "0" hides the widget, and an empty title falls back to the default text, which
    // is highlighted in the commercial version.
    fun setTitle(snumber:String?,title:String?){
        if("0"==snumber){
            visibility = View.GONE
            return
        }
        if(TextUtils.isEmpty(title)){
            if(commercial){
                tv_title.text = highlightText("本楼盘历史摇号","历史摇号")
            }else{
                tv_title.text = "本楼盘历史摇号"
            }
        }else{
            tv_title.text= title
        }
    }

    fun setData(sunlightHouseData: SunlightHouseData) {
        // A missing new project or one with an empty id only makes the section visible and returns
        // without binding any list.
        if (null == sunlightHouseData.new_project||TextUtils.isEmpty(sunlightHouseData.new_project!!.id)) {
            visibility = View.VISIBLE
            return
        }
        // Reached only when new_project is present and its id is not empty.
        adapater.projectName=sunlightHouseData!!.new_project!!.project_name
        setData(sunlightHouseData.old_project)
    }


    // Null or empty input hides the widget; otherwise the full list is shown and stored.
    private fun setData(data: List<OldProject>?) {
        if (data == null) {
            visibility = View.GONE
            return
        }

        if (data.size < 1) {
            visibility = View.GONE
            return
        } else if (data.size <= 3) {
            isopen_btn.visibility = View.GONE
        }else{
            isopen_btn.visibility = View.GONE
        }

        isopen_btn.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            // Each tap flips expanded, swaps the button label and rebuilds the list through
            // refreshList.
            expanded = !expanded
            if (expanded) isopen_btn.text = "收起" else isopen_btn.text = "展开"
            refreshList()
        }

        oldProjectList = data
        adapater.setNewData(data)
    }

    private fun refreshList() {
        if (expanded) {
            adapater.setNewData(oldProjectList)
        } else {
            // The collapsed view keeps only the first three items; for example, five projects show
            // indices 0 to 2.
            var tempList = ArrayList<OldProject>()
            oldProjectList.forEachIndexed { i, oldProject ->
                if (i < 3) {
                    tempList.add(oldProject)
                }
            }
            adapater.setNewData(tempList)
        }
    }


    // This block runs after the first init block and the property initializers above it, so
    // mRecyclerView already exists from the inflate.
    init {
        adapater = LotteryHistoryAdapter()
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = adapater
    }

}
