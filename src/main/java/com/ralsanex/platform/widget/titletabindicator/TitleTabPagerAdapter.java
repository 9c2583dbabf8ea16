/*
 * Supplies a support ViewPager with one fragment per TitleTabItem, titled by the item's title.
 * Each fragment is added once under a tag built from the container id and position, reattached on
 * later visits and detached when its page goes out of range. instantiateItem and destroyItem only
 * queue work in one shared pending transaction, and finishUpdate commits it at once after each
 * batch of those calls. setPrimaryItem moves menu visibility and the user-visible hint to the
 * current page. refresh drops fragments whose tag no longer matches the item at that position
 * before notifying the pager, relying on tagPrefix, which only instantiateItem sets.
 */
package com.ralsanex.platform.widget.titletabindicator;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Pages of a (support) ViewPager, one fragment per TitleTabItem, titled by the item. Fragments are
 * added once under a tag made from the pager id and page index, and detached, not removed, when
 * their page leaves the pager, as FragmentPagerAdapter does.
 */
public class TitleTabPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<TitleTabItem> items;
    private final FragmentManager fragmentManager;
    /**
     * Pending transaction shared by instantiateItem and destroyItem; it is null until one of them
     * runs and is set back to null once finishUpdate commits it.
     */
    private FragmentTransaction transaction;
    /**
     * Fragment currently shown as the selected page; instantiateItem hides the menu and visible
     * hint of any other fragment it returns.
     */
    private Fragment primary;
    /**
     * Set by instantiateItem; while it is null no tag has been given yet, so refresh skips its
     * removal pass.
     */
    private String tagPrefix;

    public TitleTabPagerAdapter(Context context, List<TitleTabItem> items, FragmentManager fragmentManager) {
        this.context = context;
        this.items = items;
        this.fragmentManager = fragmentManager;
    }

    /** Re-reads the items: the pager and its tab bar show the current titles and pages. */
    public void refresh() {
        if (tagPrefix != null) {
            FragmentTransaction removal = fragmentManager.beginTransaction();
            // For each position, a fragment under that position's tag that is no longer the item's
            // fragment is removed, so the next instantiateItem adds the new one instead of
            // reattaching the old.
            for (int i = 0; i < getCount(); i++) {
                String tag = tagPrefix + i;
                Fragment current = items.get(i).fragment;
                Fragment shown = fragmentManager.findFragmentByTag(tag);
                if (shown != null && shown != current) {
                    removal.remove(shown);
                }
                // The item's own fragment is also removed when it sits under another position's
                // tag, for example after two items swap places, so it can be added again under the
                // right tag.
                if (current.getTag() != null && !current.getTag().equals(tag)) {
                    removal.remove(current);
                }
            }
            // Committed now so that getItemPosition, queried during notifyDataSetChanged, already
            // sees the removed fragments as no longer added.
            removal.commitNowAllowingStateLoss();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments still added keep their page; any other object is reported gone, so the pager
        // destroys and re-creates that page.
        return ((Fragment) object).isAdded() ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Recomputed from the container so refresh builds the same tags; container id 7 and
        // position 2 give the tag "android:switcher:7:2".
        tagPrefix = "android:switcher:" + container.getId() + ":";
        String tag = tagPrefix + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // A fragment found under the tag was detached by an earlier destroyItem and is reattached
        // rather than added twice.
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = items.get(position).fragment;
            transaction.add(container.getId(), fragment, tag);
        }
        // Non-primary pages start hidden; setPrimaryItem shows the selected one.
        if (fragment != primary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detached, not removed, so the fragment keeps its tag and state and instantiateItem can
        // reattach it; fragments already taken out are skipped.
        if (((Fragment) object).isAdded()) {
            transaction.detach((Fragment) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setMenuVisibility(false);
                primary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            primary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Committed synchronously so fragment views exist by the time the pager matches them
            // in isViewFromObject.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page view belongs to a fragment when it is that fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // The adapter keeps no state of its own across recreation.
        return null;
    }
}
