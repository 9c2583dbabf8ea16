/*
 * Binds a list of HouseBean records to list rows of three kinds and dials an agent's number when a
 * row's phone icon is tapped. getView picks the row kind from each record's showtype: 0 or 1 gives
 * a listing row, 2 a card with a user avatar, 3 an icon card. For listing rows, the adapter's type
 * chooses between two binders that inflate the same layout but fill it differently. Each binder
 * keeps its own holder class as the row's tag and reuses a recycled row only when that tag is its
 * own holder. Phone icons carry their number in their view tag, and the shared onClick reads it
 * back.
 */
package cn.com.dradafen.house.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.utils.Utils;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * One adapter instance is the click listener for every phone icon it binds, so onClick must tell
 * clicks apart by view id.
 */
public class FangyuanRentAdapter extends BaseAdapter implements View.OnClickListener {
	private final Context context;
	/**
	 * Stored by reference as given, and getList returns this same list, so a caller can change it
	 * and then refresh the adapter.
	 */
	private final List<HouseBean> list;
	private final LayoutInflater inflater;
	/**
	 * When this is 0 or 2, showtype-1 rows go to getRentView; any other value sends them to
	 * getRentCommunityView. onClick also tests it against 0.
	 */
	private int type = 0;
	/**
	 * Set only by the four-argument constructor and stays null with the three-argument one.
	 */
	private String from;

	public List<HouseBean> getList() {
		return this.list;
	}

	public FangyuanRentAdapter(Context context, int type, List<HouseBean> list) {
		this.context = context;
		this.list = list;
		this.type = type;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public FangyuanRentAdapter(Context context, int type, List<HouseBean> list, String from) {
		this.context = context;
		this.list = list;
		this.type = type;
		this.from = from;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Holder for rows bound by getRentView, kept as the row's view tag so later calls can skip the
	 * findViewById lookups.
	 */
	private class ViewRentHolder {
		public ImageView img;
		public TextView house_title;
		public TextView district;
		public TextView rent_company_name;
		public TextView room_type;
		public TextView price;
		public ImageView phone;
		public ImageView jishou;
		public ImageView xintui;
		public TextView unit;
		public View youxuan_layout;
		public ImageView live;
		public LinearLayout tagnames;
		public LinearLayout type_layout;
		public ImageView list_marker_iv;
		public LinearLayout period_time_layout;
		public TextView tv_period_time;
	}

	/**
	 * Holds the same views as ViewRentHolder but is a separate class. A row bound by one listing
	 * binder therefore fails the other binder's instanceof check and is inflated fresh instead of
	 * reused.
	 */
	private class ViewRentCommunityHolder {
		public ImageView img;
		public TextView district;
		public TextView house_title;
		public ImageView list_marker_iv;
		public TextView rent_company_name;
		public TextView room_type;
		public TextView price;
		public TextView unit;
		public ImageView phone;
		public ImageView jishou;
		public ImageView xintui;
		public View youxuan_layout;
		public ImageView live;
		public LinearLayout tagnames;
		public LinearLayout type_layout;
		public LinearLayout period_time_layout;
		public TextView tv_period_time;
	}

	/**
	 * Holder for the card layout bound by getViewTagA.
	 */
	private class ViewHoldertagA {
		public RoundedImageView iv_agent_icon;
		public ImageView iv_item_tag;
		public TextView tv_item_tag_name;
		public TextView tv_tag_text;
		public TextView tv_bottom_name;
	}

	/**
	 * Holder for the icon card layout bound by getViewTagB.
	 */
	private class ViewHoldertagB {
		public ImageView iv_item_tag_icon;
		public TextView tv_tag_icon_name;
		public TextView tv_tag_icon_subname;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		if (list == null) {
			return 0;
		}
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A showtype of 0 is treated as 1. For example, showtype 0 or 1 gives a listing row, 2
		// gives the avatar card and 3 gives the icon card.
		int showType = 1;
		if (list.get(position).getShowtype() == 0) {
			showType = 1;
		} else {
			showType = list.get(position).getShowtype();
		}
		// A showtype outside 1 to 3 matches no case, so the incoming view is returned without
		// binding.
		switch (showType) {
			case 1:
				if (type == 0 || type == 2) {
					view = getRentView(position, view);
				} else {
					view = getRentCommunityView(position, view);
				}
				break;
			case 2:
				view = getViewTagA(position, view);
				break;
			case 3:
				view = getViewTagB(position, view);
				break;

		}
		return view;
	}

	private View getRentView(int position, View view) {
		ViewRentHolder viewHolder = null;
		// A recycled row whose tag is another holder class (for example a tag card) is dropped
		// here, so the code below inflates a new listing row.
		if (view == null || !(view.getTag() instanceof ViewRentHolder)) {
			view = null;
		} else {
			viewHolder = (ViewRentHolder) view.getTag();
		}
		if (view == null) {
			viewHolder = new ViewRentHolder();
			view = inflater.inflate(R.layout.esf_listitem_house, null);
			viewHolder.img = (ImageView) view.findViewById(R.id.img);
			viewHolder.house_title = (TextView) view
					.findViewById(R.id.house_title);
			viewHolder.district = (TextView) view.findViewById(R.id.district);
			viewHolder.rent_company_name = (TextView) view.findViewById(R.id.rent_company_name);
			viewHolder.room_type = (TextView) view.findViewById(R.id.room_type);
			viewHolder.price = (TextView) view.findViewById(R.id.price);
			viewHolder.phone = (ImageView) view.findViewById(R.id.phone);
			viewHolder.jishou = (ImageView) view.findViewById(R.id.jishou);
			viewHolder.xintui = (ImageView) view.findViewById(R.id.xintui);
			viewHolder.unit = (TextView) view.findViewById(R.id.unit);
			viewHolder.youxuan_layout = view.findViewById(R.id.youxuan_layout);
			viewHolder.live = (ImageView) view.findViewById(R.id.live);
			viewHolder.tagnames = (LinearLayout) view.findViewById(R.id.tagnames);
			viewHolder.type_layout = (LinearLayout) view.findViewById(R.id.type_layout);
			viewHolder.list_marker_iv = (ImageView) view.findViewById(R.id.list_marker_iv);
			viewHolder.period_time_layout = (LinearLayout) view.findViewById(R.id.period_time_layout);
			viewHolder.tv_period_time = (TextView) view.findViewById(R.id.tv_period_time);
			view.setTag(viewHolder);
		}
		// Read again so viewHolder is set on both paths: freshly inflated or reused.
		viewHolder = (ViewRentHolder) view.getTag();
		final HouseBean rent = list.get(position);
		AsyncImageLoader.getInstance(context).displayImage(rent.getPicurl(), viewHolder.img);
		viewHolder.house_title.setText(rent.getHousetitle());
		// Both null and "" count as no distance. With a distance, the marker icon shows and the
		// line reads "<distance> <community>"; otherwise the marker is hidden and the block name
		// takes the distance's place.
		if (rent.getDistance_text() != null && !"".equals(rent.getDistance_text())) {
			viewHolder.list_marker_iv.setVisibility(View.VISIBLE);
			viewHolder.district.setText(rent.getDistance_text() + " " + rent.getCommunityname());
		} else {
			viewHolder.list_marker_iv.setVisibility(View.GONE);
			viewHolder.district.setText(rent.getBlock() + " " + rent.getCommunityname());
		}
		// propertype 4 puts the shop type in the first slot and 5 puts the office level there. All
		// other types use the rent type and room layout, or only the area with its unit suffix
		// when the room layout is empty.
		if (rent.getPropertype() == 4) {//商铺
			viewHolder.room_type.setText(rent.getShoptype() + " " + rent.getBuildingarea() + "平 " + rent.getDirection() + " " + rent.getFitment());
		} else if (rent.getPropertype() == 5) {//写字楼
			viewHolder.room_type.setText(rent.getOfficelevel() + " " + rent.getBuildingarea() + "平 " + rent.getDirection() + " " + rent.getFitment());
		} else {
			if (TextUtils.isEmpty(rent.getRoomtypemiddle())) {
				viewHolder.room_type.setText(rent.getBuildingarea() + "平");
			} else {
				// A rent type of "0" becomes an empty string, so that line then starts with a
				// space before the room layout.
				viewHolder.room_type.setText((rent.getRenttype().equals("0") ? "" : rent.getRenttype()) + " "
						+ rent.getRoomtypemiddle() + " " + rent.getBuildingarea() + "平 " + rent.getDirection()
						+ " " + rent.getFitment());
			}
		}
		// This binder always hides the tag row, so a recycled row never shows tags.
		viewHolder.tagnames.setVisibility(View.GONE);
		viewHolder.price.setText(rent.getPrice());
		viewHolder.unit.setText(rent.getPriceunit());

		// The phone number travels in the view's tag and onClick reads it back. The tag is
		// cleared when no agent info exists.
		viewHolder.phone.setOnClickListener(this);
		if (rent.getAgentinfo() != null) {
			viewHolder.phone.setTag(rent.getAgentinfo().getPhone());
		} else {
			viewHolder.phone.setTag(null);
		}
		// Each flag shows its badge only when it equals exactly 1. Both branches set the
		// visibility, because a recycled row keeps whatever the previous record left.
		if (rent.getIs_js() == 1) {
			viewHolder.jishou.setVisibility(View.VISIBLE);
		} else {
			viewHolder.jishou.setVisibility(View.GONE);
		}
		if (rent.getIs_new() == 1) {
			viewHolder.xintui.setVisibility(View.VISIBLE);
		} else {
			viewHolder.xintui.setVisibility(View.GONE);
		}
		// The company label is written only for recommended records; an empty company name falls
		// back to a fixed label. For other records only the layout is hidden, and its old text is
		// left in place.
		if (rent.getIs_rec() == 1) {
			viewHolder.youxuan_layout.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(rent.getCompanyname())) {
				viewHolder.rent_company_name.setText("独立经纪人");
			} else {
				viewHolder.rent_company_name.setText(rent.getCompanyname());
			}
		} else {
			viewHolder.youxuan_layout.setVisibility(View.GONE);
		}
		// "".equals(null) is false, so a null value passes the first test and is stopped by the
		// null check. Any non-empty value, not only "1", shows the same live icon.
		if (!"".equals(rent.getLive()) && rent.getLive() != null) {
			if (rent.getLive().equals("1")) {
				viewHolder.live.setVisibility(View.VISIBLE);
				viewHolder.live.setImageResource(R.mipmap.esf_img_play_live);
			} else {
				viewHolder.live.setVisibility(View.VISIBLE);
				viewHolder.live.setImageResource(R.mipmap.esf_img_play_live);
			}
		} else {
			viewHolder.live.setVisibility(View.GONE);
		}

		// Only list_show_type 1 shows the period line, formatted as "<start>-<end>".
		if (1 == rent.getList_show_type()) {
			viewHolder.period_time_layout.setVisibility(View.VISIBLE);
			viewHolder.tv_period_time.setText(rent.getExpirydate_start() + "-" + rent.getExpirydate_end());
		} else {
			viewHolder.period_time_layout.setVisibility(View.GONE);
		}

		// measure(0, 0) passes an UNSPECIFIED spec, so each view reports the width it wants for
		// its current content. That is why price and unit are measured only after their text is
		// set above.
		viewHolder.img.measure(0, 0);
		viewHolder.price.measure(0, 0);
		viewHolder.unit.measure(0, 0);
		// The middle column's minimum width is the screen width minus the picture, price and unit
		// widths and a 40dp margin. For example, a 1080px screen, 300 + 200 + 100px views and a
		// 120px margin give 360px.
		viewHolder.type_layout.setMinimumWidth(Utils.getDisplayWidth(context) - viewHolder.img.getMeasuredWidth() - viewHolder.price.getMeasuredWidth() - viewHolder.unit.getMeasuredWidth() - Utils.dp2px(context, 40));
		return view;
	}

	/**
	 * Fills the same layout as getRentView with three differences: room type text ignores
	 * propertype, unit falls back to a fixed label, and only live values "1" or "2" show the live
	 * icon.
	 */
	private View getRentCommunityView(int position, View view) {
		ViewRentCommunityHolder viewHolder = null;
		if (view == null || !(view.getTag() instanceof ViewRentCommunityHolder)) {
			view = null;
		} else {
			viewHolder = (ViewRentCommunityHolder) view.getTag();
		}
		if (view == null) {
			viewHolder = new ViewRentCommunityHolder();
			// Same layout resource as getRentView; only the holder class keeps the two binders'
			// rows from being reused across them.
			view = inflater.inflate(R.layout.esf_listitem_house, null);
			viewHolder.img = (ImageView) view.findViewById(R.id.img);
			viewHolder.room_type = (TextView) view.findViewById(R.id.room_type);
			viewHolder.district = (TextView) view.findViewById(R.id.district);
			viewHolder.house_title = (TextView) view.findViewById(R.id.house_title);
			viewHolder.unit = (TextView) view.findViewById(R.id.unit);
			viewHolder.rent_company_name = (TextView) view.findViewById(R.id.rent_company_name);
			viewHolder.price = (TextView) view.findViewById(R.id.price);
			viewHolder.phone = (ImageView) view.findViewById(R.id.phone);
			viewHolder.jishou = (ImageView) view.findViewById(R.id.jishou);
			viewHolder.xintui = (ImageView) view.findViewById(R.id.xintui);
			viewHolder.youxuan_layout = view.findViewById(R.id.youxuan_layout);
			viewHolder.live = (ImageView) view.findViewById(R.id.live);
			viewHolder.tagnames = (LinearLayout) view.findViewById(R.id.tagnames);
			viewHolder.type_layout = (LinearLayout) view.findViewById(R.id.type_layout);
			viewHolder.list_marker_iv = (ImageView) view.findViewById(R.id.list_marker_iv);
			viewHolder.period_time_layout = (LinearLayout) view.findViewById(R.id.period_time_layout);
			viewHolder.tv_period_time = (TextView) view.findViewById(R.id.tv_period_time);
			view.setTag(viewHolder);
		}
		viewHolder = (ViewRentCommunityHolder) view.getTag();
		final HouseBean houseRent = list.get(position);
		AsyncImageLoader.getInstance(context).displayImage(houseRent.getPicurl(), viewHolder.img);
		if (houseRent.getDistance_text() != null && !"".equals(houseRent.getDistance_text())) {
			viewHolder.list_marker_iv.setVisibility(View.VISIBLE);
			viewHolder.district.setText(houseRent.getDistance_text() + " " + houseRent.getCommunityname());
		} else {
			viewHolder.list_marker_iv.setVisibility(View.GONE);
			viewHolder.district.setText(houseRent.getBlock() + " " + houseRent.getCommunityname());
		}
		// Same rule as the non-shop, non-office branch of getRentView: an empty room layout shows
		// only the area, and a rent type of "0" is blanked.
		if (TextUtils.isEmpty(houseRent.getRoomtypemiddle())) {
			viewHolder.room_type.setText(houseRent.getBuildingarea() + "平");
		} else {
			viewHolder.room_type.setText((houseRent.getRenttype().equals("0") ? "" : houseRent.getRenttype()) + " "
					+ houseRent.getRoomtypemiddle() + " " + houseRent.getBuildingarea() + "平 " + houseRent.getDirection()
					+ " " + houseRent.getFitment());
		}
		viewHolder.house_title.setText(houseRent.getHousetitle());
		viewHolder.price.setText(houseRent.getPrice());
		// Only a null unit price gets the fixed label. An empty string is shown as is, leaving the
		// unit blank.
		viewHolder.unit.setText(houseRent.getUnitprice() == null ? "元/月" : houseRent.getUnitprice());

		// The number travels in the tag exactly as in getRentView. With no agent info the tag is
		// cleared, so a tap passes null on to the dialer helper.
		viewHolder.phone.setOnClickListener(this);
		if (houseRent.getAgentinfo() != null) {
			viewHolder.phone.setTag(houseRent.getAgentinfo().getPhone());
		} else {
			viewHolder.phone.setTag(null);
		}
		viewHolder.tagnames.setVisibility(View.GONE);
		if (houseRent.getIs_js() == 1) {
			viewHolder.jishou.setVisibility(View.VISIBLE);
		} else {
			viewHolder.jishou.setVisibility(View.GONE);
		}
		if (houseRent.getIs_new() == 1) {
			viewHolder.xintui.setVisibility(View.VISIBLE);
		} else {
			viewHolder.xintui.setVisibility(View.GONE);
		}
		if (houseRent.getIs_rec() == 1) {
			viewHolder.youxuan_layout.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(houseRent.getCompanyname())) {
				viewHolder.rent_company_name.setText("独立经纪人");
			} else {
				viewHolder.rent_company_name.setText(houseRent.getCompanyname());
			}
		} else {
			viewHolder.youxuan_layout.setVisibility(View.GONE);
		}
		// Unlike getRentView, a non-empty value other than "1" or "2" hides the live icon here.
		if (!"".equals(houseRent.getLive()) && houseRent.getLive() != null) {
			if (houseRent.getLive().equals("1")) {
				viewHolder.live.setVisibility(View.VISIBLE);
				viewHolder.live.setImageResource(R.mipmap.esf_img_play_live);
			} else if (houseRent.getLive().equals("2")) {
				viewHolder.live.setVisibility(View.VISIBLE);
				viewHolder.live.setImageResource(R.mipmap.esf_img_play_live);
			} else {
				viewHolder.live.setVisibility(View.GONE);
			}
		} else {
			viewHolder.live.setVisibility(View.GONE);
		}
		if (1 == houseRent.getList_show_type()) {
			viewHolder.period_time_layout.setVisibility(View.VISIBLE);
			viewHolder.tv_period_time.setText(houseRent.getExpirydate_start() + "-" + houseRent.getExpirydate_end());
		} else {
			viewHolder.period_time_layout.setVisibility(View.GONE);
		}

		// Same width calculation as getRentView, so listing rows keep matching column widths
		// whichever binder filled them.
		viewHolder.img.measure(0, 0);
		viewHolder.price.measure(0, 0);
		viewHolder.unit.measure(0, 0);
		viewHolder.type_layout.setMinimumWidth(Utils.getDisplayWidth(context) - viewHolder.img.getMeasuredWidth() - viewHolder.price.getMeasuredWidth() - viewHolder.unit.getMeasuredWidth() - Utils.dp2px(context, 40));
		return view;
	}

	/**
	 * Binds a showtype-2 card from the record's title, description and picture, plus the user
	 * avatar and name line from its user info.
	 */
	private View getViewTagA(int position, View view) {
		ViewHoldertagA viewHolder = null;
		if (view == null || !(view.getTag() instanceof ViewHoldertagA)) {
			view = null;
		} else {
			viewHolder = (ViewHoldertagA) view.getTag();
		}
		if (view == null) {
			// Inflated before the holder is created, unlike the listing binders. Only the order
			// differs, and the tag is set once all views are found.
			view = inflater.inflate(R.layout.esf_item_tag_list_community, null);
			viewHolder = new ViewHoldertagA();
			viewHolder.iv_agent_icon = (RoundedImageView) view.findViewById(R.id.iv_agent_icon);
			viewHolder.iv_item_tag = (ImageView) view.findViewById(R.id.iv_item_tag);
			viewHolder.tv_item_tag_name = (TextView) view.findViewById(R.id.tv_item_tag_name);
			viewHolder.tv_tag_text = (TextView) view.findViewById(R.id.tv_tag_text);
			viewHolder.tv_bottom_name = (TextView) view.findViewById(R.id.tv_bottom_name);
			view.setTag(viewHolder);
		}
		viewHolder = (ViewHoldertagA) view.getTag();
		final HouseBean tagA = list.get(position);
		// The avatar and the name/mobile line are set when user info exists and cleared otherwise.
		if (tagA.getUserinfo() != null) {
			AsyncImageLoader.getInstance(context).displayImage(tagA.getUserinfo().getHeaderurl(), viewHolder.iv_agent_icon);
			viewHolder.tv_bottom_name.setText(tagA.getUserinfo().getUsername() + "  " + tagA.getUserinfo().getMobile());
		} else {
			viewHolder.iv_agent_icon.setImageDrawable(null);
			viewHolder.tv_bottom_name.setText("");
		}
		// Picture, title and description are bound whether or not user info exists.
		AsyncImageLoader.getInstance(context).displayImage(tagA.getPicurl(), viewHolder.iv_item_tag);
		viewHolder.tv_item_tag_name.setText(tagA.getTitle());
		viewHolder.tv_tag_text.setText(tagA.getDescription());
		return view;
	}

	/**
	 * Binds a showtype-3 icon card from the record's img, name and intro fields, which the other
	 * row kinds do not read.
	 */
	private View getViewTagB(int position, View view) {
		ViewHoldertagB viewHolder = null;
		if (view == null || !(view.getTag() instanceof ViewHoldertagB)) {
			view = null;
		} else {
			viewHolder = (ViewHoldertagB) view.getTag();
		}
		if (view == null) {
			view = inflater.inflate(R.layout.esf_item_tag_list_icon, null);
			viewHolder = new ViewHoldertagB();
			viewHolder.iv_item_tag_icon = (ImageView) view.findViewById(R.id.iv_item_tag_icon);
			viewHolder.tv_tag_icon_name = (TextView) view.findViewById(R.id.tv_tag_icon_name);
			viewHolder.tv_tag_icon_subname = (TextView) view.findViewById(R.id.tv_tag_icon_subname);
			view.setTag(viewHolder);
		}
		viewHolder = (ViewHoldertagB) view.getTag();
		final HouseBean tagB = list.get(position);
		// Every bind writes all three views, so a recycled card shows no leftover content from the
		// previous record.
		AsyncImageLoader.getInstance(context).displayImage(tagB.getImg(), viewHolder.iv_item_tag_icon);
		viewHolder.tv_tag_icon_name.setText(tagB.getName());
		viewHolder.tv_tag_icon_subname.setText(tagB.getIntro());
		return view;
	}

	@Override
	public void onClick(View v) {
		// The click is reported to analytics before dispatch, for any view id.
		AnalyticsAgent.onViewClick(v);
		// Only the phone icon id is handled; any other view that used this listener would do
		// nothing beyond the analytics call.
		switch (v.getId()) {
			case R.id.phone:
				if (type == 0) {
					"house_list_map".equals(from);
				}
				// The tag holds the agent's phone string set at bind time, or null when the record
				// had no agent info. It is handed to Utils.callPhone unchanged.
				String phone = (String) v.getTag();
				Utils.callPhone(context, phone);
				break;
		}
	}
}
