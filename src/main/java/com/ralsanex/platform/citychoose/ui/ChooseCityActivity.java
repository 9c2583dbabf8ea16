/*
 * init builds an empty list, wires the tap handler, and then asks DomesticCityPresenter to load.
 * The presenter calls back showDomesticCities with JSON text, which is parsed and pushed into the
 * adapter, or showError, which shows the message as a toast. A tap returns the chosen city to the
 * caller.
 */
package com.ralsanex.platform.citychoose.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.platform.lib.util.ToastUtils;
import com.ralsanex.platform.R;
import com.ralsanex.platform.adapter.BaseRecyclerAdapter;
import com.ralsanex.platform.adapter.OnItemClickListener;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.citychoose.contract.DomesticCityContract;
import com.ralsanex.platform.citychoose.presenter.DomesticCityPresenter;

import java.util.ArrayList;

/**
 * Lists the cities of the chooser's city list; the tapped city goes back to the caller as
 * "result_data" (a CityBean.City) and the page closes.
 */
public class ChooseCityActivity extends BaseActivity<DomesticCityContract.View, DomesticCityContract.Presenter> implements DomesticCityContract.View {

    private BaseRecyclerAdapter cityAdapter;

    @Override
    protected int getRootLayoutId() {
        // The layout must contain the rv_domestic_city list that init looks up.
        return R.layout.fragment_domestic_fragment;
    }

    @Override
    protected DomesticCityContract.Presenter initPresenter() {
        return new DomesticCityPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        RecyclerView cities = findViewById(R.id.rv_domestic_city);
        cities.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, so the screen shows nothing until updateData gets
        // the loaded cities.
        cityAdapter = new BaseRecyclerAdapter(this, R.layout.item_city_select, new ArrayList<>());
        cityAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // The cast assumes every adapter item is a CityBean.City. The extra is put on the
                // activity's own launching intent, and setResult hands that intent back to the
                // caller.
                setResult(RESULT_OK, getIntent().putExtra("result_data", (CityBean.City) item));
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
        cities.setAdapter(cityAdapter);
        // Loading starts only after the adapter is set, so even a quick result has an adapter to
        // fill.
        getPresenter().loadDomesticCities();
    }

    @Override
    public void showDomesticCities(String data) {
        CityBean cityBean = JSON.parseObject(data, CityBean.class);
        // A failed parse or a missing data list leaves the current list unchanged and shows no
        // error.
        if (cityBean != null && cityBean.data != null) {
            cityAdapter.updateData(cityBean.data);
        }
    }

    @Override
    public void showError(String errorMessage) {
        // runOnUiThread lets the error arrive on any thread; when it is called on the main thread,
        // the toast is shown at once.
        runOnUiThread(() -> ToastUtils.getInstance().showText(this, errorMessage));
    }
}
