/*
 * Shows one survey question, either as a two-option support/oppose bar or as a multi-option list,
 * sends the user's vote over an encrypted network service and remembers it locally. bindSurvey is
 * the entry point: it reads a stored vote record under a key built from uid, hid, city and sur_id,
 * then either wires click handlers (no record) or draws results straight away. The click handlers
 * in the companion object track the click, apply a throttle and call submitVote. On success they
 * store "sur_id-qid-oid" under the same key and redraw through bindVoteResult or the list adapter.
 * All requests share one CompositeDisposable, which submitVote clears before each new request.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.apiservice.BuildingInfoRequest
import com.ralsanex.platform.buildinginfo.adaper.OptionListAdapter
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo
import com.ralsanex.platform.buildinginfo.beans.SurveyAnswer
import com.ralsanex.platform.highlightSizeAndFont
import com.ralsanex.platform.isJsonEmpty
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration
import com.ralsanex.platform.util.SurveyPrefs
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 测评组件问答部分
 * 支持选是否多选的问题，另外问题分为两个选项和两个以上的选项
 */
class SurveyWidget @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attributes, defStyleAttr) {

    /**
     * Holds the subscription of the vote request; submitVote clears it first, so at most the
     * latest request added here is still pending.
     */
    val disposable = io.reactivex.disposables.CompositeDisposable() // 网络请求管理类

    init {
        // Inflates with attachToRoot true, so the layout's children become children of this view
        // and the findViewById calls in bindSurvey resolve against them.
        LayoutInflater.from(context).inflate(R.layout.widget_layout_survey, this, true)
    }

    /**
     * 提交投票 id 参数
     */
    fun submitVote(
        city: String,
        hid: String,
        surId: String?,
        qid: String?,
        oid: String?,
        succ: (SurveyAnswer?) -> Unit,
        err: (Throwable?) -> Unit
    ) {
        // Disposes any earlier request still in flight, so its succ or err callback no longer runs
        // once a new vote is sent.
        disposable.clear()
        val params = HashMap<String, String>()
        params["uid"] = LoginManager.getInstance().uid
        params["mobile"] = LoginManager.getInstance().mobile
        params["city"] = city
        params["hid"] = hid
        // Null ids are sent as empty strings, because the map holds only non-null String values.
        params["sur_id"] = surId ?: ""
        params["qid"] = qid ?: ""
        params["option_id"] = oid ?: ""
        params["source"] = "lejuplatform://newhouse/review"

        // The non-null assertion throws at once if answer returns null. The result of subscribe is
        // added to disposable so the next submitVote can cancel it.
        disposable.add(
            NetworkManager.getInstance().createEncryptedService(BuildingInfoRequest::class.java)
                .answer(params)!!
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(succ, err)
        )
    }

    /**
     * Call again whenever the data changes. Views are looked up on each call, so repeated binds
     * reuse the same inflated children.
     */
    fun bindSurvey(hid: String, city: String, data: EvaluationInfo.SurveyData?) {
        // With null or empty data the whole widget is hidden, and nothing else is touched.
        if (null == data || data.isJsonEmpty()) { // 数据为空时隐藏
            visibility = View.GONE
            return
        }

        // Must be reset here because an earlier bind with empty data may have set GONE.
        visibility = View.VISIBLE

        // 本地投票记录的 key
        val key = LoginManager.getInstance().uid + "-" + hid + "-" + city + "-" + data.sur_id

        // 取出旧的选择结果
        val result = SurveyPrefs.getString2(key, "")

        // Exactly one of these two containers is shown, chosen by option_num below.
        val multiOptionContainer = findViewById<ConstraintLayout>(R.id.mSurveyMultipleOptionsContainer)
        val twoOptionContainer = findViewById<ConstraintLayout>(R.id.mSurveyTwoOptionsContainer)

        // option_num of exactly 2 picks the support/oppose layout and above 2 picks the list.
        // Null, 0 or 1 changes neither container, so they keep their current visibility.
        if (data.question?.option_num == 2) {
            twoOptionContainer.visibility = View.VISIBLE
            multiOptionContainer.visibility = View.GONE

            val questionTitleTextView = findViewById<TextView>(R.id.tvSurveyTwoOptionsQuestion)
            val leftOptionTextView = findViewById<TextView>(R.id.tvLeftTitle)
            val rightOptionTextView = findViewById<TextView>(R.id.tvRightTitle)

            val supportGroup = findViewById<Group>(R.id.mTwoYesOrNo)
            val mYes = findViewById<TextView>(R.id.mYes)
            val mNo = findViewById<TextView>(R.id.mNo)

            val tvLeftPercent1 = findViewById<TextView>(R.id.tvLeftPercent1)
            val tvLeftPercent2 = findViewById<TextView>(R.id.tvLeftPercent2)

            val tvRightPercent1 = findViewById<TextView>(R.id.tvRightPercent1)
            val tvRightPercent2 = findViewById<TextView>(R.id.tvRightPercent2)

            val leftSelected = findViewById<TextView>(R.id.mLeftTitleHasSelected)
            val rightSelected = findViewById<TextView>(R.id.mRightTitleHasSelected)

            val ivRedWeb = findViewById<ImageView>(R.id.ivRedWeb)
            val ivGreenWeb = findViewById<ImageView>(R.id.ivGreenWeb)

            val mPercentBarContainer = findViewById<ConstraintLayout>(R.id.mPercentBarContainer)
            val mPkContainer = findViewById<ConstraintLayout>(R.id.mPkContainer)

            questionTitleTextView.text = data.question.question ?: "" // 问题
            // Labels are filled only when the list has exactly two entries; with any other size
            // both labels are cleared, even though option_num is 2.
            if (null != data.question.option && data.question.option.size == 2) {
                leftOptionTextView.text = data.question.option[0].option ?: ""
                rightOptionTextView.text = data.question.option[1].option ?: ""
            } else {
                leftOptionTextView.text = ""
                rightOptionTextView.text = ""
            }

            // An empty or missing record means the user has not voted yet. The yes/no group is
            // shown, and mYes sends option 0 while mNo sends option 1. All views are handed to the
            // companion handlers so they can redraw without another lookup.
            if (result.isNullOrEmpty()) {
                mPkContainer.visibility = View.GONE
                supportGroup.visibility = View.VISIBLE
                mYes.setOnClickListener { onSupportClick(this, city, hid, data, key, supportGroup, mPkContainer, tvLeftPercent2, tvLeftPercent1, tvRightPercent2, tvRightPercent1, ivGreenWeb, ivRedWeb, mPercentBarContainer, leftSelected, rightSelected, it) }
                mNo.setOnClickListener { onOpposeClick(this, city, hid, data, key, supportGroup, mPkContainer, tvLeftPercent2, tvLeftPercent1, tvRightPercent2, tvRightPercent1, ivGreenWeb, ivRedWeb, mPercentBarContainer, leftSelected, rightSelected, it) }
            } else {
                // A stored record means results are drawn at once from the percentages already in
                // data.question, without a request.
                bindVoteResult(data.question, supportGroup, mPkContainer, tvLeftPercent2, tvLeftPercent1, tvRightPercent2, tvRightPercent1, ivGreenWeb, ivRedWeb, mPercentBarContainer, result, leftSelected, rightSelected)
            }
        } else if ((data.question?.option_num ?: 0) > 2) {
            twoOptionContainer.visibility = View.GONE
            multiOptionContainer.visibility = View.VISIBLE

            val questionTitleTextView = findViewById<TextView>(R.id.tvMultiOptionsQuestion)
            val mOptionIntroduction = findViewById<TextView>(R.id.tvMultiOptionsSummary) // 问卷介绍
            val mInvestigation = findViewById<RecyclerView>(R.id.rvOptions) // 选项recyclerView

            val mOptionButton = findViewById<TextView>(R.id.tvButton)
            val participationCount = findViewById<TextView>(R.id.tvParticipationCount)

            // The summary line collapses with GONE when the introduction is null or empty.
            mOptionIntroduction.text = data.introduction ?: ""
            mOptionIntroduction.visibility = if (TextUtils.isEmpty(data.introduction)) View.GONE else View.VISIBLE
            if (null != data.question) {
                questionTitleTextView.text = data.question.question ?: ""

                // This decoration is added only on the first bind, so binding the same widget
                // again keeps the same spacing.
                if (mInvestigation.itemDecorationCount == 0) {
                    mInvestigation.addItemDecoration(SpacingItemDecoration(top = context.resources.getDimensionPixelOffset(R.dimen.x20)))
                }
                // 初始化多个选项，是否呈现投票结果
                var selectedId = ""

                // The record is split on "-". Only an exact three-part record such as "s3-q1-o2"
                // yields a selection, here "o2"; an id that itself contains "-" gives more parts
                // and no option is marked.
                val history = result?.split("-") // 投票记录 sur_id-qid-oid

                if (history?.size == 3) {
                    selectedId = history[2]
                }

                // A new adapter is built on every bind. Its first argument switches it into result
                // mode whenever a record exists.
                val optionListAdapter = OptionListAdapter(!result.isNullOrEmpty(), selectedId)
                optionListAdapter.options = data.question.option ?: emptyList()
                optionListAdapter.notifyDataSetChanged()
                mInvestigation.adapter = optionListAdapter

                if (result.isNullOrEmpty()) {
                    // INVISIBLE rather than GONE keeps the count's space in the layout before
                    // voting.
                    participationCount.visibility = View.INVISIBLE
                    mOptionButton.visibility = View.VISIBLE
                    mOptionButton.setOnClickListener { onOptionSubmit(data.question, this, city, hid, data, key, mInvestigation, mOptionButton, participationCount, it) }
                } else {
                    participationCount.text = ""
                    // A null sum_join leaves the text cleared but the visibility as it was; an
                    // empty one collapses the view.
                    data.question.sum_join?.let { sumJoin ->
                        if (sumJoin.isEmpty()) {
                            participationCount.visibility = View.GONE
                        } else {
                            participationCount.visibility = View.VISIBLE
                            participationCount.text = "$sumJoin 人已参与"
                        }
                    }
                }
            }
        }
    }

    /**
     * 绑定投票结果,小于等于2选项
     */
    private fun bindVoteResult(question: EvaluationInfo.Question, supportGroup: Group, mPkContainer: ConstraintLayout, tvLeftPercent2: TextView, tvLeftPercent1: TextView,
                               tvRightPercent2: TextView, tvRightPercent1: TextView, ivGw: ImageView, ivRw: ImageView, mPercentBarContainer: ConstraintLayout, result: String?, leftSelected: TextView, rightSelected: TextView) {
        // Switches from the yes/no buttons to the result bar. It is used both for a stored record
        // and after a successful support or oppose vote.
        supportGroup.visibility = View.GONE
        mPkContainer.visibility = View.VISIBLE

        var percent = try {
            // The left share is option 0's percentage divided by 100. A missing option or
            // percentage, or text that does not parse as a number, falls back to 0.5, an even
            // split.
            question.option?.get(0)?.percentage?.toFloat()?.div(100f) ?: 0.5f
        } catch (e: Exception) {
            0.5f
        }
        // Rounds to at most two decimals. Locale.US forces a '.' separator, so toFloat can parse
        // the text back on any device locale. For example, "60" becomes 0.6 and is shown as 60%.
        percent = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(percent).toFloat() // 格式化百分比
        // Shares of 15% or more go in tvLeftPercent1 and smaller ones in tvLeftPercent2. Only one
        // of the two is visible at a time, and neither when the share is exactly 0.
        if (percent >= 0.15f) { // 百分比大于等于15%
            tvLeftPercent2.visibility = View.INVISIBLE
            tvLeftPercent1.visibility = View.VISIBLE
            val surveyPrecentString = "${(percent * 100).toInt()}%"
            tvLeftPercent1.text = surveyPrecentString.highlightSizeAndFont(context, surveyPrecentString, 18)
        } else { // 小于15%
            if (percent == 0.0f) { // 如果是0显示“  ”
                tvLeftPercent2.text = "  "
                tvLeftPercent2.visibility = View.INVISIBLE
            } else {
                tvLeftPercent2.visibility = View.VISIBLE
                val surveyPrecentString = "${(percent * 100).toInt()}%"
                tvLeftPercent2.text = surveyPrecentString.highlightSizeAndFont(context, surveyPrecentString, 18)
            }
            tvLeftPercent1.text = ""
            tvLeftPercent1.visibility = View.INVISIBLE
        }

        // The right share is derived from the left one rather than read from option 1. With a left
        // share of 0.6 this gives 0.39999998, which the format below turns into "0.4" and 40%.
        val percent2 = 1 - percent
        DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(percent2).apply { // 格式化百分比
            val surveyPrecentString = "${(toFloat() * 100).toInt()}%"
            if (this.toFloat() >= 0.15f) { // 百分比大于等于15%
                tvRightPercent2.visibility = View.INVISIBLE
                tvRightPercent1.visibility = View.VISIBLE
                tvRightPercent1.text = surveyPrecentString.highlightSizeAndFont(context, surveyPrecentString, 18)
            } else { // 小于15%
                if (this.toFloat() == 0.0f) { // 如果是0显示“  ”
                    tvRightPercent2.text = "  "
                    tvRightPercent2.visibility = View.INVISIBLE
                } else {
                    tvRightPercent2.visibility = View.VISIBLE
                    tvRightPercent2.text = surveyPrecentString.highlightSizeAndFont(context, surveyPrecentString, 18)
                }
                tvRightPercent1.text = ""
                tvRightPercent1.visibility = View.INVISIBLE
            }
            // 0 % 和 100 % 的图片变化
            if (percent == 0.0f) {
                // At 0% on the left only ivGw's image changes, and at 0% on the right only ivRw's.
                // Otherwise both get the regular images, so ivRw and ivGw keep whatever earlier
                // images a zero case set.
                ivGw.background = ContextCompat.getDrawable(context, R.drawable.icon_svg)
            } else if (this.toFloat() == 0.0f) {
                ivRw.background = ContextCompat.getDrawable(context, R.drawable.icon_fvg)
            } else {
                ivRw.background = ContextCompat.getDrawable(context, R.drawable.icon_fvr)
                ivGw.background = ContextCompat.getDrawable(context, R.drawable.icon_svgy)
            }
            // 当percent<0.15时或者percent>0.85时，固定红绿条长度
            var finalPercent = percent
            // The bar widths start from the rounded shares but may be overridden below.
            var finalThis = this.toFloat()
            // A small but non-zero share still gets a visible bar. At 0.05 on the left, the bars
            // take 0.1 and 0.9 of the width while the labels still read 5% and 95%. A share of
            // exactly 0 keeps width 0.
            if (percent > 0f && percent < 0.15f) { // 百分比在15%以内时，红绿条按10%和90%显示
                finalThis = 0.9f
                finalPercent = 0.1f
            } else if (this.toFloat() > 0f && this.toFloat() < 0.15f) {
                finalThis = 0.1f
                finalPercent = 0.9f
            }
            // 设置percent(0~1),使用ConstraintLayout的属性
            val set = ConstraintSet()
            // The set is cloned from the container's current constraints, so only the two percent
            // widths change when it is applied back.
            set.clone(mPercentBarContainer)
            set.constrainPercentWidth(ivRw.id, finalPercent) // 左侧宽度为fP%
            set.constrainPercentWidth(ivGw.id, finalThis)      // 右侧宽度为fThis%
            set.applyTo(mPercentBarContainer)
        }
        // 是否显示当前选择项的背景图
        val historySelected = result?.split("-") // 历史选择提问问题的结果
        historySelected?.apply {
            if (size == 3) {
                // The marker goes on the side whose oid equals the third part of the record. It
                // stays hidden if that side's share is 0. When neither oid matches, both markers
                // keep their current visibility.
                if (question.option?.getOrNull(0)?.oid == historySelected[2]) {
                    leftSelected.visibility = if (percent == 0.0f) View.INVISIBLE else  View.VISIBLE
                    rightSelected.visibility = View.INVISIBLE
                } else if (question.option?.getOrNull(1)?.oid == historySelected[2]) {
                    leftSelected.visibility = View.INVISIBLE
                    rightSelected.visibility = if (percent2 == 0.0f) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    /**
     * option 点击处理
     */
    companion object {
        /**
         * Sends the multi-option choice. This is the handler wired to the submit button when no
         * record exists.
         */
        private fun onOptionSubmit(question: EvaluationInfo.Question, widget: SurveyWidget, city: String, hid: String, data: EvaluationInfo.SurveyData, key: String,
                       recyclerView: RecyclerView, optionButton: TextView, participationCount: TextView, view: View) {
            // The click is tracked before the throttle check, so throttled taps are still counted.
            AnalyticsAgent.trackViewClick(view)
            if (ClickThrottle.isWithinInterval()) {
                return
            }

            var selectedOption = ""
            // If several options are flagged as selected, the last one wins. If none is flagged,
            // an empty oid is sent.
            question.option?.forEach {
                if (it.isSelected) {
                    selectedOption = it.oid ?: ""
                }
            }

            widget.submitVote(
                    city = city,
                    hid = hid,
                    surId = data.sur_id,
                    qid = data.question?.qid,
                    oid = selectedOption,
                    succ = { t ->
                        val answerQuestion = t?.data?.question
                        if (null != answerQuestion) { // 投票成功,1.更新数据，2.更新UI
                            // Stored only after the server returns a question, so a failed or
                            // empty response leaves the user able to vote again.
                            SurveyPrefs.putString2(key, "${data.sur_id}-${data.question?.qid}-$selectedOption")

                            // The existing adapter is switched to result mode and given the
                            // server's options, which carry the updated results, instead of being
                            // rebuilt.
                            val adapter = recyclerView.adapter as? OptionListAdapter
                            adapter?.apply {
                                pk = true
                                options = answerQuestion.option ?: emptyList() // 更新投票结果
                                selected = selectedOption // 选择项
                                notifyDataSetChanged()
                            }
                            // 更新多个选项布局
                            optionButton.visibility = View.INVISIBLE
                            participationCount.text = ""
                            answerQuestion.sum_join?.let { sumJoin ->
                                if (sumJoin.isEmpty()) {
                                    participationCount.visibility = View.GONE
                                } else {
                                    participationCount.visibility = View.VISIBLE
                                    participationCount.text = "$sumJoin 人已参与"
                                }
                            }
                        }
                    },
                    err = { it?.message?.apply { showToast(widget.context) } }
            )
        }

        /**
         * Votes for option 0. On success the record stores the oid taken from the local data,
         * which matches the oid that was sent.
         */
        private fun onSupportClick(widget: SurveyWidget, city: String, hid: String, data: EvaluationInfo.SurveyData, key: String,
                       supportGroup: Group, mPkContainer: ConstraintLayout, tvLeftPercent2: TextView, tvLeftPercent1: TextView,
                       tvRightPercent2: TextView, tvRightPercent1: TextView, ivGw: ImageView, ivRw: ImageView, mPercentBarContainer: ConstraintLayout,
                       leftSelected: TextView, rightSelected: TextView, view: View) {
            AnalyticsAgent.trackViewClick(view) // 点击统计
            if (ClickThrottle.isWithinInterval()) {
                return
            }
            widget.submitVote(
                    city = city,
                    hid = hid,
                    surId = data.sur_id,
                    qid = data.question?.qid,
                    oid = data.question?.option?.getOrNull(0)?.oid,
                    succ = { q ->
                        q?.data?.question?.apply {
                            val newResult = "${data.sur_id}-${data.question?.qid}-${data.question?.option?.getOrNull(0)?.oid}"
                            SurveyPrefs.putString2(key, newResult) // 本地化保存

                            widget.bindVoteResult(this, supportGroup, mPkContainer, tvLeftPercent2, tvLeftPercent1,
                                    tvRightPercent2, tvRightPercent1, ivGw, ivRw, mPercentBarContainer, newResult, leftSelected, rightSelected)
                        }
                    },
                    err = { it?.message?.apply { showToast(widget.context) } }
            )
        }

        /**
         * Mirrors onSupportClick but sends and records option 1's oid, so the marker in
         * bindVoteResult lands on the right side.
         */
        private fun onOpposeClick(widget: SurveyWidget, city: String, hid: String, data: EvaluationInfo.SurveyData, key: String,
                      supportGroup: Group, mPkContainer: ConstraintLayout, tvLeftPercent2: TextView, tvLeftPercent1: TextView,
                      tvRightPercent2: TextView, tvRightPercent1: TextView, ivGw: ImageView, ivRw: ImageView, mPercentBarContainer: ConstraintLayout,
                      leftSelected: TextView, rightSelected: TextView, view: View) {
            AnalyticsAgent.trackViewClick(view) // 点击统计
            if (ClickThrottle.isWithinInterval()) {
                return
            }
            widget.submitVote(
                    city = city,
                    hid = hid,
                    surId = data.sur_id,
                    qid = data.question?.qid,
                    oid = data.question?.option?.getOrNull(1)?.oid,
                    succ = { q ->
                        q?.data?.question?.apply {
                            val newResult = "${data.sur_id}-${data.question?.qid}-${data.question?.option?.getOrNull(1)?.oid}"
                            SurveyPrefs.putString2(key, newResult) // 本地化保存

                            widget.bindVoteResult(this, supportGroup, mPkContainer, tvLeftPercent2, tvLeftPercent1,
                                    tvRightPercent2, tvRightPercent1, ivGw, ivRw, mPercentBarContainer, newResult, leftSelected, rightSelected)
                        }
                    },
                    err = { it?.message?.apply { showToast(widget.context) } }
            )
        }
    }
}
