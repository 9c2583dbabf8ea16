/*
 * Shows a horizontal row of tag labels in a RecyclerView and opens a web page for a tapped tag.
 * initView inflates the layout, binds the RecyclerView through ButterKnife and wires up a
 * LabelAdapter. setTagInfos hands the same list to both the adapter and the click handler. The
 * handler reads the tapped entry's link and starts WebViewActivity with it under the key "url".
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.housecircle.bean.HouseCircleBean;

import java.util.List;

public class LejuLabel extends LinearLayout {
   @BindView(R.id.recycler_label)
   RecyclerView recyclerLabel;
   LabelAdapter adapter;
   List<HouseCircleBean.CircleInfo.TagInfo> tagInfos;

   public LejuLabel(Context context) {
      super(context);
      initView(context);
   }

   public LejuLabel(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView(context);
   }

   public LejuLabel(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView(context);
   }

   public void initView(final Context context) {

      LayoutInflater.from(context).inflate(R.layout.leju_lable,this,true);
      // Binding has to follow the inflate, because the RecyclerView exists only once the layout is
      // attached to this view.
      ButterKnife.bind(this);
      adapter = new LabelAdapter(R.layout.item_house_circle_label);
      LinearLayoutManager manager = new LinearLayoutManager(context);
      manager.setOrientation(LinearLayoutManager.HORIZONTAL);
      recyclerLabel.setLayoutManager(manager);
      recyclerLabel.setAdapter(adapter);
      adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(context, adapter, view, position));

   }

   private void onItemClick(Context context, BaseQuickAdapter adapter, View view, int position) {
      // Reads tagInfos rather than the adapter's data, so setTagInfos must have run before any
      // click.
      context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", tagInfos.get(position).link));
   }


   class LabelAdapter extends BaseQuickAdapter<HouseCircleBean.CircleInfo.TagInfo, BaseViewHolder> {

      public LabelAdapter(int layoutResId) {
         super(layoutResId);
      }

      @Override
      protected void convert(BaseViewHolder helper, HouseCircleBean.CircleInfo.TagInfo item) {

         helper.setText(R.id.tv_label, item.word);

         // The spacers pad only the ends of the row: the first item shows the left one and the
         // last item the right one, and a single item shows both.
         Space first = helper.getView(R.id.place_left);
         Space last = helper.getView(R.id.place_right);

         if (helper.getAdapterPosition() == 0) {
            first.setVisibility(VISIBLE);
         } else {
            first.setVisibility(GONE);
         }

         if (helper.getAdapterPosition() == getData().size() - 1) {
            last.setVisibility(VISIBLE);
         } else {
            last.setVisibility(GONE);
         }
      }
   }

   public void setTagInfos(List<HouseCircleBean.CircleInfo.TagInfo> tagInfos) {
      this.tagInfos = tagInfos;
      // The field and the adapter get the same list object, which keeps click positions in line
      // with what is shown.
      adapter.setNewData(tagInfos);
   }
}
