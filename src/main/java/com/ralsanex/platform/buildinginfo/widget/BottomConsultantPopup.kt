/*
 * Shows a list of consultants in a popup that floats above an anchor view, and passes a tap on a
 * consultant to a listener supplied by the caller. Callers first call setConsultants, which builds
 * a BottomConsultantAdapter with this popup as its click callback. They then call showAtAnchor,
 * which measures the content and places it. A tapped row goes from the adapter to
 * onConsultantClick and then to the stored listener.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.ConsultantItem
import java.util.ArrayList

class BottomConsultantPopup(private val context: Context)  : PopupWindow(context),
    BottomConsultantAdapter.OnConsultantClickListener {
    private val popContentView: View = LayoutInflater.from(context).inflate(
        R.layout.popup_bottom_consultant, null
    )
    private val recyclerView = popContentView.findViewById<RecyclerView>(R.id.rv_bottom_consultant)
    private lateinit var adapter : BottomConsultantAdapter
    /**
     * Kept across setConsultants calls; stays null until a non-null listener is passed in.
     */
    private var listener: BusinessBottomFloatWidget.IMItemClickListener? = null

    /**
     * Only the layout manager is set up here; there is no adapter until setConsultants runs, so
     * the list is empty until then.
     */
    init {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        contentView = popContentView
    }

    /**
     * The adapter calls this when a row is tapped; it does nothing if no listener has been
     * supplied.
     */
    override fun onConsultantClick(item: ConsultantItem) {
        listener?.onItemClick(item)
    }

    fun dismissPopup(){
        this.dismiss()
    }

    fun setConsultants(consultants: ArrayList<ConsultantItem>,listener: BusinessBottomFloatWidget.IMItemClickListener?) {
        // A null argument leaves the earlier listener in place instead of clearing it.
        if(null != listener){
            this.listener = listener
        }
         // Each call creates a new adapter, so the list passed in replaces the one shown before.
         adapter = BottomConsultantAdapter(R.layout.building_info_layout_bottom_consultant,consultants,this)
        adapter.setOnConsultantClickListener(this)
        recyclerView.adapter = adapter
    }

    // 显示在锚点 View 的正上方，水平居中
    fun showAtAnchor(anchor: View) {
        // Both specs are UNSPECIFIED, so this measures the content at its natural size; the
        // offsets below need that size before the popup is shown.
        popContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val measuredWidth: Int = popContentView.measuredWidth
        val measuredHeight: Int = popContentView.measuredHeight
        val loc_int = IntArray(2)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // These flags are set before showAtLocation so they apply to this showing; because the
        // popup is not focusable, the window underneath keeps input focus.
        isOutsideTouchable = false
        isFocusable = false
        isTouchable = true
        anchor.getLocationOnScreen(loc_int)
        // Example: anchor left at 300, anchor width 100, popup width 400 gives x = 300 - 200 + 50
        // = 150; with anchor top at 1500 and popup height 600, y = 900, so the popup's bottom edge
        // meets the anchor's top.
        val x = loc_int[0] - measuredWidth / 2 + anchor.width / 2
        val y = loc_int[1] - measuredHeight
        // With NO_GRAVITY, x and y are taken as the popup's top-left corner in screen coordinates;
        // the anchor only supplies the window to attach to.
        showAtLocation(anchor,Gravity.NO_GRAVITY, x, y)
    }
}
