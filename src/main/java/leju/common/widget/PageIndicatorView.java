package leju.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The row of page dots under the older screens' picture galleries and banners: one dot per page, the
 * current one highlighted. setPropertise gives the page count and the current page, setCurrentPosition
 * moves the highlight as the gallery scrolls, setStyle picks the dot colours (0: grey dots with an orange
 * current one, for light backgrounds; 1: translucent white dots with a white current one, over pictures).
 */
public class PageIndicatorView extends View {

	private int total;
	private int current;
	private int style;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float gap;

	public PageIndicatorView(Context context) {
		this(context, null);
	}

	public PageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		radius = 3 * density;
		gap = 6 * density;
	}

	/** The number of pages and the current page. */
	public void setPropertise(int total, int current) {
		this.total = Math.max(total, 0);
		this.current = current;
		requestLayout();
		invalidate();
	}

	/** Highlights the dot of this page. */
	public void setCurrentPosition(int position) {
		current = position;
		invalidate();
	}

	/** The dot colours: 0 for light backgrounds, 1 over pictures. */
	public void setStyle(int style) {
		this.style = style;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (total * 2 * radius + Math.max(total - 1, 0) * gap) + getPaddingLeft() + getPaddingRight();
		int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float rowWidth = total * 2 * radius + Math.max(total - 1, 0) * gap;
		float x = (getWidth() - rowWidth) / 2 + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < total; i++) {
			if (i == current) {
				paint.setColor(style == 1 ? Color.WHITE : 0xFFFF6600);
			} else {
				paint.setColor(style == 1 ? 0x80FFFFFF : 0xFFCCCCCC);
			}
			canvas.drawCircle(x, y, radius, paint);
			x += 2 * radius + gap;
		}
	}
}
