/*
 * A VDVideoView that finds its control views by id and mirrors each action across two parallel
 * sets of controls (ids without and with the "2" suffix). initViews looks up both sets, wires
 * their buttons to one shared click listener and hides the car and gift buttons. setVDVideoBean
 * later shows or hides the car, gift and share buttons from the bean's data. Every click goes to
 * the FloatViewClickListener, if one is set. The hide and animation methods act on both sets. Any
 * view missing from the layout is skipped through null checks.
 */
package com.ralsanex.platform.floatview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ralsanex.platform.R;
import com.ralsanex.platform.view.VideoBottomTimeView;
import com.sina.sinavideo.sdk.VDVideoView;

public class FloatVDVideoView extends VDVideoView {
    /**
     * Each field pair holds the same control from the two control sets. Either member may be null
     * when its id is absent from the layout.
     */
    private VideoBottomTimeView timeView, timeView2;//悬浮播放器底部时间

    private View playButton, playButton2;
    private View closeButton, closeButton2;//关闭按钮
    private View houseDetailButton, houseDetailButton2;//楼盘详情
    private View shareButton, shareButton2;//分享
    private View giftButton, giftButton2;//送礼
    private View carButton, carButton2;//车
    private View showFloatButton, showFloatButton2;//浮层按钮

    private LJVDVideoControlTopContainer topContainer, topContainer2;
    private LJVDVideoControlBottomContainer bottomContainer, bottomContainer2;

    private VDVideoBean vdVideoBean;

    private FloatViewClickListener floatViewClickListener;

    public FloatVDVideoView(Context context) {
        super(context);
        // The clickListener field is initialised after super(...) returns and before this call, so
        // initViews attaches a non-null listener. The same holds in all three constructors.
        initViews();
    }

    public FloatVDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FloatVDVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Both ids of a pair map to the same callback, so the two control sets behave the same. Clicks
     * are ignored while no FloatViewClickListener is set. Ids not listed fall through the switch
     * and do nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.video_car_btn:
                case R.id.video_car_btn2:
                    if (floatViewClickListener != null) {
                        floatViewClickListener.onCarClick();
                    }
                    break;
                case R.id.video_gift_btn:
                case R.id.video_gift_btn2:
                    if (floatViewClickListener != null) {
                        floatViewClickListener.onGiftClick();
                    }
                    break;
                case R.id.video_share_btn:
                case R.id.video_share_btn2:
                    if (floatViewClickListener != null) {
                        floatViewClickListener.onShareClick();
                    }
                    break;
                case R.id.video_close_btn:
                case R.id.video_close_btn2:
                    if (floatViewClickListener != null) {
                        floatViewClickListener.onCloseClick();
                    }
                    break;
                case R.id.video_house_detail_btn:
                case R.id.video_house_detail_btn2:
                    if (floatViewClickListener != null) {
                        floatViewClickListener.onHouseDetailClick();
                    }
                    break;
                case R.id.video_show_float_btn2:
                case R.id.video_show_float_btn:
                    if (floatViewClickListener != null) {
                        floatViewClickListener.onShowFloatClick();
                    }
                    break;
            }
        }
    };

    /**
     * GONE is used rather than INVISIBLE, so hidden buttons also give up their layout space. Each
     * button of the pair is updated on its own, and a null one is skipped.
     */
    private void setCarButtonsVisible(boolean carBtnVisibility) {
        if (carButton != null) {
            if (carBtnVisibility) {
                carButton.setVisibility(VISIBLE);
            } else {
                carButton.setVisibility(GONE);
            }
        }
        if (carButton2 != null) {
            if (carBtnVisibility) {
                carButton2.setVisibility(VISIBLE);
            } else {
                carButton2.setVisibility(GONE);
            }
        }
    }

    /**
     * true shows both gift buttons and false makes them GONE. setVDVideoBean passes true only when
     * the bean's giftInfo is non-empty.
     */
    private void setGiftButtonsVisible(boolean number) {
        if (giftButton != null) {
            if (number) {
                giftButton.setVisibility(VISIBLE);
            } else {
                giftButton.setVisibility(GONE);
            }
        }
        if (giftButton2 != null) {
            if (number) {
                giftButton2.setVisibility(VISIBLE);
            } else {
                giftButton2.setVisibility(GONE);
            }
        }
    }

    private void setShareButtonsVisible(boolean shareVisibility) {
        if (shareButton != null) {
            if (shareVisibility) {
                shareButton.setVisibility(VISIBLE);
            } else {
                shareButton.setVisibility(GONE);
            }
        }
        if (shareButton2 != null) {
            if (shareVisibility) {
                shareButton2.setVisibility(VISIBLE);
            } else {
                shareButton2.setVisibility(GONE);
            }
        }
    }


    public void initViews() {
        // Play buttons and containers are only looked up, not given click listeners. The hide and
        // animation methods use them later.
        playButton = findViewById(R.id.video_paly_btn);
        topContainer = (LJVDVideoControlTopContainer) findViewById(R.id.container_top);
        bottomContainer = (LJVDVideoControlBottomContainer) findViewById(R.id.bottom_action_layout);
        houseDetailButton = findViewById(R.id.video_house_detail_btn);
        if (houseDetailButton != null) {
            houseDetailButton.setOnClickListener(clickListener);
        }

        carButton = findViewById(R.id.video_car_btn);
        if (carButton != null) {
            carButton.setOnClickListener(clickListener);
            // The car and gift buttons start hidden and stay so until setVDVideoBean makes them
            // visible. Share and close keep their layout visibility.
            carButton.setVisibility(View.GONE);
        }

        giftButton = findViewById(R.id.video_gift_btn);
        if (giftButton != null) {
            giftButton.setOnClickListener(clickListener);
            giftButton.setVisibility(View.GONE);
        }

        shareButton = findViewById(R.id.video_share_btn);
        if (shareButton != null) {
            shareButton.setOnClickListener(clickListener);
        }

        closeButton = findViewById(R.id.video_close_btn);
        if (closeButton != null) {
            closeButton.setOnClickListener(clickListener);
        }

        // Read by getVideoTime. This one takes priority over timeView2 when both exist.
        timeView = (VideoBottomTimeView) findViewById(R.id.video_time_layout);


        playButton2 = findViewById(R.id.video_paly_btn2);
        topContainer2 = (LJVDVideoControlTopContainer) findViewById(R.id.container_top2);
        bottomContainer2 = (LJVDVideoControlBottomContainer) findViewById(R.id.bottom_action_layout2);
        houseDetailButton2 = findViewById(R.id.video_house_detail_btn2);
        if (houseDetailButton2 != null) {
            houseDetailButton2.setOnClickListener(clickListener);
        }
        carButton2 = findViewById(R.id.video_car_btn2);
        if (carButton2 != null) {
            carButton2.setOnClickListener(clickListener);
            carButton2.setVisibility(View.GONE);
        }

        giftButton2 = findViewById(R.id.video_gift_btn2);
        if (giftButton2 != null) {
            giftButton2.setOnClickListener(clickListener);
            giftButton2.setVisibility(View.GONE);
        }

        shareButton2 = findViewById(R.id.video_share_btn2);
        if (shareButton2 != null) {
            shareButton2.setOnClickListener(clickListener);
        }

        closeButton2 = findViewById(R.id.video_close_btn2);
        if (closeButton2 != null) {
            closeButton2.setOnClickListener(clickListener);
        }

        timeView2 = (VideoBottomTimeView) findViewById(R.id.video_time_layout2);

        showFloatButton = findViewById(R.id.video_show_float_btn);
        if (showFloatButton != null) {
            showFloatButton.setOnClickListener(clickListener);
        }

        showFloatButton2 = findViewById(R.id.video_show_float_btn2);
        if (showFloatButton2 != null) {
            showFloatButton2.setOnClickListener(clickListener);
        }
    }

    /**
     * 隐藏底部控制容器
     */
    public void hideBottomControls() {
        // Besides the bottom containers, this also hides both play buttons.
        if (bottomContainer != null) {
            bottomContainer.setVisibility(GONE);
        }
        if (bottomContainer2 != null) {
            bottomContainer2.setVisibility(GONE);
        }
        if (playButton != null) {
            playButton.setVisibility(GONE);
        }
        if (playButton2 != null) {
            playButton2.setVisibility(GONE);
        }
    }

    /**
     * 隐藏顶部控制容器
     */
    public void hideTopControls() {
        if (topContainer != null) {
            topContainer.setVisibility(GONE);
        }
        if (topContainer2 != null) {
            topContainer2.setVisibility(GONE);
        }
    }

    /**
     * 暂停播放器中元素的动画
     */
    public void stopControlsAnim() {
        // Only sets the containers' animation flag to false. Visibility is left as it is.
        if (bottomContainer != null) {
            bottomContainer.setStartAnim(false);
        }
        if (bottomContainer2 != null) {
            bottomContainer2.setStartAnim(false);
        }
        if (topContainer != null) {
            topContainer.setStartAnim(false);
        }
        if (topContainer2 != null) {
            topContainer2.setStartAnim(false);
        }
    }

    /**
     * 开始播放器中元素的动画
     */
    public void startControlsAnim() {
        if (bottomContainer != null) {
            bottomContainer.setStartAnim(true);
        }
        if (bottomContainer2 != null) {
            bottomContainer2.setStartAnim(true);
        }
        if (topContainer != null) {
            topContainer.setStartAnim(true);
        }
        if (topContainer2 != null) {
            topContainer2.setStartAnim(true);
        }
    }

    public VDVideoBean getVdVideoBean() {
        return vdVideoBean;
    }


    /**
     * 获取当前视频播放的时间
     */
    public String getVideoTime() {
        if (timeView != null) {
            // The first time view found wins. For example, if timeView is null and timeView2
            // reports 12, the result is "12". With neither present the method returns "0". The
            // value is turned into decimal text by concatenating it with "".
            return (timeView != null ? timeView.getCurrentTime() : 0L) + "";
        } else if (timeView2 != null) {
            return (timeView2 != null ? timeView2.getCurrentTime() : 0L) + "";
        }
        return "0";
    }

    public void setFloatViewClickListener(FloatViewClickListener floatViewClickListener) {
        this.floatViewClickListener = floatViewClickListener;
    }

    public void setVDVideoBean(VDVideoBean vdVideoBean) {
        // The bean is stored even when null. A null bean leaves every button's visibility as it
        // was.
        this.vdVideoBean = vdVideoBean;
        if (vdVideoBean != null) {
            this.setCarButtonsVisible(vdVideoBean.showCar);

            // TextUtils.isEmpty is true for both null and "", so either hides the gift buttons.
            // Any other text shows them.
            if (TextUtils.isEmpty(vdVideoBean.giftInfo)) {
                this.setGiftButtonsVisible(false);
            } else {
                this.setGiftButtonsVisible(true);
            }

            // Share buttons follow the same rule as gift buttons, driven by shareInfo.
            if (TextUtils.isEmpty(vdVideoBean.shareInfo)) {
                this.setShareButtonsVisible(false);
            } else {
                this.setShareButtonsVisible(true);
            }

            this.setCarButtonsVisible(vdVideoBean.showCar);
        }
    }

    /**
     * Callbacks for the control buttons. Each fires for either button of its pair. The play
     * buttons and containers have no callback here.
     */
    public interface FloatViewClickListener {
        /**
         * 车按钮点击事件
         */
        void onCarClick();

        /**
         * 礼物按钮点击事件
         */
        void onGiftClick();

        /**
         * 分享按钮点击事件
         */
        void onShareClick();

        /**
         * 关闭按钮点击事件
         */
        void onCloseClick();

        /**
         * 楼盘详情按钮点击事件
         */
        void onHouseDetailClick();

        /**
         * 显示视频浮层
         */
        void onShowFloatClick();
    }
}
