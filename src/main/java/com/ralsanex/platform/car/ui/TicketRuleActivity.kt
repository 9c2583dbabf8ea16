/*
 * Lists the rules of an activity. The rules first come from the "ticketUseRule" Serializable
 * extra. When an activity_id, or both a city and a hid, are supplied, the rules are also fetched
 * from TicketApi through the encrypted service, and a non-empty result replaces the list. initView
 * builds a new adapter every time it is called, so it runs once for the extra and again when the
 * network result arrives. Subscriptions are collected in a CompositeDisposable that is cleared in
 * onDestroy.
 */
package com.ralsanex.platform.car.ui

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.car.adapter.TicketRuleAdapter
import com.ralsanex.platform.car.bean.RuleModel
import com.ralsanex.platform.car.bean.TicketUseRuleBean
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ticket.api.TicketApi
import com.platform.lib.util.StatusBarHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class TicketRuleActivity : BaseActivityMVC() {

    private var ticketUseRules: ArrayList<TicketUseRuleBean>? = null
    private val disposables = CompositeDisposable()

    override fun getRootLayoutId(): Int = R.layout.activity_ticket_rule

    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.setup(this)
        findViewById<TextView>(R.id.tv_title).text = "活动规则"

        // loadRuleData runs first so the list from the extra is already set when the first adapter
        // is filled.
        loadRuleData()
        initView()
    }

    private fun loadRuleData() {
        intent.getSerializableExtra("ticketUseRule")?.let {
            // Any extra that is not an ArrayList fails this cast with ClassCastException.
            ticketUseRules = it as ArrayList<TicketUseRuleBean>
        }

        val activityId = intent.getStringExtra("activity_id") ?: ""
        val city = intent.getStringExtra("city") ?: ""
        val hid = intent.getStringExtra("hid") ?: ""

        // Example: activityId="" with city="310" and hid="" returns here, while activityId="5"
        // makes the request even when city is empty.
        if (TextUtils.isEmpty(activityId) && (TextUtils.isEmpty(city) || TextUtils.isEmpty(hid))) {
            return
        }

        requestRules(city, hid, activityId, { rule ->
            rule?.data?.use_rule?.let {
                if (it.isNotEmpty()) {
                    // The result is copied into an ArrayList to match the field's type, then the
                    // adapter is rebuilt.
                    ticketUseRules = ArrayList(it)
                    initView()
                }
            }
        }, { })
    }

    private fun initView() {
        val adapter = TicketRuleAdapter(R.layout.item_ticket_rule)
        findViewById<RecyclerView>(R.id.rv_ticket_rule).apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }
        adapter.setNewData(ticketUseRules)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes pending requests, so their callbacks no longer run once the activity
        // is destroyed.
        disposables.clear()
    }

    /**
     * The caller passes an empty error handler, so a failed request leaves the list from the extra
     * on screen.
     */
    fun requestRules(city: String, hid: String, activityId: String, succ: (RuleModel?) -> Unit, err: (Throwable) -> Unit) {
        val disposable: Disposable = NetworkManager.getInstance()
            .createEncryptedService(TicketApi::class.java)
            .fetchTicketRule(city, hid, activityId)
            .compose(RxSchedulers.getInstance().transformer())
            .compose(ResponseTransformer.handleResult())
            .subscribe(succ, err)
        disposables.add(disposable)
    }
}
