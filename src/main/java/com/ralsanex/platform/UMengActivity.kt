/*
 * A base AppCompatActivity that gives each screen a page tag name and a statPage flag. By default
 * the tag is the runtime class name; subclasses override getUMengTagName to return something else,
 * such as one of the PageTag names below. statPage starts as true and can be changed only by
 * subclasses through setStatPage. onPause and onResume just call through to the superclass, so
 * subclasses that override them should still call super.
 */
package com.ralsanex.platform

import androidx.appcompat.app.AppCompatActivity

open class UMengActivity : AppCompatActivity() {
    private var statPage = true

    /**
     * javaClass is the runtime class, so each subclass gets its own fully qualified name without
     * overriding.
     */
    protected open fun getUMengTagName(): String {
        return javaClass.name
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    protected fun setStatPage(statPage: Boolean) {
        this.statPage = statPage
    }

    /**
     * The page names the older screens report as their tag (getUMengTagName).
     */
    enum class PageTag(@JvmField val tagName: String) {
        NEWS_ALBUM("news_album"),
        NEWHOUSE_SPEECH_SEARCH("newhouse_speech_search"),
        NEWS_DETAIL("news_detail"),
        SEARCHHOUSE_MAP("searchhouse_map"),
        HOME_SEARCHHOUSE("home_searchhouse"),
        DISCOVERY_AGENT("discovery_agent"),
        DISCOVERY_CONVERSATION("discovery_conversation"),
        DISCOVERY_SCAN("discovery_scan"),
        COMMENT_DETAIL("comment_detail"),
        COMMENT_LIST("comment_list"),
        MINE_CON_DO_TOUR("mine_con_do_tour"),
        NEWHOUSE_ENROLL_LOOKHOUSE("newhouse_enroll_lookhouse"),
        NEWHOUSE_DETAILINFO_STATE("newhouse_detailinfo_state"),
        NEWHOUSE_DETAILINFO_RICHMEDIA("newhouse_detailinfo_richmedia"),
        NEWHOUSE_DETAILINFO_MORE("newhouse_detailinfo_more"),
        NEWHOUSE_DETAILINFO_COSTAL("newhouse_detailinfo_costal"),
        NEWHOUSE_DETAILINFO("newhouse_detailinfo"),
        NEWHOUSE_DETAILINFO_VIP("newhouse_detailinfo_vip"),
        DISCOVERY_CHAT("discovery_chat"),
        MINE_CARD("mine_card"),
        MINE_MY_ACCOUNT("mine_my_account"),
        DISCOVERY_SHARK("discovery_shark"),
        PARTY_LIST_PAGE("party_list_page"),
        NEWHOUSE_PHOTO("newhouse_photo"),
        NEWHOUSE_LOOKHOUSE("newhouse_lookhouse"),
        NEWHOUSE_CAR("newhouse_car"),
        MINE_COLLECT("mine_collect"),
        MINE_FAST_LOGIN("mine_fast_login"),
        MINE_AUTHOR_LOGIN("mine_author_login"),
        MINE_RECIVE_AWARDS("mine_recive_awards"),
        PERSONAGE_PAGE("personage_page")
    }

}
