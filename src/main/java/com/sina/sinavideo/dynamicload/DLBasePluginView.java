/*
 * Gives plugin views a base View that implements DLPluginView with do-nothing hooks: attach
 * ignores its arguments, onCreateView returns null and the view overloads are empty. The layout,
 * attach, detach and measure overrides only defer to View.
 */
package com.sina.sinavideo.dynamicload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sina.sinavideo.dynamicload.internal.DLPluginManager;
import com.sina.sinavideo.dynamicload.internal.DLPluginPackage;

public class DLBasePluginView extends View implements DLPluginView {
	private static final String TAG = "DLBasePluginView";

	/**
	 * These protected fields are not assigned anywhere in this class, including attach, so they
	 * stay null unless a subclass sets them.
	 */
	protected DLPluginPackage mPluginPackage;
	protected DLPluginManager mPluginManager;
	protected View mProxyView;
	protected View that;

	public DLBasePluginView(Context context) {
		super(context);
	}

	public DLBasePluginView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DLBasePluginView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void attach(View proxyView, DLPluginPackage pluginPackage) {
	}

	@Override
	public void layout(int l, int t, int r, int b) {
		super.layout(l, t, r, b);
	}

	/**
	 * Returning null means no view is created here; a caller using this base class unchanged gets
	 * null.
	 */
	@Override
	public View onCreateView(Context container) {
		return null;
	}

	@Override
	public void view(Context context) {
	}

	@Override
	public void view(Context context, AttributeSet attrs) {
	}

	@Override
	public void view(Context context, AttributeSet attrs, int defStyle) {
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
