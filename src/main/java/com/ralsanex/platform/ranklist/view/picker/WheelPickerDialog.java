/*
 * Bottom-anchored dialog with up to five side-by-side item wheels plus confirm and cancel buttons,
 * configured from a Builder. The Builder's build() hands the item arrays and select listener to
 * the dialog, but wheels and views only exist after onCreate runs, which happens on the first
 * show(). Until then, every method guarded by checkInitialized throws. When a wheel's selected
 * item is clicked or a button is pressed, the dialog reads the selected item of every visible
 * wheel from the stored arrays and passes them to a listener. The listener's boolean result
 * decides whether the dialog stays open.
 */
package com.ralsanex.platform.ranklist.view.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ranklist.view.wheelview.base.WheelItem;
import com.ralsanex.platform.ranklist.view.wheelview.base.WheelItemView;
import com.ralsanex.platform.ranklist.view.wheelview.base.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describ 滚轮Dialog带有"完成", "取消"按钮
 * @notice 共五列滚轮
 */
public class WheelPickerDialog<T0 extends WheelItem, T1 extends WheelItem, T2 extends WheelItem, T3 extends WheelItem, T4 extends WheelItem> extends Dialog {
    private TextView titleView;
    private WheelItemView wheel1, wheel2, wheel3, wheel4, wheel5;
    private TextView confirmButton;
    private TextView cancelButton;
    private T0[] items0;
    private T1[] items1;
    private T2[] items2;
    private T3[] items3;
    private T4[] items4;
    /**
     * Shown as a toast only when cancel is pressed while a visible wheel is still scrolling. An
     * empty value suppresses the toast.
     */
    private CharSequence scrollingMessage = "Scrolling, wait a minute.";
    private OnSelectListener<T0, T1, T2, T3, T4> confirmListener = null;
    private OnSelectListener<T0, T1, T2, T3, T4> cancelListener = null;
    private OnSelectListener<T0, T1, T2, T3, T4> selectListener = null;
    /**
     * The Builder itself, kept by reference and read only in initViews. Text size, color, spacing
     * and mask changes made on it after build() but before the first show() therefore still apply.
     */
    private Builder<T0, T1, T2, T3, T4> config;
    /**
     * Set at the start of initViews and never cleared. setTitle and setItems/setItemsWithOffset
     * refuse to run while it is false.
     */
    private boolean initialized = false;

    public WheelPickerDialog(Context context, Builder<T0, T1, T2, T3, T4> config ) {
        this(context);
        this.config = config;
    }
    
    /**
     * 遍历单个滚轮, 设置Item文本颜色
     */
    private void setWheelTextColor(int color) {
        wheel1.setTextColor(color);
        wheel2.setTextColor(color);
        wheel3.setTextColor(color);
        wheel4.setTextColor(color);
        wheel5.setTextColor(color);
    }
    
    /**
     * 遍历单个滚轮, 设置Item文本大小
     */
    private void setWheelTextSize(float size){
    	// Zero or a negative size leaves every wheel at its own default, so an unset Builder
    	// textSize (0) changes nothing.
    	if (size > 0){
			wheel1.setTextSize(size);
			wheel2.setTextSize(size);
			wheel3.setTextSize(size);
			wheel4.setTextSize(size);
			wheel5.setTextSize(size);
    	}
    }
    
    /**
     * @param spaceVertical
     *            最左、最右可见滚轮的水平偏移
     */
    private void applyItemOffsets(int spaceVertical) {
        // Only visible wheels count, so the edge offsets follow whichever wheels actually have
        // data. For example, with three wheels shown and a spacing of 24, the first gets +24, the
        // last -24 and the middle 0. With one or two shown, all stay at 0.
        List<WheelItemView> shownList = new ArrayList<>();

        collectShownWheels(shownList, wheel1);
        collectShownWheels(shownList, wheel2);
        collectShownWheels(shownList, wheel3);
        collectShownWheels(shownList, wheel4);
        collectShownWheels(shownList, wheel5);

        // Every offset is reset first because visibility can change between setItems calls, and an
        // old edge offset would otherwise stay on a wheel that is no longer at an edge.
        for (int i = 0; i < shownList.size(); i++) {
        	shownList.get(i).setTotalOffsetX(0);
		}
		
		if (shownList.size() > 2){
			shownList.get(0).setTotalOffsetX(spaceVertical);
			shownList.get( shownList.size() - 1).setTotalOffsetX(- spaceVertical);
		}
    }

    /**
     * 适配wheel, 无数据时隐藏
     */
    private void bindWheel(WheelItemView wheel, WheelItem[] items) {
        boolean hidden = items == null || items.length == 0;
        // A GONE wheel is skipped by collectShownWheels and reports isShown() false. That makes
        // every listener pass null for its column instead of indexing a null or empty array.
        wheel.setVisibility(hidden ? View.GONE : View.VISIBLE);
        if (!hidden) {
            wheel.setItems(items);
        }
    }

    private void collectShownWheels(List<WheelItemView> wheelList, WheelItemView view) {
        if (view.getVisibility() == View.VISIBLE) {
            wheelList.add(view);
        }
    }

    private void checkInitialized() {
        if (!initialized) {
            // Thrown when setTitle or setItems is called before the first show(), because
            // onCreate, and with it initViews, has not run yet.
            throw new IllegalStateException("View wasn't initialized, call show() first.");
        }
    }

    /**
     * Clicking the selected item on any wheel reports the current value of all five wheels. Wheels
     * that are not shown pass null, and the dialog closes unless the listener returns true.
     * Nothing happens when no select listener is set.
     */
    private void bindSelectListeners() {
        wheel1.setOnClickSelectedListener(new WheelView.OnClickSelectedListener() {
            @Override
            public void onClickSelected(Context activity, int index) {
                if (selectListener == null) {
                    return;
                }
                // The five anonymous listeners differ only in the wheel passed as the view, so any
                // change to the argument list must be repeated in each of them. Each selected
                // index is used directly as an index into the matching stored array.
                boolean keepOpen = selectListener.onSelect(wheel1,
                        wheel1.isShown() ? items0[wheel1.getSelectedIndex()] : null,
                        wheel2.isShown() ? items1[wheel2.getSelectedIndex()] : null,
                        wheel3.isShown() ? items2[wheel3.getSelectedIndex()] : null,
                        wheel4.isShown() ? items3[wheel4.getSelectedIndex()] : null,
                        wheel5.isShown() ? items4[wheel5.getSelectedIndex()] : null);
                if (!keepOpen) {
                    dismiss();
                }
            }
        });
        wheel2.setOnClickSelectedListener(new WheelView.OnClickSelectedListener() {

            @Override
            public void onClickSelected(Context activity, int index) {
                if (selectListener == null) {
                    return;
                }
                boolean keepOpen = selectListener.onSelect(wheel2,
                        wheel1.isShown() ? items0[wheel1.getSelectedIndex()] : null,
                        wheel2.isShown() ? items1[wheel2.getSelectedIndex()] : null,
                        wheel3.isShown() ? items2[wheel3.getSelectedIndex()] : null,
                        wheel4.isShown() ? items3[wheel4.getSelectedIndex()] : null,
                        wheel5.isShown() ? items4[wheel5.getSelectedIndex()] : null);
                if (!keepOpen) {
                    dismiss();
                }
            }
        });
        wheel3.setOnClickSelectedListener(new WheelView.OnClickSelectedListener() {

            @Override
            public void onClickSelected(Context activity, int index) {
                if (selectListener == null) {
                    return;
                }
                boolean keepOpen = selectListener.onSelect(wheel3,
                        wheel1.isShown() ? items0[wheel1.getSelectedIndex()] : null,
                        wheel2.isShown() ? items1[wheel2.getSelectedIndex()] : null,
                        wheel3.isShown() ? items2[wheel3.getSelectedIndex()] : null,
                        wheel4.isShown() ? items3[wheel4.getSelectedIndex()] : null,
                        wheel5.isShown() ? items4[wheel5.getSelectedIndex()] : null);
                if (!keepOpen) {
                    dismiss();
                }
            }
        });
        wheel4.setOnClickSelectedListener(new WheelView.OnClickSelectedListener() {

            @Override
            public void onClickSelected(Context activity, int index) {
                if (selectListener == null) {
                    return;
                }
                boolean keepOpen = selectListener.onSelect(wheel4,
                        wheel1.isShown() ? items0[wheel1.getSelectedIndex()] : null,
                        wheel2.isShown() ? items1[wheel2.getSelectedIndex()] : null,
                        wheel3.isShown() ? items2[wheel3.getSelectedIndex()] : null,
                        wheel4.isShown() ? items3[wheel4.getSelectedIndex()] : null,
                        wheel5.isShown() ? items4[wheel5.getSelectedIndex()] : null);
                if (!keepOpen) {
                    dismiss();
                }
            }
        });
        wheel5.setOnClickSelectedListener(new WheelView.OnClickSelectedListener() {

            @Override
            public void onClickSelected(Context activity, int index) {
                if (selectListener == null) {
                    return;
                }
                boolean keepOpen = selectListener.onSelect(wheel5,
                        wheel1.isShown() ? items0[wheel1.getSelectedIndex()] : null,
                        wheel2.isShown() ? items1[wheel2.getSelectedIndex()] : null,
                        wheel3.isShown() ? items2[wheel3.getSelectedIndex()] : null,
                        wheel4.isShown() ? items3[wheel4.getSelectedIndex()] : null,
                        wheel5.isShown() ? items4[wheel5.getSelectedIndex()] : null);
                if (!keepOpen) {
                    dismiss();
                }
            }
        });
    }

    private void initViews() {
        // Set before the wheels are configured because setItems near the end of the config block
        // calls checkInitialized and would otherwise throw during creation.
        initialized = true;
        //设置背景资源
        ViewGroup mainPanel = (ViewGroup) findViewById(R.id.main_panel);
        mainPanel.setBackgroundResource(R.drawable.app_drawable_bg_alpha_white_corners_top);

        ViewGroup tabviewGroup = (ViewGroup) findViewById(R.id.tab_container);
        tabviewGroup.setVisibility(View.GONE);

        // 初始化滚轮
        LinearLayout wheelLayout = (LinearLayout) findViewById(R.id.wheel_container);
        // Width 0 with weight 1 gives each wheel an equal share of the container, so hidden (GONE)
        // wheels hand their share to the visible ones.
        wheelLayout.addView(wheel1 = new WheelItemView(wheelLayout.getContext()), new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheelLayout.addView(wheel2 = new WheelItemView(wheelLayout.getContext()), new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheelLayout.addView(wheel3 = new WheelItemView(wheelLayout.getContext()), new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheelLayout.addView(wheel4 = new WheelItemView(wheelLayout.getContext()), new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheelLayout.addView(wheel5 = new WheelItemView(wheelLayout.getContext()), new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        
        // 适配滚轮Item数据, 布局params
		if (config != null) {
			/* 设置滚轮蒙版 */
			setWheelMaskColor(config.maskLineColor);
			/* 设置滚轮文本大小 */
			setWheelTextSize(config.textSize);
			/* 设置滚轮文本颜色 */
			if (config.textColor != 0) {
				// A color of 0 counts as unset and keeps the wheels' default text color.
				setWheelTextColor(config.textColor);
			}
			/* 设置滚轮间距 */
			setItemSpacing(config.itemSpacing);
			/* 设置滚轮项 */
			setItems(items0, items1, items2, items3, items4);
		}

        // 初始化标题, 确认取消按钮
        titleView = (TextView) findViewById(R.id.title_view);
        confirmButton = (TextView) findViewById(R.id.confirm_view);
        cancelButton = (TextView) findViewById(R.id.cancel_view);
        // onClick listener
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	AnalyticsAgent.trackViewClick(v);
                // With no confirm listener the button simply closes the dialog.
                if(confirmListener == null){
                    dismiss();
                    return;
                }
                boolean keepOpen = confirmListener.onSelect(v,
                        wheel1.isShown() ? items0[wheel1.getSelectedIndex()] : null,
                        wheel2.isShown() ? items1[wheel2.getSelectedIndex()] : null,
                        wheel3.isShown() ? items2[wheel3.getSelectedIndex()] : null,
                        wheel4.isShown() ? items3[wheel4.getSelectedIndex()] : null,
                        wheel5.isShown() ? items4[wheel5.getSelectedIndex()] : null);
                if (!keepOpen) {
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	AnalyticsAgent.trackViewClick(v);
                if (cancelListener == null) {
                    dismiss();
                    return;
                }
                // While any visible wheel is moving, the cancel listener is not called and the
                // dialog stays open, showing only the optional toast.
                if (isScrolling()) {
                    if (!TextUtils.isEmpty(scrollingMessage)) {
                        Toast.makeText(v.getContext(), scrollingMessage, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    boolean keepOpen = cancelListener.onSelect(v,
                            wheel1.isShown() ? items0[wheel1.getSelectedIndex()] : null,
                            wheel2.isShown() ? items1[wheel2.getSelectedIndex()] : null,
                            wheel3.isShown() ? items2[wheel3.getSelectedIndex()] : null,
                            wheel4.isShown() ? items3[wheel4.getSelectedIndex()] : null,
                            wheel5.isShown() ? items4[wheel5.getSelectedIndex()] : null);
                    if (!keepOpen) {
                        dismiss();
                    }
                }
            }
        });
    }

    private boolean isWheelUsable(WheelItemView wheelView) {
        // True only for a wheel that is both on screen and still in motion. A hidden wheel that is
        // scrolling does not count.
        return wheelView.isShown() && wheelView.isScrolling();
    }

    private void setItemSpacing(int spacing) {
        // A spacing of 0 or less leaves each wheel's own item spacing untouched.
        if (spacing > 0) {
            wheel1.setItemVerticalSpace(spacing);
            wheel2.setItemVerticalSpace(spacing);
            wheel3.setItemVerticalSpace(spacing);
            wheel4.setItemVerticalSpace(spacing);
            wheel5.setItemVerticalSpace(spacing);
        }
    }

    private void setWheelMaskColor(int color) {
        wheel1.setMaskLineColor(color);
        wheel2.setMaskLineColor(color);
        wheel3.setMaskLineColor(color);
        wheel4.setMaskLineColor(color);
        wheel5.setMaskLineColor(color);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            // Clearing the window background and making the decor view transparent lets the
            // rounded panel background set in initViews show as the visible shape.
            getWindow().setBackgroundDrawable(null);
            getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        
        setContentView(R.layout.view_wheel_picker_5);

        // The wheels are created here, so bindSelectListeners has to run after this call.
        initViews();

        bindSelectListeners();

    }

    /**
     * 蒙版上的滚轮持续滚动
     */
    public boolean isScrolling() {
        // Short-circuits on the first visible, moving wheel, checking in column order.
        return isWheelUsable(wheel1) || isWheelUsable(wheel2) || isWheelUsable(wheel3) || isWheelUsable(wheel4)
                || isWheelUsable(wheel5);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only valid once the dialog has been shown at least once.
        checkInitialized();
        titleView.setText(title);
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // Runs after super.show(), so the window already exists (onCreate has run by then on a
            // first show). It is stretched to full width with its height following the content.
            getWindow().setLayout(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setItems(T0[] items0, T1[] items1, T2[] items2, T3[] items3, T4[] items4) {
        setItemsWithOffset(
                items0,
                items1,
                items2,
                items3,
                items4,
                -1);
    }

    public void setItemsWithOffset(T0[] items0, T1[] items1, T2[] items2, T3[] items3, T4[] items4,
            int itemHorizontalSpace) {
        checkInitialized();

		// The value -1 means "use the dimension resource". Any other value, including 0, is used
		// as the edge offset for the outermost visible wheels.
		int itemSpaceHorizontal = ( itemHorizontalSpace == -1 ? getContext().getResources().getDimensionPixelSize( R.dimen.place_picker_item_padding_horizontal ) : itemHorizontalSpace );

        // The arrays are stored before binding because every click listener indexes these fields,
        // not the wheels' own item lists.
        this.items0 = items0;
        this.items1 = items1;
        this.items2 = items2;
        this.items3 = items3;
        this.items4 = items4;
        bindWheel(wheel1, items0);
        bindWheel(wheel2, items1);
        bindWheel(wheel3, items2);
        bindWheel(wheel4, items3);
        bindWheel(wheel5, items4);
        applyItemOffsets(itemSpaceHorizontal);
    }

    /**
     * 适配数据, 再设置滚轮Item的时候才配置
     */
    public void storeItems(T0[] items0, T1[] items1, T2[] items2, T3[] items3, T4[] items4) {
        // Only records the arrays and does not require initialization, which is why build() can
        // call it before the dialog exists on screen. initViews later binds them.
        this.items0 = items0;
        this.items1 = items1;
        this.items2 = items2;
        this.items3 = items3;
        this.items4 = items4;
    }

    public void setSelectListener(OnSelectListener<T0, T1, T2, T3, T4> selectListener) {
        this.selectListener = selectListener;
    }

    public WheelPickerDialog(Context context) {
        // Every public construction path goes through this theme.
        this(context, R.style.DialogTheme );
    }

    private WheelPickerDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Return true to keep the dialog open. Any null argument stands for a column whose wheel is
     * not shown.
     */
    public interface OnSelectListener<D0, D1, D2, D3, D4> {
        boolean onSelect(View view, D0 data0, D1 data1, D2 data2, D3 data3, D4 data4);
    }

    /**
     * pop config
     */
    public static class Builder<T0 extends WheelItem, T1 extends WheelItem, T2 extends WheelItem, T3 extends WheelItem, T4 extends WheelItem> {
        /**
         * Its fields are read either at build() (items, listener) or at the dialog's first
         * onCreate (spacing, size, colors). Unset numeric fields stay 0, which the dialog treats
         * as "keep defaults", except maskLineColor, which is applied even when 0.
         */
        private Context context;
        private int itemSpacing; /* 滚轮间距 */
        private float textSize; /* 滚轮文本大小 */
        private int maskLineColor; /* 滚轮蒙版线颜色*/
        private int textColor; /* 滚轮文本颜色 */
        private T0[] items0;
        private T1[] items1;
        private T2[] items2;
        private T3[] items3;
        private T4[] items4;
        private OnSelectListener<T0, T1, T2, T3, T4> selectListener = null;

        public Builder(Context context) {
            this.context = context;
        }

        public WheelPickerDialog<T0, T1, T2, T3, T4> build() {
            // Passes this Builder as the dialog's config, so the two stay linked until the
            // dialog's views are created.
            WheelPickerDialog<T0, T1, T2, T3, T4> pop = new WheelPickerDialog<T0, T1, T2, T3, T4>(context, this);
            // The item arrays and select listener are copied in now. Changing them on the Builder
            // after build() has no effect on this dialog.
            pop.storeItems(items0, items1, items2, items3, items4);
            pop.setSelectListener(selectListener);
            return pop;
        }

        public void setItemSpacing(int itemSpacing) {
            this.itemSpacing = itemSpacing;
        }

        public void setItems(T0[] items0, T1[] items1, T2[] items2, T3[] items3, T4[] items4) {
            this.items0 = items0;
            this.items1 = items1;
            this.items2 = items2;
            this.items3 = items3;
            this.items4 = items4;
        }
        
        public void setMaskLineColor(int maskLineColor) {
        	this.maskLineColor = maskLineColor;
        }
        
        public void setSelectListener(OnSelectListener<T0, T1, T2, T3, T4> selectListener) {
            this.selectListener = selectListener;
        }
        
        public void setTextColor(int textColor) {
        	this.textColor = textColor;
        }
        
        public void setTextSize(float textSize) {
        	this.textSize = textSize;
        }
    }
}
