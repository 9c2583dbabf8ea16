/*
 * Hosts the share-gift screens in a single container. A home page (ShareActivityHoumeFragment) and
 * a my-gifts page (ShareGiftFragment) are switched by a RadioGroup through hide/show transactions,
 * so each fragment keeps its state. setupViews styles the status bar, fills in default appKey and
 * userId values, wires the back button and the radio group, and shows the home page. The fragments
 * are tagged "home" and "gift", so any the FragmentManager already holds are found instead of
 * being added again.
 */
package com.ralsanex.platform.mine.ui;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.ralsanex.platform.R;
import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.platform.lib.util.ThreadUtil;

public class ShareGiftActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
 /**
  * Obtained when the activity is constructed and reused for every transaction.
  */
 public FragmentManager fragmentManager = getSupportFragmentManager();
 private ImageView backButton;
 private FrameLayout container;
 private Fragment homeFragment, giftFragment;
 /**
  * appKey and userId are filled only when empty, so values set before setupViews are kept.
  */
 public String appKey = null;
 public String userId = null;
 private RadioGroup radioGroup ;


 @Override
 protected int getRootLayoutId() {
  return R.layout.activity_share_gift;
 }

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setupViews();
 }

 @Override
 protected BasePresenter initPresenter() {
  return null;
 }

 @Override
 protected void init(Bundle savedInstanceState) {
  // setupViews is also called from onCreate; showHomeFragment adds the home page only while
  // homeFragment is null, so a repeated call commits nothing.
  setupViews();
 }


 protected void setupViews() {
  ThreadUtil.setStatusBarDarkFont(this, false);
  ThreadUtil.setStatusBarColor(this, Color.parseColor("#1B1A2E"));
  if (TextUtils.isEmpty(appKey)) appKey = AppConfig2.APP_KEY;
  if (TextUtils.isEmpty(userId)) userId = UserManager.getInstance().getUserId();
  backButton = (ImageView) findViewById(R.id.backButton);
  backButton.setOnClickListener(this);
  radioGroup = (RadioGroup) findViewById(R.id.rg);
  radioGroup.setOnCheckedChangeListener(this);
  showHomeFragment();
 }


 protected void showHomeFragment() {
  container = ((FrameLayout) findViewById(R.id.fl_container));
  FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
  // Tagged fragments are looked up only while homeFragment is unset, which recovers any that the
  // manager still holds, for instance after the activity is recreated.
  if (homeFragment == null) {
   homeFragment = fragmentManager.findFragmentByTag("home");
   giftFragment = fragmentManager.findFragmentByTag("gift");
  }
  // The home page is added only when none was found; otherwise the transaction that was begun is
  // left uncommitted.
  if (homeFragment == null) {
   homeFragment = new ShareActivityHoumeFragment();
   fragmentTransaction.add(R.id.fl_container, homeFragment, "home");
   fragmentTransaction.show(homeFragment).commit();
  }
 }


 @Override
 public void onClick(View v) {
  switch (v.getId()) {
   case R.id.backButton:
    // Closes the whole screen, including both pages.
    finish();
    break;
  }
 }

 @Override
 protected void onPostCreate(Bundle savedInstanceState) {
  super.onPostCreate(savedInstanceState);
 }

 @Override
 protected void onDestroy() {
  super.onDestroy();
 }

 @Override
 public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
  switch (checkedId) {
   case R.id.activity_page:
    // Nothing happens when home is already visible; the gift page is hidden only if it has been
    // created.
    if (homeFragment.isHidden()){
     FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
     if (giftFragment != null)
      fragmentTransaction.hide(giftFragment);
     fragmentTransaction.show(homeFragment).commit();
    }
    break;
   case R.id.my_gift:
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    // The gift page is created and added on its first selection. Hide and show then go into one
    // transaction, so only one page is visible.
    if (giftFragment == null) {
     giftFragment = new ShareGiftFragment();
     fragmentTransaction.add(R.id.fl_container, giftFragment, "gift");
    }
    fragmentTransaction.hide(homeFragment).show(giftFragment).commit();
    break;
  }
 }
}
