/*
 * Binds a list of CommunityGoldAgent records for one Community into two row layouts. Position 0
 * gets a detailed top card with the agent's recommended listing and picture strip, and every later
 * position gets a compact row. getView inflates a layout only when no recycled view is given and
 * caches its children in a ViewHolder1 or ViewHolder2 tag. It then fills in text, starts a photo
 * load and sets click handlers. Phone and message clicks first log the contact through
 * AgentDataCollectionUtil, then open a dial dialog or a chat page. Clicking the top card's strip
 * opens CommunityGoldShopActivity.
 */
package com.ralsanex.platform.secondhandhouse.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellabex.openchat.opensource.bean.ConversationFactory;
import com.bellabex.openchat.opensource.bean.DetailBean;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.secondhandhouse.CommunityGoldShopActivity;
import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.secondhandhouse.bean.CommunityGoldAgent;
import com.ralsanex.platform.secondhandhouse.util.AgentDataCollectionUtil;
import com.ralsanex.platform.secondhandhouse.view.GoldAgentPicItemLayout;
import com.ralsanex.platform.util.IMUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityAgentlistAdapter extends BaseAdapter {

	/**
	 * These view type codes must stay 0 and 1, because getViewTypeCount reports 2 and the list
	 * requires types from 0 up to that count minus 1.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	private Context mContext;
	/**
	 * The list is stored as passed, not copied, so getCount and getView see any later changes the
	 * caller makes to it.
	 */
	private List<CommunityGoldAgent> datas;
	/**
	 * community supplies city_en, id, title, addres and price for the contact logging, the chat
	 * DetailBean and the gold-shop Intent.
	 */
	Community community;
	/**
	 * title, address and avgprice are used only as Intent extras when the top card's picture strip
	 * is clicked.
	 */
	String title = null;
	String address = null;
	String avgprice = null;
	
	public CommunityAgentlistAdapter(Context context, List<CommunityGoldAgent> datas, Community community,String title,String address, String avgprice) {
		this.mContext = context;
		this.datas = datas;
		this.community = community;
		this.title = title;
		this.address = address;
		this.avgprice = avgprice;
	}

	@Override
	public int getCount() {
		// datas must be non-null; an empty list yields no rows, so getView is never asked for
		// position 0.
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions such as -1 or size() return null instead of throwing.
		if (position < 0 || position >= datas.size()) {
			return null;
		} else {
			return datas.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row slot, not the agent.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		int type;
		// Only the first row uses the top-card layout; with three agents the types are 0, 1, 1.
		switch (position) {
		case 0:
			type = TYPE_1;
			break;
		default:
			type = TYPE_2;
			break;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// This must equal the number of distinct values getItemViewType returns, so that recycled
		// views go back only to rows of the same type.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 vh1 = null;
		ViewHolder2 vh2 = null;
		// type chooses both the layout to inflate and the holder class to read from a recycled
		// view's tag.
		int type = getItemViewType(position);
		Logger.i("getView " + position + " " + convertView + " type = " + type);
		// With nothing to recycle, this branch inflates the layout for this type, looks up each
		// child once and stores the holder as the tag, so later binds skip findViewById.
		if (convertView == null) {
			switch (type) {
			case TYPE_1:
				Logger.i("second_house_community_agentlist_top_item");
				// Passing parent with attachToRoot false applies the parent's layout params
				// without adding the view; the list adds it itself.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.second_house_community_agentlist_top_item, parent, false);
				//直接放到顶部就不用再显示标题了 
				View titleView = convertView.findViewById(R.id.secondhouse_community_gold_agent_title);
				titleView.setVisibility(View.GONE);
				vh1 = new ViewHolder1();
				vh1.agent_photo = (ImageView) convertView.findViewById(R.id.agent_photo);
				vh1.agent_name = (TextView) convertView.findViewById(R.id.agent_name);
				vh1.agent_company = (TextView) convertView.findViewById(R.id.agent_company);
				vh1.agent_seniority = (TextView) convertView.findViewById(R.id.agent_seniority);
				vh1.agent_successnum = (TextView) convertView.findViewById(R.id.agent_successnum);
				vh1.agent_successphone = (TextView) convertView.findViewById(R.id.agent_successphone);
				vh1.agent_message = (TextView) convertView.findViewById(R.id.agent_messagebtn);
				vh1.descrip = (TextView) convertView.findViewById(R.id.descrip);
				vh1.price = (TextView) convertView.findViewById(R.id.price);
				vh1.house_type_info = (TextView) convertView.findViewById(R.id.house_type_info);
				vh1.price_danwei = (TextView) convertView.findViewById(R.id.price_danwei);
				vh1.horizontalScrollViewLayout = (GoldAgentPicItemLayout) convertView.findViewById(R.id.horizontalScrollViewLayout);
				vh1.noPicViewLayout = (LinearLayout) convertView.findViewById(R.id.noPicViewLayout);
				convertView.setTag(vh1);
				break;
			case TYPE_2:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.second_house_community_agentlist_other_item, parent, false);
				vh2 = new ViewHolder2();
				vh2.agent_photo = (ImageView) convertView.findViewById(R.id.agent_photo);
				vh2.agent_name = (TextView) convertView.findViewById(R.id.agent_name);
				vh2.agent_company = (TextView) convertView.findViewById(R.id.agent_company);
				vh2.agent_successnum = (TextView) convertView.findViewById(R.id.agent_successnum);
				vh2.agent_successphone = (TextView) convertView.findViewById(R.id.agent_successphone);
				vh2.agent_message = (TextView) convertView.findViewById(R.id.agent_messagebtn);
				vh2.descrip = (TextView) convertView.findViewById(R.id.descrip);
				
				convertView.setTag(vh2);
				break;
			}
		} else {
			switch (type) {
			case TYPE_1:
				// Views are recycled only within the same type, so this tag is the holder created
				// for a top-item layout.
				vh1 = (ViewHolder1) convertView.getTag();
				break;
			case TYPE_2:
				vh2 = (ViewHolder2) convertView.getTag();
				break;
			}
		}
		final CommunityGoldAgent communityGoldAgent = datas.get(position);
		switch (type) {
		case TYPE_1:
			// Starts an async load of this agent's photo into agent_photo, passing a default
			// drawable resource; a recycled row starts a new load for its new agent.
			new ImageViewAsyncLoadingTask().execute(vh1.agent_photo, communityGoldAgent.a_picurl, R.drawable.newhouse_building_info_banner_default);
			// The name gets a fixed suffix; the top card shows a_seniority and a_volume, while
			// compact rows show a_salenum instead.
			vh1.agent_name.setText(communityGoldAgent.a_realname + "的金店");
			vh1.agent_company.setText(communityGoldAgent.a_company);
			vh1.agent_seniority.setText(communityGoldAgent.a_seniority);
			vh1.agent_successnum.setText(communityGoldAgent.a_volume);
			vh1.agent_successphone.setText(communityGoldAgent.a_phone);
			// agentId is stored on the holder, but nothing in this adapter reads it back.
			vh1.agentId = communityGoldAgent.a_id;
			// Listeners are replaced on every bind and capture the final communityGoldAgent, so a
			// recycled row acts on the agent it now shows.
			vh1.agent_successphone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A null or empty a_phone makes the click do nothing, so no contact is logged
					// and no dialog opens.
					if (communityGoldAgent != null && !TextUtils.isEmpty(communityGoldAgent.a_phone)) {
						// Logs the contact with the channel label "电话" before showing the dial
						// dialog, which receives the number for both of its arguments.
						AgentDataCollectionUtil.collectionAgentContact(mContext, 
								community.city_en, AppContext.cityCN, "电话", String.valueOf(community.id),community.title, 
								communityGoldAgent.a_realname, communityGoldAgent.a_id, communityGoldAgent.a_phone);
						new AlertDialogPhone(mContext, communityGoldAgent.a_phone,  communityGoldAgent.a_phone).show();
					}
				}
			});
			vh1.agent_message.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Logs with the channel label "IM", then opens the chat page with no check on
					// a_dalmelia or the online flag.
					AgentDataCollectionUtil.collectionAgentContact(mContext, 
							community.city_en, AppContext.cityCN, "IM", String.valueOf(community.id),community.title, 
							communityGoldAgent.a_realname, communityGoldAgent.a_id, communityGoldAgent.a_phone);
					String dalmeliaId = communityGoldAgent.a_dalmelia;
					// The DetailBean describes the community, not the agent's listing, and marks
					// its origin with the SECENDHOUSE conversation value turned into a string.
					DetailBean bean = new DetailBean();
					bean.setId(String.valueOf(community.id));
					bean.setName(community.title);
					bean.setAddress(community.addres);
					bean.setPrice(community.price);
					bean.setFrom(ConversationFactory.CustomConversationEnum.SECENDHOUSE.value + "");
					IMUtils.gotoChatPageCustom(mContext, dalmeliaId, communityGoldAgent.a_realname, communityGoldAgent.a_picurl, bean);
				}
			});
			// Only the exact string "1" counts as online; null or any other value picks the
			// disabled icon, and the button stays clickable either way.
			if ("1".equals(communityGoldAgent.a_dalmelia_online)) {
				vh1.agent_message.setBackgroundResource(R.drawable.second_house_goldagent_message_icon_enable);
			} else {
				vh1.agent_message.setBackgroundResource(R.drawable.second_house_goldagent_message_icon_disable);
			}

			// With no recommend record, only the visibility of the strip and of the placeholder
			// changes.
			if (communityGoldAgent.recommend != null) {
				vh1.descrip.setText(communityGoldAgent.recommend.h_title);
				vh1.house_type_info.setText(communityGoldAgent.recommend.h_type + "," + communityGoldAgent.recommend.h_area);
				// The price is cut at the first "万", so "350万" shows "350" and price_danwei
				// becomes visible to carry the unit; a price without that character is shown
				// whole.
				if (!TextUtils.isEmpty(communityGoldAgent.recommend.h_price)) {
					String price = communityGoldAgent.recommend.h_price;
					if (price.indexOf("万") >= 0) {
						price = price.substring(0, price.indexOf("万"));
					}
					vh1.price.setText(price);
					vh1.price_danwei.setVisibility(View.VISIBLE);
				}
				
				// A new GoldAgentItemImageAdapter is built on every top-card bind and stored in
				// the shared adapter field, replacing the previous one.
				CommunityGoldAgent.RecommendHouseInfo.PicUrlInfo[] picurls = communityGoldAgent.recommend.h_picurl;
				adapter = new GoldAgentItemImageAdapter(mContext);
				if (picurls != null && picurls.length > 0) {
					vh1.horizontalScrollViewLayout.setVisibility(View.VISIBLE);
					vh1.noPicViewLayout.setVisibility(View.GONE);
					
					// Each picture becomes a map with the keys "image" and "text", which
					// GoldAgentItemImageAdapter.getView reads back.
					for (int i = 0; i < picurls.length; i++) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("image", picurls[i].url);
						map.put("text", picurls[i].title);
						adapter.addObject(map);
					}
					vh1.horizontalScrollViewLayout.setAdapter(adapter);
					//进行点击事件
					vh1.horizontalScrollViewLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (communityGoldAgent != null) {
								// Passes city, agentid, the Community object and the constructor's
								// title, address and avgprice; putExtra with a Community compiles
								// only because it is Serializable or Parcelable.
								Intent intent = new Intent(mContext, CommunityGoldShopActivity.class);
								intent.putExtra("city",  community.city_en);
								intent.putExtra("agentid", communityGoldAgent.a_id);
								intent.putExtra("community", community);
								intent.putExtra("title",title);
								intent.putExtra("address",address);
								intent.putExtra("avgprice",avgprice);
								mContext.startActivity(intent);
							}
						}
					});
				} else {
					// When the picture array is null or empty, the strip is hidden and the
					// no-picture placeholder is shown.
					vh1.horizontalScrollViewLayout.setVisibility(View.GONE);
					vh1.noPicViewLayout.setVisibility(View.VISIBLE);
				}
			} else {
				vh1.horizontalScrollViewLayout.setVisibility(View.GONE);
				vh1.noPicViewLayout.setVisibility(View.VISIBLE);
			}
			break;
		case TYPE_2:
			new ImageViewAsyncLoadingTask().execute(vh2.agent_photo, communityGoldAgent.a_picurl, R.drawable.newhouse_building_info_banner_default);
			vh2.agent_name.setText(communityGoldAgent.a_realname + "的金店");
			vh2.agent_company.setText(communityGoldAgent.a_company);
			vh2.agent_successnum.setText(communityGoldAgent.a_salenum);
			vh2.agent_successphone.setText(communityGoldAgent.a_phone);
			// When recommend is null, descrip is cleared, so a recycled view does not keep the
			// previous text.
			if (communityGoldAgent.recommend != null) {
				vh2.descrip.setText(communityGoldAgent.recommend.h_title);
			} else {
				vh2.descrip.setText("");
			}
			vh2.agentId = communityGoldAgent.a_id;
			vh2.agent_successphone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (communityGoldAgent != null && !TextUtils.isEmpty(communityGoldAgent.a_phone)) {
						AgentDataCollectionUtil.collectionAgentContact(mContext, 
								community.city_en, AppContext.cityCN, "电话", String.valueOf(community.id),community.title, 
								communityGoldAgent.a_realname, communityGoldAgent.a_id, communityGoldAgent.a_phone);
						new AlertDialogPhone(mContext, communityGoldAgent.a_phone,  communityGoldAgent.a_phone).show();
					}
				}
			});

			// Uses the same "IM" logging and chat flow as the top card's message button.
			vh2.agent_message.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AgentDataCollectionUtil.collectionAgentContact(mContext, 
							community.city_en, AppContext.cityCN, "IM", String.valueOf(community.id),community.title, 
							communityGoldAgent.a_realname, communityGoldAgent.a_id, communityGoldAgent.a_phone);
					String dalmeliaId = communityGoldAgent.a_dalmelia;
					DetailBean bean = new DetailBean();
					bean.setId(String.valueOf(community.id));
					bean.setName(community.title);
					bean.setAddress(community.addres);
					bean.setPrice(community.price);
					bean.setFrom(ConversationFactory.CustomConversationEnum.SECENDHOUSE.value + "");
					IMUtils.gotoChatPageCustom(mContext, dalmeliaId, communityGoldAgent.a_realname, communityGoldAgent.a_picurl, bean);
				}
			});
			if ("1".equals(communityGoldAgent.a_dalmelia_online)) {
				vh2.agent_message.setBackgroundResource(R.drawable.second_house_goldagent_message_icon_enable);
			} else {
				vh2.agent_message.setBackgroundResource(R.drawable.second_house_goldagent_message_icon_disable);
			}
			break;
		}
		return convertView;
	}

	/**
	 * Holds the image adapter from the most recent top-card bind; only getView writes to it.
	 */
	GoldAgentItemImageAdapter adapter;

	/**
	 * Holders are cached as view tags, so ViewHolder1 belongs only to top-item layouts and
	 * ViewHolder2 only to other-item layouts.
	 */
	public class ViewHolder1 {
		public String agentId;
		ImageView agent_photo;
		TextView agent_name, agent_company, agent_seniority, agent_successnum, agent_successphone, agent_message, descrip,price, price_danwei;
		TextView house_type_info;
		GoldAgentPicItemLayout horizontalScrollViewLayout;
		LinearLayout noPicViewLayout;
	}  

	public class ViewHolder2 {
		public String agentId;
		ImageView agent_photo;
		TextView agent_name, agent_company, agent_successnum, agent_successphone, agent_message, descrip;
	}

}
