/*
 * Shows one used preferential offer handed over through the Intent: loadData copies the bean's
 * fields into the text views, stores the bean in the local DAO the first time its id is seen, and
 * renders its order number as a QR bitmap. onCreate inflates the layout, creates the DAO, binds
 * the views and sets the listeners before calling loadData, because loadData writes into all of
 * them. The call button sends a data-collection event carrying the offer id and city, then opens a
 * phone dialog for the offer's number.
 */
package com.ralsanex.platform.preferential;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.R;
import com.ralsanex.platform.daobean.UsePreferentialDao;
import com.ralsanex.platform.dialog.PhoneDialog;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.preferential.bean.UsePreferentialBean;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Hashtable;

import net.tsz.afinal.FinalBitmap;

public class HousePreferntialDetailAct extends TitleActivity implements View.OnClickListener {

	private View mRoot;

	private TextView title;
	private TextView name;
	private TextView price;
	private TextView orderId;
	private TextView info;
	private ImageView codeBarImage;// 二维码
	private Button call;

	/**
	 * Offer read from the Intent in loadData; it stays null until then, which the call-button
	 * branch in onClick checks before using it.
	 */
	private UsePreferentialBean usePreferentialBean;

	private UsePreferentialDao usePreferentialDao;

	/**
	 * City from the launching Intent, sent with the call event; it starts empty, and loadData
	 * replaces it, with null if the extra is absent.
	 */
	private String city = "";

	/**
	 * Renders the order code as a square QR bitmap in codeBarImage; a null or empty code leaves
	 * the image untouched.
	 */
	private void displayQRCodeImage(String orderCode) {
		if (!TextUtils.isEmpty(orderCode)) {
			Bitmap zxingBitmap = null;
			// Spaces are removed before encoding, so "12 34" and "1234" produce the same QR image
			// and the same cache key.
			String content = orderCode.replaceAll(" ", "");
			Logger.d("qrcode:" + content);
			FinalBitmap fb = FinalBitmap.create(getApplicationContext());
			// Looks up a cached bitmap under the stripped code; only a cache miss leads to
			// encoding.
			zxingBitmap = fb.getBitmapFromCache(content);
			if (null == zxingBitmap) {
				// The side length is 180dp converted to pixels, e.g. 540 px at density 3.0; the
				// same value is used for both sides, so the matrix is square.
				int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());

				MultiFormatWriter writer = new MultiFormatWriter();
				@SuppressWarnings("rawtypes")
				Hashtable hst = new Hashtable();
				// The UTF-8 hint lets non-ASCII characters in the code be encoded.
				hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
				try {
					BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, w, w, hst);
					int width = matrix.getWidth();
					int height = matrix.getHeight();
					int pixels[] = new int[width * height];
					// Set modules become opaque black and clear ones opaque white; the index x *
					// width + y puts module (y, x) at row x, column y of the row-major ARGB array.
					for (int y = 0; y < width; y++) {
						for (int x = 0; x < height; x++) {
							if (matrix.get(y, x)) {
								pixels[x * width + y] = 0xff000000;
							} else {
								pixels[x * width + y] = 0xffffffff;
							}
						}
					}
					zxingBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					zxingBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
				} catch (WriterException e) {
					e.printStackTrace();
				}
			}
			if (zxingBitmap != null) {
				codeBarImage.setImageBitmap(zxingBitmap);
			}
		}
	}

	private void initView() {
		title = (TextView) mRoot.findViewById(R.id.house_preferential_detail_title);
		name = (TextView) mRoot.findViewById(R.id.house_preferential_detail_name);
		price = (TextView) mRoot.findViewById(R.id.house_preferential_detail_price);
		orderId = (TextView) mRoot.findViewById(R.id.house_preferential_detail_dingdan_id);
		info = (TextView) mRoot.findViewById(R.id.house_preferential_detail_info);
		codeBarImage = (ImageView) mRoot.findViewById(R.id.house_preferential_detail_code);
		call = (Button) mRoot.findViewById(R.id.house_preferential_detail_call);
	}

	/**
	 * Expects the offer under the "usepreferential" extra; fields are shown as they are, except a
	 * blank info, which is shown as "-".
	 */
	private void loadData() {
		Intent intent = getIntent();
		city = intent.getStringExtra("city");
		usePreferentialBean = (UsePreferentialBean) intent.getSerializableExtra("usepreferential");
		title.setText(usePreferentialBean.getTitle());
		name.setText(usePreferentialBean.getName());

		price.setText("市价：" + usePreferentialBean.getPrice_avg());
		orderId.setText(usePreferentialBean.getOrder_number());
		if (Utils.StringUitls.isNotBlank(usePreferentialBean.getInfo())) {
			info.setText(usePreferentialBean.getInfo());
		} else {
			info.setText("-");
		}

		call.setText("尊享垂询:" + usePreferentialBean.getPhone());

		// The offer is stored only when its id is not yet in the DAO, so opening the same offer
		// again does not add a duplicate.
		if (usePreferentialDao.findById(usePreferentialBean.getId()) == null) {
			// 保存已使用浏览过的优惠
			usePreferentialDao.insert(usePreferentialBean);
		}

		// The QR is built from the raw order number; displayQRCodeImage strips its spaces.
		displayQRCodeImage(usePreferentialBean.getOrder_number());
	}

	/**
	 * 二维码图片保存到SD卡的/Android/data/目录下，无SD卡时保存到应用文件目录
	 * 
	 * @param bm
	 * @param url
	 */
	private void saveCode2SDcard(Bitmap bm, String url) {
		// The file is named by the MD5 of url, so one url always maps to one file; external
		// storage is used when a path is available, and an existing file is left as it is; a null
		// bitmap writes nothing.
		File myCaptureFile;
		if (null != bm) {
			String extStorePath = Utils.getExtStorePath();
			if (Utils.StringUitls.isNotBlank(extStorePath)) {
				File testname = new File(extStorePath + "/Android/data/");
				if (!testname.exists())
					testname.mkdirs();
				myCaptureFile = new File(testname.getAbsolutePath() + File.separator + Utils.MD5(url));
			} else {
				File filesDirs = getFilesDir();
				myCaptureFile = new File(filesDirs + File.separator + Utils.MD5(url));
			}
			Logger.d("picFile=" + myCaptureFile.getAbsolutePath());
			if (!myCaptureFile.exists()) {
				try {
					FileOutputStream outStream = new FileOutputStream(myCaptureFile);
					// JPEG at quality 100, written straight into the stream opened above.
					bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * btnLeft comes from TitleActivity; both buttons are handled by onClick below.
	 */
	private void setListener() {
		btnLeft.setOnClickListener(this);
		call.setOnClickListener(this);
	}

	@Override
	public void onClick(View part) {
		switch (part.getId()) {
		case R.id.title_btn_left:
			finish();
			break;

		case R.id.house_preferential_detail_call:
			// The event map records the table name, offer id and city before the phone dialog is
			// shown.
			if (usePreferentialBean != null) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("table", "discount_call");
				map.put("discountid_call", usePreferentialBean.getId());
				map.put("city", city);
				DataCollectionUtil.sendLejuData(this, map);
				PhoneDialog dialog = new PhoneDialog(this, usePreferentialBean.getPhone());
				dialog.disDialog();
				dialog.callPhone();
				dialog.show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Order matters: the DAO and the views must exist before loadData, which writes into both;
	 * addView from TitleActivity hosts the inflated layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("购房特惠");
		// Only the left title button is used here, so both right buttons are hidden.
		this.hideButton(this.btnRight1);
		this.hideButton(this.btnRight2);
		mRoot = View.inflate(this, R.layout.house_preferential_detail, null);
		usePreferentialDao = new UsePreferentialDao(this);
		addView(mRoot);
		initView();
		setListener();

		loadData();
	}

}
