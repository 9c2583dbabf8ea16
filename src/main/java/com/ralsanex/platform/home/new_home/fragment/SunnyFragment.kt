/*
 * Shows one entry group's houses as a two-column grid. The group comes in through the factory as a
 * serialized argument and is read back in onViewCreated. It is then trimmed to at most four houses
 * before it reaches the adapter. The grid is filled once, from the arguments alone.
 */
package com.ralsanex.platform.home.new_home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseFragmentMVC
import com.ralsanex.platform.home.bean2.EntryList
import com.ralsanex.platform.home.new_home.adapter.SunnyItemAdapter
import com.ralsanex.platform.housecircle.contract.HouseKnowledgeContract
import com.ralsanex.platform.housecircle.presenter.HouseKnowledgePresenter
import kotlinx.android.synthetic.main.fragment_home_sunny.*

class SunnyFragment : BaseFragmentMVC() {

    companion object Factory {

        /**
         * Stores the group under the "data" key, the same key readArguments reads back.
         */
        fun create(data: EntryList.EntryGroup): SunnyFragment {
            val fragment = SunnyFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            fragment.arguments = bundle
            return fragment
        }

    }

    // Group read from the arguments; null until readArguments runs.
    private var entry: EntryList.EntryGroup? = null

    private lateinit var adapter: SunnyItemAdapter

    // Null and lists under four items come back unchanged; longer lists become a view of their
    // first four, e.g. seven houses yield items 0 to 3.
    private fun limitHouses(list: List<EntryList.EntryGroup.EntryHouse>?): List<EntryList.EntryGroup.EntryHouse>? {
        if (list == null || list.size < 4) {
            return list
        } else {
            return list.subList(0, 4)
        }
    }

    private fun readArguments() {
        val arguments = arguments
        entry = arguments?.getSerializable("data") as EntryList.EntryGroup
    }

    private fun initView() {
        reused_common_recyclerview.layoutManager = GridLayoutManager(mContext, 2)
        // Starts from an empty list so the grid has an adapter even when the group has no houses.
        adapter = SunnyItemAdapter(mContext, entry?.type_name, ArrayList())
        reused_common_recyclerview.adapter = adapter
        entry?.house?.let {
            adapter.setNewData(limitHouses(it))
        }
    }

    override fun initPresenter(): HouseKnowledgeContract.Presenter {
        return HouseKnowledgePresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read before initView, which uses entry for the type name and the
        // houses.
        readArguments()
        initView()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_home_sunny
    }

    override fun init() {
    }

    override fun lazyLoad() {
    }

}
