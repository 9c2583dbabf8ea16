/*
 * Draws a ring split into coloured arcs. setColorsAndScales supplies parallel arrays of colours
 * and sweep angles in degrees, and onMeasure stores the view size. onDraw then lays the arcs end
 * to end with a blurred stroke.
 */
package leju.common.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorRing extends View {
	int width = 0;
	int height = 0;
	int[] scales = null;
	int[] colors = null;
	RectF mOval = null;
	float arcWidth = 30;

	public ColorRing(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	public ColorRing(Context context) {
		super(context);

	}
	public ColorRing(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}


	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);// 去除锯齿
		paint.setStyle(Paint.Style.STROKE);// 设置空心
		paint.setStrokeWidth(arcWidth);// 设置空心边框宽度
		paint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.INNER));

		// The oval is inset from the padding by the full stroke width; because a stroke is centred
		// on the outline, this leaves half the width as a margin.
		mOval = new RectF(getPaddingLeft() + arcWidth, getPaddingTop() + arcWidth, width - getPaddingRight() - arcWidth, height
				- getPaddingBottom() - arcWidth);
		if (colors != null && scales != null && colors.length == scales.length) {
			int startAngle = 0;
			int length = colors.length;
			for (int index = 0; index < length; index++) {
				paint.setColor(colors[index]);
				// Each arc sweeps one degree less than its share, which leaves a gap. With scales
				// {90, 270}, the first arc covers 0 to 89 degrees and the second starts at 90 with
				// a 269-degree sweep.
				canvas.drawArc(mOval, startAngle, scales[index] - 1, false, paint);
				startAngle = startAngle + scales[index];
			}
		}

		super.onDraw(canvas);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * 设置arc宽度
	 * 
	 * @param arcWidth
	 */
	public void setArcWidth(float arcWidth) {
		this.arcWidth = arcWidth;
		this.invalidate();
	}

	/**
	 * 需要显示的颜色和颜色所占的比例
	 * 
	 * @param colors
	 * @param scales
	 */
	public void setColorsAndScales(int[] colors, int[] scales) {
		// Null or mismatched arrays are rejected here; the check in onDraw covers only the state
		// before the first call.
		if (colors == null || scales == null || colors.length != scales.length) {
			throw new IllegalArgumentException(" colors.length must = scales.length");
		}
		this.colors = colors;
		this.scales = scales;
		this.invalidate();
	}

}
