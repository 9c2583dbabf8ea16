/*
 * A RadioGroup that builds one tab button per ViewPager page, titled from the adapter, and keeps
 * the checked tab and the current page in sync in both directions. setupWithViewPager does all the
 * wiring and needs an adapter with at least one page; otherwise it returns without adding tabs or
 * listeners. The checked tab gets the checked text style and draws an underline, while the others
 * get the unchecked style.
 */
package com.ralsanex.platform.widget.titletabindicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralsanex.platform.R;
import com.platform.lib.util.DensityUtils;
import com.platform.lib.util.ThreadUtil;

public class TitleTabIndicatorLayout extends RadioGroup {

    private ViewPager viewPager;
    /**
     * Holds the checked tab's id, which is also its page position; -1 until setupWithViewPager
     * finds a page.
     */
    private int checkedIndex = -1;
    private OnTabSelectListener selectListener;

    private int indicatorColor;
    private int indicatorHeight;
    private int tabPaddingLeft;
    private int tabPaddingRight;
    private int checkedTextSize;
    private int checkedTextColor;
    private int uncheckedTextSize;
    private int uncheckedTextColor;
    private boolean boldChecked;

    /**
     * No attributes are read here, so every style field keeps its Java default: sizes and colors 0
     * and boldChecked false.
     */
    public TitleTabIndicatorLayout(Context context) {
        super(context);
    }

    public TitleTabIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleTabIndicatorLayout);
        // A default of -1 as an ARGB int is opaque white.
        indicatorColor = ta.getColor(R.styleable.TitleTabIndicatorLayout_ttil_indicatorColor, -1);
        indicatorHeight = ta.getDimensionPixelOffset(R.styleable.TitleTabIndicatorLayout_ttil_indicatorHeight,
                DensityUtils.dp2px(getContext(), 5));
        tabPaddingLeft = ta.getDimensionPixelOffset(R.styleable.TitleTabIndicatorLayout_ttil_paddingLeft,
                ThreadUtil.getDimensionPixelSize(getContext(), R.dimen.common_margin_small));
        tabPaddingRight = ta.getDimensionPixelOffset(R.styleable.TitleTabIndicatorLayout_ttil_paddingRight,
                ThreadUtil.getDimensionPixelSize(getContext(), R.dimen.common_margin_small));
        checkedTextSize = ta.getDimensionPixelOffset(R.styleable.TitleTabIndicatorLayout_ttil_selectTextSize,
                DensityUtils.dp2px(getContext(), 22));
        checkedTextColor = ta.getColor(R.styleable.TitleTabIndicatorLayout_ttil_selectTextColor,
                ThreadUtil.getColor(context, R.color.blue_4987F2));
        uncheckedTextSize = ta.getDimensionPixelOffset(R.styleable.TitleTabIndicatorLayout_ttil_normalTextSize,
                ThreadUtil.getDimensionPixelSize(getContext(), R.dimen.common_font_large));
        uncheckedTextColor = ta.getColor(R.styleable.TitleTabIndicatorLayout_ttil_normalTextColor,
                ThreadUtil.getColor(context, R.color.blue_4987F2));
        boldChecked = ta.getBoolean(R.styleable.TitleTabIndicatorLayout_ttil_selectBold, true);
        ta.recycle();
    }

    public void setCheckedStyle(RadioButton button) {
        // Sizes were read as pixels, so the pixel unit stops them from being scaled a second time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkedTextSize);
        button.setTextColor(checkedTextColor);
        if (boldChecked) {
            button.getPaint().setFakeBoldText(true);
        }
    }

    public void setNoCheckedStyle(RadioButton button) {
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, uncheckedTextSize);
        button.setTextColor(uncheckedTextColor);
        // Bold is always cleared, whatever boldChecked holds, so unchecking undoes any earlier
        // fake bold.
        button.getPaint().setFakeBoldText(false);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Stores the pager first, so the field is set even when the early return leaves the group
        // empty.
        if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) return;

        checkedIndex = 0;
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            TabButton rb = new TabButton(getContext());
            // Using the page index as the view id lets findViewById(checkedIndex) and
            // setCurrentItem(checkedId) map ids and pages one to one; for three pages the ids are
            // 0, 1 and 2.
            rb.setId(i);
            rb.setText(viewPager.getAdapter().getPageTitle(i));
            if (i == checkedIndex) {
                setCheckedStyle(rb);
                // The listener is only told about tab 0 if setSelectListener ran before this
                // method.
                if (selectListener != null) {
                    selectListener.onTabSelected(checkedIndex);
                }
                // Checked before the change listener below is installed, so adding this button
                // does not fire a second callback.
                rb.setChecked(true);
            } else {
                setNoCheckedStyle(rb);
            }
            addView(rb, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Drives onCheckedChanged, whose setCurrentItem then targets the page already
                // shown.
                check(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Restyles the previously checked button before moving the index.
                if (checkedIndex != -1) {
                    setNoCheckedStyle((RadioButton) group.findViewById(checkedIndex));
                }
                checkedIndex = checkedId;
                setCheckedStyle((RadioButton) group.findViewById(checkedId));
                if (selectListener != null) {
                    selectListener.onTabSelected(checkedIndex);
                }
                // Every child is redrawn so the old tab loses its underline and the new one gains
                // it.
                for (int i = 0; i < group.getChildCount(); i++) {
                    group.getChildAt(i).invalidate();
                }
                TitleTabIndicatorLayout.this.viewPager.setCurrentItem(checkedId);
            }
        });
    }

    public void setSelectListener(OnTabSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @SuppressLint("AppCompatCustomView")
    private class TabButton extends RadioButton {

        private Paint paint;

        public TabButton(Context context) {
            super(context);
            init();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (isChecked()) {
                paint.setColor(indicatorColor);
                paint.setStrokeWidth(indicatorHeight);
                canvas.drawText("test", 0, 0, paint);
                float textHeight = this.getPaint().descent() - getPaint().ascent();
                // Example: height 100, text height 40, indicatorHeight 5 gives y = 65, just above
                // the bottom edge (70) of the vertically centred text; the stroke is centred on
                // that y and spans from the left padding to the width minus the right padding.
                canvas.drawLine(getPaddingLeft(), (getHeight() + textHeight) / 2 - indicatorHeight, getWidth()
                        - getPaddingRight(), (getHeight() + textHeight) / 2 - indicatorHeight, paint);
            }
            // Drawing after the underline puts the text on top of it.
            super.onDraw(canvas);
        }

        private void init() {
            // An empty drawable hides the radio circle, leaving only text and underline.
            setButtonDrawable(new StateListDrawable());
            setBackground(null);
            paint = new Paint();
            paint.setAntiAlias(true);
            // Runs after the outer constructor, so it uses the tab paddings read from attributes.
            setPadding(tabPaddingLeft, getPaddingTop(), tabPaddingRight, getPaddingBottom());
            setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public interface OnTabSelectListener {

        /**
         * Receives the page position on initial setup and on every change of the checked tab.
         */
        void onTabSelected(int index);

    }

}
