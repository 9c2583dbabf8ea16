/*
 * Top-level helpers compiled into the Java class ViewUtilsKt, covering view visibility, toasts,
 * image loading through ImageLoader, text spans, JSON emptiness, rating mapping, list chunking and
 * opening live or web screens. The span helpers find their target with indexOf, which matches only
 * the first occurrence. They either mutate a Spannable receiver in place or wrap the text in a new
 * SpannableString. openLink picks the destination activity, and startLive always routes through
 * it. Feature flags read from config or cache count as on only for the exact string "1".
 */
@file:JvmName("ViewUtilsKt")

package com.ralsanex.platform

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.google.gson.Gson
import com.ralsanex.platform.live.ui.widget.RoundBackgroundSpan
import com.platform.lib.glide.ImageLoader
import kotlin.math.roundToInt
import org.json.JSONObject

/**
 * 扩展函数收集处
 */

val View.isRtl: Boolean
    get() {
        // layoutDirection is the resolved direction, so it reflects locale and parent inheritance
        // rather than only the declared attribute.
        return layoutDirection == View.LAYOUT_DIRECTION_RTL
    }


/**
 * 传入一个view，将其visibility设置为GONE
 * example: goneView(View)
 */
infix fun View.goneView(v: View) {
    // The receiver is ignored and only the argument changes: `a goneView b` hides b.
    v.visibility = View.GONE
}

/**
 * 传入一个view，将其visibility设置为Visible
 * example: showView(View)
 */
infix fun View.showView(v: View) {
    v.visibility = View.VISIBLE
}

/**
 * 根据布尔值设置visibility
 */
fun View.setVisible(visible: Boolean) {
    // false gives GONE rather than INVISIBLE, so the view also gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * show tost
 */
fun Any.showToast(ctx: Context?, second: Int = Toast.LENGTH_SHORT): Toast {
    // Any receiver is shown through its toString(), so callers can toast numbers or resources'
    // text directly.
    val str = this.toString()
    val toast = Toast.makeText(ctx, str, second)
    toast.setText(str)
    // The toast is always returned but shown only when the text is non-empty.
    if (!TextUtils.isEmpty(str)) {
        toast.show()
    }
    return toast
}

/**
 * 通过ImageLoader,简化图片加载
 * example: view.loadImage(url, defRes)
 */
fun ImageView.loadImage(url: String?) {
    ImageLoader.getInstance().loadCenterCrop(context, this, url)
}

fun ImageView.loadImage(url: String?,defRes: Int) {
    ImageLoader.getInstance().loadImageWithTransform(context,this,url,defRes)
}


/**
 * 对字符串局部进行放大字号
 */
fun CharSequence.highlightSize(
    boldText: String,
    spanSize: Int
): CharSequence {
    // boldText must occur in the text; otherwise startIndex is -1 and setSpan throws on the
    // negative start.
    val startIndex = indexOf(boldText)

    val endIndex = startIndex + boldText.length
    // The second argument true makes spanSize a dip value, not pixels.
    val sizeSpan = AbsoluteSizeSpan(spanSize, true)

    // A Spannable receiver is changed in place and returned as the same object; any other
    // CharSequence is copied first.
    return if (this is Spannable) {
        this.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this
    } else {
        val spannable = SpannableString(this)
        spannable.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable
    }
}

fun CharSequence.highlightSizeAndFont(
    ctx: Context,
    boldText: String,
    spanSize: Int,
    startIndex: Int = indexOf(boldText)
): CharSequence {

    val endIndex = startIndex + boldText.length
    val sizeSpan = AbsoluteSizeSpan(spanSize, true)

    return if (this is Spannable) {
        this.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // TypefaceSpan(Typeface) exists only from API 28, so older devices get only the size
        // change. The font is loaded from assets again on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.setSpan(
                TypefaceSpan(Typeface.createFromAsset(ctx.resources?.assets, "fonts/DINCondensed.ttf")),
                startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        this
    } else {
        val spannable = SpannableString(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spannable.setSpan(
                TypefaceSpan(Typeface.createFromAsset(ctx.resources?.assets, "fonts/DINCondensed.ttf")),
                startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        spannable.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable
    }
}

/**
 * String 验证是否是手机号
 */
fun String.isNotPhoneNumber(): Boolean {
    // Checks only length and first character: "12345" returns true, while any 11-character string
    // starting with "1" returns false, digits or not.
    return this.length != 11 || !this.startsWith("1")
}

/**
 * 配置项 keyword 是否为 "1"
 */
fun isFlagEnabled(): Boolean {
    return "1" == LocationConfig.keyword
}

/**
 * 对象序列化后是否为空JSON
 */
@JvmName("isJsonEmptyExt")
fun Any?.isJsonEmpty(): Boolean = isJsonEmpty(this)

val Any?.isJsonEmpty: Boolean
    @JvmName("isJsonEmptyProperty")
    get() = isJsonEmpty(this)

fun isJsonEmpty(json: Any?): Boolean {
    // A null value counts as empty.
    if (json == null) return true
    var result = false
    var jsonObj = JSONObject()
    // The value must serialize to a JSON object; a string, number or array makes the JSONObject
    // constructor throw. An object with no serialized fields, e.g. all-null fields that Gson drops
    // by default, gives "{}" and returns true.
    val jsonStr = Gson().toJson(json)
    val jsonFormatted = JSONObject(jsonStr?: return true)
    if (jsonFormatted.length() == 0) result = true
    return result
}

/**
 * 自定义Tag标签
 * @param context
 * @param title tag文案
 * @param txtColor 文字颜色
 * @param fTextSize 文字大小 dp
 * @param tagRoundHeight tag圆角距离高 dp
 */
fun priceSpan(
    context: Context?, title: String?, txtColor: String = "#A78868", fTextSize: Float = 10f,
    tagRoundHeight: Int = 2
): SpannableString {
    // A null or empty title gives an empty SpannableString.
    if (TextUtils.isEmpty(title)) return SpannableString("")
    val spannableString = SpannableString("付费${title}")
    val bgColor = Color.parseColor("#E5D7C2")
    val textColor = Color.parseColor(txtColor)
    val metric = context?.resources?.displayMetrics
    // tag 覆盖的字符范围
    val byWordIndex = 0..2 // 前2个字
    spannableString.setSpan(
        RoundBackgroundSpan(
            bgColor, textColor, tagRoundHeight, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, fTextSize, metric
            )
        ),
        byWordIndex.first,
        byWordIndex.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    ) // 设置带底色的span

    return spannableString
}

/**
 * 将选中子串标记为圆角背景标签
 * */
fun styledSpan(context: Context, contentAll: String, contentSelected: String): SpannableStringBuilder {
    val span = SpannableStringBuilder(contentAll)

    // Builds start..start+length and uses last as the inclusive-inclusive end. Example:
    // contentSelected "付费" at index 0 gives 0..2. contentSelected must occur in contentAll.
    val keyWordsIndex = contentAll.indexOf(contentSelected).let { it..it + contentSelected.length }

    val textColor = Color.parseColor("#FFFFFF")
    val bgColor = Color.parseColor("#E5D7C2")
    val tagRoundHeight = 4

    var metric = context.resources.displayMetrics
    val fTextSize = 10f

    span.setSpan(
        RoundBackgroundSpan(
            textColor,
            bgColor,
            tagRoundHeight,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                fTextSize, metric
            )
        ), keyWordsIndex.first,
        keyWordsIndex.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )

    return span
}

fun openLink(
    ctx: Context?,
    live_id: String? = "",
    roomId: String? = "",
    live_url: String? = "",
    live_type: String? = "0",
    url: String? = "",
    fromFeeds: String? = "0",
) {
    // Feed items with a URL always open the web page, even when room data is present.
    if (("1" == fromFeeds) && !TextUtils.isEmpty(url)) {
        ctx?.let {
            // Extras are collected on a throwaway Intent and then copied onto the real one with
            // putExtras.
            val bundle = Intent()
            bundle.putExtra("url", url)
            val intent = Intent(it, WebViewActivity::class.java)
            intent.putExtras(bundle)
            it.startActivity(intent)
        }
    } else if (!TextUtils.isEmpty(roomId) && "0" != roomId && "0" == live_type) {
        ctx?.let {
            val bundle = Intent()
            bundle.putExtra("live_id", live_id)
            bundle.putExtra("room_id", roomId)
            val intent = Intent(it, com.ralsanex.platform.ui.live.TRTCLiveActivity::class.java)
            intent.putExtras(bundle)
            it.startActivity(intent)
        }
    } else {
        // With no URL there is nowhere to go, so nothing starts. A null ctx also starts nothing in
        // every branch.
        if (TextUtils.isEmpty(url)) return
        ctx?.let {
            val bundle = Intent()
            bundle.putExtra("url", url)
            val intent = Intent(it, WebViewActivity::class.java)
            intent.putExtras(bundle)
            it.startActivity(intent)
        }
    }
}

/**
 * 评分的星级展示
 */
fun parseRating(ratingStr: CharSequence?): Float {
    // A missing rating shows as 4.5 stars, and unparseable text becomes 9, which also maps to 4.5.
    if (ratingStr == null || ratingStr.isEmpty()) return 4.5f
    var ratingParseNum: Float = try {
        ratingStr.toString().toFloat()
    } catch (ex: Exception) {
        9f
    }

    val ratingShowNum = when {
        ratingParseNum >= 5.5f -> {
            // Scores from 5.5 up are rounded and halved onto a 5-star scale: "9" gives 4.5 and
            // "7.6" gives 8 / 2 = 4. Lower scores fall into fixed steps: "4" gives 2.5, "3" gives
            // 2, "1.2" gives 1.5 and "0.5" gives 1.
            ratingParseNum.roundToInt() / 2f
        }
        ratingParseNum >= 3.5f -> {
            2.5f
        }
        ratingParseNum >= 2.5f -> {
            2f
        }
        ratingParseNum >= 1f -> {
            1.5f
        }
        else -> {
            1f
        }
    }

    return ratingShowNum
}

fun highlightText(title: String, select: String): SpannableString {
    val spannable = SpannableString(title)
    // select must occur in title; only its first occurrence is coloured.
    val start: Int = title.indexOf(select)
    val end: Int = start + select.length
    spannable.setSpan(
        ForegroundColorSpan(Color.parseColor("#EF341B")),
        start,
        end,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    return spannable
}

// 简单分割成组
// [1,2,3,4,5].chunked(2) == [[1,2],[3,4],[5]]
fun <T> List<T>.chunked(size: Int): List<List<T>> {
    val lists = arrayListOf<List<T>>()
    // An empty list or a non-positive size gives an empty result instead of failing.
    if (this.isEmpty() || size <= 0) return lists
    if (this.size <= size) {
        // A list no longer than size is added as itself, not copied.
        lists.add(this)
    } else {
        // This is the number of groups, rounded up: 5 items with size 2 give 3 groups.
        val oneSize = if ((this.size % size) == 0) {
            this.size / size
        } else {
            this.size / size + 1
        }

        if (oneSize > 0) {
            (0 until oneSize).forEach { it ->
                lists.add(
                    if ((it < oneSize - 1)) {
                        // Middle groups hold exactly size items; the last group takes whatever is
                        // left. For 5 items and size 2 the ranges are 0..2, 2..4 and 4..5. subList
                        // returns views backed by this list, not copies.
                        this.subList(it * size, size * (it + 1))
                    } else {
                        this.subList(it * size, this.size)
                    }
                )
            }
        }
    }
    return lists
}

/**
 * 节日皮肤是否生效
 */
fun isFestivalTime(): Boolean {
    // Any cached value other than "1", including a missing entry, gives false.
    return "1" == com.ralsanex.platform.util.CacheStore.create().loadCache("festival_status")
}

fun isFestivalStyle(): Boolean = isFestivalTime()

/**
 * 付费直播标题：标题前加“付费”标签
 */
fun getPayTitle(context: Context, title: String?): CharSequence {
    // A null title gives just "付费 ", and the tag span covers the "付费" prefix.
    return styledSpan(context, "付费 " + (title ?: ""), "付费")
}

/**
 * 打开直播间
 */
fun startLive(
    context: Context?,
    liveid: String?,
    room_id: String?,
    video_status: String?,
    vertical: String?,
    url: String?,
    is_pay: String?
) {
    // live_type and fromFeeds are fixed at "0", so a usable room_id opens the live room; otherwise
    // url opens a web page if it is non-empty.
    openLink(context, liveid, room_id, "", "0", url, "0")
}

