/*
 * Drives the personal-center screen: it shows either a logged-in panel (avatar, nickname,
 * attention count) or a logged-out panel, plus footprint, session and unread counters and two tool
 * grids built from resource arrays. State comes from LoginManager for the user,
 * ConversationManager for session and unread counts, a Realm query of FootPrintBean records, and a
 * presenter that fetches user info and a house card. onViewCreated wires the click handlers, opens
 * the Realm and registers this fragment as a ConversationManager observer and a login listener.
 * onResume, onHiddenChanged, the login listener and observer updates then refresh the views, and
 * showUserInfo writes fetched fields back into the user. onDestroyView removes both registrations.
 */
package com.ralsanex.platform.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralratra.chat.utils.EIMSPData
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.realm.config.RealmConfigHolder
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.event.VisibilityListener
import com.ralsanex.platform.message.ConversationManager
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.message.MessageActivity
import com.ralsanex.platform.ui.mine.model.FootPrintBean
import com.ralsanex.platform.ui.mine.model.HouseCard
import com.ralsanex.platform.ui.mine.model.ToolModel
import com.ralsanex.platform.ui.mine.model.UserInfo
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.ui.mine.widget.MyToolsWidget
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.view.BadgeStringView
import com.ralsanex.platform.view.BezelImageView
import com.ralsanex.platform.view.PhoneCaller
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StatusBarHelper

import io.realm.Realm

import java.util.Observable
import java.util.Observer

/**
 * Implements java.util.Observer so ConversationManager can push session changes, which arrive in
 * update and are redrawn by refreshMessageCount.
 */
class MineFragment : BaseFragment<MineReactor.MineView, MineReactor.MinePrecenter>(), MineReactor.MineView, Observer {

    /**
     * Assigned in onViewCreated, which runs before onResume in the fragment lifecycle; reading it
     * earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var realm: Realm
    /**
     * Stays null until the fetchHouseCard success callback in init stores a card; while null, tool
     * clicks with id 3 do nothing.
     */
    private var houseCard: HouseCard? = null

    override fun getRootLayoutId(): Int {
        return 2131493628
    }

    /**
     * The returned presenter is reached through mvpPresenter, which every call site treats as
     * nullable and skips with ?. when absent.
     */
    override fun initPresenter(): MineReactor.MinePrecenter {
        return MinePrecenterImpl()
    }

    /**
     * Drops the observer and login listener registrations made in onViewCreated so neither
     * ConversationManager nor LoginManager keeps calling into a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ConversationManager.getInstance().deleteObserver(this)
        LoginManager.getInstance().removeListener(loginListener)
    }

    /**
     * Only acts when the fragment becomes visible again. It repeats the counter refresh from
     * onResume, because hide and show between sibling fragments does not trigger onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            // Sessions are counted for the chat uid. Above 99 the label shows "99+", so 150
            // sessions display "99+". Zero shows "0" and clears the badge without querying unread
            // messages.
            val count = ConversationManager.getInstance().countSessions(EIMSPData.getUid())
            if (count > 0) {
                if (count > 99) {
                    view?.findViewById<TextView>(R.id.tv_message_count)!!.text = "99+"
                } else {
                    view?.findViewById<TextView>(R.id.tv_message_count)!!.text = count.toString()
                }
                // The badge uses the same cap: 5 unread show "5", 120 show "99+", and 0 sets an
                // empty string so no number is drawn.
                val unread: Int = ConversationManager.getInstance().getUnreadCount(EIMSPData.getUid())
                if (unread > 99) {
                    view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString("99+")
                } else if (unread == 0) {
                    view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString("")
                } else {
                    view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString(unread.toString())
                }
            } else {
                view?.findViewById<TextView>(R.id.tv_message_count)!!.text = "0"
                view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString("")
            }

            // User info is requested only when logged in and both mobile and token are non-empty.
            // The answer comes back through showUserInfo, which redraws the logged-in panel.
            val user = LoginManager.getInstance().user

            if (LoginManager.getInstance().isLoggedIn &&
                !TextUtils.isEmpty(user.mobile) && !TextUtils.isEmpty(user.token)
            ) {
                mvpPresenter?.fetchUserInfo(user.mobile, user.token)
            }

        }

    }

    /**
     * Rebuilds the whole header on every resume, so changes made on other screens show up here.
     * Examples are a login, a logout or new footprints.
     */
    override fun onResume() {
        super.onResume()
        val user = LoginManager.getInstance().user

        if (LoginManager.getInstance().isLoggedIn &&
            !TextUtils.isEmpty(user.mobile) && !TextUtils.isEmpty(user.token)
        ) {
            mvpPresenter?.fetchUserInfo(user.mobile, user.token)
        }
        // Reads every FootPrintBean row from the Realm. The footprint count is shown in both
        // branches below, so it does not depend on login.
        val footprints = realm.where(FootPrintBean::class.java).findAll()
        if (LoginManager.getInstance().isLoggedIn) {
            view?.findViewById<LinearLayout>(R.id.ll_login_info)!!.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_not_log_in)!!.visibility = View.INVISIBLE

            // The raw integer argument is the placeholder drawable used while the avatar loads or
            // when the URL gives no image.
            ImageLoader.getInstance().loadImageWithTransform(
                activity,
                view?.findViewById<ImageView>(R.id.user_icon),
                user.headurl,
                2131233257
            )

            // A null username shows as an empty nickname instead of the text "null".
            view?.findViewById<TextView>(R.id.tv_nick)!!.text = user.username ?: ""

            view?.findViewById<TextView>(R.id.tv_footprint_count)!!.text =
                if ((footprints?.size ?: null)!! > 0) footprints?.size.toString() else "0"


            val count = ConversationManager.getInstance().countSessions(EIMSPData.getUid())
            if (count > 0) {
                if (count > 99) {
                    view?.findViewById<TextView>(R.id.tv_message_count)!!.text = "99+"
                } else {
                    view?.findViewById<TextView>(R.id.tv_message_count)!!.text = count.toString()
                }
                val unread: Int = ConversationManager.getInstance().getUnreadCount(EIMSPData.getUid())
                if (unread > 99) {
                    view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString("99+")
                } else if (unread == 0) {
                    view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString("")
                } else {
                    view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString(unread.toString())
                }
            } else {
                view?.findViewById<TextView>(R.id.tv_message_count)!!.text = "0"
                view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString("")
            }

        } else {
            view?.findViewById<LinearLayout>(R.id.ll_login_info)!!.visibility = View.INVISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_not_log_in)!!.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_footprint_count)!!.text =
                if ((footprints?.size ?: null)!! > 0) footprints?.size.toString() else "0"
            // Passing an empty URL leaves only the placeholder drawable in the avatar view after
            // logout.
            ImageLoader.getInstance().loadImageWithTransform(
                activity,
                view?.findViewById<ImageView>(R.id.user_icon),
                "",
                2131233257
            )

            // The attention count is reset to "0" because it is only filled from showUserInfo for
            // a logged-in user.
            view?.findViewById<TextView>(R.id.tv_attention_count)!!.text = "0"

            val count = ConversationManager.getInstance().countSessions(EIMSPData.getUid())
            if (count > 0) {
                if (count > 99) {
                    view?.findViewById<TextView>(R.id.tv_message_count)!!.text = "99+"
                } else {
                    view?.findViewById<TextView>(R.id.tv_message_count)!!.text = count.toString()
                }
                val unread: Int = ConversationManager.getInstance().getUnreadCount(EIMSPData.getUid())
                if (unread > 99) {
                    view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString("99+")
                } else if (unread == 0) {
                    view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString("")
                } else {
                    view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString(unread.toString())
                }
            } else {
                view?.findViewById<TextView>(R.id.tv_message_count)!!.text = "0"
                view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString("")
            }
        }

    }

    /**
     * setupViews must run after super.onViewCreated, because it looks views up through getView(),
     * which is only set once onCreateView has returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        StatusBarHelper.setStatusBarLightMode(activity, false)
        StatusBarHelper.setTopPadding(mActivity, this.view?.findViewById<View>(R.id.my_top_info))
        // The Realm is opened here, not in onResume, and onResume relies on it already being set.
        realm = RealmConfigHolder.getRealm()
        ConversationManager.getInstance().addObserver(this)

        // The listener is added on every onViewCreated and removed in onDestroyView. It is called
        // with the new login state.
        LoginManager.getInstance().addListener(loginListener)
    }
    /**
     * The property initializer runs at construction, so the same listener instance is added in
     * onViewCreated and removed in onDestroyView.
     */
    private val loginListener = VisibilityListener { refreshLoginState(it) }
    /**
     * On login it only requests fresh user info and leaves the panel switch to showUserInfo. On
     * logout it switches the panels directly and resets the counters.
     */
    private fun refreshLoginState(isLogin: Boolean) {
        val user = LoginManager.getInstance().user

        if (LoginManager.getInstance().isLoggedIn &&
            !TextUtils.isEmpty(user.mobile) && !TextUtils.isEmpty(user.token)
        ) {
            mvpPresenter?.fetchUserInfo(user.mobile, user.token)
        }


        if (!isLogin) {

            view?.findViewById<LinearLayout>(R.id.ll_login_info)!!.visibility = View.INVISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_not_log_in)!!.visibility = View.VISIBLE
            // If a user object is still present, its headurl is loaded with the placeholder.
            // Otherwise the placeholder is set straight on the BezelImageView.
            if (user != null) {
                ImageLoader.getInstance().loadImageWithTransform(
                    activity,
                    view?.findViewById<ImageView>(R.id.user_icon),
                    user.headurl,
                    2131233257
                )
            } else {
                view?.findViewById<BezelImageView>(R.id.user_icon)!!.setImageResource(2131233257)
            }

            view?.findViewById<TextView>(R.id.tv_attention_count)!!.text = "0"

            val count = ConversationManager.getInstance().countSessions(EIMSPData.getUid())
            if (count > 0) {
                if (count > 99) {
                    view?.findViewById<TextView>(R.id.tv_message_count)!!.text = "99+"
                } else {
                    view?.findViewById<TextView>(R.id.tv_message_count)!!.text = count.toString()
                }
                val unread: Int = ConversationManager.getInstance().getUnreadCount(EIMSPData.getUid())
                if (unread > 99) {
                    view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString("99+")
                } else if (unread == 0) {
                    view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString("")
                } else {
                    view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString(unread.toString())
                }
            } else {
                view?.findViewById<TextView>(R.id.tv_message_count)!!.text = "0"
                view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString("")
            }
        }

    }
    /**
     * Binds the header click handlers and fills the service and tools grids. Each grid reads
     * parallel resource arrays by the same index i, so every array must hold at least as many
     * entries as the names array, or the loop throws.
     */
    private fun setupViews() {
        view?.findViewById<ImageView>(R.id.iv_setting)!!.setOnClickListener { openSettings(it) }
        view?.findViewById<TextView>(R.id.tv_login_btn)!!.setOnClickListener { onLoginClick(it) }
        view?.findViewById<LinearLayout>(R.id.my_attention)!!.setOnClickListener { openAttention(it) }
        view?.findViewById<LinearLayout>(R.id.my_track)!!.setOnClickListener { openFootprint(it) }
        view?.findViewById<FrameLayout>(R.id.my_message)!!.setOnClickListener { openMessages(it) }

        val serviceNames = resources.getStringArray(R.array.my_service)
        // The TypedArray from obtainTypedArray is recycled once the icon ids have been read, and a
        // missing icon entry yields 0.
        val serviceIcons = resources.obtainTypedArray(R.array.my_service_icons)
        val serviceLinks = resources.getStringArray(R.array.my_service_link)
        val serviceCategories = resources.getStringArray(R.array.my_service_category)
        val serviceList = mutableListOf<ToolModel>()
        for (i in 0 until serviceNames.size) {
            serviceList.add(ToolModel(
                serviceNames[i],
                serviceIcons.getResourceId(i, 0),
                serviceCategories[i],
                serviceLinks[i]
            ))
        }
        (view?.findViewById<MyToolsWidget>(R.id.mService))!!.bindTools("好房线上购服务", serviceList)
        // The TypedArray is released only after bindTools, since the loop above is its last
        // reader.
        serviceIcons.recycle()

        val toolsNames = resources.getStringArray(R.array.my_tools)
        val toolsIcons = resources.obtainTypedArray(R.array.my_tool_icons)
        val toolsCategories = resources.getStringArray(R.array.my_tool_category)
        val toolsUrls = resources.getStringArray(R.array.my_tool_link)
        // Only the tools grid has a mini-program id column, so these models use the five-argument
        // ToolModel constructor.
        val toolsMiniPrograms = resources.getStringArray(R.array.my_tool_mini_id)

        val toolsList = mutableListOf<ToolModel>()
        for (i in 0 until toolsNames.size) {
            toolsList.add(ToolModel(
                toolsNames[i],
                toolsIcons.getResourceId(i, 0),
                toolsCategories[i],
                toolsUrls[i],
                toolsMiniPrograms[i]
            ))
        }
        // Only this grid gets a click callback. Ids 2 and 3 are handled here and any other id
        // falls through the when with no action.
        view?.findViewById<MyToolsWidget>(R.id.mTools)!!.bindTools("房产工具", toolsList, object : ClickListener<Any> {
            override fun onClick(position: Int, id: Int, result: Any) {
                when (id) {
                    // phone consultation
                    2 -> {
                        // The result is cast with as?, so a non-String result reaches
                        // showDialDialog as null. The dial dialog and tracking event are skipped
                        // when the fragment has no activity.
                        result?.let {
                            if (activity != null) {
                                PhoneCaller.showDialDialog(activity, result as? String)
                                // Records the call click with the current city code and fixed page
                                // and type values.
                                EventTracker.trackEvent(
                                    MineFragment::class.java, BaseEvent.LIUZI_IVRCALL_CLICK,
                                    hashMapOf<String, String>().apply {
                                        put("city", LocationConfig.currentCityCode)
                                        put("page", "个人中心")
                                        put("type", "400")
                                    }
                                )
                            }
                        }
                    }
                    // house card mini program
                    3 -> {
                        // The return exits onClick when the card has no appid. Otherwise the mini
                        // program is opened with the card's appid and link.
                        houseCard?.let {
                            if (it.appid.isNullOrEmpty()) return
                            UrlRouter.openWeChatMiniProgram(it.appid, it.link)
                        }
                    }
                }
            }

        })

        // Recycled only after both loops, since toolsIcons is read inside the tools loop.
        toolsIcons.recycle()
    }
    /**
     * Bound to the logged-in panel only when showUserInfo receives a non-empty person_url.
     */
    private fun openUserInfo(view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        activity?.apply {
            val intent = Intent(this, MyInfoActivity::class.java)
            startActivity(intent)
        }
    }

    private fun onLoginClick(view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        // ClickThrottle stops repeated taps from starting several login flows. The tracking event
        // below is still sent for every tap, throttled or not.
        if (ClickThrottle.isIntervalElapsed()) OneKeyLogin.initOneKeyLogin(5, activity as Activity)
        EventTracker.trackEvent(MineFragment::class.java, "app_mf_myreg_Click", mapOf("page" to "我的"))
    }

    /**
     * Each click handler first reports the tapped view to AnalyticsAgent, then navigates.
     */
    private fun openSettings(view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        startActivity(Intent(activity, SettingActivity::class.java))
    }

    private fun openMessages(view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        // Uses context?.apply, so nothing opens when the fragment is detached, but the tracking
        // event below is still recorded.
        context?.apply {
            val intent = Intent(this, MessageActivity::class.java)
            startActivity(intent)
        }
        EventTracker.trackEvent(MineFragment::class.java, "app_mf_msgbtn_Click", mapOf("module" to "我的"))
    }

    private fun openFootprint(view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        context?.apply {
            val intent = Intent(this, FootprintActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Called from update on the UI thread after ConversationManager notifies observers. It redraws
     * the message counters with the same 99+ cap, and also restores the logged-out panel when the
     * user is not logged in.
     */
    private fun refreshMessageCount() {
        val count = ConversationManager.getInstance().countSessions(EIMSPData.getUid())
        if (count > 0) {
            if (count > 99) {
                view?.findViewById<TextView>(R.id.tv_message_count)!!.text = "99+"
            } else {
                view?.findViewById<TextView>(R.id.tv_message_count)!!.text = count.toString()
            }
            val unread: Int = ConversationManager.getInstance().getUnreadCount(EIMSPData.getUid())
            if (unread > 99) {
                view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString("99+")
            } else if (unread == 0) {
                view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString("")
            } else {
                view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString(unread.toString())
            }
        } else {
            view?.findViewById<TextView>(R.id.tv_message_count)!!.text = "0"
            view?.findViewById<BadgeStringView>(R.id.tv_unread)!!.setBadgeString("")
        }
        if (!LoginManager.getInstance().isLoggedIn) {
            view?.findViewById<LinearLayout>(R.id.ll_login_info)!!.visibility = View.INVISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_not_log_in)!!.visibility = View.VISIBLE
            ImageLoader.getInstance()
                .loadImageWithTransform(activity, view?.findViewById<ImageView>(R.id.user_icon), "", 2131233257)
            view?.findViewById<TextView>(R.id.tv_attention_count)!!.text = "0"
        }
    }

    /**
     * Requests the house card for the current city. On success the nested data.house_card is
     * stored, or null when any level is missing. Failures are ignored, so the previous houseCard
     * value is kept.
     */
    override fun init() {
        mvpPresenter?.fetchHouseCard(LocationConfig.currentCityCode,
            object : Function1<HouseCard?, Unit> {
                override fun invoke(card: HouseCard?) {
                    houseCard = card?.data?.house_card
                }
            },
            object : Function1<Throwable, Unit> {
                override fun invoke(error: Throwable) {

                }
            })
    }
    /**
     * Presenter callback for fetchUserInfo. It copies each non-empty field of the reply onto
     * LoginManager's user and then passes that user to LoginManager.login, so other readers of the
     * user see the update.
     */
    override fun showUserInfo(userInfo: UserInfo?) {

        if (activity == null) return
        val activity = activity as Activity
        // Returns when the host activity is destroyed or finishing, since the view lookups below
        // would otherwise touch a dead screen.
        if (activity != null && activity.isDestroyed || activity.isFinishing) return

        val user = LoginManager.getInstance().user
        userInfo?.let {
            view!!.findViewById<LinearLayout>(R.id.ll_login_info)!!.visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_not_log_in)!!.visibility = View.INVISIBLE
            // Name, avatar and phone are replaced only when the reply has a non-empty value, so
            // blank fields keep what the user object already held.
            if (!TextUtils.isEmpty(it.username)) {
                user.username = it.username
                view!!.findViewById<TextView>(R.id.tv_nick)!!.text = user.username ?: ""
            }

            if (!TextUtils.isEmpty(it.headurl)) {
                user.headurl = it.headurl
                ImageLoader.getInstance()
                    .loadCenterCrop(activity, view!!.findViewById<ImageView>(R.id.user_icon), user.headurl)
            }
            if (!TextUtils.isEmpty(it.person_url)) {
                view!!.findViewById<LinearLayout>(R.id.ll_login_info)!!.setOnClickListener { openUserInfo(it) }
            }

            if (!TextUtils.isEmpty(it.phone)) {
                user.mobile = it.phone
            }
            if (it.attention_total != null) {
                // The attention total is capped for display: 1500 shows "999+" and 42 shows "42".
                val count = it.attention_total!!.toInt()
                view!!.findViewById<TextView>(R.id.tv_attention_count)!!.text = if (count > 999) "999+" else count.toString()
            }

            // is_pwd is converted with toInt before it is stored on the user.
            it.is_pwd?.let {
                user.is_pwd = it.toInt()
            }
            it.guanzhu_url?.let {
                user.guanzhu_url = it
            }
            it.zbToken?.let {
                user.zbToken = it
            }
            // Unlike the fields above, birthday is always overwritten, and a missing value becomes
            // an empty string.
            user.birthday = it.birthday ?: ""
            LoginManager.getInstance().login(user)
        }
    }
    override fun showError(e: String?) {
        ErrorDisplay.showError(this, e)
    }

    /**
     * ConversationManager may notify from any thread, so the redraw is posted to the UI thread. If
     * the fragment has no activity, the update is dropped.
     */
    override fun update(o: Observable?, arg: Any?) {
        activity?.runOnUiThread { refreshMessageCount() }
    }


    /**
     * Logged-in users get a WebViewActivity with their guanzhu_url, or a fixed follow-page address
     * when that is empty. Logged-out users start the one-key login instead, behind the same click
     * throttle.
     */
    private fun openAttention(view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        val activity = activity ?: return
        if (LoginManager.getInstance().isLoggedIn) {
            // This Intent only carries the url extra, which putExtras then copies onto the launch
            // intent.
            val bundle = Intent()
            if (LoginManager.getInstance().isLoggedIn && LoginManager.getInstance()
                    .user != null && !TextUtils.isEmpty(LoginManager.getInstance().user.guanzhu_url)
            ) {
                val user = LoginManager.getInstance().user
                bundle.putExtra("url", user?.guanzhu_url)
            } else {
                bundle.putExtra("url", "https://my.portal.example/web/follow/followHouse")
            }
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        } else {
            if (ClickThrottle.isIntervalElapsed()) OneKeyLogin.initOneKeyLogin(5, mActivity)
        }
    }
}
