/*
 * Lists the answer options of an evaluation, either as single-choice rows or as result rows in pk
 * mode. The pk flag chooses one view type for every row. In pk mode, binding copies selected into
 * each option before showing the percentage bar. In single mode, a tap moves the selection by
 * rewriting selectedOptionId and redrawing only the rows that changed. ctx is set in
 * onCreateViewHolder, which RecyclerView runs before any binding that needs it.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralratra.chat.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class OptionListAdapter(var pk: Boolean = false, var selected: String = "") : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val SINGLE_TYPE = 0
        const val PK_TYPE = 1
    }

    lateinit var ctx: Context
    var options: List<EvaluationInfo.Option> = emptyList()

    override fun getItemCount(): Int {
        return options.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (pk) PK_TYPE else SINGLE_TYPE
    }

    /**
     * Binding reads options[position] and quietly skips a holder that does not match the current
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = options[position]
        when (getItemViewType(position)) {
            SINGLE_TYPE -> (holder as? SingleOptionHolder)?.let {
                it.title.text = data.option ?: ""
                it.container.isSelected = data.isSelected
                it.icon.visibility = if(data.isSelected) View.VISIBLE else View.INVISIBLE
                holder.itemView.setOnClickListener {view ->
                    AnalyticsAgent.trackViewOnClick(view)
                    // Every option found selected has its id cleared, and index keeps the last
                    // such position so that row can be redrawn.
                    var index = -1
                    options.forEachIndexed { indexForeach, it ->
                        if (it.isSelected) {
                            index = indexForeach
                            it.selectedOptionId = ""
                        }
                    }

                    if (index != -1) notifyItemChanged(index)

                    val clicked = options[position]
                    // When the tapped row was the selected one, it is only cleared. Otherwise it
                    // receives its oid and is redrawn as well.
                    if (index != position) {
                        clicked.selectedOptionId = clicked.oid ?: ""
                        notifyItemChanged(position)
                    }
                }
            }

            PK_TYPE -> (holder as? PkOptionHolder)?.let {
                data.selectedOptionId= selected
                  it.title.text = data.option?:""
                  it.title.isSelected = data.isSelected
                  it.container.isSelected = data.isSelected
                  it.checkIcon.visibility = if(data.isSelected) View.VISIBLE else View.INVISIBLE
                  it.bgIcon.isSelected = data.isSelected

                // A null or unparseable percentage counts as 0. For example, "50" becomes 0.5.
                var percent = try {
                    data.percentage?.let { percentage -> percentage.toFloat() / 100 } ?: 0.0f
                } catch (e: Exception) {
                    0.0f
                }

                // The value is rounded to two decimals with US symbols, so the result uses a dot
                // and parses back with toFloat. For example, 0.33333 becomes 0.33.
                val percentString: String = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(percent)
                percent = percentString.toFloat()

                it.percent.text = "${(percent * 100).toInt()}%"

                var percentX = percent

                // Near-full values (0.85, 1) are clamped to a bias of 0.85 and near-empty values
                // (0, 0.15] to 0.15, both with the left-sector background. For example, 0.9 gives
                // 0.85 and 0.1 gives 0.15. Exactly 0 or 1 use the right-sector background at
                // 0.999. Any other value keeps the current background and uses the percent itself
                // as the bias.
                when {
                   percent > 0.85f && percent < 1.0f -> {
                       if (data.isSelected) {
                           it.bgIcon.background = ContextCompat.getDrawable(ctx, R.drawable.bg_building_info_option_selected_sector_left)
                       } else {
                           it.bgIcon.background = ContextCompat.getDrawable(ctx, R.drawable.bg_building_info_option_unselected_sector_left)
                       }

                       percentX=0.85f
                   }

                   percent > 0 && percent <= 0.15f -> {
                       if (data.isSelected) {
                           it.bgIcon.background = ContextCompat.getDrawable(ctx, R.drawable.bg_building_info_option_selected_sector_left)
                       } else {
                           it.bgIcon.background = ContextCompat.getDrawable(ctx, R.drawable.bg_building_info_option_unselected_sector_left)
                       }

                       percentX=0.15f
                   }

                   percent==0f || percent==1f -> {
                       if (data.isSelected) {
                           it.bgIcon.background = ContextCompat.getDrawable(ctx, R.drawable.bg_building_info_option_selected_sector_right)
                       } else {
                           it.bgIcon.background = ContextCompat.getDrawable(ctx, R.drawable.bg_building_info_option_unselected_sector_right)
                       }

                       percentX=0.999f
                   }
                }


                // The layout's constraints are cloned, only bgIcon's horizontal bias is changed,
                // and the result is applied back, so the bar position follows percentX.
                ConstraintSet().also { constraintSet ->
                    constraintSet.clone(it.container)
                    constraintSet.setHorizontalBias(it.bgIcon.id, percentX)
                    constraintSet.applyTo(it.container)
                }
            }
        }
    }

    /**
     * The context is captured here for the drawable lookups in binding. Rows are inflated against
     * the parent without being attached.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx = parent.context
        return when (viewType) {
          PK_TYPE->{
              val view = LayoutInflater.from(ctx).inflate(R.layout.item_option_pk, parent, false)
              PkOptionHolder(view)
          }

            else->{
                val view = LayoutInflater.from(ctx).inflate(R.layout.item_option_single, parent, false)
                SingleOptionHolder(view)
            }
        }
    }

    class SingleOptionHolder(mView: View) : RecyclerView.ViewHolder(mView) {
          val container: ConstraintLayout= itemView.findViewById(R.id.item_option_container)
          val title: TextView= itemView.findViewById(R.id.item_option_title)
          val icon: ImageView= itemView.findViewById(R.id.item_option_select_icon)
    }

    class PkOptionHolder( mView: View) : RecyclerView.ViewHolder(mView){
         val container: ConstraintLayout= itemView.findViewById(R.id.item_option_container)
         val bgIcon: ImageView= itemView.findViewById(R.id.item_option_bg_icon)
         val title: TextView= itemView.findViewById(R.id.item_option_title)
        val checkIcon: ImageView= itemView.findViewById(R.id.item_option_select_icon)
         val percent: TextView= itemView.findViewById(R.id.item_option_percent)
    }

}
