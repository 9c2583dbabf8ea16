/*
 * Wires the album activity's three views and their click handling, matching its @BindView fields
 * and @OnClick method. The constructor looks up each required view under a source view and casts
 * it into the activity field. It then installs a debounced listener that forwards to onClick.
 * unbind reverses this once: it nulls the fields, detaches the listeners and drops the activity
 * reference.
 */
package cn.com.dradafen.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dradafen.R;
import cn.com.dradafen.views.LoopViewPager.LoopViewPager;

public class PersonalShopAlbumScanActivity_ViewBinding implements Unbinder {
    private PersonalShopAlbumScanActivity target;

    /**
     * These are held apart from the activity's fields so that unbind can still detach the
     * listeners after those fields are nulled.
     */
    private View viewPagerView;
    private View ivCloseView;
    private View tvDescribeView;

    public PersonalShopAlbumScanActivity_ViewBinding(PersonalShopAlbumScanActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        PersonalShopAlbumScanActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.iv_close = null;
        target.tv_describe = null;

        viewPagerView.setOnClickListener(null);
        viewPagerView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvDescribeView.setOnClickListener(null);
        tvDescribeView = null;
    }

    public PersonalShopAlbumScanActivity_ViewBinding(final PersonalShopAlbumScanActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error ButterKnife raises when
        // this id is not found under source.
        view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onClick'");
        target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", LoopViewPager.class);
        viewPagerView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a
        // quick double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_describe, "field 'tv_describe' and method 'onClick'");
        target.tv_describe = Utils.castView(view, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        tvDescribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
