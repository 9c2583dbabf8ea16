/*
 * Shows one question with its answers and nested replies, and lets a logged-in user reply inline
 * or share the question. init reads the city, question id and house id from the intent, builds the
 * list adapter with a separately inflated header, wires the listeners and asks DetailPresenter for
 * the data. The presenter answers through the DetailContract.View callbacks (showLoading,
 * showDetail, showError3, onCommentSuccess), and the page and reply-target ids are exposed to it
 * as overridden properties. A tap on a comment records which answer or reply is the target and
 * where the tapped item sits on screen. The layout change that follows when the keyboard opens
 * uses that position to scroll the item above the input. bindHeader also caches the share title,
 * share image and city status that the share and ask buttons rely on.
 */
package com.ralsanex.platform.question.ui.detail

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.common.bean.PhotoBean
import com.ralsanex.platform.common.bean.Share
import com.ralsanex.platform.question.bean.QueDetailBean
import com.ralsanex.platform.question.ui.IssueQuestionActivity
import com.ralsanex.platform.question.ui.detail.adapter.QueDetaiAdapter
import com.ralsanex.platform.question.ui.detail.widget.adapter.QueCommentAdapter
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.house_banner.activity.ImageScanSimpleActivity
import com.ralsanex.platform.share.ShareHelper.ShareScene
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.MediaPlayerUtil2
import com.ralsanex.platform.util.ShareHelper
import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.widget.AtlasMediaView
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.DensityUtils
import com.platform.lib.util.ToastUtils
import kotlinx.android.synthetic.main.activity_detail_question.*
import kotlinx.android.synthetic.main.item_question_detail_head.view.*

import java.io.Serializable

class QuestionDetailActivity : BaseActivity<DetailContract.View, DetailContract.Presenter>(), DetailContract.View {

    /**
     * Starts at 1 and grows by one for each non-empty comment batch in bindComments. It returns to
     * 1 on refresh, on error retry and after a successful comment.
     */
    override var page = 1
    override var city = ""
    override val anonymous = "0"
    override var questionId = ""
    /**
     * When replying to a top-level answer, replyId and replyUid stay empty and only answerId is
     * set. When replying to a nested reply, they are filled from that reply's project_id and user
     * uid. submitComment receives only the text, so these fields carry the reply target.
     */
    override var replyId = ""
    override var answerId = ""
    override var uid = ""

    override var replyUid = ""
    private var houseId = ""
    /**
     * Copied from the detail's city_status in bindHeader. Only "1" lets the ask button open
     * IssueQuestionActivity, so before the first load the button only shows the refusal toast.
     */
    private var cityStatus = "0"
    private var picUrl = ""
    private var shareTitle= ""
    private lateinit var adapter: QueDetaiAdapter
    private var screenWidth = 0
    /**
     * The minimum change, in pixels, in the content root's bottom edge that the layout listener
     * treats as the keyboard opening or closing.
     */
    private var scrollThreshold = 0
    private var itemHeight = 0
    /**
     * Together with itemHeight, holds the screen Y and height of the last tapped comment.
     * replyToComment and replyToSubComment write these values, and scrollToInput reads them later.
     */
    private val location = IntArray(2)
    private lateinit var headerView:View
    override fun getRootLayoutId(): Int {
        return R.layout.activity_detail_question
    }

    /**
     * The order matters. The threshold must exist before the layout listener fires, and city and
     * uid must be read before initView hands them to the adapter. The lateinit adapter must also
     * be built before initHeaderView and initListener use it.
     */
    override fun init(savedInstanceState: Bundle?) {
        initScreenMetrics()
        initIntentData()
        initView()
        initHeaderView()
        initListener()
        loadData(true, false)
    }

    private fun initScreenMetrics() {
        screenWidth = DensityUtils.getScreenWidth(this)
        // 3分之一屏幕
        scrollThreshold = screenWidth / 3
    }


    override fun initPresenter(): DetailContract.Presenter {
        return DetailPresenter()
    }

    private fun initIntentData() {
        uid = LoginManager.getInstance().uid
        uid = if (uid.isEmpty()) "" else uid
        if (intent != null) {
            city = intent.getStringExtra("city") ?: ""
            questionId = intent.getStringExtra("questionid") ?: ""
            houseId = intent.getStringExtra("hid") ?: ""
        }
    }

    private fun initListener() {
        // Records the page-view event once per init.
        EventTracker.trackEvent(AnswerViewEvent(QuestionDetailActivity::class.java))
        que_detail_load_layout.setErrorClickListener {
            resetPage()
            loadData(true, false)
        }
        // Pull-to-refresh starts again from page 1 without the full-screen loading layer.
        // Load-more is switched off, so the list is only reloaded from the top.
        que_detail_refresh_layout.setOnRefreshListener { _ ->
            resetPage()
            loadData(false, false)
        }
        que_detail_refresh_layout.setEnableLoadMore(false)
        // Handles taps on a top-level answer. A guest gets the one-key login flow instead, and
        // ClickThrottle stops repeated taps from opening it several times.
        adapter.setOutCallback(object : QueDetaiAdapter.ItemClickCallback {
            override fun onItemClick(view: View, position: Int, bean: QueDetailBean.EntryBean.ExtendDataBean) {
                if (LoginManager.getInstance().isLoggedIn) {
                    replyToComment(bean, view)
                }else{
                    if (ClickThrottle.isIntervalElapsed()) {
                        OneKeyLogin.initOneKeyLogin(4, this@QuestionDetailActivity)
                    }
                }
            }
        })

        adapter.setInnerCallback(object : QueCommentAdapter.CommentCallback {
            override fun onReplyNameClick(view: View, bean: QueDetailBean.EntryBean.ExtendDataBean.ExtendDataNextBean) {
                replyToSubComment(view, bean)
            }

            override fun onMyCommentClick(bean: QueDetailBean.EntryBean.ExtendDataBean.ExtendDataNextBean) {
            }

            override fun onOtherCommentClick(view: View, bean: QueDetailBean.EntryBean.ExtendDataBean.ExtendDataNextBean) {
                if (LoginManager.getInstance().isLoggedIn) {
                    replyToSubComment(view, bean)
                }else{
                    if (ClickThrottle.isIntervalElapsed()) {
                        OneKeyLogin.initOneKeyLogin(4, this@QuestionDetailActivity)
                    }
                }
            }
        })
        // Compares the new and old bottom of the content root, skipping zero values. For example,
        // with a screenWidth of 1080 the threshold is 360. A bottom falling from 2200 to 1300 (a
        // drop of 900) counts as the keyboard opening and scrolls the tapped item into view. A
        // rise of at least 360 counts as closing and hides the input.
        que_content_all.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
             if (bottom != 0 && oldBottom != 0 && oldBottom - bottom >= scrollThreshold) {
                scrollToInput()
            }else if(bottom != 0 && oldBottom != 0 && bottom - oldBottom >= scrollThreshold){
                 setInputVisible(false,"")
            }
        }

        // On the Done action the text goes to the presenter, and returning false keeps the default
        // Done handling. Every other action is reported as consumed.
        que_detail_edittext.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ToastUtils.getInstance().showText(mContext, "完成")
                presenter.submitComment(v?.text.toString())
                false
            } else {
                true
            }
        }
        // A logged-in user may ask a question only when cityStatus is "1"; otherwise a toast
        // explains that asking is not supported. A guest gets the throttled one-key login.
        question_detail_empty_ask.setOnClickListener {
            if (LoginManager.getInstance().isLoggedIn) {
                if (cityStatus == "1") {
                    val intent2 = Intent(mContext, IssueQuestionActivity::class.java)
                    intent2.putExtra("city", city)
                    intent2.putExtra("hid", houseId)
                    mContext.startActivity(intent2)
                }else{
                    ToastUtils.getInstance().showText(mContext,"当前楼盘暂不支持提问~")
                }
            } else {
                if (ClickThrottle.isIntervalElapsed()) {
                    OneKeyLogin.initOneKeyLogin(4, this@QuestionDetailActivity)
                }
            }
        }
    }

    /**
     * Replies to a nested reply. It shows the input with a hint naming that user, opens the
     * keyboard, and records the target ids plus the item's height and screen position for
     * scrollToInput.
     */
    private fun replyToSubComment(view: View, bean: QueDetailBean.EntryBean.ExtendDataBean.ExtendDataNextBean) {
        setInputVisible(true, "回复${bean.user_info?.user_name}:")
        KeyboardUtil.showKeyboard(que_detail_edittext)
        answerId = bean.answerid
        replyId = bean.project_id
        replyUid = bean.user_info?.uid ?: ""
        itemHeight = view.height
        Log.d("TAG", "itemHeight = $itemHeight")
        view.getLocationOnScreen(location)
        Log.d("TAG", "Item.Y = ${location[1]} ")
    }

    /**
     * Computes y = item top - input top + item height + 10dp, which brings the item's bottom edge
     * to 10dp above the input. For example, an item at Y 900 with height 200, an input at Y 1000
     * and 10dp = 30px give 900 - 1000 + 200 + 30 = 130, so the list scrolls by 130px. A negative y
     * scrolls the other way.
     */
    private fun scrollToInput() {
        Log.d("TAG", "isSoftShowing-333->${isSoftKeyboardShowing()}")
        val edit = que_detail_edittext
        val editLocation = IntArray(2)
        edit.getLocationOnScreen(editLocation)
        Log.d("TAG", "Edit.Y = ${editLocation[1]}")
        val y = location[1] - editLocation[1] + itemHeight + DensityUtils.dp2px(mContext, 10f)
        que_detail_recyclerView.smoothScrollBy(0, y)

        if (y > 0) {
            Log.e("TAG", "向上滚动--$y")
        } else {
            Log.i("TAG", "向下滚动~~~${-y}")
        }
    }

    /**
     * Works like replyToSubComment but targets the answer itself. replyId and replyUid are cleared
     * so an earlier nested-reply target does not carry over.
     */
    private fun replyToComment(bean: QueDetailBean.EntryBean.ExtendDataBean, view: View) {
        setInputVisible(true, "回复${bean.user_info?.user_name}:")
        KeyboardUtil.showKeyboard(que_detail_edittext)
        answerId = bean.answerid
        replyId = ""
        replyUid = ""
        itemHeight = view.height
        Log.d("TAG", "itemHeight = $itemHeight")
        view.getLocationOnScreen(location)
        Log.d("TAG", "Item.Y = ${location[1]} ")
    }

    /**
     * init and the error retry pass true here, the refresh listener passes false. The presenter
     * reads this flag as whether to show the loading layer; bindComments gets isTopRequest, and
     * appends only when that is true.
     */
    private fun loadData(isLoadMore: Boolean, isTopRequest: Boolean) {
        presenter.loadDetail(isLoadMore, isTopRequest)
    }

    private fun initView() {
        titleLayout.setBarVisible(true)
        titleLayout.setCenterText("问题详情")
        // Tapping the title reloads with the loading layer, keeping the current page value.
        titleLayout.setTitleListener { v ->  loadData(true, false) }
        titleLayout.setCenterImage(R.drawable.ic_share)
        titleLayout.setRightClickListener { _ ->  shareQuestion() }
        que_detail_recyclerView.layoutManager = LinearLayoutManager(this);
        adapter = QueDetaiAdapter(this, ArrayList())
        adapter.setCityAndUid(city, uid)
        que_detail_recyclerView.adapter = adapter
    }

    /**
     * The header is inflated once and kept in headerView, so bindHeader can refill the same views
     * on every load. The adapter shows it above the comment items.
     */
    private fun initHeaderView() {
        val inflater = LayoutInflater.from(mContext)
        headerView = inflater.inflate(R.layout.item_question_detail_head, null)
        adapter.setHeaderView(headerView)
        // A live or single picture opens the viewer with one photo at index 0. A multi-picture tap
        // passes the whole list and starts at the tapped position.
        headerView.include_que_head_image.setOnItemClickListener(object:AtlasMediaView.OnPicClickListener{
            override fun onLiveClick(view: View, path: String) {
                val photos = ArrayList<PhotoBean>()
                photos.add(PhotoBean(path))
                showPhotos(photos, 0)
            }

            override fun onMultPicClick(view: View, current: String, position: Int, pics: List<String>) {
                val photos = ArrayList<PhotoBean>()
                var it = pics.iterator()
                while (it.hasNext()){
                    photos.add(PhotoBean(it.next()))
                }
                showPhotos(photos, position)
            }

            override fun onPicClick(view: View, path: String) {
                val photos = ArrayList<PhotoBean>()
                photos.add(PhotoBean(path))
                showPhotos(photos, 0)
            }

        })

        headerView.include_que_head_tag.setOnClickListener { openBuildingInfo() }
    }

    private fun openBuildingInfo() {
        val intention = Intent()
        val bundle = Bundle()
        bundle.putString("city", city)
        bundle.putString("hid", houseId)
        intention.putExtras(bundle)

        BuildingInformationActivity.launch(mContext, intention)
    }

    /**
     * Nothing opens for an empty list or when select is at or past its end. Otherwise the list and
     * the index travel as the "paths" and "position" extras.
     */
    private fun showPhotos(paths: List<PhotoBean>, select: Int){
        if (paths.isNotEmpty() && select < paths.size) {
            val intent = Intent(mContext, ImageScanSimpleActivity::class.java)
            val b = Bundle()
            b.putSerializable("paths", paths as Serializable)
            b.putInt("position", select)
            intent.putExtras(b)
            this.mContext.startActivity(intent)
        }
    }

    /**
     * A null entry leaves the header and the cached share and city values unchanged.
     */
    private fun bindHeader(entry: QueDetailBean.EntryBean?) {
        if (entry != null) {
            headerView.include_que_head_title.setText(entry.title)
            headerView.include_que_head_content.setText(entry.content)
            entry.tag = ArrayList()
            // The house tag shows the house name and is hidden when there is none.
            if (!TextUtils.isEmpty(entry.house_info?.name)) {
                headerView.include_que_head_tag.setText(entry.house_info?.name)
            } else {
                headerView.include_que_head_tag.visibility = View.GONE
            }
            // Fills the answer count into the question_head_num format string.
            headerView.include_que_head_num.setText(String.format(this.mContext.resources.getString(R.string.question_head_num), entry.answer_count))
            headerView.include_que_head_like_text.bind(city, entry.questionid, 1, uid, entry.is_praise, entry.praise)
            headerView.include_que_head_image.setPics(entry.pics)
            // The share title falls back from the title, to the content, to a fixed default text.
            shareTitle = entry.title ?: entry.content ?: "好房分享"
            // Uses the first picture's src, or the house picture when that is empty. picUrl can
            // still end up empty, and shareQuestion handles that case with a bundled image.
            picUrl = if (entry.pics?.isNotEmpty()==true && entry.pics[0] != null) entry.pics[0].src else ""
            if (TextUtils.isEmpty(picUrl) && entry.house_info != null) {
                picUrl = entry.house_info.pic
            }
            cityStatus = entry.city_status
        }
    }




    private fun bindComments(comments: MutableList<QueDetailBean.EntryBean.ExtendDataBean>?, isLoadMore: Boolean) {
        // The inner isEmpty check can never be true here, because empty lists take the else
        // branch. A null or empty list renders as a single placeholder item built with "404",
        // except in append mode once a page has loaded, where the shown list is kept.
        if (comments != null && comments.isNotEmpty()) {
            // Each non-empty batch advances page by one and hides the loading or error layer.
            addPage(1)
            que_detail_load_layout.hideAll()
            if (isLoadMore) {
                adapter.addData(comments)
            } else {
                if (comments.isEmpty()) {
                    comments.add(QueDetailBean.EntryBean.ExtendDataBean("404"))
                }
                adapter.setNewData(comments)
            }
        } else if (!isLoadMore || page == 1) {
            val list = ArrayList<QueDetailBean.EntryBean.ExtendDataBean>()
            list.add(QueDetailBean.EntryBean.ExtendDataBean("404"))
            adapter.setNewData(list)
        }
    }

    /**
     * Needs both houseId and city; otherwise it shows a toast and returns. Without a picture it
     * shares at once using the bundled img_loading bitmap. With a picture it first loads picUrl as
     * a bitmap, and only onReady builds and sends the share, so a failed load shares nothing. Both
     * paths send a mini-program card to friends whose path carries the city and questionId.
     */
    private fun shareQuestion() {
        if (TextUtils.isEmpty(houseId) || TextUtils.isEmpty(city)) {
            Toast.makeText(mContext, "分享信息不完整", Toast.LENGTH_SHORT).show()
            return
        }
        val shareHelper = ShareHelper(this)
        val qqShareImages = ArrayList<String>()
        // The list is built before the empty check, but only the picture branch passes it to the
        // builder.
        qqShareImages.add(picUrl)

        if (TextUtils.isEmpty(picUrl)) {
            var bitmap = BitmapFactory.decodeResource(mContext.resources, R.drawable.img_loading)
            val share = Share.Builder().setTitle(shareTitle)
                    .setBitmap(bitmap)
                    .setWType(Share.WXType.MINI)
                    .setUrl("m.example")
                    .setPath("/pages/ask/ask-detail?city_en=$city&questionid=${questionId}&isapp=true")
                    .setUserName("MINI_PROGRAM_USER_NAME")
                    .build()
            shareHelper.shareToWeChat(share, ShareScene.TO_FRIENDS)
        } else {
            ImageLoader.getInstance().preloadBitmap(mContext, picUrl, object : ImageLoader.LoadCallback{
                override fun onReady(bitmap: Bitmap) {
                    val mShare = Share.Builder()
                            .setTitle(shareTitle)
                            .setBitmap(bitmap)
                            .setWType(Share.WXType.MINI)
                            .setQQShareImages(qqShareImages)
                            .setUrl(picUrl)
                            .setWebpageUrl(picUrl)
                            .setPath(
                                "/pages/ask/ask-detail?city_en=${city}&questionid=${questionId}&isapp=true")
                            .setUserName("MINI_PROGRAM_USER_NAME")
                            .build()
                    shareHelper.shareToWeChat(mShare, ShareScene.TO_FRIENDS)
                }

                override fun onFailed() {
                }

                override fun onAnimationFinished() {
                }

                override fun onStart() {
                }

                override fun onComplete() {
                }
            })
        }
    }

    /**
     * After a comment is posted, reloads from page 1 without the loading layer so the list is
     * replaced with fresh data.
     */
    override fun onCommentSuccess() {
        resetPage()
        presenter.loadDetail(false, false)
    }

    /**
     * Hiding also finishes both refresh-layout animations, so the pull-refresh header stops
     * however the request ended.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            que_detail_load_layout.showLoading()
            que_detail_load_layout.visibility = View.VISIBLE
        } else {
            que_detail_load_layout.hideAll()
            que_detail_load_layout.visibility = View.GONE
            stopRefreshing()
        }
    }

    private fun stopRefreshing() {
        que_detail_refresh_layout.finishRefresh()
        que_detail_refresh_layout.finishLoadMore()
    }

    override fun showError(message: String) {
        ErrorDisplay.showError(this, message)
    }

    /**
     * Shows the retry layer, whose click goes to the error listener set in initListener, and
     * toasts the code.
     */
    override fun showError3(errCode: String) {
        que_detail_load_layout.setErrorText("重新加载")
        que_detail_load_layout.showError()
        showMessage(errCode)
    }

    override fun showMessage(message: String) {
        ToastUtils.getInstance().showText(mContext, message)
    }

    override fun showDetail(detailBean: QueDetailBean, isLoadMore: Boolean) {
        bindHeader(detailBean?.data)
        bindComments(detailBean?.data?.extend_data, isLoadMore)
    }


    /**
     * The input and the ask button swap places. Showing the input clears earlier text and sets the
     * reply hint; hiding it brings back the ask button.
     */
    private fun setInputVisible(isShow: Boolean, hint: CharSequence) {
        if (isShow){
            que_detail_edittext.visibility = View.VISIBLE
            que_detail_edittext.text.clear()
            que_detail_edittext.hint = hint
            question_detail_empty_ask.visibility = View.GONE
        }else{
            que_detail_edittext.visibility = View.GONE
            question_detail_empty_ask.visibility = View.VISIBLE
        }

    }

    /**
     * Releases the MediaPlayerUtil2 player, which header media may have started.
     */
    override fun onDestroy() {
        super.onDestroy()
        MediaPlayerUtil2.release()
    }

    //键盘是否已经显示出来从而改变的布局
    private fun isSoftKeyboardShowing(): Boolean {
        val screenHeight = window.decorView.height
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        val keyboardHeight = screenHeight - r.bottom - getNavigationBarHeight()
        return keyboardHeight != 0
    }

    /**
     * Computes the navigation bar height as the real display height minus the usable height, for
     * example 2340 - 2214 = 126, and returns 0 when they match. getRealMetrics needs API 17, which
     * is why TargetApi is set.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun getNavigationBarHeight(): Int {
        val metrics = DisplayMetrics()
        //这个方法获取可能不是真实屏幕的高度
        windowManager.defaultDisplay.getMetrics(metrics)
        val usableHeight = metrics.heightPixels
        //获取当前屏幕的真实高度
        windowManager.defaultDisplay.getRealMetrics(metrics)
        val realHeight = metrics.heightPixels
        return if (realHeight > usableHeight){
            realHeight - usableHeight
        }else{
            0
        }
    }

    /**
     * Back while the reply input is open closes the input and the keyboard and consumes the key,
     * so the page stays open. Otherwise back works as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && que_detail_edittext.visibility == View.VISIBLE){
            setInputVisible(false, "")
            KeyboardUtil.hideKeyboard(que_detail_edittext)
            Log.e("TAG","isSoftShowing-222->${isSoftKeyboardShowing()}")
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Values below 1 are ignored, so page never decreases here.
     */
    private fun addPage(pj: Int) {
        if (pj >= 1) page += pj
    }

    private fun resetPage() {
        page = 1
    }

    companion object
}
