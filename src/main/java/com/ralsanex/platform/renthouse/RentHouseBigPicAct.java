/*
 * Full-screen photo pager: it reads the image list, optional thumbnail list and start index from
 * the launching intent, shows the images in a GalleryView, and keeps the title as
 * "position/total". Left and right arrows step one image with clamping, and the arrows are hidden
 * at the list ends by the selection listener. The title's right button opens RentHouseAllPicAct
 * with the thumbnails, and the index it returns, or one passed in a later intent, moves the
 * gallery.
 */
package com.ralsanex.platform.renthouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.ralsanex.platform.R;
import com.ralsanex.platform.adpter.RentHouseBigPicGalleryAdapter;
import com.ralsanex.platform.impl.TitleActivity;

import java.util.ArrayList;

import com.ralsanex.platform.view.widget.GalleryView;

public class RentHouseBigPicAct extends TitleActivity implements View.OnClickListener{
	
	private View container;
	private GalleryView gallery;
	private ArrayList<String> list;
	private ImageButton left;
	private ImageButton right;
	private int curPosition;
	private RentHouseBigPicGalleryAdapter adapter;
	private ArrayList<String> smallPicList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		curPosition = intent.getIntExtra("curPosition",0);
		list = intent.getStringArrayListExtra("piclist");
		smallPicList = intent.getStringArrayListExtra("smallpiclist");
		// The "piclist" extra is required; the title shows a 1-based position, e.g. index 2 of 5
		// images reads "3/5".
		setTitle((curPosition+1)+"/"+list.size());
		btnRight2.setVisibility(View.GONE);
		btnRight1.setBackgroundResource(R.drawable.rent_house_big_pic_all_btn);
		container = View.inflate(this, R.layout.rent_house_big_pic, null);
		addView(container);
		initView();
		setLintener();
	}
	
	private void initView() {
		gallery = (GalleryView) container.findViewById(R.id.rent_house_big_pic_imageflow);
		left = (ImageButton) container.findViewById(R.id.rent_house_big_pic_leftbtn);
		right = (ImageButton) container.findViewById(R.id.rent_house_big_pic_rightbtn);
		
		adapter = new RentHouseBigPicGalleryAdapter(this, list);
		gallery.setAdapter(adapter);
		gallery.setSelection(curPosition);
	}
	
	private void setLintener() {
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				setTitle((position+1)+"/"+list.size());
				// Position 0 hides the left arrow and the last position hides the right one, then
				// any arrow not at an end is shown again; with a single image only the left arrow
				// is hidden and the right one keeps its previous state.
				if(position==0){
					left.setVisibility(View.GONE);
				}else if(position==list.size()-1){
					right.setVisibility(View.GONE);
				}
				if(position>0){
					left.setVisibility(View.VISIBLE);
				}
				if(position<list.size()-1){
					right.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		btnRight1.setOnClickListener(this);
		btnLeft.setOnClickListener(this);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rent_house_big_pic_leftbtn:
			if(list == null || list.size() == 0) break;
			// Stepping is clamped to the list bounds, so pressing left on the first image
			// reselects index 0; true animates the move.
			gallery.setSelection(Math.max(gallery.getSelectedItemPosition() - 1, 0), true);
			break;
		case R.id.rent_house_big_pic_rightbtn:
			if(list == null || list.size() == 0) break;
			gallery.setSelection(Math.min(gallery.getSelectedItemPosition() + 1, gallery.getCount() - 1), true);
			break;
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1:
			Intent intent = new Intent(this, RentHouseAllPicAct.class);
			// Thumbnails are preferred for the overview screen, with the full-size list used when
			// no thumbnails were passed.
			if(smallPicList != null){
				intent.putStringArrayListExtra("smallpiclist", smallPicList);
			}else if(list != null) {
				intent.putStringArrayListExtra("smallpiclist", list);
			}
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 0 (Activity.RESULT_CANCELED) with data is accepted; the
		// requestCode is not checked, and a missing extra keeps the current position.
		if (resultCode == 0 & data != null) {
			curPosition = data.getIntExtra("curPosition", curPosition);
			gallery.setSelection(curPosition);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			curPosition = intent.getIntExtra("curPosition", curPosition);
			// The new index is stored even when out of range, but the gallery is only moved for 0
			// to list.size()-1.
			if (curPosition < list.size() && curPosition >= 0) {
				gallery.setSelection(curPosition);
			}
		}
	}
	
}
