/*
 * Shows the ticket subsidy screen. On init it sets up the views and asks TicketSubsidyViewModel
 * for subsidy data, using the current city code and the logged-in user's uid and mobile. It then
 * reacts to the view model's subsidyData and errorMsg LiveData. A non-empty list fills the
 * RecyclerView, while an empty or missing one shows the no-data layout and keeps carTicket and
 * jumpType, which the go-take button later uses to choose where to navigate. Errors switch the
 * loading layout to a retry state that requests the same data again.
 */
package com.ralsanex.platform.car.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.car.adapter.TicketAdapter
import com.ralsanex.platform.car.bean.TicketSubsidyBean
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity
import com.ralsanex.platform.ticket.viewmodel.TicketSubsidyViewModel
import com.ralsanex.platform.widget.LoadLayout

/**
 * 车票补贴
 */
class TicketSubsidyActivity : BaseActivityMVC() {
    /**
     * Attached to the RecyclerView only once a non-empty list arrives.
     */
    private var adapter: TicketAdapter? = null
    private lateinit var viewModle: TicketSubsidyViewModel
    /**
     * Both stay null until a response with no list arrives, and while both are null the go-take
     * click does nothing.
     */
    private var carTicket: Int? =null
    private var jumpType: Int? =null

    override fun getRootLayoutId(): Int = R.layout.activity_ticket_subsidy

    override fun init(savedInstanceState: Bundle?) {
        // initView must run first because it assigns viewModle, which loadTicketData reads.
        initView()
        loadTicketData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "车票补贴"
        viewModle = ViewModelProvider(this).get(TicketSubsidyViewModel::class.java)
        adapter = TicketAdapter(this)
        findViewById<RecyclerView>(R.id.rv_ticket_subsity).layoutManager = LinearLayoutManager(this)

        findViewById<TextView>(R.id.tv_go_take).setOnClickListener {
            AnalyticsAgent.trackClick(it)
            // A jumpType of 1 opens the aggregation screen. Any other value falls back to the
            // search results with a car_ticket entry, and only when carTicket was received.
            if (jumpType!=null && jumpType ==1) {
               startActivity(Intent(this@TicketSubsidyActivity, TicketAggregationActivity::class.java))
                finish()
            } else {
                if (carTicket !=null){
                    var map : MutableMap<String, String> = mutableMapOf()
                    map.put("car_ticket","${carTicket}")
                    SearchHouseResultActivity.startDefault(mContext, map)
                    finish()
                }

            }
        }
    }

    private fun loadTicketData() {
        viewModle.loadSubsidy(LocationConfig.currentCityCode, LoginManager.getInstance().uid, LoginManager.getInstance().mobile)
        // Observers are attached after the request is made, and the retry path only calls
        // loadSubsidy again, relying on these same observers to handle its result.
        observeViewModel()
    }

    private fun observeViewModel() {
        findViewById<LoadLayout>(R.id.mloadinglayer).showLoading()
        viewModle.subsidyData.observe(this, Observer { data ->
            onTicketDataChanged(data)
        })

        viewModle.errorMsg.observe(this, Observer { message ->
            onErrorMessageChanged(message)
        })
    }

    private fun onTicketDataChanged(data: TicketSubsidyBean) {
        findViewById<LoadLayout>(R.id.mloadinglayer).hideAll()
        findViewById<RecyclerView>(R.id.rv_ticket_subsity).visibility = View.VISIBLE
        // Example: when data.data is null or the list is empty, the else branch runs and carTicket
        // and jumpType are left null if jump_param or jump_type is absent.
        if (data.data != null && data.data?.list != null && !data.data?.list!!.isEmpty()) {
            findViewById<RecyclerView>(R.id.rv_ticket_subsity).adapter = adapter
            adapter?.setDataList(data.data?.list!!)
            adapter?.notifyDataSetChanged()
        } else {
            findViewById<RecyclerView>(R.id.rv_ticket_subsity).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_nodata).visibility = View.VISIBLE
            carTicket = data.data?.jump_param?.car_ticket
            jumpType =data.data?.jump_type
        }

    }

    private fun onErrorMessageChanged(message: String?) {
        // A null or empty message is ignored, so the loading layer stays as it is.
        if (message?.isNotEmpty() == true) {
            showRetryView()
        }
    }

    private fun showRetryView() {
        findViewById<LoadLayout>(R.id.mloadinglayer).showEmpty()
        findViewById<LoadLayout>(R.id.mloadinglayer).setEmptyClickListener {
            AnalyticsAgent.trackClick(it)
            findViewById<LoadLayout>(R.id.mloadinglayer).showLoading()
            viewModle.loadSubsidy(LocationConfig.currentCityCode, LoginManager.getInstance().uid, LoginManager.getInstance().mobile)
        }
    }
}
