/*
 * Funnels many hook names into four paths. getTrackId and onEvent go straight to EventTracker,
 * click-like hooks end in trackElement, fragment hooks end in trackFragmentPage, and web view
 * hooks end in trackWebPage. The three automatic paths first ask autoTrack, so nothing is recorded
 * while auto-tracking is off or neither SDK flag is set. onFragmentViewCreated tags a fragment's
 * root view with the fragment's class name, and screenName later walks up from a clicked view to
 * that tag. A click is therefore named after a fragment only if that hook ran first. Fragments
 * arrive as Object and are checked against three Fragment classes.
 */
package com.ralsanex.analytics.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.viewlocator.DeviceInfoUtils;
import com.ralsanex.analytics.sdk.viewlocator.EventTracker;
import com.ralsanex.analytics.sdk.viewnode.ViewNode;

import org.json.JSONObject;

import java.util.Map;

/**
 * The auto-track hooks the app's listeners call: clicks, item/dialog/check/tab selections, the
 * fragments' page life cycle and web view loads. A click becomes an element click event of
 * EventTracker (screen, element id or path, content, type); a second click on the same view
 * within 500 ms is dropped. A fragment becomes a page view when it is resumed, not hidden and
 * visible to the user.
 */
public class AnalyticsAgent {

    /**
     * The only instance; the static hooks never use it, and only getTrackId and onEvent need it.
     */
    private static final AnalyticsAgent instance = new AnalyticsAgent();

    private AnalyticsAgent() {
    }

    public static AnalyticsAgent getInstance() {
        return instance;
    }

    public String getTrackId() {
        return EventTracker.currentTrackId;
    }

    /**
     * Unlike the automatic hooks, this does not check autoTrack or the ignored classes; the three
     * strings go to EventTracker as given.
     */
    public void onEvent(String eventType, String eventId, String params) {
        EventTracker.trackEvent(eventType, eventId, params);
    }

    // ---- clicks on a view

    public static void trackViewClick(View view) {
        // Each click hook down to currentClick makes this same call with no position, so the
        // event's fullPath equals its selector path.
        trackElement("click", view, null);
    }

    public static void trackClick(View view) {
        trackElement("click", view, null);
    }

    public static void trackViewOnClick(View view) {
        trackElement("click", view, null);
    }

    public static void onViewClick(View view) {
        trackElement("click", view, null);
    }

    public static void onViewClicked(View view) {
        trackElement("click", view, null);
    }

    public static void onClick(View view) {
        trackElement("click", view, null);
    }

    public static void onEvent(View view) {
        trackElement("click", view, null);
    }

    public static void trackView(View view) {
        trackElement("click", view, null);
    }

    public static void trackStatisticsClick(View view) {
        trackElement("click", view, null);
    }

    public static void currentClick(View view) {
        trackElement("click", view, null);
    }

    // ---- lists

    public static void trackItemClick(Object parent, View view, int position) {
        // The adapter position becomes the position text, and parent is not read; position 3
        // appends [3] to the fullPath.
        trackElement("click", view, String.valueOf(position));
    }

    public static void onItemClick(Object parent, View view, int position) {
        trackItemClick(parent, view, position);
    }

    public static void trackGroupClick(Object parent, View view, int groupPosition) {
        trackElement("click", view, String.valueOf(groupPosition));
    }

    public static void trackChildClick(Object parent, View view, int groupPosition, int childPosition) {
        // Group and child positions are joined with a colon: group 2 and child 5 give 2:5, and the
        // fullPath ends in [2:5].
        trackElement("click", view, groupPosition + ":" + childPosition);
    }

    // ---- dialogs

    public static void trackDialogClick(DialogInterface dialog, int which) {
        // Only an android.app.Dialog has a window whose decor view can stand for the click. Any
        // other DialogInterface, or a dialog with no window, records nothing, because trackElement
        // returns on a null view. which is the button constant, so the positive button (-1) gives
        // the position -1.
        if (dialog instanceof android.app.Dialog) {
            View decor = ((android.app.Dialog) dialog).getWindow() == null ? null
                    : ((android.app.Dialog) dialog).getWindow().getDecorView();
            trackElement("click", decor, String.valueOf(which));
        }
    }

    public static void onDialogClick(DialogInterface dialog, int which) {
        trackDialogClick(dialog, which);
    }

    public static void trackDialogOnClick(DialogInterface dialog, int which) {
        trackDialogClick(dialog, which);
    }

    // ---- checked changes

    public static void trackCheckedChanged(RadioGroup group, int checkedId) {
        // After clearCheck the id is -1, View.NO_ID, which findViewById never matches, so the
        // group itself is recorded instead of a button.
        View checked = group == null ? null : group.findViewById(checkedId);
        trackElement("click", checked != null ? checked : group, null);
    }

    public static void trackCheckedChanged(CompoundButton button, boolean isChecked) {
        // isChecked is not recorded; checking and unchecking produce the same event.
        trackElement("click", button, null);
    }

    public static void onCheckedChanged(RadioGroup group, int checkedId) {
        trackCheckedChanged(group, checkedId);
    }

    public static void trackRadioGroupCheckedChanged(RadioGroup group, int checkedId) {
        trackCheckedChanged(group, checkedId);
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
        trackCheckedChanged(group, checkedId);
    }

    // ---- tabs

    public static void trackTabSelected(Object listener, Object tab) {
        // The tab's type is not known here, so tabView finds its view by reflection; a tab with
        // neither kind of view records nothing.
        View tabView = tabView(tab);
        if (tabView != null) {
            trackElement("click", tabView, null);
        }
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
        trackTabSelected(listener, tab);
    }

    // ---- fragments

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
        if (view != null && fragment != null) {
            // getCanonicalName is null for anonymous and local classes. Such a tag is not a
            // String, so screenName skips it and looks further up.
            view.setTag(R.id.leju_analytics_tag_view_fragment_name, fragment.getClass().getCanonicalName());
        }
    }

    public static void trackViewCreated(Object fragment, View view, Bundle savedInstanceState) {
        onFragmentViewCreated(fragment, view, savedInstanceState);
    }

    public static void trackFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
        onFragmentViewCreated(fragment, view, savedInstanceState);
    }

    public static void onFragmentResume(Object fragment) {
        // Each of the three fragment callbacks checks the other two states, so the page view is
        // sent by whichever callback finds all three true. A later callback that again finds them
        // all true sends it again.
        if (isResumed(fragment) && !isHidden(fragment) && isUserVisible(fragment)) {
            trackFragmentPage(fragment);
        }
    }

    public static void onFragmentResumed(Object fragment) {
        onFragmentResume(fragment);
    }

    public static void trackResume(Object fragment) {
        onFragmentResume(fragment);
    }

    public static void trackFragmentResume(Object fragment) {
        onFragmentResume(fragment);
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        // Uses the hidden value passed in rather than isHidden, so the state the callback reports
        // is the one checked.
        if (!hidden && isResumed(fragment) && isUserVisible(fragment)) {
            trackFragmentPage(fragment);
        }
    }

    public static void trackHiddenChanged(Object fragment, boolean hidden) {
        onFragmentHiddenChanged(fragment, hidden);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        onFragmentHiddenChanged(fragment, hidden);
    }

    public static void trackFragmentHiddenChanged(Object fragment, boolean hidden) {
        onFragmentHiddenChanged(fragment, hidden);
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        // Likewise, the passed-in visibility is used instead of getUserVisibleHint.
        if (isVisibleToUser && isResumed(fragment) && !isHidden(fragment)) {
            trackFragmentPage(fragment);
        }
    }

    public static void onFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        setFragmentUserVisibleHint(fragment, isVisibleToUser);
    }

    public static void trackUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        setFragmentUserVisibleHint(fragment, isVisibleToUser);
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        setFragmentUserVisibleHint(fragment, isVisibleToUser);
    }

    public static void trackFragmentVisibleHint(Object fragment, boolean isVisibleToUser) {
        setFragmentUserVisibleHint(fragment, isVisibleToUser);
    }

    public static void trackFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        setFragmentUserVisibleHint(fragment, isVisibleToUser);
    }

    // ---- web views

    public static void trackLoadUrl(Object webView, String url) {
        // The web view object is not read; only a non-empty URL is recorded.
        trackWebPage(url);
    }

    public static void loadUrl(Object webView, String url) {
        trackWebPage(url);
    }

    public static void trackWebView(Object webView, String url) {
        trackWebPage(url);
    }

    public static void trackWebViewLoad(Object webView, String url) {
        trackWebPage(url);
    }

    public static void trackLoadUrlWithHeaders(Object webView, String url, Map<String, String> headers) {
        trackWebPage(url);
    }

    public static void trackLoadDataWithBaseURL(Object webView, String baseUrl, String data,
                                                String mimeType, String encoding, String historyUrl) {
        // For loaded data the base URL is the page recorded, and data, mime type, encoding and
        // history URL are ignored; an empty or null base URL records nothing.
        trackWebPage(baseUrl);
    }

    public static void agentWebView(Object webView, String baseUrl, String data,
                                    String mimeType, String encoding, String historyUrl) {
        trackWebPage(baseUrl);
    }

    // ----

    private static boolean autoTrack() {
        // Auto-track must be enabled and at least one of the two flags set; with both flags false,
        // nothing is tracked even when auto-track is enabled.
        return AnalyticsSdk.getInstance().isAutoTrackEnabled()
                && (AnalyticsSdk.initialized || AnalyticsSdk.lazyInit);
    }

    private static void trackWebPage(String url) {
        if (!autoTrack() || TextUtils.isEmpty(url)) {
            return;
        }
        EventTracker.trackPageView(url);
    }

    private static void trackFragmentPage(Object fragment) {
        // The fragment's class must be neither ignored nor untrackable; both checks use the
        // fragment class, not the class of its activity.
        if (!autoTrack() || fragment == null
                || AnalyticsSdk.getInstance().isIgnoredClass(fragment.getClass())
                || !AnalyticsSdk.getInstance().isTrackable(fragment.getClass())) {
            return;
        }
        EventTracker.trackPageView(DeviceInfoUtils.getReportUrl(fragment));
    }

    private static void trackElement(String eventType, View view, String position) {
        // isDoubleClick comes last, so it only sees clicks that passed the null and autoTrack
        // checks; a click dropped earlier never reaches it.
        if (view == null || !autoTrack() || DeviceInfoUtils.isDoubleClick(view)) {
            return;
        }
        try {
            Activity activity = activityOf(view);
            // A view in an activity whose class is ignored records nothing; a view with no
            // activity behind its context is still recorded.
            if (activity != null && AnalyticsSdk.getInstance().isIgnoredClass(activity.getClass())) {
                return;
            }
            String path = viewPath(view);
            String elementId = idName(view);
            String content = content(view);
            String type = view.getClass().getSimpleName();

            JSONObject event = new JSONObject();
            // element_id is present only when the view has a resource entry name;
            // element_selector, ec and et are always set, and ec may be empty.
            event.put("screen_name", screenName(view, activity));
            if (!TextUtils.isEmpty(elementId)) {
                event.put("element_id", elementId);
            }
            event.put("element_selector", path);
            event.put("ec", content);
            event.put("et", type);
            // With path FrameLayout/LinearLayout[0]/Button[1] and position 4, fullPath becomes
            // FrameLayout/LinearLayout[0]/Button[1][4]; the last ViewNode argument says whether a
            // position was given.
            String fullPath = position == null ? path : path + "[" + position + "]";
            ViewNode node = new ViewNode(view, position, path, fullPath, content, type, position != null);
            EventTracker.trackElementClick(eventType, event, node);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    private static String screenName(View view, Activity activity) {
        View current = view;
        // The nearest tagged ancestor wins, so a click inside a nested fragment is named after the
        // innermost fragment. With no tag, the activity's report URL is used, or an empty string
        // when there is no activity.
        while (current != null) {
            Object fragmentName = current.getTag(R.id.leju_analytics_tag_view_fragment_name);
            if (fragmentName instanceof String) {
                return (String) fragmentName;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return activity == null ? "" : DeviceInfoUtils.getReportUrl(activity);
    }

    private static Activity activityOf(View view) {
        Context context = view.getContext();
        // Contexts are unwrapped until an Activity is found; an application context, or any
        // context that is not a ContextWrapper, ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static String idName(View view) {
        // A view without an id gets no element_id. An id not found in the resources, such as one
        // from View.generateViewId, makes getResourceEntryName throw, which also gives null.
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private static String viewPath(View view) {
        StringBuilder path = new StringBuilder();
        View current = view;
        // Builds the path from the view up to the root, inserting each segment in front, with a
        // slash only between segments. A segment carries its index among its parent's children
        // only when the parent is a ViewGroup, so the root has none. For example, a Button that is
        // child 1 of a LinearLayout that is child 0 of the root FrameLayout gives
        // FrameLayout/LinearLayout[0]/Button[1].
        while (current != null) {
            ViewParent parent = current.getParent();
            String segment = current.getClass().getSimpleName();
            if (parent instanceof ViewGroup) {
                segment += "[" + ((ViewGroup) parent).indexOfChild(current) + "]";
            }
            path.insert(0, path.length() == 0 ? segment : segment + "/");
            current = parent instanceof View ? (View) parent : null;
        }
        return path.toString();
    }

    private static String content(View view) {
        // A TextView, including subclasses such as Button and EditText, yields its current text
        // even when that text is empty, with no fallback to the content description.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text == null ? "" : text.toString();
        }
        CharSequence description = view.getContentDescription();
        if (description != null) {
            return description.toString();
        }
        // For a group, only direct, visible TextView children with non-empty text count, and they
        // are joined by '-'. Children showing Price and 12 give Price-12; deeper descendants are
        // not read.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                    CharSequence text = ((TextView) child).getText();
                    if (!TextUtils.isEmpty(text)) {
                        if (builder.length() > 0) {
                            builder.append('-');
                        }
                        builder.append(text);
                    }
                }
            }
            return builder.toString();
        }
        // Any other view without a content description has empty content.
        return "";
    }

    private static View tabView(Object tab) {
        if (tab == null) {
            return null;
        }
        try {
            // getField only finds a public field named view. If that field is missing or not a
            // View, the tab's getCustomView method is tried, and every reflection failure just
            // moves on.
            Object view = tab.getClass().getField("view").get(tab);
            if (view instanceof View) {
                return (View) view;
            }
        } catch (Exception ignore) {
        }
        try {
            Object view = tab.getClass().getMethod("getCustomView").invoke(tab);
            if (view instanceof View) {
                return (View) view;
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    private static boolean isResumed(Object fragment) {
        // A fragment of none of the three Fragment classes is never resumed, so it never reaches
        // trackFragmentPage through these hooks.
        if (fragment instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) fragment).isResumed();
        }
        if (fragment instanceof android.app.Fragment) {
            return ((android.app.Fragment) fragment).isResumed();
        }
        if (fragment instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) fragment).isResumed();
        }
        return false;
    }

    private static boolean isHidden(Object fragment) {
        if (fragment instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) fragment).isHidden();
        }
        if (fragment instanceof android.app.Fragment) {
            return ((android.app.Fragment) fragment).isHidden();
        }
        if (fragment instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) fragment).isHidden();
        }
        return false;
    }

    private static boolean isUserVisible(Object fragment) {
        if (fragment instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) fragment).getUserVisibleHint();
        }
        if (fragment instanceof android.app.Fragment) {
            return ((android.app.Fragment) fragment).getUserVisibleHint();
        }
        if (fragment instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) fragment).getUserVisibleHint();
        }
        return true;
    }
}
