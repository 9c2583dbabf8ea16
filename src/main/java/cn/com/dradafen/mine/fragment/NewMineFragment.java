/*
 * Builds the "my" profile tab: a title with a hidden debug gesture, a settings button, a header
 * with avatar, name and phone, three counters, and menu rows. When the user is logged in, user
 * info is fetched and written to the header via flush and to the counters via updateCount. The
 * fragment registers with EventBus in createView and unregisters in onDestroyView, so login
 * changes and IM kick-offline events update the header while the view exists. isFirst stops
 * onFragmentResume from fetching again until onViewCreated has run, since initView already fetches
 * on first creation.
 */
package cn.com.dradafen.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.calculator.activity.LoancalculatoActivity;
import cn.com.dradafen.mine.activitys.DraftActivity;
import cn.com.dradafen.mine.activitys.HttpRecordActivity;
import cn.com.dradafen.mine.activitys.MineAttentionActivity;
import cn.com.dradafen.mine.activitys.MineOptionsActivity;
import cn.com.dradafen.mine.activitys.MineQuestionActivity;
import cn.com.dradafen.mine.bean.MineInfoBean;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.event.ImKickedOfflineEvent;
import cn.com.dradafen.utils.event.LoginStateChangedEvent;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMineFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout ll_info_header, ll_mine_question, ll_mine_attention, ll_mine_draft, ll_mine_calculator, ll_mine_suggest;
    private RoundedImageView mine_header_img;
    private TextView tv_username, tv_mobile, tv_dyanmic, tv_attention, tv_fans;
    private String puid;
    /**
     * Holds the last user info received. onActivityResult reads it, so it stays null until a fetch
     * succeeds.
     */
    private MineInfoBean.InfoBean bean;
    private boolean isFirst = true;

    @Override
    public View createView(LayoutInflater inflaters, ViewGroup container, Bundle savedInstanceState) {
        View view = inflaters.inflate(R.layout.esf_fragment_newmine, null);
        initView(view);
        // This must stay paired with the unregister in onDestroyView, or a recreated view would
        // register the fragment twice.
        EventBus.getDefault().register(this);
        setTitle("我的", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.onClick(view);
                checkGoDebug();
            }
        });
        hideLeft();
        setTitleRight("设置", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.onClick(view);
                MobclickAgent.onEvent(getActivity(), "KPMy_set_tap");
                startActivity(new Intent(getActivity(), MineOptionsActivity.class));
            }
        });

        return view;
    }

    private void initView(View view) {
        ll_info_header = view.findViewById(R.id.ll_info_header);
        mine_header_img = view.findViewById(R.id.mine_header_img);
        tv_username = view.findViewById(R.id.tv_username);
        tv_mobile = view.findViewById(R.id.tv_mobile);
        tv_dyanmic = view.findViewById(R.id.tv_dyanmic);
        tv_attention = view.findViewById(R.id.tv_attention);
        tv_fans = view.findViewById(R.id.tv_fans);
        ll_mine_question = view.findViewById(R.id.ll_mine_question);

        ll_mine_attention = view.findViewById(R.id.ll_mine_attention);
        ll_mine_draft = view.findViewById(R.id.ll_mine_draft);
        ll_mine_calculator = view.findViewById(R.id.ll_mine_calculator);
        ll_mine_suggest = view.findViewById(R.id.ll_mine_suggest);
        mine_header_img.setOnClickListener(this);
        ll_info_header.setOnClickListener(this);
        ll_mine_question.setOnClickListener(this);
        ll_mine_attention.setOnClickListener(this);
        ll_mine_draft.setOnClickListener(this);
        ll_mine_calculator.setOnClickListener(this);
        ll_mine_suggest.setOnClickListener(this);
        if (EsfHelper.isLogin()) {
            getData();
        }
    }

    /**
     * The values are shown exactly as the server sends them. Logout passes "0" for each.
     */
    private void updateCount(String topic, String followed, String fans) {
        tv_dyanmic.setText(topic);
        tv_attention.setText(followed);
        tv_fans.setText(fans);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        new HttpRequestUtil(getActivity()).doAsyncRequestGet(HttpConstant.getUrl("appnew_user/myinfo"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int errorCode, String message) {
                showToast(message);

            }

            @Override
            public void requestSuccess(String result) {
                MineInfoBean baseDataBean = JSON.parseObject(result, MineInfoBean.class);
                // On a null parse or a missing user, the header and counters keep their previous
                // values.
                if (baseDataBean != null && baseDataBean.getUser() != null) {
                    bean = baseDataBean.getUser();
                    updateCount(bean.getTopic(), bean.getFollowed(), bean.getFans());
                    flush(bean);
                    puid = bean.getPuid();
                }
            }
        }, false);
    }


    /**
     * A logged-out state or null info shows the placeholder avatar and "立即登录" with the phone
     * hidden. Otherwise the avatar loads with the placeholder as fallback, and the phone row shows
     * only when a mobile number is present.
     */
    public void flush(MineInfoBean.InfoBean info) {
        if (!EsfHelper.isLogin() || info == null) {
            mine_header_img.setImageResource(R.mipmap.esf_me_head_icon);
            tv_username.setText("立即登录");
            tv_mobile.setVisibility(View.GONE);
        } else {
            AsyncImageLoader.getInstance(getActivity()).displayImage(info.getHeaderurl(), mine_header_img, R.mipmap.esf_me_head_icon);

            if (!TextUtils.isEmpty(info.getMobile())) {
                tv_mobile.setVisibility(View.VISIBLE);
                tv_username.setText(info.getUsername());
                tv_mobile.setText(info.getMobile());
            } else {
                tv_username.setText(info.getUsername());
                tv_mobile.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK and a loaded bean lead to gotoShop. tpl and role are turned
        // into strings by concatenation.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 90 && bean != null) {
            Utils.gotoShop(getActivity(), bean.getPuid(), bean.getTpl() + "", bean.getRole() + "");
        }
    }

    @Override
    public void onClick(View view) {
        AnalyticsAgent.onClick(view);
        int id = view.getId();
        if (id == R.id.ll_mine_question) {
            MobclickAgent.onEvent(getActivity(), "KPMy_qa_tap");
            ((TitleActivity) getActivity()).checkLogin(() -> startActivity(new Intent(getActivity(), MineQuestionActivity.class)));
        } else if (id == R.id.ll_mine_attention) {
            MobclickAgent.onEvent(getActivity(), "KPMy_collect_tap");
            ((TitleActivity) getActivity()).checkLogin(() -> startActivity(new Intent(getActivity(), MineAttentionActivity.class)));
        } else if (id == R.id.ll_mine_draft) {
            MobclickAgent.onEvent(getActivity(), "KPMy_draft_tap");
            startActivity(new Intent(getActivity(), DraftActivity.class));
        } else if (id == R.id.ll_mine_calculator) {
            MobclickAgent.onEvent(getActivity(), "KPMy_calculator_tap");
            startActivity(new Intent(getActivity(), LoancalculatoActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Counts title taps. The delayed reset below clears it after a pause.
     */
    private int clickCount = 0;

    // Four taps on the title within a second each open the HTTP record screen
    private void checkGoDebug() {
        // Each tap posts a check one second later that resets the count only if no tap came since.
        // With taps at 0, 0.5, 0.9 and 1.2 s, the check at 1.0 s sees 3, not 1, so it keeps the
        // count, and the fourth tap reaches 4.
        int count = ++clickCount;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (clickCount == count) {
                    clickCount = 0;
                }
            }
        }, 1000);

        // The screen opens on exactly the fourth tap. A fifth tap gives 5 and does nothing until a
        // one-second pause resets the count.
        if (clickCount == 4) {
            startActivity(new Intent(getActivity(), HttpRecordActivity.class));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImKickedOfflineEvent event) {
        // This shows the logged-out header but leaves the counters unchanged.
        flush(null);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // On the first resume this is skipped, because initView has just fetched.
        if (!isFirst) {
            if (EsfHelper.isLogin()) {
                getData();
            }
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        isFirst = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStateChangedEvent event) {
        // Logout clears the header and zeroes the counters, while login fetches fresh info.
        if (!event.isLogin) {
            mine_header_img.setImageResource(R.mipmap.esf_me_head_icon);
            tv_username.setText("立即登录");
            tv_mobile.setVisibility(View.GONE);
            updateCount("0", "0", "0");
        } else {
            getData();
        }
    }

}
