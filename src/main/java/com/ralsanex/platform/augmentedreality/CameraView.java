package com.ralsanex.platform.augmentedreality;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The camera picture behind the augmented-reality labels: the back camera's preview while the view is
 * shown, and its horizontal view angle, which spreads the labels over the screen. Without a camera the
 * view stays dark and a common phone camera's angle is given.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

	/** degrees, when no camera tells its own */
	private static final float DEFAULT_VIEW_ANGLE = 60f;

	private Camera camera;

	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	/** The camera's horizontal view angle in degrees. */
	public float getHorizontalViewAngle() {
		if (camera != null) {
			try {
				float angle = camera.getParameters().getHorizontalViewAngle();
				if (angle > 0) {
					return angle;
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		return DEFAULT_VIEW_ANGLE;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			if (camera != null) {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			}
		} catch (Exception e) {
			e.printStackTrace();
			release();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		release();
	}

	private void release() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
