/*
 * Shows scene entries through SunHouseAdapter backed by datas, extends BaseActivity and uses
 * SunHousePresenter. init only attaches the adapter to the empty list. updateLayout and showError
 * have empty bodies, so nothing shown here fills datas or reports failures. getShakingScene
 * converts a SunHouseListBean into rows of the same SHAKING_NUM_SCENE type that the activity
 * builds.
 */
package com.ralsanex.platform.sunhouse;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LuckSceneFragment extends BaseActivity implements SunHouseView {


    @BindView(R.id.luck_scene_list)
    ListView listView;

    SunHouseAdapter adapter;


    List<SunHouseTypeBean> datas = new ArrayList<>();


    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_luck_scene;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapter and the list view share datas, which starts empty here.
        adapter = new SunHouseAdapter(datas, this);
        listView.setAdapter(adapter);

    }

    @Override
    protected SunHousePresenter initPresenter() {
        return new SunHousePresenter();
    }


    public void updateLayout() {
    }

    @Override
    public void showError(String errorMsg) {
    }



    //摇号现场
    private List<SunHouseTypeBean> getShakingScene(SunHouseListBean sunHouseListBean) {

        List<SunHouseTypeBean> list = new ArrayList<>();
        // There is no null check here, so getEntry() and its house_fmt_video list must both be
        // non-null.
        for (int i = 0; i < sunHouseListBean.getEntry().getHouse_fmt_video().size(); i++) {
            SunHouseTypeBean sunHouseTypeBean = new SunHouseTypeBean();
            sunHouseTypeBean.setType(SunHouseAdapter.Type.SHAKING_NUM_SCENE);
            sunHouseTypeBean.setHouse_name(sunHouseListBean.getEntry().getHouse_fmt_video().get(i).getHouse_name());
            // Name is filled from the compere name, the same value as compere_name below.
            sunHouseTypeBean.setName(sunHouseListBean.getEntry().getHouse_fmt_video().get(i).getCompere_name());
            sunHouseTypeBean.setTitle(sunHouseListBean.getEntry().getHouse_fmt_video().get(i).getTitle());
            sunHouseTypeBean.setCompere_header(sunHouseListBean.getEntry().getHouse_fmt_video().get(i).getCompere_header());
            sunHouseTypeBean.setCompere_name(sunHouseListBean.getEntry().getHouse_fmt_video().get(i).getCompere_name());
            sunHouseTypeBean.setClick_count(sunHouseListBean.getEntry().getHouse_fmt_video().get(i).getClick_count());
            sunHouseTypeBean.setHeader(sunHouseListBean.getEntry().getHouse_fmt_video().get(i).getHeader());
            list.add(sunHouseTypeBean);


        }

        return list;
    }


    private void doNetWork() {

    }
}
