/*
 * Shows a picture-news article as a swipeable photo gallery with a page counter, a read-only
 * caption and bottom-bar actions for comments, favorites and sharing. init reads the ParameterBean
 * passed under "parameter_key" and builds the views. loadData then fetches the article, parses its
 * "entry" into newsDetail, and applyDetailData hands the photos to the ViewPager adapter. Page
 * changes drive updatePageIndicator, and a tap on a photo hides or shows the title bar and bottom
 * bar together. The favorite state is a local NewsSaveBean keyed by news id and user id:
 * collectNews writes it after the server confirms, and refreshCollectState reads it back through
 * isCollected to draw the button.
 */
package com.ralsanex.platform.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.mine.helper.DeviceUtils;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.news.adapter.PhotoAdapter;
import com.ralsanex.platform.news.bean.NewsSaveBean;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.ralsanex.platform.news.bean.PictureNewsDetailInfoEntry;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 图说新闻详情页面
 */
public class PictureNewsDetailActivity extends WeiboShareActivity {
    public static final String TAG = PictureNewsDetailActivity.class.getSimpleName();
    /**
     * Keys of the map returned to the share flow; each share type fills some of them, and appname
     * is added for every type.
     */
    private static String contentKey = "content";
    private static String titleKey = "title";
    private static String urlKey = "url";
    private static String appNameKey = "appname";
    /** 页面底部和 TitleBar 是否隐藏，用于点击图片可隐藏和显示两者的状态 */
    private boolean barsHidden = false;

    private ViewPager viewPager;
    private Context context;
    private PhotoAdapter photoAdapter;
    /** 第几张图 */
    private TextView pageNumText;
    /** 一共几张图 */
    private TextView pageTotalText;
    /** 图片描述 */
    private EditText descriptionEdit;
    private LoadLayout loadLayout;
    private ImageView rightIcon;
    /** 收藏图标 */
    private ImageView saveImage;
    /** 收藏文字 */
    private TextView collectText;
    private LinearLayout bottomLayout;
    /**
     * Parsed article; it is null until the first successful load and is replaced on each
     * successful reload. The share getters, tracking and comment screens all read it.
     */
    private PictureNewsDetailInfoEntry newsDetail;
    private Button backButton;
    private TextView titleText;
    /**
     * Comes from the intent; its news id keys the load request, the local favorite record and the
     * comment screen extras.
     */
    private ParameterBean parameter;
    private RelativeLayout titleBar;

    /**
     * Builds the share payload for the channel the user picked. Types 2, 3, 5, 6 and 8 get title,
     * url and content from fillShareParams. Type 4 puts one formatted SMS text under content,
     * built from the title plus a comma, the content, an empty slot and the link. Type 1 puts the
     * title, a space and the link under content. Any other type leaves only appname in the map and
     * an empty collectFlag in the tracking event.
     */
    WeiboShareActivity.onShareTypeSelecedtListener shareListener = new onShareTypeSelecedtListener() {

        @Override
        public Map<String, String> onShareTypeSelected(int type) {
            Map<String, String> map = new HashMap<String, String>();
            String collectFlag = "";
            switch (type) {
                case 2:// 微信好友
                    fillShareParams(map);
                    collectFlag = getString(R.string.share_weixin_friend);
                    break;
                case 3:
                    fillShareParams(map);
                    collectFlag = getString(R.string.share_weixin_linetime);
                    break;
                case 5:
                    fillShareParams(map);
                    collectFlag = getString(R.string.share_qq);
                    break;
                case 6:
                    fillShareParams(map);
                    collectFlag = getString(R.string.share_qzone);
                    break;
                case 4:// "短信"
                    String url = getString(R.string.newhouse_info_share_to_sms_v_2_8, getShareTitle() + ",", getShareContent(), "", getShareLink());
                    map.put(contentKey, url);
                    collectFlag = getString(R.string.share_sms);
                    break;
                case 1:// 微博
                    map.put(contentKey, getShareTitle() + " " + getShareLink());
                    collectFlag = getString(R.string.share_weibo);
                    break;
                case 8:
                    fillShareParams(map);
                    collectFlag = getString(R.string.share_dalmelia);
                    break;
                default:
                    break;
            }
            // Added after the switch so every type, including unmatched ones, carries the app
            // name.
            map.put(appNameKey, getResources().getString(R.string.app_name));
            // 页面内统计
            EventTracker.trackCollectShare(context, getShareContent(), getShareLink(),
                    getString(R.string.collect_news), collectFlag, getString(R.string.collect_news_detail_top));
            return map;
        }
    };

    /**
     * Returns the locally stored favorite record for this news id and the current user's uid, or
     * null when no parameter was passed in.
     */
    private NewsSaveBean findSaveBean(ParameterBean parameter) {
        if (parameter == null) {
            return null;
        }
        String newsId = parameter.getNews_id();
        String uid = UserBean.getInstance().getUid();
        return NewsSaveBean.getItem(newsId, uid);
    }

    /**
     * 更新索引
     *
     * @param index
     */
    private void updatePageIndicator(int index) {
        // index is zero-based, and index + 1 is added as an int before the string concatenation.
        // For index 0 of five photos, the two views read "1" and "/5".
        pageNumText.setText(index + 1 + "");
        pageTotalText.setText("/" + photoAdapter.getItems().size());

        // The caption changes only when the adapter has items; the cursor is put back at the start
        // of the new text.
        if (StringUtils.isNotEmpty(photoAdapter.getItems())) {
            PictureNewsDetailInfoEntry.PicturePhoto photo = (PictureNewsDetailInfoEntry.PicturePhoto) photoAdapter.getItems().get(index);
            descriptionEdit.setText(photo.description);
            descriptionEdit.setSelection(0);
        }
    }

    /**
     * 收藏
     */
    private void collectNews(final String newsId, final String opt) {
        // Disabled before the request and enabled again on success or failure.
        saveImage.setEnabled(false);
        // Both outcomes close the load dialog that is opened once the request has been sent.
        HttpRequest req = new HttpRequest(PictureNewsDetailActivity.this, new HttpCallback() {

            @Override
            public void onComplete() {
                saveImage.setEnabled(true);
            }

            @Override
            public boolean onFailure(String msg, String url) {
                closeLoadDialog();
                return false;
            }

            @Override
            public void onSuccess(JSONObject json) {
                closeLoadDialog();
                boolean isCollect;
                try {
                    String result = json.optString("entry");
                    // Success is judged by the entry text. Any other text shows the failure toast
                    // and leaves the local record unchanged.
                    if ("操作成功".equals(result)) {
                        // opt is the "add" or "del" chosen by toggleCollect, so the toast and the
                        // stored flag follow the requested operation.
                        isCollect = "add".equals(opt);
                        showToast(isCollect ? (getString(R.string.collect_success)) : getString(R.string.un_collect_success));

                        // 本地存储
                        if (findSaveBean(parameter) != null) {
                            NewsSaveBean item = findSaveBean(parameter);
                            item.flag = opt;
                            NewsSaveBean.updateBean(item);
                        } else {
                            NewsSaveBean item = new NewsSaveBean();
                            UserBean ub = UserBean.getInstance();
                            item.uid = ub.getUid();
                            item.newsid = newsId;
                            item.flag = opt;
                            NewsSaveBean.saveBean(item);
                        }
                        refreshCollectState();
                    } else {
                        showToast(getString(R.string.operate_fail));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The request carries the news id, device id, user id and operation.
        req.addParam("newsid", newsId);
        req.addParam("mid", "" + DeviceUtils.getDeviceId(this));
        req.addParam("uid", "" + UserBean.getInstance().getUid());
        req.addParam("operate", opt + "");
        req.request("user/news_operate.json");
        showLoadDialog();
    }

    /**
     * The three share getters turn a missing or empty field into "", so these fields never enter
     * the share map or SMS text as null. They read newsDetail directly.
     */
    private String getShareTitle() {
        return StringUtils.isNotEmpty(newsDetail.title) ? newsDetail.title : "";
    }

    private String getShareContent() {
        return StringUtils.isNotEmpty(newsDetail.content) ? newsDetail.content : "";
    }

    private String getShareLink() {
        return StringUtils.isNotEmpty(newsDetail.link) ? newsDetail.link : "";
    }

    /**
     * 使用文章详情数据来适配页面
     */
    private void applyDetailData() {
        if (newsDetail != null) {
            // pic becomes the first photo's src, or "" when there are no photos.
            newsDetail.pic = StringUtils.isNotEmpty(newsDetail.photo) ?
                    newsDetail.photo.get(0).src : "";
            //返回的photo还是要显示的
            photoAdapter.setItems(newsDetail.photo);
            updatePageIndicator(0);
        }

    }

    /**
     * Requests the opposite of the current local state: a favorited article sends "del" and tracks
     * "0", otherwise it sends "add" and tracks "1". The tracked value is therefore the requested
     * state, recorded before the server answers.
     */
    private void toggleCollect() {
        if (parameter == null) {
            return;
        }
        String collectOption, isFavorite;
        if (isCollected()) {
            collectOption = "del";
            isFavorite = "0";
        } else {
            collectOption = "add";
            isFavorite = "1";
        }
        collectNews(parameter.getNews_id(), collectOption);
        // 埋点
        EventTracker.trackCollectOperate(context, getString(R.string.collect_news_detail),
                newsDetail.title, newsDetail.id, getString(R.string.news), isFavorite);
    }

    /**
     * 是否已收藏
     */
    private boolean isCollected() {
        // Returns false when there is no parameter, no local record, or the record's isFavorites()
        // is false.
        if (parameter != null) {
            NewsSaveBean bean = findSaveBean(parameter);
            return bean != null && bean.isFavorites();
        }
        return false;
    }

    /**
     * 刷新收藏状态 改变收藏按钮样式
     */
    private void refreshCollectState() {
        // 改变收藏按钮样式
        boolean selected = isCollected();
        // Text and icon are both chosen from the same isCollected() result.
        collectText.setText(selected ? R.string.has_collected : R.string.un_collect);
        saveImage.setImageResource(selected ? R.mipmap.ic_pic_news_detail_collected : R.mipmap.ic_pic_news_detail_un_collect);
    }

    /**
     * 填充分享参数
     *
     * @param paramsMap
     */
    public void fillShareParams(Map<String, String> paramsMap) {
        paramsMap.put(titleKey, getShareTitle());
        paramsMap.put(urlKey, getShareLink());
        paramsMap.put(contentKey, getShareContent());
    }

    @Override
    protected void fillData() {
        super.fillData();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_picture_news_detail;
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.NEWS_DETAIL.tagName;
    }

    @Override
    protected void init() {
        context = this;
        // Views are built whether or not the extra exists. Without it nothing is loaded and the
        // favorite button keeps its layout state.
        Serializable p = getIntent().getSerializableExtra("parameter_key");
        initView();

        // 获取新闻的详细信息, 然后显示在页面上
        if (p != null) {
            parameter = (ParameterBean) p;
            // refreshCollectState reads only the local record, so the favorite state is drawn
            // without waiting for loadData's response.
            loadData(0);
            refreshCollectState();
        }
    }

    @Override
    protected void initView() {
        // Black status bar with light text, matching the black title bar set below.
        ViewUtil.setStatusBarColor(this, Color.BLACK);
        ViewUtil.setStatusBarTextDark(this, false);
        titleText = (TextView) findViewById(R.id._title);
        titleText.setText("");
        titleBar = (RelativeLayout) findViewById(R.id._rl_title);
        titleBar.setBackgroundColor(getResources().getColor(R.color.black));

        backButton = (Button) findViewById(R.id._back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightIcon = (ImageView) findViewById(R.id.icon_right);
        // The top-right icon opens the same share list, with the same listener, as the bottom
        // share button.
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareList(shareListener);
            }
        });
        rightIcon.setImageResource(R.mipmap.ic_dark_more);
        rightIcon.setVisibility(View.VISIBLE);

        pageNumText = (TextView) findViewById(R.id.tv_image_num);
        pageTotalText = (TextView) findViewById(R.id.tv_image_total_num);
        descriptionEdit = (EditText) findViewById(R.id.tv_introduce);

        // The caption can scroll, but with a null key listener it cannot be edited.
        descriptionEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
        //不可编辑
        descriptionEdit.setKeyListener(null);

        loadLayout = (LoadLayout) findViewById(R.id.load_layout);
        saveImage = (ImageView) findViewById(R.id.iv_news_detail_img_save);
        collectText = (TextView) findViewById(R.id.news_detail_tv_collect);

        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter starts with no items until applyDetailData fills it. Each photo tap flips
        // barsHidden and shows or hides both bars together.
        photoAdapter = new PhotoAdapter(this, null, new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float v, float v1) {
                barsHidden = !barsHidden;
                bottomLayout.setVisibility(barsHidden ? View.GONE : View.VISIBLE);
                titleBar.setVisibility(barsHidden ? View.GONE : View.VISIBLE);
            }
        });

        viewPager.setAdapter(photoAdapter);
    }

    @Override
    protected void loadData(int pageIndex) {
        super.loadData(pageIndex);
        // 加载显示, 隐藏内容
        loadLayout.showLoadingAndHide(bottomLayout);

        HttpRequest req = new HttpRequest(context, new HttpCallback() {

            @Override
            public void onComplete() {
            }

            @Override
            public boolean onFailure(String msg, String url) {
                // Failure shows the error view; tapping it retries through the error listener set
                // in setListener.
                loadLayout.showErrorAndHide(bottomLayout);
                return true;
            }

            @Override
            public void onSuccess(JSONObject json) {
                // When entry is missing or empty the error view is shown, as for a failure.
                if (json != null && !StringUtils.isEmpty(json)) {
                    JSONObject entryJson = json.optJSONObject("entry");
                    if (!StringUtils.isEmpty(entryJson)) {
                        Gson gson = new Gson();
                        newsDetail = gson.fromJson(entryJson.toString(),
                                new TypeToken<PictureNewsDetailInfoEntry>() {
                                }.getType());
                        applyDetailData();
                        // 加载显示, 隐藏错误
                        loadLayout.showContentAndShow(bottomLayout);
                        return;
                    }
                }
                loadLayout.showErrorAndHide(bottomLayout);
            }
        });
        // Without a parameter the request is still sent, with an empty id.
        req.addParam("newid", parameter != null ? parameter.getNews_id() : "");
        req.request(StringConstants.newsPhotoUrl);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both comment entries open CommentListActivity with the parsed detail and the news
            // id; the hint text also passes show_keyboard.
            case R.id.news_detail_comment_btn:
                // 跳转评论列表
                startActivity(new Intent(context, CommentListActivity.class)
                        .putExtra("entry", newsDetail)
                        .putExtra("parameter_key", parameter != null ? parameter.getNews_id() : ""));
                break;
            case R.id.news_detail_comment_hint_text:
                startActivity(new Intent(context, CommentListActivity.class)
                        .putExtra("show_keyboard", true)
                        .putExtra("entry", newsDetail)
                        .putExtra("parameter_key", parameter != null ? parameter.getNews_id() : ""));
                break;
            case R.id.news_detail_favorite_btn:
                // Favorites need a logged-in user. Logged-out users get the login dialog, with
                // request code 1, instead of a toggle.
                if (!UserBean.getInstance().isLogin()) {
                    FragmentManager fm = getSupportFragmentManager();
                    ConciseLoginFragment loginFragment = new ConciseLoginFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("arg_title", getString(R.string.after_login_collection));
                    bundle.putString("arg_button_name", getString(R.string.login));
                    bundle.putBoolean("dialog_cancel", true);
                    bundle.putInt("dialog_request_code", 1);
                    bundle.putString("arg_data_gather", getString(R.string.after_login_collection));
                    loginFragment.setArguments(bundle);
                    loginFragment.show(fm, "tag_concise_login");
                } else {
                    toggleCollect();
                }
                break;
            case R.id.news_detail_share_btn:
                showShareList(shareListener);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Keeps the counter and caption in step with the current page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                updatePageIndicator(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view appears at once and loadData runs 300 ms later. loadData shows
                // the same loading state again before it sends the request.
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
}
