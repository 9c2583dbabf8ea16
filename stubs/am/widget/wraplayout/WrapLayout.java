/* Stand-in for WrapLayout (am.widget.wraplayout, AlexMofer), not served: lays its children out left to right,
   starting a new line when the width is used up, with horizontal and vertical spacing. */
package am.widget.wraplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class WrapLayout extends ViewGroup {

    private static final String AUTO_NS = "http://schemas.android.com/apk/res-auto";

    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    public WrapLayout(Context context) {
        this(context, null);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            mHorizontalSpacing = dimension(attrs, "wlyHorizontalSpacing");
            mVerticalSpacing = dimension(attrs, "wlyVerticalSpacing");
        }
    }

    /**
     * Unlike the library, which resolves these attributes as styled attributes, this stub parses
     * the raw attribute text itself. It understands only values ending in dip, dp or px, and an @
     * followed by a numeric resource id. Anything else gives 0 spacing here, where the library
     * would resolve it: sp, pt, in or mm units, a theme ?attr, or a number that will not parse.
     */
    private int dimension(AttributeSet attrs, String name) {
        String value = attrs.getAttributeValue(AUTO_NS, name);
        if (value == null) {
            return 0;
        }
        float density = getResources().getDisplayMetrics().density;
        try {
            if (value.endsWith("dip")) {
                return (int) (Float.parseFloat(value.substring(0, value.length() - 3)) * density + 0.5f);
            }
            if (value.endsWith("dp")) {
                return (int) (Float.parseFloat(value.substring(0, value.length() - 2)) * density + 0.5f);
            }
            if (value.endsWith("px")) {
                return (int) Float.parseFloat(value.substring(0, value.length() - 2));
            }
            if (value.startsWith("@")) {
                return getResources().getDimensionPixelSize(Integer.parseInt(value.substring(1)));
            }
        } catch (RuntimeException ignored) {
        }
        return 0;
    }

    public int getHorizontalSpacing() {
        return mHorizontalSpacing;
    }

    public void setHorizontalSpacing(int pixelSize) {
        if (mHorizontalSpacing != pixelSize) {
            mHorizontalSpacing = pixelSize;
            requestLayout();
        }
    }

    public int getVerticalSpacing() {
        return mVerticalSpacing;
    }

    public void setVerticalSpacing(int pixelSize) {
        if (mVerticalSpacing != pixelSize) {
            mVerticalSpacing = pixelSize;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int needed = lineWidth == 0 ? w : lineWidth + mHorizontalSpacing + w;
            if (lineWidth > 0 && needed > maxLineWidth) {
                totalHeight += (firstLine ? 0 : mVerticalSpacing) + lineHeight;
                firstLine = false;
                widest = Math.max(widest, lineWidth);
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        if (lineWidth > 0) {
            totalHeight += (firstLine ? 0 : mVerticalSpacing) + lineHeight;
            widest = Math.max(widest, lineWidth);
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            x += w + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }
}
