/*
 * Scans codes from the camera preview and sends the decoded text on to another screen. The surface
 * callbacks own the Camera: surfaceCreated opens it and starts the preview, surfaceChanged picks a
 * preview size and schedules the first focus, and surfaceDestroyed releases it. Focusing and
 * decoding run as a loop: autoFocus, then onAutoFocus asks for one preview frame, onPreviewFrame
 * decodes only the viewfinder area, and a miss schedules another focus 1.5 s later. A set
 * mCancelAutoFocus or a null mCamera ends the loop once the surface is gone.
 */
package com.ralsanex.platform.preferential;

import com.ralsanex.platform.WebViewActivity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.R;
import com.ralsanex.platform.preferential.view.FrontView;

import java.util.List;

public class ScanCodeAct extends Activity implements SurfaceHolder.Callback, Camera.AutoFocusCallback, Camera.PreviewCallback, View.OnClickListener {

	private static final String TAG = "CodeActivity";

	private Button backBtn;
	private SurfaceView mPreview;
	private FrontView mFrontView;
	private Camera mCamera;
	private SurfaceHolder mPreviewHolder;
	/**
	 * True while no preview is running; autoFocus does nothing while it is set, so delayed focus
	 * runnables posted earlier have no effect after the surface is destroyed.
	 */
	private boolean mCancelAutoFocus = true;

	/**
	 * Read from the camera parameters on the first preview frame; later frames reuse it.
	 */
	private Camera.Size mCameraPreviewSize;
	private DisplayMetrics dm;
	
	protected Bitmap clipBitmap;
	
	private Rect mClipRect = new Rect();// 取景框在预览帧中的区域（预览帧为横向，需要对调长宽）

	/**
	 * Starts one focus attempt; onAutoFocus gets the outcome and continues the loop.
	 */
	private void autoFocus() {
		if (mCamera == null) {
			return;
		}

		if (!mCancelAutoFocus) {
			mCamera.autoFocus(this);
		}
	}

	/**
	 * Picks the narrowest supported size at least w wide whose aspect ratio is within 0.1 of w/h;
	 * if none fits, it drops the ratio rule, and it returns null when sizes is null or no size is
	 * wide enough. For w=1920, h=1080 (ratio 1.778), 1920x1080 matches exactly and ends the
	 * search, while 1280x720 is skipped as too narrow.
	 */
	private Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
		final double ASPECT_TOLERANCE = 0.1;
		double targetRatio = (double) w / h;
		if (sizes == null)
			return null;

		Camera.Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;

		// Try to find an size match aspect ratio and size
		for (Camera.Size size : sizes) {
			double ratio = (double) size.width / size.height;
			if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
				continue;
			if (w <= size.width)
				if (size.width - w < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(w - size.width);

					if (minDiff == 0) {
						break;
					}
				}
		}

		// Cannot find the one match the aspect ratio, ignore the requirement
		if (optimalSize == null) {
			minDiff = Double.MAX_VALUE;
			for (Camera.Size size : sizes) {
				if (size.width >= w)
					if (size.width - w < minDiff) {
						optimalSize = size;
						minDiff = size.width - w;

						if (minDiff == 0) {
							break;
						}
					}
			}
		}
		return optimalSize;
	}
	
	private boolean isURL(String str) {
		if(TextUtils.isEmpty(str) || !str.contains("://")) {
			return false;
		} else {
			return true;
		}
	}
	
	private void log(String info) {
	}
	
	
	/**
	 * Classifies the raw result, such as URI or plain text, with ZXing's ResultParser.
	 */
	private ParsedResult parseResult(Result result) {
		return ResultParser.parseResult(result);
	}
	/**
	 * 解析二维码结果的类型
	 * 
	 * @param activity
	 * @param result
	 * @return
	 */
	public ParsedResultType makeResultHandler(Activity activity, Result result) {
		ParsedResult parsedResult = parseResult(result);
		return parsedResult.getType();
	}
	
	/**
	 * Non-empty text containing "://" opens as an ACTION_VIEW URI when it starts with the prefix
	 * tested below, or otherwise goes to WebViewActivity under "url"; any other text goes to
	 * HousePreferentialSingleAct under "str". Every route adds index 10 and closes the scanner,
	 * while empty text only shows a toast and keeps the scanner open.
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		String resultString = result.getText();
		Logger.d("resultString=" + resultString);
		if (resultString != null && !resultString.equals("")) {
			makeResultHandler(this, result);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("index", 10);
			
			if(isURL(resultString)) {
				if(resultString.startsWith("lejuplatform")) {
					intent.setAction(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(resultString);
					intent.setData(uri);
					intent.putExtra("type", "fromMain");
				} else {
					intent.setClass(ScanCodeAct.this, WebViewActivity.class);
					bundle.putString("url", resultString);
				}
			} else {
				intent.setClass(ScanCodeAct.this, HousePreferentialSingleAct.class);
				bundle.putString("str", resultString);
			}
			
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		} else {
			Toast.makeText(this, "未扫描出结果!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.scan_code_act);
		backBtn = (Button)findViewById(R.id.scan_btn_left);
		backBtn.setOnClickListener(this);
		mPreview = (SurfaceView) this.findViewById(R.id.preview);
		mPreviewHolder = mPreview.getHolder();

		mFrontView = (FrontView) this.findViewById(R.id.frontview);

		// Camera setup waits for these surface callbacks; the push-buffers type is what camera
		// preview surfaces require on older platform versions.
		mPreviewHolder.addCallback(this);
		mPreviewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		// Screen size in pixels, used both to choose the preview size and to scale the viewfinder
		// rectangle.
		dm = getResources().getDisplayMetrics();

		log("onCreate。。。。");
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {

		Rect cameraRect = mFrontView.getClipRect();// 物理像素
		// Any bitmap left from an earlier frame is recycled before the new frame is decoded.
		if (clipBitmap != null) {
			clipBitmap.recycle();
			clipBitmap = null;
		}

		if (mCameraPreviewSize == null) {
			mCameraPreviewSize = mCamera.getParameters().getPreviewSize();
		}

		if (this.mCameraPreviewSize != null && cameraRect != null) {
			// 预览帧为横向、屏幕为纵向：按屏幕与预览大小的比例把取景框换算到预览帧坐标
			mClipRect.left = (int) (cameraRect.left * (mCameraPreviewSize.width / (dm.heightPixels + 0.0)));
			mClipRect.right = (int) (mClipRect.left + (cameraRect.right - cameraRect.left) * (mCameraPreviewSize.width / (dm.heightPixels + 0.0)));
			mClipRect.top = (int) (cameraRect.top * (mCameraPreviewSize.height / (dm.widthPixels + 0.0)));
			mClipRect.bottom = (int) (mClipRect.top + (cameraRect.bottom - cameraRect.top) * (mCameraPreviewSize.height / (dm.widthPixels + 0.0)));
			
			log("-----------------------rect:" + mClipRect);
						
			// The rect's top and height are passed as the crop's horizontal offset and width, and
			// its left and width as the vertical offset and height, following the swap noted on
			// mClipRect; ZXing throws if the crop does not fit inside the frame.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, mCameraPreviewSize.width, mCameraPreviewSize.height, mClipRect.top, mClipRect.left, mClipRect.bottom - mClipRect.top,mClipRect.right - 
									mClipRect.left, false);
			BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
			// A new reader for each frame, with no hints, so all of its supported formats are
			// tried.
			MultiFormatReader reader = new MultiFormatReader();
			Result result = null;
			try {
				result = reader.decode(binaryBitmap);
			} catch (NotFoundException e) {
			}

			// No code was found: focus again after 1.5 s, and a successful focus asks for another
			// frame, so scanning goes on without a busy loop.
			if (result == null) {
				mPreview.postDelayed(new Runnable() {
					@Override
					public void run() {
						autoFocus();
					}
				}, 1500);
			} else {
				if (!TextUtils.isEmpty(result.getText())) {
					handleDecode(result, null);
				} else {
					// Decoded but with empty text: try focusing again at once.
					autoFocus();
				}
			}
		}
	}

	/**
	 * Restarts the preview at the chosen size; the screen's height and width are passed as width
	 * and height because the camera frame is landscape while the screen is portrait.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (mCamera == null) {
			return;
		}

		mCamera.stopPreview();
		Camera.Parameters parameters = mCamera.getParameters();
		List<Camera.Size> pesize = parameters.getSupportedPreviewSizes();
		log("surfaceview width:" + width + ", height:" + height);

		Camera.Size optimal = getOptimalSize(pesize, dm.heightPixels, dm.widthPixels);

		// Fallback preview size used when no supported size is wide enough.
		int cw = 800;
		int ch = 480;
		if (optimal != null) {
			cw = optimal.width;
			ch = optimal.height;
			log("找到最合适的预览大小， width:" + cw + ", height:" + ch);
		}

		// Rotates only the on-screen preview to portrait; the frame data passed to onPreviewFrame
		// stays landscape.
		mCamera.setDisplayOrientation(90);
		Camera.Parameters parameters2 = mCamera.getParameters();
		parameters2.setPreviewSize(cw, ch);
		// If setting the parameters fails, the error is logged and the preview restarts with the
		// settings that were in place before.
		try {
			List<String> focusModes = parameters2.getSupportedFocusModes();
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				parameters2.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			}
			mCamera.setParameters(parameters2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Width and height are swapped relative to the preview size because the display is rotated
		// 90 degrees, e.g. a 1920x1080 preview gives a surface 1080 wide and 1920 tall, centered.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ch, cw);
		layoutParams.gravity = Gravity.CENTER;
		mPreview.setLayoutParams(layoutParams);
		mCamera.startPreview();
		mCancelAutoFocus = false;
		// The first focus attempt runs 2 s after the preview restarts; later attempts come from
		// onAutoFocus and onPreviewFrame.
		mPreview.postDelayed(new Runnable() {
			@Override
			public void run() {
				autoFocus();
			}
		}, 2000);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Camera.open throws when the camera is missing or in use; mCamera then stays null and the
		// other callbacks return early.
		try {
			mCamera = Camera.open();
		} catch (RuntimeException e) {
			e.printStackTrace();
			mCamera = null;
		}
		if (mCamera != null) {
			try {
				mCamera.setPreviewDisplay(mPreviewHolder);
				mCamera.startPreview();
				mCancelAutoFocus = false;
			} catch (Exception e) {
				e.printStackTrace();
				mCancelAutoFocus = true;
				mCamera.release();
				mCamera = null;
			}
		}

		log("surfaceCreated。。。。");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Setting mCancelAutoFocus and clearing the preview callback before release stop pending
		// focus runnables and frame callbacks from reaching a released camera.
		if (mCamera != null) {
			mCancelAutoFocus = true;
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
		if(clipBitmap != null) {
			clipBitmap.recycle();
			clipBitmap = null;
		}
		log("surfaceDestroyed。。。。");
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {

		if (mCamera == null) {
			return;
		} else {
			if (!success) {
				mPreview.postDelayed(new Runnable() {
					@Override
					public void run() {
						autoFocus();
					}
				}, 1500);
			} else {
				log("自动对焦成功....获取照片");
				mCamera.setOneShotPreviewCallback(this);
			}
		}
	}
	
	private void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_btn_left:
			this.finish();
			break;

		default:
			break;
		}
	}
}
