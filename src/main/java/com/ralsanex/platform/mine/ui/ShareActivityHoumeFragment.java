/*
 * Shows the share-for-gifts home page. One request fetches the user's share details. bindData
 * turns them into a share payload, a progress line and a leaderboard with two entries per row, and
 * the share button hands that payload to ShareHelper. The request is held in a CompositeDisposable
 * that onDestroyView clears. When there are more than two rows, a java.util.Timer runs
 * ShareHomeTimeTaskScroll every 20 ms; onPause and onDestroy cancel it, and once data has loaded
 * onResume builds a fresh Timer, because a cancelled Timer cannot be reused.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsanex.platform.R;
import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.common.bean.Share;
import com.ralsanex.platform.mine.adapter.ShareGiftHomeScrollListAdapter;
import com.ralsanex.platform.mine.bean.ShareGiftDetailBean;
import com.ralsanex.platform.mine.bean.ShareGiftDetailBeanEntry;
import com.ralsanex.platform.mine.bean.ShareGiftItemBean;
import com.ralsanex.platform.mine.view.ShareHomeTimeTaskScroll;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.util.ShareHelper;
import com.ralsanex.platform.widget.LoadLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ShareActivityHoumeFragment extends BaseFragment implements View.OnClickListener {
 @BindView(R.id.top_view)
 LinearLayout topView;
 @BindView(R.id.share_content)
 TextView shareContent;
 @BindView(R.id.share_btn)
 TextView shareBtn;
 @BindView(R.id.share_lv)
 ListView shareLv;
 @BindView(R.id.load_layout)
 LoadLayout loadLayout;
 /**
  * Kept from onCreateView so onDestroyView can release the bindings.
  */
 Unbinder unbinder;
 public ShareGiftActivity activity;
 private Disposable subscription;
 private CompositeDisposable disposables;
 private Share share;
 /**
  * Leaderboard rows, each holding up to two entries; bindData fills them and onResume reuses them
  * to rebuild the list.
  */
 private List<ShareGiftItemBean> items = new ArrayList<>();
 /**
  * Set only at the end of bindData, so an onResume before the response arrives leaves the list
  * alone.
  */
 private boolean dataLoaded = false;

 @Override
 public void onAttach(Activity activity) {
  super.onAttach(activity);
  // The cast throws ClassCastException if this fragment is attached to any activity other than
  // ShareGiftActivity.
  this.activity = (ShareGiftActivity) activity;
 }

 @Override
 protected int getRootLayoutId() {
  return R.layout.fragment_share_gift_home;
 }

 @Override
 protected void init() {
  // Created before loadShareGift so the request's subscription has a container to join.
  disposables = new CompositeDisposable();
  setListeners();
  loadShareGift();
 }

 @Override
 protected BasePresenter initPresenter() {
  return null;
 }

 protected void setListeners() {
  // 注册事件
  shareBtn.setOnClickListener(this);
 }

 private void loadShareGift() {
  // The failure handler only checks the activity, so a failed request leaves share null and the
  // share button then does nothing.
  subscription = ApiClient.getInstance().create(UserCenterRequest.class).getShareGift(UserManager.getInstance().getUserId(), UserManager.getInstance().getToken(), AppConfig2.APP_KEY).compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe((Consumer<ShareGiftDetailBeanEntry>) shareGiftDetailBeanEntry -> {
   // Results that arrive after the host activity is gone or finishing are dropped, so bindData
   // never runs for a closing screen.
   if (this.getActivity() == null || this.getActivity().isFinishing()) return;
   if (shareGiftDetailBeanEntry.entry == null) return;
   bindData(shareGiftDetailBeanEntry.entry);
  }, (Consumer<Throwable>) throwable -> {
   if (this.getActivity() == null || this.getActivity().isFinishing()) return;
  });
  // Added to disposables so that clear() in onDestroyView cancels a request that is still in
  // flight.
  disposables.add(subscription);
 }

 public void bindData(ShareGiftDetailBean shareGiftDetailBean) {
  if (shareGiftDetailBean == null) return;
  // A new Share is built on every call; linkUrl comes from the response, while title and summary
  // are fixed texts.
  share = new Share();
  share.summary = "小伙伴们快来一起抢更多好礼！";
  share.title = "用知屋买房摇一摇，超多奖品等你拿！";
  share.linkUrl = shareGiftDetailBean.url;

  String login_count = shareGiftDetailBean.login_count;
  // Missing counts are shown as 0 instead of the text null.
  if (TextUtils.isEmpty(login_count)) login_count = "0";

  String lottery_count = shareGiftDetailBean.lottery_count;
  if (TextUtils.isEmpty(lottery_count)) lottery_count = "0";
  shareContent.setText(login_count + "名小伙伴成功登录,您已获得" + lottery_count + "次中奖机会");


  // Pairs the flat top_list into rows of two, where row i takes entries 2i and 2i+1. With 5
  // entries size is 5/2+1 = 3, giving rows (0,1), (2,3) and (4 alone, second slot unset); with 4
  // entries size is 2. A null or empty list leaves items empty.
  List<ShareGiftDetailBean.ShareGiftInfo> list = shareGiftDetailBean.top_list;
  // Cleared first so that a repeated bindData replaces the rows instead of appending to them.
  items.clear();
  if (list != null) {
   if (list.size() > 0) {
    int lenth = list.size();
    int size = 0;
    if (lenth > 0) {
     if (lenth % 2 == 0) size = lenth / 2;
     else size = lenth / 2 + 1;
     if (size == 0) size = 1;
     for (int i = 0; i < size; i++) {
      ShareGiftItemBean item = new ShareGiftItemBean();
      for (int j = 0; j < 2; j++) {
       if (i * 2 + j < list.size()) {
        if (j == 0) {
         item.setShareGiftInfoBean1(list.get(i * 2 + j));
        } else item.setShareGiftInfoBean2(list.get(i * 2 + j));
       }
      }
      items.add(item);
     }
    }

   }
  }

  // Lists with more than two rows scroll on their own: the task starts after 20 ms and repeats
  // every 20 ms. Five entries make three rows and scroll, while four entries make two rows and get
  // a static adapter.
  if (items != null && items.size() > 2) {
   timer = new Timer();
   timer.schedule(new ShareHomeTimeTaskScroll(getActivity(), shareLv, items), 20, 20);
  } else shareLv.setAdapter(new ShareGiftHomeScrollListAdapter(getActivity(), items));
  dataLoaded = true;
 }

 /**
  * Stays null until the first scrolling list is set up; bindData and onResume replace it, and
  * onPause and onDestroy cancel it.
  */
 Timer timer = null;

 @Override
 public void onClick(View v) {
  switch (v.getId()) {
   case R.id.share_btn:
    // share stays null until bindData has run, so taps made before the response arrives are
    // ignored.
    if (share != null) {
     // A new ShareHelper is built for each tap, using the fragment's mContext.
     ShareHelper shareHelper = new ShareHelper(mContext);
     shareHelper.share(share);
    }
    break;
  }
 }


 @Override
 public void onResume() {
  super.onResume();
  if (this.dataLoaded) {
   // Each resume creates a new Timer. Any previous one is cancelled first, so only one scroll task
   // runs at a time.
   if (items != null && items.size() > 2) {
    if (timer != null) timer.cancel();
    timer = new Timer();
    timer.schedule(new ShareHomeTimeTaskScroll(getActivity(), shareLv, items), 20, 20);
   } else shareLv.setAdapter(new ShareGiftHomeScrollListAdapter(getActivity(), items));
  }
 }

 @Override
 public void onPause() {
  super.onPause();
  // Stops the scrolling while the page is not in the foreground; onResume starts a new Timer.
  if (timer != null) timer.cancel();
 }

 @Override
 public void onDestroy() {
  super.onDestroy();
  if (timer != null) timer.cancel();
 }


 @Override
 public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
  // The base class inflates the layout, and binding then fills the @BindView fields.
  View view = super.onCreateView(inflater, container, savedInstanceState);
  unbinder = ButterKnife.bind(this, view);
  return view;
 }

 @Override
 public void onDestroyView() {
  super.onDestroyView();
  // clear() cancels pending requests but, unlike dispose(), leaves the container usable for later
  // additions.
  if (disposables != null) disposables.clear();
  unbinder.unbind();
 }

 /**
  * Target of the generated binding's share_btn click listener. It replaces the
  * setOnClickListener(this) from setListeners, so this method forwards the tap to onClick(View).
  */
 @OnClick(R.id.share_btn) public void onClick() {
  onClick(shareBtn);
 }
}
