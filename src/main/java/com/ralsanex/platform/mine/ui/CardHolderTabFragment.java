/*
 * Base fragment for a card tab that waits until the tab is visible before adding its content.
 * onCreateView inflates the outer container once and returns that same container afterwards.
 * loadContent inflates the tab's layout into the container once a view exists and then lets the
 * subclass create its content fragment. addContentFragment runs at most once, on the first
 * onResume or visible hint that finds a view, guarded by needsLoad.
 */
package com.ralsanex.platform.mine.ui;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.bean.CardTab;

public abstract class CardHolderTabFragment extends BaseCardFragment {
    protected CardTab cardTab;

    private final static Handler handler = new Handler();
    private ViewGroup container;
    private View contentView;

    private boolean needsLoad = true;

    protected abstract void createContentFragment();

    protected abstract void addContentFragment();

    public void setCardTab(CardTab cardTab) {
        this.cardTab = cardTab;
    }
    private int position;
    @Override
    public void setLoadingStyle(int i) {
        position=i;
    }

    /**
     * Returns the tab passed to setCardTab, or null if it has not been set.
     */
    public CardTab initLoadingView() {
        return cardTab;
    }

    protected void loadContent() {
        if (attachContentIfReady()) {
            createContentFragment();
        }
    }

    /**
     * The tab layout is inflated once and replaces the container's children. Later calls only
     * report whether the view and container exist, and cardTab must already be set because its
     * layoutId is read.
     */
    protected boolean attachContentIfReady() {
        boolean contentReady = getView() != null && container != null;
        if (contentReady && contentView == null) {
            contentView = View.inflate(container.getContext(), cardTab.layoutId, null);
            container.removeAllViews();
            container.addView(contentView);
        }
        return contentReady;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is built only once and reused when the view is recreated, so content that
        // is already attached stays in place.
        if (this.container == null) {
            this.container = (ViewGroup) inflater.inflate(R.layout.fragment_card_layout, container, false);
        }
        return this.container;
    }

    @Override
    public void onResume() {
        super.onResume();
        // needsLoad is cleared before adding, so the content is added once even when onResume and
        // setUserVisibleHint both fire.
        if (needsLoad && getUserVisibleHint()) {
            needsLoad = false;
            addContentFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (needsLoad && isVisibleToUser && getView() != null) {
            needsLoad = false;
            addContentFragment();
        }
    }
}
