/*
 * Binds ImageScanActivity's views from the given root. Each field is looked up by id and cast to
 * its type, and the lookup throws an error naming the field when the layout lacks that id. The
 * back and right buttons also get debouncing click listeners that forward to the activity's
 * onViewClicked. The binder keeps those two views so that unbind can detach their listeners.
 * unbind clears every bound field and may run only once.
 */
package com.ralsanex.platform.recommend.ui.house_banner_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralsanex.platform.R;

/**
 * The binder ButterKnife's processor makes for ImageScanActivity's @BindView fields and its
 * @OnClick method (back and "list" buttons); the source holds none for this screen.
 */
public class ImageScanActivity_ViewBinding implements Unbinder {
  private ImageScanActivity target;

  private View backButtonView;

  private View rightButtonView;

  public ImageScanActivity_ViewBinding(final ImageScanActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the thrown error reports if the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'infoBack' and method 'onViewClicked'");
    target.infoBack = Utils.castView(view, R.id.backButton, "field 'infoBack'", ImageView.class);
    backButtonView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share onViewClicked, and the activity tells them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    target.infoTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'infoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'infoRightBtn' and method 'onViewClicked'");
    target.infoRightBtn = Utils.castView(view, R.id.rightButton, "field 'infoRightBtn'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // infoDivider and titleContentCl are plain View fields, so no cast is made.
    target.infoDivider = Utils.findRequiredView(source, R.id.info_divider, "field 'infoDivider'");
    target.scanFragmentContent = Utils.findRequiredViewAsType(source, R.id.scan_fragment_content, "field 'scanFragmentContent'", TextView.class);
    target.scanFragmentCurrentText = Utils.findRequiredViewAsType(source, R.id.scan_fragment_current_text, "field 'scanFragmentCurrentText'", TextView.class);
    target.scanFragmentDivider = Utils.findRequiredViewAsType(source, R.id.scan_fragment_divider, "field 'scanFragmentDivider'", TextView.class);
    target.scanFragmentTotalText = Utils.findRequiredViewAsType(source, R.id.scan_fragment_total_text, "field 'scanFragmentTotalText'", TextView.class);
    target.scanTableLayout = Utils.findRequiredViewAsType(source, R.id.scan_tableLayout, "field 'scanTableLayout'", TabLayout.class);
    target.scanViewPager = Utils.findRequiredViewAsType(source, R.id.scan_viewPager, "field 'scanViewPager'", ViewPager.class);
    target.titleContentCl = Utils.findRequiredView(source, R.id.titleContent_cl, "field 'titleContentCl'");
  }

  @Override
  public void unbind() {
    ImageScanActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoBack = null;
    target.infoTitle = null;
    target.infoRightBtn = null;
    target.infoDivider = null;
    target.scanFragmentContent = null;
    target.scanFragmentCurrentText = null;
    target.scanFragmentDivider = null;
    target.scanFragmentTotalText = null;
    target.scanTableLayout = null;
    target.scanViewPager = null;
    target.titleContentCl = null;

    // The listeners are detached so these views no longer reach the activity through their
    // callbacks.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
