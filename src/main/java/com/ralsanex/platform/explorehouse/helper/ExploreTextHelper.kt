/*
 * Holds text utilities for explore items, plus a consulting-dialog flow that runs on shared state.
 * configure stores a context along with city, hid, zid and tel in the singleton.
 * showStoredConsultingDialog later reads them to build the dialog's parameters, so configure must
 * run first or the dialog is silently skipped. highlightTopics colours each topic name found in a
 * text and attaches a span that opens the topic page.
 */
package com.ralsanex.platform.explorehouse.helper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.google.gson.Gson
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.explorehouse.ui.activity.HotTopicActivity
import com.ralsanex.platform.message.view.ColorClickableSpan
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.platform.lib.util.ToastUtils
import java.util.regex.Pattern

@SuppressLint("StaticFieldLeak")
object ExploreTextHelper {

    private var appContext: Context? = null
    private var city: String? = null
    private var hid: String? = null
    private var zid: String? = null
    private var tel: String? = null

    /**
     * An object counts as empty when it is null or when Gson serializes it to an empty object or
     * array. For example, an empty list gives "[]" and the result is true.
     */
    fun <T> isEmptyData(data: T?): Boolean =
        data == null || Gson().toJson(data).let { it == "{}" || it == "[]" }

    fun stripPunctuation(input: String?): String {
        if (input.isNullOrEmpty()) return ""
        val punctuationRegex = """[`~!@#$%^&*()+=|{}':;',\[\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"""
        // Every listed character, ASCII or full-width, is removed and the result is then trimmed.
        // For example, " a,b！ " becomes "ab".
        return input.replace(punctuationRegex.toRegex(), "").trim()
    }

    /**
     * Each call overwrites all five stored values, and nulls are stored as given.
     */
    fun configure(context: Context?, city: String?, hid: String?, zid: String?, tel: String?) {
        this.appContext = context
        this.city = city
        this.hid = hid
        this.zid = zid
        this.tel = tel
    }

    fun highlightTopics(
        context: Context,
        topicList: List<ExploreItemBean.TopicItem>?,
        text: String
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        // With no topics, the builder is returned holding only the plain text.
        if (topicList.isNullOrEmpty()) return builder

        topicList.forEach { topic ->
            val color = Color.parseColor("#607CAC")
            // The topic name is matched literally; a null name becomes the literal "null".
            val pattern = Pattern.compile(Pattern.quote(topic.name.toString()))
            val matcher = pattern.matcher(text)
            // Every occurrence of each name is styled, and the colour span and click span cover
            // the same range. For example, in "看#学区#房" the name "#学区#" spans 1 to 5.
            while (matcher.find()) {
                val start = matcher.start()
                // End is taken from the match itself.
                val end = matcher.end()
                builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.setSpan(
                    TopicClickSpan(topic, context, color),
                    start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return builder
    }

    fun showStoredConsultingDialog() {
        // Returns without showing anything when no context or city has been stored.
        val context = appContext ?: return
        val cityVal = city ?: return
        showConsultingDialog(context, cityVal, hid, zid, tel)
    }

    private fun showConsultingDialog(
        context: Context,
        city: String,
        hid: String?,
        zid: String?,
        tel: String?
    ) {
        // hid and zid are included only when non-null. The user name and uid are read from
        // LoginManager as the dialog opens.
        val params = HashMap<String, String>().apply {
            put("city", city)
            hid?.let { put("hid", it) }
            put("type", "4")
            put("service_type", "14")
            zid?.let { put("zid", it) }
            put("user_name", LoginManager.getInstance().getUserName())
            put("uid", LoginManager.getInstance().getUid())
        }

        ConsultingDialog.Builder(context)
            .setTel(tel)
            .setTitle("优惠订阅")
            .setSubtitle("填写信息，有优惠置业顾问第一时间通知您!")
            .setSubmitText("提交信息")
            .setNormalParams(params)
            .setmCommitApiListener(ConsultingCommitListener(context))
            .create()
            .show()
    }

    private class ConsultingCommitListener(private val context: Context) : ConsultingDialog.CommitApiListener {
        override fun onSuccess(bean: RegistInfoBean?) {
            // The toast appears only when the response carries a guanzhu_status; other successes
            // show nothing.
            if (bean?.data?.guanzhu_status != null) {
                ToastUtils.getInstance().showText(context, "操作成功！")
            }
        }

        override fun onFailure(msg: String) {}
    }

    private class TopicClickSpan(
        private val item: ExploreItemBean.TopicItem,
        private val context: Context,
        color: Int
    ) : ColorClickableSpan(color, color, 0, 0) {
        override fun onSpanClick(widget: View) {
            // A topic without an id is still highlighted, but clicking it does nothing.
            item.id?.let {
                HotTopicActivity.start(context, it)
            }
        }
    }
}
