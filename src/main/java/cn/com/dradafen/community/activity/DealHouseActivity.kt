/*
 * Lists the deal records of the community named by the "sinaid" extra, one page per request. The
 * first successful response creates the adapter and wires load-more. Later responses append to
 * that adapter, and the page count from the response decides when loading ends.
 */
package cn.com.dradafen.community.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.dradafen.R
import cn.com.dradafen.base.TitleActivity
import cn.com.dradafen.bean.DealRecordBean
import cn.com.dradafen.community.adapter.DealHouseAdapter
import cn.com.dradafen.utils.Utils
import cn.com.dradafen.utils.http.HttpConstant
import cn.com.dradafen.utils.http.HttpRequestUtil
import cn.com.dradafen.utils.http.RequestParams
import cn.com.dradafen.views.RecycleViewDivider
import com.alibaba.fastjson.JSON

/**
 * 全部成交房源
 */

class DealHouseActivity : TitleActivity() {

    lateinit var recycler: RecyclerView
    lateinit var sinaId: String
    var page = 1
    var adapter: DealHouseAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recycler = RecyclerView(this)
        recycler.setBackgroundColor(resources.getColor(R.color.white))
        addView(recycler)
        setTitle("全部成交房源")
        sinaId = intent.getStringExtra("sinaid").toString()
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.addItemDecoration(RecycleViewDivider(this, 1).setMargin(Utils.dp2px(this, 20)))
        getDealList()
    }

    private fun getDealList() {
        var params = RequestParams()

        params.put("sinaid", sinaId)
        params.put("currpage", page.toString())

        HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl("appnew_house/trade"), params, object : HttpRequestUtil.RequestCallBack() {
            override fun requestSuccess(json: String) {
                val bean = JSON.parseObject(json, DealRecordBean::class.java)
                // A null adapter marks the first response, so the adapter and its listener are set
                // up only once.
                if (adapter == null){
                    adapter = DealHouseAdapter(bean.list)
                    recycler.adapter = adapter
                    adapter!!.setOnLoadMoreListener({
                        // The page is advanced before the request, so getDealList sends the page
                        // it is about to fetch.
                        page++
                        getDealList()
                    },recycler)
                }else{
                    adapter!!.addData(bean.list)
                }

                // Pages below total_page leave load-more open. With total_page 3, pages 1 and 2
                // call loadMoreComplete and page 3 calls loadMoreEnd.
                if (page >= bean.total_page)
                    adapter!!.loadMoreEnd()
                else
                    adapter!!.loadMoreComplete()
            }

            override fun requestFailure(code: Int, errorMsg: String) {
                // Failures only show the error message in a toast.
                showToast(errorMsg)
            }

        })
    }
}
