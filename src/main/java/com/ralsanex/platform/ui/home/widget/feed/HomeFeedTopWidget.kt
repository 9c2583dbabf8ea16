/*
 * Hosts four alternative home feed cards (activity, topic, sunny price and theme) and shows one of
 * them at a time. Each show method calls setVisibilityByType with its type constant, which passes
 * the chosen child to showView, the other three to goneView and then the widget itself to
 * showView, and only then hands the data to that child. Topic and activity data are checked for
 * emptiness first; empty topic data hides the whole widget, while empty activity data leaves
 * everything as it was.
 */
package com.ralsanex.platform.ui.home.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsanex.platform.R
import com.ralsanex.platform.goneView
import com.ralsanex.platform.showView
import com.ralsanex.platform.ui.home.model.CloudThemeModel
import com.ralsanex.platform.ui.home.model.WaterfallModel

class HomeFeedTopWidget @JvmOverloads constructor(context: Context, set: AttributeSet? = null) : ConstraintLayout(context, set) {
    /*
      "type": 0 默认不需要渲染对应的单列图 1 活动 2 专题 3 晴天价格 4 视频和评测
  */
    companion object {
        const val TYPE_ACTIVITY = 1
        const val TYPE_TOPIC = 2
        const val TYPE_SUNNY = 3
        const val TYPE_THEME = 4
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_feed_top, this, true)
    }

    /**
     * Children are looked up by id on every call; a type outside 1 to 4 matches no branch and
     * changes no visibility, neither of the children nor of this widget.
     */
    private fun setVisibilityByType(type: Int) {
        when (type) {
            TYPE_TOPIC -> {
                with(this) {
                    showView(findViewById(R.id.topicWidget))
                    goneView(findViewById(R.id.activityWidget))
                    goneView(findViewById(R.id.sunnyWidget))
                    goneView(findViewById(R.id.themeAndEvaluationWidget))
                }
            }
            TYPE_SUNNY -> {
                with(this) {
                    showView(findViewById(R.id.sunnyWidget))
                    goneView(findViewById(R.id.topicWidget))
                    goneView(findViewById(R.id.activityWidget))
                    goneView(findViewById(R.id.themeAndEvaluationWidget))
                }
            }

            TYPE_ACTIVITY -> {
                with(this) {
                    showView(findViewById(R.id.activityWidget))
                    goneView(findViewById(R.id.topicWidget))
                    goneView(findViewById(R.id.sunnyWidget))
                    goneView(findViewById(R.id.themeAndEvaluationWidget))
                }
            }

            TYPE_THEME -> {
                with(this) {
                    showView(findViewById(R.id.themeAndEvaluationWidget))
                    goneView(findViewById(R.id.sunnyWidget))
                    goneView(findViewById(R.id.topicWidget))
                    goneView(findViewById(R.id.activityWidget))
                }
            }
        }
        // The widget itself can have been hidden earlier, for example by hideIfEmpty on an empty
        // topic list, so it is made visible again for any of the four card types.
        if (type in TYPE_ACTIVITY..TYPE_THEME) showView(this)
    }

    fun showTheme(cloudThemeModel: CloudThemeModel) {
        setVisibilityByType(TYPE_THEME)
        findViewById<ThemeAndEvaluationWidget>(R.id.themeAndEvaluationWidget).setOriginData(
            cloudThemeModel)
    }

    fun getThemeWidgetRequestStatus() {
        findViewById<ThemeAndEvaluationWidget>(R.id.themeAndEvaluationWidget).getShownStatus()
    }

    fun showActivity(activityData: List<WaterfallModel.ActivityItem>) {
        if (activityData.isEmpty()) {
            return
        }
        setVisibilityByType(TYPE_ACTIVITY)
        findViewById<HomeFeedActivityWidget>(R.id.activityWidget).setActivityData(activityData)
    }

    /**
     * Returns true after hiding the whole widget when the list is null or empty, so the caller can
     * stop before touching the topic card.
     */
    private fun hideIfEmpty(list: List<WaterfallModel.ChoiceItem>?): Boolean {
        if (list.isNullOrEmpty()) {
            goneView(this@HomeFeedTopWidget)
            return true
        }
        return false
    }

    fun showTopic(topicData: List<WaterfallModel.ChoiceItem>?) {
        if (hideIfEmpty(topicData)) return
        setVisibilityByType(TYPE_TOPIC)
        findViewById<HomeFeedTopicWidget>(R.id.topicWidget).setTopicData(topicData)
    }

    fun showSunny(sunnyData: WaterfallModel.TopInfo) {
        setVisibilityByType(TYPE_SUNNY)
        findViewById<HomeFeedSunnyWidget>(R.id.sunnyWidget).setSunnyData(sunnyData)
    }
}
