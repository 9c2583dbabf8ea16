/*
 * Shows an analysis of one room layout of a unit, fetched from cricxf/roomtype.json with the city
 * and the "id" extra sent as unit_id. onRequestSuccess parses the "entry" object into mBean.
 * fillData then writes scores, prices and the floor-plan image, and rebuilds the superior and
 * inferior lists each time. The response also carries the unit's room types, which feed a picker;
 * choosing another type adds its room_code and repeats the same request. Tapping the image opens
 * it in ImagePrevActivity.
 */
package com.ralsanex.platform.assessment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.bean.RoomTypeAnalyseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class HouseTypeAnalyseActivity extends AssessmentBaseActivity implements View.OnClickListener {
    private RoomTypeAnalyseBean mBean;
    private ImageView mPriceTrend;
    /**
     * Names shown in the room type picker, in the same order as mRoomTypes, so a dialog index
     * selects the matching type code.
     */
    private String[] mRoomNames;
    private RoomTypeAnalyseBean.RoomType[] mRoomTypes;
    /**
     * Index of the selected room type; it is kept between responses and checked against the new
     * list length in fillData.
     */
    private int mIndex;
    private TextView mTypeLabel;

    @Override
    protected void onResume() {
        // Reloads the floor-plan image each time the screen resumes, once data exists.
        if (mPriceTrend != null && mBean != null) {
            new ImageViewAsyncLoadingTask().execute(mPriceTrend, mBean.image_url,
                    R.drawable.assessment_activity_price_trend_default);
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        addDataLayout(R.layout.assessment_activity_housetype_analyse);
        setTitle("户型分析报告");
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);
        findViewById(R.id.roomype_list).setOnClickListener(this);
        mTypeLabel = (TextView) findViewById(R.id.roomtype);
        mPriceTrend = (ImageView) findViewById(R.id.price_trend);
        mPriceTrend.setOnClickListener(this);
        putCity();
        put("unit_id", getIntent().getStringExtra("id"));
        doAsyncRequestGet("cricxf/roomtype.json");
    }

    @Override
    protected void bindTextView(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    };

    private void fillData() {
        if (mBean != null) {
            // The picker list is rebuilt from every response that carries room types; a response
            // without them keeps the previous list.
            if (mBean.room_type != null && mBean.room_type.length > 0) {
                mRoomTypes = mBean.room_type;
                mRoomNames = new String[mRoomTypes.length];
                for (int i = 0; i < mRoomTypes.length; i++) {
                    mRoomNames[i] = mRoomTypes[i].type_name;
                }
                // Guards against a shorter list in a later response: for example, mIndex 4 with
                // three types falls back to 0.
                if (mIndex >= mRoomNames.length || mIndex < 0) {
                    mIndex = 0;
                }
                mTypeLabel.setText(mRoomNames[mIndex]);
            }
            new ImageViewAsyncLoadingTask().execute(mPriceTrend, mBean.image_url,
                    R.drawable.assessment_activity_price_trend_default);
            bindTextView(R.id.score, mBean.score);
            bindTextView(R.id.type_name, mBean.type_name);
            bindTextView(R.id.area, mBean.area);
            bindTextView(R.id.price, mBean.price);
            bindTextView(R.id.range_price, mBean.range_price);
            bindTextView(R.id.block_string, mBean.block_string);
            bindTextView(R.id.room_total, mBean.room_total);
            // Superior points are drawn with lit stars and inferior points with grey stars.
            setUpSupAndInf(R.id.superior_list, R.id.superior_layout, mBean.superior_list,
                    R.drawable.assessment_icon_star_light);
            setUpSupAndInf(R.id.inferior_list, R.id.inferior_layout, mBean.inferior_list,
                    R.drawable.assessment_icon_star_grey);
        }
    }

    private void setUpSupAndInf(int listID, int layoutID, String[] strs, int resId) {
        // An empty or null list hides the whole section; a later non-empty response makes it
        // visible again.
        if (strs != null && strs.length > 0) {
            findViewById(layoutID).setVisibility(View.VISIBLE);
            LinearLayout listView = (LinearLayout) findViewById(listID);
            // Clears the rows from a previous response so repeated fills do not add duplicate
            // rows.
            listView.removeAllViews();
            for (String str : strs) {
                View itemView = getLayoutInflater().inflate(R.layout.assessment_activity_star_item, null);
                ((ImageView) itemView.findViewById(R.id.star)).setImageResource(resId);
                ((TextView) itemView.findViewById(R.id.text)).setText(str);
                listView.addView(itemView);
            }
        } else {
            findViewById(layoutID).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRequestSuccess(JSONObject json) {
        if (json != null) {
            try {
                // Resetting first means a parse failure leaves mBean null and takes the no-data
                // path below instead of showing stale data.
                mBean = null;
                mBean = new Gson().fromJson(json.getString("entry"), RoomTypeAnalyseBean.class);
                fillData();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The data layout is hidden and the toast shown only when the parse produced no bean.
            if (mBean == null) {
                hideDataLayout();
                showToast("没有找到数据!");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.title_btn_left:
            finish();
            break;
        case R.id.price_trend:
            if (mBean != null) {
                Intent intent = new Intent(this, ImagePrevActivity.class);
                intent.putExtra("title", "户型图");
                intent.putExtra("url", mBean.image_url);
                startActivity(intent);
            }
            break;
        case R.id.roomype_list:
            // mRoomNames is null until a response with room types arrives; before then a tap does
            // nothing.
            if (mRoomNames != null) {
                showSingeChoiceDialog(mRoomNames, mIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Picking the current type is ignored; any other pick adds room_code to
                        // the parameters put in initViews and requests the same endpoint again.
                        if (mIndex != which) {
                            mIndex = which;
                            hideDataLayout();
                            put("room_code", mRoomTypes[which].type_code);
                            doAsyncRequestGet("cricxf/roomtype.json");
                        }
                    }
                });
            }
            break;
        }
    }
}
