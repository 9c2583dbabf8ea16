/*
 * Wraps every fragment's content in a shared frame. onCreateView inflates a base layout, binds the
 * title and empty-hint views, then asks the subclass for its view through createView and adds it
 * to the content area. Lifecycle callbacks are narrowed to two hooks: onViewCreated() after the
 * view exists, and onFragmentResume whenever the fragment becomes visible. The title and
 * empty-hint helpers work on the views bound here, so they need onCreateView to have run first.
 */
package cn.com.dradafen.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.dradafen.R;

/**
 * Base of the module's fragments: the subclass builds its content in createView, and the base
 * puts it under an optional title bar (shown once setTitle is called) with an empty hint over it.
 */
public abstract class BaseFragment extends Fragment {

    private View titleBar;
    private TextView titleLeft;
    private TextView titleText;
    private TextView titleRight;
    private View emptyView;
    private TextView emptyText;

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.esf_fragment_base, container, false);
        titleBar = root.findViewById(R.id.header);
        titleLeft = root.findViewById(R.id.title_left);
        titleText = root.findViewById(R.id.title_textview);
        titleRight = root.findViewById(R.id.title_right);
        emptyView = root.findViewById(R.id.esf_title_empty);
        emptyText = root.findViewById(R.id.esf_title_empty_text);
        // The back arrow goes through the host activity's back handling and does nothing if the
        // fragment is detached.
        titleLeft.setOnClickListener(v -> {
            if (getActivity() != null) getActivity().onBackPressed();
        });
        // The root is passed only as the parent for layout params; if the subclass attached its
        // view itself, the addView below would fail because the view would already have a parent.
        View content = createView(inflater, (ViewGroup) root, savedInstanceState);
        if (content != null) {
            FrameLayout contentLayout = root.findViewById(R.id.view_contenner);
            // Index 0 puts the content beneath any views already in the container, so those views
            // draw over it.
            contentLayout.addView(content, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated();
    }

    /**
     * Called once the content is built and in place.
     */
    public void onViewCreated() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume from its host; this check saves onFragmentResume
        // for when the fragment is actually shown.
        if (!isHidden()) {
            onFragmentResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // If the fragment is shown again while paused, nothing fires here; the later onResume
        // delivers the call instead.
        if (!hidden && isResumed()) {
            onFragmentResume();
        }
    }

    /**
     * Called each time the fragment comes into view: on resume while shown, and when shown again
     * after being hidden.
     */
    public void onFragmentResume() {
    }

    public void setTitle(String title, View.OnClickListener onTitleClick) {
        // The title views are null until onCreateView runs, so these setters must be called after
        // it.
        titleBar.setVisibility(View.VISIBLE);
        titleText.setText(title);
        titleText.setOnClickListener(onTitleClick);
    }

    public void hideLeft() {
        titleLeft.setVisibility(View.INVISIBLE);
    }

    public void setTitleRight(String text, View.OnClickListener listener) {
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(text);
        titleRight.setOnClickListener(listener);
    }

    public void setStatusBarColor(int color) {
        if (getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(color);
        }
    }

    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg) || getContext() == null) return;
        Toast.makeText(getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showEmptyView(String msg) {
        // Unlike the title setters, the empty-hint helpers quietly do nothing before the view is
        // built.
        if (emptyView == null) return;
        emptyText.setText(msg);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        if (emptyView == null) return;
        emptyView.setVisibility(View.GONE);
    }
}
