/*
 * Builds a month-by-month repayment table for a loan split into two parts, each with its own
 * amount, term in months and annual rate, all read from intent extras. Each month's interest is
 * charged on the principal still owed, and the principal share is a fixed amount per month. The
 * header shows totals passed in by the caller and the summed monthly principal. getIntentData sets
 * the term fields and then fills detailBeanList through initList and Initsj. Initsj prices each
 * month through getYuegong1 and getLixi1, which share the parsed fields. The adapter reads that
 * same list and renders yearly headers and monthly rows in a PinnedSectionListView.
 */
package cn.com.dradafen.calculator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.calculator.bean.HouseDetaileBean;
import cn.com.dradafen.utils.Logger;
import cn.com.dradafen.views.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class RepaymentDetaileActivity extends TitleActivity{

    private TextView repayment_tv1,repayment_tv2;
    private PinnedSectionListView detaileListView;
    private houseDetailAdapter adapter;
    private final List<HouseDetaileBean> detailBeanList = new ArrayList<>();

    /**
     * Raw extras as strings; the int and double fields below are parsed from them, some again on
     * each getLixi1 call.
     */
    private String loanNum, gjj_lilv, sy_lilv, shangyeEdt, item1, item2, gongjijinEdt;
    /**
     * loannum1 is the whole loan times 10000; gjjitem1 and syitem2 are the two terms in months.
     */
    private int loannum1, gjjitem1, syitem2, gongjijinEdt1, shangyeEdt1;
    private double gjj_lilv1, sy_lilv1;
    private String firstHuanac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(View.inflate(this, R.layout.esf_activity_repaymentdetail, null));
        setTitle("每月还款详情");
        initView();
        getIntentData();
    }

    /**
     * Adds n yearly header beans (type 0), each followed by 12 month beans (type 1), so the list
     * ends with n*13 entries.
     */
    private void Initsj(int n) {
        int youhuilv1 = 1;
        for (int i = 1; i <= n; i++) {
            HouseDetaileBean detailbean1 = new HouseDetaileBean(0);
            detailbean1.setYear("第" + i + "年");
            detailBeanList.add(detailbean1);

            for (int j = 1; j <= 12; j++) {
                HouseDetaileBean detailbean2 = new HouseDetaileBean(1);
                // The period number runs across years: year 2, month 3 gives 12*1+3 = 15, shown as
                // "3月(第15期)".
                detailbean2.setQishu(j + "月" + "(第" + (12 * (i - 1) + j) + "期)");
                // getYuegong1 uses loannum1, gjjitem1 and syitem2. gjjitem1 and syitem2 are set
                // in getIntentData before the table is built; getLixi1 sets them all as well.
                detailbean2.setYuegong(getYuegong1(youhuilv1) + "");
                detailbean2.setYuegonglixi(getLixi1(youhuilv1) + "");
                detailBeanList.add(detailbean2);
                // One counter across all years, so it matches the period number in the label
                // above.
                youhuilv1 = youhuilv1 + 1;
            }
        }
    }

    private void getIntentData() {

        Intent intent = getIntent();
        // Only shown in the header text; no calculation here uses it.
        int totalnum = intent.getIntExtra("totalnum", 1);
        String firstPayac = intent.getStringExtra("firstPayac");
         loanNum = intent.getStringExtra("loanNumac");
        String totallixijinac = intent.getStringExtra("totallixijinac");
        firstHuanac = intent.getStringExtra("firstHuanac");
        int accrual1ac = intent.getIntExtra("accrual1ac", 1);
        item1 = intent.getStringExtra("item1");
        item2 = intent.getStringExtra("item2");
        sy_lilv = intent.getStringExtra("sy_lilv");
        gjj_lilv = intent.getStringExtra("gjj_lilv");
        shangyeEdt = intent.getStringExtra("shangyeEdt");
        gongjijinEdt = intent.getStringExtra("gongjijinEdt");
        // Integer division drops the remainder: 300000 over 240 months gives 1250, and 200000 over
        // 120 gives 1666, so the header shows 2916.
        int fundPrincipal = Integer.parseInt(gongjijinEdt) / Integer.parseInt(item1);
        int tradePrincipal = Integer.parseInt(shangyeEdt) / Integer.parseInt(item2);
        int yuegong1 = fundPrincipal + tradePrincipal;
        repayment_tv1.setText("本套房产总价" + totalnum + "万元, " + " 首付" + firstPayac + "万元, " + " 共需贷款" + loanNum + "万元, " + " 利息" + totallixijinac + "万元.");
        repayment_tv2.setText("月供本金:  " + yuegong1 + "元" + "  比等额本息还少:  " + accrual1ac + "万元");

        // Whole years per part, rounding down, so 240 and 120 months become 20 and 10 years.
        int one = Integer.valueOf(item1).intValue();
        int one2 = one / 12;
        int two = Integer.valueOf(item2).intValue();
        int two2 = two / 12;

        // Must be set before initList, because Initsj calls getYuegong1, which branches on these
        // two fields.
        gjjitem1 = one;
        syitem2 = two;

        initList(one2, two2);
    }


    /**
     * Interest for period i. Both parts are charged while i is no more than one past the shorter
     * term, and after that only the longer part. Every call parses all extras again and refreshes
     * loannum1 and the term fields.
     */
    private int getLixi1(int i) {
        loannum1 = Integer.parseInt(loanNum) * 10000;
        sy_lilv1 = Double.valueOf(sy_lilv);
        gjj_lilv1 = Double.valueOf(gjj_lilv);
        gjjitem1 = Integer.valueOf(item1);
        syitem2 = Integer.valueOf(item2);

        double lixi1;
        double lixi2;
        double lixi4;

        if (gjjitem1 > syitem2) {
            // At i = syitem2+1 the sum is still taken, but getnylx gives 0 for the shorter part,
            // because (syitem2 - i + 1) is 0.
            if (i > (syitem2 + 1)) {
                lixi4 = getnylx(gjj_lilv1, Integer.parseInt(gongjijinEdt), gjjitem1, i);
                return (int) (lixi4);
            } else {
                lixi1 = getnylx(sy_lilv1, Integer.parseInt(shangyeEdt), syitem2, i);
                lixi2 = getnylx(gjj_lilv1, Integer.parseInt(gongjijinEdt), gjjitem1, i);
                lixi4 = lixi1 + lixi2;
                return (int) lixi4;

            }
        } else if (gjjitem1 < syitem2) {
            if (i > (gjjitem1 + 1)) {
                lixi4 = getnylx(sy_lilv1, Integer.parseInt(shangyeEdt), syitem2, i);
                return (int) (lixi4);
            } else {
                lixi1 = getnylx(sy_lilv1, Integer.parseInt(shangyeEdt), syitem2, i);
                lixi2 = getnylx(gjj_lilv1, Integer.parseInt(gongjijinEdt), gjjitem1, i);
                lixi4 = lixi1 + lixi2;
                return (int) lixi4;
            }
        } else {
            // With equal terms, both parts use gjjitem1 as their term.
            lixi1 = getnylx(sy_lilv1, Integer.parseInt(shangyeEdt), gjjitem1, i);
            lixi2 = getnylx(gjj_lilv1, Integer.parseInt(gongjijinEdt), gjjitem1, i);
            lixi4 = lixi1 + lixi2;
            return (int) lixi4;
        }
    }

    /**
     * Payment for period i is getLixi1's interest plus the integer principal share. Both parts'
     * shares are paid while i is within the shorter term, and only the longer part's after that.
     */
    private int getYuegong1(int i) {
        int lixi5;
        int begongjin5;

        int hetongxuanze = 0;
        if (gjjitem1 > syitem2) {
            if (i < (syitem2 + 1)) {
                lixi5 = getLixi1(i);
                begongjin5 = Integer.parseInt(shangyeEdt) / syitem2 + Integer.parseInt(gongjijinEdt) / gjjitem1;
                hetongxuanze = lixi5 + begongjin5;
                return hetongxuanze;
            } else {
                lixi5 = getLixi1(i);
                begongjin5 = Integer.parseInt(gongjijinEdt) / gjjitem1;
                hetongxuanze = lixi5 + begongjin5;
                return hetongxuanze;
            }
        } else if (gjjitem1 < syitem2) {
            if (i < (gjjitem1 + 1)) {
                lixi5 = getLixi1(i);
                begongjin5 = Integer.parseInt(shangyeEdt) / syitem2 + Integer.parseInt(gongjijinEdt) / gjjitem1;
                hetongxuanze = lixi5 + begongjin5;
                return hetongxuanze;
            } else {
                lixi5 = getLixi1(i);
                begongjin5 = Integer.parseInt(shangyeEdt) / syitem2;
                hetongxuanze = lixi5 + begongjin5;
                return hetongxuanze;
            }
        } else {
            // getLixi1 must run first here, because it sets loannum1, which the next line divides.
            lixi5 = getLixi1(i);
            // With equal terms, the principal share is the whole loan times 10000 divided by the
            // common term.
            begongjin5 = loannum1 / syitem2;
            hetongxuanze = lixi5 + begongjin5;
            return hetongxuanze;
        }
    }

    /**
     * Interest on the principal still owed at period dangqian1 of zhouqi, with the annual rate
     * split evenly over 12 months. Example: 120000 at 0.06 over 120 months gives 600 in period 1
     * and 595 in period 2.
     */
    private double getnylx(double lilv, double dai, int zhouqi, int dangqian1) {
        double monthlilv = lilv / 12;
        return (dai) * monthlilv * (zhouqi - (dangqian1) + 1) / (zhouqi);
    }

    private double getnyhk(double d, double dai, int zhouqi, int dangqian1) {
        double monthlilv = d / 12;
        return (dai) / (zhouqi) + (dai) * monthlilv * (zhouqi - (dangqian1) + 1) / (zhouqi);
    }

    /**
     * Builds enough years to cover the longer part; when the year counts are equal, o2 is used.
     */
    private void initList(int o1, int o2) {

        if (o1 > o2) {
            Initsj(o1);
        } else {
            Initsj(o2);
        }
    }


    private void initView() {
        repayment_tv1 = (TextView) findViewById(R.id.repayment_tv1);
        repayment_tv2 = (TextView) findViewById(R.id.repayment_tv2);
        detaileListView = (PinnedSectionListView) findViewById(R.id.AllBrand_Expand);
        // The adapter holds detailBeanList itself, and getIntentData fills that list later in the
        // same onCreate call.
        adapter = new houseDetailAdapter(detailBeanList, this);
        detaileListView.setAdapter(adapter);

    }

    public class houseDetailAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        /**
         * These match the type values HouseDetaileBean is built with in Initsj: 0 for year headers
         * and 1 for month rows.
         */
        public static final int ITEM_TITLE = 0;
        public static final int ITEM_SECTION = 1;
        private final List<HouseDetaileBean> list;
        private final Context mContext;

        public houseDetailAdapter(List<HouseDetaileBean> list, Context context) {
            this.list = list;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).getType();
        }

        /**
         * Only the row at index 0 is reported as pinnable, and that row is the first year header.
         */
        @Override
        public boolean isItemViewTypePinned(int position) {
            if (position == 0) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = null;
            int type = getItemViewType(position);
            Logger.i(type + "");
            // A recycled view is assumed to come from the same type, since getViewTypeCount and
            // getItemViewType let the list reuse views per type.
            if (convertView == null) {
                switch (type) {
                    case ITEM_SECTION:
                        SectionViewHolder sHolder = new SectionViewHolder();
                        v = View.inflate(mContext, R.layout.esf_item_pinnedsection, null);
                        sHolder.item_pinned_linear = (LinearLayout) v.findViewById(R.id.item_pinn_linear);
                        sHolder.item_qishu = (TextView) v.findViewById(R.id.item_qishu);
                        sHolder.item_yuegong = (TextView) v.findViewById(R.id.item_yuegong);
                        sHolder.item_yuegonglixi = (TextView) v.findViewById(R.id.item_yuegonglixi);
                        // The shade depends on the list position, so headers count toward the
                        // alternation.
                        if (position % 2 == 0) {// 奇偶项设置不同的颜色
                            sHolder.item_pinned_linear.setBackgroundResource(R.color.item_pinned_bg);
                        } else {
                            sHolder.item_pinned_linear.setBackgroundResource(R.color.white);
                        }
                        sHolder.item_qishu.setText(list.get(position).getQishu());
                        sHolder.item_yuegong.setText(list.get(position).getYuegong());
                        sHolder.item_yuegonglixi.setText(list.get(position).getYuegonglixi());
                        v.setTag(sHolder);
                        break;
                    case ITEM_TITLE:
                        TitleViewHolder tHolder = new TitleViewHolder();
                        v = View.inflate(mContext, R.layout.esf_item_allgroup, null);
                        tHolder.title_tv = (TextView) v.findViewById(R.id.item_allGroupTv);
                        tHolder.item_bg = (RelativeLayout) v.findViewById(R.id.item_bg);
                        tHolder.title_tv.setText(list.get(position).getYear());
                        tHolder.item_bg.setBackgroundResource(R.color.bg_gray_dark);
                        v.setTag(tHolder);
                        break;
                }
            } else {
                // Reused views get their text and background set again because they last showed
                // another position.
                v = convertView;
                switch (type) {
                    case ITEM_SECTION:
                        SectionViewHolder sHolder = (SectionViewHolder) v.getTag();
                        if (position % 2 == 0) {// 奇偶项设置不同的颜色
                            sHolder.item_pinned_linear.setBackgroundResource(R.color.item_pinned_bg);
                        } else {
                            sHolder.item_pinned_linear.setBackgroundResource(R.color.white);
                        }
                        sHolder.item_qishu.setText(list.get(position).getQishu());
                        sHolder.item_yuegong.setText(list.get(position).getYuegong());
                        sHolder.item_yuegonglixi.setText(list.get(position).getYuegonglixi());
                        break;
                    case ITEM_TITLE:
                        TitleViewHolder tHolder = (TitleViewHolder) v.getTag();
                        tHolder.title_tv.setText(list.get(position).getYear());
                        tHolder.item_bg.setBackgroundResource(R.color.bg_gray_dark);
                        break;
                }
            }
            return v;
        }

    }

    public class TitleViewHolder {
        RelativeLayout item_bg;
        TextView title_tv;
    }

    public class SectionViewHolder {
        LinearLayout item_pinned_linear;
        TextView item_qishu;
        TextView item_yuegong;
        TextView item_yuegonglixi;
    }


}
