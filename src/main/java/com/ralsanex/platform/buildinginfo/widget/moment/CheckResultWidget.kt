/*
 * A card that shows up to three result entries from a ProjectMoment (review_list, lottery_result
 * and selection_result) and opens each entry's target when it is tapped. setData hides the whole
 * widget when all three are empty. Otherwise it counts the non-empty entries and shows one of
 * three prebuilt CardView layouts, hides the empty rows inside that card and wires a click on each
 * row. A click runs handleReview, handleLottery or handleSelection, which share the same dispatch
 * on the entry's type string. The layout is inflated in init, and every later lookup goes through
 * findViewById on this widget.
 */
package com.ralsanex.platform.buildinginfo.widget.moment

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsanex.platform.PDFViewActivity
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.beans.HouseMiddleBean
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionDescriptor
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.util.UrlRouter
import com.tbruyelle.rxpermissions3.Permission

class CheckResultWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout and
        // findViewById on the widget can reach every card and row.
        inflater.inflate(R.layout.build_info_check_result_layout, this, true)

    }

    /**
     * Hides the view when ExploreTextHelper.isEmptyData reports the value as empty and shows it
     * otherwise. countVisibleItems and isEmptyMoment use the same test, so the card that is chosen
     * always matches the rows that are shown.
     */
    private fun updateVisibility(view: View, any: Any?) {
        view.visibility =
            if (ExploreTextHelper.isEmptyData(any)) GONE else VISIBLE
    }


    /**
     * Returns without doing anything when lottery_result is null. Type "1" passes appid and path
     * to UrlRouter, "2" opens WebViewActivity, "3" opens PDFViewActivity after a storage
     * permission request, and any other value is ignored.
     */
    private fun handleLottery(moment: HouseMiddleBean.ProjectMoment) {
        val lotteryResult = moment.lottery_result ?: return

        when (lotteryResult.type) {
            "1" -> UrlRouter.openWeChatMiniProgram(
                lotteryResult.appid, lotteryResult.path
            )

            "2" -> {
                // setClass targets WebViewActivity, and the entry's path travels under the "url"
                // extra key.
                context.startActivity(Intent().apply {
                    setClass(context, WebViewActivity::class.java)
                    putExtra("url", lotteryResult.path)
                })
            }

            "3" -> {
                // The permission helper needs an AppCompatActivity. If the widget's context is
                // some other kind of Context, such as a wrapper around the activity, the tap does
                // nothing.
                val activity = context as? AppCompatActivity ?: return
                PermissionHelper.requestPermission(activity,
                    PermissionDescriptor.StoragePermission(),
                    object : PermissionCallback {
                        // The PDF viewer starts only from this callback, so it opens only after
                        // the permission request reports a grant.
                        override fun granted(permission: Permission) {
                            val intent = Intent(context, PDFViewActivity::class.java).apply {
                                // The path goes under "url" and the "share" flag is false, the
                                // same keys the web view branch uses for the path.
                                putExtra("url", lotteryResult.path)
                                putExtra("share", false)
                                putExtra("", false)
                            }
                            context.startActivity(intent)
                        }

                    })
            }

            else -> {}
        }
    }

    /**
     * Mirrors handleLottery but reads review_list. Any change to the type dispatch has to be
     * repeated in all three handlers to keep the rows consistent.
     */
    private fun handleReview(moment: HouseMiddleBean.ProjectMoment) {
        val reviewResult = moment.review_list ?: return

        when (reviewResult.type) {
            "1" -> UrlRouter.openWeChatMiniProgram(
                reviewResult.appid, reviewResult.path
            )

            "2" -> {
                context.startActivity(Intent().apply {
                    setClass(context, WebViewActivity::class.java)
                    putExtra("url", reviewResult.path)
                })
            }

            "3" -> {
                val activity = context as? AppCompatActivity ?: return
                PermissionHelper.requestPermission(activity,
                    PermissionDescriptor.StoragePermission(),
                    object : PermissionCallback {
                        override fun granted(permission: Permission) {
                            val intent = Intent(context, PDFViewActivity::class.java).apply {
                                putExtra("url", reviewResult.path)
                                putExtra("share", false)
                                putExtra("", false)
                            }
                            context.startActivity(intent)
                        }

                    })
            }

            else -> {}
        }
    }

    /**
     * Mirrors handleLottery but reads selection_result. A null value makes the tap a no-op.
     */
    private fun handleSelection(moment: HouseMiddleBean.ProjectMoment) {
        val selectionResult = moment.selection_result ?: return

        when (selectionResult.type) {
            "1" -> UrlRouter.openWeChatMiniProgram(
                selectionResult.appid, selectionResult.path
            )

            "2" -> {
                context.startActivity(Intent().apply {
                    setClass(context, WebViewActivity::class.java)
                    putExtra("url", selectionResult.path)
                })
            }

            "3" -> {
                val activity = context as? AppCompatActivity ?: return
                PermissionHelper.requestPermission(activity,
                    PermissionDescriptor.StoragePermission(),
                    object : PermissionCallback {
                        override fun granted(permission: Permission) {
                            val intent = Intent(context, PDFViewActivity::class.java).apply {
                                putExtra("url", selectionResult.path)
                                putExtra("share", false)
                                putExtra("", false)
                            }
                            context.startActivity(intent)
                        }

                    })
            }

            else -> {}
        }
    }

    /**
     * Only the size of the list is used, so the values 1, 2 and 3 are just markers. The result is
     * 0 to 3. For example, review and selection present with lottery empty gives 2.
     */
    private fun countVisibleItems(moment: HouseMiddleBean.ProjectMoment): Int {
        val visibleItems = mutableListOf<Int>()
        if (!ExploreTextHelper.isEmptyData(moment.review_list)) visibleItems.add(1)
        if (!ExploreTextHelper.isEmptyData(moment.lottery_result)) visibleItems.add(2)
        if (!ExploreTextHelper
                .isEmptyData(moment.selection_result)
        ) visibleItems.add(3)
        return visibleItems.size
    }

    /**
     * True for a null moment, or when all three entries are empty. For a non-null moment this
     * matches countVisibleItems returning 0.
     */
    private fun isEmptyMoment(moment: HouseMiddleBean.ProjectMoment?): Boolean {
        return moment == null || (
                ExploreTextHelper.isEmptyData(moment.review_list)
                        && ExploreTextHelper.isEmptyData(moment.lottery_result)
                        && ExploreTextHelper.isEmptyData(moment.selection_result))
    }

    /**
     * Sets the widget's own visibility first. A non-null moment whose three entries are all empty
     * counts 0, which matches no branch, so the cards keep their earlier state while the whole
     * widget is GONE.
     */
    fun setData(moment: HouseMiddleBean.ProjectMoment?) {
        visibility = if (isEmptyMoment(moment)) GONE else VISIBLE
        if (moment != null) {
            // For example, review and lottery present gives 2. The double card is shown and its
            // selection row is hidden by updateVisibility.
            when (countVisibleItems(moment)) {
                1 -> {
                    // Each branch sets all three cards explicitly, so calling setData again with a
                    // different count switches cards without leaving an old card showing.
                    findViewById<CardView>(R.id.cv_single_item).visibility = VISIBLE
                    findViewById<CardView>(R.id.cv_double_item).visibility = GONE
                    findViewById<CardView>(R.id.cv_three_item).visibility = GONE

                    // The card is sized by the count, but it holds slots for all three entries.
                    // These calls hide the slots whose data is empty.
                    updateVisibility(
                        findViewById<LinearLayout>(R.id.lin_recheck_type_one),
                        moment.review_list
                    )
                    updateVisibility(
                        findViewById<LinearLayout>(R.id.lin_lottery_type_one),
                        moment.lottery_result
                    )
                    updateVisibility(
                        findViewById<LinearLayout>(R.id.lin_choose_house_type_one),
                        moment.selection_result
                    )

                    // The listener is set again on every setData call, and each new one replaces
                    // the old, so taps always use the latest moment.
                    findViewById<LinearLayout>(R.id.lin_recheck_type_one).setOnClickListener {
                        handleReview(moment)
                    }
                    findViewById<LinearLayout>(R.id.lin_lottery_type_one).setOnClickListener {
                        handleLottery(moment)
                    }
                    findViewById<LinearLayout>(R.id.lin_choose_house_type_one).setOnClickListener {
                        handleSelection(moment)
                    }
                }

                // Two-entry card. It uses ConstraintLayout rows with the _type_two ids instead of
                // LinearLayout rows.
                2 -> {
                    findViewById<CardView>(R.id.cv_single_item).visibility = GONE
                    findViewById<CardView>(R.id.cv_double_item).visibility = VISIBLE
                    findViewById<CardView>(R.id.cv_three_item).visibility = GONE

                    updateVisibility(
                        findViewById<ConstraintLayout>(R.id.cl_recheck_type_two),
                        moment.review_list
                    )
                    updateVisibility(
                        findViewById<ConstraintLayout>(R.id.cl_lottery_type_two),
                        moment.lottery_result
                    )
                    updateVisibility(
                        findViewById<ConstraintLayout>(R.id.cl_choose_house_result_type_two),
                        moment.selection_result
                    )

                    findViewById<ConstraintLayout>(R.id.cl_recheck_type_two).setOnClickListener {
                        handleReview(moment)
                    }
                    findViewById<ConstraintLayout>(R.id.cl_lottery_type_two).setOnClickListener {
                        handleLottery(moment)
                    }
                    findViewById<ConstraintLayout>(R.id.cl_choose_house_result_type_two).setOnClickListener {
                        handleSelection(moment)
                    }
                }

                // Three-entry card. All three rows normally stay visible here, because every entry
                // passed the emptiness test.
                3 -> {
                    findViewById<CardView>(R.id.cv_single_item).visibility = GONE
                    findViewById<CardView>(R.id.cv_double_item).visibility = GONE
                    findViewById<CardView>(R.id.cv_three_item).visibility = VISIBLE

                    updateVisibility(
                        findViewById<ConstraintLayout>(R.id.cl_recheck_type_three),
                        moment.review_list
                    )
                    updateVisibility(
                        findViewById<ConstraintLayout>(R.id.cl_lottery_type_three),
                        moment.lottery_result
                    )
                    updateVisibility(
                        findViewById<ConstraintLayout>(R.id.cl_choose_house_result_type_three),
                        moment.selection_result
                    )

                    findViewById<ConstraintLayout>(R.id.cl_recheck_type_three).setOnClickListener {
                        handleReview(moment)
                    }
                    findViewById<ConstraintLayout>(R.id.cl_lottery_type_three).setOnClickListener {
                        handleLottery(moment)
                    }
                    findViewById<ConstraintLayout>(R.id.cl_choose_house_result_type_three).setOnClickListener {
                        handleSelection(moment)
                    }
                }
            }
        }
    }
}
