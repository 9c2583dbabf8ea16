/*
 * Shows the list of cities and either returns the chosen one to the caller or opens
 * AssessmentActivity. The list comes from the static AssessmentActivity.mCitys if it is already
 * filled; otherwise it is requested from cricxf/city.json with city=all, parsed with Gson and
 * stored back into that static field. The current city also lives in static fields on
 * AssessmentActivity, and a default is written when it is empty.
 */
package com.ralsanex.platform.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.platform.R;
import com.ralsanex.platform.util.CityUtils;

import org.json.JSONObject;

public class CitySelectActivity extends AssessmentBaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView mCurCity;
    private ListView mListView;
    private AssessmentActivity.City[] mCitys;

    private void initViews() {
        addDataLayout(R.layout.assessment_activity_city_select);

        setTitle("城市选择");
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);

        mCurCity = (TextView) findViewById(R.id.cur_city);
        mListView = (ListView) findViewById(R.id.listView1);
        mListView.setOnItemClickListener(this);

        // When no current city is set, a default city is written and result 110 with city_change
        // is set at once, so even leaving with Back reports that a city was set.
        if (TextUtils.isEmpty(AssessmentActivity.mCityEN)) {
            AssessmentActivity.mCityEN = "sh";
            AssessmentActivity.mCityCN = "上海";
            AssessmentActivity.mCityX = "121.473727";
            AssessmentActivity.mCityY = "31.230417";

            Intent intent = getIntent();
            intent.putExtra("city_change", true);
            setResult(110, intent);
        }

        mCurCity.setText(AssessmentActivity.mCityCN);

        // A filled static list skips the network request entirely.
        if (AssessmentActivity.mCitys != null && AssessmentActivity.mCitys.length > 0) {
            mCitys = AssessmentActivity.mCitys;
            mListView.setAdapter(new CityAdapter());
            showDataLayout();
        } else {
            put("city", "all");
            doAsyncRequestGet("cricxf/city.json");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * The tag is the ViewBinder attached in getView; rows bound to no city are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        CityAdapter.ViewBinder binder = (CityAdapter.ViewBinder) view.getTag();
        if (binder.city != null) {
            // The codes are compared ignoring case, so "SH" against "sh" counts as no change and
            // leaves the city info untouched.
            boolean isChange = !binder.city.city_code
                    .equalsIgnoreCase(AssessmentActivity.mCityEN);

            Intent intent = getIntent();
            if (isChange) {
                intent.putExtra("city_change", isChange);
                CityUtils.changeCricCityInfo(binder.city);
            }
            if (intent.hasExtra("index")) { // started with "index": open the assessment screen instead of returning a result
                intent.setClass(CitySelectActivity.this,
                        AssessmentActivity.class);
                startActivity(intent);
            } else {
                // Result code 110 carries the same intent, with city_change set only when the city
                // differed.
                setResult(110, intent);
            }
            finish();
        }
    }

    /**
     * Back just finishes, so any result already set, such as the default-city one, is what the
     * caller receives.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A null result is ignored. A parse failure keeps the earlier mCitys, and the check below
     * hides the layout and shows a toast only if no cities are loaded.
     */
    @Override
    protected void onRequestSuccess(JSONObject result) {
        if (result != null) {
            try {
                JSONObject entry = result.getJSONObject("entry");
                Gson gson = new Gson();
                mCitys = gson.fromJson(entry.getString("city"), AssessmentActivity.City[].class);

                if (mCitys != null && mCitys.length > 0) {
                    AssessmentActivity.mCitys = mCitys;
                    mListView.setAdapter(new CityAdapter());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mCitys == null || mCitys.length == 0) {
                hideDataLayout();
                showToast("没有找到数据!");
            }
        }
    }

    /**
     * Reads mCitys directly, so it is attached only after mCitys is known to be non-empty.
     */
    class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mCitys.length;
        }

        @Override
        public Object getItem(int position) {
            if (position >= 0 && position < mCitys.length) {
                return mCitys[position];
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles convertView when given; the ViewBinder held in the tag caches the TextView and
         * also carries the bound city for onItemClick.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewBinder binder;
            if (convertView == null) {
                view = getLayoutInflater().inflate(
                        R.layout.assessment_activity_city_select_item, null);
                binder = new ViewBinder();
                binder.name = (TextView) view.findViewById(R.id.city);
                view.setTag(binder);
            } else {
                view = convertView;
                binder = (ViewBinder) view.getTag();
            }

            AssessmentActivity.City city = (AssessmentActivity.City) getItem(position);
            if (city != null) {
                binder.name.setText(city.city_name);
                binder.city = city;
            } else {
                binder.name.setText("");
                binder.city = null;
            }

            return view;
        }

        class ViewBinder {
            public AssessmentActivity.City city;
            public TextView name;
        }
    }
}
