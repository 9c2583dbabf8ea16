/*
 * Shows a building's review report: it reads the city and hid extras, loads the report into a
 * LoadLayout that shows loading, empty or error states with a retry, and turns it into adapter
 * rows. Each row is a copy of the report tagged with the view type to draw. Once the rows are set,
 * a second request for recommended houses may add one more row. Both requests share one disposable
 * holder, cleared on every reload and on destroy.
 */
package com.ralsanex.platform.buildinginfo.evaluation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.apiservice.BuildingInfoRequest
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo
import com.ralsanex.platform.buildinginfo.evaluation.adapter.HousesEvaluationAdapter
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.StatusBarHelper
import io.reactivex.disposables.CompositeDisposable

/**
 * 楼盘测评: the review report of one building (extras city and hid), its blocks as rows of HousesEvaluationAdapter:
 * the basic-info row, then one row a block of the review's menu (its type picks the row, its name titles it), then the
 * recommended houses once they come.
 */
class EvaluationActivity : BaseActivityMVC() {

    companion object {
        @JvmStatic
        fun start(context: Context, site: String?, hid: String?) {
            val intent = Intent(context, EvaluationActivity::class.java)
            intent.putExtra("city", site)
            intent.putExtra("hid", hid)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the report request and the recommendation request started from it, so one clear
     * cancels both.
     */
    private val disposables = CompositeDisposable()
    private lateinit var adapter: HousesEvaluationAdapter

    override fun getRootLayoutId(): Int = R.layout.activity_building_evaluation

    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.setup(this)
        findViewById<TextView>(R.id.tv_title).text = "楼盘测评"
        findViewById<View>(R.id.iv_back).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            finish()
        }
        adapter = HousesEvaluationAdapter(intent.getStringExtra("city") ?: "", intent.getStringExtra("hid") ?: "", intent.extras, this)
        findViewById<RecyclerView>(R.id.rv_evaluation).apply {
            layoutManager = LinearLayoutManager(this@EvaluationActivity)
            // Qualified, since inside apply a bare adapter would be the RecyclerView's own
            // property.
            adapter = this@EvaluationActivity.adapter
        }
        findViewById<LoadLayout>(R.id.load_layout).setErrorClickListener {
            AnalyticsAgent.trackViewClick(it)
            loadEvaluation()
        }
        loadEvaluation()
    }

    @SuppressLint("CheckResult")
    private fun loadEvaluation() {
        val city = intent.getStringExtra("city") ?: ""
        val hid = intent.getStringExtra("hid") ?: ""
        val loadLayout = findViewById<LoadLayout>(R.id.load_layout)
        loadLayout.showLoading()
        // Cancels a load and its recommendation request still running before a retry starts a new
        // one.
        disposables.clear()
        disposables.add(NetworkManager.getInstance().createEncryptedService(BuildingInfoRequest::class.java)
            .getHouseEvalautionInfo(city, hid, "", "")!!
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ response ->
                val info = response?.data?.data
                // This call skips ResponseTransformer, so the payload sits two data levels deep; a
                // null at either level counts as no report.
                if (info == null) {
                    loadLayout.showEmpty()
                } else {
                    loadLayout.hideAll()
                    showRows(info, city, hid)
                }
            }, {
                loadLayout.showError()
            }))
    }

    private fun showRows(info: EvaluationInfo, city: String, hid: String) {
        val rows = mutableListOf(info.copy(itemViewType = "basic_info"))
        // Menu blocks with is_show "0" are dropped and any other value, null too, keeps them; e.g.
        // blocks A "1", B "0", C null give rows basic_info, A, C, and a null menu leaves only
        // basic_info.
        info.menu?.filter { it.is_show != "0" }?.forEach { rows.add(info.copy(itemViewType = it.type, itemBlockName = it.name)) }
        adapter.setNewData(rows)
        disposables.add(NetworkManager.getInstance().createEncryptedService(BuildingInfoRequest::class.java)
            .getEvaluationRecommend(city, hid, "evalutaion")!!
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ recommend ->
                val data = recommend?.data ?: return@subscribe
                // Adds nothing when both lists are empty or null; a failed request is ignored and
                // the report stays as it is.
                if (data.hot_house.isNullOrEmpty() && data.around.isNullOrEmpty()) return@subscribe
                adapter.addData(info.copy(itemViewType = "item_list", evaluationRecommend = data))
            }, {}))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests still running so their callbacks do not touch the closed page's views.
        disposables.clear()
    }
}
