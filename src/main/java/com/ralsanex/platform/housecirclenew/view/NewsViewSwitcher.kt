/*
 * Rotates a list of strings through the two child views of a ViewSwitcher, a page of pageSize
 * texts at a time, with marquee in and out animations. setTexts appends texts and binds the
 * current page. The public runnable, once posted, advances pageIndex every interval ms. Each time,
 * setSelection wraps the index, binds that page's slice into the hidden view, and showNext
 * animates it in. Detaching stops the rotation, and reattaching resumes it only if it had been
 * running. A click reports the pageIndex current at click time through SwitchListener.
 */
package com.ralsanex.platform.housecirclenew.view

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import android.widget.ViewSwitcher
import com.ralsanex.platform.R
import kotlin.math.ceil

class NewsViewSwitcher : ViewSwitcher{
    lateinit var mContext : Context
    /**
     * Page now shown; setSelection wraps it into 0 until pageCount before any slicing.
     */
    private var pageIndex = 0

    private var listener : SwitchListener? = null

    interface SwitchListener{
        fun onItemSelected(position : Int)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context , att: AttributeSet?) : super(context , att){
        ViewConfiguration.get(context)
        mContext = context
        // The factory builds both child views. Each view reads pageIndex when clicked, not when it
        // was built.
        setFactory { LayoutInflater.from(mContext).inflate(R.layout.item_view_switcher , null).apply {
            setOnClickListener { listener?.onItemSelected(pageIndex) }
        } }
        setInAnimation(mContext , R.anim.anim_marquee_in)
        setOutAnimation(mContext , R.anim.anim_marquee_out)
    }

    private var paused = false
    private var rotating = false

    /**
     * Reposts itself every interval ms while not paused. It sets rotating so that
     * onAttachedToWindow knows whether to restart it.
     */
    var runnable : Runnable = object : Runnable {
        override fun run() {
            if (!paused) {
                rotating = true
                showNextView()
                handler.postDelayed(this , interval.toLong())
            }
        }
    }

    private val texts = mutableListOf<String>()
    private var pageSize : Double = 2.0
    private var textCount = texts.size // 待轮播的文字总数
    /**
     * Int divided by Double is floating-point division, so ceil rounds up. For example, 5 texts
     * give 2.5, so 3 pages. At construction texts is empty, so both counts start at 0 until
     * setTexts runs.
     */
    private var pageCount = ceil(textCount / pageSize).toInt() // 页数

    private val interval = 5000

    // 显示下一个textView
    private fun showNextView() {
        // Incremented before setSelection, which wraps it back to 0 past the last page.
        pageIndex++
        val nextView = nextView
        // Binds the hidden view before showNext, so the view animating in already shows the new
        // page.
        setSelection(nextView)
        showNext()
    }

    private var handler = Handler()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only after a detach, and only if rotation had started before it.
        if (paused) {
            paused = false
            if (rotating) handler.postDelayed(runnable , interval.toLong())
        }
    }

    override fun onDetachedFromWindow() {
        // Set before removing the callback, so a run that still fires does not post itself again.
        paused = true
        handler.removeCallbacks(runnable)
        super.onDetachedFromWindow()
    }

    fun setTexts(texts : List<String>) {
        // An empty list is ignored. A non-empty list is appended to the texts already held rather
        // than replacing them.
        if (texts.isEmpty()) return
        this.texts.addAll(texts)
        textCount = this.texts.size // 待轮播的文字总数
        pageCount = ceil(textCount / pageSize).toInt() // 页数
        setSelection(currentView)

    }

    private fun bindTexts(v: View, texts: List<String>) {
        val tvT1: TextView = v.findViewById(R.id.tvT1)
        val tvT2: TextView = v.findViewById(R.id.tvT2)
        val tvT3: TextView = v.findViewById(R.id.tvT3)

        // One text hides the second and third rows, and two texts show the second row. Three or
        // more fill all three rows. An empty first or second text is skipped, so that row keeps
        // whatever text it had.
        when(texts.size){
            1 -> {
                if (!TextUtils.isEmpty(texts[0])) {
                    tvT1.text = texts[0]
                }
                tvT2.visibility = View.GONE
                tvT3.visibility = View.GONE
            }

            2 -> {
                if (!TextUtils.isEmpty(texts[0])) {
                    tvT1.text = texts[0]
                }
                if (!TextUtils.isEmpty(texts[1])) {
                    tvT2.text = texts[1]
                    tvT2.visibility = View.VISIBLE
                }
                tvT3.visibility = View.GONE
            }
            
            else ->{
                tvT1.text = texts[0]
                tvT2.text = texts[1]
                tvT2.visibility = View.VISIBLE
                tvT3.text = texts[2]
                tvT3.visibility = View.VISIBLE
            }
        }
    }

    private fun setSelection(v: View) {
        // 校正越界的页码
        pageIndex = when {
            pageIndex < 0 -> {
                pageCount - 1
            }
            pageIndex == 0 -> {
                0
            }
            pageIndex >= pageCount -> {
                when {
                    pageIndex == pageCount -> {
                        if (textCount % pageSize.toInt() != 0) {
                            0
                        } else {
                            0
                        }
                    }
                    pageIndex > pageCount -> {
                        0
                    }
                    else -> {
                        pageIndex
                    }
                }
            }
            else -> {
                pageIndex
            }
        }
        val index = pageIndex * pageSize
        // A full page ends at (pageIndex + 1) * pageSize. Only a short last page ends at index
        // plus the remainder. For example, 5 texts give 3 pages: page 1 covers 2 until 4, and page
        // 2 starts at index 4 and ends at 4 + 1 = 5, so it holds one text.
        val endIndex = if (textCount % pageSize.toInt() == 0 || pageIndex < pageCount - 1) ((pageIndex + 1) * pageSize) else (index + textCount % pageSize.toInt())
        val subTexts = texts.subList(index.toInt(), endIndex.toInt())
        bindTexts(v, subTexts)
    }
}
