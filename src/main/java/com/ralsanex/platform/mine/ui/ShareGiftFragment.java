/*
 * Shows the user's gift list and links to two other screens. init creates the CompositeDisposable,
 * attaches the click listeners and requests the list. bindData stores a non-empty result and shows
 * it either as a scrolling list, driven by TimeTaskScroll on a java.util.Timer every 20 ms when
 * there are more than five entries, or with a static ShareGiftListAdapter. onPause cancels the
 * timer, and once data has loaded onResume rebuilds the display from the stored list.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralsanex.platform.R;
import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.adapter.ShareGiftListAdapter;
import com.ralsanex.platform.mine.bean.ShareGiftMineIntegralBean;
import com.ralsanex.platform.mine.bean.ShareMyGiftBeanEntry;
import com.ralsanex.platform.mine.view.TimeTaskScroll;
import com.ralsanex.platform.network.response.ResponseTransformer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ShareGiftFragment extends BaseFragment implements View.OnClickListener {
 @BindView(R.id.top_view)
 LinearLayout topView;
 @BindView(R.id.listView1)
 ListView listView1;
 @BindView(R.id.shareGift)
 TextView shareGift;
 @BindView(R.id.myCard)
 TextView myCard;
 Unbinder unbinder;
 public ShareGiftActivity activity;
 private Disposable subscription;
 private CompositeDisposable disposables;

 @Override
 public void onAttach(Activity activity) {
  super.onAttach(activity);
  // The cast throws ClassCastException if this fragment is attached to any activity other than
  // ShareGiftActivity.
  this.activity = (ShareGiftActivity) activity;
 }

 @Override
 protected int getRootLayoutId() {
  return R.layout.fragment_share_gift;
 }

 @Override
 protected void init() {
  disposables = new CompositeDisposable();
  setListeners();
  loadMyGift();
 }

 @Override
 protected BasePresenter initPresenter() {
  return null;
 }

 private void loadMyGift() {
  // A failed request is not reported, so items stays empty and dataLoaded stays false.
  subscription = ApiClient.getInstance().create(UserCenterRequest.class).getShareMyGift(UserManager.getInstance().getUserId(), UserManager.getInstance().getToken(), AppConfig2.APP_KEY).compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe((Consumer<ShareMyGiftBeanEntry>) shareGiftMineIntegralBeanEntry -> {
   if (this.getActivity() == null || this.getActivity().isFinishing()) return;
   if (shareGiftMineIntegralBeanEntry.entry == null) return;
   bindData(shareGiftMineIntegralBeanEntry.entry);
  }, (Consumer<Throwable>) throwable -> {
   if (this.getActivity() == null || this.getActivity().isFinishing()) return;
  });
  // Disposed in onDestroy, which cancels the request if it is still pending.
  disposables.add(subscription);
 }

 protected void setListeners() {
  // Both buttons route to onClick(View), which picks the target screen by view id.
  myCard.setOnClickListener(this);
  shareGift.setOnClickListener(this);
 }

 @Override
 public void onResume() {
  super.onResume();
  if (this.dataLoaded) {
   // With more than five entries the old timer is cancelled first, because a cancelled Timer
   // cannot be rescheduled and only one task should move the list.
   if (items != null && items.size() > 5) {
    if (timer != null) timer.cancel();
    timer = new Timer();
    timer.schedule(new TimeTaskScroll(getActivity(), listView1, items), 20, 20);
   } else listView1.setAdapter(new ShareGiftListAdapter(getActivity(), items));

  }
 }

 @Override
 public void onPause() {
  super.onPause();
  // Stops the scrolling while the page is not in the foreground; onResume creates a fresh Timer.
  if (timer != null) timer.cancel();
 }

 /**
  * Holds the response's own list, which bindData assigns here directly without copying.
  */
 private List<ShareGiftMineIntegralBean.ShareGiftMineIntegralInfo> items = new ArrayList<>();
 private boolean dataLoaded = false;

 public void bindData(ShareGiftMineIntegralBean shareGiftMineIntegralBean) {
  if (shareGiftMineIntegralBean == null) return;
  // A null or empty fxlist leaves items and dataLoaded unchanged, so onResume keeps doing nothing.
  if (shareGiftMineIntegralBean.fxlist != null && shareGiftMineIntegralBean.fxlist.size() > 0) {
   items = shareGiftMineIntegralBean.fxlist;
   // For example, six entries start the scroll task after 20 ms, repeating every 20 ms, while five
   // entries get a static adapter.
   if (items != null && items.size() > 5) {
    timer = new Timer();
    timer.schedule(new TimeTaskScroll(getActivity(), listView1, items), 20, 20);
   } else listView1.setAdapter(new ShareGiftListAdapter(getActivity(), items));
   dataLoaded = true;
  }
 }

 /**
  * Stays null until a scrolling list is first set up; onPause cancels it and onResume replaces it.
  */
 Timer timer = null;

 @Override
 public void onClick(View v) {
  switch (v.getId()) {
   case R.id.shareGift:
    mContext.startActivity(new Intent(mContext, ShakeActivity.class));
    break;
   case R.id.myCard:
    mContext.startActivity(new Intent(mContext, CardHolderActivity.class));
    break;
  }
 }


 @Override
 public void onDestroy() {
  // dispose() cancels the pending request and, unlike clear(), makes the container reject later
  // additions; it runs before super.onDestroy.
  if (disposables != null) disposables.dispose();
  super.onDestroy();
 }


 @Override
 public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
  View view = super.onCreateView(inflater, container, savedInstanceState);
  // Kept so that onDestroyView can release the bindings.
  unbinder = ButterKnife.bind(this, view);
  return view;
 }
 @Override
 public void onDestroyView() {
  super.onDestroyView();
  // Unbinding sets the view fields to null.
  unbinder.unbind();
 }

}
