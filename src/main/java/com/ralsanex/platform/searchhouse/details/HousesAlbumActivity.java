/*
 * Shows a full-screen photo album for one house. init reads the house id, city and starting image
 * id from the intent, and loadData requests the album from pictureInfoUrl; bindAlbum then hands
 * the list to the ViewPager's adapter. Each page change calls showImageInfo, which updates the
 * "n/total" counter and the scrolling description. Tapping a photo toggles the title bar and the
 * bottom panel together. Load failures show the load layout's error state, and clicking it retries
 * after a short delay.
 */
package com.ralsanex.platform.searchhouse.details;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.searchhouse.details.adapter.PhotoPagerAdapter;
import com.ralsanex.platform.searchhouse.details.bean.HousesAlbumBean;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wallet.util.JsonUtil;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.util.List;

import org.json.JSONObject;

public class HousesAlbumActivity extends WeiboShareActivity {
    public static final String TAG = HousesAlbumActivity.class.getSimpleName();
    private TextView titleText;

    private ViewPager viewPager;

    private EditText introText;
    private PhotoPagerAdapter adapter;
    /**
     * State shared through the tap handler: true while the title bar and bottom panel are hidden.
     */
    private boolean controlsHidden = false;
    private RelativeLayout titleBar;
    private LoadLayout loadLayout;
    private TextView imageNumText;
    private TextView totalNumText;
    private String city="";
    private String hid="";
    private String imageId="";
    private LinearLayout bottomLayout;
    private Context context;
    private Button backButton;
    private ImageView rightIcon;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_housesalbum;
    }

    @Override
    protected String getUMengTagName() {
        return "图解看房相册";
    }

    @Override
    protected void init() {
        context = this;
        // The first load runs only when both hid and city arrived with the intent; otherwise the
        // screen stays as initView left it.
        hid = getIntent().getStringExtra("housesalbum_tag_hid");
        city = getIntent().getStringExtra("housesalbum_tag_city");
        imageId = getIntent().getStringExtra("housesalbum_tag_imageid");
        initView();
        if (!TextUtils.isEmpty(hid) && !TextUtils.isEmpty(city))
            loadData(0);
    }

    @Override
    protected void initView() {
        ViewUtil.setStatusBarColor(this, Color.BLACK);
        ViewUtil.setStatusBarLightMode(this,false);
        titleText = (TextView) findViewById(R.id._title);
        titleText.setText("图解看房");
        titleBar = (RelativeLayout) findViewById(R.id._rl_title);
        titleBar.setBackgroundColor(getResources().getColor(R.color.black));
        backButton = (Button) findViewById(R.id._back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HousesAlbumActivity.this.finish();
            }
        });
        rightIcon = (ImageView) findViewById(R.id.icon_right);
        imageNumText = (TextView) findViewById(R.id.tv_image_num);
        totalNumText = (TextView) findViewById(R.id.tv_image_total_num);
        // Read-only but scrollable: the null key listener blocks typing, and
        // ScrollingMovementMethod lets long text scroll.
        introText = (EditText) findViewById(R.id.tv_introduce);
        introText.setMovementMethod(ScrollingMovementMethod.getInstance());
        introText.setKeyListener(null);
        loadLayout = (LoadLayout) findViewById(R.id.load_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Starts with no data until bindAlbum fills it. Each photo tap flips controlsHidden and
        // applies the new value to both bars, so they always hide and show together.
        adapter = new PhotoPagerAdapter(this, null, new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                controlsHidden = !controlsHidden;
                bottomLayout.setVisibility(controlsHidden ? View.GONE : View.VISIBLE);
                titleBar.setVisibility(controlsHidden ? View.GONE : View.VISIBLE);
            }
        });
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void loadData(int wordIndex) {
        super.loadData(wordIndex);
        loadLayout.showLoading();
        // Three outcomes count as failure: an empty response, a missing "entry" object, or an
        // entry that JsonUtil cannot turn into a HousesAlbumBean. onFailure returns true after
        // showing the error.
        HttpRequest request = new HttpRequest(context, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (StringUtils.isEmpty(response)) {
                    loadLayout.showError();
                } else {
                    JSONObject entry = response.optJSONObject("entry");
                    if (StringUtils.isEmpty(entry)) {
                        loadLayout.showError();
                    } else {
                        HousesAlbumBean bean = JsonUtil.fromJson(entry,HousesAlbumBean.class);
                        if (bean == null) {
                            loadLayout.showError();
                        } else {
                            bindAlbum(bean);
                        }
                    }
                }
            }

            @Override
            public boolean onFailure(String errorType, String errorMsg) {
                loadLayout.showError();
                return true;
            }

            @Override
            public void onComplete() {

            }
        });
        // An empty city falls back to LocationConfig.currentCityCode, so the request always
        // carries a city parameter.
        if (TextUtils.isEmpty(city)) {
            request.addParam("city", LocationConfig.currentCityCode);
        } else {
            request.addParam("city", city);
        }
        request.addParam("hid", hid);
        request.addParam("id", imageId);

        request.send(StringConstants.pictureInfoUrl);
    }

    /**
     * position is zero-based but shown one-based: position 2 in a list of 5 shows "3" and "/5". A
     * null or empty list, or a position past the end, leaves all three views unchanged.
     * setSelection(0) moves the description's cursor back to its start for each new image.
     */
    private void showImageInfo(int position) {
        List datas = adapter.getData();
        if (null == datas || datas.size() <= 0 || position > datas.size() - 1) {
            return;
        }
        imageNumText.setText("" + (position + 1));
        totalNumText.setText("/" + datas.size());
        if (!StringUtils.isEmpty(adapter.getData())) {
            HousesAlbumBean.ListBean bean = (HousesAlbumBean.ListBean) datas.get(position);
            if (bean != null) {
                introText.setText(bean.getContent());
                introText.setSelection(0);
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showImageInfo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Hides the bottom panel while reloading, then waits 300 ms before calling loadData again.
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoadingAndHide(bottomLayout);
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(0);
                    }
                }, 300L);
            }
        });
    }
    /**
     * Shows an error only when the album has neither a pic nor any list items. With a pic but no
     * list, content is shown over an empty pager, and showImageInfo(0) returns without touching
     * the counter.
     */
    private void bindAlbum(HousesAlbumBean bean) {
        String pic = bean.getPic();
        List<HousesAlbumBean.ListBean> datas = bean.getList();

        if (TextUtils.isEmpty(pic) && (datas == null || datas.size() <= 0)) {
            loadLayout.showError();
        } else {
            loadLayout.showContent();
            adapter.setData(datas);
            showImageInfo(0);
        }
    }

}
