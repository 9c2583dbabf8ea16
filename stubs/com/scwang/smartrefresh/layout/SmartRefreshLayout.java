/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served: a small real layout holding
   a header, the content and a footer, with pull-down refresh, pull-up / auto load-more, their states and listeners,
   after the library's 1.1 API. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.impl.RefreshHeaderWrapper;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    public interface DefaultRefreshHeaderCreator {
        RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
    }

    public interface DefaultRefreshFooterCreator {
        RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
    }

    protected static DefaultRefreshHeaderCreator sHeaderCreator;
    protected static DefaultRefreshFooterCreator sFooterCreator;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    private static final String AUTO_NS = "http://schemas.android.com/apk/res-auto";

    protected int mSpinner;
    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected float mDragRate = 0.5f;
    protected float mHeaderMaxDragRate = 2.5f;
    protected float mFooterMaxDragRate = 2.5f;
    protected float mHeaderTriggerRate = 1f;
    protected float mFooterTriggerRate = 1f;
    protected int mReboundDuration = 300;
    protected Interpolator mReboundInterpolator = new DecelerateInterpolator();
    protected int mFloorDuration = 300;

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mEnableHeaderTranslationContent = true;
    protected boolean mEnableFooterTranslationContent = true;
    protected boolean mEnableOverScrollBounce = true;
    protected boolean mEnableOverScrollDrag = false;
    protected boolean mEnablePureScrollMode = false;
    protected boolean mEnableScrollContentWhenLoaded = true;
    protected boolean mEnableScrollContentWhenRefreshed = true;
    protected boolean mEnableLoadMoreWhenContentNotFull = true;
    protected boolean mEnableFooterFollowWhenLoadFinished = false;
    protected boolean mEnableClipHeaderWhenFixedBehind = true;
    protected boolean mEnableClipFooterWhenFixedBehind = true;
    protected boolean mEnableNestedScrolling = false;
    protected boolean mDisableContentWhenRefresh = false;
    protected boolean mDisableContentWhenLoading = false;
    protected boolean mFooterNoMoreData = false;

    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiPurposeListener mOnMultiPurposeListener;

    protected RefreshInternal mRefreshHeader;
    protected RefreshInternal mRefreshFooter;
    protected View mRefreshContent;
    protected int[] mPrimaryColors;
    protected final Paint mPaint = new Paint();
    protected int mHeaderBackgroundColor;
    protected int mFooterBackgroundColor;

    protected RefreshState mState = RefreshState.None;
    protected final RefreshKernel mKernel = new RefreshKernelImpl();
    protected ValueAnimator reboundAnimator;

    protected final int mTouchSlop;
    protected float mTouchY;
    protected float mTouchX;
    protected boolean mIsBeingDragged;
    protected int mDragDirection;
    protected boolean mAttachedScrollListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToPadding(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = DensityUtil.dp2px(100);
        mFooterHeight = DensityUtil.dp2px(60);
        if (attrs != null) {
            mEnableRefresh = attrs.getAttributeBooleanValue(AUTO_NS, "srlEnableRefresh", mEnableRefresh);
            String loadMore = attrs.getAttributeValue(AUTO_NS, "srlEnableLoadMore");
            if (loadMore != null) {
                mEnableLoadMore = attrs.getAttributeBooleanValue(AUTO_NS, "srlEnableLoadMore", mEnableLoadMore);
                mManualLoadMore = true;
            }
            mEnableAutoLoadMore = attrs.getAttributeBooleanValue(AUTO_NS, "srlEnableAutoLoadMore", mEnableAutoLoadMore);
            mEnableHeaderTranslationContent = attrs.getAttributeBooleanValue(AUTO_NS, "srlEnableHeaderTranslationContent", mEnableHeaderTranslationContent);
            mEnableFooterTranslationContent = attrs.getAttributeBooleanValue(AUTO_NS, "srlEnableFooterTranslationContent", mEnableFooterTranslationContent);
            mEnableOverScrollDrag = attrs.getAttributeBooleanValue(AUTO_NS, "srlEnableOverScrollDrag", mEnableOverScrollDrag);
            mEnablePureScrollMode = attrs.getAttributeBooleanValue(AUTO_NS, "srlEnablePureScrollMode", mEnablePureScrollMode);
            mEnableLoadMoreWhenContentNotFull = attrs.getAttributeBooleanValue(AUTO_NS, "srlEnableLoadMoreWhenContentNotFull", mEnableLoadMoreWhenContentNotFull);
            mDisableContentWhenRefresh = attrs.getAttributeBooleanValue(AUTO_NS, "srlDisableContentWhenRefresh", mDisableContentWhenRefresh);
            mDisableContentWhenLoading = attrs.getAttributeBooleanValue(AUTO_NS, "srlDisableContentWhenLoading", mDisableContentWhenLoading);
            mDragRate = attrs.getAttributeFloatValue(AUTO_NS, "srlDragRate", mDragRate);
            mHeaderMaxDragRate = attrs.getAttributeFloatValue(AUTO_NS, "srlHeaderMaxDragRate", mHeaderMaxDragRate);
            mFooterMaxDragRate = attrs.getAttributeFloatValue(AUTO_NS, "srlFooterMaxDragRate", mFooterMaxDragRate);
            mReboundDuration = attrs.getAttributeIntValue(AUTO_NS, "srlReboundDuration", mReboundDuration);
            mHeaderHeight = dimension(context, attrs, "srlHeaderHeight", mHeaderHeight);
            mFooterHeight = dimension(context, attrs, "srlFooterHeight", mFooterHeight);
            Integer primary = color(context, attrs, "srlPrimaryColor");
            Integer accent = color(context, attrs, "srlAccentColor");
            if (primary != null) {
                mPrimaryColors = accent != null ? new int[]{primary, accent} : new int[]{primary};
            } else if (accent != null) {
                mPrimaryColors = new int[]{0, accent};
            }
        }
    }

    private static int dimension(Context context, AttributeSet attrs, String name, int defaultValue) {
        int attrId = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrId == 0 || attrs.getAttributeValue(AUTO_NS, name) == null) {
            return defaultValue;
        }
        android.content.res.TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{attrId});
        try {
            return ta.getDimensionPixelSize(0, defaultValue);
        } finally {
            ta.recycle();
        }
    }

    private static Integer color(Context context, AttributeSet attrs, String name) {
        int attrId = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrId == 0 || attrs.getAttributeValue(AUTO_NS, name) == null) {
            return null;
        }
        android.content.res.TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{attrId});
        try {
            return ta.hasValue(0) ? ta.getColor(0, 0) : null;
        } finally {
            ta.recycle();
        }
    }

    // ---- children and layout ----

    private static boolean isScrollableView(View view) {
        return view instanceof android.widget.AbsListView || view instanceof android.widget.ScrollView
                || view instanceof androidx.core.view.ScrollingView || view instanceof android.webkit.WebView
                || view instanceof androidx.core.view.NestedScrollingChild;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        int contentLevel = 0;
        int indexContent = -1;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (isScrollableView(view) && (contentLevel < 2 || i == 1)) {
                indexContent = i;
                contentLevel = 2;
            } else if (!(view instanceof RefreshInternal) && contentLevel < 1) {
                indexContent = i;
                contentLevel = i > 0 ? 1 : 0;
            }
        }
        int indexHeader = -1;
        int indexFooter = -1;
        if (indexContent >= 0) {
            mRefreshContent = getChildAt(indexContent);
            if (indexContent == 1) {
                indexHeader = 0;
                if (count == 3) {
                    indexFooter = 2;
                }
            } else if (count == 2) {
                indexFooter = 1;
            }
        }
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (i == indexHeader || (i != indexFooter && indexHeader == -1 && mRefreshHeader == null && view instanceof RefreshHeader)) {
                mRefreshHeader = view instanceof RefreshHeader ? (RefreshHeader) view : new RefreshHeaderWrapper(view);
            } else if (i == indexFooter || (indexFooter == -1 && view instanceof RefreshFooter)) {
                mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
                mRefreshFooter = view instanceof RefreshFooter ? (RefreshFooter) view : new RefreshFooterWrapper(view);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null) {
            RefreshHeader header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            setRefreshHeader(header);
        }
        if (mRefreshFooter == null) {
            boolean enableLoadMore = mEnableLoadMore;
            RefreshFooter footer = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            setRefreshFooter(footer);
            mEnableLoadMore = enableLoadMore;
        }
        mRefreshHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderMaxDragRate * mHeaderHeight));
        mRefreshFooter.onInitialized(mKernel, mFooterHeight, (int) (mFooterMaxDragRate * mFooterHeight));
        if (mPrimaryColors != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
        if (mRefreshFooter instanceof RefreshFooter && mFooterNoMoreData) {
            ((RefreshFooter) mRefreshFooter).setNoMoreData(true);
        }
        attachScrollListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (reboundAnimator != null) {
            reboundAnimator.removeAllListeners();
            reboundAnimator.removeAllUpdateListeners();
            reboundAnimator.cancel();
            reboundAnimator = null;
        }
    }

    private void attachScrollListener() {
        if (mAttachedScrollListener || mRefreshContent == null) {
            return;
        }
        RecyclerView recyclerView = findRecyclerView(mRefreshContent);
        if (recyclerView != null) {
            mAttachedScrollListener = true;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && mEnableAutoLoadMore && isEnableLoadMore() && !mFooterNoMoreData
                            && mState == RefreshState.None && !rv.canScrollVertically(1)) {
                        setStateLoading();
                    }
                }
            });
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean isPart(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int hMargin = 0;
            int vMargin = 0;
            if (lp instanceof MarginLayoutParams) {
                hMargin = ((MarginLayoutParams) lp).leftMargin + ((MarginLayoutParams) lp).rightMargin;
                vMargin = ((MarginLayoutParams) lp).topMargin + ((MarginLayoutParams) lp).bottomMargin;
            }
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), hMargin, lp.width);
            if (isPart(child)) {
                int hs;
                if (lp.height > 0) {
                    hs = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                } else if (lp.height == LayoutParams.MATCH_PARENT) {
                    hs = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
                } else {
                    hs = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
                }
                child.measure(childWidthSpec, hs);
                int measured = child.getMeasuredHeight();
                if (lp.height == LayoutParams.MATCH_PARENT && mRefreshHeader != null && child == mRefreshHeader.getView()) {
                    measured = mHeaderHeight;
                }
                if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                    if (measured > 0 && lp.height != LayoutParams.MATCH_PARENT) {
                        setHeaderHeightPx(measured);
                    }
                    if (child instanceof TwoLevelHeader) { // as the library's MatchLayout: its floor spans the page past the header's height
                        child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
                    }
                } else if (measured > 0 && lp.height != LayoutParams.MATCH_PARENT) {
                    setFooterHeightPx(measured);
                }
            } else {
                int childHeightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(innerHeight,
                        MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY), vMargin, lp.height);
                child.measure(childWidthSpec, childHeightSpec);
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + vMargin);
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + hMargin);
            }
        }
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private void setHeaderHeightPx(int height) {
        if (mHeaderHeight != height) {
            mHeaderHeight = height;
            if (mRefreshHeader != null) {
                mRefreshHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderMaxDragRate * mHeaderHeight));
            }
        }
    }

    private void setFooterHeightPx(int height) {
        if (mFooterHeight != height) {
            mFooterHeight = height;
            if (mRefreshFooter != null) {
                mRefreshFooter.onInitialized(mKernel, mFooterHeight, (int) (mFooterMaxDragRate * mFooterHeight));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = paddingLeft;
            int top = paddingTop;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                left += ((MarginLayoutParams) lp).leftMargin;
                top += ((MarginLayoutParams) lp).topMargin;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                SpinnerStyle style = mRefreshHeader.getSpinnerStyle();
                if (style == SpinnerStyle.Translate) {
                    top = paddingTop - h;
                }
                child.layout(left, top, left + w, top + h);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                SpinnerStyle style = mRefreshFooter.getSpinnerStyle();
                top = style == SpinnerStyle.Translate ? height - getPaddingBottom() : height - getPaddingBottom() - h;
                child.layout(left, top, left + w, top + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
        applySpinner();
    }

    private void applySpinner() {
        if (mRefreshContent != null) {
            boolean translate = mSpinner > 0 ? mEnableHeaderTranslationContent : mEnableFooterTranslationContent;
            mRefreshContent.setTranslationY(translate ? mSpinner : 0);
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            SpinnerStyle style = mRefreshHeader.getSpinnerStyle();
            if (style == SpinnerStyle.Translate || style == SpinnerStyle.FixedFront) {
                header.setTranslationY(Math.max(0, mSpinner));
            }
            // laid out above the content (Translate) or clipped to the pulled gap (FixedBehind, Scale): nothing shows until pulled
            boolean hiddenUntilPulled = style == SpinnerStyle.Translate || style.scale
                    || (style == SpinnerStyle.FixedBehind && mEnableClipHeaderWhenFixedBehind);
            header.setVisibility(mSpinner > 0 || !hiddenUntilPulled ? VISIBLE : INVISIBLE);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            if (mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Translate) {
                footer.setTranslationY(Math.min(0, mSpinner));
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mSpinner > 0 && mHeaderBackgroundColor != 0) {
            mPaint.setColor(mHeaderBackgroundColor);
            canvas.drawRect(0, getPaddingTop(), getWidth(), getPaddingTop() + mSpinner, mPaint);
        } else if (mSpinner < 0 && mFooterBackgroundColor != 0) {
            mPaint.setColor(mFooterBackgroundColor);
            canvas.drawRect(0, getHeight() - getPaddingBottom() + mSpinner, getWidth(), getHeight() - getPaddingBottom(), mPaint);
        }
        super.dispatchDraw(canvas);
    }

    /** As the library: a header behind the content (FixedBehind, Scale) is drawn only in the gap the pull opens above it. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (mRefreshHeader != null && mRefreshHeader.getView() == child && mRefreshContent != null) {
            SpinnerStyle style = mRefreshHeader.getSpinnerStyle();
            if ((mEnableClipHeaderWhenFixedBehind && style == SpinnerStyle.FixedBehind) || style.scale) {
                int bottom = Math.max(mRefreshContent.getTop() + mRefreshContent.getPaddingTop() + mSpinner, child.getTop());
                canvas.save();
                canvas.clipRect(child.getLeft(), child.getTop(), child.getRight(), bottom);
                boolean ret = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
                return ret;
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    // ---- touch ----

    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    if (canScroll(child, direction, cx, cy)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean contentCanScroll(int direction, MotionEvent ev) {
        if (mRefreshContent == null) {
            return false;
        }
        float x = ev.getX() - mRefreshContent.getLeft();
        float y = ev.getY() - mRefreshContent.getTop() - mRefreshContent.getTranslationY();
        return canScroll(mRefreshContent, direction, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    return true;
                }
                float dy = ev.getY() - mTouchY;
                float dx = ev.getX() - mTouchX;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx) && (mState == RefreshState.None)) {
                    if (dy > 0 && (isEnableRefresh() || mEnableOverScrollDrag) && !contentCanScroll(-1, ev)) {
                        mIsBeingDragged = true;
                        mDragDirection = 1;
                        mTouchY = ev.getY() - mTouchSlop;
                    } else if (dy < 0 && (isEnableLoadMore() || mEnableOverScrollDrag) && !contentCanScroll(1, ev)) {
                        mIsBeingDragged = true;
                        mDragDirection = -1;
                        mTouchY = ev.getY() + mTouchSlop;
                    }
                }
                return mIsBeingDragged;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mIsBeingDragged;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    return false;
                }
                // Pull distance here is the finger's travel times mDragRate, cut off hard at the
                // max drag height, unlike the library, which damps the pull so the spinner nears
                // that maximum more and more slowly.
                float offset = (ev.getY() - mTouchY) * mDragRate;
                if (mDragDirection > 0) {
                    int max = (int) (mHeaderHeight * mHeaderMaxDragRate);
                    moveSpinnerInfinitely(Math.max(0, Math.min(max, offset)));
                } else {
                    int max = (int) (mFooterHeight * mFooterMaxDragRate);
                    moveSpinnerInfinitely(Math.min(0, Math.max(-max, offset)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    overSpinner();
                    return true;
                }
                return false;
            default:
                return mIsBeingDragged;
        }
    }

    protected void moveSpinnerInfinitely(float spinner) {
        int value = (int) spinner;
        if (value > 0 && mState.isFooter) {
            value = 0;
        }
        if (mState == RefreshState.None || mState.isDragging) {
            if (value > 0 && isEnableRefresh()) {
                setViceState(value >= mHeaderHeight * mHeaderTriggerRate ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (value < 0 && isEnableLoadMore() && !mFooterNoMoreData) {
                setViceState(-value >= mFooterHeight * mFooterTriggerRate ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
        mKernel.moveSpinner(value, true);
    }

    private void setViceState(RefreshState state) {
        if (mState == RefreshState.ReleaseToTwoLevel && state == RefreshState.ReleaseToRefresh) {
            return;
        }
        if (mState != state) {
            notifyStateChanged(state);
        }
    }

    protected void overSpinner() {
        if (mState == RefreshState.ReleaseToTwoLevel) {
            mKernel.startTwoLevel(!(mRefreshHeader instanceof TwoLevelHeader) || ((TwoLevelHeader) mRefreshHeader).onTwoLevelReleased());
        } else if (mState == RefreshState.ReleaseToRefresh) {
            setStateRefreshing();
        } else if (mState == RefreshState.ReleaseToLoad) {
            setStateLoading();
        } else if (mState == RefreshState.PullDownToRefresh) {
            notifyStateChanged(RefreshState.PullDownCanceled);
            resetStatus();
        } else if (mState == RefreshState.PullUpToLoad) {
            notifyStateChanged(RefreshState.PullUpCanceled);
            resetStatus();
        } else if (mState == RefreshState.Refreshing) {
            if (mSpinner > mHeaderHeight) {
                mKernel.animSpinner(mHeaderHeight);
            }
        } else if (mState == RefreshState.Loading) {
            if (mSpinner < -mFooterHeight) {
                mKernel.animSpinner(-mFooterHeight);
            }
        } else if (mSpinner != 0) {
            mKernel.animSpinner(0);
        }
    }

    // ---- states ----

    protected void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState != state) {
            mState = state;
            if (mRefreshFooter != null) {
                mRefreshFooter.onStateChanged(this, oldState, state);
            }
            if (mRefreshHeader != null) {
                mRefreshHeader.onStateChanged(this, oldState, state);
            }
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onStateChanged(this, oldState, state);
            }
        }
    }

    protected void resetStatus() {
        if (mState != RefreshState.None && mSpinner == 0) {
            notifyStateChanged(RefreshState.None);
        }
        if (mSpinner != 0) {
            mKernel.animSpinner(0);
        }
    }

    protected void setStateRefreshing() {
        notifyStateChanged(RefreshState.RefreshReleased);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, (int) (mHeaderMaxDragRate * mHeaderHeight));
        }
        if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
            mOnMultiPurposeListener.onHeaderReleased((RefreshHeader) mRefreshHeader, mHeaderHeight, (int) (mHeaderMaxDragRate * mHeaderHeight));
        }
        ValueAnimator animator = mKernel.animSpinner(mHeaderHeight);
        Runnable opened = new Runnable() {
            @Override
            public void run() {
                notifyStateChanged(RefreshState.Refreshing);
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                } else if (mOnMultiPurposeListener == null) {
                    finishRefresh(3000);
                }
                if (mRefreshHeader != null) {
                    mRefreshHeader.onStartAnimator(SmartRefreshLayout.this, mHeaderHeight, (int) (mHeaderMaxDragRate * mHeaderHeight));
                }
                if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                    mOnMultiPurposeListener.onRefresh(SmartRefreshLayout.this);
                    mOnMultiPurposeListener.onHeaderStartAnimator((RefreshHeader) mRefreshHeader, mHeaderHeight, (int) (mHeaderMaxDragRate * mHeaderHeight));
                }
            }
        };
        whenDone(animator, opened);
    }

    protected void setStateLoading() {
        notifyStateChanged(RefreshState.LoadReleased);
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, mFooterHeight, (int) (mFooterMaxDragRate * mFooterHeight));
        }
        if (mOnMultiPurposeListener != null && mRefreshFooter instanceof RefreshFooter) {
            mOnMultiPurposeListener.onFooterReleased((RefreshFooter) mRefreshFooter, mFooterHeight, (int) (mFooterMaxDragRate * mFooterHeight));
        }
        ValueAnimator animator = mKernel.animSpinner(-mFooterHeight);
        Runnable opened = new Runnable() {
            @Override
            public void run() {
                notifyStateChanged(RefreshState.Loading);
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                } else if (mOnMultiPurposeListener == null) {
                    finishLoadMore(2000);
                }
                if (mRefreshFooter != null) {
                    mRefreshFooter.onStartAnimator(SmartRefreshLayout.this, mFooterHeight, (int) (mFooterMaxDragRate * mFooterHeight));
                }
                if (mOnMultiPurposeListener != null && mRefreshFooter instanceof RefreshFooter) {
                    mOnMultiPurposeListener.onLoadMore(SmartRefreshLayout.this);
                    mOnMultiPurposeListener.onFooterStartAnimator((RefreshFooter) mRefreshFooter, mFooterHeight, (int) (mFooterMaxDragRate * mFooterHeight));
                }
            }
        };
        whenDone(animator, opened);
    }

    private static void whenDone(ValueAnimator animator, final Runnable action) {
        if (animator == null) {
            action.run();
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean done;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!done) {
                    done = true;
                    action.run();
                }
            }
        });
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setFooterHeight(float dp) {
        setFooterHeightPx(DensityUtil.dp2px(dp));
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderHeight(float dp) {
        setHeaderHeightPx(DensityUtil.dp2px(dp));
        return this;
    }

    /**
     * The dp argument is ignored in this stub, so the header keeps its padding-based position,
     * unlike the library, which offsets the header by this inset.
     */
    @Override
    public SmartRefreshLayout setHeaderInsetStart(float dp) {
        return this;
    }

    /**
     * The dp argument is ignored in this stub, so the footer keeps its padding-based position,
     * unlike the library, which offsets the footer by this inset.
     */
    @Override
    public SmartRefreshLayout setFooterInsetStart(float dp) {
        return this;
    }

    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setFooterTriggerRate(float rate) {
        mFooterTriggerRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setReboundInterpolator(Interpolator interpolator) {
        mReboundInterpolator = interpolator;
        return this;
    }

    @Override
    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        return setRefreshFooter(footer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer, int width, int height) {
        if (footer != null) {
            if (mRefreshFooter != null) {
                removeView(mRefreshFooter.getView());
            }
            mRefreshFooter = footer;
            if (!mManualLoadMore) {
                mEnableLoadMore = true;
            }
            ViewGroup.LayoutParams lp = footer.getView().getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(width, height);
            }
            addView(footer.getView(), getChildCount(), lp);
            mRefreshFooter.onInitialized(mKernel, mFooterHeight, (int) (mFooterMaxDragRate * mFooterHeight));
            if (mFooterNoMoreData) {
                footer.setNoMoreData(true);
            }
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        return setRefreshHeader(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header, int width, int height) {
        if (header != null) {
            if (mRefreshHeader != null) {
                removeView(mRefreshHeader.getView());
            }
            mRefreshHeader = header;
            ViewGroup.LayoutParams lp = header.getView().getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(width, height);
            }
            addView(header.getView(), header.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : getChildCount(), lp);
            mRefreshHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderMaxDragRate * mHeaderHeight));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshContent(View content) {
        return setRefreshContent(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public SmartRefreshLayout setRefreshContent(View content, int width, int height) {
        if (content != null) {
            if (mRefreshContent != null) {
                removeView(mRefreshContent);
            }
            mRefreshContent = content;
            mAttachedScrollListener = false;
            addView(content, 0, new LayoutParams(width, height));
            if (isAttachedToWindow()) {
                attachScrollListener();
            }
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        mEnableFooterTranslationContent = enabled;
        return this;
    }

    /**
     * The flag is stored but never read in this stub, so a fling that reaches the content's end
     * never bounces the header or footer out, as it does in the library.
     */
    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnablePureScrollMode(boolean enabled) {
        mEnablePureScrollMode = enabled;
        return this;
    }

    /**
     * The flag is stored but never read in this stub, so the content is not scrolled after a load
     * finishes, unlike the library, which scrolls it so the newly loaded items come into view.
     */
    @Override
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        mEnableScrollContentWhenRefreshed = enabled;
        return this;
    }

    /**
     * The flag is stored but never read in this stub, unlike the library, which reads it to decide
     * whether load-more may start when the content does not fill the layout.
     */
    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    /**
     * The flag is stored but never read in this stub, so a footer in the no-more-data state never
     * follows the content like a last list item, as it does in the library.
     */
    @Override
    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mEnableFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    /**
     * This writes the same field as setEnableFooterFollowWhenLoadFinished, which is never read
     * here, so the setting has no effect in this stub, unlike the library.
     */
    @Override
    public SmartRefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        mEnableFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableClipHeaderWhenFixedBehind(boolean enabled) {
        mEnableClipHeaderWhenFixedBehind = enabled;
        return this;
    }

    /**
     * The flag is stored but never read in this stub; drawChild clips only the header, so a
     * FixedBehind footer is drawn whole, unlike the library, which clips it to the pulled gap.
     */
    @Override
    public SmartRefreshLayout setEnableClipFooterWhenFixedBehind(boolean enabled) {
        mEnableClipFooterWhenFixedBehind = enabled;
        return this;
    }

    /**
     * The flag is stored but never read, and this stub takes no part in nested scrolling, unlike
     * the library, which can pass nested scroll and fling from the content into the spinner.
     */
    @Override
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        mEnableNestedScrolling = enabled;
        return this;
    }

    /**
     * The flag is stored but never read in this stub, so the content keeps receiving touches while
     * refreshing, unlike the library, which blocks them when this is set.
     */
    @Override
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    /**
     * The flag is stored but never read in this stub, so the content keeps receiving touches while
     * loading, unlike the library, which blocks them when this is set.
     */
    @Override
    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = getContext().getResources().getColor(primaryColorId[i]);
        }
        return setPrimaryColors(colors);
    }

    @Override
    public SmartRefreshLayout setPrimaryColors(int... colors) {
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(colors);
        }
        mPrimaryColors = colors;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true, Boolean.FALSE);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success, null);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed, final boolean success, final Boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing && mRefreshHeader != null) {
                    int duration = mRefreshHeader.onFinish(SmartRefreshLayout.this, success);
                    if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                        mOnMultiPurposeListener.onHeaderFinish((RefreshHeader) mRefreshHeader, success);
                    }
                    notifyStateChanged(RefreshState.RefreshFinish);
                    if (duration < Integer.MAX_VALUE) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                whenDone(mKernel.animSpinner(0), new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mState == RefreshState.RefreshFinish) {
                                            notifyStateChanged(RefreshState.None);
                                        }
                                    }
                                });
                            }
                        }, Math.max(0, duration));
                    }
                } else if (mState.isHeader && mState != RefreshState.None && !mState.isTwoLevel) {
                    notifyStateChanged(RefreshState.None);
                    mKernel.animSpinner(0);
                }
                if (noMoreData != null) {
                    setNoMoreData(noMoreData);
                }
            }
        }, delayed <= 0 ? 1 : delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefreshWithNoMoreData() {
        return finishRefresh(0, true, Boolean.TRUE);
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading && mRefreshFooter != null) {
                    int duration = mRefreshFooter.onFinish(SmartRefreshLayout.this, success);
                    if (mOnMultiPurposeListener != null && mRefreshFooter instanceof RefreshFooter) {
                        mOnMultiPurposeListener.onFooterFinish((RefreshFooter) mRefreshFooter, success);
                    }
                    notifyStateChanged(RefreshState.LoadFinish);
                    if (noMoreData) {
                        setNoMoreData(true);
                    }
                    if (duration < Integer.MAX_VALUE) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                whenDone(mKernel.animSpinner(0), new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mState == RefreshState.LoadFinish) {
                                            notifyStateChanged(RefreshState.None);
                                        }
                                    }
                                });
                            }
                        }, Math.max(0, duration));
                    }
                } else {
                    if (mState.isFooter && mState != RefreshState.None) {
                        notifyStateChanged(RefreshState.None);
                        mKernel.animSpinner(0);
                    }
                    if (noMoreData) {
                        setNoMoreData(true);
                    }
                }
            }
        }, delayed <= 0 ? 1 : delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public SmartRefreshLayout closeHeaderOrFooter() {
        if (mState == RefreshState.Refreshing) {
            finishRefresh();
        } else if (mState == RefreshState.Loading) {
            finishLoadMore();
        } else if (mSpinner != 0) {
            notifyStateChanged(RefreshState.None);
            mKernel.animSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter instanceof RefreshFooter) {
            ((RefreshFooter) mRefreshFooter).setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader instanceof RefreshHeader ? (RefreshHeader) mRefreshHeader : null;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return mRefreshFooter instanceof RefreshFooter ? (RefreshFooter) mRefreshFooter : null;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public SmartRefreshLayout getLayout() {
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    public boolean isEnableRefresh() {
        return mEnableRefresh && !mEnablePureScrollMode;
    }

    @Override
    public boolean isEnableLoadMore() {
        return mEnableLoadMore && !mEnablePureScrollMode;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(isAttachedToWindow() ? 0 : 400, mReboundDuration, (mHeaderMaxDragRate + mHeaderTriggerRate) / 2, false);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        return autoRefresh(delayed, mReboundDuration, (mHeaderMaxDragRate + mHeaderTriggerRate) / 2, false);
    }

    @Override
    public boolean autoRefreshAnimationOnly() {
        return autoRefresh(isAttachedToWindow() ? 0 : 400, mReboundDuration, (mHeaderMaxDragRate + mHeaderTriggerRate) / 2, true);
    }

    /**
     * This stub ignores duration and dragRate: setStateRefreshing animates the spinner straight to
     * mHeaderHeight over mReboundDuration. The library instead first pulls the header to dragRate
     * times its height over duration, and only then releases it into refreshing.
     */
    @Override
    public boolean autoRefresh(int delayed, final int duration, final float dragRate, final boolean animationOnly) {
        if (mState == RefreshState.None && isEnableRefresh()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mState != RefreshState.None) {
                        return;
                    }
                    notifyStateChanged(RefreshState.PullDownToRefresh);
                    if (animationOnly) {
                        notifyStateChanged(RefreshState.RefreshReleased);
                        whenDone(mKernel.animSpinner(mHeaderHeight), new Runnable() {
                            @Override
                            public void run() {
                                notifyStateChanged(RefreshState.Refreshing);
                            }
                        });
                    } else {
                        setStateRefreshing();
                    }
                }
            }, Math.max(1, delayed));
            return true;
        }
        return false;
    }

    @Override
    public boolean autoLoadMore() {
        return autoLoadMore(0, mReboundDuration, (mFooterMaxDragRate + mFooterTriggerRate) / 2, false);
    }

    @Override
    public boolean autoLoadMore(int delayed) {
        return autoLoadMore(delayed, mReboundDuration, (mFooterMaxDragRate + mFooterTriggerRate) / 2, false);
    }

    @Override
    public boolean autoLoadMoreAnimationOnly() {
        return autoLoadMore(0, mReboundDuration, (mFooterMaxDragRate + mFooterTriggerRate) / 2, true);
    }

    /**
     * This stub ignores duration and dragRate: setStateLoading animates the spinner straight to
     * minus mFooterHeight over mReboundDuration. The library instead first pulls the footer to
     * dragRate times its height over duration, and only then releases it into loading.
     */
    @Override
    public boolean autoLoadMore(int delayed, int duration, float dragRate, final boolean animationOnly) {
        if (mState == RefreshState.None && isEnableLoadMore() && !mFooterNoMoreData) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mState != RefreshState.None) {
                        return;
                    }
                    notifyStateChanged(RefreshState.PullUpToLoad);
                    if (animationOnly) {
                        notifyStateChanged(RefreshState.LoadReleased);
                        whenDone(mKernel.animSpinner(-mFooterHeight), new Runnable() {
                            @Override
                            public void run() {
                                notifyStateChanged(RefreshState.Loading);
                            }
                        });
                    } else {
                        setStateLoading();
                    }
                }
            }, Math.max(1, delayed));
            return true;
        }
        return false;
    }

    // ---- layout params ----

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public int backgroundColor = 0;
        public SpinnerStyle spinnerStyle = null;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            int style = attrs.getAttributeIntValue(AUTO_NS, "layout_srlSpinnerStyle", -1);
            if (style >= 0 && style < SpinnerStyle.values.length) {
                spinnerStyle = SpinnerStyle.values[style];
            }
            int colorRes = attrs.getAttributeResourceValue(AUTO_NS, "layout_srlBackgroundColor", 0);
            if (colorRes != 0) {
                backgroundColor = context.getResources().getColor(colorRes);
            } else {
                backgroundColor = attrs.getAttributeIntValue(AUTO_NS, "layout_srlBackgroundColor", 0);
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // ---- kernel ----

    public class RefreshKernelImpl implements RefreshKernel {

        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            switch (state) {
                case None:
                    resetStatus();
                    break;
                case Refreshing:
                    setStateRefreshing();
                    break;
                case Loading:
                    setStateLoading();
                    break;
                default:
                    notifyStateChanged(state);
                    break;
            }
            return this;
        }

        @Override
        public RefreshKernel startTwoLevel(boolean open) {
            if (open) {
                notifyStateChanged(RefreshState.TwoLevelReleased);
                whenDone(animSpinner(getMeasuredHeight()), new Runnable() {
                    @Override
                    public void run() {
                        notifyStateChanged(RefreshState.TwoLevel);
                    }
                });
            } else if (animSpinner(0) == null) {
                notifyStateChanged(RefreshState.None);
            }
            return this;
        }

        @Override
        public RefreshKernel finishTwoLevel() {
            if (mState == RefreshState.TwoLevel) {
                notifyStateChanged(RefreshState.TwoLevelFinish);
                whenDone(animSpinner(0), new Runnable() {
                    @Override
                    public void run() {
                        notifyStateChanged(RefreshState.None);
                    }
                });
            }
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            if (mSpinner == spinner) {
                return this;
            }
            mSpinner = spinner;
            applySpinner();
            if (spinner >= 0 && mRefreshHeader != null) {
                int maxDragHeight = (int) (mHeaderHeight * mHeaderMaxDragRate);
                float percent = mHeaderHeight == 0 ? 0 : spinner * 1f / mHeaderHeight;
                mRefreshHeader.onMoving(isDragging, percent, spinner, mHeaderHeight, maxDragHeight);
                if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                    mOnMultiPurposeListener.onHeaderMoving((RefreshHeader) mRefreshHeader, isDragging, percent, spinner, mHeaderHeight, maxDragHeight);
                }
            }
            if (spinner <= 0 && mRefreshFooter != null) {
                int maxDragHeight = (int) (mFooterHeight * mFooterMaxDragRate);
                float percent = mFooterHeight == 0 ? 0 : -spinner * 1f / mFooterHeight;
                mRefreshFooter.onMoving(isDragging, percent, -spinner, mFooterHeight, maxDragHeight);
                if (mOnMultiPurposeListener != null && mRefreshFooter instanceof RefreshFooter) {
                    mOnMultiPurposeListener.onFooterMoving((RefreshFooter) mRefreshFooter, isDragging, percent, -spinner, mFooterHeight, maxDragHeight);
                }
            }
            return this;
        }

        @Override
        public ValueAnimator animSpinner(int endSpinner) {
            if (reboundAnimator != null) {
                reboundAnimator.removeAllUpdateListeners();
                reboundAnimator.cancel();
                reboundAnimator = null;
            }
            if (mSpinner == endSpinner) {
                return null;
            }
            reboundAnimator = ValueAnimator.ofInt(mSpinner, endSpinner);
            reboundAnimator.setDuration(mReboundDuration);
            reboundAnimator.setInterpolator(mReboundInterpolator);
            reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    moveSpinner((int) animation.getAnimatedValue(), false);
                }
            });
            reboundAnimator.start();
            return reboundAnimator;
        }

        @Override
        public RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor) {
            if (internal != null && internal.equals(mRefreshHeader)) {
                mHeaderBackgroundColor = backgroundColor;
            } else if (internal != null && internal.equals(mRefreshFooter)) {
                mFooterBackgroundColor = backgroundColor;
            }
            invalidate();
            return this;
        }

        /**
         * This does nothing in this stub, unlike the library, which records the request so the
         * header or footer can receive touch events while refreshing or loading.
         */
        @Override
        public RefreshKernel requestNeedTouchEventFor(RefreshInternal internal, boolean request) {
            return this;
        }

        @Override
        public RefreshKernel requestDefaultTranslationContentFor(RefreshInternal internal, boolean translation) {
            if (internal != null && internal.equals(mRefreshHeader)) {
                mEnableHeaderTranslationContent = translation;
            } else if (internal != null && internal.equals(mRefreshFooter)) {
                mEnableFooterTranslationContent = translation;
            }
            return this;
        }

        @Override
        public RefreshKernel requestRemeasureHeightFor(RefreshInternal internal) {
            requestLayout();
            return this;
        }

        /**
         * The duration is stored but never read in this stub; startTwoLevel opens the floor with
         * animSpinner, and so with mReboundDuration, unlike the library, which uses this floor
         * duration for that animation.
         */
        @Override
        public RefreshKernel requestFloorDuration(int duration) {
            mFloorDuration = duration;
            return this;
        }
    }
}
