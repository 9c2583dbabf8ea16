/*
 * Shows the card categories of one card tab as swipeable pages, one per sub-category returned by
 * the server. loadContent binds the views lazily, shows the loading state and, only when the user
 * has a mobile number, clears the old pages and requests the categories for cardTab.type.
 * requestCallback parses entry.list into subCategories and builds one CardPullRefreshFragment per
 * entry, which TabPagerAdapter serves and SlidingTabLayout titles. Visibility hooks call
 * showLoginPrompt, which either opens a login dialog targeting this fragment or reloads directly;
 * a successful dialog result comes back through onActivityResult and also reloads.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.util.AccountApi;
import com.ralsanex.platform.mine.view.SlidingTabLayout;
import com.ralsanex.platform.view.LoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardTabSubViewPagerFragment extends CardHolderTabFragment {
    private LoadLayout loadLayout;
    private SlidingTabLayout mTabs;
    private ViewPager mViewPager;

    private TabPagerAdapter pagerAdapter;
    /**
     * Keyed by the item's index in the server list, which is also the pager position, so
     * getPageTitle can read a category by position; the keys and the adapter's fragment order must
     * stay aligned.
     */
    private SparseArray<SubCategory> subCategories = new SparseArray<SubCategory>();

    /**
     * Limits the onResume prompt to the first resume; setUserVisibleHint has no such guard.
     */
    private boolean loginShown = false;

    /**
     * Needs getView() to be non-null, so it only runs from loadContent once the fragment's view
     * exists.
     */
    private void findViews() {
        loadLayout = (LoadLayout) getView().findViewById(R.id.load_layout);

        mTabs = (SlidingTabLayout) getView().findViewById(R.id.sliding_tabs);
        mViewPager = (ViewPager) getView().findViewById(R.id.container);
        mTabs.setDistributeEvenly(true);
        // 这里设置了自定义布局ID以及 TextView 的ID
        mTabs.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);

        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests cardTab.type, the same category as the first request.
                AccountApi.requestCardCategories(getActivity(), cardTab.type, 1, "10", requestCallback);
            }
        });
    }


    @Override
    protected void loadContent() {
        // loadLayout doubles as the "views bound" marker, so findViews runs on the first load
        // only.
        if (loadLayout == null) {
            findViews();
        }
        loadLayout.showLoading();

        // Without a mobile number no request is sent and the loading state stays on screen.
        if (!TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
            subCategories.clear();
            // Emptying the adapter and rebinding the tabs removes the previous pages and titles
            // before the new response arrives.
            if (pagerAdapter != null) {
                pagerAdapter.setFragments(null);
                mTabs.setViewPager(mViewPager);
            }

            // Same request and arguments as the error-retry handler, with the shared
            // requestCallback receiving the result.
            AccountApi.requestCardCategories(getActivity(), cardTab.type, 1, "10", requestCallback);
        }
    }

    private void refreshContent() {
        loadContent();
    }

    @Override
    protected void createContentFragment() {
        // the pages are built in loadContent
    }

    @Override
    protected void addContentFragment() {
        // do nothing here
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private HttpCallback requestCallback = new HttpCallback() {

        @Override
        public void onSuccess(JSONObject root) {
            // The response can arrive after the fragment is detached; returning early keeps the
            // code from touching views or the child FragmentManager.
            if (!isAdded()) {
                return;
            }

            loadLayout.showContent();
            String tempString = root.toString().trim();
            if (!TextUtils.isEmpty(tempString)) {
                JSONObject json = null;
                try {
                    json = new JSONObject(tempString);
                    // A missing or null "entry" skips parsing, leaving subCategories as it is.
                    if (json != null && !json.isNull("entry")) {
                        root = json.optJSONObject("entry");
                        JSONArray array = root.optJSONArray("list");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                json = array.getJSONObject(i);
                                // Absent fields become empty strings through optString, so titles
                                // and page arguments are never null.
                                SubCategory category = new SubCategory();
                                category.name = json.optString("name");
                                category.count = json.optString("count");
                                category.value = json.optString("value");
                                subCategories.put(i, category);
                            }
                        }
                    }

                    // With no categories, no pages are built and the content view stays empty.
                    if (subCategories.size() > 0) {
                        List<BaseCardFragment> fragments = new ArrayList<BaseCardFragment>();
                        for (int i = 0; i < subCategories.size(); i++) {
                            CardPullRefreshFragment fragment = new CardPullRefreshFragment();
                            Bundle args = new Bundle();
                            args.putString("arg_api", "user/get_card_by_class.json");
                            // Every page queries the same endpoint and differs only in the
                            // category value; the parent tab type goes with it.
                            args.putString("arg_api_arg", subCategories.get(i).value);
                            args.putString("arg_api_type", "sub_category");
                            args.putString("arg_api_category", cardTab.type);
                            fragment.setArguments(args);
                            fragments.add(fragment);
                        }

                        if (pagerAdapter == null) {
                            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
                        }

                        // Setting the limit to the page count keeps every page alive, e.g. 4
                        // categories give a limit of 4, so switching tabs does not recreate pages.
                        mViewPager.setOffscreenPageLimit(fragments.size());
                        pagerAdapter.setFragments(fragments);
                        // The adapter is attached once; later loads only replace its fragment
                        // list.
                        if (mViewPager.getAdapter() == null) {
                            mViewPager.setAdapter(pagerAdapter);
                        }
                        // Rebinding makes the tab strip read the new count and titles.
                        mTabs.setViewPager(mViewPager);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean onFailure(String code, String msg) {
            // When detached, no view is touched; otherwise the error view is shown and its click
            // listener can retry.
            if (!isAdded()) {
                return true;
            }
            loadLayout.showError();
            return false;
        }

        @Override
        public void onComplete() {
        }
    };


    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<BaseCardFragment> fragments = new ArrayList<BaseCardFragment>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Passing null empties the pager; either way notifyDataSetChanged makes the ViewPager
         * re-query count and items.
         */
        public void setFragments(List<? extends BaseCardFragment> aFragments) {
            fragments.clear();
            if (aFragments != null) {
                fragments.addAll(aFragments);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every object makes the pager discard and re-add all
            // pages on each notifyDataSetChanged, so a replaced list really shows the new
            // fragments.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A category named "A" with count "3" gets the title "A(3)"; with an empty count the
            // title is just "A".
            SubCategory category = subCategories.get(position);
            String title = category.name;
            if (!TextUtils.isEmpty(category.count)) {
                title += "(" + category.count + ")";
            }
            return title;
        }
    }

    class SubCategory {
        public String count = "";
        public String value = "";
        public String name = "";
    }

    /**
     * Only a logged-in user with a mobile number skips the dialog and reloads; logged-out users
     * and users without a mobile both get the same dialog. The dialog targets this fragment with
     * request code 0, which onActivityResult checks.
     */
    private void showLoginPrompt() {
        FragmentManager fragmentManager = null;
        Bundle args = null;
        String title = "手机账号登录可查看全部卡券信息";
        if (UserBean.getInstance().isLogin()) {
            if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                fragmentManager = this.getActivity().getSupportFragmentManager();
                ConciseLoginFragment dialog = new ConciseLoginFragment();
                args = new Bundle();
                args.putString("arg_title", title);
                args.putString("arg_button_name", "登录");
                args.putString("arg_from", "tag_from_cardholder");
                args.putBoolean("dialog_cancel", false);
                args.putInt("arg_style", 2);
                dialog.setArguments(args);
                dialog.setTargetFragment(CardTabSubViewPagerFragment.this, 0);
                dialog.show(fragmentManager, "tag_concise_login");
            } else {
                refreshContent();
            }
        } else {
            fragmentManager = this.getActivity().getSupportFragmentManager();
            ConciseLoginFragment dialog = new ConciseLoginFragment();
            args = new Bundle();
            args.putString("arg_title", title);
            args.putString("arg_button_name", "登录");
            args.putString("arg_from", "tag_from_cardholder");
            args.putInt("arg_style", 2);
            args.putBoolean("dialog_cancel", false);
            dialog.setArguments(args);
            dialog.setTargetFragment(CardTabSubViewPagerFragment.this, 0);
            dialog.show(fragmentManager, "tag_concise_login");
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the setTargetFragment call in showLoginPrompt; the activity
        // result 257 is set before reloading.
        if (Activity.RESULT_OK == resultCode && requestCode == 0) {
            getActivity().setResult(257);
            refreshContent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view check prevents showLoginPrompt from running before onCreateView has produced
        // the view that loadContent later needs.
        if (!loginShown && getUserVisibleHint() && getView() != null) {
            showLoginPrompt();
            loginShown = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hook can run before the view exists, so the getView() check skips it then; after
        // that it prompts on every time the tab becomes visible.
        if (getUserVisibleHint() && getView() != null) {
            showLoginPrompt();
        }
    }
}
