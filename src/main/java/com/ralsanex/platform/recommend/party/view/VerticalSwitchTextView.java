/*
 * A TextView that shows one string from a list at a time and slides each item out vertically while
 * the next slides in. It also scrolls a single item sideways when that item is wider than the
 * view. setTextContent stores the list and its count, and reset() then rebuilds the ValueAnimator
 * through init() and asks for a new layout. onMeasure sets the height and text baseline, can
 * shorten the items with an ellipsis, and calls prepareScroll. The animator's 0-to-1 fraction
 * drives the vertical offset in onDraw. Its end callback moves to the next index, tells the
 * listener, restarts the animator and calls prepareScroll, which starts a Handler loop that moves
 * the text left by one pixel every 10 ms.
 */
package com.ralsanex.platform.recommend.party.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;

import java.util.ArrayList;
import java.util.List;

public class VerticalSwitchTextView extends TextView implements View.OnClickListener {

    /**
     * onSwitched receives the new index after each switch, and onItemClicked receives the index
     * shown when the view is tapped.
     */
    public interface SwitchListener {
        void onSwitched(int index);

        void onItemClicked(int index);
    }

    private final static int SCROLL_RUN = 0;

    private Paint paint;
    private ValueAnimator animator;
    private List<String> textContent;
    private List<String> displayTexts;

    private String currentItem;
    private String nextItem;
    private String ellipsis;

    private TextUtils.TruncateAt ellipsizeMode;

    private int itemCount;
    private int duration;
    private int startDelay;
    private int direction;
    private int align;
    private int currentIndex;
    private int offset;
    private int viewWidth;
    private int viewHeight;
    private int paddingLeft;
    private int paddingBottom;
    private int paddingTop;
    private int paddingRight;

    /**
     * The 1280 is only a starting value. updateCurrentText replaces it with getMeasuredWidth
     * before it is compared with the text width.
     */
    private int measuredWidth = 1280;
    /**
     * This is the number of pixels the text moves per Handler tick. Ticks are posted 10 ms apart,
     * so the text moves at about 100 px per second.
     */
    private int scrollStep = 1;

    /**
     * When this is true, onDraw draws fullText at the scroll position textX instead of the sliding
     * pair of items.
     */
    private boolean showingFullText = false;
    /**
     * When this is set, the scroll Handler stops posting its next tick.
     */
    private boolean stopped;

    private float textBaseline;

    public SwitchListener listener;
    /**
     * With the paint's CENTER alignment, this is the x of the text's centre, not of its left edge.
     */
    private float textX = 1280f;
    private float currentTextWidth;
    private float scrollEnd;
    private float nextX;
    private float currentX;
    private float ellipsisWidth;
    private float animatedFraction;
    private float scrollStart;
    private String fullText = "";
    private Context context;

    public VerticalSwitchTextView(Context context) {
        this(context, null);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalSwitchTextView);
        try {
            // The values are read by index in the styleable array. The defaults are a 500 ms
            // slide, a 2000 ms pause, direction 0 and alignment 0.
            duration = a.getInt(0, 500);
            startDelay = a.getInt(1, 2000);
            direction = a.getInt(2, 0);
            align = a.getInt(3, 0);
        } finally {
            a.recycle();
        }
        // init() must run after these reads, because the animator is built from duration and
        // startDelay.
        init();
    }

    // Shortens each item to the available width according to the ellipsize mode.
    private void buildTruncatedTexts() {
        // Runs once per list. After it runs, textContent points at the shortened list and the original
        // strings are no longer referenced.
        if (displayTexts == null) {
            displayTexts = new ArrayList<String>();
            if (textContent != null && textContent.size() != 0) {
                for (String text : textContent) {
                    // Example: viewWidth 300 with 10 px of padding on each side gives
                    // availableWidth 280. With an ellipsis 20 px wide, 260 px are left for text.
                    int availableWidth = viewWidth - paddingLeft - paddingRight;
                    float textTotalWidth = availableWidth - ellipsisWidth;
                    if (availableWidth <= 0) {
                        displayTexts.add("");
                        continue;
                    }
                    // Items that fit the available width are kept whole.
                    if (paint.measureText(text, 0, text.length()) < availableWidth) {
                        displayTexts.add(text);
                        continue;
                    }
                    // If even the ellipsis takes up all the room, the item becomes just the
                    // ellipsis.
                    if (textTotalWidth <= 0) {
                        displayTexts.add(ellipsis);
                        continue;
                    }
                    int textLength = text.length();
                    float textSize = 0;
                    float[] measuredTextSize = new float[textLength];
                    paint.getTextWidths(text, 0, text.length(), measuredTextSize);
                    // Character widths are added from the front, and the text is cut before the
                    // first character that passes the limit. With 30 px characters and a 260 px
                    // limit, the sum first passes at index 8 (270), so 8 characters plus the
                    // ellipsis are kept.
                    if (ellipsizeMode == TextUtils.TruncateAt.END) {
                        for (int index = 0; index < textLength; index++) {
                            textSize += measuredTextSize[index];
                            if (textSize > textTotalWidth) {
                                displayTexts.add(text.substring(0, index) + ellipsis);
                                break;
                            }
                        }
                    } else if (ellipsizeMode == TextUtils.TruncateAt.START) {
                        // This works the same way from the back: the ellipsis is followed by the
                        // characters after the one that passed the limit.
                        for (int index = textLength - 1; index >= 0; index--) {
                            textSize += measuredTextSize[index];
                            if (textSize > textTotalWidth) {
                                displayTexts.add(ellipsis + text.substring(index + 1));
                                break;
                            }
                        }
                    } else if (ellipsizeMode == TextUtils.TruncateAt.MIDDLE) {
                        // Characters are taken in pairs from both ends. When the sum passes the
                        // limit, the loop keeps the head character if dropping only the tail one
                        // brings the sum under the limit, and otherwise it drops both. With 30 px
                        // characters and a 260 px limit, the fifth pair reaches 300, and 270 is
                        // still too wide, so 4 head characters, the ellipsis and 4 tail characters
                        // remain.
                        for (int index = 0, reverseIndex = textLength - 1; index < reverseIndex; index += 1, reverseIndex -= 1) {
                            textSize += measuredTextSize[index] + measuredTextSize[reverseIndex];
                            if (textSize > textTotalWidth) {
                                if (textSize - measuredTextSize[reverseIndex] < textTotalWidth) {
                                    displayTexts.add(text.substring(0, index + 1) + ellipsis + text.substring(reverseIndex + 1));
                                    break;
                                }
                                displayTexts.add(text.substring(0, index) + ellipsis + text.substring(reverseIndex + 1));
                                break;
                            }
                        }
                    } else if (ellipsizeMode == TextUtils.TruncateAt.MARQUEE) {
                        // In marquee mode the text stays whole, and the sideways scroll shows all
                        // of it.
                        displayTexts.add(text);
                    }
                }
            }
            // From here on, every read of textContent sees the shortened strings.
            textContent = displayTexts;
        }
    }

    /**
     * The current item and its full width are compared with the measured width in prepareScroll to
     * decide whether to scroll.
     */
    private void updateCurrentText() {
        fullText = textContent.get(currentIndex);
        measuredWidth = getMeasuredWidth();
        currentTextWidth = getPaint().measureText(fullText);
    }

    public void init() {
        setOnClickListener(this);

        paint = getPaint();
        // Centred alignment is the reason every x position in this class is computed as the centre
        // of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        ellipsis = getContext().getString(R.string.ellipsis);
        ellipsisWidth = paint.measureText(ellipsis);
        ellipsizeMode = getEllipsize();

        // Each run of the animator is one switch: a pause of startDelay, then a fraction from 0 to
        // 1 over duration.
        animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedFraction = (float) animation.getAnimatedValue();
                // Only frames below 1 redraw. The final step is handled by the end callback, which
                // changes the items and shows full text.
                if (animatedFraction < 1f) {
                    invalidate();
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            // This flag lets onAnimationEnd tell a cancel apart from a normal finish, so a
            // cancelled run does not move to the next item. The flag is cleared on that first end.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                // When the slide starts, sideways scrolling stops and drawing switches to the
                // sliding pair.
                showingFullText = false;
                stopScroll();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    cancelled = false;
                    return;
                }
                // Moves to the next item and wraps to 0 after the last one. Restarting at the end
                // keeps the cycle going until the animator is cancelled.
                currentIndex = ++currentIndex % itemCount;
                if (listener != null) {
                    listener.onSwitched(currentIndex);
                }
                currentItem = textContent.get(currentIndex);
                nextItem = textContent.get((currentIndex + 1) % itemCount);
                animator.setStartDelay(startDelay);
                // Starting the animator from its own end callback chains the switches: each one
                // waits startDelay again, then slides.
                animator.start();
                // During the pause before the next slide, the new item is drawn whole and scrolls
                // sideways if it is too wide.
                showingFullText = true;
                prepareScroll();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * This returns every position, measurement and flag to its starting value. It leaves
     * textContent and itemCount as they are, and it clears the ellipsis, which init() reloads.
     */
    public void reset() {
        showingFullText = false;
        currentItem = "";
        nextItem = "";
        textBaseline = 0.0f;
        currentIndex = 0;
        ellipsis = "";
        ellipsisWidth = 0.0f;
        if (scrollHandler != null) {
            scrollHandler.removeMessages(SCROLL_RUN);
        }
        stopped = true;
        textX = 1280f;
        currentTextWidth = 0.0f;
        measuredWidth = 0;
        scrollStep = 1;
        fullText = "";

        scrollStart = 0.0f;
        scrollEnd = 0.0f;
        nextX = 0.0f;
        currentX = 0.0f;
        animatedFraction = 0.0f;
        animator.cancel();
        if (animator != null) {
            animator.cancel();
        }
        // The old animator and its listeners are dropped, and init() below creates a new one.
        animator = null;
        ellipsizeMode = null;

        offset = 0;
        viewWidth = 0;
        viewHeight = 0;
        paddingLeft = 0;
        paddingBottom = 0;
        paddingTop = 0;
        paddingRight = 0;

        // requestLayout makes onMeasure run again, so widths, paddings and the baseline are
        // recomputed from the current list.
        init();
        requestLayout();
    }

    /**
     * This sets the starting centre x for each alignment: 0 centres the text, 1 aligns it to the
     * left padding, and 2 aligns it to the right padding.
     */
    protected void prepareScroll() {
        updateCurrentText();
        switch (align) {
            case 0:
                if (paint.measureText(fullText) < viewWidth) {
                    // Example: viewWidth 300 with padding 10 and 10 gives 280 / 2 + 10 = 150. The
                    // division is done on integers.
                    textX = (viewWidth - paddingLeft - paddingRight) / 2 + paddingLeft;
                } else {
                    textX = paddingLeft + paint.measureText(currentItem) / 2;
                }
                break;
            case 1:
                textX = paddingLeft + currentTextWidth / 2;
                break;

            case 2:
                textX = viewWidth - paddingRight - currentTextWidth / 2;
                break;
        }
        scrollStart = textX;
        // This is where the text reappears after it wraps. Example: scrollStart 150, viewWidth 300
        // and padding 10/10 give 450, which is past the right edge.
        scrollEnd = scrollStart + viewWidth + paddingLeft - paddingRight;
        stopped = false;
        showingFullText = true;
        // Scrolling starts only for text wider than the measured width, and only after a 1 s
        // pause.
        if (!TextUtils.isEmpty(fullText) && currentTextWidth > measuredWidth && !TextUtils.isEmpty(fullText)) {
            // Removing pending ticks first keeps two tick chains from running at once.
            scrollHandler.removeMessages(SCROLL_RUN);
            scrollHandler.sendEmptyMessageDelayed(SCROLL_RUN, 1000);
        }
    }

    protected void stopScroll() {
        updateCurrentText();
        showingFullText = false;
        stopped = true;
        if (scrollHandler.hasMessages(SCROLL_RUN)) {
            scrollHandler.removeMessages(SCROLL_RUN);
        }
    }

    @Override
    public void onClick(View v) {
        // The check keeps the reported index within the item count.
        if (itemCount > currentIndex && listener != null) {
            listener.onItemClicked(currentIndex);
        }
    }

    // Moves the over-long text to the left step by step and wraps it around once it has left the view.
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCROLL_RUN:
                    // Once the centre has moved left past -scrollStart, the text jumps to
                    // scrollEnd. Example: with 150 and 450, x goes 150, 149 and so on down to
                    // -151, then jumps to 450 and moves left from there.
                    if (textX < -scrollStart) {
                        textX = scrollEnd;
                        invalidate();

                        if (!stopped) {
                            sendEmptyMessageDelayed(SCROLL_RUN, 10);
                        }
                    } else {
                        textX -= scrollStep;
                        invalidate();
                        if (!stopped) {
                            sendEmptyMessageDelayed(SCROLL_RUN, 10);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On attach, cycling starts again when there is more than one item and the animator is not
        // already running.
        if (animator != null && itemCount > 1 && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach, the scroll chain and the animator both stop, so neither keeps posting work to
        // a view that is no longer shown.
        stopped = true;
        if (scrollHandler.hasMessages(SCROLL_RUN)) {
            scrollHandler.removeMessages(SCROLL_RUN);
        }
        context = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without items, only the TextView's own drawing runs.
        if (itemCount <= 0) {
            return;
        }
        // The x of the current and next items follows the same alignment rules as prepareScroll.
        switch (align) {
            case 0:
                if (paint.measureText(currentItem) < viewWidth) {
                    currentX = (viewWidth - paddingLeft - paddingRight) / 2 + paddingLeft;
                } else {
                    currentX = paddingLeft + paint.measureText(currentItem) / 2;
                }

                if (paint.measureText(nextItem) < viewWidth) {
                    nextX = (viewWidth - paddingLeft - paddingRight) / 2 + paddingLeft;
                } else {
                    nextX = paddingLeft + paint.measureText(nextItem) / 2;
                }

                break;
            case 1:
                nextX = paddingLeft + paint.measureText(nextItem) / 2;
                currentX = paddingLeft + paint.measureText(currentItem) / 2;
                break;

            case 2:
                nextX = viewWidth - paddingRight - paint.measureText(nextItem) / 2;
                currentX = viewWidth - paddingRight - paint.measureText(currentItem) / 2;
                break;
        }
        // The offset runs from +baseline to -baseline as the fraction goes from 0 to 1. Example:
        // baseline 20 gives 20 at 0, 0 at 0.5 and -20 at 1.
        offset = Math.round(2.0f * textBaseline * (0.5f - animatedFraction));
        if (showingFullText) {
            canvas.drawText(fullText, textX, textBaseline, paint);
        } else if (direction == 0) {
            // In direction 0 the current item rises from y=20 to 0 while the offset is positive.
            // After that, the next item rises from 40 to 20, using the example baseline of 20.
            if (offset > 0) {

                canvas.drawText(currentItem, textX, offset, paint);
            } else {
                canvas.drawText(nextItem, nextX, textBaseline * 2.0f + offset, paint);
            }
        } else {
            // In the other direction the current item falls from the baseline to twice the
            // baseline. After that, the next item falls from 0 to the baseline.
            if (offset > 0) {

                canvas.drawText(currentItem, textX, 2.0f * textBaseline - offset, paint);
            } else {
                canvas.drawText(nextItem, nextX, -offset, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width comes straight from the spec size, whatever the spec mode is.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        Rect rect = new Rect();
        // With no items, the size from super.onMeasure is kept.
        if (itemCount > 0) {
            String s = textContent.get(0);
            paint.getTextBounds(s, 0, s.length(), rect);
            // The height comes from the bounds of the first item alone.
            int textHeight = rect.height();

            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            paddingBottom = getPaddingBottom();
            paddingTop = getPaddingTop();

            // Items are shortened only when an ellipsize mode is set. This has to run after the
            // paddings above, because the available width depends on them.
            if (ellipsizeMode != null) {
                buildTruncatedTexts();
            }

            currentItem = textContent.get(currentIndex);
            if (itemCount > 1) {
                nextItem = textContent.get((currentIndex + 1) % itemCount);
            } else {
                nextItem = textContent.get(currentIndex);
            }

            viewHeight = paddingBottom + textHeight + paddingTop;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float contentHeight = fm.bottom - fm.top;
            // The baseline centres the font's top-to-bottom box inside the view. Example:
            // viewHeight 50, top -28 and bottom 7 give a box of 35, so the baseline is 50 - 7.5 -
            // 7 = 35.5.
            textBaseline = (float) viewHeight - ((float) viewHeight - contentHeight) / 2 - fm.bottom;

            setMeasuredDimension(viewWidth, viewHeight);
            // Every measure pass resets the scroll position and restarts the delayed scroll for
            // wide text.
            prepareScroll();
        }
    }

    public void setCbInterface(SwitchListener cb) {
        this.listener = cb;
    }

    public void setTextContent(List<String> textContent) {
        // Cancelled while the old list is still set: a cancel during the start delay runs the
        // start callback, which reads the current item.
        animator.cancel();
        this.textContent = textContent;
        // Clearing displayTexts lets the new list be shortened on the next measure.
        this.displayTexts = null;
        // A null or empty list clears the view and returns early.
        if (this.textContent == null || this.textContent.size() == 0) {
            this.itemCount = 0;
            this.reset();
            return;
        }
        this.itemCount = this.textContent.size();
        // reset() builds a new animator and asks for a new layout, so the new list is measured
        // before it is drawn.
        this.reset();

        // A single item never cycles. It is only shown, and it is scrolled if it is too wide.
        if (itemCount > 1) {
            animator.start();
        }
    }
}
