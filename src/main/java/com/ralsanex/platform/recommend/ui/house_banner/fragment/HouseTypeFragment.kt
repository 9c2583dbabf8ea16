/*
 * Shows a list of house types passed in as arguments, and opens a details screen for the tapped
 * entry. newInstance packs the list, city and hid into a Bundle. initView calls initData to copy
 * them into fields before it builds the adapter, so the adapter and the click handler share the
 * same innerBeans list. A tap passes city, hid and the tapped item's seq to
 * HouseTypeInformationActivity.
 */
package com.ralsanex.platform.recommend.ui.house_banner.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.housetype.HouseTypeInformationActivity
import com.ralsanex.platform.recommend.ui.house_banner.adapter.HouseTypeListAdapter
import com.ralsanex.platform.recommend.ui.house_banner.bean.InnerBean

import java.util.ArrayList

class HouseTypeFragment : AlbumScanOuterBaseFragment() {

    /**
     * Created in initView and filled once; the adapter and openHouseType both index this same
     * list.
     */
    private var innerBeans: ArrayList<InnerBean>? = null
    private var city: String? = null
    private var hid: String? = null
    override fun getRootLayoutId(): Int = R.layout.fragment_house_type


    override fun initView() {
        innerBeans = ArrayList()
        initData()
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // The RecyclerView is looked up through view!!, so this must run after the fragment's view
        // exists.
        view!!.findViewById<RecyclerView>(R.id.rv_house_type).layoutManager = layoutManager
        val typeListAdapter = innerBeans
                ?.let { HouseTypeListAdapter(R.layout.house_type_list_item, it) }
        view!!.findViewById<RecyclerView>(R.id.rv_house_type).adapter = typeListAdapter
        typeListAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            openHouseType(
                adapter,
                view,
                i
            )
        }
    }

    private fun openHouseType(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val intent = Intent()
        intent.setClass(requireContext(), HouseTypeInformationActivity::class.java)
        intent.putExtra("city", city)
        intent.putExtra("hid", hid)
        // i is the adapter position, and it maps straight onto innerBeans because both use the
        // same list.
        intent.putExtra("seq", innerBeans!![i].seq)
        context?.startActivity(intent)

    }


    override fun init() {
    }

    private fun initData() {
        val bundle = arguments
        if (bundle != null) {
            // The unchecked cast relies on newInstance storing an ArrayList of InnerBean under
            // "dataList".
            val o = bundle.getSerializable("dataList") as ArrayList<InnerBean>
            innerBeans?.addAll(o)
            // newInstance stores String values with putCharSequence, so getString returns them
            // unchanged.
            city = bundle.getString("city")
            hid = bundle.getString("hid")
        }

    }

    companion object {

        /**
         * Each argument key set here is the one initData reads back.
         */
        fun newInstance(dataList: ArrayList<InnerBean>, city: String, hid: String): HouseTypeFragment {
            val fragment = HouseTypeFragment()
            val bundle = Bundle()
            bundle.putSerializable("dataList", dataList)
            bundle.putCharSequence("city", city)
            bundle.putCharSequence("hid", hid)

            fragment.arguments = bundle
            return fragment
        }
    }
}
