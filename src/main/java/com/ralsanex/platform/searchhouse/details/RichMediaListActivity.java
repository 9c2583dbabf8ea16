/*
 * Lists one kind of rich media for a single listing: live streams, aerial footage, illustrated
 * tours or videos. onCreate sets the layout, wires the title bar, load layout and list in
 * initViews, then initFromIntent reads the media type, listing id, city and name; only when type,
 * id and city are all present does it set the title and start loading. loadData posts city and hid
 * to the URL for the type and routes the JSON to the matching handler, which parses it into its
 * bean and fills the adapter or shows the error view. The pending request is kept in call so
 * onDestroy can cancel it.
 */
package com.ralsanex.platform.searchhouse.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.searchhouse.details.adapter.RichMediaListAdapter;
import com.ralsanex.platform.searchhouse.details.bean.RichMediaImageBean;
import com.ralsanex.platform.searchhouse.details.bean.RichMediaListAerialBean;
import com.ralsanex.platform.searchhouse.details.bean.RichMediaListLiveBean;
import com.ralsanex.platform.searchhouse.details.bean.RichMediaListVideoBean;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.TimeUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wallet.util.JsonUtil;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/*
* 直播、航拍、图解、视频 列表界面
* */
public class RichMediaListActivity extends WeiboShareActivity {

    // 富媒体列表
    private ListView listView;

    // 数据适配器
    private RichMediaListAdapter adapter;

    private Button backButton;

    private FrameLayout rightContainer;
    private ImageView rightIcon;
    private TextView rightText, titleText;

    // 标题栏
    private RelativeLayout titleBar;

    //网络加载布局
    private LoadLayout loadLayout;

    /**
     * The most recent request; each loadData, including retries from the error view, overwrites
     * it, and onDestroy cancels whatever is stored.
     */
    private Call call;

    /**
     * Passed in as the serializable extra "richmediatype_tag"; it selects the title, the request
     * URL, the response handler and the adapter's mode.
     */
    public enum RichMediaType {
        LIVE, // 直播
        AERIAL, // 航拍
        IMAGE, // 图解
        VIDEO // 视频
    }

    private RichMediaType mediaType;

    /**
     * Starts empty but is replaced by the intent extra, which is null when absent; initFromIntent
     * refuses to load in that case.
     */
    private String hid = "";

    private String city = "";

    private String houseName;


    /**
     * A null bean, missing list or empty list all show the error view, the same state a network
     * failure gives, so the user can retry. Image and video data also receive city, name and hid;
     * live and aerial data receive only the entries.
     */
    private void handleImageResponse(JSONObject jsonObject) {
        RichMediaImageBean entry = JsonUtil.fromJson(jsonObject.toString(), RichMediaImageBean.class);
        if (entry == null || entry.getEntry() == null || entry.getEntry().size() <= 0) {
            loadLayout.showError();
        } else {
            loadLayout.showContent();
            List<RichMediaImageBean.EntryBean> bean = entry.getEntry();
            adapter.setImageData(bean, city, houseName, hid);
        }
    }


    /**
     * The adapter is created once with the current type, so a later call keeps the existing
     * adapter and only reloads page 0.
     */
    private void setupList() {
        if (adapter == null) {
            adapter = new RichMediaListAdapter(this, mediaType);
        }
        listView.setAdapter(adapter);
        loadData(0);
    }

    private void handleAerialResponse(JSONObject jsonObject) {
        RichMediaListAerialBean entry = JsonUtil.fromJson(jsonObject.toString(), RichMediaListAerialBean.class);
        if (entry == null || entry.getEntry() == null || entry.getEntry().size() <= 0) {
            loadLayout.showError();
        } else {
            loadLayout.showContent();
            List<RichMediaListAerialBean.EntryBean> bean = entry.getEntry();
            adapter.setAerialData(bean);
        }
    }


    /**
     * Titles are chosen by type; an unmatched or null type leaves the layout's existing title
     * untouched.
     */
    private void updateTitle() {
        if (mediaType != null) {
            String title = "";
            if (RichMediaType.LIVE.equals(mediaType)) {
                title = "直播列表页";
            } else if (RichMediaType.AERIAL.equals(mediaType)) {
                title = "航拍列表页";
            } else if (RichMediaType.IMAGE.equals(mediaType)) {
                title = "图解看房列表页";
            } else if (RichMediaType.VIDEO.equals(mediaType)) {
                title = "视频列表页";
            }
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }

        }
    }

    /**
     * Same empty-means-error rule as the other three handlers, with video entries passed along
     * with city, name and hid.
     */
    private void handleVideoResponse(JSONObject jsonObject) {
        RichMediaListVideoBean entry = JsonUtil.fromJson(jsonObject.toString(), RichMediaListVideoBean.class);
        if (entry == null || entry.getEntry() == null || entry.getEntry().size() <= 0) {
            loadLayout.showError();
        } else {
            loadLayout.showContent();
            List<RichMediaListVideoBean.EntryBean> bean = entry.getEntry();
            adapter.setVideoData(bean, city, houseName, hid);
        }
    }


    private void initViews() {
        listView = (ListView) findViewById(R.id.ll_richmedialist_list);
        titleBar = (RelativeLayout) findViewById(R.id._rl_title);
        backButton = (Button) findViewById(R.id._back);
        rightContainer = (FrameLayout) findViewById(R.id._right);
        rightIcon = (ImageView) findViewById(R.id.icon_right);
        rightText = (TextView) findViewById(R.id._baseRight_text);
        titleText = (TextView) findViewById(R.id._title);
        loadLayout = (LoadLayout) findViewById(R.id.load_layout);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RichMediaListActivity.this.finish();
            }
        });

        // Tapping the error view retries from page 0 with the same type, city and hid.
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(0);
            }
        });

        // 列表底部留出30dp空白
        TextView header = new TextView(this);
        header.setHeight(TimeUtil.dip2px(this, 30f));

        // Added as a footer, leaving 30dp of blank space under the last row.
        listView.addFooterView(header);
    }


    private void handleLiveResponse(JSONObject jsonObject) {
        RichMediaListLiveBean entry = JsonUtil.fromJson(jsonObject.toString(), RichMediaListLiveBean.class);
        if (entry == null || entry.getEntry() == null || entry.getEntry().size() <= 0) {
            loadLayout.showError();
        } else {
            loadLayout.showContent();
            List<RichMediaListLiveBean.EntryBean> bean = entry.getEntry();
            adapter.setLiveData(bean);
        }
    }

    // 读取Intent中的类型参数并初始化列表
    protected void initFromIntent() {
        // The base init runs before the extras are read.
        super.init();
        Intent intent = getIntent();
        if (intent != null) {
            mediaType = (RichMediaType) intent.getSerializableExtra("richmediatype_tag");
            hid = intent.getStringExtra("richmediatype_tag_hid");
            city = intent.getStringExtra("richmediatype_tag_city");
            houseName = intent.getStringExtra("richmediatype_tag_name");
            // If the type, hid or city is missing, no adapter is set and no request is sent, so
            // the load layout stays in its initial state.
            if (!TextUtils.isEmpty(hid) && !TextUtils.isEmpty(city) && mediaType != null) {
                updateTitle();
                setupList();
            }
        }
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.NEWHOUSE_DETAILINFO_RICHMEDIA.tagName;
    }


    @Override
    protected void loadData(int page) {
        // The loading state is shown on every call, including retries, and is replaced by content
        // or error when a response arrives.
        loadLayout.showLoading();
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Responses arriving after the screen starts finishing are dropped so views are
                // not touched.
                if (!RichMediaListActivity.this.isFinishing()) {
                    // An empty JSON body is treated as an error rather than passed to a handler.
                    if (StringUtils.isEmptyJson(data)) {
                        loadLayout.showError();
                    } else {
                        if (RichMediaType.LIVE.equals(mediaType)) {
                            handleLiveResponse(data);
                        } else if (RichMediaType.AERIAL.equals(mediaType)) {
                            handleAerialResponse(data);
                        } else if (RichMediaType.IMAGE.equals(mediaType)) {
                            handleImageResponse(data);
                        } else if (RichMediaType.VIDEO.equals(mediaType)) {
                            handleVideoResponse(data);
                        }
                    }
                }
            }

            @Override
            public boolean onFailure(String errorCode, String errorMsg) {
                // Returns true when the screen is finishing and false after showing the error
                // view.
                if (RichMediaListActivity.this.isFinishing()) {
                    return true;
                }
                loadLayout.showError();
                return false;
            }

            @Override
            public void onComplete() {

            }
        });
        // An empty or null city falls back to the current location's city code.
        if (TextUtils.isEmpty(city)) {
            request.addParam("city", LocationConfig.currentCityCode);
        } else {
            request.addParam("city", city);
        }
        request.addParam("hid", hid);

        // The type chooses the endpoint; the request only goes out for one of the four known
        // types.
        if (RichMediaType.LIVE.equals(mediaType)) {
            call = request.sendRequest(StringConstants.liveListUrl);
        } else if (RichMediaType.AERIAL.equals(mediaType)) {
            call = request.sendRequest(StringConstants.hangPaiListUrl);
        } else if (RichMediaType.IMAGE.equals(mediaType)) {
            call = request.sendRequest(StringConstants.pictureListUrl);
        } else if (RichMediaType.VIDEO.equals(mediaType)) {
            call = request.sendRequest(StringConstants.videoListUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_richmedialist);
        initViews();
        initFromIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last stored request when the screen is destroyed, so its callback does not
        // arrive afterwards.
        RequestManager.cancel(call);
    }

}
