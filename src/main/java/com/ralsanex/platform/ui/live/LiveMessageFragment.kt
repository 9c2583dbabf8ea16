/*
 * Shows a live room's barrage (chat) list, a pinned barrage line, a system message, an entry for
 * sending barrages and a praise (like) control. onActivityCreated reads the arguments, fills the
 * pinned line, and for live types "1" to "3" pages barrage history over the network into
 * BarrageAdapter. For types "1" and "2" it also registers a chat-room listener and joins the IM
 * group, so pushed JSON notices can add, remove, pin and unpin barrages on the UI thread. History
 * pages are prepended to the adapter's list and pushed barrages are appended; a scroll listener
 * switches autoScroll and the unread counter. onCreateView must run before onActivityCreated
 * because setup reads rootView, and onDestroy removes the listener, quits the group and disposes
 * the network subscriptions.
 */
package com.ralsanex.platform.ui.live

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.imsdk.ImLoginManager
import com.common.imsdk.callback.ResultCallback
import com.common.imsdk.chatroom.model.ExtMessageMsg
import com.common.imsdk.message.listener.ChatRoomListener
import com.common.imsdk.message.listener.ChatRoomNotifier
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.message.util.SpannedTextBuilder
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.live.model.Barrage
import com.ralsanex.platform.ui.live.model.BarrageHistory
import com.ralsanex.platform.ui.live.model.GeneralChatRoomMsg
import com.ralsanex.platform.ui.live.model.SimpleMsgObserver
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.DateUtils
import com.ralsanex.platform.util.GsonUtil
import com.ralsanex.platform.live.ui.widget.RoundBackgroundSpan
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.Logger2
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMGroupManager
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.android.synthetic.main.live_messages.*
import org.json.JSONObject

/**
 * Hosts the barrage list and its controls for one live room. Most state is held in mutable fields
 * that the push listener, the history callbacks and the click listeners all read and write.
 */
class LiveMessageFragment : Fragment() {

    /**
     * Collects the praise and history subscriptions. It is disposed in onDestroy, so results that
     * arrive later no longer reach the views.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned in onCreateView. Because it is lateinit, reading it before onCreateView has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    /**
     * Set to true when a history request starts and back to false on success or error.
     * Pull-to-refresh does nothing while it is true, so a second page request does not start while
     * one is pending.
     */
    var loadingHistory = false
    /**
     * Found by id in onActivityCreated. It switches between the empty state and hidden, and its
     * background follows source.
     */
    lateinit var mLoadingView: LoadLayout
    var liveId: String? = ""
    var roomId: String? = ""
    /**
     * Cursor for history paging. onActivityCreated first overwrites it from "sys_timestamp", or
     * with "" when that key is missing. Each loaded page then sets it to the first item's
     * createtime, or to "NONE" when that item has none, and "NONE" makes loadHistory stop.
     */
    var timestamp = "0"
    /**
     * Like count as text, taken from the "priase_count" argument. praise() replaces it with the
     * number plus one when it parses as an integer.
     */
    var praiseCount: String? = ""

    /**
     * Pinned barrages, with the displayed one at index 0. barrage_top pushes new pins to the
     * front. Deleting a pin shows the new head, or hides the pinned line when the list is empty.
     */
    val topBarrages = CopyOnWriteArrayList<Barrage>()
    /**
     * Default listener that ignores every call. Pocket and hit pushes therefore have no effect
     * until setEventListener replaces it.
     */
    var event: ClickListener<Any?> = object : ClickListener<Any?> {
        override fun onClick(id: Int, position: Int, t: Any?) {}
    }

    /**
     * Barrage currently rendered in tv_top_barrage. It is null after the last pin is removed.
     */
    var topBarrage: Barrage? = null
    /**
     * Kept true by the scroll listener while the last item is fully visible. While it is true, a
     * new barrage scrolls the list down. Otherwise a barrage from another user is added to
     * unreadBarrages.
     */
    var autoScroll = true
    /**
     * Barrages from other users that arrived while the list was scrolled away from the bottom. Its
     * size is shown in tv_unread, and it is cleared when the list reaches the bottom again.
     */
    val unreadBarrages = CopyOnWriteArrayList<Barrage>()

    /**
     * Chooses the empty-state image, the loading view background and the item text color.
     * "source_live" and "source_pre_live" each have their own styling, and any other value leaves
     * the layout defaults.
     */
    var source: String? = "source_live"

    /**
     * When this is "1", the praise checkbox stays checked and no further praise request is sent.
     * praise() sets it after a successful request.
     */
    var praiseState: String? = ""
    /**
     * When this is "1", clicking the send entry shows a muted text instead of opening
     * LiveChatDialog. A msg_publish push sets it to "1".
     */
    var enableBarrage: String? = ""

    /**
     * IM group id from the "im_id" argument, read only for live types "1" and "2". It is used to
     * join and quit the group.
     */
    var imId: String? = ""
    /**
     * Chat-room listener created in onActivityCreated. It is removed and re-added after a login,
     * and removed in onDestroy.
     */
    var msgObserver: ChatRoomListener? = null

    /**
     * Shared by the first group join and the rejoin after login. Both of its callbacks only log.
     */
    var joinCallback: TIMCallBack? = null

    /**
     * Performs all of the fragment's setup. When arguments are present it fills the pinned line,
     * history paging, push handling, the system message, the send entry and the praise control. It
     * then replaces the adapter's list and wires the scroll, unread and barrage-toggle listeners,
     * whether or not arguments exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Sets the refresh header captions for the pulling, release and refreshing states before
        // any history is requested.
        mHeader.setREFRESH_HEADER_PULLING("查看更多")
        mHeader.setREFRESH_HEADER_RELEASE("释放立刻加载")
        mHeader.setREFRESH_HEADER_REFRESHING("加载中...")
        mLoadingView = rootView.findViewById(R.id.mBarrageLoadLayout)
        // A local copy of arguments lets the null check smart-cast. The whole block down to the
        // praise listener is skipped when the fragment was created without a bundle.
        val arguments = arguments
        if (arguments != null) {
            // The live type decides the features: "1", "2" and "3" get history paging, "1" and "2"
            // get pushed messages, and "3" disables sending.
            val liveType = arguments.getString("live_type")
            source = arguments.getString("arg_source")
            liveId = arguments.getString("live_id")
            roomId = arguments.getString("live_room_id")

            // This value becomes the first history cursor. A missing key gives "" rather than the
            // field's initial "0".
            timestamp = arguments.getString("sys_timestamp") ?: ""

            praiseCount = arguments.getString("priase_count")
            enableBarrage = arguments.getString("enable_barrage")

            // Pinned barrages handed in by the caller. Only the first one is rendered.
            val topBarragesFromNotice =
                arguments.getParcelableArrayList<Barrage>("live_top_barrages")

            // The list is filled even when the head has no content. In that case the pinned line
            // stays hidden and topBarrage stays null.
            if (!topBarragesFromNotice.isNullOrEmpty()) {
                topBarrages.addAll(topBarragesFromNotice)
                val topBarrageFromNotice = topBarrages[0]
                if (topBarrageFromNotice != null && !TextUtils.isEmpty(topBarrageFromNotice.content)) {
                    val uid = LoginManager.getInstance().uid
                    // The name color depends only on whether author_uid equals the logged-in uid.
                    // The adapter and every pin update below use the same rule.
                    val color = if (topBarrageFromNotice.author_uid == uid) "#D9B895" else "#59CCC4"
                    // For the user's own barrage with a non-empty compere_name, the name becomes
                    // String.format("我(%s)", compere_name); for example "abc" gives "我(abc)". In
                    // every other case compere_name is used as it is, possibly null.
                    val name: String? = if (topBarrageFromNotice.author_uid == uid && !TextUtils.isEmpty(topBarrageFromNotice.compere_name)) {
                        String.format("我(%s)", topBarrageFromNotice.compere_name)
                    } else {
                        topBarrageFromNotice.compere_name
                    }
                    // buildSpannable defaults isTop to true, so the rendered text starts with the
                    // pinned tag.
                    tv_top_barrage.text = buildSpannable(name, color, topBarrageFromNotice.content)
                    tv_top_barrage.visibility = View.VISIBLE

                    topBarrage = topBarrageFromNotice
                }
            }

            // Only these three live types page history. Pull-to-refresh stays at the layout's
            // default for any other type.
            if ("1" == liveType
                    || "2" == liveType
                    || "3" == liveType) {

                mRefreshLayout.setEnableRefresh(true)

                // Requests the first page right away, using the cursor read above.
                loadHistory(timestamp)

                // Each pull requests the next older page. A pull made while a request is pending
                // returns without calling finishRefresh; the pending request's handler ends the
                // refresh.
                mRefreshLayout.setOnRefreshListener {
                    if (loadingHistory) {
                        return@setOnRefreshListener
                    }

                    loadHistory(timestamp)
                }

                // Hides the empty view's button for these types only.
                mLoadingView.hideEmptyButton()
            }

            // Only live types "1" and "2" listen for chat-room pushes and join the IM group.
            if ("1" == liveType || "2" == liveType) {
                imId = arguments.getString("im_id") ?: ""

                // This local shadows the property so the emptiness check can smart-cast. The
                // listener below compares hit targets against this captured value.
                val imId = this.imId
                if (!imId.isNullOrEmpty()) {
                    // For each ExtMessageMsg, the content is parsed as GeneralChatRoomMsg, and
                    // that message's desc is parsed again as a JSON object. The object's "type"
                    // selects the action, and its "detail" usually holds a Barrage as JSON. A
                    // message is ignored if it has no content, no parsed message, an empty desc,
                    // or a desc that is not valid JSON.
                    msgObserver = object : SimpleMsgObserver() {
                        override fun notifyExtMessage(message: ExtMessageMsg?) {
                            if (message != null) {
                                val content = message.content
                                if (!content.isNullOrEmpty()) {
                                    val msg = GsonUtil.fromJson2<GeneralChatRoomMsg?>(content, GeneralChatRoomMsg::class.java)
                                    if (msg != null) {

                                        val desc = msg.desc
                                        if (TextUtils.isEmpty(desc)) {
                                            return
                                        }
                                        // If desc does not parse, json stays null and the message
                                        // is dropped without any log.
                                        var json: JSONObject? = null
                                        try {
                                            json = JSONObject(desc)
                                        } catch (ignored: Exception) {

                                        }

                                        if (json != null) {
                                            // opt returns the raw value, and when compares it to
                                            // the string literals with equals. Only a String
                                            // "type" can match; a numeric or missing type matches
                                            // no branch.
                                            val type = json.opt("type")
                                            when (type) {
                                                "barrage" -> {
                                                    // Each UI-changing branch posts its work through
                                                    // activity.runOnUiThread. When the fragment is
                                                    // detached, activity is null and the push is
                                                    // dropped.
                                                    val detail = json.optString("detail")
                                                    val barrage = GsonUtil.fromJson2(detail, Barrage::class.java)
                                                    val activity = activity
                                                    if (activity != null) {
                                                        activity.runOnUiThread(Runnable {
                                                            // Only a BarrageAdapter is updated. With any other
                                                            // adapter the pushed barrage is ignored.
                                                            val adapter = mBarrageView.adapter

                                                            val barrageAdapter =
                                                                if (adapter is BarrageAdapter) adapter else null

                                                            if (barrageAdapter != null) {
                                                                // Barrages for another room are ignored. The
                                                                // comparison uses String equality on room_id.
                                                                if (roomId == barrage.room_id) {
                                                                    // On an empty list the barrage is added here. The
                                                                    // next check then sees it as the last item and does
                                                                    // not add it a second time. On a non-empty list it
                                                                    // is appended only if it differs from the current
                                                                    // last item, which drops an immediate duplicate;
                                                                    // a dropped duplicate is neither notified nor
                                                                    // counted unread.
                                                                    val countBefore = barrageAdapter.barrages.size
                                                                    if (barrageAdapter.barrages.isEmpty()) {
                                                                        barrageAdapter.barrages.add(barrage)
                                                                    }
                                                                    val lastBarrage =
                                                                        barrageAdapter.barrages.lastOrNull()
                                                                    if (lastBarrage != null && barrage != lastBarrage) {
                                                                        barrageAdapter.barrages.add(barrage)
                                                                    }

                                                                    // Reached when the barrage was a duplicate of the
                                                                    // last item. Nothing is notified, scrolled or
                                                                    // counted.
                                                                    if (barrageAdapter.barrages.size == countBefore) {
                                                                        return@Runnable
                                                                    }
                                                                    // The new item is always at the end; for example, a
                                                                    // list of 3 grows to 4 and index 3 is notified.
                                                                    barrageAdapter.notifyItemInserted(barrageAdapter.barrages.size - 1)
                                                                    if (autoScroll) {
                                                                        try {
                                                                            // Scrolls toward the new last item. Any exception
                                                                            // the scroll call throws is caught and ignored, and
                                                                            // the insertion still stands.
                                                                            mBarrageView.smoothScrollToPosition(
                                                                                barrageAdapter.barrages.size
                                                                            )
                                                                        } catch (ignored: Exception) {
                                                                        }
                                                                    } else {
                                                                        // own barrages are not counted as unread
                                                                        if (LoginManager.getInstance().uid != barrage.author_uid) {
                                                                            unreadBarrages.add(barrage)
                                                                        }

                                                                        // The label shows the unread count through the
                                                                        // pattern "%d条未读"; for example, three unread
                                                                        // barrages give "3条未读".
                                                                        if (unreadBarrages.size > 0) {
                                                                            tv_unread.visibility = View.VISIBLE
                                                                            tv_unread.text =
                                                                                String.format("%d条未读", unreadBarrages.size)
                                                                        }
                                                                    }
                                                                    // arguments here is the bundle captured from
                                                                    // onActivityCreated. When it holds any entry, the
                                                                    // loading view is hidden because the list now has at
                                                                    // least one item.
                                                                    if (!arguments.isEmpty) {
                                                                        mLoadingView.hideAll()
                                                                    }
                                                                }
                                                            }
                                                        })
                                                    }
                                                }
                                                "barrage_del" -> {
                                                    // The deleted barrage is matched with Barrage
                                                    // equality, which contains, indexOf and remove all
                                                    // use.
                                                    val detail = json.optString("detail")
                                                    val barrage = GsonUtil.fromJson2<Barrage?>(detail, Barrage::class.java)
                                                    val activity = activity
                                                    if (activity != null) {
                                                        activity.runOnUiThread(Runnable {
                                                            val adapter = mBarrageView.adapter

                                                            val barrageAdapter =
                                                                if (adapter is BarrageAdapter) adapter else null
                                                            if (barrageAdapter != null) {

                                                                // A deletion for a barrage that is not in the list
                                                                // changes nothing, neither the list nor the pinned
                                                                // line.
                                                                if (!barrageAdapter.barrages.contains(barrage)) {
                                                                    return@Runnable
                                                                }
                                                                // The index is taken before the removal so that
                                                                // notifyItemRemoved can report the old position.
                                                                val index =
                                                                    barrageAdapter.barrages.indexOf(barrage)

                                                                val removed = barrageAdapter.barrages.remove(barrage)
                                                                // When the deleted barrage is also the one shown as
                                                                // pinned, it is unpinned as well. The next entry in
                                                                // topBarrages is then shown, or the line is hidden
                                                                // when none are left.
                                                                if (removed && barrage == topBarrage) {

                                                                    if (topBarrages.contains(barrage)) {
                                                                        topBarrages.remove(barrage)
                                                                    }
                                                                    if (topBarrages.isEmpty()) {
                                                                        tv_top_barrage.text = ""
                                                                        tv_top_barrage.visibility = View.GONE
                                                                        topBarrage = null
                                                                    } else {
                                                                        val topBarrageFromNotice = topBarrages[0]
                                                                        if (topBarrageFromNotice != null) {
                                                                            if (TextUtils.isEmpty(topBarrageFromNotice.content)) {
                                                                                return@Runnable
                                                                            }
                                                                            val uid = LoginManager.getInstance().uid
                                                                            val color =
                                                                                if (topBarrageFromNotice.author_uid == uid) "#D9B895" else "#59CCC4"
                                                                            val name: String? = if (topBarrageFromNotice.author_uid == uid && !TextUtils.isEmpty(
                                                                                    topBarrageFromNotice.compere_name
                                                                                )
                                                                            ) {
                                                                                String.format(
                                                                                    "我(%s)",
                                                                                    topBarrageFromNotice.compere_name
                                                                                )
                                                                            } else {
                                                                                topBarrageFromNotice.compere_name
                                                                            }
                                                                            tv_top_barrage.text =
                                                                                buildSpannable(
                                                                                    name,
                                                                                    color,
                                                                                    topBarrageFromNotice.content
                                                                                )
                                                                            tv_top_barrage.visibility =
                                                                                View.VISIBLE

                                                                            topBarrage = topBarrageFromNotice
                                                                        }
                                                                    }
                                                                }

                                                                // Scroll handling follows the removal. Deletions
                                                                // never remove anything from unreadBarrages, so the
                                                                // unread label keeps its count.
                                                                barrageAdapter.notifyItemRemoved(index)
                                                                if (autoScroll) {

                                                                    mBarrageView.smoothScrollToPosition(
                                                                        barrageAdapter.barrages.size - 1
                                                                    )
                                                                } else {
                                                                    if (unreadBarrages.size > 0) {
                                                                        tv_unread.visibility = View.VISIBLE
                                                                        tv_unread.text =
                                                                            String.format("%d条未读", unreadBarrages.size)
                                                                    }
                                                                }
                                                                // The empty state of mLoadingLayer is shown only
                                                                // when the captured arguments bundle has no entries.
                                                                if (arguments.isEmpty) {
                                                                    mLoadingLayer.showEmpty()
                                                                }

                                                            }
                                                        })
                                                    }
                                                }
                                                "barrage_top" -> {
                                                    val detail = json.optString("detail")

                                                    // The pin is stored in topBarrage as soon as it is
                                                    // parsed. The UI runnable then renders it if its
                                                    // room_id matches and its content is not empty.
                                                    topBarrage = GsonUtil.fromJson2<Barrage?>(detail, Barrage::class.java)
                                                    val activity = activity
                                                    if (activity != null) {
                                                        activity.runOnUiThread(Runnable {

                                                            val it = topBarrage
                                                            if (it != null) {
                                                                if (roomId != it.room_id) {
                                                                    return@Runnable
                                                                }

                                                                if (TextUtils.isEmpty(it.content)) {
                                                                    return@Runnable
                                                                }

                                                                val uid = LoginManager.getInstance().uid
                                                                val color =
                                                                    if (it.author_uid == uid) "#D9B895" else "#59CCC4"
                                                                val name = if (it.author_uid == uid && !TextUtils.isEmpty(
                                                                        it.compere_name
                                                                    )
                                                                ) {
                                                                    String.format("我(%s)", it.compere_name)
                                                                } else {
                                                                    it.compere_name
                                                                }
                                                                tv_top_barrage.text =
                                                                    buildSpannable(name, color, it.content)
                                                                tv_top_barrage.visibility = View.VISIBLE
                                                                // Added at index 0 so that it becomes the head. If
                                                                // it is unpinned later, the previously pinned entry
                                                                // becomes the head again.
                                                                topBarrages.add(0, it)
                                                            }

                                                        })
                                                    }
                                                }
                                                "barrage_top_del" -> {
                                                    // Removes the matching pin, compared by equality,
                                                    // for this room only. It then shows the new head, or
                                                    // clears and hides the line when no pins remain.
                                                    val detail = json.optString("detail")
                                                    val barrageFromNotice =
                                                        GsonUtil.fromJson2<Barrage?>(detail, Barrage::class.java)
                                                    val activity = activity
                                                    if (activity != null) {
                                                        activity.runOnUiThread(Runnable {
                                                            if (barrageFromNotice != null &&
                                                                roomId == barrageFromNotice.room_id
                                                            ) {

                                                                if (topBarrages.contains(barrageFromNotice)) {
                                                                    topBarrages.remove(barrageFromNotice)
                                                                }
                                                                if (topBarrages.isEmpty()) {
                                                                    tv_top_barrage.text = ""
                                                                    tv_top_barrage.visibility = View.GONE
                                                                    topBarrage = null
                                                                } else {
                                                                    // The new head is rendered only if its content is
                                                                    // not empty.
                                                                    val topBarrageFromNotice = topBarrages[0]
                                                                    if (topBarrageFromNotice != null && !TextUtils.isEmpty(
                                                                            topBarrageFromNotice.content
                                                                        )
                                                                    ) {
                                                                        val uid = LoginManager.getInstance().uid
                                                                        val color =
                                                                            if (topBarrageFromNotice.author_uid == uid) "#D9B895" else "#59CCC4"
                                                                        val name: String? = if (topBarrageFromNotice.author_uid == uid && !TextUtils.isEmpty(
                                                                                topBarrageFromNotice.compere_name
                                                                            )
                                                                        ) {
                                                                            String.format(
                                                                                "我(%s)",
                                                                                topBarrageFromNotice.compere_name
                                                                            )
                                                                        } else {
                                                                            topBarrageFromNotice.compere_name
                                                                        }
                                                                        tv_top_barrage.text =
                                                                            buildSpannable(
                                                                                name,
                                                                                color,
                                                                                topBarrageFromNotice.content
                                                                            )
                                                                        tv_top_barrage.visibility =
                                                                            View.VISIBLE

                                                                        topBarrage =
                                                                            topBarrageFromNotice
                                                                    }
                                                                }
                                                            }

                                                        })
                                                    }
                                                }
                                                "pocket", "pocket_del" -> {
                                                        // Both pocket notices go to the event listener with
                                                        // the id R.id.mLiveDrawPrize and the raw type value;
                                                        // the host decides what to do with them.
                                                        val activity = activity
                                                        if (activity != null) {
                                                            activity.runOnUiThread(Runnable {
                                                                event.onClick(R.id.mLiveDrawPrize, item = json.opt("type"))
                                                            })
                                                        }
                                                }
                                                "msg_publish" -> {
                                                    // Only the flag changes here. The entry's text and
                                                    // color change the next time the send entry is
                                                    // clicked.
                                                    enableBarrage = "1"
                                                }
                                                "hit" -> {
                                                    // A hit reads its target from msg.data rather than
                                                    // from desc. It is acted on only when data.to.id
                                                    // equals the group id captured above.
                                                    val detail = msg.data
                                                    if (detail != null) {
                                                        val to = detail.to
                                                        if (to != null) {
                                                            if (imId != to.id) {
                                                                return
                                                            }

                                                            val activity = activity
                                                            if (activity != null) {
                                                                activity.runOnUiThread(Runnable {
                                                                    // Forwards the detail string with the id
                                                                    // R.id.content to the host listener.
                                                                    event.onClick(
                                                                        R.id.content,
                                                                        item = json.optString("detail")
                                                                    )

                                                                })
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The listener is registered before the join is requested. Pushes are
                    // delivered to it through ChatRoomNotifier.
                    ChatRoomNotifier.getInstance().addListener(msgObserver)
                    joinCallback = object : TIMCallBack {
                        override fun onError(code: Int, desc: String?) {
                            // Logs the group id together with the IM login user on either outcome.
                            Logger2.log("login onError 1  imId: $imId  uid ${ImLoginManager.getLoginUser2()}")
                        }

                        override fun onSuccess() {
                            Logger2.log("login onSuccess 1  imId: $imId  uid ${ImLoginManager.getLoginUser2()}")
                        }
                    }
                    // Joins the IM group named by imId. The result only reaches joinCallback,
                    // which logs it.
                    TIMGroupManager.getInstance().applyJoinGroup(
                        imId,
                        "",
                        joinCallback
                    )

                }
            }

            // The system message view is made visible only for non-empty text. If the argument is
            // missing, the view keeps its layout visibility.
            val systemMessageView = rootView.findViewById<TextView>(R.id.tv_sys_message)
            val systemMessage = arguments.getString("sys_message")
            if (systemMessage != null) {
                systemMessageView.visibility = (if (!TextUtils.isEmpty(systemMessage)) View.VISIBLE else View.GONE)
                // Uses the default isTop, so the pinned tag is prepended. The fixed name "系统消息" is
                // drawn in the color used for other users.
                systemMessageView.text = buildSpannable(
                    "系统消息",
                    "#59CCC4",
                    systemMessage
                )
            }

            val message = rootView.findViewById<TextView>(R.id.tv_message)

            // Type "3" fixes the entry's text and color, and the click listener below ignores its
            // clicks.
            if ("3" == liveType) {
                message.text = "回放期间暂不能发弹幕"
                message.setTextColor(Color.parseColor("#D9DADC"))
            }

            // Each click is checked in order: the type "3" early exit, then the login requirement,
            // then the muted state, and only then LiveChatDialog opens.
            message.setOnClickListener { view ->
                AnalyticsAgent.trackViewOnClick(view)
                if ("3" == liveType) {
                    return@setOnClickListener
                }
                // A logged-out user never reaches the dialog on this click. One-key login starts
                // at most once per ClickThrottle interval, but the success listener is set again
                // on every click.
                if (!LoginManager.getInstance().isLoggedIn) {
                    val ctx = activity
                    if (ctx != null) {
                        if (ClickThrottle.isIntervalElapsed()) {
                            OneKeyLogin.initOneKeyLogin(4, ctx)
                        }
                        OneKeyLogin.setLoginSuccessListener(object : OneKeyLogin.SuccessListener {
                            override fun onLoginSuccess(bean: UserBean?) {
                                // After a successful app login the IM SDK logs in. When that
                                // succeeds, the listener is removed and added back and the group
                                // is joined again, after a 100 ms postDelayed.
                                IMManager.initAndLogin(ctx, object : ResultCallback {
                                    override fun onSuccess() {
                                        // re-register the observer and rejoin the group after the IM login
                                        Handler().postDelayed({
                                            ChatRoomNotifier.getInstance().removeListener(msgObserver)
                                            ChatRoomNotifier.getInstance().addListener(msgObserver)
                                            // A local copy lets the null check smart-cast for
                                            // applyJoinGroup.
                                            val groupId = imId
                                            if (groupId != null) {
                                                TIMGroupManager.getInstance().applyJoinGroup(groupId, "", joinCallback)
                                            }
                                        }, 100)
                                    }

                                    // IM login failures are ignored here. The user stays unjoined
                                    // until the next successful login.
                                    override fun onError(code: Int, desc: String?) {}
                                })

                            }
                        })
                        return@setOnClickListener
                    }
                }
                // The muted state only changes the entry's look. LiveChatDialog is not opened.
                if ("1" == enableBarrage) {
                    message.text = "禁言中 无法发送弹幕..."
                    message.setTextColor(Color.parseColor("#D9DADC"))

                } else {
                    // The dialog needs a fragment manager, an attached activity and a non-empty
                    // roomId; if any is missing the click does nothing.
                    if (fragmentManager != null && activity != null) {
                        if (TextUtils.isEmpty(roomId)) {
                            return@setOnClickListener
                        }
                        LiveChatDialog(
                            activity!!,
                            roomId ?: "",
                            liveId ?: ""
                        ).show()
                    }
                }
            }

            // "1" from "is_praise" marks the room as already praised.
            praiseState = arguments.getString("is_praise")

            // The checkbox is checked before its listener is attached, so this initial state sends
            // no praise request.
            if ("1" == praiseState) {
                tv_praise.isSelected = true
                cb_praise.isChecked = true
            }

            // INVISIBLE rather than GONE keeps the count's layout space when there is no count.
            if (!TextUtils.isEmpty(praiseCount)) {
                tv_praise.text = praiseCount
                tv_praise.visibility = View.VISIBLE
            } else {
                tv_praise.visibility = View.INVISIBLE
                tv_praise.text = ""
            }

            // Once praised, any toggle forces the box back to checked, redraws the count and shows
            // a toast. Before that, a change in either direction sends praise().
            cb_praise.setOnCheckedChangeListener { buttonView, isChecked ->
                AnalyticsAgent.trackViewOnClick(buttonView)
                if ("1" == praiseState) {
                    cb_praise.isChecked = true
                    if (!TextUtils.isEmpty(praiseCount)) {
                        cb_praise.isChecked = true
                        tv_praise.visibility = View.VISIBLE
                        tv_praise.text = praiseCount
                    } else {
                        tv_praise.visibility = View.INVISIBLE
                        tv_praise.text = ""
                    }
                    "您已点赞".showToast(activity)
                } else {
                    praise(roomId)
                }
            }
        }

        // The existing BarrageAdapter is reused if there is one, but it always gets a fresh empty
        // list. History results that arrive later are added to that new list.
        val recyclerView = mBarrageView
        var adapter = recyclerView.adapter
        var att = if (adapter is BarrageAdapter) adapter else null
        if (att == null) {
            att = BarrageAdapter()
        }
        att.barrages = CopyOnWriteArrayList()

        att.notifyDataSetChanged()
        recyclerView.adapter = att
        mBarrageView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast requires the RecyclerView to use a LinearLayoutManager; any other
                // manager throws ClassCastException here.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // At the bottom means the last fully visible position equals itemCount - 1; for
                // example, 20 items with index 19 fully shown. With no items both sides are -1, so
                // an empty list also counts as the bottom.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                    autoScroll = true

                    // Reaching the bottom clears the unread counter and hides its label.
                    unreadBarrages.clear()
                    tv_unread.visibility = View.INVISIBLE

                } else {
                    autoScroll = false
                }
            }

        })

        mBarrageView.setHasFixedSize(true)

        // Scrolls toward the end of the list, or to position 0 when there is no adapter. Arriving
        // at the bottom then lets the scroll listener clear the unread count.
        tv_unread.setOnClickListener { view ->
            AnalyticsAgent.trackViewOnClick(view)
            mBarrageView.smoothScrollToPosition(mBarrageView.adapter?.itemCount ?: 0)

        }

        // Toggles only the list's visibility. INVISIBLE keeps its space, and pushes keep updating
        // the adapter while it is hidden.
        cb_barrage.setOnCheckedChangeListener { buttonView, isChecked ->
            AnalyticsAgent.trackViewOnClick(buttonView)
            mBarrageView.visibility = if (isChecked) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    /**
     * Sends a praise request with roomId and LejuApplication.deviceModel. On success it marks the
     * room as praised and, when praiseCount is an integer, shows the count plus one, so "12"
     * becomes "13". A non-numeric count is shown unchanged, and an empty one hides the label. On
     * error the throwable's message, if any, is shown as a toast. Both paths reach tv_praise
     * through the activity's synthetic properties.
     */
    private fun praise(roomId: String?) {
        val disposable = NetworkManager.getInstance().createEncryptedService(LiveApi::class.java)
            .praise(roomId, LejuApplication.deviceModel)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({

                // Results are dropped when the fragment has no activity or the activity is
                // finishing.
                val activity = activity
                if (activity != null) {
                    if (activity.isFinishing) {
                        return@subscribe
                    }
                    praiseState = "1"
                    // -1 marks an unusable count: toInt throws on a null praiseCount (because of
                    // !!) or on a non-numeric one, and both are caught.
                    var count = -1
                    try {
                        count = praiseCount!!.toInt()
                    } catch (ignored: Exception) {
                    }

                    if (!TextUtils.isEmpty(praiseCount)) {
                        if (count > -1) {
                            ++count
                            praiseCount = count.toString()
                            activity.tv_praise.text = count.toString()
                            activity.tv_praise.isSelected = true

                            activity.tv_praise.visibility = View.VISIBLE

                        } else {
                            activity.tv_praise.text = praiseCount
                            activity.tv_praise.isSelected = true

                            activity.tv_praise.visibility = View.VISIBLE
                        }
                    } else {
                        activity.tv_praise.visibility = View.INVISIBLE
                        activity.tv_praise.text = ""
                    }
                }
            }) { throwable ->
                val activity = activity
                if (activity != null) {
                    if (activity.isFinishing) {
                        return@subscribe
                    }

                    val message = throwable.message
                    if (message != null) {
                        message.showToast(activity)
                    }
                }
            }
        // Kept so that onDestroy can dispose the request.
        disposables.add(disposable)
    }

    /**
     * Loads one page of up to pageSize barrages, "10" by default. The time parameter is only
     * compared with "NONE"; the request itself sends the timestamp field, and both callers pass
     * that field anyway.
     */
    private fun loadHistory(time: String, pageSize: String = "10") {
        // "NONE" means no older barrages are left to load
        if ("NONE" == time) {
            // When the cursor is "NONE", the spinner is stopped and mLoadingLayer hidden without
            // any request.
            mRefreshLayout.finishRefresh()
            mLoadingLayer.hideAll()
            return
        }

        // Blocks further pulls until one of the two handlers below clears the flag.
        loadingHistory = true
        val disposable = NetworkManager.getInstance().createEncryptedService(LiveApi::class.java)
            .getBarrageHistory(roomId, liveId, timestamp, pageSize)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({
                loadingHistory = false
                appendHistory(it)
            }, {
                // On error, nothing is touched if the host activity is finishing. Otherwise the
                // refresh stops, and if the list is still empty the empty state is shown with the
                // source-specific image and background.
                val activity = if (context is Activity) context as Activity else null
                if (activity != null && activity.isFinishing) {
                    return@subscribe
                }
                loadingHistory = false
                mRefreshLayout.finishRefresh()
                val adapter = mBarrageView.adapter
                if (adapter is BarrageAdapter) {
                    if (adapter.barrages.isEmpty()) {
                        mLoadingView.showEmpty()
                        if ("source_live" == source) {
                            mLoadingView.setEmptyImg(R.drawable.img_room_empty_1)
                            mLoadingView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        } else if ("source_pre_live" == source) {
                            mLoadingView.setEmptyImg(R.drawable.img_room_empty_2)
                            mLoadingView.setBackgroundColor(Color.parseColor("#00000000"))
                        }

                        mLoadingView.setEmptyText("当前暂无数据")

                    }
                }

            })
        disposables.add(disposable)
    }

    /**
     * Handles a history page. It returns early if the fragment is detached or the activity is
     * finishing. It then applies the source styling and stops the refresh spinner before looking
     * at the data.
     */
    private fun appendHistory(barrageDo: BarrageHistory?) {
        if (context != null) {
            val activity = if (getContext() is Activity) (getContext() as Activity) else null
            if (activity != null) {
                if (activity.isFinishing) {
                    return
                }
            }
            if ("source_live" == source) {
                mLoadingView.setEmptyImg(R.drawable.img_room_empty_1)
                mLoadingView.setBackgroundColor(Color.parseColor("#FFFFFF"))
            } else if ("source_pre_live" == source) {
                mLoadingView.setEmptyImg(R.drawable.img_room_empty_2)
                mLoadingView.setBackgroundColor(Color.parseColor("#00000000"))
            }
            mRefreshLayout.finishRefresh()

            // An empty or missing page shows the empty state only when the list has no items. Such
            // a page leaves timestamp unchanged, so the next pull sends the same cursor.
            if (barrageDo?.data == null || barrageDo.data.isEmpty()) {
                val adapter = mBarrageView.adapter
                if (adapter is BarrageAdapter) {
                    if (adapter.barrages.isEmpty()) {
                        mLoadingView.showEmpty()
                        mLoadingView.setEmptyText("当前暂无数据")
                    }
                }
            }
            if (barrageDo != null) {
                val list = barrageDo.data
                if (list != null && list.isNotEmpty()) {

                    // The first item of the page becomes the next cursor, for example its
                    // createtime "T1". A null createtime becomes "NONE", which ends paging.
                    timestamp = list[0].createtime ?: "NONE"
                    val adapter = mBarrageView.adapter
                    if (adapter is BarrageAdapter) {
                        mLoadingView.hideAll()
                        // The page is inserted at the front in its received order. For example, 5
                        // existing items plus a page of 10 moves the old items to positions 10 to
                        // 14, and range 0..9 is notified.
                        adapter.barrages.addAll(0, list)
                        adapter.notifyItemRangeInserted(0, list.size)
                    }
                }
            }

        }
    }

    /**
     * An inner class, so it can read source, mLoadingView and buildSpannable from the fragment.
     * Every view holder it creates restyles the fragment's loading view.
     */
    inner class BarrageAdapter : RecyclerView.Adapter<BarrageAdapter.BarrageViewHolder>() {

        /**
         * onActivityCreated replaces this list. Push handlers and appendHistory change it directly
         * and then call the matching notify method.
         */
        var barrages = CopyOnWriteArrayList<Barrage?>()
        /**
         * Captured once when the adapter is created. A login that happens later does not change
         * the own-barrage colors of an existing adapter.
         */
        val selfUid: String? = LoginManager.getInstance().uid

        override fun getItemCount(): Int {
            return barrages.size
        }

        /**
         * Binds the author name, without the pinned tag, followed by the content. The name and
         * color follow the same own-versus-other rule as the pinned line. The time is shown as
         * HH:mm in the default locale, and a null entry leaves the recycled views unchanged.
         */
        override fun onBindViewHolder(holder: BarrageViewHolder, position: Int) {
            val barrage = barrages[position]
            if (barrage != null) {
                holder.contentView.text = buildSpannable(
                    if (barrage.author_uid == selfUid && !TextUtils.isEmpty(barrage.compere_name)) String.format(
                        "我(%s)",
                        barrage.compere_name
                    ) else barrage.compere_name,
                    if (barrage.author_uid == selfUid) "#D9B895" else "#59CCC4",
                    barrage.content,
                    false
                )
                holder.timeView.text =
                    DateUtils.formatTimestamp(DateUtils.toMillis(barrage.createtime), "HH:mm", Locale.getDefault())
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarrageViewHolder {
            // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.live_message_item, parent, false)
            return BarrageViewHolder(view)
        }

        inner class BarrageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val contentView: TextView = itemView.findViewById(R.id.contentView)
            val timeView: TextView = itemView.findViewById(R.id.timeView)

            /**
             * Sets the item text color per source and also sets mLoadingView's background each
             * time a holder is created.
             */
            init {
                if ("source_live" == source) {
                    mLoadingView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    contentView.setTextColor(Color.parseColor("#232426"))
                } else if ("source_pre_live" == source) {
                    mLoadingView.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
                    contentView.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
        }
    }

    /**
     * Builds the optional pinned tag, then the bold, colored name, then the content. For example,
     * isTop true with the name "abc" gives the tag, then " abc  ", with the name spans over
     * offsets 1 to 4 of that name string, which skips the leading space. With isTop false the
     * string is "abc  " and the spans cover 0 to 3.
     */
    private fun buildSpannable(name: String?, color: String, s: String?, isTop: Boolean = true): SpannableStringBuilder {
        val spannableStringBuilder = SpannedTextBuilder()
        var length = 0

        if (isTop) {
            // The tag literal is two characters long, and the background span covers offsets 0 to
            // 2, which is the whole tag.
            val spannableString = SpannableString("置顶")
            val topTag = Color.parseColor("#E3CCA9")
            val topTagTextColor = Color.parseColor("#FFFFFF")
            // 10 dp is converted to pixels with the current display metrics and passed to
            // RoundBackgroundSpan as the tag size.
            val topTagSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.displayMetrics)
            spannableString.setSpan(
                RoundBackgroundSpan(
                    topTag,
                    topTagTextColor,
                    2,
                    topTagSize
                ),
                0,
                2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(spannableString)
            // length offsets the name spans past the leading space that is added only when the tag
            // is present.
            length = 1
        }
        if (!TextUtils.isEmpty(name)) {

            // The two trailing spaces separate the name from the content. An empty name skips this
            // whole block, so the content follows the tag directly.
            val nameString = String.format("${if (isTop) " " else ""}%s  ", name)

            val spannableString = SpannableString(nameString)

            val nameColor = Color.parseColor(color)
            spannableString.setSpan(
                ForegroundColorSpan(nameColor),
                length,
                length + (name?.length ?: 0),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                length,
                length + (name?.length ?: 0),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            spannableStringBuilder.append(spannableString)
        }
        spannableStringBuilder.append(s)

        return spannableStringBuilder
    }

    /**
     * Replaces the no-op listener. The push listener reads event when each pocket or hit notice is
     * handled, so a listener set later still gets later notices.
     */
    fun setEventListener(ev: ClickListener<Any?>) {
        event = ev
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Stores the inflated layout in rootView, which onActivityCreated reads.
        rootView = inflater.inflate(R.layout.live_messages, container, false)
        return rootView
    }

    /**
     * Removes the chat-room listener if one was created and quits the group named by imId when it
     * is not null, logging the outcome. Finally it disposes the pending praise and history
     * subscriptions.
     */
    override fun onDestroy() {

        super.onDestroy()
        if (msgObserver != null) {
            ChatRoomNotifier.getInstance().removeListener(msgObserver)
        }
        val groupId = imId
        if (groupId != null) {
            TIMGroupManager.getInstance().quitGroup(groupId,
                object : TIMCallBack {
                    override fun onError(code: Int, desc: String?) {//错误码code和错误描述desc，可用于定位请求失败原因
                        Logger2.log(" quit " + desc)
                    }

                    override fun onSuccess() {
                        Logger2.log(" quit success")
                    }
                })
        }
        disposables.dispose()
    }

    /**
     * This callback and the three overrides below each call the superclass first and then report
     * the same event to AnalyticsAgent.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        AnalyticsAgent.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AnalyticsAgent.trackOnHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsAgent.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState)
    }

    companion object
}
