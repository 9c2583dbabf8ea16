/*
 * Shows the locally stored browsing footprints, newest first, in a vertical list, and lets a tap
 * delete a footprint from the Realm database. init opens the Realm instance, sets up the title bar
 * and list, and copies the sorted query results out of Realm into the adapter. onDestroy closes
 * that same instance. The presenter from FootprintReactor adds no behaviour of its own here.
 */
package com.ralsanex.platform.ui.mine

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.realm.config.RealmConfigHolder
import com.ralsanex.platform.ui.mine.model.FootPrintBean
import io.realm.Realm
import io.realm.Sort
import kotlinx.android.synthetic.main.activity_footprint.*

/**
 * 功能说明：浏览足迹
 */
class FootprintActivity : BaseActivity<FootprintReactor.FootprintView, FootprintReactor.FootprintPrecentor>(), FootprintReactor.FootprintView {
    companion object {}

    // Opened in init and closed in onDestroy; every query and delete on this screen goes through
    // it, so it must be assigned before the list or the click handler use it.
    lateinit var realm: Realm
    override fun init(bundle: Bundle?) {
        realm = RealmConfigHolder.getRealm()

        titleLayout.findViewById<TextView>(R.id._title).text = "足迹"
        titleLayout.setBarVisible(true)
        titleLayout.setDividerVisible(true)

        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val d = ContextCompat.getDrawable(this, R.drawable.shape_line)
        if (d != null)
            divider.setDrawable(d)
        mRecyclerView.addItemDecoration(divider)
        mRecyclerView.layoutManager = object : LinearLayoutManager(this, LinearLayout.VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean = false
        }

        // Sorting on the timestamp field in descending order puts the largest timestamp first in
        // the list.
        val footprintList = realm.where(FootPrintBean::class.java).sort("timestamp", Sort.DESCENDING).findAll()
        // copyFromRealm turns the live results into unmanaged objects, so the adapter holds plain
        // beans rather than Realm-managed ones.
        if (footprintList.size >= 0) {
            // 1.open a transaction
            realm.beginTransaction()
            // 2.copy the results out of realm
            val newList = realm.copyFromRealm(footprintList)

            // 3.commit the transaction
            realm.commitTransaction()
            // Reuses an adapter already attached to the list. Otherwise it builds one whose click
            // callback deletes the stored footprint whose hid matches the clicked item, then shows
            // the empty state without its button when the attached adapter reports zero items.
            val adapter = (mRecyclerView.adapter as? FootPrintAdapter) ?: FootPrintAdapter(object : ClickListener<FootPrintBean> {
                override fun onClick(index: Int, position: Int, data: FootPrintBean) {
                    if (data != null) {
                        realm.executeTransaction {
                            val footprint = realm.where(FootPrintBean::class.java).equalTo("hid", data.hid).findFirst()
                            footprint?.deleteFromRealm()
                        }
                    }

                    val currentAdapter = mRecyclerView.adapter
                    if (currentAdapter != null && currentAdapter.itemCount == 0) {
                        mLoadingLayer.hideEmptyButton()
                        mLoadingLayer.showEmpty()
                    }
                }
            })
            // copyFromRealm returns a List; when that is not an ArrayList the cast yields null and
            // the adapter gets a new empty list.
            adapter.mDatas = newList as? ArrayList<FootPrintBean> ?: ArrayList()
            if (adapter.mDatas.isEmpty()) {
                mLoadingLayer.showEmpty()
                mLoadingLayer.hideEmptyButton()
            }
            adapter.notifyDataSetChanged()
            mRecyclerView.adapter = adapter
        }
    }

    override fun getRootLayoutId(): Int = R.layout.activity_footprint

    override fun initPresenter(): FootprintReactor.FootprintPrecentor = FootprintPrecentorImpl()
    override fun showError(message: String?) {
        ErrorDisplay.showError(this, message)
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }
}
