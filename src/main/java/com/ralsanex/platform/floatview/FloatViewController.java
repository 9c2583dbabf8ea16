/*
 * Manages a floating video window that is added straight to the WindowManager and moves between
 * small draggable windows and full-screen layouts in portrait and landscape. The constructor
 * measures the screen and system bars, builds four size/position presets and inflates the
 * container holding a FloatVDVideoView; showFloat attaches the container and hands off to
 * switchFloatType. switchFloatType resizes the video, moves the window and, when leaving a small
 * mode, broadcasts the new mode on "com.ralsanex.platform.videoview_action" for FloatViewReceiver
 * to route. While in a small mode, touches drive two springs that hold the window centre;
 * onSpringUpdate turns them back into top-left window coordinates, and onAfterIntegrate snaps the
 * window back inside the screen. The fields floatType and showState are shared by every path and
 * decide which branch each call takes.
 */
package com.ralsanex.platform.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.rebound.BaseSpringSystem;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringSystemListener;
import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.Logger;
import com.sina.sinavideo.sdk.VDVideoView;
import com.sina.sinavideo.sdk.data.VDVideoInfo;

import java.lang.reflect.Method;

/**
 * 悬浮窗控制器
 */
public class FloatViewController implements View.OnClickListener,
        SpringListener, SpringSystemListener,
        ViewContainer.ConfigurationListener, ViewContainer.KeyEventHandler, ViewContainer.TouchEventHandler {
    /**
     * Used for resources, inflation and every broadcast this controller sends, for its whole
     * lifetime.
     */
    private Context context;
    private WindowManager windowManager;
    /**
     * The one parameter object for the overlay window; updateLayoutPosition changes x/y in place
     * and passes the same object back to the WindowManager.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * Presets computed once in initPositionInfo; switchFloatType copies width/height to the video
     * view's layout params and x/y to the window.
     */
    private FloatViewPositionInfo verticalFullInfo;
    private FloatViewPositionInfo horizontalFullInfo;
    private FloatViewPositionInfo verticalFloatInfo;
    private FloatViewPositionInfo horizontalFloatInfo;
    /**
     * Hosts the video view in the small modes; the video view is also told about fullContainer as
     * its external full-screen parent.
     */
    private ContentContainer contentContainer;
    private ViewContainer viewContainer;
    private FloatVDVideoView videoView;
    private ViewGroup fullContainer;
    /**
     * Current mode; starts as Vertical_Float. switchFloatType reads the old value in its full
     * branches before overwriting it, and closeFloat, onPortrait and handleTouch all branch on it.
     */
    private FloatType floatType = FloatType.Vertical_Float;
    /**
     * Read once in the constructor and not refreshed on rotation; horizontalFullInfo uses them
     * swapped.
     */
    private int screenWidth, screenHeight;
    /**
     * Is -1 when the system dimen is not found; the small presets then fall back to 25, but the
     * full presets and drag bounds use the raw value.
     */
    private int statusBarHeight;
    @SuppressWarnings("unused")
    private int navigationBarHeight;
    private int topMargin;                            // 视频顶部距离屏幕顶部padding
    private int rightMargin;                          // 视频右部距离屏幕右侧padding
    /**
     * Distance in pixels that an up event may lie from its down event, on each axis, and still
     * count as a tap in handleTouch.
     */
    private int touchSlop;
    @SuppressWarnings("unused")
    private int minFlingVelocity;
    @SuppressWarnings("unused")
    private int maxFlingVelocity;
    /**
     * Half of the current small window's size, set only in resetSprings; the springs track the
     * window centre, and these convert between centre and top-left.
     */
    private float halfWidth;
    private float halfHeight;
    /**
     * Raw coordinates of the previous touch event; each move shifts the springs by the difference
     * from these.
     */
    private float lastRawX, lastRawY;
    /**
     * Raw coordinates of the last down event, compared with the up event to tell a tap from a
     * drag; reset to 0 on up.
     */
    private float downX, downY;
    /**
     * Limits that constrainSpringEnd keeps the window edges within, set per small mode in
     * resetSprings; top is minus the status bar height so the window may slide under it.
     */
    private int boundsTop;
    private int boundsBottom;
    private int boundsLeft;
    private int boundsRight;
    /**
     * True from the first move event until up or cancel; while it is set, constrainSpringEnd
     * leaves the springs alone so the window follows the finger.
     */
    private boolean isDragging;
    /**
     * FirstShow until the first switchFloatType call finishes; the full branches hide the
     * container only on first show, and closeFloat returns it to FirstShow.
     */
    private ShowState showState = ShowState.FirstShow;

    /**
     * Obtained on the first down event and cleared, not recycled, on later ones.
     */
    private VelocityTracker velocityTracker;
    private SpringConfig flingConfig;
    private SpringConfig restConfig;
    /**
     * A fresh system is created on every resetSprings call; springX and springY hold the window
     * centre in screen pixels.
     */
    private SpringSystem springSystem;
    private Spring springX;
    private Spring springY;
    /**
     * Last centre seen in onSpringUpdate; constrainSpringEnd tests the bounds against these rather
     * than the live spring values.
     */
    private float currentX;
    private float currentY;

    /**
     * switchFloatType has branches only for the first four values; the two Activity_ values pass
     * through it without changing the layout.
     */
    public enum FloatType {
        Horizontal_Float,       //水平方向,小窗口
        Horizontal_Full,        //水平方向,全屏
        Vertical_Float,         //垂直方向,小窗口
        Vertical_Full,           //垂直方向,全屏
        Activity_Vertical_Full,         //页面-垂直方向,全屏
        Activity_Horizontal_Full          //页面-水平方向,全屏
    }

    //悬浮窗显示状态
    public enum ShowState {
        FirstShow, UpdateShow
    }

    //视频操作类型
    public enum VideoActionType {
        DetailClick, CarClick, GiftClick, ShareClick, CloseClick
    }

    /**
     * Each handler sends a broadcast restricted to this package instead of acting directly;
     * detail, car and gift first leave full screen through onShowFloatClick.
     */
    private FloatVDVideoView.FloatViewClickListener floatViewClickListener = new FloatVDVideoView.FloatViewClickListener() {
        // 点击详情
        @Override
        public void onHouseDetailClick() {
            //退出全屏-回到悬浮窗
            onShowFloatClick();

            Intent intent = new Intent();
            intent.setAction("com.ralsanex.platform.videoview_action");
            intent.putExtra("action_cmd_key", VideoActionType.DetailClick);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }

        // 点击车款
        @Override
        public void onCarClick() {
            //退出全屏-回到悬浮窗
            onShowFloatClick();

            Intent intent = new Intent();
            intent.setAction("com.ralsanex.platform.videoview_action");
            intent.putExtra("action_cmd_key", VideoActionType.CarClick);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }

        // 点击礼品
        @Override
        public void onGiftClick() {
            //退出全屏-回到悬浮窗
            onShowFloatClick();

            Intent intent = new Intent();
            intent.setAction("com.ralsanex.platform.videoview_action");
            intent.putExtra("action_cmd_key", VideoActionType.GiftClick);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }

        // 点击分享
        @Override
        public void onShareClick() {
            Intent intent = new Intent();
            intent.setAction("com.ralsanex.platform.videoview_action");
            intent.putExtra("action_cmd_key", VideoActionType.ShareClick);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }

        // 点击关闭
        @Override
        public void onCloseClick() {
            Intent intent = new Intent();
            intent.setAction("com.ralsanex.platform.videoview_action");
            intent.putExtra("action_cmd_key", VideoActionType.CloseClick);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);

            // Saves the playback time on the bean last passed to playVideo, so later readers of
            // getVideoBean see where playback stopped.
            if (videoBean != null) {
                videoBean.videoTime = videoView.getVideoTime();
            }
        }

        // 显示退出全屏
        @Override
        public void onShowFloatClick() {
            // Only the two full modes react, each by broadcasting the matching small mode, which
            // FloatViewReceiver sends to the manager's switchToFloat; in small modes nothing
            // happens.
            switch (floatType) {
                case Vertical_Full:
                    videoView.setIsFullScreen(true);
                    Intent windReceiverIntent = new Intent();
                    windReceiverIntent.setAction("com.ralsanex.platform.videoview_action");
                    windReceiverIntent.putExtra("action_cmd_key", FloatType.Vertical_Float);
                    windReceiverIntent.setPackage(context.getPackageName());
                    context.sendBroadcast(windReceiverIntent);
                    break;
                case Horizontal_Full:
                    videoView.setIsFullScreen(false);
                    Intent windReceiverIntent1 = new Intent();
                    windReceiverIntent1.setAction("com.ralsanex.platform.videoview_action");
                    windReceiverIntent1.putExtra("action_cmd_key", FloatType.Horizontal_Float);
                    windReceiverIntent1.setPackage(context.getPackageName());
                    context.sendBroadcast(windReceiverIntent1);
                    break;
            }

        }
    };


    // 播放视频
    private void playVideo(VDVideoBean bean) {
        // A null bean is ignored. A non-empty vmsId takes precedence and playUrl is then not set;
        // playback always starts at position 0.
        if (bean != null) {
            videoBean = bean;
            VDVideoInfo info = new VDVideoInfo();
            info.mTitle = bean.title;
            if (!TextUtils.isEmpty(bean.vmsId)) {
                info.mVMSId = bean.vmsId;
            } else {
                info.mPlayUrl = bean.playUrl;
            }
            videoView.open(context, info);
            videoView.play(0);
            videoView.setVDVideoBean(videoBean);
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    private int getStatusBarHeight(Context context) {
        // -1 marks "not found", since getIdentifier returns 0 for an unknown resource; callers
        // test for greater than -1.
        int result = -1;
        // 根据资源ID获取状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);// 获取结果s
        }
        Log.e("FloatLog", "状态栏-方法1:" + result);
        return result;
    }


    /**
     * Full presets start at y = -statusBarHeight so the window also covers the status bar;
     * FLAG_LAYOUT_NO_LIMITS allows the negative offset. Example with a 1080x1920 screen, a 72 px
     * status bar, a 480 px wide small view and a 30 px right margin: vertical full is 1080x1848 at
     * y -72, and the vertical small window sits at x 1080-480-30 = 570, y 72+topMargin
     * (25+topMargin if the height was -1).
     */
    @SuppressWarnings("ConstantConditions")
    private void initPositionInfo() {
        // 初始化Margin
        topMargin = (int) context.getResources().getDimension(R.dimen.float_top_margin);
        rightMargin = (int) context.getResources().getDimension(R.dimen.float_right_margin);
        // 全屏位置及尺寸
        verticalFullInfo = new FloatViewPositionInfo();
        verticalFullInfo.x = 0;
        verticalFullInfo.y = 0 - statusBarHeight;
        verticalFullInfo.width = screenWidth;
        verticalFullInfo.height = screenHeight - statusBarHeight;

        horizontalFullInfo = new FloatViewPositionInfo();
        horizontalFullInfo.x = 0;
        horizontalFullInfo.y = 0 - statusBarHeight;
        // Width and height are swapped from the measured screen, giving the size after a rotation.
        horizontalFullInfo.width = screenHeight;
        horizontalFullInfo.height = screenWidth;

        // 获取不到状态栏高度时取25
        int statusHeight = 25;
        verticalFloatInfo = new FloatViewPositionInfo();
        verticalFloatInfo.width = (int) context.getResources().getDimension(R.dimen.float_view_width);
        verticalFloatInfo.height = (int) context.getResources().getDimension(R.dimen.float_view_height);
        verticalFloatInfo.x = screenWidth - verticalFloatInfo.width - rightMargin;
        verticalFloatInfo.y = (statusBarHeight > -1 ? statusBarHeight : statusHeight) + topMargin;

        horizontalFloatInfo = new FloatViewPositionInfo();
        horizontalFloatInfo.width = (int) context.getResources().getDimension(R.dimen.horizontal_float_view_width);
        horizontalFloatInfo.height = (int) context.getResources().getDimension(R.dimen.horizontal_float_view_height);
        horizontalFloatInfo.y = (statusBarHeight > -1 ? statusBarHeight : statusHeight) + topMargin;
        horizontalFloatInfo.x = screenWidth - horizontalFloatInfo.width - rightMargin;
    }

    /**
     * Inflates the container, registers this controller for its key, configuration and touch
     * callbacks, builds the video view with the horizontal layer set and wires the click listener,
     * then keeps the container hidden until showFloat.
     */
    private void initViews() {
        //noinspection ConstantConditions
        viewContainer = (ViewContainer) View.inflate(context, R.layout.video_float_layout, null);
        contentContainer = (ContentContainer) viewContainer.findViewById(R.id.video_content_view);
        ViewCompat.setElevation(contentContainer, 1f);
        ViewCompat.setTranslationZ(contentContainer, 55f);
        fullContainer = (ViewGroup) viewContainer.findViewById(R.id.video_full_content_view);
        viewContainer.setKeyEventHandler(this);
        viewContainer.setConfigurationChanged(this);
        viewContainer.setTouchEventHandler(this);
        contentContainer.setOnClickListener(this);
        videoView = new FloatVDVideoView(context);
        videoView.setLayers(R.array.my_layer_horizon);
        videoView.initViews();

        videoView.setFloatViewClickListener(floatViewClickListener);

        // Gives the video view both parents it switches between: the small content container and
        // the full-screen container.
        videoView.setVDVideoViewContainer(contentContainer);
        videoView.setExternalFullContainer(fullContainer);
        contentContainer.addView(videoView);
        hideViewIfVisible();
    }

    /**
     * Only VISIBLE becomes GONE; an INVISIBLE container is left as it is.
     */
    private void hideViewIfVisible() {
        if (viewContainer != null) {
            boolean isVisible = viewContainer.getVisibility() == View.VISIBLE;
            if (isVisible) {
                viewContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Springs are seeded to the window centre, top-left plus half size (x 570 and width 480 give
     * 810), and put at rest so seeding causes no motion. Only the two small modes set bounds and
     * half sizes; other modes would seed 0,0.
     */
    private void resetSprings() {
        restConfig = SpringConfig.fromOrigamiTensionAndFriction(0, 2);
        // Tension 20, friction 3: the config constrainSpringEnd uses to pull the window back
        // inside the bounds.
        flingConfig = SpringConfig.fromOrigamiTensionAndFriction(20, 3);
        springSystem = SpringSystem.create();
        springSystem.addListener(this);
        springX = springSystem.createSpring();
        springY = springSystem.createSpring();
        springX.addListener(this);
        springY.addListener(this);

        float originLayoutParamsX = 0;
        float originLayoutParamsY = 0;
        switch (floatType) {
            case Horizontal_Float:
                boundsLeft = 0;
                boundsRight = screenWidth;
                boundsTop = 0 - statusBarHeight;
                boundsBottom = screenHeight;
                halfWidth = horizontalFloatInfo.width / 2f;
                halfHeight = horizontalFloatInfo.height / 2f;
                originLayoutParamsX = layoutParams.x + halfWidth;
                originLayoutParamsY = layoutParams.y + halfHeight;
                break;
            case Vertical_Float:
                boundsLeft = 0;
                boundsRight = screenWidth;
                boundsTop = -statusBarHeight;
                boundsBottom = screenHeight;
                halfWidth = verticalFloatInfo.width / 2F;
                halfHeight = verticalFloatInfo.height / 2F;
                originLayoutParamsX = layoutParams.x + halfWidth;
                originLayoutParamsY = layoutParams.y + halfHeight;
                break;
        }
        springX.setCurrentValue(originLayoutParamsX).setAtRest();
        springY.setCurrentValue(originLayoutParamsY).setAtRest();
    }

    /**
     * Halts any snap-back so it cannot move the window after an orientation switch.
     */
    public void stopSprings() {
        if (springX != null) {
            springX.setAtRest();
        }
        if (springY != null) {
            springY.setAtRest();
        }
    }

    /**
     * Always stores the position; it is pushed to the WindowManager only when attached, otherwise
     * the next addView in showFloat uses it.
     */
    private void updateLayoutPosition(int x, int y) {
        layoutParams.x = x;
        layoutParams.y = y;
        if (viewContainer.getParent() != null) {
            windowManager.updateViewLayout(viewContainer, layoutParams);
        }
    }

    public VDVideoBean getVideoBean(){
        if (videoBean != null) {
            return videoBean;
        }
        return null;
    }

    public interface CloseListener {
        void onClose();
    }

    private VDVideoBean videoBean;
    private CloseListener closeListener;

    /**
     * Screen size and bar heights must be read before initPositionInfo, which depends on them, and
     * initViews runs last; the container is not added to the window here.
     */
    public FloatViewController(Context context) {
        this.context = context;


        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // Above N uses TYPE_PHONE, KitKat through N uses TYPE_TOAST, and below KitKat uses
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {
            // 4.4以下版本
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE keeps input focus with the app underneath while touches still reach the
        // window; NO_LIMITS permits the negative y of the full presets.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // Top-left gravity makes x/y offsets from the screen's top-left corner, matching the
        // preset coordinates.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // 获取屏幕尺寸
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //noinspection ConstantConditions
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        //noinspection SuspiciousNameCombination
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        statusBarHeight = getStatusBarHeight(context);
        navigationBarHeight = getNavigationBarHeight(context);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // 计算悬浮窗大小尺寸
        initPositionInfo();
        // 视频view
        initViews();
        hideViewIfVisible();
    }

    /**
     * ======================================================================================
     * @method
     * @定义描述:通过Reflection的机制 获取是否存在导航栏
     * ======================================================================================
     */
    public boolean hasNavigationBar(Context context) {
        // Starts from the framework's config_showNavigationBar, then lets the system property
        // qemu.hw.mainkeys override it: "1" means hardware keys and no bar, "0" forces a bar, and
        // any other value or a reflection failure keeps the resource value.
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigationBar = false;
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        try {
            @SuppressLint("PrivateApi")
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception ignored) {
        }
        return hasNavigationBar;
    }

    /**
     * ======================================================================================
     * @method
     * @定义描述：获取底部 虚拟按键高度
     * ======================================================================================
     */
    public int getNavigationBarHeight(Context context) {
        // Returns 0 unless the dimen resource exists and hasNavigationBar reports a bar.
        int result = 0;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            if (hasNavigationBar(context)) {
                result = resources.getDimensionPixelSize(id);
            }
        }
        return result;
    }

    // 发送广播
    public void sendActionBroadcast(Context context, String action) {
        // Package-restricted broadcast with no extras; used for the sensor open and close actions
        // that FloatViewReceiver maps onto SensorHelper.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * A null videoView makes this a no-op. Full targets disable touch and size the video to the
     * full preset, but move the window and broadcast the target (with showState in parameter_key)
     * only when coming from a small mode; between full modes they only resize. Small targets
     * enable touch, hide controls, size, move, show and reset the springs. A non-null bean is then
     * played and showState becomes UpdateShow.
     */
    public void switchFloatType(VDVideoBean videoBean, FloatType floatType) {
        if (videoView == null) return;
        switch (floatType) {
            case Horizontal_Full:
                viewContainer.setAllowTouch(false);
                if (showState == ShowState.FirstShow) {
                    viewContainer.setVisibility(View.GONE);
                }
                videoView.setIsFullScreen(true);
                videoView.startControlsAnim();
                videoView.getLayoutParams().width = horizontalFullInfo.width;
                videoView.getLayoutParams().height = horizontalFullInfo.height;
                // Branches on the previous mode, which is overwritten only afterwards.
                switch (this.floatType) {
                    case Horizontal_Float:
                    case Vertical_Float:
                        updateLayoutPosition(horizontalFullInfo.x, horizontalFullInfo.y);
                        Intent horizontalFullReceiverIntent = new Intent();
                        horizontalFullReceiverIntent.setAction("com.ralsanex.platform.videoview_action");
                        horizontalFullReceiverIntent.putExtra("parameter_key", showState);
                        horizontalFullReceiverIntent.putExtra("action_cmd_key", FloatType.Horizontal_Full);
                        horizontalFullReceiverIntent.setPackage(context.getPackageName());
                        context.sendBroadcast(horizontalFullReceiverIntent);
                        break;
                    case Horizontal_Full:
                        break;
                    case Vertical_Full:
                        break;
                }
                this.floatType = floatType;
                break;
            case Horizontal_Float:
                // Set before resetSprings, which picks bounds and half sizes by floatType.
                this.floatType = floatType;
                videoView.setIsFullScreen(true);
                viewContainer.setAllowTouch(true);
                videoView.hideBottomControls();
                videoView.hideTopControls();
                videoView.stopControlsAnim();
                videoView.getLayoutParams().width = horizontalFloatInfo.width;
                videoView.getLayoutParams().height = horizontalFloatInfo.height;
                updateLayoutPosition(horizontalFloatInfo.x, horizontalFloatInfo.y);
                viewContainer.setVisibility(View.VISIBLE);
                // Must come after updateLayoutPosition, because resetSprings seeds the springs
                // from layoutParams.x/y.
                resetSprings();
                break;
            case Vertical_Full:
                videoView.setIsFullScreen(false);
                viewContainer.setAllowTouch(false);
                if (showState == ShowState.FirstShow) {
                    viewContainer.setVisibility(View.GONE);
                }
                videoView.startControlsAnim();
                videoView.getLayoutParams().width = verticalFullInfo.width;
                videoView.getLayoutParams().height = verticalFullInfo.height;
                switch (this.floatType) {
                    case Horizontal_Float:
                    case Vertical_Float:
                        updateLayoutPosition(verticalFullInfo.x, verticalFullInfo.y);
                        Intent verticalFullreceiverIntent = new Intent();
                        verticalFullreceiverIntent.setAction("com.ralsanex.platform.videoview_action");
                        verticalFullreceiverIntent.putExtra("parameter_key", showState);
                        verticalFullreceiverIntent.putExtra("action_cmd_key", FloatType.Vertical_Full);
                        verticalFullreceiverIntent.setPackage(context.getPackageName());
                        context.sendBroadcast(verticalFullreceiverIntent);
                        break;
                    case Horizontal_Full:
                        break;
                    case Vertical_Full:
                        break;
                }
                this.floatType = floatType;
                break;
            case Vertical_Float:
                this.floatType = floatType;
                videoView.setIsFullScreen(false);
                viewContainer.setAllowTouch(true);
                videoView.hideBottomControls();
                videoView.hideTopControls();
                videoView.stopControlsAnim();
                videoView.getLayoutParams().width = verticalFloatInfo.width;
                videoView.getLayoutParams().height = verticalFloatInfo.height;
                videoView.requestLayout();
                updateLayoutPosition(verticalFloatInfo.x, verticalFloatInfo.y);
                viewContainer.setVisibility(View.VISIBLE);
                resetSprings();
                break;
        }

        if (videoBean != null) {
            playVideo(videoBean);
        }

        if (showState == ShowState.FirstShow) {
            showState = ShowState.UpdateShow;
        }
    }


    // ------------------------------------------实现OnClickListener--------------------------------

    @Override
    public void onClick(View v) {
        // Any click on the content container closes the window.
        closeFloat();
    }

    // ------------------------------------------实现TouchEventHandler------------------------------

    @Override
    public boolean handleTouch(MotionEvent event) {
        // Down records the origin and resets the tracker. Move shifts both spring centres by the
        // finger delta and keeps them at rest; for example, lastRawX 500 and rawX 520 give offsetX
        // -20, so the centre grows by 20. Up or cancel within touchSlop, with both springs at
        // rest, is a tap that opens the matching full mode. Other actions return false.
        boolean isConsume = true;
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = rawX;
                downY = rawY;
                lastRawX = downX;
                lastRawY = downY;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:
                isDragging = true;
                velocityTracker.addMovement(event);
                //noinspection LocalCanBeFinal
                float offsetX = lastRawX - rawX;
                //noinspection LocalCanBeFinal
                float offsetY = lastRawY - rawY;
                Logger.error("offsetX = " + offsetX + ", offsetY = " + offsetY);
                // Springs exist only after a small mode has run resetSprings; before that, moves
                // change nothing.
                if (springX != null && springY != null) {
                    springX.setCurrentValue(springX.getCurrentValue() - offsetX).setAtRest();
                    springY.setCurrentValue(springY.getCurrentValue() - offsetY).setAtRest();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(downX - rawX) > touchSlop || Math.abs(downY - rawY) > touchSlop) {
                    velocityTracker.addMovement(event);
                    // Units of 1000 give velocities in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    @SuppressWarnings("unused") float velocityX = velocityTracker.getXVelocity();
                    @SuppressWarnings("unused") float velocityY = velocityTracker.getYVelocity();
                } else if (springX != null && springY != null && springX.wasAtRest() && springX.isAtRest()
                        && springY.wasAtRest() && springY.isAtRest()) {
                    // 点击小窗口切换为全屏
                    switch (floatType) {
                        case Horizontal_Full:
                            break;
                        case Horizontal_Float:
                            viewContainer.setVisibility(View.GONE);
                            switchFloatType(null, FloatType.Horizontal_Full);
                            break;
                        case Vertical_Full:
                            break;
                        case Vertical_Float:
                            viewContainer.setVisibility(View.GONE);
                            switchFloatType(null, FloatType.Vertical_Full);
                            break;
                    }
                }
                isDragging = false;
                downX = downY = 0f;
                break;
            default:
                isConsume = false;
                break;
        }
        // Updated for every action, including unhandled ones, so the next move's delta is measured
        // from this event.
        lastRawX = rawX;
        lastRawY = rawY;
        return isConsume;
    }

    // ------------------------------------------实现KeyEventHandler--------------------------------

    @Override
    public void handleKey(KeyEvent event) {
        // Acts only on the back key's release, so one press closes the window once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            closeFloat();
        }
    }

    /**
     * Removes the container from a ViewGroup parent if it has one, otherwise from the
     * WindowManager, and returns it for reuse; returns null before views exist.
     */
    public View detachFromWindow() {
        if (viewContainer != null && windowManager != null) {
            if (viewContainer.getParent() != null) {
                if (viewContainer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) viewContainer.getParent()).removeView(viewContainer);
                } else {
                    windowManager.removeView(viewContainer);
                }
            }
            return viewContainer;
        }
        return null;
    }

    /**
     * Adds the container to the window only if detached and makes it INVISIBLE before switching;
     * switchFloatType gets a null bean, so the given bean plays exactly once here. The final
     * broadcast makes FloatViewReceiver enable SensorHelper.
     */
    public void showFloat(VDVideoBean videoBean, FloatType float_type) {
        if (viewContainer != null) {
            if (viewContainer.getParent() == null) {
                windowManager.addView(viewContainer, layoutParams);
            }
            viewContainer.setVisibility(View.INVISIBLE);
            switchFloatType(null, float_type);
        }

        if (videoBean != null) {
            playVideo(videoBean);
        }

        sendActionBroadcast(context, "com.ralsanex.platform.action_opensensor");
    }

    public FloatType getFloatType() {
        return floatType;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Stops playback, removes the window only in the small modes, notifies the close listener,
     * clears handlers and returns showState to FirstShow. The close action string matches
     * FloatViewReceiver's exactly, including the underscore after "platform".
     */
    public void closeFloat() {
        if (windowManager != null && viewContainer != null) {
            if (videoView != null) {
                videoView.stop();
            }

            switch (floatType) {
                case Horizontal_Float:
                case Vertical_Float:
                    windowManager.removeView(viewContainer);
                    break;
            }
            if (closeListener != null) {
                closeListener.onClose();
            }

            viewContainer.setOnTouchListener(null);
            viewContainer.setKeyEventHandler(null);
            if (showState == ShowState.UpdateShow) {
                showState = ShowState.FirstShow;
            }

            sendActionBroadcast(context, "com.ralsanex.platform_action_closesensor");
        }

    }


/*
 * @define ============================ConfigurationListener===============================
 */

    @Override
    public void onLandscape() {
        // instanceof also fails on null, so nothing happens before initViews has run.
        if (videoView instanceof VDVideoView) {
            stopSprings();
            videoView.setIsFullScreen(true);
            switchFloatType(null, FloatType.Horizontal_Full);
        }
    }

    @Override
    public void onPortrait() {
        if (videoView instanceof VDVideoView) {
            // Portrait events are ignored while the horizontal small window is shown.
            if (floatType == FloatType.Horizontal_Float) {
                return;
            }
            stopSprings();
            videoView.setIsFullScreen(false);
            switchFloatType(null, FloatType.Vertical_Full);
        }
    }

/*
 * @define ================================SpringListener===================================
 */

    @Override
    public void onSpringActivate(Spring spring) {
        Logger.error("onSpringActivate, xSpring = " + spring.getCurrentValue() + ", y = " + spring.getCurrentValue());
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        Logger.error("onSpringAtRest, xSpring = " + spring.getCurrentValue() + ", y = " + spring.getCurrentValue());

    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // Reads both springs whichever one fired and converts the centre to top-left: centre (810,
        // 300) with halves (240, 135) gives window position (570, 165).
        currentX = (float) springX.getCurrentValue();
        currentY = (float) springY.getCurrentValue();
        updateLayoutPosition((int) (currentX - halfWidth), (int) (currentY - halfHeight));
    }


    @Override
    public void onSpringEndStateChange(Spring spring) {
        Logger.error("onSpringEndStateChange, xSpring = " + spring.getCurrentValue() + ", y = " + spring.getCurrentValue());
    }


/*
 * @define ===========================onAfterIntegrate====================================
 */

    @Override
    public void onAfterIntegrate(BaseSpringSystem springSystem) {
        // Touch is allowed only in the small modes, so the window is kept in bounds only there.
        if (viewContainer.isAllowTouch()) {
            Logger.error("onAfterIntegrate, xSpring = " + springX.getCurrentValue() + ", y = " + springY.getCurrentValue());
            constrainSpringEnd();
        }
    }

/*
 * @define ===========================onBeforeIntegrate===================================
 */

    @Override
    public void onBeforeIntegrate(BaseSpringSystem springSystem) {
        Logger.error("onBeforeIntegrate, xSpring = " + springX.getCurrentValue() + ", y = " + springY.getCurrentValue());
    }

    /**
     * When not dragging, an edge at or beyond a bound moves the end value so that edge lines up
     * with it; otherwise the end is the current value. Example: bound 1080, half 240, currentX 900
     * gives 1140 >= 1080, so endX = 840. The end is applied with flingConfig only when both
     * velocities are at most 900.
     */
    private void constrainSpringEnd() {
        double endX = springX.getCurrentValue();
        double endY = springY.getCurrentValue();

        if (!isDragging) {
            // 水平方向移动处理，中心移动处边界时
            if (currentX + halfWidth >= boundsRight) {
                endX = boundsRight - halfWidth;
            }
            if (currentX - halfWidth <= boundsLeft) {
                endX = boundsLeft + halfWidth;
            }
            // 垂直方向移动处理，中心移动处边界时
            if (currentY + halfHeight >= boundsBottom) {
                endY = boundsBottom - halfHeight;
            }
            if (currentY - halfHeight <= boundsTop) {
                endY = boundsTop + halfHeight;
            }
            // 平滑设置
            if (Math.abs(springX.getVelocity()) <= 900 && Math.abs(springY.getVelocity()) <= 900) {
                springX.setSpringConfig(flingConfig);
                springX.setEndValue(endX);
                springY.setSpringConfig(flingConfig);
                springY.setEndValue(endY);
            }
        }
    }

}
