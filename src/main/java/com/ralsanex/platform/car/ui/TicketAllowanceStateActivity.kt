/*
 * Shows how far a ticket claim has progressed. It reads city, hid, activity_id and source from the
 * launching Intent, asks TicketAllowanceViewModel to load the allowance data, and reacts to its
 * LiveData. Each allowanceState emission does three things: it shows either the ticket list or the
 * empty state, reveals the rule link when rules are present, and loads hot houses into a widget. A
 * non-empty error message also shows the empty state, and tapping the empty view retries with the
 * same parameters. The ViewModel must be created in init before initView runs, because initView
 * requests data and registers observers straight away.
 */
package com.ralsanex.platform.car.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.buildinginfo.widget.HouseListWidget
import com.ralsanex.platform.car.adapter.TicketAllowanceAdapter
import com.ralsanex.platform.car.bean.TicketUseRuleBean
import com.ralsanex.platform.ticket.viewmodel.TicketAllowanceViewModel
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.StatusBarHelper

class TicketAllowanceStateActivity : BaseActivityMVC() {

    private lateinit var ticketAllowanceModel: TicketAllowanceViewModel
    private var ticketAdapter: TicketAllowanceAdapter? = null
    private var ticketUseRules: ArrayList<TicketUseRuleBean>? = null
    
    /**
     * Both are assigned in initView and later read inside the observer callback, so touching them
     * before initView runs throws UninitializedPropertyAccessException.
     */
    lateinit var mCity: String
    lateinit var mHid: String

    override fun getRootLayoutId(): Int {
        return R.layout.activity_ticket_allowance
    }

    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.setup(this)
        
        // 初始化 ViewModel
        ticketAllowanceModel = ViewModelProvider(this).get(TicketAllowanceViewModel::class.java)
        
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "车票领取进度"

        // With no "city" extra the current location city is used; a missing hid becomes an empty
        // string, not null.
        mCity = intent.getStringExtra("city") ?: LocationConfig.currentCityCode
        mHid = intent.getStringExtra("hid") ?: ""
        val source = intent.getStringExtra("source") ?: ""
        val activityId = intent.getStringExtra("activity_id") ?: ""

        // Requesting before observing is fine, since LiveData hands its latest value to an
        // observer when that observer becomes active.
        requestTickets(mCity, mHid, activityId, source)
        initData()
        
        // The retry reuses the values captured above, so it repeats exactly the first request.
        findViewById<LoadLayout>(R.id.load_layout).setEmptyClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            requestTickets(mCity, mHid, activityId, source)
        }
    }

    private fun initData() {
        // 监听票券状态
        ticketAllowanceModel.allowanceState.observe(this) { bean ->
            if (bean.ticket_info.isNullOrEmpty()) {
                showEmpty()
            } else {
                // A new adapter is built on every emission and replaces the previous one instead
                // of updating it.
                ticketAdapter = TicketAllowanceAdapter(R.layout.item_ticket_allowance_list, bean.ticket_info)
                findViewById<RecyclerView>(R.id.rv_ticket_allowance).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                findViewById<RecyclerView>(R.id.rv_ticket_allowance).adapter = ticketAdapter
                findViewById<LoadLayout>(R.id.load_layout).hideAll()
            }
            
            // An empty use_rule leaves both the earlier rules and the earlier click listener in
            // place.
            if (!bean.use_rule.isNullOrEmpty()) {
                ticketUseRules = bean.use_rule
                bindRuleClick()
            }

            // 加载热房
            ticketAllowanceModel.loadHotHouses(mCity, mHid, { resources ->
                findViewById<HouseListWidget>(R.id.mHotListWidget).bindHotHouse(
                    "猜您喜欢", 
                    resources?.data?.hot_house, 
                    true,
                    module_loc = "ticket"
                )
            }, {})
        }

        // 监听错误
        ticketAllowanceModel.errorMsg.observe(this) { msg ->
            if (!msg.isNullOrEmpty()) {
                showEmpty()
            }
        }
    }

    private fun requestTickets(city: String, hid: String, activityId: String, source: String) {
        ticketAllowanceModel.loadTicketAllowance(city, hid, activityId, source)
    }

    private fun bindRuleClick() {
        findViewById<TextView>(R.id.tv_ticket_rule).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_ticket_rule).setOnClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            val intent = Intent().apply {
                setClass(mContext, TicketRuleActivity::class.java)
                // The list is read when the click happens, so the latest rules are sent;
                // TicketRuleActivity reads them back under the same "ticketUseRule" key.
                putExtra("ticketUseRule", ticketUseRules)
            }
            startActivity(intent)
        }
    }

    private fun showEmpty() {
        findViewById<LoadLayout>(R.id.load_layout).showEmpty()
    }
}
