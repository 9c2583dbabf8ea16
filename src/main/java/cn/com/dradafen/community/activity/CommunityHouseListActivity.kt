/*
 * Shows one community's summary header and a paged list of its houses, switching between two trade
 * types by tab. onCreate runs initView, which reads the "house_type", "detailBean" and "follow"
 * extras and builds the adapter, then runs setListener and then a first refresh. getDataAsyncTask
 * is the single loader: a refresh replaces the adapter data from page 1, and a load-more appends
 * the next page. Both paths share the page counter and searchParams. The follow button's text
 * holds the follow state: the click handler toggles it through ApiUtils.collect, and finish
 * returns it to the caller.
 */
package cn.com.dradafen.community.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.dradafen.R
import cn.com.dradafen.base.TitleActivity
import cn.com.dradafen.bean.CommunityBean
import cn.com.dradafen.house.adapter.HouseListAdapter
import cn.com.dradafen.house.bean.HouseListBean
import cn.com.dradafen.utils.ApiUtils
import cn.com.dradafen.utils.SearchParams
import cn.com.dradafen.utils.Utils
import cn.com.dradafen.utils.http.HttpConstant
import cn.com.dradafen.utils.http.HttpRequestUtil
import cn.com.dradafen.utils.http.RequestParams
import cn.com.dradafen.views.CustomEmptyView
import cn.com.dradafen.views.CustomLoadMoreView
import cn.com.dradafen.views.RecycleViewDivider
import com.google.android.material.tabs.TabLayout
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.alibaba.fastjson.JSON
import kotlinx.android.synthetic.main.esf_activity_community_house_list.*

/**
 * 小区房源列表
 */

class CommunityHouseListActivity : TitleActivity() {

    private var searchParams = SearchParams()// 筛选条件，里面就有小区id

    // Next page to request. getDataAsyncTask sends it and advances it, and a failed load-more
    // steps it back.
    private var page = 1

    // 1: i1, 2: i2
    private var houseType = 0

    private lateinit var communityBean: CommunityBean

    lateinit var adapter: HouseListAdapter

    /**
     * 判断是否刷新，使用刷新操作时，将page重置为1
     */
    private fun getDataAsyncTask(isRefresh: Boolean) {
        if (isRefresh)
            page = 1
        // The post-increment sends the current page and leaves the next one in place. A refresh
        // sends "1" and leaves 2, so the following load-more sends "2".
        searchParams.currpage.value = (page++).toString()
        // Any houseType other than 2 maps to "i1".
        searchParams.tradetype.value = if (houseType == 2) "i2" else "i1"
        val params = RequestParams()
        params.put("eq_id", Utils.getDeviceId(this))
        params.put("q", searchParams.toString())

        HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl(HttpConstant.HOUSELIST), params, object : HttpRequestUtil.RequestCallBack() {
            override fun requestSuccess(json: String) {
                val listBean = JSON.parseObject(json, HouseListBean::class.java)
                listBean?.let {
                    val total = listBean.total_rows
                    if (total != 0) {
                        if (isRefresh)
                            adapter.setNewData(it.list) // 刷新操作是直接创建了一个新的数据集合，所以调用setNewData
                        else
                            adapter.addData(it.list)
                    } else {
                        adapter.setNewData(if (it.list == null) it.list else ArrayList())
                    }

                    // More pages stay available while the adapter holds fewer items than
                    // total_rows. With 25 rows, 20 items call loadMoreComplete and 25 items call
                    // loadMoreEnd.
                    adapter.setEnableLoadMore(adapter.itemCount < it.total_rows)
                    if (adapter.itemCount < it.total_rows)
                        adapter.loadMoreComplete()
                    else
                        adapter.loadMoreEnd()
                }
            }

            override fun requestFailure(code: Int, errorMsg: String) {
                // Only a failed load-more is rolled back, so the next scroll retries the same
                // page. A failed refresh leaves the adapter data untouched.
                if (!isRefresh) {
                    page--
                    adapter.loadMoreFail()
                }
            }
        }, isRefresh)
    }

    /**
     * 初始化数据
     */
    private fun initView() {
        // Defaults to 1 when the extra is absent.
        houseType = this.intent.getIntExtra("house_type", 1)
        community_house_list_rv.layoutManager = LinearLayoutManager(this)
        community_house_list_rv.addItemDecoration(RecycleViewDivider(this, 1))
        adapter = HouseListAdapter(this, "Xqlist")
        adapter.setLoadMoreView(CustomLoadMoreView())
        adapter.setEmptyView(CustomEmptyView.builder(this).setImgRes(R.mipmap.esf_no_data_pic).setContent("没有找到相关结果"))
        // Scrolling to the end loads and appends the following page.
        adapter.setOnLoadMoreListener({ getDataAsyncTask(false) }, community_house_list_rv)
        community_house_list_rv.adapter = adapter
        communityBean = this.intent.getSerializableExtra("detailBean") as CommunityBean
        searchParams.community.value = communityBean.sinaid
        community_name_tv.text = communityBean.communityname
        community_block_tv.text = "${communityBean.district}-${communityBean.block}"
        community_price_tv.text = communityBean.avgprice
        community_unit_tv.text = communityBean.priceunit
        // The caller passes "1" in "follow" when the community is already followed.
        updateFollow("1" == this.intent.getStringExtra("follow"))
    }

    private fun setListener() {
        house_type_tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                AnalyticsAgent.trackTabSelected(this, tab)
                // Tab 0 selects type 1 and any other tab selects type 2, and each selection
                // restarts the list at page 1.
                houseType = if (tab?.position == 0) 1 else 2
                getDataAsyncTask(true)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        community_follow_tv.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            checkLogin {
                // The button text is the only follow state kept, so the request direction comes
                // from what updateFollow last wrote.
                val followStatus = if (community_follow_tv.text == "已关注") "delete" else "add"
                ApiUtils.collect(this@CommunityHouseListActivity, communityBean.sinaid, "base", "home", followStatus, object : HttpRequestUtil.RequestCallBack() {
                    override fun requestSuccess(json: String) {
                        // The button flips only after the request succeeds. On failure its text
                        // and colours stay as they were.
                        updateFollow(followStatus == "add")
                    }

                    override fun requestFailure(code: Int, errorMsg: String) {

                    }
                })
            }
        }
    }

    internal fun updateFollow(follow: Boolean) {
        community_follow_tv.text = if (follow) "已关注" else "+关注"
        community_follow_tv.setTextColor(ContextCompat.getColor(this, if (follow) R.color.text_gray_dark else R.color.white))
        community_follow_tv.background = ContextCompat.getDrawable(this, if (follow) R.drawable.esf_shape_round_button_gray else R.drawable.esf_shape_round_button_red)
    }

    override fun finish() {
        val intent = Intent()
        // Reports the displayed follow state back as "1" or "0" with RESULT_OK whenever the
        // activity closes.
        intent.putExtra("follow", if (community_follow_tv.text == "已关注") "1" else "0")
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("房源列表")
        addView(R.layout.esf_activity_community_house_list)
        initView()
        setListener()
        // This first load uses the houseType from the intent. When it is 2, selecting tab 1 runs
        // the listener registered above, which reloads from page 1 again.
        getDataAsyncTask(true)
        if (houseType == 2)
            house_type_tab.getTabAt(1)?.select()
    }
}
