/*
 * Displays a live room's text-and-picture posts in a RecyclerView. It loads the full list over the
 * network, and for rooms of live_type "2" with an IM id it also applies chat-room push events that
 * add, edit, pin, unpin or delete single posts. onActivityCreated sets things up: it installs a
 * TextPicAdapter, reads the ids from the arguments, builds the ChatRoomListener, schedules the
 * room subscription 1200 ms later and starts loadLives. Network results go through showLives,
 * which replaces the adapter's items all at once. Push events are parsed in the listener callback
 * and then posted with runOnUiThread to helpers that change the same items list and send
 * fine-grained notify calls, with the atTop flag deciding whether to scroll. onDestroy cancels
 * pending requests and unregisters the listener.
 */
package com.ralsanex.platform.ui.live

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.imsdk.callback.JoinCallback
import com.common.imsdk.chatroom.model.ExtMessageMsg
import com.common.imsdk.message.listener.ChatRoomListener
import com.common.imsdk.message.listener.ChatRoomNotifier
import com.common.imsdk.send.GroupJoiner
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.message.util.SpannedTextBuilder
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.live.model.GeneralChatRoomMsg
import com.ralsanex.platform.ui.live.model.MultLiveMessage
import com.ralsanex.platform.ui.live.model.MultLives
import com.ralsanex.platform.ui.live.model.SimpleMsgObserver
import com.ralsanex.platform.util.DateUtils
import com.ralsanex.platform.util.GsonUtil
import com.ralsanex.platform.live.ui.widget.RoundBackgroundSpan
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.glide.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.jsoup.Jsoup

/**
 * Fragment holding the post list; all list state lives in the TextPicAdapter attached to
 * mTextPicRecyclerView, which every helper looks up again through the fragment's view.
 */
class LiveGraphicTextFragment : Fragment() {

    companion object

    /**
     * Collects the subscriptions made by loadLives so onDestroy can cancel them, which keeps
     * showLives and onLoadError from running after the fragment is gone.
     */
    private val disposables = CompositeDisposable()

    var liveId: String? = ""
    /**
     * Room id from the arguments. Push events of the add, edit and top types are dropped unless
     * the pushed item's room_id equals it.
     */
    var roomId: String? = ""
    /**
     * Kept by the scroll listener: true while adapter position 0 is the first visible row. It
     * starts true, so posts that land at index 0 before any scroll are scrolled into view.
     */
    var atTop = true
    var imId: String? = ""

    /**
     * Assigned only when live_type is "2" and im_id is non-empty; onDestroy checks isInitialized
     * before unregistering it.
     */
    lateinit var mReceiver: ChatRoomListener

    /**
     * Binds each MultLiveMessage to a row that shows its time (with a pinned badge prefix for
     * pinned posts), the compere name, the HTML content reduced to plain text, and a nested
     * vertical list of its pictures.
     */
    inner class TextPicAdapter:RecyclerView.Adapter<TextPicAdapter.TextItemViewHolder>(){

        /**
         * Copy-on-write list, so each add or remove copies the backing array. It is replaced in
         * onActivityCreated, refilled by showLives and changed in place by the push helpers, which
         * must keep their notify calls in step with these changes.
         */
        var items:CopyOnWriteArrayList<MultLiveMessage> = CopyOnWriteArrayList()

        /**
         * Captured from the parent in onCreateViewHolder and reused by onBindViewHolder and
         * PicAdapter2 for layout managers and image loading; RecyclerView always creates a holder
         * before binding one, so it is set by then.
         */
        lateinit var ctx:Context

        override fun onBindViewHolder(holder: TextPicAdapter.TextItemViewHolder, index: Int) {
            items[index]?.let { item ->

                val createTime = DateUtils.toMillis(item.create_time)
                // A new 24-hour formatter for each bind, using the default locale and time zone. A
                // createTime of zero or less is treated as unknown and shows an empty time.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

                // Only the exact string "1" counts as pinned. buildHeaderText gets an empty tag,
                // so only the badge span and the time are built and no tag color is parsed.
                if ("1" == item.is_top){
                    holder.timeView.setText(buildHeaderText("","",if (createTime > 0) dateFormat.format(Date(createTime)) else ""))
                }else{
                    holder.timeView.setText(if (createTime > 0) dateFormat.format(Date(createTime)) else "")
                }


                // A null or empty compere name clears the view, so a recycled row never keeps the
                // previous post's name.
                holder.compereView.setText(if (!TextUtils.isEmpty(item.compere_name)) item.compere_name!! else "")

                // 拆解html文本内容
                if (TextUtils.isEmpty(item.content)){
                    // TextUtils.isEmpty is also true for null, which is the only case where the
                    // let below does not run and this clear is what resets a recycled row.
                    holder.contentView.setText("")
                }
                // Jsoup.parse(...).text() drops all tags, so inline images add nothing to the
                // text; they are shown through pics instead.
                item.content?.let { html ->
                    holder.contentView.setText(Jsoup.parse(html).text())
                }

                // 拆解图片内容
                item.pics?.takeIf { it.isNotEmpty() }?.run {
                    // The run block ends in an assignment, so it yields Unit and the ?: branch
                    // below runs only when pics is null or empty.
                    holder.picRecycler.visibility = View.VISIBLE
                    holder.picRecycler.setHasFixedSize(true)
                    // A new vertical layout manager is attached on every bind, replacing whatever
                    // a recycled row had.
                    holder.picRecycler.layoutManager = object : LinearLayoutManager(ctx, RecyclerView.VERTICAL, false) {
                        override fun canScrollHorizontally(): Boolean {
                            return false
                        }
                    }

                    var picAdapter : PicAdapter2
                    // A recycled row may already carry a PicAdapter2; reusing it avoids making a
                    // new adapter for each bind.
                    if (holder.picRecycler.adapter != null && holder.picRecycler.adapter is PicAdapter2){
                        picAdapter = holder.picRecycler.adapter as PicAdapter2
                    }else{
                        picAdapter = PicAdapter2()
                    }
                    // The pictures are copied into a fresh ArrayList before notifyDataSetChanged,
                    // so the nested list shows exactly this post's pictures.
                    picAdapter.pics = ArrayList(item.pics ?: emptyList())
                    picAdapter.notifyDataSetChanged()
                    holder.picRecycler.adapter = picAdapter

                }?:let {
                    // Hides the nested list for posts without pictures, so a recycled row does not
                    // keep showing the previous post's images.
                    holder.picRecycler.visibility = View.GONE
                }

            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {
            // Sets the shared ctx used by binds and by PicAdapter2.
            ctx = parent.context
            val view = LayoutInflater.from(parent.context).inflate(R.layout.live_detail_fragment_graphic_text_item, parent, false)
            return TextItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class TextItemViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            /**
             * The pinned badge is not touched during binding; only the scroll listener in
             * onActivityCreated changes its visibility.
             */
            val topBadge:View = mView.findViewById(R.id.live_sticky_top_badge)
            val timeView:TextView = mView.findViewById(R.id.live_text_pic_item_time)
            val compereView:TextView = mView.findViewById(R.id.live_text_pic_item_compere_name)
            val contentView:TextView = mView.findViewById(R.id.live_text_pic_item_content)
            val picRecycler:RecyclerView = mView.findViewById(R.id.live_text_pic_item_recycler)
        }


        /**
         * Inner class of TextPicAdapter so it can use the outer ctx; each item is one image URL
         * shown in its own row.
         */
        inner class PicAdapter2: RecyclerView.Adapter<PicAdapter2.ImageViewHolder>() {

            var pics:ArrayList<String> = ArrayList()

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.live_detail_fragment_graphic_text_pic_item, parent, false)
                return ImageViewHolder(view)
            }

            override fun onBindViewHolder(holder: ImageViewHolder, index: Int) {
                val pic = pics[index]
                pic?.let {
                    // Loads the URL into the row's image with center cropping through the shared
                    // ImageLoader.
                    ImageLoader.getInstance().loadCenterCrop(ctx, holder.image, it)
                }
            }

            override fun getItemCount(): Int {
                return pics.size
            }

            inner class ImageViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
                val image: ImageView = mView.findViewById(R.id.live_graphic_text_pic_item)
            }

        }

    }

    /**
     * Applies a network result. The ?: branch returns when the activity is null or finishing, and
     * also when the safe-call chain to the loading layer yields null, so the list is left
     * untouched in those cases.
     */
    private fun showLives(lives:MultLives?){
        activity?.takeIf { !it.isFinishing }?.run {
            view?.findViewById<LoadLayout>(R.id.mLoadingLayer)?.hideAll()
        }?:let {
            return
        }

        val data = lives?.data
        // A non-empty result replaces the whole item list and redraws everything; a null or empty
        // result falls through to the empty placeholder below.
        if (data != null && data.isNotEmpty()){
            // The adapter may be absent if the view is gone, in which case nothing is updated.
            val adapter : TextPicAdapter? = view?.findViewById<RecyclerView>(R.id.mTextPicRecyclerView)?.adapter as? TextPicAdapter
            adapter?.run {
                items.clear()
                items.addAll(data)
                notifyDataSetChanged()
            }
            return
        }
        // Shows the loading layer's empty state with its message; tapping it triggers the retry
        // set up in onActivityCreated.
        view?.findViewById<LoadLayout>(R.id.mLoadingLayer)?.showEmpty()
        view?.findViewById<LoadLayout>(R.id.mLoadingLayer)?.setEmptyText("当前暂无数据")
    }

    /**
     * Builds the pinned badge span, then an optional tag colored with tagColor, then the plain
     * text, all in one SpannedTextBuilder. A non-empty tag requires tagColor to be a string that
     * Color.parseColor accepts, otherwise it throws.
     */
    private fun buildHeaderText(tag:String?,tagColor:String?,text:String?):SpannableStringBuilder{
        val spanBuilder = SpannedTextBuilder()

        val topString = "置顶"
        val topSpan = SpannableString(topString)
        // The last argument is 8dp converted to pixels with the display metrics; on a density of
        // 3.0 that is 24 px.
        topSpan.setSpan(RoundBackgroundSpan(Color.parseColor("#E3CCA9"),Color.parseColor("#FFFFFF"), topString.length, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)), 0, topString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spanBuilder.append(topSpan)

        tag?.takeIf { !TextUtils.isEmpty(it) }?.apply {
            // The tag is padded with a space on each side, and the color span covers indexes 1 to
            // length+1, so only the tag's letters are colored: tag "AB" becomes " AB " with the
            // span covering [1,3).
            val teamSpan = SpannableString(String.format(" %s ", tag))
            val textColor = Color.parseColor(tagColor)
            teamSpan.setSpan(ForegroundColorSpan(textColor), 1, (tag?.length ?: 0) + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spanBuilder.append(teamSpan)
        }

        spanBuilder.append(text)

        return spanBuilder
    }

    private fun loadLives(roomId:String?,liveId:String?){

        // Fetches the room's posts through the encrypted service. handleResult unwraps the
        // response, the scheduler transformer sets the threads, and the subscription goes into
        // disposables so onDestroy can cancel it.
        disposables.add(NetworkManager.getInstance()
                .createEncryptedService(LiveApi::class.java)
                .getMultLives(roomId,liveId)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({it->
                    showLives(it)
                },{
                    // Any failure, including one raised inside handleResult, ends up showing the
                    // empty state.
                    onLoadError(it)
                }))
    }

    /**
     * Runs after onCreateView, so view is already inflated and every findViewById here resolves
     * against the fragment layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view?.findViewById<RecyclerView>(R.id.mTextPicRecyclerView)?.setHasFixedSize(true)

        val recyclerView = view?.findViewById<RecyclerView>(R.id.mTextPicRecyclerView)
        // Reuses an adapter that is already attached, but always gives it a fresh empty list, so
        // data from before is never shown again.
        val adapter = recyclerView?.adapter as? TextPicAdapter ?: TextPicAdapter()
        adapter.items = CopyOnWriteArrayList()
        adapter.notifyDataSetChanged()
        recyclerView?.adapter = adapter

        // Keeps atTop current and switches pinned badges according to scroll position.
        view?.findViewById<RecyclerView>(R.id.mTextPicRecyclerView)?.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast needs the list's layout manager to be a LinearLayoutManager; any other
                // type throws ClassCastException here.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                atTop = firstVisibleItemPosition == 0
                if (firstVisibleItemPosition == 0){
                    // getChildAt uses indexes of the attached child views, not adapter positions.
                    // When position 0 is first on screen, child 0 is that row, and its badge is
                    // hidden.
                    recyclerView.getChildAt(0).findViewById<View>(R.id.live_sticky_top_badge).visibility = View.GONE
                }
                if (lastVisibleItemPosition >= 1){
                    // Child index 1 is the second row on screen. Its badge is shown whenever at
                    // least two positions are visible, and the safe calls cover a row missing the
                    // view.
                    recyclerView.getChildAt(1)?.findViewById<View>(R.id.live_sticky_top_badge)?.visibility = View.VISIBLE
                }
            }
        })

        arguments?.run {
            // Argument keys: live_type chooses whether push updates are wanted, live_id and
            // live_room_id go to the post request, and im_id names the chat room to join.
            val showType = getString("live_type")
            liveId = getString("live_id")
            roomId = getString("live_room_id")
            val roomImId = getString("im_id")
            imId = roomImId

            // Only live_type "2" with a non-empty IM id listens to pushes; other types just load
            // the list once.
            if ("2" == showType && !TextUtils.isEmpty(roomImId)){
                // Only notifyExtMessage is overridden. It decodes events and posts them to the
                // private helpers below, which run on the UI thread and change the shared adapter
                // items.
                mReceiver = object:SimpleMsgObserver(){
                    // Replaces an existing post with its pinned version at index 0. A post not
                    // already in the list is ignored, because contains and indexOf rely on
                    // MultLiveMessage's equals.
                    private fun moveToTop(item:MultLiveMessage){

                        val adapter2 = view?.findViewById<RecyclerView>(R.id.mTextPicRecyclerView)?.adapter as? TextPicAdapter ?: return
                        if (adapter2.items.contains(item)){
                            val index = adapter2.items.indexOf(item)
                            val oldItem = adapter2.items.removeAt(index)
                            oldItem?.run {
                                adapter2.notifyItemRemoved(index)
                            }
                            // The pushed object, with is_top forced to "1", replaces the old one,
                            // so its content also comes from the push.
                            adapter2.items.add(0,item)
                            adapter2.notifyItemInserted(0)
                            if (atTop){
                                val rv = view?.findViewById<RecyclerView>(R.id.mTextPicRecyclerView)
                                rv?.smoothScrollToPosition(0)
                            }
                        }

                    }

                    // Adds a new post at index 0 and then sorts stably so pinned posts stay in
                    // front. For example, [A(1), B(0)] plus C(0) becomes [C, A, B], then sorts to
                    // [A, C, B], so C is announced at index 1 with no scroll.
                    private fun insertMessage(item:MultLiveMessage){

                        val multAdapter = (view?.findViewById<RecyclerView>(R.id.mTextPicRecyclerView)?.adapter as? TextPicAdapter) ?: return
                        multAdapter.items.add(0,item)
                        // 置顶的消息排在前面
                        Collections.sort(multAdapter.items,object :Comparator<MultLiveMessage>{
                            override fun compare(comm1: MultLiveMessage?, comm2: MultLiveMessage?): Int {

                                if (comm2?.is_top == comm1?.is_top && "1" == comm2?.is_top){
                                    return 0
                                }

                                if (comm2?.is_top == comm1?.is_top && "0" == comm2?.is_top){
                                    return 0
                                }

                                val v1 = comm1?.is_top?.let {
                                    try {
                                        Integer.parseInt(it)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        0
                                    }
                                } ?: 0
                                val v2 = comm2?.is_top?.let {
                                    try {
                                        Integer.parseInt(it)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        0
                                    }
                                } ?: 0

                                return v2 - v1

                            }
                        })
                        if (multAdapter.items.contains(item)){
                            val index = multAdapter.items.indexOf(item)
                            // Announces the insert at the post's position after sorting; scrolling
                            // happens only when it ended up first and the user is already at the
                            // top.
                            multAdapter.notifyItemInserted(index)
                            if (index == 0 && atTop){
                                view?.findViewById<RecyclerView>(R.id.mTextPicRecyclerView)?.smoothScrollToPosition(index)
                            }
                        }
                        if (multAdapter.itemCount > 0){
                            // A push can arrive while the empty placeholder is showing, so the
                            // loading layer is hidden once any item exists.
                            view?.findViewById<LoadLayout>(R.id.mLoadingLayer)?.hideAll()
                        }
                    }

                    // Replaces an edited post found by equals. Only a post that goes from pinned
                    // to not pinned is moved and sorted again. Every other case, including a post
                    // that becomes pinned, keeps the same position.
                    private fun updateMessage(item:MultLiveMessage){
                        val adapter2 = view?.findViewById<RecyclerView>(R.id.mTextPicRecyclerView)?.adapter as? TextPicAdapter ?: return
                        if (adapter2.items.contains(item)){

                            val index = adapter2.items.indexOf(item)
                            val remove = adapter2.items.removeAt(index)
                            remove?.apply {
                                if ("1" == remove.is_top && "1" != item.is_top){

                                    // The removal is announced before the re-insert so the
                                    // adapter's count stays correct between the two notify calls.
                                    adapter2.notifyItemRemoved(index)

                                    adapter2.items.add(0,item)
                                    Collections.sort(adapter2.items,object :Comparator<MultLiveMessage>{
                                        override fun compare(comm1: MultLiveMessage?, comm2: MultLiveMessage?): Int {

                                            if (comm2?.is_top == comm1?.is_top && "1" == comm2?.is_top){
                                                return 1
                                            }

                                            if (comm2?.is_top == comm1?.is_top && "0" == comm2?.is_top){
                                                return 0
                                            }

                                            val v1 = comm1?.is_top?.let {
                                                try {
                                                    Integer.parseInt(it)
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                    0
                                                }
                                            } ?: 0
                                            val v2 = comm2?.is_top?.let {
                                                try {
                                                    Integer.parseInt(it)
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                    0
                                                }
                                            } ?: 0

                                            return v2 - v1
                                        }
                                    })

                                    if (adapter2.items.contains(item)){
                                        val index = adapter2.items.indexOf(item)
                                        adapter2.notifyItemInserted(index)
                                        if (index == 0 && atTop){
                                            view?.findViewById<RecyclerView>(R.id.mTextPicRecyclerView)?.smoothScrollToPosition(index)
                                        }
                                    }

                                }else{
                                    // Swaps the post in place, announced as a remove and an insert
                                    // at the same index so that row is redrawn with the new
                                    // content.
                                    adapter2.notifyItemRemoved(index)
                                    adapter2.items.add(index,item)
                                    adapter2.notifyItemInserted(index)
                                }
                            }
                        }
                    }

                    // The item may be null when the detail JSON does not parse; contains then
                    // finds nothing and the list is unchanged.
                    private fun removeMessage(item: MultLiveMessage?){

                        val adapter2 = view?.findViewById<RecyclerView>(R.id.mTextPicRecyclerView)?.adapter as? TextPicAdapter ?: return
                        if (adapter2.items.contains(item)){
                            val index = adapter2.items.indexOf(item)
                            adapter2.items.remove(item)
                            adapter2.notifyItemRemoved(index)
                        }
                    }

                    // Moves a post that has just been unpinned: it is removed, added at index 0
                    // with is_top "0", and then the list is sorted so that the comparator places
                    // it among unpinned posts.
                    private fun resortAfterUntop(item:MultLiveMessage){
                        val adapter2 = view?.findViewById<RecyclerView>(R.id.mTextPicRecyclerView)?.adapter as? TextPicAdapter ?: return
                        if (adapter2.items.contains(item)){
                            val index = adapter2.items.indexOf(item)
                            // remove returns whether a matching element was taken out; the
                            // re-insert only happens when it was.
                            val remove = adapter2.items.remove(item)
                            adapter2.notifyItemRemoved(index)
                            if (remove){
                                adapter2.items.add(0,item)
                                Collections.sort(adapter2.items,object :Comparator<MultLiveMessage>{
                                    override fun compare(comm1: MultLiveMessage?, comm2: MultLiveMessage?): Int {

                                        if (comm2?.is_top == comm1?.is_top && "1" == comm2?.is_top){
                                            return 1
                                        }

                                        if (comm2?.is_top == comm1?.is_top && "0" == comm2?.is_top){
                                            return 0
                                        }

                                        val v1 = comm1?.is_top?.let {
                                            try {
                                                Integer.parseInt(it)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                0
                                            }
                                        } ?: 0
                                        val v2 = comm2?.is_top?.let {
                                            try {
                                                Integer.parseInt(it)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                0
                                            }
                                        } ?: 0

                                        return v2 - v1

                                    }
                                })
                                if (adapter2.items.contains(item)){
                                    val index = adapter2.items.indexOf(item)
                                    adapter2.notifyItemInserted(index)
                                    if(index == 0 && atTop){
                                        view?.findViewById<RecyclerView>(R.id.mTextPicRecyclerView)?.smoothScrollToPosition(index)
                                    }
                                }
                            }
                        }
                    }

                    // Event format: em.content is JSON for GeneralChatRoomMsg, whose desc is
                    // itself a JSON string with a type and a detail holding one MultLiveMessage as
                    // JSON.
                    override fun notifyExtMessage(em: ExtMessageMsg?) {
                        if (em == null)
                            return

                        if (!TextUtils.isEmpty(em.content)) {

                            val msg = GsonUtil.fromJson2(em.content, GeneralChatRoomMsg::class.java)

                            if (msg == null){
                                return
                            }

                            if (TextUtils.isEmpty(msg.desc)) {
                                return
                            }

                            var jsonObj:JSONObject? = null
                            try {
                                // A desc that is not valid JSON leaves jsonObj null, so the event
                                // is silently ignored.
                                jsonObj = JSONObject(msg.desc)
                            }catch (e:Exception){

                            }

                            jsonObj?.apply {
                                val type = opt("type")

                                // opt returns an untyped value, so these equals checks match only
                                // when type is the exact string.
                                if ("room_info_add".equals(type)){
                                    val src = optString("detail")

                                    val item = GsonUtil.fromJson2(src,MultLiveMessage::class.java)
                                    if (item == null || roomId != item.room_id){
                                        return
                                    }

                                    var content:String? = item.content

                                    // Rebuilds pics from the src of every img tag in the content,
                                    // in document order. When content is null, any pics that came
                                    // in the detail JSON are kept.
                                    if (content != null){
                                        val doc = Jsoup.parse(content)
                                        val elements = doc.select("img")
                                        item.pics = ArrayList<String>()
                                        for (ele in elements){
                                            val src = ele.attr("src")
                                            (item.pics as? ArrayList<String>)?.add(src)
                                        }
                                    }
                                    // With no activity attached the event is dropped; otherwise
                                    // the list is changed on the UI thread as RecyclerView
                                    // requires.
                                    activity?.runOnUiThread {
                                        insertMessage(item)
                                    }

                                }else if ("room_info_edit".equals(type)){

                                    val src = optString("detail")
                                    val item = GsonUtil.fromJson2(src,MultLiveMessage::class.java)
                                    if (item == null || roomId != item.room_id){
                                        return
                                    }
                                    var content:String? = item.content

                                    if (content != null){
                                        val doc = Jsoup.parse(content)
                                        val elements = doc.select("img")
                                        item.pics = ArrayList<String>()
                                        for (ele in elements){
                                            val src = ele.attr("src")
                                            (item.pics as? ArrayList<String>)?.add(src)
                                        }
                                    }

                                    activity?.runOnUiThread {
                                        updateMessage(item)
                                    }

                                }else if ("room_info_top".equals(type)){

                                    val src = optString("detail")
                                    val item = GsonUtil.fromJson2(src,MultLiveMessage::class.java)
                                    if (item == null || roomId != item.room_id){
                                        return
                                    }
                                    // Marks the post as pinned whatever the detail says, so
                                    // moveToTop puts in a post that sorts as pinned.
                                    item.is_top = "1"

                                    var content:String? = item.content

                                    if (content != null){
                                        val doc = Jsoup.parse(content)
                                        val elements = doc.select("img")
                                        item.pics = ArrayList<String>()
                                        for (ele in elements){
                                            val src = ele.attr("src")
                                            (item.pics as? ArrayList<String>)?.add(src)
                                        }
                                    }

                                    activity?.runOnUiThread {
                                        moveToTop(item)
                                    }

                                }else if ("room_info_del".equals(type)){

                                    val src = optString("detail")
                                    // Deletions are not filtered by roomId and may pass a null
                                    // item on to removeMessage.
                                    val item = GsonUtil.fromJson2(src,MultLiveMessage::class.java)

                                    activity?.runOnUiThread {
                                        removeMessage(item)
                                    }

                                }else if ("room_info_top_del".equals(type)){

                                    val src = optString("detail")
                                    val item = GsonUtil.fromJson2(src,MultLiveMessage::class.java) ?: return
                                    // Marks the post as unpinned before resortAfterUntop; like
                                    // deletion, this event is not checked against roomId.
                                    item.is_top = "0"
                                    activity?.runOnUiThread {
                                        resortAfterUntop(item)
                                    }

                                }

                            }
                        }
                    }
                }

                // Handler() is bound to the current thread's Looper. After the delay the
                // subscription is made only if the fragment is at least CREATED, so a destroyed
                // fragment never registers mReceiver.
                Handler().postDelayed({
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        subscribeRoom(roomImId) // 用于接收聊天室消息
                    }
                },1200)
            }

            // The initial load runs for every live_type whenever arguments are present.
            loadLives(roomId,liveId)

        }

        // Retry from the empty state: it records the click, shows the loading view and requests
        // the same ids again.
        view?.findViewById<LoadLayout>(R.id.mLoadingLayer)?.setEmptyClickListener { v ->
            AnalyticsAgent.trackViewClick(v)
            view?.findViewById<LoadLayout>(R.id.mLoadingLayer)?.showLoading()
            loadLives(roomId,liveId)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates the layout that contains mTextPicRecyclerView and mLoadingLayer, which the rest
        // of the fragment looks up by id.
        return inflater.inflate(R.layout.live_detail_fragment_graphic_text, container,false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear cancels pending requests but leaves the container usable.
        disposables.clear()
        // mReceiver exists only for live_type "2" rooms whose IM id is non-empty, hence the
        // isInitialized guard.
        if (this::mReceiver.isInitialized && mReceiver != null){
            ChatRoomNotifier.getInstance().removeListener(mReceiver)
        }
    }


    /**
     * Registers mReceiver before asking to join, so the listener is in place by the time the join
     * is made.
     */
    private fun subscribeRoom(id:String?){

        ChatRoomNotifier.getInstance().addListener(mReceiver)

        GroupJoiner.getInstance().joinGroup(id, object : JoinCallback {

            // Join failures are ignored; the list then shows only what loadLives fetched.
            override fun onError(errCode: Int, msg: String) {

            }

        })
    }

    /**
     * Shows the same empty message as a result with no data, so the user can tap to retry.
     */
    private fun onLoadError(e: Throwable) {
        activity?.takeIf { !it.isFinishing }?.run {
            view?.findViewById<LoadLayout>(R.id.mLoadingLayer)?.showEmpty()
            view?.findViewById<LoadLayout>(R.id.mLoadingLayer)?.setEmptyText("当前暂无数据")
        }?:let {
            return
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Lifecycle and visibility callbacks like this one only pass the event on to
        // AnalyticsAgent.
        AnalyticsAgent.trackHiddenChanged(this, hidden);
    }

    override fun onResume() {
        super.onResume()
        AnalyticsAgent.trackResume(this);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsAgent.trackViewCreated(this,view,savedInstanceState);
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        AnalyticsAgent.trackUserVisibleHint(this,isVisibleToUser);
    }


}
