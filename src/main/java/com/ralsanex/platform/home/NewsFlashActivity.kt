/*
 * Shows a paged feed of news-flash items for the current city, with a header view, pull-to-refresh
 * and load-more. NewsFlashActivity requests each page through an encrypted HomeRequest service and
 * passes the rows to MyNewsFlushAdapter. The adapter binds each row's time, title, content, link,
 * thumbnail and share button. Every load shares one page counter and one CompositeDisposable, and
 * each loadNews call clears that disposable first, so only the newest request can change the list.
 * init must set up the views and adapter, then the disposable, before the first loadNews call,
 * because loadNews uses all of them.
 */
package com.ralsanex.platform.home

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.apiservice.HomeRequest
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.common.bean.Share
import com.ralsanex.platform.housecirclenew.model.NewsFlushItem
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.house_banner.activity.ImageScanSimpleActivity
import com.ralsanex.platform.util.ShareHelper
import com.ralsanex.platform.util.analytics.EventTracker
import com.platform.lib.glide.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_new_flash.*
import java.io.Serializable

class NewsFlashActivity : BaseActivity<NewsFlashReactor.ViewModle, NewsFlashReactor.Present>(), NewsFlashReactor.ViewModle {

    /**
     * Next page to request. It starts at 1, is reset to 1 by refresh or a tap on the empty view,
     * and grows after each non-null response, even one that brings no rows.
     */
    private var page = 1
    /**
     * Starting list handed to the adapter in initViews; loadNews changes rows through
     * mAdapter.data.
     */
    private lateinit var mDatas  :  ArrayList<NewsFlushItem>
    private lateinit var mAdapter : MyNewsFlushAdapter
    private lateinit var compositeDisposable : CompositeDisposable

    private fun initViews() {
        titleLayout.setBarVisible(true)
        titleLayout.setCenterText("7x24小时")
        titleLayout.setDividerVisible(true)

        // Load-more asks for the current page without showing the loading view, and the reply's
        // rows are appended.
        refresh_layout.setOnLoadMoreListener {
            loadNews(false,false,page)
        }

        // Refresh starts again at page 1 and turns load-more back on, since an empty page may have
        // turned it off.
        refresh_layout.setOnRefreshListener {
            page = 1
            refresh_layout.setEnableLoadMore(true)
            loadNews(false,true,page)
        }

        // A retry after an error asks for the same page again, because page only grows after a
        // successful reply.
        load_view.setErrorClickListener{
            AnalyticsAgent.trackViewClick(it)
            loadNews(false,false,page)
        }
        // A tap on the empty view reloads from page 1 with the loading view, and showLoad makes
        // the reply replace all rows through setNewData.
        load_view.setEmptyClickListener {
            AnalyticsAgent.trackViewClick(it)
            page = 1
            loadNews(true,false,page)
        }

        recyclerView.layoutManager =  LinearLayoutManager(this)
        mDatas = ArrayList()
        mAdapter = MyNewsFlushAdapter(this,mDatas)
        // The header counts as one adapter item, and loadNews relies on this when it checks
        // whether the list is empty.
        val headView = LayoutInflater.from(this).inflate(R.layout.seven_view_recycler_top,null,false)
        mAdapter.addHeaderView(headView)
        recyclerView.adapter = mAdapter

    }

    /**
     * Order matters: views and adapter first, then the disposable, then the first page, shown with
     * the loading view.
     */
    override fun init(savedInstanceState: Bundle?) {
        initViews()
        compositeDisposable = CompositeDisposable()
        loadNews(true,false,page)
        EventTracker.trackEvent(SevenViewEvent(NewsFlashActivity::class.java))
    }

    override fun initPresenter(): NewsFlashReactor.Present? {
        return NewsPresent()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.activity_new_flash
    }

    override fun showError(msg: String?) {
        ErrorDisplay.showError(this,msg)
    }

    override fun onDestroy() {
        // init, which creates it, does not run for an instance that BaseActivity finishes at once.
        if (::compositeDisposable.isInitialized) compositeDisposable.dispose()
        super.onDestroy()
    }

     /**
      * Requests page mPage, 10 items, for LocationConfig.currentCityCode. With showLoad, the
      * loading view is shown and the reply replaces all rows; without it, the view is hidden and
      * rows are appended. isRefresh drops the old rows before the new ones are added.
      */
     fun loadNews(showLoad : Boolean,isRefresh:Boolean,mPage:Int) {
         if (showLoad){
             load_view.visibility = View.VISIBLE
             load_view.showLoading()
         }else{
             load_view.visibility = View.GONE
         }
         // Disposes any request still pending, so a late reply to it cannot add rows out of order.
         compositeDisposable.clear()
         var dis = NetworkManager.getInstance().createEncryptedService(HomeRequest::class.java).getNewsFlash(LocationConfig.currentCityCode,mPage.toString(),"10").compose(ResponseTransformer.handleResult())
                 .compose(RxSchedulers.getInstance().transformer())
                 .subscribe({
                     result ->
                     if (result != null) {
                         if (isFinishing) return@subscribe
                         // Any non-null reply swaps the loading, error or empty view for the list.
                         load_view.hideAllAndShow(recyclerView)
                         // A missing data or list ends the handler here, leaving page unchanged.
                         var data = result.data ?: return@subscribe
                         var listItems = data.list ?: return@subscribe
                         // Old rows are cleared only when the reply arrives, so the list stays on
                         // screen while the refresh runs.
                         if (isRefresh) {
                             mAdapter.data.clear()
                             refresh_layout.finishRefresh()
                         }
                         // An empty page turns off load-more until the next pull-to-refresh.
                         if (listItems.isEmpty()) {
                             refresh_layout.setEnableLoadMore(false)
                         }
                         if (showLoad) mAdapter.setNewData(listItems)
                         else {
                             mAdapter.data.addAll(listItems)
                             mAdapter.notifyDataSetChanged()
                             refresh_layout.finishLoadMore()
                         }

                         // A count of 1 means only the header remains. For example, page 1
                         // returning 0 rows gives 0 + 1 header = 1, so the empty view is shown.
                         if (mAdapter.itemCount == 1) load_view.showEmpty()
                         // For example, after page 1 loads, page becomes 2 and the next load-more
                         // asks for page 2.
                         page++
                     }
                 },{
                    error->
                     if (isFinishing) return@subscribe
                     // Both indicators are stopped because the failed call may have come from
                     // either gesture.
                     refresh_layout.finishRefresh()
                     refresh_layout.finishLoadMore()
                     load_view.showErrorAndHide(recyclerView)
                 })
         compositeDisposable.add(dis)
    }


    class NewsPresent : NewsFlashReactor.Present()
    /**
     * Only one layout is registered, under type 1. convert fills views only for rows whose view
     * type equals NewsFlushItem.DEFAULT_TYPE.
     */
    class MyNewsFlushAdapter(val context: Context, private val datas : MutableList<NewsFlushItem>) : BaseMultiItemQuickAdapter<NewsFlushItem,BaseViewHolder>(datas) {
        init {
            addItemType(1,R.layout.seven_view_recycler_item)
        }
        override fun convert(helper: BaseViewHolder, item: NewsFlushItem?) {
          when (helper.itemViewType){
              NewsFlushItem.DEFAULT_TYPE ->{
                  if (item != null){
                      var time = item.date
                      helper.getView<TextView>(R.id.time).text = time


                      var textTitle =  helper.getView<TextView>(R.id.title)
                      var title = item.title
                      if (!title.isNullOrEmpty()){
                          textTitle.text = title
                          textTitle.visibility = View.VISIBLE
                      }else{
                          // Rows are recycled, so the text is cleared as well as hidden.
                          // Visibility is set back to VISIBLE above, so a reused row that was
                          // hidden shows its title again.
                          textTitle.text = ""
                          textTitle.visibility = View.GONE
                      }

                      var textContent = helper.getView<TextView>(R.id.content)
                      if (item.content.length > 0){
                          textContent.text = item.content
                          textContent.visibility = View.VISIBLE
                      }else{
                          textContent.text = ""
                          textContent.visibility = View.GONE
                      }

                       var textLeft = helper.getView<TextView>(R.id.textLeft)
                        // The intent is built on each bind and captured by the row's click
                        // listener, so a recycled row opens the link of the item it was bound to
                        // last.
                        var intent = Intent(mContext,WebViewActivity::class.java)
                      intent.putExtra("share",false)
                      var url : String?
                       if (TextUtils.isEmpty(item.source_url)){
                          textLeft.text = "阅读原文"
                           url = item.url
                           intent.putExtra("url",url)
                       }else{
                           textLeft.text = "深度阅读"
                           url = item.source_url
                           intent.putExtra("url",url)
                       }

                    helper.itemView.setOnClickListener{
                        AnalyticsAgent.trackViewClick(it)
                        mContext.startActivity(intent)
                    }

                      var thumb = helper.getView<ImageView>(R.id.thumb)


                         // The thumbnail shows only when a thumb URL exists, and it loads with the
                         // default list image as placeholder.
                         if (!item.thumb.isNullOrEmpty()){
                             thumb.visibility = View.VISIBLE
                             ImageLoader.getInstance().loadImageWithTransform(mContext,thumb,item.thumb, R.drawable.newhouse_image_list_default)
                              // Only the first photo is passed to the viewer, at position 0. When
                              // photo is empty, the listener is cleared, so a recycled row does
                              // not keep its earlier one.
                              if(!item.photo.isNullOrEmpty()){
                                  var listImg = listOf(item.photo[0])
                                  thumb.setOnClickListener {
                                      AnalyticsAgent.trackViewClick(it)
                                      var toPicIntent = Intent(mContext,ImageScanSimpleActivity::class.java)
                                      var bundle = Bundle()
                                      bundle.putSerializable("paths",listImg as Serializable)
                                      bundle.putInt("position", 0)
                                      toPicIntent.putExtras(bundle)
                                      mContext.startActivity(toPicIntent)
                                  }
                              }else{
                                  thumb.setOnClickListener(null)
                              }
                         }else{
                             thumb.visibility = View.GONE
                             thumb.setOnClickListener(null)
                         }

                      var parseImg = helper.getView<TextView>(R.id.share)
                      var pics = item.pics
                      // The share button shows only when pics is non-empty, and pics.length
                      // decides below whether it gets a listener, so a recycled row loses a stale
                      // handler.
                      parseImg.visibility =
                       if(!TextUtils.isEmpty(item.pics)) View.VISIBLE else View.GONE

                      if (pics.length > 0){
                          parseImg.setOnClickListener {
                              AnalyticsAgent.trackViewClick(it)
                              // The button is disabled while the bitmap loads so repeated taps do
                              // not start several loads; onReady and onFailed enable it again.
                              parseImg.isEnabled = false
                              ImageLoader.getInstance().preloadBitmap(mContext,pics,object  : ImageLoader.LoadCallback{
                                  override fun onReady(bitmap: Bitmap?) {
                                      var qqImgs = ArrayList<String>()
                                      qqImgs.add(pics)

                                      // The share carries the preloaded bitmap for picture
                                      // sharing, pics as the QQ image list, and the row's link and
                                      // title for QQ.
                                      var share = Share.Builder()
                                              .setTitle(title)
                                              .setBitmap(bitmap)
                                              .setWType(Share.WXType.PIC)
                                              .setQQShareImages(qqImgs)
                                              .setShareType(Share.ShareType.PIC)
                                              .setSummary("")
                                              .setUrl("")
                                              .setQQLinkUrl(url)
                                              .setQQTitle(title)
                                              .build()

                                      ShareHelper(context).showShareMenu(share)
                                      parseImg.isEnabled = true
                                  }

                                  override fun onFailed() {
                                      parseImg.isEnabled = true
                                  }

                                  // The remaining callbacks need no action.
                                  override fun onAnimationFinished() {
                                  }

                                  override fun onStart() {
                                  }

                                  override fun onComplete() {
                                  }

                              })
                          }
                      }else{
                          parseImg.setOnClickListener(null)
                      }

                  }
              }
          }

        }
    }
}
