/*
 * An ImageView that draws its bitmap clipped to a circle or a rounded rectangle, with an optional
 * outline and a translucent overlay while pressed. onDraw masks the bitmap in drawImage, then
 * paints the shared paint over the shape in drawBorder, then adds the outline in drawStroke. The
 * shared paint's alpha holds the press state: onTouchEvent sets it to pressAlpha on ACTION_DOWN
 * and to zero on every other action, redrawing each time. The width and height fields come from
 * onSizeChanged.
 */
package com.ralsanex.platform.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ralsanex.platform.R;

public class RoateImageView extends ImageView {
	private Paint paint;
	private int pressAlpha;
	private int radius;
	private int width;
	private int height;
	private int fillColor;
	/** 形状：0 圆形，1 矩形 */
	private int shape;
	private int strokeWidth;
	private int strokeColor;

	public RoateImageView(Context vw_paramContext) {
		super(vw_paramContext);
		initAttrs(vw_paramContext, null);
	}


	public RoateImageView(Context vw_paramContext, AttributeSet vw_attrs) {
		super(vw_paramContext, vw_attrs);
		initAttrs(vw_paramContext, vw_attrs);
	}

	public RoateImageView(Context vw_paramContext, AttributeSet vw_attrs, int def_style_attr) {
		super(vw_paramContext, vw_attrs, def_style_attr);
		initAttrs(vw_paramContext, vw_attrs);
	}

	private void drawStroke(Canvas canvas){
		if(strokeWidth > 0) {
			Paint paint = new Paint();
			paint.setStrokeWidth(strokeWidth);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(strokeColor);
			paint.setAntiAlias(true);
			if (shape == 0) {
				// The circle's radius is half the width, so on a non-square view it follows the
				// width, not the height. Any shape other than 0 gets the rounded rectangle.
				canvas.drawCircle(width / 2, height / 2, width / 2, paint);
			} else {
				RectF rectF = new RectF(0, 0, getWidth(), getHeight());
				canvas.drawRoundRect(rectF, radius, radius, paint);
			}
		}
	}
	private void drawImage(Canvas canvas, Bitmap src) {

		Paint paint = new Paint();
		paint.setColor(0xFFFFFFFF);
		paint.setAntiAlias(true);

		PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

		// Drawing into an offscreen layer confines SRC_IN to the mask drawn next, instead of
		// mixing with what is already on the canvas.
		canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);

		if (shape == 0) {
			canvas.drawCircle(width / 2, height / 2, width / 2, paint);
		} else {
			RectF rectF = new RectF(0, 0, getWidth(), getHeight());
			canvas.drawRoundRect(rectF, radius, radius, paint);
		}

		// With SRC_IN, the bitmap drawn afterwards is kept only where the opaque mask shape was
		// painted.
		paint.setXfermode(xfermode);

		// Each axis is scaled to the view independently, so the aspect ratio is not kept. For
		// example, a 200x100 bitmap in a 100x100 view is scaled by 0.5 and 1.0.
		float scaleWidth = ((float) getWidth() / src.getWidth());
		float scaleHeight = ((float) getHeight() / src.getHeight());
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newbmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

		canvas.drawBitmap(newbmp, 0, 0, paint);
		canvas.restore();
	}

	private void drawBorder(Canvas canvas) {

		// Fills the shape with the shared paint: invisible at alpha 0, a press tint at pressAlpha.
		// Shapes other than 0 or 1 get no overlay here.
		if (shape == 0) {
			canvas.drawCircle(width / 2, height / 2, width / 2, paint);
		} else if (shape == 1) {
			RectF rectF = new RectF(0, 0, width, height);
			canvas.drawRoundRect(rectF, radius, radius, paint);
		}

	}

	private void initAttrs(Context vw_paramContext, AttributeSet vw_attrs) {
		// Defaults apply when no attributes are given or one is absent: alpha 64 of 255, radius 16
		// pixels, rounded rectangle and no outline.
		pressAlpha = 64;
		fillColor = getResources().getColor(R.color.black_light);
		radius = 16;
		shape = 1;
		strokeWidth = 0;
		strokeColor = getResources().getColor(R.color.white);

		if (vw_attrs != null) {
			TypedArray a = vw_paramContext.obtainStyledAttributes(vw_attrs, R.styleable.RoateImageView);
			fillColor = a.getColor(R.styleable.RoateImageView_fillColor, fillColor);
			pressAlpha = a.getInteger(R.styleable.RoateImageView_pressAlpha, pressAlpha);
			radius = a.getDimensionPixelSize(R.styleable.RoateImageView_radius, radius);
			shape = a.getInteger(R.styleable.RoateImageView_shape, shape);
			strokeWidth = a.getDimensionPixelOffset(R.styleable.RoateImageView_strokeWidth, strokeWidth);
			strokeColor = a.getColor(R.styleable.RoateImageView_strokeColor, strokeColor);
			a.recycle();
		}
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fillColor);
		// Starts fully transparent, so the overlay shows only while pressed.
		paint.setAlpha(0);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		// Being clickable makes super.onTouchEvent consume the down event, so the later up event
		// also arrives and clears the overlay.
		setClickable(true);
		setDrawingCacheEnabled(true);
		setWillNotDraw(false);
	}

	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();

		if (drawable == null) {
			return;
		}

		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}

		// ImageView's own drawing is never invoked, so the scale type has no effect; the image
		// appears only through drawImage.
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		
		drawImage(canvas, bitmap);
		drawBorder(canvas);
		drawStroke(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				paint.setAlpha(pressAlpha);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				paint.setAlpha(0);
				invalidate();
				break;
			default:
				paint.setAlpha(0);
				invalidate();
		}
		return super.onTouchEvent(event);
	}
	
}
