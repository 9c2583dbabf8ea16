/*
 * Shows a row of dots, one per page of a paged grid, and highlights the dot of the current page.
 * setPagerGrid stores the layout manager, grid size, dot images and spacing, builds the dots, then
 * registers this view as the manager's page listener. From then on, page-count changes rebuild all
 * dots and page selections move the highlight. mLastSelectedItem links building and selecting by
 * tracking which dot currently shows the selected image.
 */
package cn.com.dradafen.views.PagerLayoutManager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.dradafen.R;
import cn.com.dradafen.utils.Utils;

public class PagerGridIndicator extends LinearLayout implements PagerGridLayoutManager.PageListener {

    private final Context mContext;

    private PagerGridLayoutManager mLayoutManager;//PagerGridLayoutManager
    private int mRows,mColumns;//行数和列数
    private int mIndicatorResId;//默认ImageView的圆点Resource
    private int mIndicatorSelectedResId;//选中ImageView的圆点Resource
    /**
     * Reset to null on each rebuild, so a dot removed by removeAllViews is never switched back
     * later.
     */
    private ImageView mLastSelectedItem;//上一个选中的View保存
    private int mIndicatorSpacing;//ImageView间的间距

    public PagerGridIndicator(Context context) {
        super(context);
        mContext = context;
    }

    public PagerGridIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PagerGridIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    private void createIndicators() {
        removeAllViews();
        mLastSelectedItem = null;
        // Rows and columns must both be positive, since this product is used as a divisor below.
        int itemCount = mRows * mColumns;
        int nums = mLayoutManager.getItemCount();
        // Rounds up: 10 items on a 2 by 4 grid give 10 / 8 = 1, then the remainder 2 adds a page,
        // so 2 dots.
        int pageSize = nums / itemCount;
        if (nums % itemCount != 0) {
            ++pageSize;
        }
        for (int i = 0; i < pageSize; i++) {
            ImageView item = new ImageView(mContext);
            if (i == 0) {
                item.setImageResource(mIndicatorSelectedResId);
                mLastSelectedItem = item;
            } else {
                item.setImageResource(mIndicatorResId);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Half the spacing on each side puts a full gap between neighbours, for example 3 + 3
            // for 6dp.
            lp.setMargins(mIndicatorSpacing / 2, 0, mIndicatorSpacing / 2, 0);
            addView(item, lp);
        }
    }

    @Override
    public void onPageSizeChanged(int pageSize) {
        // The passed page count is not used; the count is recomputed from the manager's item
        // count.
        createIndicators();
    }

    @Override
    public void onPageSelect(int pageIndex) {
        // getChildAt returns null when the page index is not below the number of dots built.
        ImageView selectedItem = (ImageView) getChildAt(pageIndex);
        if (selectedItem == null) {
            return;
        }
        // Right after a rebuild this is the first dot, which starts out selected.
        if (mLastSelectedItem != null) {
            mLastSelectedItem.setImageResource(mIndicatorResId);
        }
        selectedItem.setImageResource(mIndicatorSelectedResId);
        mLastSelectedItem = selectedItem;
    }

    /**
     * 设置该indicator相关的pagerGrid
     * @param layoutManager PagerGridLayoutManager
     * @param rows 行数
     * @param columns 列数
     */
    public void setPagerGrid(PagerGridLayoutManager layoutManager, int rows, int columns){
        mLayoutManager = layoutManager;
        mRows = rows;
        mColumns = columns;
        mIndicatorResId = R.mipmap.esf_icon_gray_dot;
        mIndicatorSelectedResId = R.mipmap.esf_icon_gray_dot_select;
        mIndicatorSpacing = Utils.dp2px(mContext,6);
        createIndicators();
        layoutManager.setPageListener(this);
    }

}
