/*
 * Shows one circle's detail screen, with a collapsing header, a row of tabs and a question panel.
 * onCreate binds the views, wires the app bar and click handlers, then requests the tab
 * configuration. On success, setupViewPager builds one CircleListChildFragment page per configured
 * tab and then requests the header data, which refreshData renders. The fields infoBean, askUrl,
 * askTitle, moreAskUrl and isAdded are filled by refreshData or the join request and read later by
 * onClick, so share and question taps do nothing until header data has arrived.
 */
package cn.com.dradafen.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.bean.CircleDetailConfigurationBean;
import cn.com.dradafen.circle.bean.CircleDetailListBean;
import cn.com.dradafen.circle.fragment.CircleListChildFragment;
import cn.com.dradafen.question.activity.AskQuestionActivity;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.activity.WebViewActivity;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.utils.listener.AppBarStateChangeListener;
import cn.com.dradafen.utils.share.ShareDialog;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

/**
 * 圈子首页
 */
public class CircleDetailActivity extends TitleActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Holds this activity so the anonymous app bar listener and the click lambdas can pass it as a
     * Context.
     */
    private Activity context;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private MyPagerAdapter mPagerAdapter;
    private ImageView circle_title_back;
    private ImageView circle_title_more;
    private ImageView iv_pic;
    private View iv_pic_cover;
    private TextView tv_circle_title;
    private TextView tv_join_number;
    private TextView tv_post_number;
    private TextView tv_follow_number;
    private TextView tv_add_circle;
    private TextView tv_header_sub_title;
    private LinearLayout ll_header_sub;
    private LinearLayout ll_ask;
    private LinearLayout ll_question_detail;
    private TextView tv_describe;
    private TextView tv_ask_question;
    private TextView tv_answer_question;
    private TextView tv_more;
    private RelativeLayout rl_want_talk;
    private RelativeLayout rl_want_ask;
    private RelativeLayout rl_container_header;
    private TextView title_text;
    /**
     * Circle id from the launching intent's "gid" extra, forwarded unchanged to the header, follow
     * and unfollow requests, to every tab fragment and to PublishActivity.
     */
    private String gid;
    private String askUrl;
    private String askTitle;
    private String moreAskUrl;
    private String questionid;
    /**
     * Current membership state: set from the server's isfollow flag in refreshData and flipped
     * after a successful join or leave, and it decides which endpoint the next tap on the join
     * button calls.
     */
    private boolean isAdded = false;

    private Toolbar mToolbar;
    private AppBarLayout mAppBarLayout;

    /**
     * Tab configuration parsed from the detailpreset response; each entry supplies one tab's title
     * and the value handed to its fragment.
     */
    List<CircleDetailConfigurationBean> list;
    /**
     * Stays null until the header response is parsed; the share button checks it and does nothing
     * while it is null.
     */
    CircleDetailListBean.InfoBean infoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esf_activity_circle_detail);

        gid = getIntent().getStringExtra("gid");
        context = this;
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        circle_title_back = (ImageView) findViewById(R.id.circle_title_back);
        circle_title_more = (ImageView) findViewById(R.id.circle_title_more);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        iv_pic_cover = findViewById(R.id.iv_pic_cover);
        rl_container_header = (RelativeLayout) findViewById(R.id.rl_container_header);
        tv_circle_title = (TextView) findViewById(R.id.tv_circle_title);
        tv_join_number = (TextView) findViewById(R.id.tv_join_number);
        tv_post_number = (TextView) findViewById(R.id.tv_post_number);
        tv_follow_number = (TextView) findViewById(R.id.tv_follow_number);
        tv_add_circle = (TextView) findViewById(R.id.tv_add_circle);
        tv_header_sub_title = (TextView) findViewById(R.id.tv_header_sub_title);
        ll_header_sub = (LinearLayout) findViewById(R.id.ll_header_sub);
        ll_ask = (LinearLayout) findViewById(R.id.ll_ask);
        ll_question_detail = (LinearLayout) findViewById(R.id.ll_question_detail);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        tv_ask_question = (TextView) findViewById(R.id.tv_ask_question);
        tv_answer_question = (TextView) findViewById(R.id.tv_answer_question);
        tv_more = (TextView) findViewById(R.id.tv_more);
        rl_want_talk = (RelativeLayout) findViewById(R.id.rl_want_talk);
        rl_want_ask = (RelativeLayout) findViewById(R.id.rl_want_ask);
        title_text = (TextView) findViewById(R.id.circle_title_text);
        // Removes the toolbar's own navigation icon, because going back is handled by the
        // circle_title_back image view in onClick.
        mToolbar.setNavigationIcon(null);
        setSupportActionBar(mToolbar);
        mTabLayout.addOnTabSelectedListener(this);
        // Expanded shows white icons and hides the small title; collapsed shows the title, gray
        // icons and a gray toolbar; any in-between offset makes the toolbar transparent and hides
        // the title again.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    title_text.setVisibility(View.GONE);
                    circle_title_back.setImageResource(R.mipmap.esf_btn_back_white);
                    circle_title_more.setImageResource(R.mipmap.esf_btn_more_white);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    title_text.setVisibility(View.VISIBLE);
                    circle_title_back.setImageResource(R.mipmap.esf_btn_back_gray);
                    circle_title_more.setImageResource(R.mipmap.esf_btn_more_gray);
                    mToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.title_gray));
                } else {
                    mToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    title_text.setVisibility(View.GONE);
                    //中间状态
                }
            }

        });
        // Every listener is this activity, so all these taps reach onClick below, which dispatches
        // by view id.
        circle_title_back.setOnClickListener(this);
        circle_title_more.setOnClickListener(this);
        tv_add_circle.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        rl_want_talk.setOnClickListener(this);
        rl_want_ask.setOnClickListener(this);
        ll_question_detail.setOnClickListener(this);

        // Starts the request chain: configuration first, then pager setup, then header data.
        getCircleDetailConfigurationData();
    }

    /**
     * Fetches the tab list with no parameters. A null or empty array leaves the pager without an
     * adapter, and because the header request is issued from setupViewPager, the header is then
     * never loaded either.
     */
    private void getCircleDetailConfigurationData() {
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(this);
        RequestParams params = new RequestParams();
        httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_group/detailpreset"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int errorCode, String errorMessage) {
                showToast(errorMessage);
            }

            @Override
            public void requestSuccess(String result) {
                list = com.alibaba.fastjson.JSON.parseArray(result, CircleDetailConfigurationBean.class);
                if (list != null && list.size() > 0) {
                    setupViewPager(list);
                }
            }
        }, true);
    }

    /**
     * Loads the header and question data for gid. The try block also wraps refreshData, so an
     * exception thrown while rendering shows the same parse-error toast as malformed JSON.
     */
    private void getCircleHeaderData() {
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(this);
        RequestParams params = new RequestParams();
        params.put("gid", gid);
        httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_group/groupdetail"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int errorCode, String errorMessage) {
                showToast(errorMessage);
            }

            @Override
            public void requestSuccess(String result) {
                try {
                    CircleDetailListBean circleDetailListBean = com.alibaba.fastjson.JSON.parseObject(result, CircleDetailListBean.class);
                    refreshData(circleDetailListBean);
                } catch (Exception e) {
                    showToast("数据解析异常");
                }
            }
        }, false);
    }

    private void setupViewPager(List<CircleDetailConfigurationBean> list) {
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps every page alive beside the current one; with 5 tabs the limit is 4, so all five
        // fragments stay created. With one tab the value is 0, which ViewPager raises to its
        // default of 1.
        mViewPager.setOffscreenPageLimit(list.size() - 1);
        // Creates one tab per adapter page, titled by getPageTitle, and keeps tab selection and
        // paging in sync.
        mTabLayout.setupWithViewPager(mViewPager);
        // The header request is issued here, after the pager exists, and not in onCreate.
        getCircleHeaderData();
    }


    @Override
    public void onClick(View v) {
        // Each tap is sent to the analytics agent before the per-view handling below.
        AnalyticsAgent.trackClick(v);
        switch (v.getId()) {
            case R.id.circle_title_back:
                MobclickAgent.onEvent(getApplication(), "KPdetails_back_tap","点击返回");
                finish();
                break;
            case R.id.circle_title_more:
                MobclickAgent.onEvent(getApplication(), "KPdetails_share_tap","点击分享");
                if (infoBean != null) {
                    new ShareDialog(context, infoBean.getName(), infoBean.getIntro(), infoBean.getPic(), infoBean.getShare_url()).show();
                }
                break;
            case R.id.tv_add_circle:
                MobclickAgent.onEvent(getApplication(), "KPdetails_join_tap","点击加入圈子");
                // isAdded is read inside the lambda, so it holds its value at the time checkLogin
                // runs the callback; true sends an unfollow and false sends a follow.
                checkLogin(() -> addAndRemoveCircle(isAdded));
                break;
            case R.id.tv_more:
                MobclickAgent.onEvent(getApplication(), "KPdetails_moreqa_tap","点击更多问题");
                // The more-questions page opens only after refreshData has stored a non-empty URL
                // from the ask data.
                if (!TextUtils.isEmpty(moreAskUrl)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("housetitle", "百问·知道");
                    intent.putExtra("houseurl", moreAskUrl);
                    startActivity(intent);
                }
                break;
            case R.id.rl_want_ask:
                MobclickAgent.onEvent(getApplication(), "KPdetails_ask_tap","点击我要问");
                checkLogin(() -> {
                    // A logged-in user whose role is 2 gets a toast instead of the ask screen.
                    if(EsfHelper.getLoginInfo().getRole() == 2){
                        showToast("经纪人不能提问");
                    }else {
                        Intent intent = new Intent(context, AskQuestionActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.rl_want_talk:
                MobclickAgent.onEvent(getApplication(), "KPdetails_release_tap","点击我要说");
                checkLogin(() -> {
                    Intent intent_publish = new Intent(context, PublishActivity.class);
                    intent_publish.putExtra("gid", gid);
                    startActivity(intent_publish);
                });
                break;
            case R.id.ll_question_detail:
                MobclickAgent.onEvent(getApplication(), "KPdetails_qa_tap","点击问题部分");
                // askUrl and askTitle come from the same ask data, so the web page title is the
                // question text.
                if (!TextUtils.isEmpty(askUrl)) {
                    Intent intent_ask = new Intent(this, WebViewActivity.class);
                    intent_ask.putExtra("housetitle", askTitle);
                    intent_ask.putExtra("houseurl", askUrl);
                    startActivity(intent_ask);
                }
                break;
        }
    }


    /**
     * Inner class, so getItem can read the activity's gid. Each page is a CircleListChildFragment
     * built from the tab's value and gid, and the tab title is the entry's name.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        private final List<CircleDetailConfigurationBean> tablist;

        public MyPagerAdapter(FragmentManager fm, List<CircleDetailConfigurationBean> tablist) {
            super(fm);
            this.tablist = tablist;
        }

        @Override
        public int getCount() {
            return tablist.size();
        }

        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager has no fragment stored
            // for the position, so a page is not rebuilt each time it is shown.
            return CircleListChildFragment.newInstance(tablist.get(position).getValue(), gid);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tablist.get(position).getName();
        }
    }

    /**
     * 加入/退出圈子
     */
    private void addAndRemoveCircle(final boolean isAdd) {
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(this);
        RequestParams params = new RequestParams();
        params.put("gid", gid);
        String url = isAdd ? "appnew_group/unfollow" : "appnew_group/follow";
        httpRequestUtil.doAsyncRequestPost(HttpConstant.getUrl(url), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int errorCode, String errorMessage) {
                showToast(errorMessage);
            }

            @Override
            public void requestSuccess(String result) {
                isAdded = !isAdd;
                if (isAdded) {
                    tv_add_circle.setText("已加入圈子");
                    showToast("加入成功");
                } else {
                    tv_add_circle.setText("+ 加入圈子");
                    showToast("退出成功");
                }

            }

        });
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        AnalyticsAgent.trackTabSelected(this, tab);
        // Only positions 1 to 4 log a named event; position 0 and any later tab get just the
        // generic tab tracking above.
        switch (tab.getPosition()) {
            case 1:
                MobclickAgent.onEvent(getApplication(), "KPdetails_hot_tap","点击热门");
                break;
            case 2:
                MobclickAgent.onEvent(getApplication(), "KPdetails_video_tap","点击视频");
                break;
            case 3:
                MobclickAgent.onEvent(getApplication(), "KPdetails_house_tap","点击房源");
                break;
            case 4:
                MobclickAgent.onEvent(getApplication(), "KPdetails_article_tap","点击文章");
                break;
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Called from the header request's success path. Each section is applied only when present: a
     * missing info part leaves the header views as they were, and a missing ask part hides the
     * question panel.
     */
    public void refreshData(CircleDetailListBean bean) {
        infoBean = bean.getInfo();
        CircleDetailListBean.AskBean askBean = bean.getAsk();

        if (infoBean != null) {
            title_text.setText(infoBean.getName());
            tv_circle_title.setText(infoBean.getName());
            tv_join_number.setText(infoBean.getActive());
            tv_post_number.setText(infoBean.getTopic());
            tv_follow_number.setText(infoBean.getFollow());
            AsyncImageLoader.getInstance(this).displayImage(infoBean.getPic(), iv_pic);

            // An isfollow of 1 means joined; any other value is treated as not joined.
            if (infoBean.getIsfollow() == 1) {
                tv_add_circle.setText("已加入圈子");
                isAdded = true;
            } else {
                tv_add_circle.setText("+ 加入圈子");
                isAdded = false;
            }

            tv_header_sub_title.setText(infoBean.getIntro());
            // The intro row is hidden when the intro is null or empty, so no blank line remains
            // under the title.
            if (!TextUtils.isEmpty(infoBean.getIntro())) {
                ll_header_sub.setVisibility(View.VISIBLE);
            } else {
                ll_header_sub.setVisibility(View.GONE);
            }

            // Deferred with post so the measured height reflects the header after the new texts
            // are laid out. The image and its cover then get the screen width and that height;
            // both share one LayoutParams object.
            rl_container_header.post(new Runnable() {
                @Override
                public void run() {
                    int height = rl_container_header.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams = iv_pic.getLayoutParams();
                    layoutParams.width = DisplayUtils.getScreenWidth(CircleDetailActivity.this);
                    layoutParams.height = height;
                    iv_pic.setLayoutParams(layoutParams);
                    iv_pic_cover.setLayoutParams(layoutParams);
                }
            });
        }

        if (askBean != null) {
            // These URLs and the title are kept for onClick, which opens them in WebViewActivity
            // when they are non-empty.
            askUrl = askBean.getTcurl();
            askTitle = askBean.getQuestion();
            moreAskUrl = askBean.getTcurlall();
            tv_describe.setText(askBean.getDescribe());
            tv_ask_question.setText(askBean.getQuestion());
            tv_answer_question.setText(askBean.getAnswer());
            questionid = askBean.getQuestionid();
            ll_ask.setVisibility(View.VISIBLE);
        } else {
            // When ask data is missing, askUrl and moreAskUrl keep whatever an earlier call
            // stored.
            ll_ask.setVisibility(View.GONE);
        }
    }
}
