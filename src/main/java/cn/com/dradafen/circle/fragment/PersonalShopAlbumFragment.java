/*
 * Shows a two-column grid of album photos for the given rid and act, fetched with a GET to
 * appnew_agent/myshop. onCreate reads the two values from the arguments set by newInstance.
 * createView builds the grid and adapter and then starts the request, and initData refills
 * albumBeanList from the response's albumlist array. Tapping a photo opens
 * PersonalShopAlbumScanActivity with the whole list and the tapped position.
 */
package cn.com.dradafen.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.circle.activity.PersonalShopAlbumScanActivity;
import cn.com.dradafen.circle.adapter.ShopPhotoListAdapter;
import cn.com.dradafen.circle.bean.PersonalShopAlbumBean;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalShopAlbumFragment extends BaseFragment {

    RecyclerView rv_img;
    View root;

    /**
     * Set only from the arguments in onCreate and sent unchanged as request parameters.
     */
    private String rid, act;

    private static final int COLUMN = 2;
    /**
     * Gap between cells in dp, converted to pixels with dip2px before use.
     */
    private static final int SPACING = 5;

    /**
     * Single list instance shared by the adapter and the click handler; it is refilled in place
     * and never reassigned.
     */
    List<PersonalShopAlbumBean> albumBeanList = new ArrayList<>();

    private ShopPhotoListAdapter adapter;

    /**
     * 获取数据
     */
    private void getData() {
        HttpRequestUtil request = new HttpRequestUtil(getActivity());
        RequestParams params = new RequestParams();
        params.put("rid", rid);
        params.put("act", act);
        request.doAsyncRequestGet(HttpConstant.getUrl("appnew_agent/myshop"), params, new HttpRequestUtil.RequestCallBack() {

            @Override
            public void requestSuccess(String result) {
                initData(result);
            }

            @Override
            public void requestFailure(int statusCode, String desc) {
                // A failure only shows the description; the grid keeps whatever it held.
                showToast(desc);
            }
        }, true);
    }

    /**
     * 初始化数据
     */
    private void initData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optJSONArray returns null when "albumlist" is absent; that case is treated as an
            // empty list.
            JSONArray jsonArray = jsonObject.optJSONArray("albumlist");
            //解析数据
            List<PersonalShopAlbumBean> beans = jsonArray == null ? new ArrayList<PersonalShopAlbumBean>()
                    : JSON.parseArray(jsonArray.toString(), PersonalShopAlbumBean.class);
            // Clearing before adding makes each response replace the previous contents instead of
            // appending to them.
            albumBeanList.clear();
            albumBeanList.addAll(beans);
            // Hands the adapter the same list instance it was built with, now refilled.
            adapter.setNewData(albumBeanList);
            // An empty or absent albumlist shows the empty view; any photo hides it.
            if (albumBeanList.size() > 0) {
                hideEmptyView();
            } else {
                showEmptyView("太忙了，还没来得及发照片，呜呜~~");
            }
        } catch (JSONException e) {
            // A response that is not valid JSON is only logged; the list and the empty view stay
            // as they were.
            e.printStackTrace();
        }
    }


    public static PersonalShopAlbumFragment newInstance(String rid, String act) {
        PersonalShopAlbumFragment fragment = new PersonalShopAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rid", rid);
        bundle.putString("act", act);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = LayoutInflater.from(getActivity()).inflate(R.layout.esf_fragment_personal_shop_album, null, false);
        rv_img = (RecyclerView) root.findViewById(R.id.shop_photo_rv);

        // COLUMN spans lay the items out two per row, scrolling vertically, in normal order.
        rv_img.setLayoutManager(new GridLayoutManager(getActivity(), COLUMN, GridLayoutManager.VERTICAL, false));
        rv_img.addItemDecoration(new GridSpacingItemDecoration(COLUMN, DisplayUtils.dip2px(getActivity(), SPACING), true));
        adapter = new ShopPhotoListAdapter(getActivity(), albumBeanList);
        rv_img.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), PersonalShopAlbumScanActivity.class);
                // albumBeanList is always an ArrayList, which implements Serializable, so the cast
                // succeeds. The receiver gets the full list, and index selects the tapped item.
                intent.putExtra("albumBeanList", (Serializable) albumBeanList);
                intent.putExtra("index", position);
                getActivity().startActivity(intent);
            }
        });
        // The request starts only after the adapter exists, because initData calls setNewData on
        // it.
        getData();
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, rid and act stay null when getData passes them to params.put.
        if (getArguments() != null) {
            rid = getArguments().getString("rid");
            act = getArguments().getString("act");
        }
    }
}
