/*
 * Draws a horizontal, pill-shaped progress bar with three layers: a rounded border, a background
 * inset by 2 pixels, and a fill whose length is percent times the padded width. The colors, the
 * starting percent, flat mode and an optional three-stop horizontal gradient are read once from
 * styled attributes in init. Each setter changes one value, updates the matching paint and
 * invalidates only when the value actually differs. onDraw works inside the padding by translating
 * the canvas and reuses one RectF for every shape. Its finally block restores the canvas saved at
 * the start on every return path.
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cn.com.dradafen.R;

public class MagicProgressBar extends View {

    private int backgroundColor; // 背景颜色，用于内填充背景色
    private int fillColor = Color.WHITE; // 前景颜色，用于填充内容
    private int boundColor; // 边框颜色，用于绘制边框

    // 边框 背景 前景
    private Paint boundPaint, backgroundPaint, fillPaint;

    private float percent; // 百分比
    private boolean isFlat; // 从正方形开始画
    private boolean gradientEnable;
    /**
     * Default gradient stops, used as the fallback for the first styled gradient color.
     */
    private int[] colors = new int[]{Color.parseColor("#fda769"), Color.parseColor("#fd6e69"), Color.parseColor("#fda769")};

    /**
     * Shared by every shape in onDraw, and each step overwrites only the edges it needs. The order
     * of the set calls and edge assignments therefore decides what each shape covers.
     */
    private final RectF rectF = new RectF();

    public MagicProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MagicProgressBar(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes the styled lookups fall back to their defaults, so the paints are
        // still created for the one-argument constructor.
        if (context == null) return;

        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.MagicProgressBar);
            percent = ta.getFloat(R.styleable.MagicProgressBar_mpb_percent, 0);
            fillColor = ta.getColor(
                    R.styleable.MagicProgressBar_mpb_fill_color, Color.WHITE);
            boundColor = ta.getColor(
                    R.styleable.MagicProgressBar_mpb_bound_color, Color.TRANSPARENT);
            backgroundColor = ta.getColor(
                    R.styleable.MagicProgressBar_mpb_background_color, Color.TRANSPARENT);
            isFlat = ta.getBoolean(
                    R.styleable.MagicProgressBar_mpb_flat, false);
            gradientEnable = ta.getBoolean(
                    R.styleable.MagicProgressBar_mpb_gradient, false);

            // Each gradient stop falls back to the one before it, so setting only front_color1
            // makes all three stops that same color.
            int fromColor = ta.getColor(
                    R.styleable.MagicProgressBar_front_color1, colors[0]);
            int centerColor = ta.getColor(
                    R.styleable.MagicProgressBar_front_color2, fromColor);
            int toColor = ta.getColor(
                    R.styleable.MagicProgressBar_front_color3, centerColor);
            colors = new int[] { fromColor, centerColor, toColor };
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }

        // fillPaint gets no color here because onDraw sets either the shader or fillColor on it
        // before each fill.
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);

        boundPaint = new Paint();
        boundPaint.setColor(boundColor);
        boundPaint.setAntiAlias(true);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float percent = this.percent;
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        final int height = getMeasuredHeight() - getPaddingTop()
                - getPaddingBottom();
        final int width = getMeasuredWidth() - getPaddingLeft()
                - getPaddingRight();
        // px is the right edge of the fill in padded coordinates; for example, percent 0.4 with
        // width 200 gives px 80.
        final float px = percent * width;
        // A radius of half the height gives the rounded rects full semicircular ends; height 20
        // gives radius 10.
        final float corner = height / 2f;

        rectF.set(0, 0, width, height);
        
        // Only a fully transparent border or background is skipped; any other color, even a partly
        // transparent one, is painted.
        if(boundColor != Color.TRANSPARENT) {
            canvas.drawRoundRect(rectF, corner, corner, boundPaint);
        }
        // The background and the fill share this rect, inset by 2 pixels on each side, so the
        // border drawn just before shows as a 2-pixel ring.
        rectF.set(2, 2, width - 2, height - 2);
        
        if(backgroundColor != Color.TRANSPARENT) {
            canvas.drawRoundRect(rectF, corner, corner, backgroundPaint);
        }


        try {
            // The gradient is rebuilt on every draw so that it spans the current width.
            if(gradientEnable) {
                // The gradient runs horizontally from (0,0) to (width, 0), along the bar.
                LinearGradient gradient = new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.CLAMP);
                fillPaint.setShader(gradient);
            } else {
                fillPaint.setColor(fillColor);
            }

            // A transparent fillColor ends drawing here even when the gradient is enabled, because
            // this check runs after the shader is chosen.
            if(fillColor == Color.TRANSPARENT) {
                return;
            }

            if(px > 0) {

                // In practice this equality holds when percent is 1. The rect still has left 2, so
                // a full fill matches the background shape.
                if (px == width) { // 如果已经填充完成，绘制一个圆角矩形
                    rectF.right = px;
                    canvas.drawRoundRect(rectF, corner, corner, fillPaint);
                    return;
                }

                // Flat mode builds the fill from three pieces: a clipped left cap, a straight
                // middle, and a right half-circle cap.
                if(isFlat) {

                    {
                        // 画左边
                        canvas.save();
                        // 裁剪
                        rectF.right = px > corner ? corner : px;
                        // The clip is taken from the narrower rect first, then the cap is drawn at
                        // its full width of 2*corner so the clip cuts it. With corner 10 and px 6,
                        // only the first few pixels of the rounded end show.
                        canvas.clipRect(rectF);
                        // 绘制
                        rectF.right = corner * 2;
                        canvas.drawRoundRect(rectF, corner, corner, fillPaint);
                        // This restore drops the left clip before the middle is drawn; the
                        // right-side clip further down is undone by the outer restore in finally.
                        canvas.restore();
                    }

                    if(px <= corner) {
                        return;
                    }

                    {
                        // 画中间
                        final float cx = width - corner;
                        // The middle is a plain rect from corner to px, stopped at cx = width -
                        // corner where the right cap begins. For example, width 200, corner 10 and
                        // px 150 give a rect from 10 to 150.
                        final float right = px > cx ? cx : px;
                        rectF.left = corner;
                        rectF.right = right;
                        canvas.drawRect(rectF, fillPaint);

                        // 画右边

                        if(px <= cx) {
                            return;
                        }
                        // 裁剪
                        rectF.left = cx - corner;
                        rectF.right = px;
                        canvas.clipRect(rectF);
                        // 绘制
                        rectF.right = width;
                        // The arc from -90 sweeping 180 degrees is the right half of the oval
                        // spanning width - 2*corner to width. That half covers cx to width and is
                        // clipped at px.
                        canvas.drawArc(rectF, -90, 180, true, fillPaint);
                        return;
                    }
                } else {
                    // Outside flat mode, a fill no longer than two radii is drawn at the full cap
                    // width of 2*corner and clipped to px. For example, corner 10 and px 12 draw 2
                    // to 20 clipped at 12, so a short fill shows a sliver of the round end.
                    final float center = corner * 2;

                    if(px <= center) {
                        rectF.right = px;
                        canvas.clipRect(rectF);
                        rectF.right = center;
                        canvas.drawRoundRect(rectF, corner, corner,
                                fillPaint);
                        return;
                    }

                    // Beyond 2*corner, the rounded rect is simply stretched to px.
                    rectF.right = px;
                    canvas.drawRoundRect(rectF, corner, corner,
                            fillPaint);
                }
            }
        } finally {
            canvas.restore();
        }
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        if (this.backgroundColor != backgroundColor) {
            this.backgroundColor = backgroundColor;
            backgroundPaint.setColor(backgroundColor);
            invalidate();
        }
    }

    public void setBoundColor(int boundColor) {
        if (this.boundColor != boundColor) {
            this.boundColor = boundColor;
            boundPaint.setColor(boundColor);
            invalidate();
        }
    }

    public void setFillColor(int fillColor) {
        if (this.fillColor != fillColor) {
            this.fillColor = fillColor;
            fillPaint.setColor(fillColor);
            invalidate();
        }
    }

    public void setFlat(boolean isFlat) {
        if(this.isFlat != isFlat) {
            this.isFlat = isFlat;
            invalidate();
        }
    }

    public void setPercent(float percent) {
        // The value is clamped to 0..1 before the comparison, so 1.5 is stored as 1 and draws the
        // full rounded fill.
        percent = Math.max(0, Math.min(1, percent));

        if (this.percent != percent) {
            this.percent = percent;
            invalidate();
        }
    }
}
