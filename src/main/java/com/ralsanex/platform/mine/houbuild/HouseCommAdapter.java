/*
 * Backs a ListView of house comments and reuses inflated rows through a holder kept in each view's
 * tag. Each row shows the name, avatar, comment text, like count and date, and shows the liked
 * state when shared preferences hold true under the comment's review id. A tap on a like area goes
 * to the single InnerItemOnclickListener, which finds the row through the index stored in the
 * view's tag. setOnInnerItemOnClickListener must be called before the first tap.
 */
package com.ralsanex.platform.mine.houbuild;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.view.BezelImageView;

import java.util.List;

public class HouseCommAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private InnerItemOnclickListener mListener;
    private List<HouseCommentBean.EntryBean> dataList;


    public HouseCommAdapter(Context mContext, List<HouseCommentBean.EntryBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // dataList must be non-null, both here and after setDataList.
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        HouseCommHolder holder;
        if (view == null) {

            holder = new HouseCommHolder();

            // Inflating with a null parent means the layout params on the root of
            // item_house_comment are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_house_comment, null);
            holder.ll_likes = (LinearLayout) view.findViewById(R.id.ll_comment_like); //点赞区域
            holder.headIv = (BezelImageView) view.findViewById(R.id.iv_header);             //用户头像
            holder.nameTv = (TextView) view.findViewById(R.id.tv_name);                     //用户名字
            holder.titleTv = (TextView) view.findViewById(R.id.tv_comment_title);           //评论内容
            holder.dataTv = (TextView) view.findViewById(R.id.tv_date);                     //日期
            holder.likeTv = (TextView) view.findViewById(R.id.tv_like_nums);                //点赞数量
            holder.likeIv = (ImageView) view.findViewById(R.id.ll_iv_like);                 //点赞图标

            view.setTag(holder);
        } else {
            holder = (HouseCommHolder) view.getTag();
        }
        //给控件赋值
        holder.likeTv.setText(dataList.get(i).getUp());
        // Keeps the text before the first space of the date. A date with no space gives indexOf
        // -1, and substring then throws StringIndexOutOfBoundsException.
        holder.dataTv.setText(dataList.get(i).getDate().substring(0, dataList.get(i).getDate().indexOf(" ")));      //日期（"yyyy-MM-dd"）
        holder.titleTv.setText(dataList.get(i).getReview());
        holder.nameTv.setText(dataList.get(i).getName());

        //头像
        Glide.with(mContext).load(dataList.get(i).getIcon()).into(holder.headIv);


        //只要进入这个方法就需要holder
        holder.ll_likes.setOnClickListener(this);
        //判断图标
        if (SpUtil.getBoolean(dataList.get(i).getReview_id(), false)) {
            holder.likeIv.setImageResource(R.mipmap.house_comment_like);
            // A comment already liked turns its like area unclickable, so it cannot be liked twice
            // from this list.
            holder.ll_likes.setClickable(false);
        } else {
            holder.likeIv.setImageResource(R.mipmap.house_comment_like_);
            holder.ll_likes.setClickable(true);
        }
        //用holder保存Index。
        holder.ll_likes.setTag(i);
        return view;
    }

    @Override
    public void onClick(View view) {
        AnalyticsAgent.onViewClick(view);
        //点赞监听
        mListener.itemClick(view);
    }

    public static class HouseCommHolder {                          //item控件
        BezelImageView headIv;          //用户头像
        TextView nameTv;                //用户名字
        TextView dataTv;                //评论日期
        TextView titleTv;               //评论标题
        TextView likeTv;                //点赞数量
        ImageView likeIv;               //点赞图标
        LinearLayout ll_likes;          //点赞区域

    }

    /**
     * Replaces the backing list and redraws every row; recycled rows then take values from the new
     * list.
     */
    public void setDataList(List<HouseCommentBean.EntryBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    //设置监听
    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    //内部接口--外部实现
    interface InnerItemOnclickListener {
        void itemClick(View view);
    }
}
