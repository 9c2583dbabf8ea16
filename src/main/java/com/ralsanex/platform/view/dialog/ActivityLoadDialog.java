/*
 * Shows a non-cancelable dialog whose content depends on an ActivityState and an
 * ActivityDialogStyle. The constructor inflates the views and applies the style's resources, then
 * sets up per-state behavior and binds listeners, in that order. In the pressure state, a 7-second
 * timer started by show() reveals the enter button with a height animation. That then starts a
 * 20-second wait countdown, which keeps the button disabled, updates its label each second and
 * re-enables it at the end. Closing reports the state and last remaining wait time to a
 * CloseListener before dismissing, and dismissal cancels both timers.
 */
package com.ralsanex.platform.view.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.ViewUtil;

/**
 * 节日活动加载弹窗
 * <p/>
 */
public class ActivityLoadDialog extends Dialog {
    /**
     * Current phase: it starts as the constructor argument and becomes ActivityEnterWait when the
     * enter button is revealed or a wait countdown is prepared. It is reported to the listener on
     * close.
     */
    private ActivityState state;
    private ActivityDialogStyle style;
    private Context context;
    private ImageView closeIcon;

    private TextView tipText, titleText;
    private FrameLayout mainLayout;
    private Button enterButton;
    private ImageView titleIcon, rightTitleIcon;
    private ImageView fireworksIcon;
    private CloseListener listener;
    /**
     * Milliseconds left on the wait countdown as of its last tick, set to 0 when the countdown
     * finishes. It stays 0 if no countdown has ticked.
     */
    private long remainingTime;
    /**
     * Each timer is created in one place but started elsewhere (show(), the enter click, or the
     * reveal animation). The dismiss listener cancels both.
     */
    private CountDownTimer pressureTimer, enterWaitTimer;

    private ActivityLoadDialog(Context context, int theme) {
        super(context, theme);
    }

    public ActivityLoadDialog(Context context, ActivityState state, ActivityDialogStyle style) {
        // Order matters: initViews reads context and style, setupByState needs the views that
        // initViews found, and bindListeners needs enterButton and closeIcon.
        this(context, R.style.AlertViewDialog);
        this.style = style;
        this.state = state;
        this.context = context;
        initViews();
        setupByState();
        bindListeners();
    }

    private void setupByState() {
        switch (state) {
            case ActivityPressure:
                // Seven-second timer whose ticks do nothing; only onFinish matters. It is created
                // here but started by show().
                pressureTimer = new CountDownTimer(7 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // Skips the reveal if the dialog was dismissed before the timer ran out.
                        if (isShowing()) {
                            showEnterButton();
                        }
                    }
                };

                break;
            case ActivityEnd:
                titleText.setVisibility(View.GONE);
                rightTitleIcon.setVisibility(View.GONE);
                titleIcon.setImageResource(R.drawable.ic_dialog_load_finished);
                ((FrameLayout.LayoutParams) fireworksIcon.getLayoutParams()).topMargin = ((FrameLayout.LayoutParams) fireworksIcon.getLayoutParams()).topMargin - context.getResources().getDimensionPixelSize(R.dimen.common_margin_large);
                // The margin was edited on the existing params object, so requestLayout is what
                // makes the shifted fireworks icon take effect.
                fireworksIcon.requestLayout();
                break;
        }
        // For ActivityPressure this hides the close icon; it may reappear after the enter button
        // is revealed.
        if (shouldShowClose()) {
            closeIcon.setVisibility(View.VISIBLE);
        } else {
            closeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Close is offered in the end state for every style, and in the wait state only for the two
     * list styles. Pressure state and the home styles give false.
     */
    private boolean shouldShowClose() {
        boolean shouldShowClose = false;
        switch (state) {
            case ActivityEnd:
                shouldShowClose = true;
                break;
            case ActivityEnterWait:
                if (ActivityDialogStyle.SprintFestivalList.equals(style)
                        || ActivityDialogStyle.FifteenthDayList.equals(style)) {
                    shouldShowClose = true;
                }
                break;
        }
        return shouldShowClose;
    }

    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_activity_load, null);
        tipText = (TextView) ViewUtil.findView(contentView, R.id.tv_load_tip);
        enterButton = (Button) ViewUtil.findView(contentView, R.id.btn_wait_or_enter);
        closeIcon = (ImageView) ViewUtil.findView(contentView, R.id.iv_dialog_activity_close);
        titleIcon = (ImageView) ViewUtil.findView(contentView, R.id.iv_activity_title_icon);
        titleText = (TextView) ViewUtil.findView(contentView, R.id.tv_activity_title_tip);
        mainLayout = (FrameLayout) ViewUtil.findView(contentView, R.id.fl_dialog_main);
        rightTitleIcon = (ImageView) ViewUtil.findView(contentView, R.id.iv_right_title_icon);
        fireworksIcon = (ImageView) ViewUtil.findView(contentView, R.id.iv_right_fireworks);

        // A null style keeps the layout's default texts and icons.
        if (style != null) {
            titleText.setText(style.titleRes);
            titleIcon.setImageResource(style.iconRes);
            tipText.setText(style.pressureRes);
            // Only the two fifteenth-day styles hide the right title icon.
            switch (style) {
                case FifteenthDayHome:
                    rightTitleIcon.setVisibility(View.GONE);
                    break;
                case FifteenthDayList:
                    rightTitleIcon.setVisibility(View.GONE);
                    break;
            }
        }
        // Hidden at first; setupByState sets the final visibility.
        closeIcon.setVisibility(View.GONE);
        setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        // Centers a reference height on screen: a 1920 px screen and a 1000 px reference give a
        // 460 px top margin. The context must be an Activity for this cast.
        int topMargin = (ViewUtil.getScreenHeight((Activity) context)
                - context.getResources().getDimensionPixelSize(R.dimen.activity_dialog_refer_height)) / 2;
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) mainLayout.getLayoutParams());
        layoutParams.topMargin = topMargin;
        mainLayout.setLayoutParams(layoutParams);
        // The window fills the height, so the top margin rather than gravity places the content
        // vertically.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.ActivityLoadAnimation);
        // Neither back press nor outside touch closes the dialog; it closes through notifyClose or
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void bindListeners() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops both timers so their callbacks do not keep running after the dialog is
                // gone.
                cancelTimers();
            }
        });

        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is only enabled after a countdown finishes, so a click restarts a
                // fresh 20-second wait.
                startWaitCountDown(20 * 1000);
                if (enterWaitTimer != null) {
                    enterWaitTimer.start();
                }
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true tells the listener the user closed the dialog.
                notifyClose(true);
            }
        });
    }

    /**
     * Switches to the wait state, grows the enter button from zero height while lifting the
     * content, then fades the button in and starts the wait countdown.
     */
    private void showEnterButton() {
        state = ActivityState.ActivityEnterWait;

        // Animates from 0 to the button height in pixels, linearly over 500 ms.
        final ValueAnimator animator = ValueAnimator
                .ofInt(0, context.getResources().getDimensionPixelSize(R.dimen.activity_dialog_btn_enter_height));

        final LinearLayout.LayoutParams mainParams = ((LinearLayout.LayoutParams) mainLayout.getLayoutParams());
        // Captured once so every frame subtracts from the same base. A 120 px button with a 460 px
        // margin ends at 340 px, lifting the content by exactly what the button adds.
        final int originalTopMargin = mainParams.topMargin;
        final LinearLayout.LayoutParams enterParams = (LinearLayout.LayoutParams) enterButton.getLayoutParams();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                enterButton.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                enterButton.requestLayout();
                mainParams.topMargin = originalTopMargin - (Integer) animation.getAnimatedValue();
                mainLayout.setLayoutParams(mainParams);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Collapses and hides the button at the start so it grows from zero without
                // showing while partly drawn.
                enterParams.height = 0;
                enterButton.setLayoutParams(enterParams);
                enterButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                enterButton.setVisibility(View.VISIBLE);
                Animation show = AnimationUtils.loadAnimation(context, R.anim.dialog_enter_button_show);
                // State is already ActivityEnterWait here, so the close icon fades in only for the
                // list styles.
                if (shouldShowClose()) {
                    closeIcon.setVisibility(View.VISIBLE);
                    closeIcon.startAnimation(AnimationUtils.
                            loadAnimation(context, R.anim.dialog_enter_button_show));
                }
                // Shows the full 20 seconds until the first tick replaces it.
                enterButton.setText(context.getString(R.string.enter_wait_count_down, "20"));
                show.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The countdown begins only once the fade-in animation has finished.
                        startWaitCountDown(20 * 1000);
                        if (enterWaitTimer != null) {
                            enterWaitTimer.start();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                enterButton.startAnimation(show);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
        animator.setTarget(enterButton);
        animator.start();
    }

    /**
     * Also run by the dismiss listener.
     */
    public void cancelTimers() {
        if (enterWaitTimer != null) {
            enterWaitTimer.cancel();
        }
        if (pressureTimer != null) {
            pressureTimer.cancel();
        }
    }

    /**
     * Prepares, but does not start, a countdown of ms milliseconds; callers start enterWaitTimer
     * themselves. Any earlier wait timer is cancelled first so only one ticks.
     */
    public void startWaitCountDown(long ms) {
        enterButton.setVisibility(View.VISIBLE);
        state = ActivityState.ActivityEnterWait;
        if (enterWaitTimer != null) {
            enterWaitTimer.cancel();
        }
        // Needs a non-null style; the tip is picked at random from that style's wait array.
        final String[] waitTexts = context.getResources().getStringArray(style.waitArrayRes);
        // Math.random() is below 1, so the index stays within 0..length-1; an empty array makes
        // the next line throw.
        int index = (int) (Math.random() * waitTexts.length);

        tipText.setText(waitTexts[index]);
        enterButton.setBackgroundResource(R.drawable.bg_activity_enter_wait);
        // Disabled for the whole wait; onFinish re-enables it.
        enterButton.setEnabled(false);

        enterWaitTimer = new CountDownTimer(ms, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isShowing()) {
                    // Integer division: the tip is re-picked on a tick with 10000 to 10999 ms
                    // left.
                    if (millisUntilFinished / 1000 == 10) {
                        //刷新文字
                        int textIndex = (int) (Math.random() * waitTexts.length);
                        tipText.setText(waitTexts[textIndex]);
                    }
                    remainingTime = millisUntilFinished;
                    // Whole seconds rounded down, so 19600 ms shows 19.
                    enterButton.setText(context.getString(R.string.enter_wait_count_down,
                            (millisUntilFinished / 1000) + ""));
                }
            }

            @Override
            public void onFinish() {
                // A dismissed dialog is left untouched; remainingTime keeps its last tick value.
                if (isShowing()) {
                    remainingTime = 0;
                    enterButton.setBackgroundResource(R.drawable.bg_activity_continue_enter);
                    enterButton.setText(R.string.activity_reenter);
                    enterButton.setEnabled(true);
                }
            }
        };
    }

    public void setCloseListener(CloseListener listener) {
        this.listener = listener;
    }

    public void setTipText(String text) {
        tipText.setText(text);
    }

    /**
     * Calls the listener before dismissing, so it sees state and remainingTime before the dismiss
     * listener cancels the timers.
     */
    public void notifyClose(boolean canceled) {
        if (listener != null) {
            listener.onClose(canceled, state, remainingTime);
        }
        dismiss();
    }

    @Override
    public void show() {
        // Starts whichever timers exist: pressureTimer only in the pressure state, and
        // enterWaitTimer only if a countdown was prepared before showing.
        if (pressureTimer != null) {
            pressureTimer.start();
        }
        if (enterWaitTimer != null) {
            enterWaitTimer.start();
        }
        super.show();
    }

    /**
     * Receives whether the user closed the dialog, the state at that moment and the milliseconds
     * left on the wait.
     */
    public static interface CloseListener {
        void onClose(boolean isCancel, ActivityState stateOnClose, long remainingWaitTime);
    }

    public static enum ActivityState {
        ActivityPressure,
        ActivityEnterWait,
        ActivityEnd
    }

    /**
     * Each style bundles resource ids for the title icon, title text, pressure tip and array of
     * wait tips.
     */
    public static enum ActivityDialogStyle {
        SpringFestivalHome(
                R.drawable.ic_spring_festival,
                R.string.spring_festival_title,
                R.string.spring_festival_home_pressure,
                R.array.spring_festival_home_wait_array),
        SprintFestivalList(
                R.drawable.ic_spring_festival,
                R.string.spring_festival_title,
                R.string.spring_festival_list_pressure,
                R.array.spring_festival_list_wait_array),
        FifteenthDayHome(
                R.drawable.ic_dialog_load_finished,
                R.string.fifteenth_day_title,
                R.string.fifteenth_day_home_pressure,
                R.array.fifteenth_day_home_wait_array),
        FifteenthDayList(
                R.drawable.ic_dialog_load_finished,
                R.string.fifteenth_day_title,
                R.string.fifteenth_day_list_pressure,
                R.array.fifteenth_day_list_wait_array);


        private int iconRes;
        private int titleRes;
        private int pressureRes;
        private int waitArrayRes;

        ActivityDialogStyle(int iconRes, int titleRes, int pressureRes, int waitArrayRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.pressureRes = pressureRes;
            this.waitArrayRes = waitArrayRes;
        }
    }
}
