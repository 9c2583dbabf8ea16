/*
 * Bottom-anchored picker dialog with up to three wheels, each filled from its own string array.
 * Construction inflates the layout and wires listeners, then sets up a full-width bottom window,
 * then fills and shows only the wheels whose arrays are non-empty. Scrolling the first or second
 * wheel is reported to the listener, so the caller can refill a dependent wheel through setData2
 * or setData3. Confirming passes each wheel's selected value and index, tagged with the view id
 * given at construction, then dismisses.
 */
package cn.com.dradafen.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.com.dradafen.R;
import com.ralsanex.common.view.listener.OnWheelChangedListener;
import com.ralsanex.common.view.WheelView;
import cn.com.dradafen.views.widget.adapters.ArrayWheelAdapter;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

public class WheelDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {
    /**
     * Caller-supplied id echoed back in onWheelSelect, so one listener can tell which dialog
     * produced the result.
     */
    private final int mClickViewId;
    private final String[] mArray1;
    private String[] mArray2;
    private String[] mArray3;
    private final Context mContext;
    private WheelView mWheel1;
    private WheelView mWheel2;
    private WheelView mWheel3;
    private final OnWheelSelectListener mListener;
    private int index1, index2, index3;
    private String value1, value2, value3;

    public WheelDialog(Context context, String[] array1, int viewId, OnWheelSelectListener listener) {
        super(context, R.style.BottomDialog);
        mContext = context;
        mArray1 = array1;
        mClickViewId = viewId;
        mListener = listener;
        init();
    }

    public WheelDialog(Context context, String[] array1, String[] array2, int viewId, OnWheelSelectListener listener) {
        super(context, R.style.BottomDialog);
        mContext = context;
        mArray1 = array1;
        mArray2 = array2;
        mClickViewId = viewId;
        mListener = listener;
        init();
    }

    public WheelDialog(Context context, String[] array1, String[] array2, String[] array3, int viewId, OnWheelSelectListener listener) {
        super(context, R.style.BottomDialog);
        mContext = context;
        mArray1 = array1;
        mArray2 = array2;
        mArray3 = array3;
        mClickViewId = viewId;
        mListener = listener;
        init();
    }

    private void init() {
        // initView must run first because setProperty needs the content set and initData uses the
        // wheel references it looks up.
        initView();
        setProperty();
        initData();
    }

    private void initData() {
        // A wheel whose array is null or empty gets no adapter and is not made visible here.
        if (mArray1 != null && mArray1.length > 0) {
            mWheel1.setViewAdapter(new ArrayWheelAdapter<>(mContext, mArray1));
            mWheel1.setCurrentItem(0);
            mWheel1.setVisibility(View.VISIBLE);
        }
        if (mArray2 != null && mArray2.length > 0) {
            mWheel2.setViewAdapter(new ArrayWheelAdapter<>(mContext, mArray2));
            mWheel2.setCurrentItem(0);
            mWheel2.setVisibility(View.VISIBLE);
        }
        if (mArray3 != null && mArray3.length > 0) {
            mWheel3.setViewAdapter(new ArrayWheelAdapter<>(mContext, mArray3));
            mWheel3.setCurrentItem(0);
            mWheel3.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        setContentView(R.layout.esf_dialog_wheel);
        mWheel1 = findViewById(R.id.wheel1);
        mWheel2 = findViewById(R.id.wheel2);
        mWheel3 = findViewById(R.id.wheel3);
        mWheel1.addChangingListener(this);
        mWheel2.addChangingListener(this);
        mWheel3.addChangingListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_enter).setOnClickListener(this);
    }

    private void setProperty() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        // Dims what is behind the dialog to 30% and stretches the window to the full display
        // width.
        params.dimAmount = 0.3f;
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Changes on the third wheel are not forwarded, and the first argument is the wheel number
        // 1 or 2, not a view id.
        if (wheel == mWheel1) {
            mListener.onWheelChange(1, oldValue, newValue);
        } else if (wheel == mWheel2) {
            mListener.onWheelChange(2, oldValue, newValue);
        }
    }

    @Override
    public void onClick(View view) {
        AnalyticsAgent.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_enter) {
            index1 = mWheel1.getCurrentItem();
            // The first array is read without a check, so it must be non-empty by the time the
            // user confirms.
            value1 = mArray1[index1];
            // For missing or empty second or third arrays, value and index keep their defaults
            // (null and 0) or the values from an earlier confirm.
            if (mArray2 != null && mArray2.length > 0) {
                index2 = mWheel2.getCurrentItem();
                value2 = mArray2[index2];
            }
            if (mArray3 != null && mArray3.length > 0) {
                index3 = mWheel3.getCurrentItem();
                value3 = mArray3[index3];
            }
            mListener.onWheelSelect(mClickViewId, value1, index1, value2, index2, value3, index3);
            dismiss();
        }
    }

    /**
     * The index should lie within the new array, since a confirm reads mArray2 at the wheel's
     * current item.
     */
    public void setData2(String[] array, int index) {
        mArray2 = array;
        mWheel2.setViewAdapter(new ArrayWheelAdapter<>(mContext, mArray2));
        // Visibility is left as initData set it, so a wheel given no array at construction is not
        // made visible by this call.
        mWheel2.setCurrentItem(index);
    }

    /**
     * Same as setData2, for the third wheel and mArray3.
     */
    public void setData3(String[] array, int index) {
        mArray3 = array;
        mWheel3.setViewAdapter(new ArrayWheelAdapter<>(mContext, mArray3));
        mWheel3.setCurrentItem(index);
    }

    public interface OnWheelSelectListener {

        void onWheelChange(int id, int oldValue, int newValue);

        void onWheelSelect(int viewId, String value1, int index1, String value2, int index2, String value3, int index3);
    }
}
