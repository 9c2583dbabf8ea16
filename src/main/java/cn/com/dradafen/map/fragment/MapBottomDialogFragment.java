/*
 * Shows a bottom-anchored dialog whose layout comes from a resource id stored in the fragment
 * arguments. The constructor stores the id, onCreate reads it back, and onCreateDialog builds the
 * dialog from it and applies window settings through setProperty. onCreateView inflates the same
 * layout again and passes it to an optional view listener. onDestroyView calls an optional dismiss
 * listener and removes the fragment. Several lifecycle callbacks are also forwarded to
 * AnalyticsAgent.
 */
package cn.com.dradafen.map.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import cn.com.dradafen.R;
import cn.com.dradafen.utils.Utils;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

/**
 * Bottom-anchored dialog whose layout comes from a resource id given at construction and kept in
 * its arguments, so the system can rebuild it; the non-default constructor is why the lint check
 * is suppressed.
 */
@SuppressLint("ValidFragment")
public class MapBottomDialogFragment extends DialogFragment
{
	/**
	 * Holds the view inflated in onCreateView; it is replaced each time a view is created.
	 */
	private View          view;
	/**
	 * Set in onCreate, so it is ready before onCreateDialog and onCreateView use it.
	 */
	private int           resId;
	/**
	 * Must be set before onCreateView runs, or the freshly inflated view is never reported.
	 */
	private OnViewCreatedListener onViewCreatedListener;
	private OnDismissListener onDismissListener;

	public MapBottomDialogFragment()
	{
	}

	/**
	 * Keeping the id in the arguments lets a copy rebuilt through the no-argument constructor
	 * still find it in onCreate.
	 */
	public MapBottomDialogFragment(int resView)
	{
		Bundle args = new Bundle();
		args.putInt("resId", resView);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requireArguments throws when the fragment has no arguments, as when the no-argument
		// constructor is used directly.
		resId = requireArguments().getInt("resId");
	}

	/**
	 * Width and height are the screen size minus 40 dp and 80 dp, converted by Utils.dp2px; if
	 * that gives 120 px on a 1080 px wide screen, the width is 960 px.
	 */
	private void setProperty(Dialog fragmentDialog)
	{
		Window window = fragmentDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.windowAnimations = R.style.dialogAnim;
		lp.gravity = Gravity.BOTTOM;
		// Assigning the flags replaces any earlier ones, and a dim amount of 0 keeps the
		// dim-behind flag from darkening anything.
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0f;
		DisplayMetrics display = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
		lp.width = display.widthPixels - Utils.dp2px(getActivity(), 40);
		lp.height = display.heightPixels - Utils.dp2px(getActivity(), 80);

		// Pushes the edited attributes to the window, since changing lp alone has no effect.
		fragmentDialog.onWindowAttributesChanged(lp);

		// Touches outside the dialog reach the windows behind it, while the watch-outside flag
		// still lets the dialog see those touches and cancel on them.
		fragmentDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

		fragmentDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog                       fragmentDialog = new Dialog(getActivity(), R.style.actionSheetDialog);
		fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		fragmentDialog.setContentView(resId);
		fragmentDialog.setCanceledOnTouchOutside(true);
		setProperty(fragmentDialog);
		return fragmentDialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated separately from the dialog content; the listener is called synchronously,
		// before the view is returned.
		view = inflater.inflate(resId, container);
		if (onViewCreatedListener != null)
		{
			onViewCreatedListener.onViewCreated(MapBottomDialogFragment.this, view);
		}
		return view;
	}




	@Override
	public void onDestroyView()
	{
		if (onDismissListener != null)
		{
			onDismissListener.onDismiss();
		}
		// Allowing state loss lets the removal go through even after the activity has saved its
		// state.
		getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();

		super.onDestroyView();

	}

	public void setOnDismissListener(OnDismissListener onDismissListener)
	{
		this.onDismissListener = onDismissListener;
	}

	public interface OnDismissListener
	{
		void onDismiss();
	}

	public void setOnViewCreatedListener(OnViewCreatedListener onViewCreatedListener)
	{
		this.onViewCreatedListener = onViewCreatedListener;
	}

	public interface OnViewCreatedListener
	{
		void onViewCreated(MapBottomDialogFragment dialog, View view);
	}

	/**
	 * This callback and the ones below call super first and then forward the same event to
	 * AnalyticsAgent.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		AnalyticsAgent.onFragmentHiddenChanged(this,hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsAgent.onFragmentResume(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AnalyticsAgent.onFragmentViewCreated(this,view,savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		AnalyticsAgent.onFragmentUserVisibleHint(this,isVisibleToUser);
	}

}
