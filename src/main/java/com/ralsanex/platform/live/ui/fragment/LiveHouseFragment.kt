/*
 * Shows one live-stream menu as a vertical list and keeps its coupon row in step with chat-room
 * messages. newInstance packs the menu and the chat-room id into the arguments. onViewCreated
 * reads them back, builds the row list in menus, hands it to LiveHouseAdapter, then schedules a
 * delayed chat-room join. Incoming ext messages carry JSON whose desc holds a type and a detail
 * coupon; add and delete types are handed to the UI thread and patch the coupon row with
 * item-level notifications. The pending join and the listener are torn down when the view is
 * destroyed.
 */
package com.ralsanex.platform.live.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.imsdk.callback.JoinCallback
import com.common.imsdk.chatroom.model.ExtMessageMsg
import com.common.imsdk.message.listener.ChatRoomListener
import com.common.imsdk.message.listener.ChatRoomNotifier
import com.common.imsdk.send.GroupJoiner
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.live.ui.adapter.LiveHouseAdapter
import com.ralsanex.platform.ui.live.model.Coupon
import com.ralsanex.platform.ui.live.model.GeneralChatRoomMsg
import com.ralsanex.platform.ui.live.model.Menu
import com.ralsanex.platform.ui.live.model.SimpleMsgObserver
import com.ralsanex.platform.util.GsonUtil
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.Logger2
import org.json.JSONObject

/**
 * 直播列表
 */
class LiveHouseFragment : Fragment() {
  /**
   * Chat-room id from the arguments; a null or empty value skips the whole message subscription.
   */
  private var imId: String? = ""
  private var menu: Menu? = null
  /**
   * Rows shown by the adapter, each a Menu carrying one section and its houseModelType; stays null
   * when no menu argument was given, which initView treats as empty.
   */
  private var menus: ArrayList<Menu>? = null

  /**
   * Created in registerMessageObserver but added to the notifier only when the delayed join runs;
   * removal is attempted in both onDestroyView and onDestroy.
   */
  private var mReceiver: ChatRoomListener? = null
  /**
   * Main-looper handler that holds the pending join, so onDestroyView can cancel it with
   * removeCallbacksAndMessages.
   */
  private val mJoinHandler = Handler(Looper.getMainLooper())

  companion object {
    fun newInstance(menu: Menu, imId: String?): LiveHouseFragment {
      val fragment = LiveHouseFragment()
      val bundle = Bundle()
      bundle.putString("im_id", imId)
      bundle.putParcelable("live_house_bean", menu)

      fragment.arguments = bundle
      return fragment
    }
  }


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_live_house, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState);
    super.onViewCreated(view, savedInstanceState)
    // Arguments must be read first, because initView and registerMessageObserver both depend on
    // menu and imId.
    readArguments()
    initView()
    registerMessageObserver(imId)
  }

  private fun readArguments() {
    arguments?.let {
      menu = it.getParcelable("live_house_bean")
      imId = it.getString("im_id")
    }
  }

  private fun initView() {
    menu?.let { menu ->
      menus = ArrayList()

      addMenuItems(menu)

      val layoutManager = LinearLayoutManager(activity)
      view?.findViewById<RecyclerView>(R.id.rv_live_house)?.layoutManager = layoutManager
      val adapter = LiveHouseAdapter(menus!!)
      view?.findViewById<RecyclerView>(R.id.rv_live_house)?.adapter = adapter
    }

    // Reached with menus null when there is no menu argument, or empty when every section lacked
    // data; either way the load layout shows its empty state without a button.
    if (menus == null || menus!!.isEmpty()) {
      view?.findViewById<LoadLayout>(R.id.load_layout)?.let { loadLayout ->
        loadLayout.showEmpty()
        loadLayout.setEmptyText("当前暂无数据")
        loadLayout.hideEmptyButton()
      }
    }

  }

  /**
   * Flattens one Menu into up to four rows in fixed order: type 1 zygw, type 4 coupons, type 2
   * houses, type 3 news, each added only when its data is present. For example, empty zygw, two
   * coupons, no houses and one news item give rows [type 4, type 3].
   */
  private fun addMenuItems(menu: Menu) {
    if (!ExploreTextHelper.isEmptyData(menu.zygw)) menus?.add(Menu(zygw = menu.zygw, houseModelType = 1))
    if (!menu.coupon_list.isNullOrEmpty()) menus?.add(Menu(coupon_list = menu.coupon_list, houseModelType = 4))
    if (!menu.house_list.isNullOrEmpty()) menus?.add(Menu(house_list = menu.house_list, houseModelType = 2))
    if (!menu.news_list.isNullOrEmpty()) menus?.add(Menu(news_list = (menu.news_list), houseModelType = 3))
  }

  override fun onDestroyView() {
    // Cancels a join still waiting out its delay, so it cannot register a listener after the view
    // is gone.
    mJoinHandler.removeCallbacksAndMessages(null)
    mReceiver?.let { ChatRoomNotifier.getInstance().removeListener(it) }
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
    mReceiver?.let { ChatRoomNotifier.getInstance().removeListener(it) }
  }

  private fun registerMessageObserver(imId: String?) {
    // With no id, no listener is created and no join is scheduled, so mReceiver stays null and the
    // teardown calls do nothing.
    if (TextUtils.isEmpty(imId)) return

    mReceiver = object : SimpleMsgObserver() {
      override fun notifyExtMessage(msg: ExtMessageMsg?) {
        if (msg == null) return

        val contentJson = msg.content
        if (TextUtils.isEmpty(contentJson)) return

        val mContent = GsonUtil.fromJson2(contentJson, GeneralChatRoomMsg::class.java) ?: return
        val content = mContent.desc
        if (TextUtils.isEmpty(content)) return

        var contentObject: JSONObject? = null
        // A desc that is not valid JSON is swallowed here, and the null check below then drops the
        // message.
        try {
          contentObject = JSONObject(content)
        } catch (e: Exception) {
        }

        if (contentObject != null) {
          val type: Any? = contentObject.opt("type")
          // Types car, prefer and hope add the coupon in detail; the matching _del types remove
          // it; any other type is ignored.
          if (type == "car" || type == "prefer" || type == "hope") {
            val detailJson = contentObject.optString("detail")
            val coupon = GsonUtil.fromJson2(detailJson, Coupon::class.java)

            // RecyclerView changes are posted to the UI thread; if the fragment is detached,
            // activity is null and the update is dropped.
            activity?.runOnUiThread { onCouponAdded(this@LiveHouseFragment, coupon) }

          } else if (type == "hope_del" || type == "car_del" || type == "prefer_del") {
            val detailJson = contentObject.optString("detail")
            val coupon = GsonUtil.fromJson2(detailJson, Coupon::class.java)

            activity?.runOnUiThread { onCouponRemoved(this@LiveHouseFragment, coupon) }
          }
        }
      }

      // Finds the coupon row by Menu equality against a type-4 probe. If it is found, the coupon
      // is prepended, or starts a fresh list, and that row is refreshed. Otherwise a new coupon
      // row goes in at index 1 when a type-1 probe matches a row, else at index 0, following the
      // order addMenuItems builds.
      private fun onCouponAdded(fragment: LiveHouseFragment, detail: Coupon) {
        val rvHouse = fragment.view?.findViewById<RecyclerView>(R.id.rv_live_house) ?: return
        val adapter = rvHouse.adapter as? LiveHouseAdapter ?: return

        val menus = fragment.menus ?: return

        val menuCouponItem = Menu(coupon_list = arrayListOf(detail), houseModelType = 4)
        if (menus.contains(menuCouponItem)) {
          val index = menus.indexOf(menuCouponItem)
          val coupons = menus[index].coupon_list
          if (coupons.isNullOrEmpty()) {
            menus[index].coupon_list = arrayListOf(detail)
          } else {
            coupons.add(0, detail)
          }

          rvHouse.adapter?.notifyItemChanged(index)

        } else {
          val zygwItem = Menu(coupon_list = arrayListOf(detail), houseModelType = 1)
          if (menus.contains(zygwItem)) {
            menus.add(1, menuCouponItem)
            rvHouse.adapter?.notifyItemInserted(1)

          } else {
            menus.add(0, menuCouponItem)
            rvHouse.adapter?.notifyItemInserted(0)
          }
        }

        // Hides the empty state that initView may have shown before any row existed.
        if (menus.isNotEmpty()) fragment.view?.findViewById<LoadLayout>(R.id.load_layout)?.hideAll()
      }

      // Works on adapter.data rather than fragment.menus. When the coupon leaves its row, that row
      // is refreshed; if the row's list is then empty, the row itself is removed at the same
      // index. If no rows remain, the empty state is shown again.
      private fun onCouponRemoved(fragment: LiveHouseFragment, detail: Coupon) {
        val rvHouse = fragment.view?.findViewById<RecyclerView>(R.id.rv_live_house) ?: return
        val adapter = rvHouse.adapter as? LiveHouseAdapter ?: return

        val menuItem = Menu(coupon_list = arrayListOf(detail), houseModelType = 4)
        val menus = adapter.data ?: return
        val index = menus.indexOf(menuItem)
        if (menus.contains(menuItem)) {
          val coupons = menus[index].coupon_list
          if (coupons != null) {
            if (coupons.remove(detail)) adapter.notifyItemChanged(index)
            if (coupons.isEmpty()) {
              adapter.data.remove(menuItem)
              adapter.notifyItemRemoved(index)
            }
          }

        }

        if (menus.isEmpty()) {
          fragment.view?.findViewById<LoadLayout>(R.id.load_layout)?.showEmpty()
          fragment.view?.findViewById<LoadLayout>(R.id.load_layout)?.hideEmptyButton()
        }
      }
    }

    // The join waits 1200 ms on the main looper; joinChatRoom relies on mReceiver having been
    // assigned above before this post.
    mJoinHandler.postDelayed({ joinChatRoom(this, imId) }, 1200)
  }

  /**
   * Adds the listener before joining, so messages that arrive right after the join reach it; join
   * failures are only logged together with the id.
   */
  private fun joinChatRoom(fragment: LiveHouseFragment, imId: String?) {
    ChatRoomNotifier.getInstance().addListener(fragment.mReceiver!!)
    GroupJoiner.getInstance().joinGroup(imId, object : JoinCallback {
      override fun onError(code: Int, msg: String) {
        val error = "$msg imId: $imId"
        Logger2.log(error)
      }
    })
  }

  /**
   * The remaining lifecycle hooks only forward visibility and resume events to the analytics
   * agent.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    AnalyticsAgent.onFragmentHiddenChanged(this, hidden);
  }

  override fun onResume() {
    super.onResume()
    AnalyticsAgent.onFragmentResume(this);
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    AnalyticsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
  }
}
