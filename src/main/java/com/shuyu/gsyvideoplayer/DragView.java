/*
 * Hosts one child view, the player, which can sit full-width under a head offset or shrink to half
 * width at the bottom of its vertical range. It is moved by a ViewDragHelper, toggled by a quick
 * second tap, minimized by a fast downward swipe, and resized by dragging its top-right corner.
 * The first onMeasure fixes the maximum and minimum widths, and each measure recomputes the
 * vertical range. show and close animate the player through slideVerticalTo, and each animation
 * step reaches onViewPositionChanged, which maps the top position to an offset from 0 to 1 and
 * scales the width with it. Width and height stay tied by video_ratio throughout.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class DragView extends ViewGroup {

    private ViewDragHelper mDragHelper;

    /**
     * First child, taken in onFinishInflate; measuring, touch handling and sliding all dereference
     * it, so the view must be inflated with a child.
     */
    private View mPlayer;

    private int mVerticalRange; // 可垂直滑动的区域高度
    /**
     * Equals mPlayerMaxWidth, set once at the first measure.
     */
    private int mHorizontalRange;
    private int mTop;
    private int mLeft;
    private int mHeadTop; // 头部高度
    private int mMinTop;

    /**
     * Time of the previous ACTION_UP; a release within 200 ms of it counts as the second tap of a
     * toggle.
     */
    private long lastTouchTime;
    /**
     * Press time, reset to 0 on release; the swipe-down gesture must finish within 500 ms of it.
     */
    private long lastTouchDownTime;
    private int mDownX;
    private int mDownY;
    private boolean mIsFinishInit = false;
    private boolean mIsMinimum = true; // 是否处于最小化的状态

    /**
     * Settled width, set when a slide reaches either end width or during a corner resize; while it
     * is 0 the swipe-down gesture is ignored.
     */
    public int mPlayerWidth;
    /**
     * Parent width minus horizontal padding as resolved by getChildMeasureSpec, fixed at the first
     * measure.
     */
    public int mPlayerMaxWidth;
    private int mPlayerMinWidth;
    private int mPlayerHeight;
    private OnCloseListener onCloseListener;
    private boolean touchEnable = true;
    /**
     * 0 when the player sits at the head top, 1 at the bottom of the vertical range.
     */
    private float mVerticalOffset = 1;
    private static final float PLAYER_RATIO = 0.5f; // 最小化状态的player宽度比例

    /**
     * Width divided by height; replaced on every measure while maxHeight is non-zero.
     */
    private float video_ratio = 16 / 9f;

    private OnDragDownToMinListener onDragDownToMinListener;
    /**
     * 0 leaves video_ratio as set; otherwise measure derives the ratio from it.
     */
    private int maxHeight;
    private int mDisplayHeight;
    private boolean isShow;

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        // Sensitivity 1f keeps the helper's default touch slop.
        mDragHelper = ViewDragHelper.create(this, 1f, new MyHelperCallback());
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 恢复悬浮视频正常
     */
    public void restorePosition() {
        // Makes the container invisible while keeping the player opaque, and records a minimized
        // position only in fields: right-aligned at minimum width, at the bottom of the range,
        // e.g. range 1080 and minimum 540 give mLeft 540.
        mPlayer.setAlpha(1);
        setAlpha(0);
        mLeft = mHorizontalRange - mPlayerMinWidth;
        mTop = mVerticalRange;
        mIsMinimum = true;
        mVerticalOffset = 1;
    }

    public void show(int headTop) {
        // Passing -1 keeps the current head offset.
        if (headTop != -1) {
            mHeadTop = headTop;
        }
        setAlpha(1);
        maximize();
        isShow = true;
    }

    public void show() {
        show(-1);
    }

    /**
     * 最大化
     */
    private void maximize() {
        // The flag must change before sliding, because slideVerticalTo adds mHeadTop only when not
        // minimized.
        mIsMinimum = false;
        slideVerticalTo(0.f);
    }

    /**
     * 最小化
     */
    private void minimize() {
        mIsMinimum = true;
        slideVerticalTo(1.f);
    }

    /**
     * 关闭悬浮
     */
    public void close() {
        // The container is hidden and the listener notified before the minimize slide starts.
        setAlpha(0);
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
        minimize();
        isShow = false;
    }


    @Override
    public void computeScroll() {
        // Advances one step of a slide started by smoothSlideViewTo and keeps requesting frames
        // until it reports completion.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest, e.g. density 3 and 30 dp give 90.5, truncated to 90.
        return (int) (density * dp + 0.5);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPlayer = getChildAt(0);
    }

    /**
     * Intentionally empty: the player is positioned by the drag helper and by onLayoutLightly, not
     * by layout passes.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 由ViewDragHelper决定是否拦截触摸事件
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isUnder = mDragHelper.isViewUnder(mPlayer, (int) event.getX(), (int) event.getY());
        // When hidden, events get default handling; when shown with touch disabled, events over
        // the player are consumed without acting.
        if (!touchEnable || !isShow) {
            return !isShow ? super.onTouchEvent(event) : isUnder;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownEvent((int) event.getX(), (int) event.getY(), isUnder);
                break;
            case MotionEvent.ACTION_UP:
                touchUpEvent((int) event.getX(), (int) event.getY(), isUnder);
                break;
            case MotionEvent.ACTION_MOVE:
                if(isZoomMark){
                    // zoomRight is the finger's distance from the right edge at the press, so the
                    // right edge follows the finger, e.g. left 100, zoomRight 20, x 500 give width
                    // 420, then raised to the minimum.
                    int zoomWidth = (int) event.getX()+zoomRight-mPlayer.getLeft();
                    if(zoomWidth<mPlayerMinWidth){
                        zoomWidth = mPlayerMinWidth;
                    }
                    if(zoomWidth>mPlayerMaxWidth){
                        zoomWidth = mPlayerMaxWidth;
                    }
                    int zoomHeight = (int) (zoomWidth/video_ratio);
                    mPlayerWidth = zoomWidth;
                    mPlayerHeight = zoomHeight;
                    justMeasurePlayer(zoomWidth);
                    // The bottom-left corner stays fixed while the top edge moves with the new
                    // height.
                    onLayoutLightly(mPlayer.getLeft(),mPlayer.getBottom()-zoomHeight,mPlayer.getLeft()+zoomWidth, mPlayer.getBottom());
                }
                break;
        }
        // touchUpEvent clears isZoomMark, so the ACTION_UP that ends a resize still reaches the
        // drag helper.
        if(!isZoomMark){
            try {
                mDragHelper.processTouchEvent(event);
            } catch (Exception e) {
            }
        }
        // Only events landing on the player are consumed, so touches elsewhere fall through to
        // views behind.
        return isUnder;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        measurePlayer(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int w = resolveSizeAndState(measuredWidth, widthMeasureSpec, 0);
        int h = resolveSizeAndState(measuredHeight, heightMeasureSpec, 0);
        setMeasuredDimension(w, h);
        mDisplayHeight = measuredHeight - getPaddingTop() - getPaddingBottom();
        // Uses the full-width measurement from measurePlayer, so the range is the distance the
        // full-size player can move before reaching the bottom.
        mVerticalRange = mDisplayHeight - mPlayer.getMeasuredHeight();
        // The range keeps the full-size player's height; a laid-out player is then measured at
        // its own width, so a minimized or zoomed player keeps its size.
        if (mPlayer.getWidth() > 0) {
            justMeasurePlayer(mPlayer.getWidth());
        }
        if(maxHeight!=0){
            // E.g. width 1080 and maxHeight 608 give a ratio of about 1.78.
            video_ratio = measuredWidth / (float) maxHeight ;
        }

        // 初始化player的显示
        if (!mIsFinishInit) {
            // Runs once: the minimum width is half the view's width, and restorePosition stores
            // the minimized starting position.
            mMinTop = getPaddingTop();
            mPlayerMinWidth = (int) (getMeasuredWidth() / 2);
            mHorizontalRange = mPlayerMaxWidth;
            restorePosition();
            mIsFinishInit = true;
        }
    }

    private void justMeasurePlayer(double zoomWidth) {
        // Height follows width by the ratio, e.g. width 1080 at 16/9 gives 607.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) zoomWidth, MeasureSpec.EXACTLY);
        int zoomSpec = MeasureSpec.getSize(widthMeasureSpec);
        int childHeightSize = MeasureSpec.makeMeasureSpec((int) (zoomSpec / video_ratio), MeasureSpec.EXACTLY);
        mPlayer.measure(widthMeasureSpec, childHeightSize);
    }

    private void measurePlayer(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams playerParams = mPlayer.getLayoutParams();

        // 计算childView的measureSpec
        if (!mIsFinishInit) {
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight(),
                    playerParams.width);
            // Recorded only before initialization, so later measures keep the first maximum width.
            mPlayerMaxWidth = MeasureSpec.getSize(childWidthSpec);
        }

        justMeasurePlayer(widthMeasureSpec);

    }


    /**
     * 执行平滑动画
     */
    private boolean slideVerticalTo(float slideOffset) {
        isMoving = true;

        // E.g. mMinTop 0, mHeadTop 100, range 800: maximizing targets 100 and minimizing targets
        // 800, since the head offset is dropped when minimized.
        int nextTop = (int) (mMinTop + (mIsMinimum ? 0 : mHeadTop) + slideOffset * mVerticalRange);
        // Returns false when the player is already at the target, so no frame is requested.
        if (mDragHelper.smoothSlideViewTo(mPlayer, getPaddingLeft(), nextTop)) {
            ViewCompat.postInvalidateOnAnimation(this);

            return true;
        }
        return false;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * 设置是否可以触摸,true 可以触摸 false 不可以触摸
     */
    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }


    private void onLayoutLightly(int left, int top, int right, int bottom) {
        mTop = top;
        mLeft = left;
        mPlayer.layout(left, top, right, bottom);
        ViewCompat.postInvalidateOnAnimation(mPlayer);
    }

    /**
     * True for a press within 30 dp of the player's right edge and top edge; touchDownEvent calls
     * it only for presses on the player.
     */
    private boolean isZoomMark(int x, int y) {
        int zoomSize = dp2px(30);
        if (x > mPlayer.getRight() - zoomSize && y < mPlayer.getTop() + zoomSize ) {
            return true;
        }
        return false;
    }

    private class MyHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // 监视child是否被触摸
            return child == mPlayer;
        }

        // 此处处理横向移动

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With width 540 and range 1080 the bounds are -540..540, and a proposed left of 0 or
            // less keeps the previous left.
            final int leftBound = -mPlayerWidth;
            final int rightBound = leftBound + mHorizontalRange;
            final int newLeft;

            if (child == mPlayer && left > 0) {
                newLeft = Math.min(Math.max(left, leftBound), rightBound);
            } else {
                newLeft = mLeft;
            }
            return newLeft;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child == mPlayer ? mHorizontalRange : 0;
        }


        // 此处处理竖向移动

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // A proposed top is clamped only while the player's bottom stays above the display
            // height; otherwise the previous top is kept.
            final int topBound = mMinTop + mHeadTop;
            final int bottomBound = topBound + mVerticalRange;
            final int newTop;
            if (child == mPlayer && mDisplayHeight - top - mPlayerHeight > 0) {
                newTop = Math.min(Math.max(top, topBound), bottomBound);
            } else {
                newTop = mTop;
            }
            return newTop;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return child == mPlayer ? mVerticalRange : 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mTop = top;
            // E.g. mMinTop 0, mHeadTop 100, range 800: top 100 gives 0, top 450 gives 0.5, top 800
            // gives 1.
            mVerticalOffset = (mTop - mMinTop - mHeadTop) / (float) (mVerticalRange - mHeadTop);
            mLeft = left;
            if(isMoving) {
                // Width shrinks linearly to half, e.g. maximum 1080 at offset 0.5 gives 810.
                int width = (int) (mPlayerMaxWidth * (1 - mVerticalOffset * PLAYER_RATIO));
                justMeasurePlayer(width);
                onLayoutLightly(left,top,left+width, top + (int) (width/video_ratio) );
                // Reaching either end width ends the slide-driven resizing and stores the settled
                // size.
                if(width==mPlayerMaxWidth||width==(int) (mPlayerMaxWidth*PLAYER_RATIO)){
                    isMoving = false;
                    mPlayerWidth = width;
                    mPlayerHeight = (int) (width/video_ratio);
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {

        }
    }


    public int zoomTop;
    public int zoomRight;
    public boolean isMoving = false;
    public boolean isZoomMark = false;

    /**
     * 按下事件，记录按下位置并判断是否点中缩放区域
     */
    public void touchDownEvent(int x, int y, boolean isUnder) {
        // Presses outside the player leave the gesture state untouched.
        if (!isUnder) {
            return;
        }
        mDownX = x;
        mDownY = y;
        lastTouchDownTime = System.currentTimeMillis();
        isZoomMark = isZoomMark(mDownX, mDownY);
        if (isZoomMark) {
            // Offsets of the press from the player's top and right edges, kept for the resize.
            zoomTop = mDownY - mPlayer.getTop();
            zoomRight = mPlayer.getRight() - mDownX;
        }
    }

    public void touchUpEvent(int x, int y, boolean isUnder) {
        if (!isZoomMark && isUnder) {
            int deltaX = Math.abs(mDownX - x);
            int deltaY = Math.abs(mDownY - y);
            int slop = mDragHelper.getTouchSlop();
            // A release within 200 ms of the previous release that moved less than the touch slop
            // toggles between maximized and minimized.
            if (System.currentTimeMillis() - lastTouchTime < 200 && Math.sqrt(deltaX * deltaX + deltaY * deltaY) < slop) {
                if (mIsMinimum) {
                    maximize();
                } else {
                    minimize();
                }
            }
            // A maximized player dragged down more than 80 dp within 500 ms of the press is
            // minimized and the listener told.
            if (mPlayerWidth > (int) (mPlayerMaxWidth * 0.0) && !mIsMinimum && System.currentTimeMillis() - lastTouchDownTime < 500 && y - mDownY > dp2px(80)) {
                minimize();
                if (onDragDownToMinListener != null) {
                    onDragDownToMinListener.onDragDownToMin();
                }
            }
        }
        // Reset on every release, including those off the player, so each gesture starts clean.
        isZoomMark = false;
        lastTouchTime = System.currentTimeMillis();
        lastTouchDownTime = 0;
        mDownX = 0;
        mDownY = 0;
    }

    public interface OnDragDownToMinListener {
        void onDragDownToMin();
    }

    public void setOnDragDownToMinListener(OnDragDownToMinListener onDragDownToMinListener) {
        this.onDragDownToMinListener = onDragDownToMinListener;
    }

    public void setHeadTop(int headTop) {
        this.mHeadTop = headTop;
    }

    /**
     * Overwritten at the next measure while maxHeight is non-zero.
     */
    public void setVideo_ratio(float video_ratio) {
        this.video_ratio = video_ratio;
    }

    /**
     * Takes effect at the next measure, where it replaces video_ratio.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
