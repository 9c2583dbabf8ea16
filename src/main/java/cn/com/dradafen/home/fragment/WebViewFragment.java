/*
 * Wraps a base web view fragment in a titled screen. newInstance stores URL and title as
 * arguments, onCreate reads them back, and onCreateView inflates the title bar. onViewCreated then
 * embeds the inner fragment as a child. The inner fragment's client callback fills the title from
 * the page when none was given, and shows a back control only while the web view can go back.
 * Lifecycle and visibility callbacks are also reported to the analytics agent.
 */
package cn.com.dradafen.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

@SuppressLint("ValidFragment")
public class WebViewFragment extends Fragment {

    private String urlLink;
    private String title;
    private TextView title_tv;
    private TextView back_tv;
    /**
     * Created in onViewCreated from urlLink, so it is null before that point.
     */
    private cn.com.dradafen.base.fragment.WebViewFragment fragment;

    public static WebViewFragment newInstance(String urlLink, String title) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("urlLink", urlLink);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Always records the URL, but loads it at once only if the child fragment already exists;
     * otherwise the child is later built from urlLink.
     */
    public void loadUrl(String url) {
        this.urlLink = url;
        if (fragment != null)
            fragment.loadUrl(urlLink);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            urlLink = getArguments().getString("urlLink");
            title = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.esf_fragment_leju_web_view,
                container, false);
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        back_tv = (TextView) view.findViewById(R.id.title_left);
        // A non-empty argument title stays fixed, and the web client callback only writes the page
        // title when this one is empty.
        if (!TextUtils.isEmpty(title))
            title_tv.setText(title);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AnalyticsAgent.trackViewCreated(this, view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        FragmentTransaction manager = getChildFragmentManager().beginTransaction();
        fragment = cn.com.dradafen.base.fragment.WebViewFragment.newInstance(urlLink);
        // Runs on each callback from the inner fragment, resetting the back control's visibility
        // and click handler so they follow the web view's current history.
        fragment.setOnWebClientListener((webView, title) -> {
            if (TextUtils.isEmpty(this.title))
                title_tv.setText(title);
            back_tv.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
            back_tv.setOnClickListener(v -> {
                AnalyticsAgent.trackClick(v);
                webView.goBack();
            });
        });
        manager.replace(R.id.web_view_lay, fragment);
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of it not being kept in that saved state.
        manager.commitAllowingStateLoss();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AnalyticsAgent.trackHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.trackResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AnalyticsAgent.trackUserVisibleHint(this, isVisibleToUser);
    }
}
