/*
 * Shows the analysis report for one block of a building and lets the user switch to another block.
 * initViews sends the first request with the unit id from the intent. onRequestSuccess parses
 * block_info into mBean and fills the views, and on the first response only it also reads the
 * block options that the chooser lists. Choosing a different block adds block_id and repeats the
 * same request, so every response flows through the same parse-and-fill path.
 */
package com.ralsanex.platform.assessment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.bean.BuildingAnalyseBean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildingAnalyseActivity extends AssessmentBaseActivity implements
		View.OnClickListener {

	private TextView mBlockView;
	private BuildingAnalyseBean mBean;
	private int mBlockIndex;
	private Option[] mOptions;
	private String[] mBlocks;

	/**
	 * Rebuilds the house type rows from scratch so that switching blocks does not append to the
	 * previous block's rows. The section is hidden when the block has no types.
	 */
	private void fillData() {
		if (mBean != null) {
			bindTextView(R.id.block_number, mBean.block_number + "号楼评分：");
			mBlockView.setText(mBean.block_number);
			bindTextView(R.id.score, mBean.score);
			bindTextView(R.id.conformation_room_total, mBean.conformation + "  "
					+ mBean.room_total);
			bindTextView(R.id.price, mBean.price);
			bindTextView(R.id.range_price, mBean.range_price);
			bindTextView(R.id.superior, mBean.superior);

			// 设置户型
			if (mBean.type_all != null && mBean.type_all.length > 0) {
				findViewById(R.id.housetype_parent).setVisibility(View.VISIBLE);
				LinearLayout layout = (LinearLayout) findViewById(R.id.housetype_layout);
				layout.removeAllViews();
				for (BuildingAnalyseBean.HouseType type : mBean.type_all) {
					View v = getLayoutInflater().inflate(
							R.layout.assessment_activity_building_analyse_item,
							null);
					((TextView) v.findViewById(R.id.type)).setText(type.type_name);
					((TextView) v.findViewById(R.id.area)).setText(type.area);
					((TextView) v.findViewById(R.id.price)).setText(type.price);
					layout.addView(v);
				}
			} else {
				findViewById(R.id.housetype_parent).setVisibility(View.GONE);
			}
		}
	}

	private void initViews() {

		// The request is sent last, after the layout exists, because its response writes into
		// these views.
		addDataLayout(R.layout.assessment_activity_building_analyse);
		setTitle("楼栋分析报告");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		mBlockView = (TextView) findViewById(R.id.block);
		findViewById(R.id.block_layout).setOnClickListener(this);
		putCity();
		put("unit_id", getIntent().getStringExtra("id"));
		doAsyncRequestGet("cricxf/block.json");
	}

	@Override
	protected void bindTextView(int resId, CharSequence text) {
		((TextView) findViewById(resId)).setText(text);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.block_layout:
			// The chooser is only offered once options have arrived. mBlockIndex starts at 0, so
			// the first entry is preselected even though the first request named no block.
			if (mBlocks != null) {
				showSingeChoiceDialog(mBlocks, mBlockIndex,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Picking the block already shown does nothing. Otherwise the data
								// area is hidden while the new block loads, and mOptions[which]
								// maps the dialog position to its block id.
								if (mBlockIndex != which) {
									mBlockIndex = which;
									hideDataLayout();
									put("block_id",
											mOptions[which].block_id);
									doAsyncRequestGet("cricxf/block.json");
								}
							}
						});
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	protected void onRequestSuccess(JSONObject json) {
		if (json != null) {
			try {
				JSONObject entry = json.getJSONObject("entry");
				// Cleared first, so a response without block_info raises the toast below instead
				// of leaving an earlier block counted as found.
				mBean = null;
				if (!entry.isNull("block_info")) {
					mBean = new Gson().fromJson(
							entry.getString("block_info"),
							BuildingAnalyseBean.class);
					fillData();
				}

				// Options are read only from the first response, so the dialog positions stay tied
				// to the same mOptions array across later block requests.
				if (mOptions == null){
					if(!entry.isNull("options")){
						mOptions = new Gson().fromJson(
								entry.getString("options"),
								Option[].class);
						if (mOptions != null && mOptions.length > 0) {
							mBlocks = new String[mOptions.length];
							for (int i = 0; i < mOptions.length; i++) {
								mBlocks[i] = mOptions[i].block_number;
							}
						}
					}
					
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This also covers parse failures, since they leave mBean null.
			if (mBean == null)
				showToast("没有找到数据!");
		}
	}

	/**
	 * Gson target for one entry of the options array, pairing the id sent back to the server with
	 * the number shown in the chooser.
	 */
	class Option implements Serializable {
		private static final long serialVersionUID = 2942424836520247123L;
		public String block_id, block_number;

		public String getBlock_id() {
			return block_id;
		}

		public String getBlock_number() {
			return block_number;
		}

		public void setBlock_id(String block_id) {
			this.block_id = block_id;
		}

		public void setBlock_number(String block_number) {
			this.block_number = block_number;
		}
	}
}
