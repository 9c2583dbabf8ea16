/*
 * Picker screen for a commercial loan rate that fetches its list from the server and returns the
 * chosen entry to the caller. onCreate finds the ListView and starts a GET to "other/rate". The
 * request callbacks show a loading page while the request runs, toast the error on failure, and on
 * success pass the body to initData. initData parses the JSON into a RateBean, binds its data list
 * through the inner adapter, installs the click handler, and posts a task that marks the row saved
 * on an earlier visit. A click stores the position in shared preferences under "selectrate",
 * returns the chosen entry with result code 4 and closes the screen.
 */
package cn.com.dradafen.calculator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.calculator.bean.RateBean;
import cn.com.dradafen.utils.SharedPreferenceUtil;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class CommercialLoanRateActivity extends TitleActivity implements View.OnClickListener {

    /**
     * These defaults hold only until an item is clicked; each click overwrites comment, rate and
     * gjj before they go into the result Intent.
     */
    private String comment = "基准利率";
    private String rate = "0.0515";
    private String gjj = "0.0325";
    /**
     * -1 matches no row, so the adapter shows no check mark until a click sets this; the mark
     * restored from preferences is drawn separately in initData.
     */
    private int selectPosition = -1;
    private CommercialLoanRateAdapter adapter;
    private ListView mCommercialLoanRateActivity_lv;
    private RateBean rateBean;

    class CommercialLoanRateAdapter extends BaseAdapter {
        private final List<RateBean.RateCountEntity> list;
        private final Context ctx;

        public CommercialLoanRateAdapter(List list, Context ctx) {
            this.list = list;
            this.ctx = ctx;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // Row recycling: inflate a row and cache its views in a ViewHolder tag once, then
            // reuse them when the ListView passes an old row back.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(ctx, R.layout.esf_item_commercialloanrate, null);
                holder.mItem_commercialLoanRateCountTv = (TextView) view.findViewById(R.id.item_commercialLoanRateCountTv);
                holder.mItem_commercialLoanRateStandorTv = (TextView) view.findViewById(R.id.item_commercialLoanRateStandorTv);
                holder.duigou_img = (ImageView) view.findViewById(R.id.duigou_img);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.mItem_commercialLoanRateCountTv.setText(list.get(position).getComment());
            holder.mItem_commercialLoanRateStandorTv.setText(list.get(position).getTitle());
            // Visibility is set on both branches because a recycled row may still carry the mark
            // from the position it held before; INVISIBLE keeps the image's space, so every row
            // keeps the same layout.
            if (selectPosition == position) {
                holder.duigou_img.setVisibility(View.VISIBLE);
            } else {
                holder.duigou_img.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        private class ViewHolder {
            TextView mItem_commercialLoanRateCountTv;
            TextView mItem_commercialLoanRateStandorTv;
            ImageView duigou_img;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(this, R.layout.esf_activity_commercial_loan_rate, null);
        addView(contentView);
        setTitle("商贷利率");
        initView();
        requestHouseRate();
    }

    private void initView() {
        mCommercialLoanRateActivity_lv = (ListView) findViewById(R.id.commercialLoanRateActivity_lv);
    }

    /**
     * 获取商贷利率
     */
    private void requestHouseRate() {
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl("other/rate"),
                new RequestParams(), new HttpRequestUtil.RequestCallBack() {
                    @Override
                    public void requestFailure(int statusCode, String error_msg) {
                        showToast(error_msg);
                    }

                    @Override
                    public void requestStart() {
                        showLoadingPage();
                    }

                    @Override
                    public void requestSuccess(String result) {
                        initData(result);
                    }

                    @Override
                    public void requestEnd() {
                        closeLoadingPage();
                    }
                });
    }

    /**
     * 初始化数据
     *
     * @param result
     */
    private void initData(String result) {
        // The response body must parse as a RateBean, and its getData() list feeds the adapter.
        rateBean = JSON.parseObject(result, RateBean.class);
        adapter = new CommercialLoanRateAdapter(rateBean.getData(), this);
        mCommercialLoanRateActivity_lv.setAdapter(adapter);

        mCommercialLoanRateActivity_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                selectPosition = position;
                adapter.notifyDataSetChanged();
                // The saved position is what the posted task reads the next time this screen
                // opens.
                SharedPreferenceUtil.saveInt(CommercialLoanRateActivity.this, "selectrate", position);
                comment = rateBean.getData().get(position).getComment();
                rate = rateBean.getData().get(position).getRate();
                gjj = rateBean.getFund();
                Intent intent = new Intent();
                intent.putExtra("value", rate);
                // "jizhun" always reads entry index 6, whatever was clicked, so the list needs at
                // least seven entries or get(6) throws IndexOutOfBoundsException.
                intent.putExtra("jizhun", rateBean.getData().get(6).getRate());
                intent.putExtra("count", comment);
                intent.putExtra("gjj", gjj);
                setResult(4, intent);
                finish();
            }
        });
        // Posting defers the lookup until after the ListView has laid out its rows for the new
        // adapter, when getChildAt can return them.
        mCommercialLoanRateActivity_lv.post(new Runnable() {
            @Override
            public void run() {
                // Holds a row position, not a rate; 6 is the fallback when no choice was saved,
                // the same index used for "jizhun".
                int rate = 6;
                rate = SharedPreferenceUtil.getInt(CommercialLoanRateActivity.this, "selectrate", rate);
                // getChildAt counts the rows currently attached, starting from the first visible
                // one. With the list at the top, index N is row N when that row is on screen and
                // null otherwise, and the next check returns on null.
                View child = mCommercialLoanRateActivity_lv.getChildAt(rate);
                if (child == null) {
                    return;
                }
                ImageView img = (ImageView) child.findViewById(
                        R.id.duigou_img);
                // The mark is set on the row view directly while selectPosition stays -1, so it
                // lasts only until getView next binds that row.
                img.setVisibility(View.VISIBLE);
            }
        });

    }

}
