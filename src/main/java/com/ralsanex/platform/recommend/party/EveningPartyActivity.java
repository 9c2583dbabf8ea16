/*
 * Shows a pull-to-refresh list of party activities with a banner header, a rotating notice line
 * and a top-right menu for refreshing and sharing. onCreate builds the views, fills one
 * placeholder row and calls requestData, which sends the city code to one of two list URLs
 * depending on whether TimeUtils reports a festival period. bindData pushes a parsed reply to the
 * banner, the notice switcher and the adapter. In festival periods a waiting or pressure dialog
 * may cover the page; its remaining wait is kept in PrefUtil across visits, and loads are retried
 * on a random delay while festivalRefreshPending is set. If no mobile number is stored, init opens
 * a login dialog, and loginPending holds back any dialog until onSuccess.
 */
package com.ralsanex.platform.recommend.party;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGABannerUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.WebViewActivityNew;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.AppUtils;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.recommend.bean.PartyListEntity;
import com.ralsanex.platform.recommend.party.view.EveningPartyRefreshHeaderLayout;
import com.ralsanex.platform.recommend.party.view.PartyMenuDialog;
import com.ralsanex.platform.recommend.party.view.VerticalSwitchTextView;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.PrefUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.TimeUtils;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.view.dialog.ActivityLoadDialog;
import com.ralsanex.platform.wxapi.WeiboShareActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, list item click and login-success listener, so the login fragment reports
 * back through onSuccess below.
 */
public class EveningPartyActivity extends WeiboShareActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ConciseLoginFragment.LoginSuccessListener {

    private ListView listView;
    private VerticalSwitchTextView noticeSwitcher;
    private ImageView backButton;
    private ImageView moreButton;
    private TextView prizeText;
    private TextView prizeSumText;
    private BGABanner banner;
    private List<String> bannerPics;
    private LinearLayout spotLayout;
    private RelativeLayout headerInfoLayout;

    private PartyListEntity partyList;
    private TextView footerText;
    private PullToRefreshListView refreshListView;
    private PartyListAdapter partyAdapter;
    private LoadLayout loadLayout;
    private List<PartyListEntity.ShowBean> showBeans;
    private View headerView;
    /**
     * When true, requestData skips showActivityDialog; only the non-festival pull-to-refresh sets
     * it to true.
     */
    private boolean refreshing = false;
    private ActivityLoadDialog activityDialog;
    /**
     * Stays true until the user triggers a refresh, so the first successful load shows no "refresh
     * succeeded" toast.
     */
    private boolean firstLoad = true;
    /**
     * Set by init while the login dialog is open; every dialog shown in the meantime is deferred
     * through dialogPending instead.
     */
    private boolean loginPending = false;
    /**
     * Marks an activity or end dialog that was built while login was pending and still has to be
     * shown by onSuccess.
     */
    private boolean dialogPending = false;
    private String pageStatus;
    private String pageTitle;
    /**
     * Static, so the share values outlive this instance and stay at the last values bindData wrote
     * until the next successful load.
     */
    public static String shareTitle;
    public static String shareUrl;
    public static String shareDesc;
    /**
     * Device time in seconds at the moment of the request; bindData subtracts it from the server
     * time to get the clock difference.
     */
    private long requestTime;
    private long unusedTime = 0;
    private CountDownTimer delayTimer;
    /**
     * Set when the 3-second dialog timer fires with no data yet, and cleared when the dialog
     * closes; message 1 re-requests only while it is set.
     */
    private boolean festivalRefreshPending = false;
    public static String shareFlag;
    private List<CountDownTimer> countDownTimers;
    public static int defaultPageIndex = 1;
    /**
     * Read by loadBannerItem to choose the prize text format; bindData overwrites it from the
     * reply's info block.
     */
    public static String activityType = "";
    /**
     * Kept so onDestroy can cancel the request that is still running.
     */
    private okhttp3.Call httpCall;
    /**
     * Message 0 ends the pull-to-refresh animation, 1 repeats requestData if the festival retry is
     * still pending, and 2 finishes a menu refresh that never reached the server.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://取消刷新
                    refreshListView.onRefreshComplete();
                    break;
                case 1://重新请求数据
                    if (festivalRefreshPending) requestData();
                    break;
                case 2://不访问服务器的刷新
                    // Hides the loading view that the menu refresh showed two seconds earlier,
                    // then reports only network state or "refresh succeeded" if data exists.
                    loadLayout.setVisibility(View.GONE);
                    if (!AppUtils.NetworkUtil.isNetworkAvailable(EveningPartyActivity.this)) {
                        showToast(getResources().getString(R.string.network_fails));

                    } else {
                        if (partyList != null) {
                            showToast("刷新成功");
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Built on the first menu tap and reused, so the share entry depends on the share fields as
     * they were at that first tap.
     */
    private List<String> menuItems;


    /**
     * Banner fill callback: loads the picture for one page and rewrites the shared prize texts
     * below the banner from the ShowBean at the same index, so bannerPics and showBeans must stay
     * in the same order and length.
     */
    private void loadBannerItem(ImageView itemView, String item, final int position) {
        if (bannerPics == null || bannerPics.size() <= 0) return;
        if (bannerPics.get(position) != null) {
            ImageLoader2.load(itemView, item, R.mipmap.evening_party_default_banner);
            PartyListEntity.ShowBean bean = showBeans.get(position);
            // With activityType "nh" only the prize name is shown; otherwise the name is followed
            // by remaining/total, e.g. name "A", surplus 3, total 10 gives "A(3/10)" with the 10
            // in small type.
            String flag = "nh";
            //nh的情况下只显示标题，不显示总数，标题和总数用（）隔开
            String text = flag.equals(activityType) ?
                    "<font color=\"#ffbd95\" >" + bean.getPrize_name() + "</font>"
                    : "<font color=\"#ffbd95\" >" + bean.getPrize_name() + "(" + bean.getSurplus_prize()
                    + "/</font><font color=\"#ffbd95\" ><small>" + bean.getPrize_num() + "</small></font><font color=\"#ffbd95\" >)</font>";
            prizeSumText.setText(Html.fromHtml(text));
            String gototext = bean.getGototext();
            // Falls back to the default button text when the reply gives no gototext.
            prizeText.setText(TextUtils.isEmpty(gototext) ? "去摇奖" : gototext);
        }
    }

    /**
     * 设置红点的个数
     *
     * @param imageUrls
     */
    private void showSpots(List<String> imageUrls) {
        if (imageUrls == null || imageUrls.size() <= 0) {
            return;
        }
        //绘制底部的小圆点
        spotLayout.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            View child = View.inflate(this, R.layout.radiobutton_spot_activity_eveningparty_list_head, null);
            spotLayout.addView(child);
            // Every indicator except the last gets a 9dp right margin, so the row has no trailing
            // gap.
            if (i != imageUrls.size() - 1) {
                LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) child.getLayoutParams();
                layoutparams.rightMargin = BGABannerUtil.dp2px(getApplicationContext(), 9);
                child.setLayoutParams(layoutparams);
            }
        }

    }

    /**
     * 圆点的时时跟随
     *
     * @param position
     */
    private void selectSpot(int position) {
        int spotTotalCount = spotLayout.getChildCount();
        // Out-of-range positions are ignored, including any call made before showSpots has added
        // children.
        if (spotTotalCount <= 0 || position > spotTotalCount - 1 || position < 0) {
            return;
        }
        for (int i = 0; i < spotTotalCount; i++) {
            ImageView imageView = (ImageView) spotLayout.getChildAt(i);
            imageView.setImageResource(i == position ? R.mipmap.eveningparty_bannar_spot_true : R.mipmap.eveningparty_bannar_spot_false);
        }

    }

    /**
     * Starts one countdown per item whose status is "1"; the timeout is taken as seconds, e.g.
     * "90" gives a 90,000 ms timer with a one-second tick.
     */
    private void startCountDowns(List<PartyListEntity.ShowBean> datas) {
        if (datas != null && datas.size() > 0) {
            if (countDownTimers == null) countDownTimers = new ArrayList<>();
            else cancelCountDowns();
            for (int i = 0; i < datas.size(); i++) {
                final PartyListEntity.ShowBean showBean = datas.get(i);
                if ("1".equals(showBean.getStatus())) {
                    // Long.parseLong throws on a null or non-numeric timeout, so status "1" items
                    // need a numeric timeout.
                    CountDownTimer timer = new CountDownTimer(Long.parseLong(showBean.getTimeout()) * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }


                        @Override
                        public void onFinish() {
                            Logger.error("------------倒计时结束------------------");
                            if (partyAdapter != null) {
                                Logger.error("------------notifyDataSetChanged------------------");
                                // When the time runs out the item is switched to status "2" in
                                // place and the adapter redraws, which lets the row change without
                                // a new request.
                                showBean.setStatus("2");
                                partyAdapter.notifyDataSetChanged();
                            }

                        }
                    };
                    countDownTimers.add(timer);
                    timer.start();
                }
            }
        }
    }

    /**
     * 应用按规则展示活动弹框
     */
    private void showActivityDialog() {
        if ((activityDialog == null || !activityDialog.isShowing()) && !isFinishing()) {
            loadLayout.showLoading();
            long dialogTime = PrefUtil.getLong("sptag_eveningpartyactivity_dialogtime", 0L);
            // Milliseconds since the page was last left with a wait pending; with no stored exit
            // time the default is now, so the elapsed time is 0.
            long exitPagerSomeSeconds = System.currentTimeMillis() - PrefUtil.getLong("sptag_eveningpartyactivity_exit_pager", System.currentTimeMillis());
            // Remaining wait, e.g. a stored 30,000 with the page left 10,000 ms ago gives 20,000,
            // which selects the waiting dialog; 0 or less selects the pressure dialog.
            long leavedTime = dialogTime - exitPagerSomeSeconds;
            boolean isFestival = false;
            boolean isWaitCountDown = false;
            // Outside the two festival periods no new dialog is built here, and activityDialog
            // keeps whatever it held before.
            if (TimeUtils.getCurrentPeriod().equals(TimeUtils.TimeEnum.SPRING_FESTIVAL)) {
                isFestival = true;
                if (leavedTime > 0) {
                    activityDialog = new ActivityLoadDialog(EveningPartyActivity.this,
                            ActivityLoadDialog.ActivityState.ActivityEnterWait,
                            ActivityLoadDialog.ActivityDialogStyle.SprintFestivalList);
                    activityDialog.startWaitCountDown(leavedTime);

                    isWaitCountDown = true;
                } else {
                    //添加Activity 展示对话框
                    activityDialog = new ActivityLoadDialog(EveningPartyActivity.this,
                            ActivityLoadDialog.ActivityState.ActivityPressure,
                            ActivityLoadDialog.ActivityDialogStyle.SprintFestivalList);
                }
            } else if (TimeUtils.getCurrentPeriod().equals(TimeUtils.TimeEnum.LANTERN_FESTIVAL)) {
                isFestival = true;
                if (leavedTime > 0) {
                    activityDialog = new ActivityLoadDialog(EveningPartyActivity.this,
                            ActivityLoadDialog.ActivityState.ActivityEnterWait,
                            ActivityLoadDialog.ActivityDialogStyle.FifteenthDayList);
                    activityDialog.startWaitCountDown(leavedTime);

                    isWaitCountDown = true;
                } else {
                    //添加Activity 展示对话框
                    activityDialog = new ActivityLoadDialog(EveningPartyActivity.this,
                            ActivityLoadDialog.ActivityState.ActivityPressure,
                            ActivityLoadDialog.ActivityDialogStyle.FifteenthDayList);
                }
            }
            // A waiting dialog is shown at once, while the pressure dialog is shown only if the
            // data is still missing after three seconds.
            if (isFestival) {
                if (isWaitCountDown) {
                    loadLayout.setVisibility(View.GONE);
                    // While login is pending the dialog is not shown but flagged for onSuccess.
                    if (!loginPending) {
                        activityDialog.show();
                        dialogPending = false;
                    } else {
                        dialogPending = true;
                    }
                } else {
                    delayTimer = new CountDownTimer(3000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {


                        }

                        @Override
                        public void onFinish() {
                            // The timer can outlive the page, so it does nothing once the activity
                            // is finishing.
                            if (isFinishing()) return;
                            // If a reply already arrived within the three seconds the pressure
                            // dialog is never shown; otherwise the retry loop is switched on.
                            if (partyList == null) {
                                loadLayout.setVisibility(View.GONE);
                                festivalRefreshPending = true;
                                if (!loginPending) {
                                    activityDialog.show();
                                    dialogPending = false;
                                } else {
                                    dialogPending = true;
                                }
                            }
                        }
                    };
                    delayTimer.start();
                }
            }
            // The close listener is attached to whatever dialog activityDialog holds, including
            // one left from an earlier call or from showEndDialog.
            if (activityDialog != null)
                activityDialog.setCloseListener(new ActivityLoadDialog.CloseListener() {
                    @Override
                    public void onClose(boolean isEntryNow, ActivityLoadDialog.ActivityState activityState, long leaveTime) {
                        Logger.error("-------------------------剩余时间:" + leaveTime);
                        // Closing the dialog always stops further automatic retries.
                        festivalRefreshPending = false;
                        // Entering now stores the remaining wait and the exit time so the next
                        // visit can resume the countdown in showActivityDialog; otherwise the
                        // stored wait is reset to 0.
                        if (isEntryNow) {
                            //还存储剩余的时间
                            PrefUtil.putLong("sptag_eveningpartyactivity_dialogtime",
                                    leaveTime);
                            PrefUtil.putLong("sptag_eveningpartyactivity_exit_pager",
                                    System.currentTimeMillis());

                        } else
                            PrefUtil.putLong("sptag_eveningpartyactivity_dialogtime", 0L);

                    }
                });
        }
    }

    /**
     * 重新安排刷新
     */
    private void scheduleFestivalRefresh() {
        if (isFinishing()) return;
        if ((TimeUtils.getCurrentPeriod().equals(TimeUtils.TimeEnum.SPRING_FESTIVAL)
                || TimeUtils.getCurrentPeriod().equals(TimeUtils.TimeEnum.LANTERN_FESTIVAL))
                && festivalRefreshPending) {
            Random random = new Random();
            // nextInt(10) gives 0 to 9 and % 8 maps them to 0 to 7, e.g. 9 becomes 1, so the delay
            // is 3 to 10 seconds with 3 and 4 seconds twice as likely.
            int delay = 3 + random.nextInt(10) % 8;
            handler.sendEmptyMessageDelayed(1, delay * 1000);
        }
        loadLayout.setVisibility(View.GONE);
    }

    /**
     * Sends the list request; every result ends in scheduleFestivalRefresh, so a pending festival
     * retry keeps looping until data arrives or the dialog is closed.
     */
    private void requestData() {
        if (!refreshing) showActivityDialog();
        /**
         * 和服务器的误差时间，按秒算的
         */
        requestTime = System.currentTimeMillis() / 1000;
        HttpRequest request = new HttpRequest(this, new HttpCallback() {
            @Override
            public boolean onFailure(String code, String msg) {
                // A failed request keeps any earlier data on screen and ends the pull animation
                // after one second through message 0.
                if (!isFinishing()) {
                    scheduleFestivalRefresh();
                    Logger.error("---------------------------mHandler:" + handler);
                    Logger.error("---------------------------prl_eveningparty_list:" + refreshListView);
                    handler.sendEmptyMessageDelayed(0, 1000);

                }
                // Returning true from onFailure tells HttpCallback that the failure was handled
                // here.
                return true;
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Replies that arrive after the page started finishing are dropped.
                if (isFinishing()) return;
                String entryString = null;
                try {
                    // The list sits as a JSON string under "entry" and is parsed a second time
                    // with Gson.
                    entryString = jsonObject.getString("entry");
                    partyList = new Gson().fromJson(entryString, PartyListEntity.class);
                } catch (JSONException | JsonSyntaxException e) {
                    // On a parse error partyList keeps its earlier value, so the branch below may
                    // rebind the previous data.
                    e.printStackTrace();
                }
                Logger.error("-------------------------------entryString:" + entryString);

                if (partyList != null) {
                    loadLayout.setVisibility(View.GONE);
                    refreshListView.onRefreshComplete();
                    // Data has arrived, so an open festival dialog is closed with isEntryNow
                    // false, which also resets the stored wait time.
                    if (activityDialog != null) activityDialog.notifyClose(false);
                    scheduleFestivalRefresh();
                    bindData();

                } else {
                    // Without data the retry is scheduled and the pull animation stops after one
                    // second.
                    scheduleFestivalRefresh();
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }

            @Override
            public void onComplete() {
            }
        });
        request.addParam("city", LocationConfig.cityCode);
        // Festival periods use their own list URL; the rest of the year uses the regular activity
        // list URL.
        if (TimeUtils.getCurrentPeriod().equals(TimeUtils.TimeEnum.SPRING_FESTIVAL)
                || TimeUtils.getCurrentPeriod().equals(TimeUtils.TimeEnum.LANTERN_FESTIVAL)) {
            httpCall = request.send(StringConstants.activityListsUrl);
        } else {
            httpCall = request.send(StringConstants.newHouseActivityListsUrl);
        }
    }

    /**
     * Shows one list row whose counters are all "-1" and a default notice line while the first
     * request runs; the adapter is created here on first use.
     */
    private void showPlaceholder() {
        List<PartyListEntity.ShowBean> datas = new ArrayList<>();
        PartyListEntity.ShowBean bean = new PartyListEntity.ShowBean();
        bean.setSurplus_prize("-1");
        bean.setPrize_num("-1");
        bean.setSponsor("-1");
        bean.setTotal_user("-1");
        datas.add(bean);
        if (partyAdapter == null) {
            partyAdapter = new PartyListAdapter(this, listView);
            listView.setAdapter(partyAdapter);
        }
        partyAdapter.setData(datas);
        partyAdapter.notifyDataSetChanged();

        List<String> datas1 = new ArrayList<>();
        datas1.add("欢迎使用示例房产客户端");
        noticeSwitcher.setTextContent(datas1);
        // The prize button stays hidden until bindData has real data for it.
        prizeText.setVisibility(View.INVISIBLE);
    }

    /**
     * Copies a parsed reply into the page: page status, share fields, clock difference, notice
     * lines, banner and list rows.
     */
    private void bindData() {
        if (!firstLoad) showToast("刷新成功");
        if (partyList.getInfo() != null) {
            pageStatus = partyList.getInfo().getPage_status();
            pageTitle = partyList.getInfo().getPage_title();
            // The end dialog is only considered for a user with a stored mobile number; otherwise
            // onSuccess calls showEndDialog after login.
            if (!TextUtils.isEmpty(UserBean.getInstance().getMobile())) showEndDialog();
        }
        // Server time in seconds minus requestTime is stored as the clock difference, e.g. server
        // 1000 and request 990 store 10; without a server time 0 is stored.
        if (partyList.getInfo() != null && !TextUtils.isEmpty(partyList.getInfo().getServer_time()))
            PrefUtil.putLong("sptag_eveningpartyactivity_difference",
                    Long.parseLong(partyList.getInfo().getServer_time()) - requestTime);
        else PrefUtil.putLong("sptag_eveningpartyactivity_difference", 0L);
        if (partyList.getInfo() != null) {
            shareTitle = partyList.getInfo().getShare_title();
            shareUrl = partyList.getInfo().getShare_url();
            shareDesc = partyList.getInfo().getShare_desc();
        }
        if (partyList.getInfo() != null && partyList.getInfo().getList() != null && partyList.getInfo().getList().size() > 0) {
            List<String> datas1 = new ArrayList<>();
            for (int i = 0; i < partyList.getInfo().getList().size(); i++) {
                // Notice lines are trimmed and empty ones dropped; if no info list is given the
                // default welcome line is used.
                String item = partyList.getInfo().getList().get(i).trim();
                if (!TextUtils.isEmpty(item))
                    datas1.add(item);
            }
            noticeSwitcher.setTextContent(datas1);
        } else {
            List<String> datas1 = new ArrayList<>();
            datas1.add("欢迎使用示例房产客户端");
            noticeSwitcher.setTextContent(datas1);
        }
        if (partyList.getInfo() != null) {
            shareFlag = partyList.getInfo().getShare();
            footerText.setText(TextUtils.isEmpty(partyList.getInfo().getNotice())
                    ? "" : partyList.getInfo().getNotice());
            activityType = partyList.getInfo().getActivity();
        }
        prizeText.setVisibility(View.VISIBLE);
        showBeans = partyList.getShow();
        if (showBeans != null && showBeans.size() > 0) {
            // The header is removed before it is added again so repeated loads never add it twice;
            // with no show items it stays removed.
            listView.removeHeaderView(headerView);
            listView.addHeaderView(headerView);
            if (bannerPics == null) bannerPics = new ArrayList<>();
            else bannerPics.clear();
            for (int i = 0; i < showBeans.size(); i++) {
                bannerPics.add(showBeans.get(i).getPic());
            }

            // A single picture gets no autoplay and no indicators; two or more get one indicator
            // each.
            if (bannerPics.size() <= 1) {
                banner.setAutoPlayAble(false);
                banner.setData(bannerPics, null);
            } else {
                //显示圆点
                showSpots(bannerPics);
                banner.setData(bannerPics, null);
            }

        } else listView.removeHeaderView(headerView);

        if (partyAdapter == null) {
            partyAdapter = new PartyListAdapter(this, listView);
            listView.setAdapter(partyAdapter);
        }
        List<PartyListEntity.ShowBean> datas = partyList.getLists();
        List<PartyListEntity.ShowBean> endDatas
                = partyList.getFinished();

        if (datas != null
                && endDatas != null) {
            // Finished items are appended onto the list returned by getLists, so they appear after
            // the current items in the same adapter list.
            datas.addAll(endDatas);
        }
        partyAdapter.setData(datas);
        partyAdapter.notifyDataSetChanged();
        //刷新倒计时
        startCountDowns(datas);
        if (datas != null && datas.size() > 0) {
            // topView is shown only when there is at least one list row.
            topView.setVisibility(View.VISIBLE);
        } else topView.setVisibility(View.GONE);
    }

    private View topView;

    /**
     * Wires the pull-to-refresh list, footer, header banner and indicators; the header and footer
     * are added here, before showPlaceholder sets the adapter.
     */
    private void initHeader() {
        refreshListView.setHeaderLayout(new EveningPartyRefreshHeaderLayout(this));
        initRefresh();
        listView = refreshListView.getRefreshableView();
        footerText = (TextView) View.inflate(this, R.layout.item_eveningparty_bottom, null);
        listView.addFooterView(footerText);
        headerView = View.inflate(this, R.layout.activity_eveningparty_list_head, null);
        listView.addHeaderView(headerView);
        banner = (BGABanner) headerView.findViewById(R.id.banner_eveningpaty_content);
        headerInfoLayout = (RelativeLayout) headerView.findViewById(R.id.rl_activity_eveningparty_info);
        prizeText = (TextView) headerView.findViewById(R.id.tv_activity_eveningparty_prize);
        prizeSumText = (TextView) headerView.findViewById(R.id.tv_activity_eveningparty_prizesum);
        spotLayout = (LinearLayout) headerView.findViewById(R.id.ll_eveningparty_list_head_spot);
        topView = headerView.findViewById(R.id.view_eveningparty_top);

        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String item, int position) {
                loadBannerItem(itemView, item, position);
            }
        });

        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // A banner tap opens the detail page for the same index in partyList's show list.
                openPartyPage(position);
            }
        });

        listView.setOnItemClickListener(this);

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                if (bannerPics == null) selectSpot(0);
                else {
                    // The banner can report positions beyond the picture count, so the index is
                    // folded back, e.g. 5 pictures and position 7 select indicator 2.
                    int trueSpot = position % bannerPics.size();
                    selectSpot(trueSpot);
                }

            }
        });

        //默认选中第一个
        selectSpot(0);
    }

    /**
     * A festival pull triggers a real request on one in ten pulls (randomNum 6 out of 1 to 10);
     * the other pulls run RefreshTask, which only waits three seconds.
     */
    private void initRefresh() {
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                if (TimeUtils.getCurrentPeriod().equals(TimeUtils.TimeEnum.SPRING_FESTIVAL)
                        || TimeUtils.getCurrentPeriod().equals(TimeUtils.TimeEnum.LANTERN_FESTIVAL)) {
                    Random random = new Random();
                    int randomNum = (random.nextInt(10) % 10) + 1;
                    Logger.error("---------------------------下拉刷新随机数：" + randomNum);
                    if (randomNum == 6) {
                        // This festival path resets refreshing so the dialog check in requestData
                        // runs again.
                        refreshing = false;
                        firstLoad = false;
                        cancelDelayTimer();
                        requestData();
                    } else {
                        new RefreshTask().execute();
                    }

                } else {
                    // A regular pull sets refreshing, so requestData does not open the activity
                    // dialog over the list.
                    refreshing = true;
                    firstLoad = false;
                    // Cancelling the 3-second dialog timer keeps a pending pressure dialog from
                    // opening during this request.
                    cancelDelayTimer();
                    requestData();
                }

            }
        });
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_eveningparty;
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.PARTY_LIST_PAGE.tagName;
    }

    @Override
    protected void init() {
        if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
            FragmentManager fm = this.getSupportFragmentManager();
            ConciseLoginFragment dialog = new ConciseLoginFragment();
            Bundle args = new Bundle();
            args.putString("arg_title", "请输入手机号登录");
            args.putString("arg_button_name", "登录");
            args.putString("arg_from", "tag_from_comment");
            args.putBoolean("dialog_cancel", false);
            dialog.setArguments(args);
            dialog.show(fm, "tag_concise_login");
            loginPending = true;
        }
    }

    @Override
    protected void initView() {
        noticeSwitcher = (VerticalSwitchTextView) findViewById(R.id.vertical_eveningpaty_textview1);
        refreshListView = (PullToRefreshListView) findViewById(R.id.prl_eveningparty_list);
        backButton = (ImageView) findViewById(R.id.iv_eveningparty_back);
        moreButton = (ImageView) findViewById(R.id.iv_eveningparty_more);
        loadLayout = (LoadLayout) findViewById(R.id.load_layout);


        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        noticeSwitcher.setCbInterface(new VerticalSwitchTextView.SwitchListener() {
            @Override
            public void onSwitched(int index) {

            }

            @Override
            public void onItemClicked(int index) {

            }
        });
        initHeader();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_eveningparty_back:
                finish();
                break;
            // The menu always offers refresh, and offers share only if the share flag is "1" and a
            // title and URL are present at the first tap.
            case R.id.iv_eveningparty_more:
                if (menuItems == null) {
                    menuItems = new ArrayList<>();
                    menuItems.add("刷新");
                    if ("1".equals(shareFlag) && !TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareUrl))
                        menuItems.add("分享");
                }
                PartyMenuDialog menuDialog = new PartyMenuDialog(this, null,
                        menuItems);
                menuDialog.setMenuListener(new PartyMenuDialog.PartyMenuListener() {
                    @Override
                    public void onItemSelected(int pos) {
                        if (menuItems != null) {
                            if ("分享".equals(menuItems.get(pos))) {
                                Logger.error("----------------------------------share_title:" + shareTitle);
                                Logger.error("----------------------------------share_url:" + shareUrl);
                                // The share list is not opened if title or URL were cleared since
                                // the menu was built.
                                if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareUrl))
                                    return;

                                showShareList(shareListener);
                            } else if ("刷新".equals(menuItems.get(pos))) {
                                if (TimeUtils.getCurrentPeriod().equals(TimeUtils.TimeEnum.SPRING_FESTIVAL)
                                        || TimeUtils.getCurrentPeriod().equals(TimeUtils.TimeEnum.LANTERN_FESTIVAL)) {
                                    Random random = new Random();
                                    int randomNum = (random.nextInt(10) % 10) + 1;
                                    Logger.error("---------------------------右上角随机数：" + randomNum);
                                    // As with pull-to-refresh, a festival menu refresh reaches the
                                    // server one time in ten; otherwise the loading view runs for
                                    // two seconds and message 2 ends it.
                                    if (randomNum == 6) {
                                        refreshing = false;
                                        firstLoad = false;
                                        cancelDelayTimer();
                                        requestData();
                                    } else {
                                        loadLayout.showLoading();
                                        handler.sendEmptyMessageDelayed(2, 2000);
                                    }

                                } else {
                                    refreshing = false;
                                    firstLoad = false;
                                    cancelDelayTimer();
                                    requestData();
                                }

                            }

                        }
                    }
                });
                menuDialog.showAsDropDown(moreButton);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar set to black before the views are built.
        ViewUtil.setStatusBarColor(this, Color.parseColor("#000000"));
        initView();
        showPlaceholder();
        firstLoad = true;
        // Festival periods request data at once, while at other times a visitor without a mobile
        // number waits for onSuccess to start the first request.
        if (TimeUtils.getCurrentPeriod().equals(TimeUtils.TimeEnum.SPRING_FESTIVAL)
                || TimeUtils.getCurrentPeriod().equals(TimeUtils.TimeEnum.LANTERN_FESTIVAL)) {
            requestData();
        } else {
            if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) return;
            requestData();
        }

    }


    /**
     * 关闭当前轮询的计时器
     */
    private void cancelCountDowns() {
        if (countDownTimers != null) {
            for (int i = 0; i < countDownTimers.size(); i++) {
                CountDownTimer countDownTimer = countDownTimers.get(i);
                countDownTimer.cancel();
            }
        }
    }

    private void cancelDelayTimer() {
        if (delayTimer != null) delayTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        Logger.error("---------------onDestroy-------------------");
        cancelCountDowns();
        if (activityDialog != null && activityDialog.isShowing())
            activityDialog.notifyClose(true);
        cancelDelayTimer();
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler.removeMessages(2);
            // Nulling the handler after removing its messages keeps a late message from reaching a
            // destroyed page.
            handler = null;
        }
        //关闭当前的网络请求
        if (httpCall != null) {
            RequestManager.cancel(httpCall);
        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onSuccess(int requestCode) {
        loginPending = false;
        if (dialogPending) {
            if (!isFinishing() && activityDialog != null && !activityDialog.isShowing() && partyList == null)
                activityDialog.show();
        }
        Logger.error("----------登录成功---------------");
        showEndDialog();
        if (!TimeUtils.getCurrentPeriod().equals(TimeUtils.TimeEnum.SPRING_FESTIVAL)
                && !TimeUtils.getCurrentPeriod().equals(TimeUtils.TimeEnum.LANTERN_FESTIVAL)) {
            Logger.error("----------登录成功，年会，加载数据---------------");
            requestData();
        }
    }

    /**
     * 显示结束弹框
     */
    private void showEndDialog() {
        if (TextUtils.isEmpty(pageStatus)
                || TextUtils.isEmpty(pageTitle)
                || !("1".equals(pageStatus))) return;

        if ("1".equals(pageStatus)) {
            activityDialog = new ActivityLoadDialog(EveningPartyActivity.this,
                    ActivityLoadDialog.ActivityState.ActivityEnd, null);
            activityDialog.setTipText(pageTitle);
        }

        // Deferred while login is pending, so onSuccess can show it afterwards.
        if (loginPending) dialogPending = true;//等待登录完成
        else {
            dialogPending = false;
            activityDialog.show();
        }
    }

    /**
     * 异步下拉刷新
     */
    private class RefreshTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            doRefreshWork(params);
            return null;
        }

        private void doRefreshWork(Void... params) {
            try {
                // An interrupted sleep just ends the wait early.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onRefreshDone(aVoid);
        }

        private void onRefreshDone(Void aVoid) {
            if (!AppUtils.NetworkUtil.isNetworkAvailable(EveningPartyActivity.this)) {
                showToast(getResources().getString(R.string.network_fails));

            } else {
                if (partyList != null) {
                    showToast("刷新成功");
                }
            }

            refreshListView.onRefreshComplete();
            // Redraws the existing rows so any status changes made by timers become visible.
            partyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens a WebView page for a banner item with its name and URL and the device time in seconds
     * corrected by the stored server clock difference.
     */
    public void openPartyPage(int position) {
        if (partyList.getShow() == null
                || partyList.getShow().size() <= 0
                || partyList.getShow().get(position) == null) return;
        long currentTime = System.currentTimeMillis() / 1000;
        // E.g. a device time of 2000 and a stored difference of 10 pass 2010 as the time extra.
        long resultTime = currentTime + PrefUtil.getLong("sptag_eveningpartyactivity_difference", 0L);
        PartyListEntity.ShowBean bean = partyList.getShow().get(position);
        String title = bean.getProject_name();
        String url = bean.getActivity_url();
        // Items without a name or URL open nothing.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(this, WebViewActivityNew.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("time", resultTime);
        // Flag "1" allows sharing; "0", an empty flag or an empty share URL forbid it; any other
        // case puts no share extra at all.
        if ("1".equals(shareFlag)) intent.putExtra("share", true);
        else if ("0".equals(shareFlag) || TextUtils.isEmpty(shareFlag)
                || TextUtils.isEmpty(shareUrl))
            intent.putExtra("share", false);
        startActivity(intent);
    }

    private static String KEY_SHARE_CONTENT = "content";
    private static String KEY_SHARE_TITLE = "title";
    private static String KEY_SHARE_URL = "url";
    private static String KEY_SHARE_APP_NAME = "appname";


    /**
     * Fills title, URL and description under the keys the share screen reads; the title and URL
     * fall back to the app name and an empty string.
     */
    public void fillShareParams(Map<String, String> shareParams) {
        shareParams.put(KEY_SHARE_TITLE, getShareTitle());
        shareParams.put(KEY_SHARE_URL, getShareUrl());
        shareParams.put(KEY_SHARE_CONTENT, getShareDesc());
    }
    /**
     * 获取分享标题
     *
     * @return 分享标题
     */
    private String getShareTitle() {
        if (StringUtils.isNotEmpty(shareTitle)) {
            return shareTitle;
        } else {
            return getString(R.string.app_name);
        }
    }

    /**
     * 获取分享描述
     *
     * @return 分享描述
     */
    private String getShareDesc() {
        // May return null, since bindData copies the description from the reply unchecked.
        return shareDesc;
    }

    /**
     * 获取分享Url
     *
     * @return Url
     */
    private String getShareUrl() {
        return StringUtils.isNotEmpty(shareUrl) ? shareUrl : "";
    }

    /**
     * 分享接口回调
     */
    WeiboShareActivity.onShareTypeSelecedtListener shareListener = new WeiboShareActivity.onShareTypeSelecedtListener() {
        @Override
        public Map<String, String> onShareTypeSelected(int type) {
            Map<String, String> shareParams = new HashMap<>();
            String share_platform = "";
            switch (type) {

                case 2:
                    fillShareParams(shareParams);
                    share_platform = getString(R.string.share_weixin_friend);
                    break;
                case 3:
                    fillShareParams(shareParams);
                    share_platform = getString(R.string.share_weixin_linetime);
                    break;
                case 5:
                    fillShareParams(shareParams);
                    share_platform = getString(R.string.share_qq);
                    break;
                case 6:
                    fillShareParams(shareParams);
                    share_platform = getString(R.string.share_qzone);
                    break;
                case 1:
                    shareParams.put(KEY_SHARE_CONTENT, getShareTitle() + " " + getShareUrl());
                    share_platform = getString(R.string.share_weibo);
                    break;
                case 4:
                    shareParams.put(KEY_SHARE_CONTENT, getString(R.string.newhouse_info_share_to_sms_v_2_8, getShareTitle() + ",", getShareDesc(), "", getShareUrl()));
                    share_platform = getString(R.string.share_sms);
                    break;
                case 8:
                    fillShareParams(shareParams);
                    share_platform = getString(R.string.share_dalmelia);
                    break;
                default:
                    break;
            }
            // The app name is added for every type, and each share is tracked with the platform
            // label, which stays empty for unknown types.
            shareParams.put(KEY_SHARE_APP_NAME, getString(R.string.app_name));
            EventTracker.trackShare(EveningPartyActivity.this, getShareDesc(), getShareUrl(),
                    getString(R.string.collect_link), share_platform, getString(R.string.collect_link));
            return shareParams;

        }
    };


}
