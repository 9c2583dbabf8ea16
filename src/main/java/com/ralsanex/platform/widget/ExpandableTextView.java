/*
 * A vertical layout that shows text cut to a set number of lines with a toggle label, and animates
 * its own height between the collapsed and full sizes when the label is clicked. setText marks the
 * view for remeasure. The next onMeasure then measures the text at full length, records the
 * expanded and collapsed heights, and shows the toggle only when the text has more lines than the
 * limit. The expanded or collapsed state is kept per list position, and optionally per tag plus
 * position, so a recycled row given bindText gets its state back. Child views are found in
 * onFinishInflate, so setText and bindText work only after this view has been inflated from XML.
 */
package com.ralsanex.platform.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.platform.lib.util.Logger2;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Height of the whole layout with the text cut to collapsedLines, taken in
     * findAndRecycleHeight and used as the end of the collapse animation.
     */
    private int collapsedHeight;
    /**
     * Height of everything in the layout except the text view; subtracted from each animated
     * height to get the text's max height.
     */
    private int heightOffset;
    private int collapsedLines;
    private int animDuration;
    private boolean animating;
    /**
     * Set by setText, so that the next onMeasure computes the heights once and then clears it.
     */
    private boolean needsRemeasure;

    private boolean collapsed = true;
    private Drawable expandDrawable, collapseDrawable;
    private int expandedHeight;
    private String expandText, collapseText;

    private int position;
    /**
     * Collapsed flags keyed by list position; a position with no entry counts as collapsed.
     */
    private SparseBooleanArray expandStates;

    /**
     * Collapsed flags keyed by stateTag joined with the position, e.g. tag "a" and position 3 give
     * key "a3"; used only while a tag is set.
     */
    private ArrayMap<String, Boolean> expandStatesByTag;
    private String stateTag;

    private int contentTextColor, toggleTextColor;
    private float contentTextSize, toggleTextSize;

    private int minLines;
    private int maxLinesOption;

    protected TextView contentText;
    protected TextView toggleText;
    private View closeBtnView;
    private ExpandStateListener expandStateListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        this.expandStates = new SparseBooleanArray();
        this.expandStatesByTag = new ArrayMap<>();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                com.ralsanex.platform.R.styleable.ExpandableTextView);
        // Defaults are 5 collapsed lines and a 200 ms animation when the attributes are absent.
        this.collapsedLines = typedArray.getInt(R.styleable.ExpandableTextView_etv_maxCollapsedLines, 5);
        this.animDuration = typedArray.getInt(R.styleable.ExpandableTextView_etv_animDuration, 200);
        this.expandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_etv_expandDrawable);
        this.collapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_etv_collapseDrawable);
        this.expandText = typedArray.getString(R.styleable.ExpandableTextView_etv_expandText);
        this.collapseText = typedArray.getString(R.styleable.ExpandableTextView_etv_collapseText);
        // Fallback drawables and strings fill in whatever the XML leaves out; for the two texts an
        // empty string also counts as missing.
        if (this.expandDrawable == null) {
            this.expandDrawable = ContextCompat.getDrawable(getContext(), 2131232507);
        }
        if (this.collapseDrawable == null) {
            this.collapseDrawable = ContextCompat.getDrawable(getContext(), 2131232506);
        }
        if (TextUtils.isEmpty(this.expandText)) {
            this.expandText = getContext().getString(R.string.expand);
        }
        if (TextUtils.isEmpty(this.collapseText)) {
            this.collapseText = getContext().getString(R.string.collapse);
        }
        this.contentTextColor = typedArray.getColor(R.styleable.ExpandableTextView_etv_contentTextColor,
                ContextCompat.getColor(getContext(), R.color.gray));

        // The default is 14sp, converted to pixels for the paint.
        this.contentTextSize = typedArray.getDimension(R.styleable.ExpandableTextView_etv_contentTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0F, getResources().getDisplayMetrics()));

        this.toggleTextColor = typedArray.getColor(R.styleable.ExpandableTextView_etv_toggleTextColor,
                ContextCompat.getColor(getContext(), R.color.orange));

        this.toggleTextSize = typedArray.getDimension(R.styleable.ExpandableTextView_etv_toggleTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0F, getResources().getDisplayMetrics()));
        this.minLines = typedArray.getInt(R.styleable.ExpandableTextView_etv_minLines, 3);
        this.maxLinesOption = typedArray.getInt(R.styleable.ExpandableTextView_etv_maxLinesOption, 5);
        typedArray.recycle();
        // The overridden setOrientation rejects horizontal.
        setOrientation(VERTICAL);
        // Stays hidden until setText receives non-empty text.
        setVisibility(GONE);
    }

    /**
     * Full text height is the top of the line after the last one, which is the bottom of the last
     * line, plus the compound padding. It is called only after super.onMeasure has measured the
     * text, so getLayout is set.
     */
    private static int measureContentHeight(TextView textView)
    {
        Layout layout = textView.getLayout();
        return layout.getLineTop(textView.getLineCount()) +
                (textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom());
    }

    /**
     * Runs on every animation frame. The layout's height becomes the frame value, and the text's
     * max height becomes that value minus heightOffset, so the text grows and shrinks along with
     * the layout; e.g. a frame value of 400 with an offset of 48 lets the text use 352 px.
     */
    private void applyAnimatedHeight(ValueAnimator point) {
        int i = (Integer)point.getAnimatedValue();
        this.contentText.setMaxHeight(i - this.heightOffset);
        getLayoutParams().height = i;
        Logger2.log(" value " + i);
        invalidate();
    }

    /**
     * Returns at once when the text fits within collapsedLines, leaving the toggle hidden as
     * onMeasure left it. Otherwise it stores the full height, cuts the text to collapsedLines,
     * shows the toggle and measures again to get collapsedHeight.
     */
    private void findAndRecycleHeight(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.contentText.getLineCount() <= this.collapsedLines) {
            return;
        }
        this.expandedHeight = measureContentHeight(this.contentText);
        this.contentText.setMaxLines(this.collapsedLines);
        this.toggleText.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // heightOffset needs real sizes, which exist only after layout, so it is read in a posted
        // task rather than during measuring.
        this.contentText.post(new Runnable() {
            public void run() {
                Logger2.log(" --i-- " + (getHeight() - contentText.getHeight()));
                // height of everything in this layout except the content text
                ExpandableTextView.this.heightOffset = (ExpandableTextView.this.getHeight() - ExpandableTextView.this.contentText.getHeight());
            }
        });
        // Measured with the text cut and the toggle shown, so this is the collapsed height of the
        // whole layout.
        this.collapsedHeight = getMeasuredHeight();
        // An expanded row is measured again with all its lines, so it keeps its full height.
        if (!this.collapsed) {
            this.contentText.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void updateToggleText() {
        String string;

        // A collapsed view offers expandText and an expanded view offers collapseText.
        if (collapsed) {
            string = this.expandText;
        } else {
            string = this.collapseText;
        }
        this.toggleText.setText(string);
    }

    public View getCloseBtnView() {
        return closeBtnView;
    }

    public CharSequence getText() {
        // Before inflation finishes there is no text view, so an empty string is returned.
        if (this.contentText == null) {
            return "";
        }
        return this.contentText.getText();
    }

    /**
     * Inflates the child layout into this view and applies the colors and sizes read in
     * initAttributes; the sizes go straight onto each Paint in pixels.
     */
    private void initViews() {
        ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_expandable_text_view, this);
        this.contentText = ((TextView)findViewById(R.id.expandable_text));
        this.toggleText = ((TextView)findViewById(R.id.expand_collapse));
        updateToggleText();
        this.toggleText.setOnClickListener(this);
        contentText.setTextColor(contentTextColor);
        contentText.getPaint().setTextSize(contentTextSize);
        toggleText.setTextColor(toggleTextColor);
        toggleText.getPaint().setTextSize(toggleTextSize);
        closeBtnView = findViewById(R.id.btn_close);
    }

    public void bindText(CharSequence text, int position) {
        this.position = position;
        // The position state comes first. A non-empty tag overrides it, and a tag with no stored
        // entry means collapsed, even when the position map says expanded.
        this.collapsed = this.expandStates.get(position, true);
        if (!TextUtils.isEmpty(this.stateTag))
            if (this.expandStatesByTag.get(this.stateTag + position) != null) {
                this.collapsed = this.expandStatesByTag.get(this.stateTag + position).booleanValue();
            } else {
                this.collapsed = true;
            }
        clearAnimation();
        updateToggleText();
        setText(text);
        // -2 is WRAP_CONTENT, which undoes any fixed height an earlier animation left on a
        // recycled view.
        getLayoutParams().height = -2;
        requestLayout();
    }

    public void boldContent() {
        if (contentText != null) {
            TextPaint textPaint = contentText.getPaint();
            if (textPaint != null) {
                textPaint.setFakeBoldText(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        AnalyticsAgent.onViewClick(view);
        // Clicks do nothing while the toggle is hidden, which is the case when the text fits
        // within the collapsed lines.
        if (this.toggleText.getVisibility() != View.VISIBLE) return;
        // The state flips and is stored before animating, so a rebind during the animation already
        // sees the new state.
        this.collapsed = (!this.collapsed);
        updateToggleText();
        if (this.expandStates != null)
            this.expandStates.put(this.position, this.collapsed);
        if ((this.expandStatesByTag != null) && (!TextUtils.isEmpty(this.stateTag))) {
            this.expandStatesByTag.put(this.stateTag + this.position, Boolean.valueOf(this.collapsed));
        }
        // Makes onInterceptTouchEvent take all touches away from the children until onAnimationEnd
        // clears it.
        this.animating = true;
        ValueAnimator animator = null;
        // Collapsing animates from the current height down to collapsedHeight, and expanding adds
        // the text's missing height; e.g. a layout of 300, a text of 252 and a full text of 600
        // give an end height of 648.
        if (this.collapsed) {
            animator = new ValueAnimator();
            animator = ValueAnimator.ofInt(new int[] { getHeight(), this.collapsedHeight });
        }
        else {
            animator = new ValueAnimator();
            animator = ValueAnimator.ofInt(new int[] { getHeight(), 
                    getHeight() + (this.expandedHeight - this.contentText.getHeight()) });

           Logger2.log(" i " + (this.expandedHeight - this.contentText.getHeight()) + " height " + getHeight());
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                applyAnimatedHeight(valueAnimator);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animation) {
            }

            // The listener receives the new state, with true meaning expanded.
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (expandStateListener != null)
                    expandStateListener.onExpandStateChanged(contentText, !collapsed);
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationStart(Animator animation) {
            }
        });
        animator.setDuration(this.animDuration);
        animator.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While animating, every touch is intercepted by this layout and none reaches the
        // children.
        return this.animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally unless setText has marked the view; a GONE view keeps the mark until
        // it is shown and measured.
        if ((!this.needsRemeasure) || (getVisibility() == View.GONE)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return ;
        }
        this.needsRemeasure = false;
        // Hides the toggle and lifts the line limit, so this pass measures the text at its full
        // length.
        this.toggleText.setVisibility(GONE);
        this.contentText.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        findAndRecycleHeight(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnExpandStateChangeListener(ExpandStateListener listener) {
        this.expandStateListener = listener;
    }

    @Override
    public void setOrientation(int orientation) {
        // Horizontal is not supported.
        if (HORIZONTAL == orientation)
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        super.setOrientation(orientation);
    }

    /**
     * Takes a String, so a String argument picks this overload over View.setTag: it sets only the
     * state key prefix and leaves the View tag untouched.
     */
    public void setTag(String tag) {
        this.stateTag = tag;
    }

    /**
     * Needs the inflated text view; it schedules a remeasure and hides the whole view for null or
     * empty text.
     */
    public void setText(CharSequence text) {
        this.needsRemeasure = true;
        this.contentText.setText(text);
        int i;
        if (TextUtils.isEmpty(text))
            i = View.GONE;
        else
            i = View.VISIBLE;
        setVisibility(i);
    }

    /**
     * Called when an expand or collapse animation ends.
     */
    public static abstract interface ExpandStateListener
    {
        public abstract void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
