/*
 * Connects HouseBuildDynamicActivity's annotated fields to the views in its layout and routes
 * clicks on the nine tab buttons to its onClick. The constructor looks up each required view by id
 * under a root view and casts it into the matching activity field. For the buttons it also keeps
 * the view and sets a debouncing click listener. unbind reverses this by nulling every field and
 * detaching the listeners, and one binder serves a single bind-unbind cycle.
 */
package com.ralsanex.platform.mine.houbuild;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseBuildDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as the already-cleared marker.
     */
    private HouseBuildDynamicActivity target;

    /**
     * Each tab button is kept here so unbind can detach its click listener after the activity's
     * own field has been nulled.
     */
    private View allView;
    private View picView;
    private View newsView;
    private View testView;
    private View guideView;
    private View companyView;
    private View dynamicView;
    private View discountView;
    private View activityView;

    /**
     * Searches the whole window, since the decor view is the root of the activity's view tree.
     */
    public HouseBuildDynamicActivity_ViewBinding(HouseBuildDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HouseBuildDynamicActivity_ViewBinding(final HouseBuildDynamicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source, and the description string
        // names the field and method in that error. castView does the same when the view is not a
        // Button.
        view = Utils.findRequiredView(source, R.id.house_build_all, "field 'houseBuildAll' and method 'onClick'");
        target.houseBuildAll = Utils.castView(view, R.id.house_build_all, "field 'houseBuildAll'", Button.class);
        allView = view;
        // The debouncing listener ignores further clicks until a reset posted to the main thread
        // has run. Clicks bunched into the same pass are therefore not handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_build_pic, "field 'houseBuildPic' and method 'onClick'");
        target.houseBuildPic = Utils.castView(view, R.id.house_build_pic, "field 'houseBuildPic'", Button.class);
        picView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_build_news, "field 'houseBuildNews' and method 'onClick'");
        target.houseBuildNews = Utils.castView(view, R.id.house_build_news, "field 'houseBuildNews'", Button.class);
        newsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_build_test, "field 'houseBuildTest' and method 'onClick'");
        target.houseBuildTest = Utils.castView(view, R.id.house_build_test, "field 'houseBuildTest'", Button.class);
        testView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_build_guide, "field 'houseBuildGuide' and method 'onClick'");
        target.houseBuildGuide = Utils.castView(view, R.id.house_build_guide, "field 'houseBuildGuide'", Button.class);
        guideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_build_company, "field 'houseBuildCompany' and method 'onClick'");
        target.houseBuildCompany = Utils.castView(view, R.id.house_build_company, "field 'houseBuildCompany'", Button.class);
        companyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_build_dynamic, "field 'houseBuildDynamic' and method 'onClick'");
        target.houseBuildDynamic = Utils.castView(view, R.id.house_build_dynamic, "field 'houseBuildDynamic'", Button.class);
        dynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_build_discount, "field 'houseBuildDiscount' and method 'onClick'");
        target.houseBuildDiscount = Utils.castView(view, R.id.house_build_discount, "field 'houseBuildDiscount'", Button.class);
        discountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_build_activity, "field 'houseBuildActivity' and method 'onClick'");
        target.houseBuildActivity = Utils.castView(view, R.id.house_build_activity, "field 'houseBuildActivity'", Button.class);
        activityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The list and the two layouts take no click handler, so each is looked up and cast in one
        // step.
        target.houseBuildRv = Utils.findRequiredViewAsType(source, R.id.house_build_rv, "field 'houseBuildRv'", RecyclerView.class);
        target.houseBuildSmart = Utils.findRequiredViewAsType(source, R.id.house_build_smart, "field 'houseBuildSmart'", SmartRefreshLayout.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        HouseBuildDynamicActivity target = this.target;
        // Throws rather than returning quietly, so a second unbind on the same binder is reported.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first so the binder keeps no reference to the activity afterwards.
        this.target = null;

        target.houseBuildAll = null;
        target.houseBuildPic = null;
        target.houseBuildNews = null;
        target.houseBuildTest = null;
        target.houseBuildGuide = null;
        target.houseBuildCompany = null;
        target.houseBuildDynamic = null;
        target.houseBuildDiscount = null;
        target.houseBuildActivity = null;
        target.houseBuildRv = null;
        target.houseBuildSmart = null;
        target.loadLayout = null;

        // Detaching the listeners also drops their captured reference to target, since each
        // anonymous listener holds the activity it forwards clicks to.
        allView.setOnClickListener(null);
        allView = null;
        picView.setOnClickListener(null);
        picView = null;
        newsView.setOnClickListener(null);
        newsView = null;
        testView.setOnClickListener(null);
        testView = null;
        guideView.setOnClickListener(null);
        guideView = null;
        companyView.setOnClickListener(null);
        companyView = null;
        dynamicView.setOnClickListener(null);
        dynamicView = null;
        discountView.setOnClickListener(null);
        discountView = null;
        activityView.setOnClickListener(null);
        activityView = null;
    }
}
