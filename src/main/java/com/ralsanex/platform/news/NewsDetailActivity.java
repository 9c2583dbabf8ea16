/*
 * Shows one news article or video item. It reads the news id from an intent extra or a deep-link
 * URI and posts it to a detail endpoint; the detail result then starts follow-up requests for
 * comments and related items, a linked property listing, hot listings and a corner ad. Each
 * network callback packs its parsed bean into a Bundle and sends a numbered message to
 * mainHandler, which updates the views. Shared state (detailEntry, otherEntry, reviewItems,
 * reviewTotal, saveBean) is written by those messages and by user actions such as voting,
 * favoriting, posting and deleting comments, and is redrawn through updateReviews,
 * updatePraiseCount and updateFavoriteState. A second handler cycles pop-up hints for the first
 * few comments. For video items the video SDK view follows the activity lifecycle and
 * network-state callbacks.
 */
package com.ralsanex.platform.news;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.ad.AdLoader;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.ImpressionReporter;
import com.ralsanex.platform.http.LJNetworkReceiver;
import com.ralsanex.platform.lib.image.ImageLoader;
import com.ralsanex.platform.lib.util.ResponseChecker;
import com.ralsanex.platform.mine.helper.DeviceUtils;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.login.ui.LoginActivity;
import com.ralsanex.platform.news.adapter.AttentionAdapter;
import com.ralsanex.platform.news.adapter.HotHouseAdapter;
import com.ralsanex.platform.news.adapter.NewsDetialHeatAdapter;
import com.ralsanex.platform.news.adapter.NewsDetialRelatedAdapter;
import com.ralsanex.platform.news.adapter.NewsDetialReviewAdapter;
import com.ralsanex.platform.news.adapter.TagAdapter;
import com.ralsanex.platform.news.bean.AdNewsInfo;
import com.ralsanex.platform.news.bean.CommentTask;
import com.ralsanex.platform.news.bean.NewsDetailAttentionEntry;
import com.ralsanex.platform.news.bean.NewsDetailInfoEntry;
import com.ralsanex.platform.news.bean.NewsDetailOtherEntry;
import com.ralsanex.platform.news.bean.NewsImageBean;
import com.ralsanex.platform.news.bean.NewsSaveBean;
import com.ralsanex.platform.news.bean.NotifyManagers;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.ralsanex.platform.news.bean.PraiseNews;
import com.ralsanex.platform.news.adapter.NewsFirstAdapter;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfoDetailBean;
import com.ralsanex.platform.searchhouse.bean.ShareBean;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.TimeUtil;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.view.MyFullListView;
import com.ralsanex.platform.view.MyListLayout;
import com.ralsanex.platform.view.dialog.CallDialogHelper;
import com.ralsanex.platform.view.dialog.ConfirmDialog;
import com.ralsanex.platform.wxapi.WeiboShareActivity;
import com.lejuglide.GlideImageLoader;
import com.sina.sinavideo.sdk.VDVideoExtListeners;
import com.sina.sinavideo.sdk.VDVideoView;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;
import com.sina.sinavideo.sdk.utils.VDPlayPauseHelper;
import com.sina.sinavideo.sdk.widgets.playlist.VDVideoPlayListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Extends the share-capable base activity, so showShareList and setShareTypeSelectedListener are
 * available. The interfaces let this one object receive view clicks, the concise login dialog's
 * success callback, and the video SDK's frame-ad, insert-ad and playlist events.
 */
public class NewsDetailActivity extends WeiboShareActivity
        implements View.OnClickListener, ConciseLoginFragment.LoginSuccessListener,
        VDVideoExtListeners.OnVDVideoFrameADListener, VDVideoExtListeners.OnVDVideoInsertADListener,
        VDVideoExtListeners.OnVDVideoPlaylistListener {

    public static final String TAG = NewsDetailActivity.class.getSimpleName();
    /**
     * Set to true in init when the parameter bean's content type is 1, before initView runs. It
     * decides whether the player is built, which other-data endpoint is used, how showDetail and
     * showOtherData lay out, and which lifecycle branches touch the player. No code sets it back
     * to false, so a reload from the video list stays in video mode.
     */
    private boolean isVideo = false;
    /**
     * Assigned as the first step of init and then used as the Context for requests, adapters,
     * dialogs and intents, including inside callbacks that run later.
     */
    private Activity activity;

    /**
     * Article payload delivered by mainHandler message 1. It is null until the first detail
     * request succeeds, which is why click handlers and requests check it first. sendVote changes
     * its up/down strings in place after a counted vote.
     */
    private NewsDetailInfoEntry detailEntry;
    /**
     * Comments, related and heat lists delivered by message 2. postComment writes the grown review
     * list and total back into it so it stays in step with reviewItems.
     */
    private NewsDetailOtherEntry otherEntry;
    private LoadLayout loadLayout;
    private View contentLayout;
    private View rootLayout;
    private ScrollView scrollView;
    private ViewGroup videoLayout;
    private VDVideoView videoView;
    private View topLayout;
    private TextView title;
    private TextView date;
    private TextView source;
    private TextView author;
    private TextView viewnum;
    private View searchKeyLine;
    private TextView saveText;
    private ImageView saveImage;
    private WebView webView;
    private View attentionLayout;
    private MyFullListView attentionList;
    private ImageView topImage;
    private ImageView bottomAdImage;
    private LinearLayout picTypeLayout;
    private View topLayout2;
    private ProgressBar progressBar;
    private TextView topText, topTextPerch, noTopText, noTopTextPerch, praiseBtnText, noPraiseBtnText;
    private View praiseBtn, noPraiseBtn, topTextHint, noTopTextHint;
    private View heatLayout;
    private MyFullListView heatList;
    private View relatedLayout;
    private MyFullListView relatedList;
    private View hotHouseLayout;
    private MyFullListView hotHouseList;
    private View reviewLayout;
    private MyFullListView reviewList;
    private View tellBtn;
    private EditText commentEdit;
    private View loadMoreLayout;
    private View sinaIcon;
    private View weixinIcon;
    private View friendIcon;
    private View qqIcon;
    private View qzoneIcon;

    private LinearLayout selectedShareLayout;
    private LinearLayout weiboShareLayout;
    private LinearLayout weixinShareLayout;
    private LinearLayout weixinTimelineLayout;
    private LinearLayout qqShareLayout;
    private LinearLayout qqZoneShareLayout;

    private RadioGroup shareIconGroup;
    private View videoListLayout;
    private MyFullListView videoList;

    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeZero = 0;
    private final int typeThree = 3;
    private final int typeFive = 5;
    private final int typeFour = 4;
    Animation hintInAnim;
    Animation hintOutAnim;

    private View searchKeyLayout;

    private MyListLayout searchKeyGrid;

    private final int modeZero = 0;
    private final int modeOne = 1;
    private final int modeTwo = 2;

    private final int codeA = 1000;
    private final int codeB = 1001;
    private final int codeC = 1002;
    private final int codeD = 1003;

    /**
     * Identifies the item to load: news id, city, platform and content type. It comes from the
     * intent extra or is built from the launch URI in init. The video list click overwrites its id
     * and city before calling loadData again.
     */
    private ParameterBean parameterBean;
    /**
     * Locally stored favorite record for this news id and the current uid, looked up in init. A
     * null value is treated as "not favorited" by both updateFavoriteState and toggleFavorite. It
     * is created on the first successful add.
     */
    private NewsSaveBean saveBean;
    private View favoriteBtn;
    private View shareBtn;
    private View commentBtn;
    private View commentHintText;
    private ImageView commendIcon;
    private TextView reviewNumText;
    private TextView commentLabel;

    /**
     * Full list of comments known on this screen. It is refilled from message 2, gets locally
     * posted comments inserted at index 0, and loses entries through the delete notification. The
     * hint cycle and the inline list both read from it.
     */
    private List<NewsDetailOtherEntry.ReviewItem> reviewItems = new ArrayList<NewsDetailOtherEntry.ReviewItem>();
    private NewsDetialReviewAdapter reviewAdapter;
    /**
     * At most three comments that are actually shown inline. The review adapter holds this list
     * object, so updateReviews clears and refills it rather than assigning a new list; a new list
     * would not reach the adapter.
     */
    private List<NewsDetailOtherEntry.ReviewItem> visibleReviews = new ArrayList<NewsDetailOtherEntry.ReviewItem>();
    private View shareModeLayout;
    private AttentionAdapter attentionAdapter;
    private ImageView adIconImage;
    private View screenGrayBg;
    private View editLayout;
    private View hintLayout;
    private View bottomLayout;
    private View bottomPerchLayout;
    private View sendBtn;
    /**
     * Comment count shown on the badge. It is the server total when that parses as a number and 0
     * otherwise, and it goes up by one per local post and down by one per delete. updateReviews
     * shows the larger of this value and the list size.
     */
    private int reviewTotal = 0;
    /**
     * Endpoint for the main article request. init swaps both paths to the variants for the
     * StringConstants.Platform.JIAJU platform when the platform matches; video mode then overrides
     * otherDataPath only.
     */
    private String dataPath = StringConstants.newsInfoUrl;
    private String otherDataPath = StringConstants.newsOtherUrl;
    private View zanNozanLayout;
    private NewHouseInfoDetailBean houseDetail;
    private AdNewsInfo adNewsInfo;
    private List<NewsImageBean> imageBeans;
    private ShareBean shareBean;
    private VDPlayPauseHelper playPauseHelper;

    /**
     * When true, trackShareEvent fills the tracking fields with the middle-of-page defaults. Entry
     * points that set their own title, link and source set it to false first, so their values
     * survive exactly one tracking call; trackShareEvent then sets it back to true.
     */
    private boolean shouldRecordShare = true;
    private String shareTitle = "";
    private String shareLink = "";
    private String shareChannel = "";
    private String shareType = "";
    private String shareSource = "";
    private GlideImageLoader imageLoader;
    private ImageView icon_right;
    /**
     * Single dispatch point for network results, keyed by msg.what. 0 is a generic load error, 1
     * means the detail loaded, 2 means comments and related items loaded, 3 means the linked
     * property loaded, 4 means a valid response came without an entry, and 5 means the property
     * lookup failed so the bottom bar falls back to sharing.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = null;
            switch (msg.what) {
                case 0:
                    loadLayout.showErrorAndHide(contentLayout);
                    break;
                case 1:
                    if (msg.getData() != null) {
                        bundle = msg.getData();
                        // detailEntry is replaced only here. Every rendering step in this case,
                        // and every later request, therefore reads the newly delivered article.
                        detailEntry = (NewsDetailInfoEntry) bundle.getSerializable("parameter_key");
                        // shareBean has to exist before initShareListener, which does nothing
                        // while it is null. It also gates the share buttons in onClick.
                        shareBean = new ShareBean();
                        shareBean.setTitle(detailEntry.title);
                        shareBean.setContent(detailEntry.desc);
                        shareBean.setUrl(detailEntry.link);
                        initShareListener();
                        // Hot property listings are requested only when the article's top column
                        // is the property-news column "楼市新闻". loadHotHouses itself also skips
                        // video items.
                        if ("楼市新闻".equals(detailEntry.topcolumn)) {
                            loadHotHouses(isVideo);
                        }
                        showDetail();

                        // An empty hid or a hid of "0" means there is no linked property, so no
                        // house request is sent and the share button set just below stays in
                        // place.
                        if (!TextUtils.isEmpty(detailEntry.hid) && !"0".equals(detailEntry.hid)) {
                            loadHouseInfo(detailEntry.city);
                        }
                        // Default bottom bar: share shown, call hidden. Message 3 may swap the two
                        // once the property arrives. hideBottomForJiaju must run after these
                        // visibility calls, because it hides the same views again for that
                        // platform.
                        bottomLayout.setVisibility(View.VISIBLE);
                        bottomPerchLayout.setVisibility(View.VISIBLE);
                        tellBtn.setVisibility(View.GONE);
                        shareBtn.setVisibility(View.VISIBLE);
                        hideBottomForJiaju();
                        // Comments and related items are requested for the article's own city,
                        // while the corner ad uses the app's current location city from
                        // LocationConfig.
                        loadOtherData(1, detailEntry.city);
                        loadAdNews(1, LocationConfig.cityCode);
                    }
                    break;
                case 2:
                    if (msg.getData() != null) {
                        bundle = msg.getData();
                        otherEntry = (NewsDetailOtherEntry) bundle.getSerializable("parameter_key");
                        // The list is cleared before its size is read, so reviewTotal falls back
                        // to 0 and only a numeric comment_total overrides it. Example: 10 reviews
                        // with comment_total "57" give reviewTotal 57. With a non-numeric total it
                        // stays 0, and updateReviews then shows the list size, 10.
                        reviewItems.clear();
                        reviewTotal = reviewItems.size();
                        if (otherEntry != null && otherEntry.review != null) {
                            reviewItems.addAll(otherEntry.review);
                            if (TimeUtil.isNumber(otherEntry.comment_total)) {
                                reviewTotal = Integer.valueOf(otherEntry.comment_total);
                            }
                        }
                        showOtherData();
                    }
                    break;
                case 3:
                    if (msg.getData() != null) {
                        bundle = msg.getData();
                        houseDetail = (NewHouseInfoDetailBean) bundle.getSerializable("parameter_key");
                        // Only a response with an info block changes the bottom bar and shows the
                        // attention section. Otherwise the share-only bar set by message 1
                        // remains.
                        if (houseDetail != null && houseDetail.info != null) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            bottomPerchLayout.setVisibility(View.VISIBLE);
                            // A non-empty tel400 number turns the bottom bar into a call button in
                            // place of share; onClick's tell case reads the same field.
                            if (!TextUtils.isEmpty(houseDetail.info.tel400)) {
                                tellBtn.setVisibility(View.VISIBLE);
                                shareBtn.setVisibility(View.GONE);
                            } else {
                                tellBtn.setVisibility(View.GONE);
                                shareBtn.setVisibility(View.VISIBLE);
                            }
                            // Wraps the single property in the list shape the attention adapter
                            // expects, so that list always holds exactly one item.
                            NewsDetailAttentionEntry attentionEntry = new NewsDetailAttentionEntry();
                            attentionEntry.listAttention = new ArrayList<NewsDetailAttentionEntry.NewsDetailAttentionItem>();
                            NewsDetailAttentionEntry.NewsDetailAttentionItem atteItem = new NewsDetailAttentionEntry.NewsDetailAttentionItem();
                            atteItem.detailBean = houseDetail;
                            attentionEntry.listAttention.add(atteItem);

                            if (houseDetail != null) {
                                attentionLayout.setVisibility(View.VISIBLE);
                                attentionAdapter = new AttentionAdapter(activity, attentionEntry.listAttention);
                                attentionList.setAdapter(attentionAdapter);
                                updateVideoState(isVideo);
                            }

                            // Favorite state is refreshed here only for logged-in users. saveBean
                            // was looked up with the uid in init and is not reloaded here.
                            if (UserBean.getInstance().isLogin()) {
                                updateFavoriteState();
                            }
                        }
                    }
                    break;
                // The response was valid but had no entry. This is shown as the error state plus a
                // toast saying the news item no longer exists.
                case 4:
                    loadLayout.showErrorAndHide(contentLayout);
                    Toast.makeText(activity, "对不起，此篇新闻已不存在", Toast.LENGTH_SHORT).show();
                    break;
                // Sent when the linked property could not be loaded. It restores the share-only
                // bottom bar that message 1 also sets.
                case 5:
                    bottomLayout.setVisibility(View.VISIBLE);
                    bottomPerchLayout.setVisibility(View.VISIBLE);
                    tellBtn.setVisibility(View.GONE);
                    shareBtn.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Renders the header, tags, body and praise bar from detailEntry, starts the video if there is
     * one, and asks for the bottom banner ad. It runs only from message 1, after detailEntry and
     * shareBean are set.
     */
    private void showDetail() {
        if (detailEntry != null) {
            title.setText(detailEntry.title);
            source.setText(detailEntry.source);
            if (TextUtils.isEmpty(detailEntry.source)) {
                source.setVisibility(View.GONE);
            }

            // An empty click count hides the counter entirely rather than showing "阅读" with no
            // number.
            if (!TextUtils.isEmpty(detailEntry.click)) {
                viewnum.setVisibility(View.VISIBLE);
                viewnum.setText("阅读" + detailEntry.click);
            } else {
                viewnum.setVisibility(View.GONE);
            }

            // A non-null photo gallery switches to the image header. The click listener reads
            // houseDetail when tapped, not now, so the property name is passed only if message 3
            // has arrived by then.
            if (detailEntry.photo != null) {
                topLayout.setVisibility(View.GONE);
                topLayout2.setVisibility(View.VISIBLE);
                topLayout2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClassName(activity, "com.ralsanex.platform.searchhouse.ui.PhotoAlbumActivity");
                        intent.putExtra("title", "");
                        intent.putExtra("city", LocationConfig.cityCode);
                        intent.putExtra("hid", detailEntry.hid);
                        intent.putExtra("house_name", houseDetail != null && houseDetail.info != null ? houseDetail.info.name : "");
                        intent.putExtra("gallery_info_bean", detailEntry.photo);
                        startActivity(intent);
                    }
                });
                if (StringUtils.isNotEmpty(detailEntry.photo.pictype)) {
                    picTypeLayout.removeAllViews();

                    int screenWidth = TimeUtil.getDisplayMetrics(activity).widthPixels;
                    int textViewWidth = getResources().getDimensionPixelSize(R.dimen.news_detail_pic_tag_width);
                    int marginWidth = 0;
                    // At most four picture-type tags are laid out, however many the gallery lists.
                    int maxSize = (detailEntry.photo.pictype.size() >= 4 ? 4 : detailEntry.photo.pictype.size());

                    //计算出两边边缘和textview之间剩余尺寸，然后平分到按钮之间
                    int residualWidth = screenWidth
                            - getResources().getDimensionPixelSize(R.dimen.common_margin_medium) * 2
                            - maxSize * textViewWidth;

                    // Example: a 1080 px screen, a 30 px medium margin, 200 px tags and three tags
                    // leave 1080 - 60 - 600 = 420 px, so marginWidth is 420 / 4 = 105 px. That is
                    // one gap before each tag plus one after the last. Since maxSize + 1 is at
                    // least 1, the division is never by zero.
                    marginWidth = residualWidth / (maxSize + 1);
                    for (int i = 0; i < maxSize; i++) {

                        // The tag view is inflated without a parent, so its size comes only from
                        // the LayoutParams given to addView below.
                        TextView text = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_news_detail_picture_tag, null);
                        text.setText(detailEntry.photo.pictype.get(i).name);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textViewWidth,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        //每个标签加左边距，最后一个再加右边距
                        params.leftMargin = marginWidth;
                        if (i == (maxSize - 1)) {
                            params.rightMargin = marginWidth;
                        }
                        picTypeLayout.addView(text, params);
                    }
                }
                String divPic = "";
                if (!TextUtils.isEmpty(detailEntry.pic)) {
                    divPic = detailEntry.pic;
                }
                // The header image prefers the large URL of the first gallery picture. Otherwise
                // it uses the article's pic field, or an empty string when that is empty too. The
                // same default drawable is passed for both the placeholder and the error image.
                String imgUrl = StringUtils.isNotEmpty(detailEntry.photo.piclist) ? detailEntry.photo.piclist.get(0).picmax : divPic;
                ImageLoader.load(topImage, imgUrl, R.mipmap.news_detail_top_img_default, R.mipmap.news_detail_top_img_default);
            } else {
                // Without a gallery, the plain text header shows the date and author in place of
                // the picture header.
                topLayout2.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
                date.setText(detailEntry.data);
                author.setText(detailEntry.author);

            }
            // Video items always get the text header, even if a gallery exists, and the counter is
            // relabeled as plays. The player starts only for a vid that is non-empty and not "0";
            // the layout stays hidden otherwise.
            if (isVideo) {
                topLayout2.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
                date.setText(detailEntry.data);
                author.setText(detailEntry.author);
                viewnum.setText("播放" + detailEntry.click);
                if (!TextUtils.isEmpty(detailEntry.vid) && !"0".equals(detailEntry.vid)) {
                    playVideo(detailEntry.vid, detailEntry.title);
                }
            }

            // Tags arrive as one comma-separated string, and each piece becomes a chip that opens
            // news search (see setListener). String.split drops trailing empty pieces, so "a,b,"
            // gives two chips, while "a,,b" gives three with an empty middle one.
            if (!TextUtils.isEmpty(detailEntry.tags)) {
                String[] tags = detailEntry.tags.split(",");
                if (tags != null && tags.length > 0) {
                    searchKeyLayout.setVisibility(View.VISIBLE);
                    searchKeyLine.setVisibility(View.VISIBLE);
                    ArrayList<String> tagList = new ArrayList<String>(Arrays.asList(tags));
                    TagAdapter tagAdapter = new TagAdapter(activity, tagList);
                    searchKeyGrid.setAdapter(tagAdapter);
                }
            }

            // loadContentWeb decides when the loading state ends. For a video with no body that
            // happens at once; otherwise it happens after the page finishes loading in
            // WebPageClient.
            loadContentWeb(isVideo);
            updatePraiseCount(isVideo);
            updateFavoriteState();

            applyVideoMode(isVideo);

            // Requests the bottom banner. Only a callback with requestType 0 and at least one item
            // shows it. The first ad is stored as the view's tag, which the bottom-ad click case
            // in onClick reads.
            new AdLoader<>().load(getApplicationContext(), 8, new AdLoader.AdListener() {

                @Override
                public void onAdLoaded(int requestType, List<AdBean> responseObj) {
                    if (requestType == 0 && responseObj != null && responseObj.size() > 0) {
                        bottomAdImage.setVisibility(View.VISIBLE);
                        AdBean adBean = responseObj.get(0);
                        bottomAdImage.setTag(adBean);
                        ImageLoader.load(bottomAdImage, adBean.data.pic);
                    }
                }
            });
        }
    }

    /**
     * For a video with an empty body there is no page to wait for, so the content, vote bar and
     * share bar are revealed at once. Otherwise the WebView is configured and loaded, and
     * revealing is left to WebPageClient.onPageFinished.
     */
    private void loadContentWeb(boolean isVideo) {
        if (isVideo && TextUtils.isEmpty(detailEntry.content)) {
            loadLayout.showContentAndShow(contentLayout);
            zanNozanLayout.setVisibility(View.VISIBLE);
            shareModeLayout.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.VISIBLE);
            // The client has to be set before the load starts, or onPageFinished would not reveal
            // the content or bind the image clicks.
            webView.setWebViewClient(new WebPageClient());
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // JavaScript is needed because bindImageClick injects a script after the page loads.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Image URLs are collected from the same HTML before loading, so openImage can match
            // tapped images against them.
            extractImages(detailEntry.content);
            loadArticleHtml(getApplicationContext(), webView, "#3C6598",
                    18, "", 1.7, "#444444", 1, detailEntry.content);
            // Registers the bridge under the name "imagelistener", which the script injected by
            // bindImageClick calls as window.imagelistener.openImage.
            webView.addJavascriptInterface(new JavascriptInterface(NewsDetailActivity.this), "imagelistener");
        }
    }

    /**
     * Fills the webview_format string resource and loads the result as HTML with a null base URL.
     * The format arguments are, in order: stylesheet URL, contentUrlColor, text size, text, line
     * height, line color, padding, and the article body from detailEntry. Numbers become strings
     * by concatenation, so 1.7 becomes "1.7" and 18 becomes "18".
     */
    private void loadArticleHtml(Context context, WebView webView, String contentUrlColor, int textSize, String text, double lineHeight,
                                 String lineColor, int paddingSize, String content) {
        // The stylesheet is addressed on the same host as the API requests, by joining
        // HttpRequest.getBaseUrl with the styles path.
        String baseUrl = HttpRequest.getBaseUrl() + StringConstants.newsStylesCssPath;
        webView.loadDataWithBaseURL(null, context.getResources().getString(R.string.webview_format, baseUrl, contentUrlColor,
                textSize + "", text, lineHeight + "", lineColor, paddingSize + "", detailEntry.content),
                "text/html", "utf-8", null);
    }

    /**
     * Pops a hint up and fades it out again. Alpha goes 0 → 1 → 0 while y goes from the view's
     * height to 0 and back, over 1600 ms with ease-in-out. The height is read when the call is
     * made, so a view whose height is 0 at that moment only fades and does not move.
     */
    private void flashView(final View view) {
        view.setVisibility(View.VISIBLE);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f);

        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", view.getHeight(), 0f, view.getHeight());

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhAlpha, pvhY).setDuration(1600);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the view at the end puts the hint back in its resting state, so the next
                // vote can flash it again.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        objectAnimator.start();
    }

    /**
     * Collects image URLs from the article HTML with Jsoup for the full-screen viewer. An image
     * whose direct parent is an <a> element is left out, so openImage ignores taps on linked
     * images. imageBeans is reassigned only when the selection is non-empty by
     * StringUtils.isEmpty.
     */
    private void extractImages(String content) {
        Document doc = Jsoup.parse(content);
        Elements links = doc.select("img");
        if (!StringUtils.isEmpty(links)) {
            imageBeans = new ArrayList<NewsImageBean>();
            for (Element item : links) {
                Logger.error(item.parent().tagName());
                String pic = item.attr("src");
                // Empty src values are skipped, so every stored bean carries a usable URL to
                // compare in openImage.
                if (StringUtils.isNotEmpty(pic) && !"a".equals(item.parent().tagName())) {
                    NewsImageBean imageBean = new NewsImageBean();
                    imageBean.setImageUrl(pic);
                    imageBeans.add(imageBean);
                }
            }
        }
    }

    /**
     * Creates one GlideImageLoader on first use, bound to the ImageView passed at that time. Later
     * calls from showImage or showGif reuse it, and both are called only with adIconImage.
     */
    private void showImage(String imgUrl, ImageView imageView) {
        if (imageLoader == null) {
            imageLoader = new GlideImageLoader(this, imageView);
        }
        imageView.setVisibility(View.VISIBLE);
        imageLoader.loadImage(imgUrl, imageListener);
    }

    /**
     * Plays a single item by vid. The shared playlist is rebuilt with just this item, given to the
     * on-screen playlist view if the layout has one, and opened. It plays at once when
     * getNetworkType returns 0; for any other type the user must first confirm the mobile-data
     * warning.
     */
    private void playVideo(String vid, String title) {
        videoLayout.setVisibility(View.VISIBLE);
        VDVideoInfo playInfo = new VDVideoInfo();
        playInfo.mTitle = title;
        playInfo.mVMSId = vid;
        // Cleaning first makes a reload from the video list replace the previous item instead of
        // adding to the list.
        videoListInfo.clean();
        videoListInfo.addVideoInfo(playInfo);
        VDVideoPlayListView playListView = (VDVideoPlayListView) findViewById(R.id.play_list_view);
        if (playListView != null) {
            playListView.onVideoList(videoListInfo);
        }
        videoView.open(this, videoListInfo);
        if (LJNetworkReceiver.getNetworkType(activity) == 0) {
            videoView.play(0);
        } else {
            ConfirmDialog.show(this, "您当前正在使用移动网络，继续播放将消耗流量", new ConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    videoView.play(0);
                }

                @Override
                public void onCancel() {
                    // Cancelling pauses through the helper, which exists only after
                    // initVideoPlayer; the null check covers other cases.
                    if (playPauseHelper != null) {
                        playPauseHelper.pause();
                    }
                }
            });
        }
    }

    private void updateVideoState(final boolean isVideo) {

    }

    /**
     * Posts the article's city and hid to house/info.json. A parsed entry goes to mainHandler as
     * message 3. A null bean, a parse exception or a request failure each send message 5 and hide
     * the attention section. A null JSON object in onSuccess changes nothing.
     */
    private void loadHouseInfo(String city) {

        HttpRequest request = new HttpRequest(activity, new HttpCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        NewHouseInfoDetailBean infoBean = new Gson().fromJson(jsonObject.getString("entry"),
                                NewHouseInfoDetailBean.class);
                        if (infoBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("parameter_key", infoBean);
                            Message msg = mainHandler.obtainMessage();
                            msg.what = 3;
                            msg.setData(bundle);
                            msg.sendToTarget();
                            attentionLayout.setVisibility(View.VISIBLE);
                        } else {
                            attentionLayout.setVisibility(View.GONE);
                            mainHandler.sendEmptyMessage(5);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mainHandler.sendEmptyMessage(5);
                        attentionLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public boolean onFailure(String statecode, String errormsg) {
                mainHandler.sendEmptyMessage(5);
                attentionLayout.setVisibility(View.GONE);
                return false;
            }

            @Override
            public void onComplete() {
            }


        });
        // Parameters are added only when detailEntry exists. This method is called only from
        // message 1, where it has just been set.
        if (detailEntry != null) {
            request.addParam("city", city);
            request.addParam("hid", detailEntry.hid);
        }
        request.post("house/info.json");
    }

    /**
     * Shares the single lazily created loader with showImage, so a GIF and a still image end up in
     * the same ImageView.
     */
    private void showGif(String gifUrl, ImageView imageView) {
        if (imageLoader == null) {
            imageLoader = new GlideImageLoader(this, imageView);
        }
        imageView.setVisibility(View.VISIBLE);
        imageLoader.loadGif(gifUrl, imageListener);
    }

    /**
     * Sends a favorite "add" or "del" for the news id together with the device id and uid. Success
     * is recognized only when the entry text is exactly "操作成功". The loading dialog is shown once
     * the request is posted and closed in both onSuccess and onFailure.
     */
    private void submitNewsOperate(final String newsId, final String operate) {

        HttpRequest request = new HttpRequest(activity, new HttpCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                closeLoadDialog();
                try {
                    JSONObject object = new JSONObject(jsonObject.toString());
                    String entry = object.optString("entry");
                    if ("操作成功".equals(entry)) {
                        if ("add".equals(operate)) {
                            showToast("收藏成功");
                        } else {
                            showToast("取消收藏成功");
                        }

                        // An existing record is updated in place; otherwise a new one keyed by uid
                        // and news id is saved. Either way the next visit finds it through
                        // NewsSaveBean.getItem in init, and the label is refreshed at once.
                        if (saveBean != null) {
                            saveBean.flag = operate;
                            NewsSaveBean.updateBean(saveBean);
                        } else {
                            saveBean = new NewsSaveBean();
                            saveBean.uid = UserBean.getInstance().getUid();
                            saveBean.newsid = newsId;
                            saveBean.flag = operate;
                            NewsSaveBean.saveBean(saveBean);
                        }
                        updateFavoriteState();
                    } else {
                        // Any other entry text counts as failure and leaves the local record and
                        // label unchanged.
                        showToast("操作失败,请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onFailure(String statecode, String errormsg) {
                closeLoadDialog();
                return false;
            }

            @Override
            public void onComplete() {
            }


        });

        request.addParam("newsid", newsId);
        request.addParam("mid", DeviceUtils.getDeviceId(this) + "");
        request.addParam("uid", UserBean.getInstance().getUid() + "");
        request.addParam("operate", operate + "");
        request.post("user/news_operate.json");

        showLoadDialog();

    }

    private void applyVideoMode(final boolean isVideo) {
    }

    /**
     * Refreshes the vote buttons, then fills the up/down labels and the progress bar. Empty counts
     * are read as 0. The bar shows the up share rounded up to a whole percent: 7 up and 2 down
     * give ceil(7 / 9 × 100) = ceil(77.8) = 78. With no votes at all the bar sits at 50.
     */
    private void updatePraiseCount(final boolean isVideo) {
        updatePraiseButtons();
        if (detailEntry != null) {
            int topNum;
            int noTopNum = 0;
            if (!TextUtils.isEmpty(detailEntry.up)) {
                topNum = Integer.valueOf(detailEntry.up);
            } else {
                topNum = 0;
            }
            if (!TextUtils.isEmpty(detailEntry.down)) {
                noTopNum = Integer.valueOf(detailEntry.down);
            }
            // allNum is a float so that topNum / allNum is a real division; with integers, 7 / 9
            // would give 0.
            float allNum = topNum + noTopNum;
            if (allNum > 0) {
                int topPresent = (int) Math.ceil(topNum / allNum * 100);
                topText.setText(topNum + "人");
                topTextPerch.setText(topNum + "人");
                noTopText.setText(noTopNum + "人");
                noTopTextPerch.setText(noTopNum + "人");
                progressBar.setProgress(topPresent);
            } else {
                topText.setText(topNum + "人");
                topTextPerch.setText(topNum + "人");
                noTopText.setText(noTopNum + "人");
                noTopTextPerch.setText(noTopNum + "人");
                progressBar.setProgress(50);
            }
        }
    }

    /**
     * A stored PraiseNews record for this news id means a vote was already counted on this device.
     * In that case both buttons are made unclickable and drawn as colored text on a transparent
     * background; otherwise both get their backgrounds and white text. Nothing changes while
     * parameterBean is null.
     */
    private void updatePraiseButtons() {
        if (parameterBean != null) {
            if (PraiseNews.getItem(parameterBean.getNews_id()) != null) {
                praiseBtn.setClickable(false);
                praiseBtn.setBackgroundColor(Color.TRANSPARENT);
                praiseBtnText.setTextColor(Color.parseColor("#f44c24"));

                noPraiseBtn.setClickable(false);
                noPraiseBtn.setBackgroundColor(Color.TRANSPARENT);
                noPraiseBtnText.setTextColor(Color.parseColor("#2387e4"));
            } else {
                praiseBtn.setClickable(true);
                praiseBtn.setBackgroundResource(R.drawable.news_detail_zan_bg);
                praiseBtnText.setTextColor(Color.WHITE);

                noPraiseBtn.setClickable(true);
                noPraiseBtn.setBackgroundResource(R.drawable.news_detail_no_zan_bg);
                noPraiseBtnText.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Brings the comment section and the count badge in line with reviewItems and reviewTotal,
     * then refills visibleReviews. Badge examples: a total of 1200 shows "999+"; 40 loaded items
     * with a total of 12 show "40". An empty list hides the section and the badge and shows the
     * plain comment label instead.
     */
    private void updateReviews(final boolean isVideo) {
        if (reviewItems.size() > 0) {
            reviewLayout.setVisibility(View.VISIBLE);
            reviewNumText.setVisibility(View.VISIBLE);
            commentLabel.setVisibility(View.GONE);
            commendIcon.setImageResource(R.mipmap.news_detial_commend_icon2);
            if (reviewTotal > reviewItems.size()) {
                reviewNumText.setText(reviewTotal + "");
            } else {
                reviewNumText.setText(reviewItems.size() + "");
            }
            // The badge text is read back so the 999 cap applies to whichever count was chosen
            // above.
            String text = reviewNumText.getText().toString();
            if (TimeUtil.isNumber(text)) {
                if (Integer.valueOf(text) > 999) {
                    reviewNumText.setText("999+");
                }
            }
        } else {
            reviewLayout.setVisibility(View.GONE);
            reviewNumText.setVisibility(View.GONE);
            reviewNumText.setText("");
            commentLabel.setVisibility(View.VISIBLE);
            commendIcon.setImageResource(R.mipmap.news_detial_commend_icon);
        }
        visibleReviews.clear();
        // More than three comments shows the "load more" row with the first three inline; three or
        // fewer are all shown and the row is hidden.
        if (reviewItems.size() > 3) {
            loadMoreLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < 3; i++) {
                visibleReviews.add(reviewItems.get(i));
            }
        } else {
            loadMoreLayout.setVisibility(View.GONE);
            visibleReviews.addAll(reviewItems);
        }
        // initView normally creates the adapter while detailEntry is still null, so the else
        // branch hands it the current article through setNewsData before refreshing.
        if (reviewAdapter == null) {
            reviewAdapter = new NewsDetialReviewAdapter(activity, visibleReviews,
                    detailEntry);
            reviewList.setAdapter(reviewAdapter);
        } else {
            reviewAdapter.setNewsData(detailEntry);
            reviewAdapter.notifyDataSetChanged();
        }
        // A second refresh is posted 200 ms later on the list view. It reads reviewAdapter when it
        // runs, not when it is posted.
        reviewList.postDelayed(new Runnable() {
            @Override
            public void run() {
                reviewAdapter.notifyDataSetChanged();
            }
        }, 200);
    }

    /**
     * Video items show the reviews, and the related items as a playlist-style list. Articles show
     * the 24-hour heat list, the related list and the reviews. In both modes, if any comment
     * exists, the hint cycle restarts from the first comment after one second.
     */
    private void showOtherData() {
        if (otherEntry != null) {
            if (isVideo) {
                updateReviews(isVideo);
                if (reviewItems.size() > 0) {
                    reviewIndex = 0;
                    hintHandler.sendEmptyMessageDelayed(1, 1000);
                }

                if (otherEntry.related != null && otherEntry.related.size() > 0) {
                    videoList.setAdapter(new NewsDetialRelatedAdapter(activity, otherEntry.related));
                    videoListLayout.setVisibility(View.VISIBLE);
                }

            } else {
                if (otherEntry.heat != null && otherEntry.heat.size() > 0) {
                    heatLayout.setVisibility(View.VISIBLE);
                    heatList.setAdapter(new NewsDetialHeatAdapter(activity, otherEntry.heat));
                }
                if (otherEntry.related != null && otherEntry.related.size() > 0) {
                    relatedLayout.setVisibility(View.VISIBLE);
                    relatedList.setAdapter(new NewsDetialRelatedAdapter(activity, otherEntry.related));
                }
                updateReviews(isVideo);
                if (reviewItems.size() > 0) {
                    reviewIndex = 0;
                    hintHandler.sendEmptyMessageDelayed(1, 1000);
                }

            }
        }
    }

    /**
     * Only for non-video items: it asks house/hot.json for the article's city and shows the
     * section when the parsed list is non-empty. A missing entry or a parse exception leaves the
     * section as it was; initView starts it hidden.
     */
    private void loadHotHouses(boolean isVideo) {
        if (!isVideo) {
            HttpRequest request = new HttpRequest(activity, new HttpCallback() {

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if (jsonObject instanceof JSONObject) {
                        JSONObject jObj = (JSONObject) jsonObject;
                        String entry = null;
                        try {
                            entry = jObj.getString("entry");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (entry != null) {
                            List<NewHouseInfo> items = null;
                            try {
                                items = new Gson().fromJson(entry, new TypeToken<ArrayList<NewHouseInfo>>() {
                                }.getType());
                                if (items.size() > 0) {
                                    hotHouseLayout.setVisibility(View.VISIBLE);
                                    hotHouseList.setAdapter(new HotHouseAdapter(activity, items));
                                } else {
                                    hotHouseLayout.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public boolean onFailure(String statecode, String errormsg) {
                    return false;
                }

                @Override
                public void onComplete() {
                }


            });
            request.addParam("pcount", "2");
            request.addParam("city", detailEntry.city);
            request.post("house/hot.json");
        }
    }

    private String getSmsShareSuffix(boolean isVideo) {
        String text = "";
        return text;
    }

    /**
     * Sends "del" when the stored record says favorited and "add" otherwise, including when there
     * is no record. The last tracking argument mirrors the action ("1" for add, "0" for del). It
     * is reached only for logged-in users, from onClick or from the login callback.
     */
    private void toggleFavorite() {
        if (parameterBean != null) {
            if (saveBean != null) {
                if (saveBean.isFavorites()) {
                    submitNewsOperate(parameterBean.getNews_id(), "del");
                    EventTracker.trackFavorite(activity, "新闻详情页", detailEntry.title, detailEntry.id, "新闻", "0");
                } else {
                    submitNewsOperate(parameterBean.getNews_id(), "add");
                    EventTracker.trackFavorite(activity, "新闻详情页", detailEntry.title, detailEntry.id, "新闻", "1");
                }
            } else {
                submitNewsOperate(parameterBean.getNews_id(), "add");
                EventTracker.trackFavorite(activity, "新闻详情页", detailEntry.title, detailEntry.id, "新闻", "1");
            }
        }
    }

    /**
     * Closes the editor and sends the comment. Then, if a share channel radio is selected and the
     * box still has text, it clicks that channel's share entry with comment-specific tracking
     * values. The text is still there at this point because postComment only reads the box.
     */
    private void publishComment() {
        hideCommentEditor();
        postComment();
        if (selectedShareLayout != null && detailEntry != null
                && !TextUtils.isEmpty(commentEdit.getText().toString())) {
            shareTitle = detailEntry.title;
            shareLink = detailEntry.link;
            shareChannel = "新闻";
            shareSource = "新闻详情页评论";
            // Setting the flag to false keeps the comment source values through the
            // trackShareEvent call that the share click leads to.
            shouldRecordShare = false;
            selectedShareLayout.performClick();
        }
        EventTracker.trackNewsAction(activity, detailEntry.title, detailEntry.link, "评论");
    }

    /**
     * Restores the bottom bar and its placeholder, hides the editor and the gray overlay, and
     * closes the keyboard. The back key and taps on the overlay use it too.
     */
    private void hideCommentEditor() {
        bottomLayout.setVisibility(View.VISIBLE);
        bottomPerchLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(this, commentEdit);
        screenGrayBg.setVisibility(View.GONE);
    }

    /**
     * For the StringConstants.Platform.JIAJU platform the bottom bar, its placeholder and the
     * editor are hidden. It runs in initView and again after message 1 makes the bar visible, so
     * it has to follow any code that shows the bar.
     */
    private void hideBottomForJiaju() {
        if (StringConstants.Platform.JIAJU.typeId.equals(parameterBean.getPlatform())) {
            bottomLayout.setVisibility(View.GONE);
            bottomPerchLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends non-empty text with the news id, uid, title and city through CommentTask; empty text
     * sends nothing and shows no dialog. On success the comment is inserted at index 0 as a local
     * ReviewItem with today's date and zero counts, the total goes up by one, otherEntry is kept
     * in step, and the section is redrawn.
     */
    private void postComment() {
        String text = commentEdit.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            showLoadDialog();
            Map<String, String> params = new HashMap<String, String>();
            params.put("newid", parameterBean != null ? parameterBean.getNews_id() : "");
            params.put("uid", UserBean.getInstance().getUid());
            params.put("content", text);
            params.put("title", detailEntry != null ? detailEntry.title : "");
            params.put("city", parameterBean != null ? parameterBean.getCity() : "");

            // The text is captured now, because the callback runs later and the box may have
            // changed by then.
            final String finaltext = text;
            CommentTask.sendComment(activity, params, new CommentTask.CommentListener() {
                @Override
                public void onSuccess(String reviewId) {
                    closeLoadDialog();
                    Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                    NewsDetailOtherEntry.ReviewItem insertItem = new NewsDetailOtherEntry.ReviewItem();
                    insertItem.name = UserBean.getInstance().getUserName();
                    insertItem.icon = UserBean.getInstance().getIcon();
                    insertItem.date = TimeUtil.getCurrentDate();
                    insertItem.uid = UserBean.getInstance().getUid();
                    insertItem.review_id = reviewId;
                    insertItem.review = finaltext;
                    insertItem.review_num = "0";
                    insertItem.up = "0";
                    // Inserting at the head puts the new comment first in the inline list and in
                    // the hint cycle.
                    reviewItems.add(0, insertItem);
                    reviewTotal++;
                    if (otherEntry != null) {
                        otherEntry.review = reviewItems;
                        otherEntry.comment_total = reviewTotal + "";
                    }

                    updateReviews(isVideo);
                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    /**
     * Loads the in and out animations once and chains them. When the in-animation ends, a 1200 ms
     * delay follows, then the bubble is hidden and the out-animation plays. When that ends,
     * hintHandler gets a message and shows the next comment, until reviewIndex reaches
     * reviewShowCount.
     */
    private void showCommentHint() {
        if (hintInAnim == null) {
            hintInAnim = AnimationUtils.loadAnimation(this, R.anim.news_detail_commend_hint_in);
            hintInAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hintLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hintLayout.setVisibility(View.GONE);
                            hintLayout.startAnimation(hintOutAnim);
                        }
                    }, 1200);
                }
            });
        }
        if (hintOutAnim == null) {
            hintOutAnim = AnimationUtils.loadAnimation(this, R.anim.news_detail_commend_hint_out);
            hintOutAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hintHandler.sendEmptyMessage(1);
                }
            });
        }
        // Clearing any running animation first lets the in-animation start cleanly even while a
        // previous bubble is still animating.
        hintLayout.clearAnimation();
        hintLayout.setVisibility(View.VISIBLE);
        hintLayout.startAnimation(hintInAnim);
    }

    /**
     * Ends the hint cycle by moving reviewIndex up to reviewShowCount, the bound hintHandler
     * checks before showing another comment, and clears the current animation. Every click in
     * onClick calls it.
     */
    private void stopCommentHint() {
        reviewIndex = reviewShowCount;
        hintLayout.clearAnimation();
    }

    /**
     * Shows "已收藏" and the saved icon only when a stored record says favorited. A missing record
     * and a non-favorite flag both show the plain state.
     */
    private void updateFavoriteState() {
        if (saveBean != null) {
            if (saveBean.isFavorites()) {
                saveText.setText("已收藏");
                saveImage.setImageResource(R.mipmap.ic_search_house_pop_save_save);
            } else {
                saveText.setText("收藏");
                saveImage.setImageResource(R.mipmap.ic_search_house_pop_save_normal);
            }
        } else {
            saveText.setText("收藏");
            saveImage.setImageResource(R.mipmap.ic_search_house_pop_save_normal);
        }
    }

    /**
     * Runs a script in the loaded page that gives every <img> an onclick handler. The handler
     * passes the image's src to the "imagelistener" bridge. It is called from onPageFinished,
     * after the images exist in the document. openImage acts only when the value matches a URL
     * collected by extractImages.
     */
    private void bindImageClick() {

        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistener.openImage(this.src);  " +
                "    }" +
                "  }" +
                "})()");
    }

    private void openShareList() {
        if (shareBean != null) {
            showShareList(shareTypeListener);
        }
    }

    /**
     * 初始化分享
     */
    public void initShareListener() {
        // Registers shareTypeListener with the base class. It does nothing until message 1 has
        // built shareBean.
        if (shareBean != null) {
            setShareTypeSelectedListener(shareTypeListener);
        }
    }

    /**
     * 设置分享源数据，新闻标题，网页地址，来源，内容类型，具体来源，默认新闻，分享源标记是新闻详情页中部
     */
    public void trackShareEvent() {
        if (detailEntry != null) {
            // Only title, link, channel and source defaults are written here. shareType comes from
            // the channel chosen in shareTypeListener. The flag is set back to true after every
            // call, so an override set elsewhere covers exactly one tracking event.
            if (shouldRecordShare) {
                shareTitle = detailEntry.title;
                shareLink = detailEntry.link;
                shareChannel = "新闻";
                shareSource = "新闻详情页中部";
            }
            shouldRecordShare = true;
            EventTracker.trackShare(activity, shareTitle, shareLink, shareChannel, shareType, shareSource);
        }
    }

    /**
     * 请求点赞
     */
    protected void sendVote(final int vote) {
        // praiseInProgress blocks further vote taps until one of the callbacks clears it.
        praiseInProgress = true;
        HttpRequest request = new HttpRequest(activity, new HttpCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                praiseInProgress = false;
                if (ResponseChecker.isValid(jsonObject.toString())) {
                    try {
                        JSONObject objects = new JSONObject(jsonObject.toString());
                        if (objects != null && objects.has("entry")) {
                            String data = objects.getString("entry");
                            // The vote is counted locally only when the entry is the literal text
                            // "null". Then a PraiseNews record is saved, which disables both
                            // buttons through updatePraiseButtons, and the matching count is
                            // increased.
                            if (data.equals("null")) {
                                PraiseNews.saveBean(new PraiseNews(parameterBean.getNews_id()));
                                int num = 0;
                                // vote is 1 for up and -1 for down. Example: an empty up value
                                // becomes "0", is parsed and increased to 1, and is stored back as
                                // "1" before the bar is redrawn and the hint flashes.
                                if (vote == 1) {
                                    if (detailEntry != null) {
                                        if (TextUtils.isEmpty(detailEntry.up)) {
                                            detailEntry.up = "0";
                                        }
                                        num = Integer.valueOf(detailEntry.up);
                                        num++;
                                        detailEntry.up = num + "";
                                        flashView(topTextHint);
                                        updatePraiseCount(isVideo);
                                    }
                                } else if (vote == -1) {
                                    if (detailEntry != null) {
                                        if (TextUtils.isEmpty(detailEntry.down)) {
                                            detailEntry.down = "0";
                                        }
                                        num = Integer.valueOf(detailEntry.down);
                                        num++;
                                        detailEntry.down = num + "";
                                        updatePraiseCount(isVideo);
                                        flashView(noTopTextHint);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean onFailure(String statecode, String errormsg) {
                praiseInProgress = false;
                return false;
            }

            @Override
            public void onComplete() {
            }


        });

        // An empty string is sent as the id when parameterBean is missing; the vote type goes as
        // "1" or "-1".
        request.addParam("newid", parameterBean != null ? parameterBean.getNews_id() : "");
        request.addParam("type", "" + vote);
        request.post(StringConstants.praiseNewsUrl);
    }

    /**
     * 请求评论、相关文章等数据
     */
    protected void loadOtherData(final int vote, String city) {
        // Posts the news id and city to otherDataPath, which is either the video or the platform
        // variant chosen in init. A parsed NewsDetailOtherEntry is forwarded to mainHandler as
        // message 2. An invalid response, a missing entry or a parse error sends nothing, and the
        // sections stay hidden.
        HttpRequest request = new HttpRequest(activity, new HttpCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (ResponseChecker.isValid(jsonObject.toString())) {
                    try {
                        JSONObject objects = new JSONObject(jsonObject.toString());
                        if (objects != null) {
                            if (objects.has("entry")) {
                                String data = objects.getString("entry");
                                NewsDetailOtherEntry items = new Gson().fromJson(data, new TypeToken<NewsDetailOtherEntry>() {
                                }.getType());
                                if (items != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("parameter_key", items);
                                    Message msg = mainHandler.obtainMessage();
                                    msg.what = 2;
                                    msg.setData(bundle);
                                    msg.sendToTarget();
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean onFailure(String statecode, String errormsg) {
                return true;
            }

            @Override
            public void onComplete() {
            }


        });

        request.addParam("newid", parameterBean != null ? parameterBean.getNews_id() : "");
        request.addParam("city", city);
        request.post(otherDataPath);
    }

    /**
     * Fetches the corner ad for the user, or for the device when there is no uid, in the given
     * city. Type "1" is drawn as an animated GIF and type "2" as a still image; any other type
     * leaves the icon hidden. A non-empty impression URL is reported once per successful load.
     */
    protected void loadAdNews(final int type, String city) {
        HttpRequest request = new HttpRequest(activity, new HttpCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (ResponseChecker.isValid(jsonObject.toString())) {
                    try {
                        JSONObject objects = new JSONObject(jsonObject.toString());
                        if (objects != null) {
                            if (objects.has("entry")) {
                                String data = objects.getString("entry");
                                adNewsInfo = new Gson().fromJson(data, new TypeToken<AdNewsInfo>() {
                                }.getType());
                                if (adNewsInfo != null) {
                                    if (adNewsInfo.getType().equals("1")) {
                                        showGif(adNewsInfo.getPic(), adIconImage);
                                    }
                                    if (adNewsInfo.getType().equals("2")) {
                                        showImage(adNewsInfo.getPic(), adIconImage);
                                    }
                                    if (StringUtils.isNotEmpty(adNewsInfo.getImpression_url())) {
                                        ImpressionReporter.report(adNewsInfo.getImpression_url(), null);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean onFailure(String statecode, String errormsg) {
                return true;
            }

            @Override
            public void onComplete() {
            }


        });
        if (!TextUtils.isEmpty(UserBean.getInstance().getUid())) {
            request.addParam("uid", UserBean.getInstance().getUid());
        } else {
            // With no uid this sends the device id under the key "mid".
            request.addParam("mid", DeviceUtils.getDeviceId(this) + "");
        }

        request.addParam("city", city);
        request.post(StringConstants.adNewsInfoUrl);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.NEWS_DETAIL.tagName;
    }

    /**
     * Order matters here. parameterBean must be resolved, and isVideo and the endpoints chosen,
     * before initView (which builds the player only in video mode) and loadData (which posts to
     * dataPath). setListener comes after initView because it needs the bound views.
     */
    @Override
    protected void init() {
        activity = this;

        Intent intent = getIntent();
        // The serialized extra takes priority; the launch URI is read only when there is no extra.
        Serializable ser = intent.getSerializableExtra("parameter_key");
        if (ser != null) {
            parameterBean = (ParameterBean) ser;
        }

        if (parameterBean == null) {
            Uri uri = intent.getData();
            if (uri != null) {
                parameterBean = new ParameterBean();

                // getBooleanQueryParameter serves as a presence test. It returns false for a
                // missing key and also for the values "false" and "0", so a link with newsid=0 is
                // treated as having no id.
                boolean hasNewsId = uri.getBooleanQueryParameter("newsid", false);
                if (hasNewsId) {
                    String newsId = uri.getQueryParameter("newsid");
                    parameterBean.setNews_id(newsId);
                }

                boolean hasPlatform = uri.getBooleanQueryParameter("platform", false);
                // The number check comes before Integer.valueOf so that a non-numeric platform
                // cannot throw. Only the StringConstants.Platform.JIAJU id is recorded; other
                // platform values are ignored.
                if (hasPlatform && TimeUtil.isNumber(uri.getQueryParameter("platform"))) {
                    int typeId = Integer.valueOf(uri.getQueryParameter("platform"));
                    if (StringConstants.Platform.JIAJU.typeId.equals(typeId)) {
                        parameterBean.setPlatform(StringConstants.Platform.JIAJU.typeId);
                    }
                }

                boolean hasType = uri.getBooleanQueryParameter("type", false);
                if (hasType) {
                    String typeStr = uri.getQueryParameter("type");

                    // A multipic type opens the picture-news screen by class name and finishes
                    // this one. A video type sets content type 1, and any other type sets 0.
                    NewsFirstAdapter.RecommendItemTagType type = NewsFirstAdapter.RecommendItemTagType.fromTag(typeStr);
                    switch (type) {
                        case multipic:
                            Intent intent2 = new Intent();
                            intent2.setClassName(activity, "com.ralsanex.platform.news.PictureNewsDetailActivity");
                            startActivity(intent2);
                            finish();
                            break;
                        case video:
                            parameterBean.setContentType(1);
                            break;
                        default:
                            parameterBean.setContentType(0);
                            break;
                    }
                }
                Logger.debug(TAG, " parameterBean " + parameterBean);

            }
        }

        if (parameterBean != null) {
            // The favorite record is looked up with both the news id and the current uid, so
            // different accounts on one device keep separate states.
            saveBean = NewsSaveBean.getItem(parameterBean.getNews_id(), UserBean.getInstance().getUid());

            //装修, 家具稍微特殊处理
            if (StringConstants.Platform.JIAJU.typeId.equals(parameterBean.getPlatform())) {
                dataPath = StringConstants.jiajuNewsInfoUrl;
                otherDataPath = StringConstants.jiajuNewsOtherUrl;
            } else {
                dataPath = StringConstants.newsInfoUrl;
                otherDataPath = StringConstants.newsOtherUrl;
            }

            // Content type 1 turns on video mode and switches the comments/related endpoint to the
            // video variant, even after the platform choice above.
            if (parameterBean.getContentType() == 1) {
                isVideo = true;
                otherDataPath = StringConstants.videoNewsOtherUrl;
            }
        }

        initView();
        loadData(0);
        setListener();
        // The delete-comment listener registered here is removed in onDestroy.
        NotifyManagers.getInstance().addDelCommentNotifyListener(delCommentListener);
    }

    @Override
    protected void initView() {
        // Binds the views and hides every data-driven section; the mainHandler messages reveal
        // them later.
        _baseBack = findViewById(R.id._back);
        _baseTitle = (TextView) findViewById(R.id._title);
        _baseTitle.setText("新闻详情");
        findViewById(R.id._right).setOnClickListener(this);
        icon_right = (ImageView) findViewById(R.id.icon_right);
        icon_right.setVisibility(View.VISIBLE);
        icon_right.setImageResource(R.mipmap.ic_dark_more);
        rootLayout = findViewById(R.id.root_layout);
        contentLayout = findViewById(R.id.content_layout);
        loadLayout = (LoadLayout) findViewById(R.id.load_layout);
        scrollView = (ScrollView) findViewById(R.id.news_detail_scrollview);
        videoLayout = (ViewGroup) findViewById(R.id.news_detail_video_layout);
        videoLayout.setVisibility(View.GONE);
        // The player is created only in video mode. In other modes videoView stays null, and the
        // lifecycle methods below check isVideo before touching it.
        if (isVideo) {
            initVideoPlayer();
        }

        title = (TextView) findViewById(R.id.news_detail_info_title);
        topLayout = findViewById(R.id.news_detail_top_layout);
        date = (TextView) findViewById(R.id.news_detail_info_date);
        author = (TextView) findViewById(R.id.news_detail_info_author);
        source = (TextView) findViewById(R.id.news_detail_info_source);
        viewnum = (TextView) findViewById(R.id.news_detail_info_viewnum);

        searchKeyLayout = findViewById(R.id.news_detail_searchkey_layout);
        searchKeyLayout.setVisibility(View.GONE);
        searchKeyLine = findViewById(R.id.news_detail_searchkey_line);
        searchKeyLine.setVisibility(View.GONE);
        searchKeyGrid = (MyListLayout) findViewById(R.id.news_detail_searchkey_gridView);
        searchKeyGrid.setItemLayoutParams(1);
        adIconImage = (ImageView) findViewById(R.id.ad_news_info_icon);
        adIconImage.setVisibility(View.GONE);
        topLayout2 = findViewById(R.id.news_detail_top_layout2);
        topImage = (ImageView) findViewById(R.id.news_detail_top_pic);
        picTypeLayout = (LinearLayout) findViewById(R.id.ll_pic_type_layout);
        webView = (WebView) findViewById(R.id.news_detial_info_web_conent);
        webView.setVisibility(View.GONE);
        zanNozanLayout = findViewById(R.id.zan_nozan_layout);
        zanNozanLayout.setVisibility(View.GONE);
        shareModeLayout = findViewById(R.id.share_moddle_layout);
        shareModeLayout.setVisibility(View.GONE);
        topText = (TextView) findViewById(R.id.top_text);
        topTextPerch = (TextView) findViewById(R.id.top_text_perch);
        topTextHint = findViewById(R.id.top_text_hint);
        noTopText = (TextView) findViewById(R.id.no_top_text);
        noTopTextPerch = (TextView) findViewById(R.id.no_top_text_perch);
        noTopTextHint = findViewById(R.id.no_top_text_hint);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        praiseBtn = findViewById(R.id.news_praise_btn);
        praiseBtnText = (TextView) findViewById(R.id.news_praise_btn_text);
        noPraiseBtn = findViewById(R.id.news_no_praise_btn);
        noPraiseBtnText = (TextView) findViewById(R.id.news_no_praise_btn_text);
        // This works at this point because init resolved parameterBean before calling initView.
        updatePraiseButtons();

        saveText = (TextView) findViewById(R.id.news_detail_tv_save);
        saveImage = (ImageView) findViewById(R.id.news_detail_img_save);

        attentionLayout = findViewById(R.id.news_detail_attention_layout);
        attentionLayout.setVisibility(View.GONE);
        attentionList = (MyFullListView) findViewById(R.id.news_detail_attention_list);
        attentionList.setFocusable(false);

        heatLayout = findViewById(R.id.news_detail_heat_layout);
        heatLayout.setVisibility(View.GONE);
        heatList = (MyFullListView) findViewById(R.id.news_detail_heat_list);
        heatList.setFocusable(false);

        hotHouseLayout = findViewById(R.id.news_detail_hot_house_layout);
        hotHouseLayout.setVisibility(View.GONE);
        hotHouseList = (MyFullListView) findViewById(R.id.news_detail_hot_house_list);
        hotHouseList.setFocusable(false);


        relatedLayout = findViewById(R.id.news_detail_related_layout);
        relatedLayout.setVisibility(View.GONE);

        relatedList = (MyFullListView) findViewById(R.id.news_detail_related_list);
        relatedList.setFocusable(false);

        reviewLayout = findViewById(R.id.news_detail_review_layout);
        reviewLayout.setVisibility(View.GONE);
        reviewList = (MyFullListView) findViewById(R.id.news_detail_review_list);

        // The adapter is bound to visibleReviews while detailEntry is still null; updateReviews
        // later hands it the article through setNewsData.
        reviewAdapter = new NewsDetialReviewAdapter(activity, visibleReviews, detailEntry);
        reviewList.setAdapter(reviewAdapter);
        reviewList.setFocusable(false);

        videoListLayout = findViewById(R.id.news_detail_video_list_layout);
        videoListLayout.setVisibility(View.GONE);
        videoList = (MyFullListView) findViewById(R.id.news_detail_video_list);
        videoList.setFocusable(false);

        loadMoreLayout = findViewById(R.id.load_more_btn_layout);
        favoriteBtn = findViewById(R.id.news_detail_favorite_btn);
        shareBtn = findViewById(R.id.news_detail_share_btn);
        commentBtn = findViewById(R.id.news_detail_comment_btn);
        commentHintText = findViewById(R.id.news_detail_comment_hint_text);

        tellBtn = findViewById(R.id.news_detail_tell_btn);
        reviewNumText = (TextView) findViewById(R.id.news_detail_review_num_text);
        reviewNumText.setVisibility(View.GONE);
        commentLabel = (TextView) findViewById(R.id.news_detial_comment_label);
        commendIcon = (ImageView) findViewById(R.id.news_detial_commend_icon);
        hintLayout = findViewById(R.id.news_commend_hint_layout);
        hintLayout.setVisibility(View.GONE);

        editLayout = findViewById(R.id.news_commend_edit_layout);
        editLayout.setVisibility(View.GONE);

        bottomLayout = findViewById(R.id.news_detail_bottom);
        bottomLayout.setVisibility(View.GONE);
        bottomAdImage = (ImageView) findViewById(R.id.news_detail_bottom_ad_img);
        bottomAdImage.setOnClickListener(this);
        bottomPerchLayout = findViewById(R.id.bottom_perch_layout);
        sendBtn = findViewById(R.id.news_commend_send_btn);
        shareIconGroup = (RadioGroup) findViewById(R.id.news_detail_share_icon_layout);
        commentEdit = (EditText) findViewById(R.id.editor_layout);
        sinaIcon = findViewById(R.id.news_detail_sina_icon);
        weixinIcon = findViewById(R.id.news_detail_weixin_icon);
        friendIcon = findViewById(R.id.news_detail_friend_icon);
        qqIcon = findViewById(R.id.news_detail_qq_icon);
        qzoneIcon = findViewById(R.id.news_detail_qzone_icon);

        screenGrayBg = findViewById(R.id.screen_gray_bg);
        screenGrayBg.setVisibility(View.GONE);

        // Applies the platform rule once at startup; message 1 calls it again after showing the
        // bottom bar.
        hideBottomForJiaju();

        weiboShareLayout = (LinearLayout) findViewById(R.id.share_weibo);
        weixinShareLayout = (LinearLayout) findViewById(R.id.share_weixin);
        weixinTimelineLayout = (LinearLayout) findViewById(R.id.share_weixin_timeline);
        qqShareLayout = (LinearLayout) findViewById(R.id.share_qq);
        qqZoneShareLayout = (LinearLayout) findViewById(R.id.share_qqzone);

    }

    /**
     * WebView页面加载监听
     */
    private class WebPageClient extends WebViewClient {

        @Override
        public void onPageFinished(final WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);

            // The reveal runs 100 ms later on mainHandler. The image click binding right after
            // runs at once against the finished page.
            mainHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    loadLayout.showContentAndShow(contentLayout);
                    zanNozanLayout.setVisibility(View.VISIBLE);
                    shareModeLayout.setVisibility(View.VISIBLE);
                }
            }, 100);
            bindImageClick();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Always returns true, so the WebView never follows a link itself. In-app links open
            // through UrlOpenUtil, and tel: links show the call dialog. The app's custom scheme
            // either opens login (host "login" while logged out, request code 256) or goes to
            // UrlOpenUtil.openUri. Any other link is ignored.
            Logger.debug("news_detail    url === " + url);
            if (UrlOpenUtil.isInnerLink(activity, url)) {
                UrlOpenUtil.openInnerLink(activity, url, true);
            } else {
                Uri uri = Uri.parse(url);
                if (url.startsWith("tel:")) {
                    CallDialogHelper.showCallDialog(NewsDetailActivity.this, url);
                } else if (uri != null && uri.getScheme().equals("lejuplatform")) {
                    if (uri.getHost().equals("login") && !UserBean.getInstance().isLogin()) {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.putExtra("arg_from", "tag_from_webView");
                        NewsDetailActivity.this.startActivityForResult(intent, 256);
                    } else {
                        UrlOpenUtil.openUri(activity, uri);
                    }
                }
            }
            return true;
        }
    }

    @Override
    protected void loadData(int page) {
        loadLayout.showLoadingAndHide(contentLayout);
        // Used for the first load, for the error retry and for the video list click; the scroll
        // brings the reloaded item back near the top.
        scrollView.smoothScrollTo(0, 20);
        if (reviewItems != null) {
            reviewItems.clear();
            updateReviews(isVideo);
        }
        String url = dataPath;
        HttpRequest request = new HttpRequest(activity, new HttpCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (ResponseChecker.isValid(jsonObject.toString())) {
                    try {
                        JSONObject object = new JSONObject(jsonObject.toString());
                        if (object != null) {
                            if (object.has("entry")) {
                                String jsonString = object.getString("entry");
                                // This local detailEntry shadows the field. The field is assigned
                                // only when message 1 is handled on the handler's thread.
                                NewsDetailInfoEntry detailEntry = new Gson().fromJson(jsonString, new TypeToken<NewsDetailInfoEntry>() {
                                }.getType());
                                if (detailEntry != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("parameter_key", detailEntry);
                                    Message msg = mainHandler.obtainMessage();
                                    msg.what = 1;
                                    msg.setData(bundle);
                                    msg.sendToTarget();
                                } else {
                                    mainHandler.sendEmptyMessage(0);
                                }
                            } else {
                                mainHandler.sendEmptyMessage(4);
                            }

                        }
                    } catch (Exception e) {
                        mainHandler.sendEmptyMessage(0);
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public boolean onFailure(String statecode, String errormsg) {
                mainHandler.sendEmptyMessage(0);
                return true;
            }

            @Override
            public void onComplete() {
            }


        });

        request.addParam("newid", parameterBean != null ? parameterBean.getNews_id() : "");
        request.post(url);

    }

    /**
     * Shows the comment at reviewIndex in the hint bubble and moves the index on. The limit is the
     * list size capped at three: 2 gives 2, 1 gives 1, 0 or three and more give 3. The size check
     * handles the empty list. With 5 comments, items 0, 1 and 2 are shown and the cycle stops.
     */
    private Handler hintHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (reviewItems.size() == 2) {
                reviewShowCount = 2;
            } else if (reviewItems.size() == 1) {
                reviewShowCount = 1;
            } else {
                reviewShowCount = 3;
            }
            if (reviewIndex < reviewShowCount && reviewItems.size() > reviewIndex) {
                NewsDetailOtherEntry.ReviewItem reviewItem = reviewItems.get(reviewIndex);
                ImageLoader.load((ImageView) findViewById(R.id.commend_hint_face), reviewItem.icon, R.mipmap.icon_comment_photo_default);
                ((TextView) findViewById(R.id.commend_hint_content)).setText(reviewItem.review);
                showCommentHint();
                reviewIndex++;
            }
        }

    };
    /**
     * Set by sendVote and cleared by its callbacks. The vote buttons ignore taps while it is true.
     */
    private boolean praiseInProgress = false;
    /**
     * Registered in onStart and removed in onStop, in video mode only. Moving to mobile data
     * pauses playback and asks before resuming, and a disconnect pauses it. The helper check makes
     * these no-ops when no player was built.
     */
    private LJNetworkReceiver.NetworkStateListener networkReceiverListener = new LJNetworkReceiver.NetworkStateListener() {

        @Override
        public void onWifiConnected() {
        }

        @Override
        public void onMobileConnected() {
            if (playPauseHelper != null) {
                playPauseHelper.pause();
                ConfirmDialog.show(NewsDetailActivity.this, "您当前正在使用移动网络，继续播放将消耗流量",
                        new ConfirmDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                playPauseHelper.resume();
                            }

                            @Override
                            public void onCancel() {
                                playPauseHelper.pause();
                            }
                        });
            }
        }

        @Override
        public void onDisconnected() {
            if (playPauseHelper != null) {
                playPauseHelper.pause();
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every click first stops the comment hint cycle.
        stopCommentHint();
        switch (id) {
            case R.id._back:
                finish();
                break;
            case R.id._right:
                // The top and bottom share buttons open the share list and set their own source
                // label. shouldRecordShare is set to false so trackShareEvent keeps these values
                // for the next share event.
                if (shareBean != null) {
                    openShareList();
                    shareTitle = detailEntry.title;
                    shareLink = detailEntry.link;
                    shareChannel = "新闻";
                    shareType = "";
                    shareSource = "新闻详情页顶部";
                    shouldRecordShare = false;
                }
                break;
            case R.id.news_detail_share_btn:
                if (shareBean != null) {
                    openShareList();
                    shareTitle = detailEntry.title;
                    shareLink = detailEntry.link;
                    shareChannel = "新闻";
                    shareType = "";
                    shareSource = "新闻详情页底部";
                    shouldRecordShare = false;
                }
                break;
            case R.id.screen_gray_bg:
                hideCommentEditor();
                break;
            case R.id.news_praise_btn:
                // A vote is sent only when no vote request is pending, the article has loaded, and
                // no PraiseNews record exists for this id. That allows one counted vote per news
                // item per device.
                if (!praiseInProgress) {
                    if (detailEntry != null && parameterBean != null) {
                        PraiseNews news = PraiseNews.getItem(parameterBean.getNews_id());
                        if (news == null) {
                            sendVote(1);
                            EventTracker.trackNewsAction(activity, detailEntry.title, detailEntry.link, "赞");
                        }
                    }
                }
                break;
            case R.id.news_no_praise_btn:
                if (!praiseInProgress) {
                    if (detailEntry != null && parameterBean != null) {
                        PraiseNews news = PraiseNews.getItem(parameterBean.getNews_id());
                        if (news == null) {
                            sendVote(-1);
                            EventTracker.trackNewsAction(activity, detailEntry.title, detailEntry.link, "踩");
                        }
                    }
                }
                break;
            // Swaps the bottom bar for an empty editor with the keyboard and the gray overlay.
            // Focus is requested again after 200 ms.
            case R.id.news_detail_comment_hint_text:
                bottomLayout.setVisibility(View.GONE);
                bottomPerchLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                commentEdit.setText("");
                KeyboardUtil.showKeyboard(activity, commentEdit);
                editLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentEdit.setFocusable(true);
                        commentEdit.setFocusableInTouchMode(true);
                        commentEdit.requestFocus();
                        commentEdit.requestFocusFromTouch();
                    }
                }, 200);
                screenGrayBg.setVisibility(View.VISIBLE);
                break;
            case R.id.news_detail_tell_btn:
                if (houseDetail != null && !TextUtils.isEmpty(houseDetail.info.tel400)) {
                    CallDialogHelper.showCallDialog(this, houseDetail.info.tel400);
                    EventTracker.trackCall(this, "新闻详情页", houseDetail.info.tel400, houseDetail.info.name, houseDetail.info.hid);
                }
                break;
            // Both "load more" and the comment button open the full comment list by class name,
            // passing the news id and the current article.
            case R.id.load_more_btn_layout:
            case R.id.news_detail_comment_btn:
                if ((parameterBean != null) & (!TextUtils.isEmpty(parameterBean.getNews_id()))) {
                    Intent intent = new Intent();
                    intent.setClassName(activity, "com.ralsanex.platform.news.CommentListActivity");
                    intent.putExtra("parameter_key", parameterBean != null ? parameterBean.getNews_id() : "");
                    intent.putExtra("entry", detailEntry);
                    startActivity(intent);
                }
                break;
            // Favoriting needs login. Request code 1 in the dialog's arguments makes onSuccess
            // call toggleFavorite after login succeeds.
            case R.id.news_detail_favorite_btn:
                if (!UserBean.getInstance().isLogin()) {
                    FragmentManager fm = getSupportFragmentManager();
                    ConciseLoginFragment dialog = new ConciseLoginFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("arg_title", "请登录后收藏");
                    bundle.putString("arg_button_name", "登录");
                    bundle.putBoolean("dialog_cancel", true);
                    //设置请求码，方便回调后的匹配判断
                    bundle.putInt("dialog_request_code", 1);
                    bundle.putString("arg_data_gather", "新闻收藏");
                    dialog.setArguments(bundle);
                    dialog.show(fm, "tag_concise_login");
                } else {
                    toggleFavorite();
                }
                break;
            // The ad was stored as the view's tag when the banner loaded; the tag stays null until
            // then, so earlier clicks do nothing.
            case R.id.news_detail_bottom_ad_img:
                Object tag = v.getTag();
                if (tag != null && tag instanceof AdBean) {
                    AdLoader.handleClick(activity, (AdBean) tag);
                }
                break;
            // Sending needs login too. Request code 2 makes onSuccess publish the pending comment
            // after login.
            case R.id.news_commend_send_btn:
                if (!UserBean.getInstance().isLogin()) {
                    FragmentManager fm = getSupportFragmentManager();
                    ConciseLoginFragment dialog = new ConciseLoginFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("arg_title", "请登录后发表评论");
                    bundle.putString("arg_button_name", "登录");
                    bundle.putBoolean("dialog_cancel", true);
                    //设置请求码，方便回调后的匹配判断
                    bundle.putInt("dialog_request_code", 2);
                    bundle.putString("arg_data_gather", "新闻评论");
                    dialog.setArguments(bundle);
                    dialog.show(fm, "tag_concise_login");
                } else {
                    publishComment();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int loginCode) {
        switch (loginCode) {
            case 0: //WEB页执行时登录
                Logger.error(TAG, "WEBVIEW_LOGIN_CODE = 0");
                break;
            case 2: //发表评论时登录
                publishComment();
                break;
            case 1: //收藏时登录
                toggleFavorite();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isVideo) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (screenGrayBg.getVisibility() == View.VISIBLE) {
                    hideCommentEditor();
                    return true;
                } else {
                    finish();
                }
            }
            return super.onKeyDown(keyCode, event);
        } else {
            if (videoView.onVDKeyDown(keyCode, event)) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (screenGrayBg.getVisibility() == View.VISIBLE) {
                        hideCommentEditor();
                        return true;
                    } else {
                        finish();
                    }
                }
                return super.onKeyDown(keyCode, event);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isVideo) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoView.setIsFullScreen(true);
                Log.e("VDVideoFullModeData", "onConfigurationChanged---横屏");
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                videoView.setIsFullScreen(false);
                Log.e("VDVideoFullModeData", "onConfigurationChanged---竖屏");
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (isVideo) {
            videoView.release(false);
        }
        NotifyManagers.getInstance().removeDelCommentNotifyListener(delCommentListener);
        super.onDestroy();
    }

    @Override
    public void onFrameADPrepared(VDVideoInfo info) {
        Toast.makeText(this, "从这儿换图", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInsertADClick(VDVideoInfo info) {
        Toast.makeText(this, "广告被点击了", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInsertADStepOutClick(VDVideoInfo info) {
        Toast.makeText(this, "去掉广告被点击了", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isVideo) {
            videoView.onPause();
        }
    }

    @Override
    public void onPlaylistClick(VDVideoInfo info, int playItemIndex) {
        if (info == null) {
            Log.e(TAG, "info is null");
        }
        videoView.play(playItemIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isVideo) {
            videoView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isVideo) {
            LJNetworkReceiver.addListener(networkReceiverListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isVideo) {
            videoView.onStop();
            LJNetworkReceiver.removeListener(networkReceiverListener);
        }
    }

    @Override
    protected void setListener() {
        _baseBack.setOnClickListener(this);
        praiseBtn.setOnClickListener(this);
        noPraiseBtn.setOnClickListener(this);
        loadMoreLayout.setOnClickListener(this);
        favoriteBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        commentHintText.setOnClickListener(this);
        tellBtn.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The send button shows its active background only while the box has text;
                // postComment also ignores empty text.
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    sendBtn.setBackgroundResource(R.drawable.news_detail_send_bg);
                } else {
                    sendBtn.setBackgroundResource(R.drawable.news_detail_send_bg_d);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sendBtn.setOnClickListener(this);
        screenGrayBg.setOnClickListener(this);
        weiboShareLayout.setOnClickListener(onShareSelectListener);
        weixinShareLayout.setOnClickListener(onShareSelectListener);
        weixinTimelineLayout.setOnClickListener(onShareSelectListener);
        qqShareLayout.setOnClickListener(onShareSelectListener);
        qqZoneShareLayout.setOnClickListener(onShareSelectListener);

        // The checked channel icon picks the share layout that publishComment clicks after a
        // comment is posted; with nothing checked, no share happens.
        shareIconGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.news_detail_sina_icon:
                        selectedShareLayout = weiboShareLayout;
                        break;
                    case R.id.news_detail_weixin_icon:
                        selectedShareLayout = weixinShareLayout;
                        break;
                    case R.id.news_detail_friend_icon:
                        selectedShareLayout = weixinTimelineLayout;
                        break;
                    case R.id.news_detail_qq_icon:
                        selectedShareLayout = qqShareLayout;
                        break;
                    case R.id.news_detail_qzone_icon:
                        selectedShareLayout = qqZoneShareLayout;
                        break;
                    default:
                        break;
                }
            }
        });
        // Each tag chip opens news search with the chip's text as its parameter.
        searchKeyGrid.setOnItemClickListener(new MyListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(MyListLayout parent, View view, int position) {
                Intent intent = new Intent(activity, NewsSearchActivity.class);
                intent.putExtra("parameter_key", "" + parent.getAdapter().getItem(position));
                startActivity(intent);
            }
        });
        // Acts only when the icon has a tag and an ad with a non-empty URL has loaded. In-app
        // links open inside the app, other links open through UrlOpenUtil.openLink, and every
        // handled click is tracked.
        adIconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adIconImage.getTag() != null && adNewsInfo != null
                        && !TextUtils.isEmpty(adNewsInfo.getUrl())) {
                    if (UrlOpenUtil.isInnerLink(activity, adNewsInfo
                            .getUrl())) {
                        UrlOpenUtil.openInnerLink(activity, adNewsInfo
                                .getUrl(), true);
                    } else {
                        UrlOpenUtil
                                .openLink(activity, adNewsInfo.getUrl());
                    }
                    EventTracker.trackAdClick(activity, LocationConfig.cityCode, "", "", adNewsInfo.getUrl(),
                            "新闻详情页", "");
                }
            }
        });
        // A heat item with a link opens that link. Without one, a ParameterBean is built from the
        // item's id, city, type, vid and platform and passed to UrlOpenUtil.openNews.
        heatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                NewsDetailOtherEntry.HeatItem item = (NewsDetailOtherEntry.HeatItem) parent.getAdapter()
                        .getItem(position);
                EventTracker.trackNewsAction(activity, item.title, item.news_id, "24小时热门文章");
                if (StringUtils.isNotEmpty(item.link)) {
                    if (UrlOpenUtil.isInnerLink(activity, item.link)) {
                        UrlOpenUtil.openInnerLink(activity, item.link, true);
                    } else {
                        UrlOpenUtil.openLink(activity, item.link);
                    }
                } else {
                    ParameterBean bean = new ParameterBean();
                    bean.setNews_id(item.news_id);
                    bean.setCity(item.city);
                    bean.setType(item.type);
                    bean.setVid(item.vid);
                    bean.setPlatform(item.platform);
                    UrlOpenUtil.openNews(activity, bean);
                }
            }
        });
        // Related items follow the same routing as the heat list, with a different tracking label.
        relatedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                NewsDetailOtherEntry.RetatedItem item = (NewsDetailOtherEntry.RetatedItem) parent.getAdapter()
                        .getItem(position);
                EventTracker.trackNewsAction(activity, item.title, item.news_id, "相关文章推荐");
                if (StringUtils.isNotEmpty(item.link)) {
                    if (UrlOpenUtil.isInnerLink(activity, item.link)) {
                        UrlOpenUtil.openInnerLink(activity, item.link, true);
                    } else {
                        UrlOpenUtil.openLink(activity, item.link);
                    }
                } else {
                    ParameterBean bean = new ParameterBean();
                    bean.setNews_id(item.news_id);
                    bean.setCity(item.city);
                    bean.setType(item.type);
                    bean.setVid(item.vid);
                    bean.setPlatform(item.platform);
                    UrlOpenUtil.openNews(activity, bean);
                }
            }
        });
        hotHouseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The house comes from the row's ViewHolder tag rather than from the adapter; rows
                // without a holder or a house do nothing.
                HotHouseAdapter.ViewHolder holder = (HotHouseAdapter.ViewHolder) view.getTag();
                if (holder != null) {
                    NewHouseInfo item = holder.house;
                    if (item != null) {
                        Intent intent = new Intent(activity, BuildingInformationActivity.class);
                        intent.putExtra("city", item.city);
                        intent.putExtra("hid", item.hid);
                        intent.putExtra("jumpsource_intent_housesdetailactivity_tag", "tag_source_login_housesdetail");
                        startActivity(intent);
                    }
                }

            }
        });
        attentionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                NewsDetailAttentionEntry.NewsDetailAttentionItem item
                        = (NewsDetailAttentionEntry.NewsDetailAttentionItem) parent.getAdapter().getItem(position);

                String title = getString(R.string.welcome_advice, houseDetail.info.name);
                EventTracker.trackHouseClick(NewsDetailActivity.this, getString(R.string.collect_news_detail), houseDetail.info.name,
                        houseDetail.info.hid);
            }
        });
        // A related video reloads in this same screen. Only the id and city in parameterBean
        // change; video mode and the endpoints chosen in init stay as they are.
        videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsDetailOtherEntry.RetatedItem item = (NewsDetailOtherEntry.RetatedItem) parent.getAdapter()
                        .getItem(position);

                if (parameterBean != null) {
                    parameterBean.setNews_id(item.news_id);
                    parameterBean.setCity(item.city);
                    loadData(0);
                }
            }
        });
        // The error view's retry runs the full loadData again with the current parameterBean.
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(0);
            }
        });

    }

    /**
     * Builds the share payload for the channel id chosen in the base class's share list. Ids 2, 3,
     * 5, 6 and 8 add title, url and description only when non-empty. Id 1 sends one content string
     * of title and url. Id 4 formats a text message from a string resource. A recognized id
     * records its label as shareType and fires trackShareEvent; unknown ids return an empty map
     * and track nothing.
     */
    WeiboShareActivity.onShareTypeSelecedtListener shareTypeListener = new WeiboShareActivity.onShareTypeSelecedtListener() {

        @Override
        public Map<String, String> onShareTypeSelected(int typeId) {
            Map<String, String> result = new HashMap<String, String>();
            String shareTag = "";
            switch (typeId) {
                case 1:
                    result.put("content", shareBean.getTitle() + " " + shareBean.getUrl());
                    shareTag = "微博";
                    result.put("appname",
                            getResources().getString(R.string.app_name));
                    break;
                case 2:
                    //微信好友
                    if (!TextUtils.isEmpty(shareBean.getTitle())) {
                        result.put("title", shareBean.getTitle());
                    }
                    if (!TextUtils.isEmpty(shareBean.getUrl())) {
                        result.put("url", shareBean.getUrl());
                    }
                    if (!TextUtils.isEmpty(shareBean.getContent())) {
                        result.put("content", shareBean.getContent());
                    }
                    result.put("appname",
                            getResources().getString(R.string.app_name));
                    shareTag = "微信好友";
                    break;
                case 3:
                    //微信朋友圈
                    if (!TextUtils.isEmpty(shareBean.getTitle())) {
                        result.put("title", shareBean.getTitle());
                    }
                    if (!TextUtils.isEmpty(shareBean.getUrl())) {
                        result.put("url", shareBean.getUrl());
                    }
                    if (!TextUtils.isEmpty(shareBean.getContent())) {
                        result.put("content", shareBean.getContent());
                    }
                    result.put("appname",
                            getResources().getString(R.string.app_name));
                    shareTag = "微信朋友圈";

                    break;
                case 5:
                    //QQ好友
                    if (!TextUtils.isEmpty(shareBean.getTitle())) {
                        result.put("title", shareBean.getTitle());
                    }
                    if (!TextUtils.isEmpty(shareBean.getUrl())) {
                        result.put("url", shareBean.getUrl());
                    }
                    if (!TextUtils.isEmpty(shareBean.getContent())) {
                        result.put("content", shareBean.getContent());
                    }
                    result.put("appname",
                            getResources().getString(R.string.app_name));
                    shareTag = "QQ好友";
                    break;
                case 6:
                    //QQ空间
                    if (!TextUtils.isEmpty(shareBean.getTitle())) {
                        result.put("title", shareBean.getTitle());
                    }
                    if (!TextUtils.isEmpty(shareBean.getUrl())) {
                        result.put("url", shareBean.getUrl());
                    }
                    if (!TextUtils.isEmpty(shareBean.getContent())) {
                        result.put("content", shareBean.getContent());
                    }
                    result.put("appname",
                            getResources().getString(R.string.app_name));
                    shareTag = "QQ空间";
                    break;
                case 8:
                    if (!TextUtils.isEmpty(shareBean.getTitle())) {
                        result.put("title", shareBean.getTitle());
                    }
                    if (!TextUtils.isEmpty(shareBean.getUrl())) {
                        result.put("url", shareBean.getUrl());
                    }
                    if (!TextUtils.isEmpty(shareBean.getContent())) {
                        result.put("content", shareBean.getContent());
                    }
                    result.put("appname",
                            getResources().getString(R.string.app_name));
                    shareTag = "微米好友";
                    break;
                case 4:
                    // The text-message body fills the format's slots with the title plus a comma,
                    // the description, the suffix from getSmsShareSuffix and the URL, in that
                    // order.
                    String format = getString(
                            R.string.newhouse_info_share_to_sms_v_2_8,
                            shareBean.getTitle() + ",",
                            shareBean.getContent(), getSmsShareSuffix(true),
                            shareBean.getUrl());
                    result.put("content", format);
                    shareTag = "短信";
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(shareTag)) {
                shareType = shareTag;
                trackShareEvent();
            }
            return result;
        }
    };

    /**
     * Removes the first local comment whose review_id equals the deleted id, lowers the total by
     * one and redraws the section. An id not listed on this screen changes nothing.
     */
    private NotifyManagers.DelCommentNotifyListener delCommentListener = new NotifyManagers.DelCommentNotifyListener() {

        @Override
        public void onSuccess(String reviewId) {
            for (int i = 0; i < reviewItems.size(); i++) {
                if (reviewId.equals(reviewItems.get(i).review_id)) {
                    reviewItems.remove(i);
                    reviewTotal--;
                    updateReviews(isVideo);
                    break;
                }
            }
        }

        @Override
        public void onFial() {

        }

    };
    /**
     * Position of the next comment to show in the hint bubble. showOtherData resets it to 0 and
     * stopCommentHint pushes it to the limit.
     */
    public int reviewIndex = 0;
    /**
     * Upper bound for reviewIndex, recomputed by hintHandler from the list size each time it runs.
     */
    public int reviewShowCount = 3;

    /**
     * Must run before any playVideo call. It makes the player's parent its container and registers
     * this activity for frame-ad, insert-ad and playlist callbacks.
     */
    private void initVideoPlayer() {
        playPauseHelper = new VDPlayPauseHelper(activity);

        videoView = (VDVideoView) findViewById(R.id.videoplayer);
        videoView.setVDVideoViewContainer((ViewGroup) videoView.getParent());
        videoView.setFrameADListener(this);
        videoView.setInsertADListener(this);
        videoView.setPlaylistListener(this);
    }

    /**
     * One playlist object reused for every item; playVideo cleans it before adding the new entry.
     */
    private VDVideoListInfo videoListInfo = new VDVideoListInfo();
    private GlideImageLoader.LoadListener imageListener = new GlideImageLoader.LoadListener() {

        @Override
        public boolean onFailed(Exception e, String imagePath, Target target, boolean isFirstResource) {
            return false;
        }

        @Override
        public void onTotalSize(long max) {

        }

        @Override
        public void onProgress(int count) {

        }

        @Override
        public void onStart() {

        }
    };

    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context ctx) {
            context = ctx;
        }

        /**
         * 可直接调用的名字
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            // WebView calls this on a background thread, not the main thread. contains and indexOf
            // compare with NewsImageBean.equals, so a new bean holding the tapped URL serves as
            // the lookup key. The viewer gets the start index and the whole collected list.
            Logger.debug(TAG, "openImage");
            if (!StringUtils.isEmpty(img) && !StringUtils.isEmpty(imageBeans)) {
                NewsImageBean newsImageBean = new NewsImageBean();
                newsImageBean.setImageUrl(img);
                if (imageBeans.contains(newsImageBean)) {
                    Intent intent = new Intent(context, NewsImageActivity.class);
                    NewsImageBean imageBean = new NewsImageBean();
                    imageBean.setImageUrl(img);
                    intent.putExtra("extra_start_index", imageBeans.indexOf(imageBean));
                    intent.putExtra("parameter_key", (Serializable) imageBeans);
                    startActivity(intent);
                }
            }

        }

    }

}
