/*
 * Keeps one content view per provider class and shows the one a row needs, reusing views across
 * rebinds. showView must run before the align methods, which only act on the view it last shown.
 */
package com.ralsanex.imkit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ralsanex.imkit.ui.message.MessageViewProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the content view of a message row: each provider's view is made once (newView) and kept,
 * the one shown is swapped in, and the content is aligned left, right or centre.
 */
public class ProviderContainerView extends FrameLayout {

    /**
     * Keyed by the provider's class, so two provider instances of the same class share one view.
     */
    private final Map<Class<?>, View> providerViews = new HashMap<>();
    private View currentInflateView;

    public ProviderContainerView(Context context) {
        super(context);
    }

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProviderContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View showView(MessageViewProvider provider) {
        // Example: binding a text row creates its view once; binding an image row later creates a
        // second view. Binding a text row again reuses the first view.
        View view = providerViews.get(provider.getClass());
        if (view == null) {
            view = provider.newView(getContext(), this);
            providerViews.put(provider.getClass(), view);
        }
        // The swap happens only when the view is not already a child. The removed view stays in
        // the map and can be shown again.
        if (view.getParent() != this) {
            removeAllViews();
            addView(view);
        }
        currentInflateView = view;
        return view;
    }

    public View getCurrentInflateView() {
        return currentInflateView;
    }

    public void alignLeft() {
        align(Gravity.START);
    }

    public void alignRight() {
        align(Gravity.END);
    }

    public void alignCenter() {
        align(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * After addView the view carries this FrameLayout's LayoutParams, which the cast depends on.
     * Before any showView call this does nothing.
     */
    private void align(int gravity) {
        if (currentInflateView != null) {
            LayoutParams params = (LayoutParams) currentInflateView.getLayoutParams();
            params.gravity = gravity;
            currentInflateView.setLayoutParams(params);
        }
    }
}
