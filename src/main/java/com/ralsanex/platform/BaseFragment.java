package com.ralsanex.platform;

import android.support.v4.app.Fragment;

/**
 * The older base fragment the news module's list pages (news.fragment.AbstractListFragment) are
 * written on: a support-library fragment; base.BaseFragment is the newer, presenter-based one.
 */
public abstract class BaseFragment extends Fragment {
}
