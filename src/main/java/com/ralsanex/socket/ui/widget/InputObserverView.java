/*
 * Builds the chat input bar in code and switches it between two input observers. setInputObserver
 * fills the master and slaver containers and the row of plug buttons; a toggle click hides one
 * container and shows the other, and an ext click opens the plug row inside the extend frame,
 * which also holds the emotion container. mSlaverActive picks the observer that onActive,
 * onInActive and the toggle address. supportChat passes one flag to both observers and enables or
 * disables every view in the bar; setOnClickListener may be called before or after
 * setInputObserver.
 */
package com.ralsanex.socket.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.socket.input.InputObserver;
import com.ralsanex.socket.input.TextMessageInputObserve;
import com.ralsanex.socket.listener.IMMessageItemListener;
import com.ralsanex.socket.util.IMContext;

import java.util.List;

/**
 * The chat input bar: a toggle between the master (text) and slaver (voice) input, the active
 * input's own view, a toggle frame, the ext button that opens the extended functions (one plug
 * per extend input observer), and the emotion container below the bar.
 */
public class InputObserverView extends LinearLayout implements View.OnClickListener {

    /**
     * Shown only when a slaver exists; its image is the drawable of the input a click would switch
     * to.
     */
    private final ImageView mToggle;
    private final FrameLayout mMasterContainer;
    private final FrameLayout mSlaverContainer;
    /**
     * Added to the bar hidden and not shown by this class; callers reach it through
     * getToggleFrameLayout.
     */
    private final FrameLayout mToggleFrameLayout;
    private final ImageView mExtLayout;
    /**
     * One frame below the bar that stacks the emotion container and the plug row; the code here
     * hides it when it closes the last of them.
     */
    private final FrameLayout mExtendFrameLayout;
    private final FrameLayout mEmotionContainer;
    private final LinearLayout mExtendedFunction;

    private InputObserver.BasicInputObserver mMaster;
    private InputObserver.BasicInputObserver mSlaver;
    /**
     * True while the slaver's container is the visible one; setInputObserver resets it to false.
     */
    private boolean mSlaverActive;
    /**
     * Starts true, so a bar on which supportChat is never called takes input; the plug click
     * handlers read it at click time.
     */
    private boolean mSupportChat = true;
    /**
     * Kept so that a text master set later by setInputObserver still gets the listener.
     */
    private IMMessageItemListener mItemListener;
    private String mHid = "";
    private String mPhone = "";

    public InputObserverView(Context context) {
        this(context, null);
    }

    public InputObserverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Icon size is 36 dp in pixels, e.g. density 2.0 gives 72 px for both the toggle and the
        // ext button.
        float d = getResources().getDisplayMetrics().density;
        int icon = (int) (36 * d);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mToggle = new ImageView(context);
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(this);
        bar.addView(mToggle, new LayoutParams(icon, icon));

        // Both containers share one weighted frame that takes the width left by the icons; only
        // one of them is visible at a time.
        FrameLayout input = new FrameLayout(context);
        bar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mMasterContainer = new FrameLayout(context);
        input.addView(mMasterContainer);
        mSlaverContainer = new FrameLayout(context);
        mSlaverContainer.setVisibility(GONE);
        input.addView(mSlaverContainer);

        mToggleFrameLayout = new FrameLayout(context);
        mToggleFrameLayout.setVisibility(GONE);
        bar.addView(mToggleFrameLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mExtLayout = new ImageView(context);
        mExtLayout.setImageResource(android.R.drawable.ic_input_add);
        mExtLayout.setOnClickListener(this);
        bar.addView(mExtLayout, new LayoutParams(icon, icon));

        // Added to this vertical layout after the bar, so plugs and emotions open beneath the
        // input.
        mExtendFrameLayout = new FrameLayout(context);
        mExtendFrameLayout.setVisibility(GONE);
        addView(mExtendFrameLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mEmotionContainer = new FrameLayout(context);
        mEmotionContainer.setVisibility(GONE);
        mExtendFrameLayout.addView(mEmotionContainer);
        mExtendedFunction = new LinearLayout(context);
        mExtendedFunction.setOrientation(HORIZONTAL);
        mExtendedFunction.setVisibility(GONE);
        mExtendFrameLayout.addView(mExtendedFunction);
    }

    /**
     * Builds the views of the master and slaver inputs and the plugs of the extend inputs.
     */
    public void setInputObserver(InputObserver.BasicInputObserver master, InputObserver.BasicInputObserver slaver) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mMaster = master;
        mSlaver = slaver;
        mSlaverActive = false;
        // The old views are removed first, so calling this again replaces the inputs instead of
        // stacking them.
        mMasterContainer.removeAllViews();
        mSlaverContainer.removeAllViews();
        mMasterContainer.setVisibility(VISIBLE);
        mSlaverContainer.setVisibility(GONE);
        if (master != null) {
            master.onCreateView(inflater, mMasterContainer, this);
            // A listener given earlier through setOnClickListener reaches a text master created
            // now.
            if (master instanceof TextMessageInputObserve) {
                ((TextMessageInputObserve) master).setOnClickListener(mItemListener);
            }
        }
        if (slaver != null) {
            slaver.onCreateView(inflater, mSlaverContainer, this);
            // The master is active at first, so the toggle shows the slaver's drawable, the input
            // a click switches to.
            mToggle.setImageDrawable(slaver.toggleDrawable(getContext()));
            mToggle.setVisibility(VISIBLE);
        } else {
            mToggle.setVisibility(GONE);
        }

        mExtendedFunction.removeAllViews();
        // Plugs come from the shared IMContext registry for the BASIC input type; a null list
        // leaves the row empty.
        final List<InputObserver.ExtendInputObserver> plugs =
                IMContext.getInstance().getExtendsInputObserverList(IMContext.InputType.BASIC);
        if (plugs != null) {
            float d = getResources().getDisplayMetrics().density;
            for (int i = 0; i < plugs.size(); i++) {
                final InputObserver.ExtendInputObserver plug = plugs.get(i);
                // Copied into a final so each click handler reports its own position, e.g. the
                // third plug passes index 2.
                final int index = i;
                TextView item = new TextView(getContext());
                item.setGravity(Gravity.CENTER);
                item.setText(plug.getPlugName(getContext()));
                item.setCompoundDrawablesWithIntrinsicBounds(null, plug.getPlugDrawable(getContext()), null, null);
                item.setPadding((int) (16 * d), (int) (12 * d), (int) (16 * d), (int) (12 * d));
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked at click time, so turning chat off after the row is built still
                        // blocks the plugs.
                        if (mSupportChat) {
                            plug.onPlugsClick(v, index);
                        }
                    }
                });
                mExtendedFunction.addView(item);
            }
        }
        // Reapplies the current chat flag to the new observers and the new plug views, which would
        // otherwise start enabled.
        applySupportChat();
    }

    /**
     * Whether the two sides may chat; when not, the bar takes no input.
     */
    public void supportChat(boolean support) {
        mSupportChat = support;
        applySupportChat();
    }

    private void applySupportChat() {
        if (mMaster != null) {
            mMaster.setEnableChat(mSupportChat);
        }
        if (mSlaver != null) {
            mSlaver.setEnableChat(mSupportChat);
        }
        // Walks the whole view tree, so the containers, the toggle, the ext button and each plug
        // item follow the flag.
        setEnabledAll(this, mSupportChat);
    }

    /**
     * Recursive: sets the view, then every child of a group, to any depth.
     */
    private static void setEnabledAll(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledAll(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * The house and phone of the conversation's target.
     */
    public void changeState(String hid, String phone) {
        mHid = hid;
        mPhone = phone;
    }

    /**
     * The listener of the master input's action views.
     */
    public void setOnClickListener(IMMessageItemListener listener) {
        mItemListener = listener;
        // Applied at once when a text master is already set; otherwise setInputObserver hands over
        // the stored listener.
        if (mMaster instanceof TextMessageInputObserve) {
            ((TextMessageInputObserve) mMaster).setOnClickListener(listener);
        }
    }

    public ViewGroup getEmotion_container() {
        return mEmotionContainer;
    }

    public ViewGroup getExtendFrameLayout() {
        return mExtendFrameLayout;
    }

    public View getExtLayout() {
        return mExtLayout;
    }

    public ViewGroup getToggleFrameLayout() {
        return mToggleFrameLayout;
    }

    public View getExtended_function() {
        return mExtendedFunction;
    }

    /**
     * Showing emotions opens the extend frame; hiding them closes it only when the plug row is not
     * visible, so an open plug row stays in place.
     */
    public void setEmotionContainerVisiableState(int visibility) {
        mEmotionContainer.setVisibility(visibility);
        if (visibility == VISIBLE) {
            mExtendFrameLayout.setVisibility(VISIBLE);
        } else if (mExtendedFunction.getVisibility() != VISIBLE) {
            mExtendFrameLayout.setVisibility(GONE);
        }
    }

    public void setExtLayoutState(int visibility) {
        mExtLayout.setVisibility(visibility);
    }

    /**
     * The active input gives up the keyboard.
     */
    public void onInActive() {
        // Picks the observer whose container is visible; before setInputObserver neither is set
        // and nothing happens.
        InputObserver.BasicInputObserver active = mSlaverActive ? mSlaver : mMaster;
        if (active != null) {
            active.onNegative();
        }
    }

    /**
     * The active input takes the keyboard.
     */
    public void onActive(Context context) {
        InputObserver.BasicInputObserver active = mSlaverActive ? mSlaver : mMaster;
        if (active != null) {
            active.onActive(context);
        }
    }

    @Override
    public void onClick(View v) {
        // The toggle does nothing without a slaver; the leaving input gives up the keyboard before
        // the containers swap.
        if (v == mToggle && mSlaver != null) {
            InputObserver.BasicInputObserver leaving = mSlaverActive ? mSlaver : mMaster;
            leaving.onNegative();
            mSlaverActive = !mSlaverActive;
            mMasterContainer.setVisibility(mSlaverActive ? GONE : VISIBLE);
            mSlaverContainer.setVisibility(mSlaverActive ? VISIBLE : GONE);
            // After the swap the toggle shows the drawable of the input that is now hidden.
            mToggle.setImageDrawable((mSlaverActive ? mMaster : mSlaver).toggleDrawable(getContext()));
            // Switching inputs closes emotions and plugs and shows the ext button again, even if
            // setExtLayoutState had hidden it.
            mEmotionContainer.setVisibility(GONE);
            mExtendedFunction.setVisibility(GONE);
            mExtendFrameLayout.setVisibility(GONE);
            mExtLayout.setVisibility(VISIBLE);
        } else if (v == mExtLayout) {
            // A second click on the ext button closes the plug row; the first takes the keyboard
            // from the active input, closes emotions and opens the row.
            if (mExtendedFunction.getVisibility() == VISIBLE) {
                mExtendedFunction.setVisibility(GONE);
                mExtendFrameLayout.setVisibility(GONE);
            } else {
                onInActive();
                mEmotionContainer.setVisibility(GONE);
                mExtendedFunction.setVisibility(VISIBLE);
                mExtendFrameLayout.setVisibility(VISIBLE);
            }
        }
    }
}
