/*
 * Binds a list of FootPrintBean records to RecyclerView rows, each showing a cover image, name,
 * area, district, type tags and a special note, and hiding the fields that are empty. Tapping a
 * row opens BuildingInformationActivity, but only when both city and hid are present.
 * Long-pressing asks for confirmation, then removes the record, rebinds the whole list and hands
 * the removed record to the event listener. The context used for images, navigation and dialogs is
 * captured in onCreateViewHolder, so that method must run before any bind.
 */
package com.ralsanex.platform.ui.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.dradafen.R

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.ui.mine.model.FootPrintBean
import com.platform.lib.glide.ImageLoader
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder

class FootPrintAdapter(var event: ClickListener<FootPrintBean>) : RecyclerView.Adapter<FootPrintAdapter.FootPrintViewHolder>() {
    /**
     * Backing list for every row; the long-press delete changes it in place, so outside changes to
     * it need their own notify call to refresh the rows.
     */
    var mDatas = arrayListOf<FootPrintBean>()
    /**
     * Set from the parent view in onCreateViewHolder; reading it before the first view holder
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onBindViewHolder(holder: FootPrintViewHolder, position: Int) {
        val bean = mDatas[position]
        ImageLoader.getInstance().loadImageWithTransform(mContext, holder.thumbnail, bean.cover
                ?: "", R.drawable.bg_corner_placeholder)
        holder.houseName.text = bean.houseName ?: ""
        holder.apply {
            if (TextUtils.isEmpty(bean.building_area)) {
                area.visibility = View.GONE
            } else {
                area.visibility = View.VISIBLE
            }
            area.text = bean.building_area ?: ""
            if (TextUtils.isEmpty(bean.district_name)) {
                district.visibility = View.GONE
            } else {
                district.visibility = View.VISIBLE
            }
            // The divider between district and area shows only when both are non-empty; for
            // example, a district present with an empty area gives district VISIBLE and divider
            // GONE.
            divider.visibility = if (TextUtils.isEmpty(bean.district_name) || TextUtils.isEmpty(bean.building_area)) {
                View.GONE
            } else {
                View.VISIBLE
            }
            district.text = bean.district_name ?: ""
            tag.visibility = if (TextUtils.isEmpty(bean.hometype_name)) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // Only one trailing comma is stripped, so "a,b," shows "a,b" and "a,b,," shows "a,b,".
            tag.text = bean.hometype_name?.removeSuffix(",") ?: ""
            special.visibility = if (TextUtils.isEmpty(bean.special)) {
                // INVISIBLE rather than GONE keeps the note's layout space reserved when there is
                // no note.
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            special.text = bean.special ?: ""
        }
        holder.itemView.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            // If city or hid is missing, the tap records analytics and does nothing else.
            if (!TextUtils.isEmpty(bean.city) && !TextUtils.isEmpty(bean.hid)) {
                // The extras are built on a throwaway Intent and copied into the explicit one with
                // putExtras.
                mContext.startActivity(Intent(mContext, BuildingInformationActivity::class.java).putExtras(Intent().apply {
                    putExtra("city", bean.city)
                    putExtra("hid", bean.hid)
                }))
            }
        }
        holder.itemView.setOnLongClickListener {
            // On confirm, the bean captured at bind time is removed by equality, which removes the
            // first equal element. The whole list then rebinds, and the listener receives the
            // dialog button id and the removed item.
            AlertDialogBuilder(mContext).setMessage("是否删除?").setPositiveButtonText("是") { dialog, which ->
                mDatas.remove(bean)
                notifyDataSetChanged()
                event.onClick(which, item = bean)
                dialog.dismiss()
            }.setNegativeButtonText("否") { dialog, _ ->
                dialog.dismiss()
            }.create().show()
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            true
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FootPrintViewHolder {
        mContext=parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_foot_print, parent, false)
        return FootPrintViewHolder(view)

    }


    /**
     * Looks up the row's child views once for each inflated row, so binding does not repeat the
     * findViewById calls.
     */
    class FootPrintViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.iv_thumbnail)
        val houseName: TextView = view.findViewById(R.id.tv_house_name)
        val district: TextView = view.findViewById(R.id.tv_district)
        val divider: View = view.findViewById(R.id.divider)
        val area: TextView = view.findViewById(R.id.tv_construction_area)
        val tag: TextView = view.findViewById(R.id.tv_tag)
        val special: TextView = view.findViewById(R.id.special)
    }
}
