/*
 * Shows the signed-in user's card categories as swipeable tabs, one list page per category. Each
 * time the screen resumes, refreshCards clears the stored categories and empties the pager. It
 * then calls requestCards, which fetches the category list with the user's token and id. On
 * success each entry becomes a CardItem keyed by its position and a CardPullRefreshFragment whose
 * arguments carry that category's value. CardPagerAdapter reads tab titles from the same CardItem
 * array, so that array must hold an item for every page position. The pending request lives in a
 * CompositeDisposable that is cleared on destroy.
 */
package com.ralsanex.platform.mine.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.bean.CardBeanEntry;
import com.ralsanex.platform.mine.view.SlidingTabLayout;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡片夹
 */

public class MyCardHolderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private SlidingTabLayout tabLayout;
    private LoadLayout loadLayout;
    private ViewPager viewPager;
    private CompositeDisposable disposables;
    private Disposable request;
    private CardPagerAdapter adapter;

    /**
     * Categories keyed by their index in the last response. Cleared on each refresh and read by
     * CardPagerAdapter.getPageTitle for the tab text.
     */
    private SparseArray<CardItem> cardItems = new SparseArray<>();

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_cardholder_sub;
    }

    /**
     * Only prepares the views and the disposable container; the first fetch happens in onResume
     * through refreshCards.
     */
    @Override
    protected void init(Bundle bundle) {
        disposables = new CompositeDisposable();
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.backButton);
        loadLayout = (LoadLayout) findViewById(R.id.load_layout);
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        viewPager = (ViewPager) getContentView().findViewById(R.id.vp_cardholder);
        tabLayout.setDistributeEvenly(true);
        tabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        backButton.setOnClickListener(this);

        // Loading stays visible until the first response arrives. Tapping the error view repeats
        // the same request.
        loadLayout.showLoading();
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCards();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
        }
    }

    /**
     * Runs only for a logged-in user with a non-empty token; otherwise the screen keeps what it
     * already showed. Emptying the adapter and re-linking the tab strip removes the old tabs
     * before the new response arrives.
     */
    private void refreshCards() {
        if (UserManager.getInstance().isLogin()) {
            // Rebuilds the view references if they are not set yet, so the calls below have views
            // to work on.
            if(loadLayout == null) {
                initViews();
            }
            loadLayout.showLoading();
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                cardItems.clear();
                if (adapter != null) {
                    adapter.setFragments(null);
                    tabLayout.setViewPager(viewPager);
                }
                requestCards();
            }
        }

    }

    /**
     * Both handlers return early once the activity is finishing, because its views may already be
     * gone.
     */
    private void requestCards() {
        if (request != null) {
            // remove() also disposes the earlier request, so its result is not delivered
            disposables.remove(request);
        }
        request = ApiClient.getInstance().create(UserCenterRequest.class)
                .getPackageCategory(UserManager.getInstance().getToken(),
                        UserManager.getInstance().getUserId())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((entry) -> {
                    if (isFinishing()) return;
                    loadLayout.hideAll();
                    List<CardBeanEntry.EntryBean> cards = entry.entry;
                    // Entry i is stored at key i, so the keys run from 0 to n-1 and match pager
                    // positions. For example, three entries give keys 0, 1 and 2.
                    if (StringUtils.isNotEmpty(cards)) {
                        for (int i = 0; i < cards.size(); i++) {
                            CardBeanEntry.EntryBean card = cards.get(i);
                            CardItem cardItem = new CardItem();
                            cardItem.type = card.getType();
                            cardItem.count = card.getCount();
                            cardItem.value = card.getValue();
                            cardItems.put(i, cardItem);
                        }
                    }
                    // With no categories the loading view is still hidden and the pager is left as
                    // it was.
                    if (cardItems.size() > 0) {
                        List<BaseCardFragment> fragments = new ArrayList<BaseCardFragment>();
                        // Reads by key j, which works because the keys written above are the
                        // contiguous range 0 to size-1.
                        for (int j = 0; j < cardItems.size(); j++) {
                            CardPullRefreshFragment fragment = new CardPullRefreshFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("arg_api", "user/get_card_by_class.json");
                            // Each page gets the same endpoint and type; only the category value
                            // differs between pages.
                            bundle.putString("arg_api_arg", cardItems.get(j).value);
                            bundle.putString("arg_api_type", "sub_category");
                            fragment.setArguments(bundle);
                            fragments.add(fragment);
                        }
                        if(adapter == null) {
                            adapter = new CardPagerAdapter(getSupportFragmentManager());
                        }
                        // Keeps every page retained offscreen, so no category page is torn down
                        // while swiping. With four categories the limit is four.
                        viewPager.setOffscreenPageLimit(fragments.size());
                        adapter.setFragments(fragments);
                        // The adapter is attached only once. Later refreshes swap its fragments
                        // and rely on its notifyDataSetChanged call.
                        if (viewPager.getAdapter() == null) {
                            viewPager.setAdapter(adapter);
                        }
                        // Re-linking makes the tab strip read the new page count and titles.
                        tabLayout.setViewPager(viewPager);
                    }
                }, (throwable) -> {
                    if (isFinishing()) return;
                    // The error view's click listener from initViews retries the request.
                    loadLayout.showError();
                });

        disposables.add(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCards();
    }

    /**
     * clear disposes the pending request, so no callback reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Values copied from one response entry. type is the tab label, count is an optional suffix,
     * and value is the argument passed to the page's request.
     */
    class CardItem {
        public String count = "";
        public String value = "";
        public String type = "";
    }

    class CardPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        /**
         * Pages in tab order; each index matches the CardItem key at the same position.
         */
        private List<BaseCardFragment> fragments = new ArrayList<>();

        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(List<? extends BaseCardFragment> fragments) {
            this.fragments.clear();
            if (fragments != null) {
                this.fragments.addAll(fragments);
            }
            // tells the pager that the pages have changed
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // POSITION_NONE: pages are recreated whenever the data changes
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Appends the count in parentheses when present. For example, type "A" with count "3"
            // gives "A(3)", and an empty count gives just "A".
            CardItem card = cardItems.get(position);
            String title = card.type;
            if (!TextUtils.isEmpty(card.count)) {
                return title + "(" + card.count + ")";
            }
            return title;
        }
    }
}
