/*
 * A pager adapter that splits an agent list into pages holding a fixed number of agent cards, each
 * page being a vertical LinearLayout of inflated rows. The constructor derives the page size, and
 * getCount and instantiateItem use it to slice the list. Each row shows the avatar, name, company
 * and text, and wires up follow, call, IM and shop-entry clicks. The follow click restarts the
 * surrounding auto-play pager and toggles the follow state through a login check and an
 * asynchronous request, updating the bean and the icon only on success.
 */
package cn.com.dradafen.house.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.activity.PersonalShopActivity;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.baseData.BaseDataAdapterHelper;
import cn.com.dradafen.house.bean.AgentCommonHeaderBean;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.views.AutoPlayLoopViewPager;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 房产经纪人-常用-适配器
 */
public class AgentCommonAdapter extends PagerAdapter {

    private final AgentCommonHeaderBean.Agentinfo agentinfo;

    private final List<AgentCommonHeaderBean.AgentinfoList> list;

    private final Context context;
    private final AutoPlayLoopViewPager viewPager;
    /**
     * Number of agent rows per page. The initial 2 is replaced in the constructor.
     */
    private int count = 2;

    public AgentCommonAdapter(Context context, AutoPlayLoopViewPager viewPager, AgentCommonHeaderBean.Agentinfo agentinfo) {
        this.context = context;
        this.agentinfo = agentinfo;
        this.list = agentinfo.getList();
        this.viewPager = viewPager;
        // The page size is the smaller of the list length and agentinfo.getCount(). For example, 5
        // agents with getCount() 2 gives a page size of 2. A null list throws here, and a page size
        // of 0 gives no pages.
        count = agentinfo.getList().size() < agentinfo.getCount() ? agentinfo.getList().size() : agentinfo.getCount();
    }

    @Override
    public int getCount() {
        // Integer division counts only full pages: 5 agents at 2 per page give 2 pages, and 4
        // agents also give 2. The zero check keeps the division from running with a zero page
        // size.
        return list == null || count == 0 ? 0 : list.size() / count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(params);
        // Page p holds list indices count*p through count*(p+1)-1; with count 2, page 1 shows
        // agents 2 and 3. Because getCount counts only full pages, these indices stay inside the
        // list.
        if (position == 0) {
            for (int i = 0; i < count; i++) {
                if (count <= list.size()) {
                    linearLayout.addView(addView(context, viewPager, list.get(i)));
                }
            }
        } else {
            for (int i = count * position; i < count * (position + 1); i++) {
                if (count * position < list.size()) {
                    linearLayout.addView(addView(context, viewPager, list.get(i)));
                }
            }
        }

        container.addView(linearLayout);
        return linearLayout;
    }

    /**
     * Inflates one agent card and binds it. The pager argument is the one whose auto-play the
     * follow click restarts.
     */
    private View addView(Context context, final AutoPlayLoopViewPager viewPager, final AgentCommonHeaderBean.AgentinfoList bean) {
        View view = View.inflate(context, R.layout.esf_item_agent_tags_looper, null);
        RoundedImageView imageView = view.findViewById(R.id.iv_agent);
        RelativeLayout layout = view.findViewById(R.id.rl_container);
        TextView tvName = view.findViewById(R.id.tv_agent_name);
        TextView tvCompany = view.findViewById(R.id.tv_company);
        ImageView ivCall = view.findViewById(R.id.iv_call);
        ImageView ivIm = view.findViewById(R.id.iv_send);
        ImageView ivFocus = view.findViewById(R.id.iv_focus);
        TextView tvText = view.findViewById(R.id.tv_text);

        AsyncImageLoader.getInstance(context).displayImage(bean.getPicurl(), imageView);
        tvName.setText(bean.getUsername());
        tvCompany.setText(bean.getCompanyshort());
        tvText.setText(bean.getContent());

        // A value of "1" in isexpert hides the call and IM buttons here, and each button also
        // needs a non-empty mobile or IM id. The IM button's visibility is then set once more by
        // EsfImHelper.setImViewVisible, which runs last.
        boolean isExpert = "1".equals(bean.getIsexpert());
        //经纪人是否显示电话
        ivCall.setVisibility(!TextUtils.isEmpty(bean.getMobile()) && !isExpert ? View.VISIBLE : View.GONE);
        //经纪人是否显示IM
        ivIm.setVisibility(!TextUtils.isEmpty(bean.getImid()) && !isExpert ? View.VISIBLE : View.GONE);
        //经纪人是否关注
        ivFocus.setImageResource("1".equals(bean.getIs_follow()) ? R.mipmap.esf_icon_yiguanzhux : R.mipmap.esf_icon_guanzhux);
        //专家IM埋入 只做IM打开支持和IM显示
        EsfImHelper.setImViewVisible(ivIm, bean.getImid());

        // 关注
        ivFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                viewPager.startAutoPlay();
                // The follow state is captured at click time, before the login check. On success
                // it is inverted and written back to the bean as "1" or "0", so the next click
                // sends the opposite operation. The casts require the context to be a
                // TitleActivity.
                boolean isFollowed = "1".equals(bean.getIs_follow());
                ((TitleActivity) context).checkLogin(() -> {
                    BaseDataAdapterHelper.setFollowSync(context, bean.getPuid(), isFollowed,
                            new BaseDataAdapterHelper.OnOperationListener() {
                                @Override
                                public void onSuccess() {
                                    boolean followed = !isFollowed;
                                    bean.setIs_follow(followed ? "1" : "0");
                                    ivFocus.setImageResource(followed ? R.mipmap.esf_icon_yiguanzhux : R.mipmap.esf_icon_guanzhux);
                                }

                                @Override
                                public void onFail(String msg) {
                                    ((TitleActivity) context).showToast(msg);
                                }
                            });
                });
            }
        });
        // 电话
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                Utils.callPhone(context, bean.getMobile());
            }
        });
        // IM
        ivIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                EsfImHelper.openAgentConversation(context, bean.getImid(), bean.getUsername(), bean.getPicurl());
            }
        });
        // 进入经纪人店铺
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                // Tapping the card opens the agent's shop, except when the host is already a
                // PersonalShopActivity.
                if (!(context instanceof PersonalShopActivity)) {
                    Utils.gotoShop(context, bean.getRid(), bean.getTpl(), bean.getRole());
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page LinearLayout that instantiateItem returned.
        if (object != null && object instanceof View) {
            container.removeView((View) object);
        }
    }

}
