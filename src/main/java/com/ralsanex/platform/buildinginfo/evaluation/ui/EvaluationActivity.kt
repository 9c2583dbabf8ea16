package com.ralsanex.platform.buildinginfo.evaluation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.apiservice.BuildingInfoRequest
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.StatusBarHelper
import io.reactivex.disposables.CompositeDisposable

/**
 * 楼盘测评: the review report of one building (extras city and hid).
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

    private val disposables = CompositeDisposable()

    override fun getRootLayoutId(): Int = R.layout.activity_building_evaluation

    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.setup(this)
        findViewById<TextView>(R.id.tv_title).text = "楼盘测评"
        findViewById<View>(R.id.iv_back).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            finish()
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
        disposables.clear()
        disposables.add(NetworkManager.getInstance().createEncryptedService(BuildingInfoRequest::class.java)
            .getHouseEvalautionInfo(city, hid, "", "")!!
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ response ->
                val info = response?.data?.data ?: response?.data
                if (info == null) {
                    loadLayout.showEmpty()
                } else {
                    loadLayout.hideAll()
                    bindEvaluation(info)
                }
            }, {
                loadLayout.showError()
            }))
    }

    private fun bindEvaluation(info: EvaluationInfo) {
        setSection(R.id.tv_house_name, info.house_name)
        setSection(R.id.tv_author, info.author)
        setSection(R.id.tv_price, info.price_display)
        setSection(R.id.tv_project_desc, info.project_desc)
        setSection(R.id.tv_special_desc, info.special_desc)
        setSection(R.id.tv_travel_desc, info.travel_desc)
        setSection(R.id.tv_defect, info.defect)
    }

    private fun setSection(id: Int, text: String?) {
        val view = findViewById<TextView>(id)
        view.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        view.text = text ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
