/*
 * Implements hold-to-talk voice input. A long press on the button vibrates, shows a full-screen
 * recording popup and starts recording to an .amr file, and releasing the finger sends or cancels
 * it. The touch and long-click listeners only post messages to a Handler on the main looper, and
 * handleMessage drives the popup, the recording, a one-second timer and a volume meter that the
 * updateMike runnable feeds every 100 ms. Releasing more than 200 px above the button cancels the
 * recording, while releasing in bounds after more than 1.5 s hands a VoiceWorkTask to IMContext,
 * which builds and sends a voice IMMessage. onAttached must run before any touch, because it
 * creates the handler that every one of these paths uses.
 */
package com.ralsanex.socket.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.view.MotionEventCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.im.socket.R;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.bean.IMMessageVoiceBody;
import com.ralsanex.socket.fragment.InputOberverFragment;
import com.ralsanex.socket.ui.widget.InputObserverView;
import com.ralsanex.socket.util.AudioHelper;
import com.ralsanex.socket.util.IMContext;
import com.ralratra.chat.utils.StorageUtils;
import com.ralsanex.socket.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class VoiceInputObserve extends InputObserver.BasicInputObserver implements Handler.Callback {
    private static final int MIN_FLING_VELOCITY = 400;
    private static final int INVALID_POINTER = -1;
    private TextView mVoiceButton;
    int mActivePointerId = INVALID_POINTER;
    AudioHelper mAudioHelper;
    /**
     * Holds the elapsedRealtime at which recording started. On send it is replaced by the recorded
     * duration in ms, and cancel or warning reset it to 0.
     */
    private long mDuritionTime = 0;
    /**
     * Period in ms between amplitude polls by updateMike.
     */
    private static final long UPDATE_MIKE_INTERVAL = 100;

    private LayoutInflater mInflater;
    /**
     * Codes handled by handleMessage. BUILD_POP carries the root view as the popup anchor in obj,
     * and DB carries the level as an Integer in obj.
     */
    private static final int MESSAGE_WHAT_BUILD_POP = 1;
    private static final int MESSAGE_WHAT_POP_DISMISS = 2;
    private static final int MESSAGE_WHAT_OUT_BOUND = 3;
    private static final int MESSAGE_WHAT_RERECORD = 4;

    private static final int MESSAGE_WHAT_WARNNING = 5;
    private static final int MESSAGE_WHAT_CANCEL = 6;
    private static final int MESSAGE_WHAT_SEND = 7;
    private static final int MESSAGE_WHAT_TIMER = 8;

    private static final int MESSAGE_WHAT_DB = 16;


    private PopupWindow mPopupWindow;
    private TextView mTime;
    private TextView mMessage;
    private SimpleDateFormat mDateFormat;

    /**
     * Milliseconds shown in the popup. Each tick adds 1000, and the first tick is sent as soon as
     * recording starts, so the display begins at 00:01.
     */
    long mTimer = 0;


    private ImageView mIcon;
    /**
     * Created in onAttached and null until then. Both the listeners and updateMike post through
     * it.
     */
    Handler mHandler;
    Vibrator mVibrator;

    private RelativeLayout ll_container;

    public VoiceInputObserve(IMContext context) {
        super(context);
        mVibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        AudioHelper.init(context.getApplicationContext());
        mAudioHelper = AudioHelper.getInstance();
        // Formats a millisecond count as mm:ss. UTC keeps the zone offset out, so 65000 prints
        // 01:05; a local zone with a half-hour offset would shift the minutes.
        mDateFormat = new SimpleDateFormat("mm:ss");
        mDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

    }


    @Override
    public void onNegative() {

    }

    @Override
    public void onActive(Context context) {

    }

    @Override
    public void onAttached(InputOberverFragment fragment, InputObserverView view) {
        super.onAttached(fragment, view);
        // Bound to the main looper, so handleMessage and updateMike run on the UI thread, where
        // the popup views may be touched.
        mHandler = new Handler(fragment.getActivity().getMainLooper(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, InputObserverView inputObserverView) {
        mInflater = inflater;
        View voiceView = inflater.inflate(R.layout.voice_input_layout, container);
        mVoiceButton = (TextView) voiceView.findViewById(android.R.id.text1);

        int[] location = new int[2];
        mVoiceButton.getLocationInWindow(location);//获取在当前窗口内的绝对坐标


        mVoiceButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking drops the pointer-index bits so that the switch sees the bare action.
                switch (event.getAction() & MotionEventCompat.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        // Save the ID of this pointer (for dragging)
                        mActivePointerId = MotionEventCompat.getPointerId(event, 0);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // MOVE events are ignored until a DOWN has stored a pointer id.
                        if (mActivePointerId != INVALID_POINTER) {


                            final int pointerIndex = MotionEventCompat.findPointerIndex(event, mActivePointerId);
                            final float y = MotionEventCompat.getY(event, pointerIndex);
                            // y is relative to the button's top edge, so a value below -200 means
                            // the finger is more than 200 px above it. Each move posts either the
                            // cancel look or the recording look.
                            if (y < -200) {
                                mHandler.obtainMessage(MESSAGE_WHAT_OUT_BOUND).sendToTarget();
                                mRecordState = 0;
                            } else {
                                mHandler.obtainMessage(MESSAGE_WHAT_RERECORD).sendToTarget();
                                mRecordState = 1;
                                //重新录制

                            }


                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Uses the pointer saved at DOWN. The id is then reset so that later MOVE
                        // events are ignored until the next DOWN.
                        final int pointerIndex = MotionEventCompat.findPointerIndex(event, mActivePointerId);
                        final float y = MotionEventCompat.getY(event, pointerIndex);
                        mActivePointerId = INVALID_POINTER;
                        // Only presses held over 1500 ms count. For example, a release at 1200 ms
                        // posts WARNNING, which changes nothing unless the popup exists.
                        if ((event.getEventTime() - event.getDownTime()) > 1500) {
                            if (y < -200) {
                                mHandler.obtainMessage(MESSAGE_WHAT_CANCEL).sendToTarget();
                            } else {
                                mHandler.obtainMessage(MESSAGE_WHAT_SEND).sendToTarget();
                            }
                        } else {
                            mHandler.obtainMessage(MESSAGE_WHAT_WARNNING).sendToTarget();
                        }

                        break;
                }
                // Returning false lets the view's own touch handling run, and that handling is
                // what detects the long press behind onLongClick.
                return false;
            }
        });
        mVoiceButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                long[] pattern = {50, 100, 50, 100};   // 停止 开启 停止 开启
                mVibrator.vibrate(pattern, -1);           //-1不重复，非-1为从pattern的指定下标开始重复
                // Recording is started in handleMessage, with the root view passed as the anchor
                // for the popup.
                mHandler.obtainMessage(MESSAGE_WHAT_BUILD_POP, v.getRootView()).sendToTarget();
                mRecordState = 1;
                return false;
            }
        });
        return voiceView;
    }

    @Override
    public Drawable toggleDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.voice_selector);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_WHAT_BUILD_POP:
                // The popup is built only when absent. POP_DISMISS nulls it, so each recording
                // after a dismissal inflates a fresh one.
                if (mPopupWindow == null) {
                    View pop = mInflater.inflate(R.layout.pop_record_layout, null);
                    ll_container= (RelativeLayout) pop.findViewById(R.id.ll_container);
                    mIcon = (ImageView) pop.findViewById(android.R.id.icon);
                    mTime = (TextView) pop.findViewById(android.R.id.text2);
                    mMessage = (TextView) pop.findViewById(android.R.id.message);
                    mMessage.setText("手指上滑  取消发送");
                    mPopupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mPopupWindow.showAtLocation((View) msg.obj, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mPopupWindow.setFocusable(true);
                    mPopupWindow.setOutsideTouchable(false);
                    // As a non-touchable popup it takes no touch events itself.
                    mPopupWindow.setTouchable(false);
                }
                // The name is a digit timestamp plus .amr. It is kept in mDigitName so that
                // VoiceWorkTask can rebuild the file path.
                mDigitName = TimeUtils.formateDateDigit() + ".amr";
                Logger.debug("TT"," digitName "+mDigitName);
                mAudioHelper.startRecord(mDigitName);
                mDuritionTime = SystemClock.elapsedRealtime();
                // The first timer tick goes out at once, and the amplitude polling starts 100 ms
                // later.
                mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_WHAT_TIMER));
                mHandler.postDelayed(updateMike, UPDATE_MIKE_INTERVAL);


                break;

            case MESSAGE_WHAT_POP_DISMISS:
                // TIMER and updateMike reschedule themselves, so they keep running until they are
                // removed here.
                mHandler.removeMessages(MESSAGE_WHAT_DB);
                mHandler.removeMessages(MESSAGE_WHAT_TIMER);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                mHandler.removeCallbacks(updateMike);
                break;

            // Switches the popup to its cancel look and hides the volume icon and the time.
            case MESSAGE_WHAT_OUT_BOUND:
                if (mPopupWindow != null) {
                    mMessage.setText("松开手指取消发送");
                    ll_container.setBackgroundResource(R.mipmap.chat_cancle_send);
                    mIcon.setVisibility(View.INVISIBLE);
                    mTime.setVisibility(View.INVISIBLE);
                    mMessage.setBackgroundResource(R.mipmap.cancel_red_bg);

                }
                break;
            // Restores the recording look after the finger returns within bounds.
            case MESSAGE_WHAT_RERECORD:
                if (mPopupWindow != null) {
                    mMessage.setText("手指上滑  取消发送");
                    mMessage.setVisibility(View.VISIBLE);
                    mIcon.setVisibility(View.VISIBLE);
                    mTime.setVisibility(View.VISIBLE);
                    mMessage.setBackgroundResource(android.R.color.transparent);
                    ll_container.setBackgroundResource(R.mipmap.chat_recording_bg);

                }
                break;
            // Shows the warning for 800 ms before the delayed dismiss, and stops recording without
            // sending anything.
            case MESSAGE_WHAT_WARNNING:
                if (mPopupWindow != null) {
                    mMessage.setText("录音时间太短");
                    ll_container.setBackgroundResource(R.mipmap.chat_warming_notice);
                    mIcon.setVisibility(View.INVISIBLE);
                    mTime.setVisibility(View.INVISIBLE);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_WHAT_POP_DISMISS), 800);
                    mDuritionTime = 0;
                    mTimer = 0;
                    mAudioHelper.stopRecord();
                }
                break;
            case MESSAGE_WHAT_CANCEL:
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    // The dismiss goes through the queue. Recording stops and nothing is sent.
                    mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_WHAT_POP_DISMISS));
                }
                mTimer = 0;
                mAudioHelper.stopRecord();
                mDuritionTime = 0;

                break;
            case MESSAGE_WHAT_SEND:
                // Without a popup, BUILD_POP never ran for this press, so nothing is stopped or
                // sent.
                if (mPopupWindow == null) {
                    break;
                }
                // Turns the start marker into the elapsed duration in ms.
                mDuritionTime = SystemClock.elapsedRealtime() - mDuritionTime;
                mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_WHAT_POP_DISMISS));
                mAudioHelper.stopRecord();
                // The task is constructed before mTimer is reset below, so it captures the tick
                // count; after five ticks it holds 5000.
                IMContext.getInstance().runTask(new VoiceWorkTask());
                mTimer = 0;
                break;


            case MESSAGE_WHAT_TIMER:
                mTimer = mTimer + 1000;
                mTime.setText(mDateFormat.format(mTimer));
                // Reschedules itself every 999 ms until POP_DISMISS removes it.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_WHAT_TIMER), 999);
                break;

            case MESSAGE_WHAT_DB:

                if (mIcon != null) {
                    int db = (Integer) msg.obj;
                    // Maps the level to one of eleven icons. For example, 60 dB fails every test
                    // up to "< 60" and shows talk_volume7.
                    if (db < 35) {
                        mIcon.setImageResource(R.mipmap.talk_volume1);
                    } else if (db < 40) {
                        mIcon.setImageResource(R.mipmap.talk_volume2);
                    } else if (db < 45) {
                        mIcon.setImageResource(R.mipmap.talk_volume3);
                    } else if (db < 50) {
                        mIcon.setImageResource(R.mipmap.talk_volume4);
                    } else if (db < 55) {
                        mIcon.setImageResource(R.mipmap.talk_volume5);
                    } else if (db < 60) {
                        mIcon.setImageResource(R.mipmap.talk_volume6);
                    } else if (db < 65) {
                        mIcon.setImageResource(R.mipmap.talk_volume7);
                    } else if (db < 75) {
                        mIcon.setImageResource(R.mipmap.talk_volume8);
                    } else if (db < 80) {
                        mIcon.setImageResource(R.mipmap.talk_volume9);
                    } else if (db < 90) {
                        mIcon.setImageResource(R.mipmap.talk_volume10);
                    } else {
                        mIcon.setImageResource(R.mipmap.talk_volume11);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }


    Runnable updateMike = new Runnable() {
        @Override
        public void run() {
            if (mAudioHelper != null) {
                double ratio = mAudioHelper.getAmplitude();
                // A ratio of 0 is skipped because log10 would give negative infinity. Ratios of 1
                // or less give a non-positive dB and are dropped; an amplitude of 1000 gives 60
                // dB.
                if (ratio > 0) {
                    double db = 20 * Math.log10(ratio);
                    if (db > 0) {
                        Message msg = mHandler.obtainMessage(MESSAGE_WHAT_DB);
                        msg.obj = (int) db;
                        mHandler.sendMessage(msg);
                    }
                }
            }
            // Reposts itself whether or not a level was sent, until POP_DISMISS removes it.
            mHandler.postDelayed(updateMike, UPDATE_MIKE_INTERVAL);

        }
    };


    /**
     * Static, so every instance shares it. Set to 1 on long press and on in-bounds moves, and to 0
     * after dragging out.
     */
    static int mRecordState = 0;
    String mDigitName;

    /**
     * compareTo returns 0, so every task ranks equal under any ordering.
     */
    class VoiceWorkTask implements Runnable, Comparable {
        // Captured on the handler thread when the task is created.
        private final String mTaskDigitName = mDigitName;
        private final long mTaskTimer = mTimer;

        @Override
        public void run() {
            IMMessage imm = new IMMessage("voice");

            // Rebuilds a file URL from the voice cache directory and the name used when recording
            // started.
            String fullName = "file://" +
                    StorageUtils.getCacheVoiceFileDirectory(mContext) + "/" + mTaskDigitName;
            IMMessageVoiceBody voiceBody = new IMMessageVoiceBody(fullName);

            // The length is whole seconds taken from the tick counter as mTaskTimer captured it.
            // For example, an mTaskTimer of 5000 gives 5.
            voiceBody.length = (int) (mTaskTimer / 1000);

            imm.setBody(voiceBody);

            Logger.debug("TT"," fullName "+fullName);
            // Hands the finished voice message to the base observer's sendMessage.
            sendMessage(imm);

        }

        @Override
        public int compareTo(Object another) {
            return 0;
        }
    }
}
