/*
 * Shows a splash ad before opening MainActivity. Each onStart requests an ad for the current city
 * and starts a 4-second fallback timer that opens MainActivity. A response of type "1" loads a
 * static image and "2" an animated one. Each first passes a 7-day cache-age check in checkAdCache
 * and reports the impression URLs. When the image is ready, the fallback is replaced by a
 * countdown of countdownSeconds+1 seconds that shows the remaining seconds and then opens
 * MainActivity. After the image is ready, skipButton opens the ad link at most once, and
 * ad_container goes straight on. goToMain forwards the caller's intent data and finishes this
 * activity.
 */
package com.ralsanex.platform;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.ad.ADUtils;
import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.condition.ImpressionTracker;
import com.ralsanex.platform.util.CommonUtil;
import com.ralsanex.platform.util.UrlRouter;
import com.platform.lib.glide.CallbackHelper;
import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.DateUtils;
import com.platform.lib.util.Logger2;
import com.platform.lib.util.StatusBarHelper;

public class WelcomActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Last ad response. adData is its data part, which onClick reads.
     */
    private AdBean adBean;
    private AdBean.AeBean adData;
    private LinearLayout adContainer;
    private TextView skipButton;
    private ImageView splashImage;
    private TextView countdownText;
    /**
     * True only once an ad image is ready. onClick ignores the ad click until then.
     */
    private boolean adReady = false;
    private ADUtils adUtils;
    private CountDownTimer countDownTimer;
    /**
     * Static, so a limit_time taken from one ad stays for later instances in the same process. It
     * starts at 3.
     */
    private static int countdownSeconds = 3;
    /**
     * Ensures one ad click opens the link only once.
     */
    private boolean clicked = false; // 广告是否被点击

    /**
     * Tracks how long the same ad URL has been shown, using two preference keys. A new or changed
     * URL restarts the clock and returns true. The same URL seen more than 7 days ago clears both
     * keys and the image disk cache and returns false, so that launch shows no ad. The next launch
     * finds no record and starts again.
     */
    private boolean checkAdCache(String url) {
        long startTime = SpUtil.getLong("leju_glide_helper_time", 0L);
        String lastUrl = SpUtil.getString("leju_glide_helper_url", "");

        // 当前时间
        long mills = System.currentTimeMillis();
        // No record yet: store now and this URL.
        if (startTime == 0 || TextUtils.isEmpty(lastUrl)) {
            SpUtil.putLong("leju_glide_helper_time", mills);
            SpUtil.putString("leju_glide_helper_url", url);
        } else if (lastUrl.equals(url)) {
            // The elapsed milliseconds go through DateUtils.daysSinceEpoch. Only more than 7 days
            // counts as stale.
            long days = DateUtils.daysSinceEpoch(mills - startTime);
            if (days > 7) {
                // 同一图片缓存超过7天，清除缓存
                SpUtil.remove("leju_glide_helper_time");
                SpUtil.remove("leju_glide_helper_url");
                ImageLoader.getInstance().clearDiskCache(this);
                return false;
            }
        } else {
            SpUtil.putLong("leju_glide_helper_time", mills);
            SpUtil.putString("leju_glide_helper_url", url);
        }
        return true;
    }

    /**
     * @msg 请求广告数据
     */
    private void requestAd() {
        // Reset because requestAd runs on every onStart.
        adReady = false;
        clicked = false;
        adUtils = new ADUtils();
        // The city code falls back to this activity's defaultCity when
        // LocationConfig.currentCityCode is empty.
        adUtils.asyncRequestADPost(64,
                TextUtils.isEmpty(LocationConfig.currentCityCode) ? defaultCity : LocationConfig.currentCityCode,
                new ADUtils.ADCallBack() {
                    @Override
                    public void onComplate(AdBean adBean) {
                        WelcomActivity.this.adBean = adBean;
                        // A null response shows nothing, and the fallback timer opens
                        // MainActivity.
                        if (WelcomActivity.this.adBean != null) {
                            WelcomActivity.this.adData = WelcomActivity.this.adBean.data;
                            showAd(WelcomActivity.this.adData);
                        }
                    }
                });

        // Fallback: without a usable ad, MainActivity opens after about 4 seconds. It is cancelled
        // once an ad image is ready.
        if (countDownTimer != null) {
            // Cancelled first so a repeated onStart does not leave two timers running.
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(4000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The pending ad request is cancelled before leaving.
                adUtils.cancelAd();
                goToMain("");
            }
        }.start();
    }

    private void showAd(AdBean.AeBean data) {
        // Needs a non-"0" type and a pic_max URL. Types other than "1" and "2" pass this check but
        // show nothing.
        if (data != null && !"0".equals(data.type) && !TextUtils.isEmpty(data.pic_max)) {
            if (!TextUtils.isEmpty(data.limit_time)) {
                String limit_time = data.limit_time;
                boolean numeric = CommonUtil.isNumeric(limit_time);
                // limit_time is used only when numeric and positive. "5" sets 5 seconds, while "0"
                // or "abc" keep the current value.
                if (numeric && Integer.parseInt(limit_time) > 0) {
                    countdownSeconds = Integer.parseInt(limit_time);
                }
            }
            if ("1".equals(data.type)) {
                showImageAd(data.pic_max, data.imp_url, data.imp_url_leju, splashImage);
            }
            if ("2".equals(data.type)) {
                showAnimatedAd(data.pic_max, data.imp_url, data.imp_url_leju, splashImage);
            }
        }
    }

    private void showAnimatedAd(String picMax, String impUrl, String impUrlLeju, ImageView image_view) {
        // When the cache is stale, nothing is shown and the fallback timer keeps running.
        if (!checkAdCache(picMax)) {
            return;
        }
        // Impressions are reported before the image loads, here through ADUtils.asyncRequestADImp.
        if (!TextUtils.isEmpty(impUrl)) {
            ADUtils.asyncRequestADImp(impUrl);
        }
        if (!TextUtils.isEmpty(impUrlLeju)) {
            ADUtils.asyncRequestADImp(impUrlLeju);
        }
        // For an animated ad, the image and skipButton become visible before loading. The static
        // path shows skipButton only when ready.
        splashImage.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.VISIBLE);

        ImageLoader.getInstance().loadGifWithCallback(this, picMax, image_view,
                new ImageLoader.LoadCallback() {

                    @Override
                    public void onFailed() {
                        CallbackHelper.handleFailure(this);
                    }

                    @Override
                    public void onComplete() {
                        CallbackHelper.handleSuccess(this);
                    }

                    @Override
                    public void onAnimationFinished() {
                    }

                    @Override
                    public void onReady(Bitmap bitmap) {
                        // The ad countdown replaces the fallback timer. With countdownSeconds 3 it
                        // runs 4000 ms, so the first tick (just under 4000 ms) shows 3 and the
                        // last tick (under 1000 ms) gives 0 and is not shown.
                        adReady = true;
                        adContainer.setVisibility(View.VISIBLE);
                        countDownTimer.cancel();
                        countDownTimer = new CountDownTimer((countdownSeconds + 1) * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division truncates, so 2999 ms displays as 2.
                                int tick = (int) (millisUntilFinished / 1000);
                                if (tick > 0) {
                                    countdownText.setText("" + tick);
                                }
                            }

                            @Override
                            public void onFinish() {
                                goToMain("");
                            }
                        }.start();
                    }

                    @Override
                    public void onStart() {
                        CallbackHelper.handleStart(this);
                    }
                });
    }

    private void showImageAd(String picMax, String impUrl, String impUrlLeju, ImageView image_view) {
        if (!checkAdCache(picMax)) {
            return;
        }
        if (!TextUtils.isEmpty(impUrl)) {
            // The static path reports impressions through ImpressionTracker.
            ImpressionTracker.report(impUrl, null);
        }
        if (!TextUtils.isEmpty(impUrlLeju)) {
            ImpressionTracker.report(impUrlLeju, null);
        }

        splashImage.setVisibility(View.VISIBLE);

        ImageLoader.getInstance().preloadBitmap(this, picMax,
                new ImageLoader.LoadCallback() {

                    @Override
                    public void onFailed() {
                        CallbackHelper.handleFailure(this);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onAnimationFinished() {
                        CallbackHelper.handleComplete(this);
                    }

                    @Override
                    public void onReady(Bitmap bitmap) {
                        // preloadBitmap only delivers the bitmap, so it is set on the view here.
                        image_view.setImageBitmap(bitmap);
                        adReady = true;
                        skipButton.setVisibility(View.VISIBLE);
                        adContainer.setVisibility(View.VISIBLE);

                        countDownTimer.cancel();
                        countDownTimer = new CountDownTimer((countdownSeconds + 1) * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                long tick =
                                        millisUntilFinished / 1000;
                                Logger2.log("onTick ---" + tick);
                                if (tick > 0) {
                                    countdownText.setText("" + tick);
                                }
                            }

                            @Override
                            public void onFinish() {
                                goToMain("");
                            }
                        }.start();
                    }

                    @Override
                    public void onStart() {
                        CallbackHelper.handleStart(this);
                    }
                });
    }

    private void goToMain(String adData) {
        // adData is "" for a plain entry or the ad link, passed as the "adlink" extra.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        Intent callerIntent = getIntent();
        if (callerIntent != null) {
            // The launching intent's data is forwarded so MainActivity receives any incoming URI.
            intent.setData(callerIntent.getData());
        }

        intent.putExtra("adlink", adData);
        startActivity(intent);
        // Finishing removes the splash from the back stack.
        this.finish();
    }

    /**
     * City fallback for requestAd. It is an instance field, separate from
     * LocationConfig.defaultCity.
     */
    public String defaultCity = "bj";


    public void initView() {
        splashImage = findViewById(R.id.splash_image);
        adContainer = findViewById(R.id.ad_container);
        countdownText = findViewById(R.id.countdown_text);
        skipButton = findViewById(R.id.skip_button);
        skipButton.setOnClickListener(this::onClick);
        // The status bar is made translucent in onCreate, and the splash image's bottom margin is
        // reduced by its height.
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            ConstraintLayout.LayoutParams splashImageLayoutParams = (ConstraintLayout.LayoutParams) splashImage.getLayoutParams();
            splashImageLayoutParams.bottomMargin -= statusBarHeight;
            splashImage.setLayoutParams(splashImageLayoutParams);
        }
    }


    @Override
    public void onClick(View view) {
        AnalyticsAgent.onViewClick(view);
        switch (view.getId()) {
            case R.id.skip_button:// 点击广告
                // Acts only once the image is ready and not yet clicked. The link opens only when
                // both link and type are present.
                if (adReady && !clicked) {
                    clicked = true;
                    if (adData != null
                            && !TextUtils.isEmpty(adData.link)
                            && !TextUtils.isEmpty(adData.type)) {
                        countDownTimer.cancel();
                        // With an appid, MainActivity opens first and then the WeChat mini
                        // program. Otherwise the link is handed to MainActivity.
                        if (!TextUtils.isEmpty(adData.appid)) {//小程序跳转
                            goToMain("");
                            UrlRouter.openWeChatMiniProgram(adData.appid, adData.path, adData.link);
                        } else {
                            goToMain(adData.link);
                        }

                    }
                }
                break;
            case R.id.ad_container:
                // Tapping the ad container stops the countdown and goes straight on without the ad
                // link.
                countDownTimer.cancel();
                goToMain("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launched only to bring an existing task forward, the activity finishes at once
        // without showing an ad.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_welcom);
        StatusBarHelper.setTranslucentStatus(this);
        StatusBarHelper.setStatusBarDarkMode(this, true);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending timer from starting MainActivity after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requesting in onStart means returning to this screen restarts both the request and the
        // fallback timer.
        requestAd();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
