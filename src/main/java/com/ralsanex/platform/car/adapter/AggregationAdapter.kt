/*
 * Binds each HouseBean into one row of a list through BaseQuickAdapter, using a single layout that
 * holds two card variants. convert first calls bindStyle, which sets up the bottom action bar for
 * the current cardStyle, then shows either the community card (data_type "circle") or the listing
 * card. Click handlers either pass the row to host callbacks set through the four setters, or act
 * on their own: they open chat, rank, web and consulting screens, start a phone call or start
 * login. The listener fields and cardStyle are shared by every row and are read at bind or click
 * time, so hosts set them before rows are bound.
 */
package com.ralsanex.platform.car.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.widget.BuildingInfoWechatDialog
import com.ralsanex.platform.buildinginfo.widget.FooterTrackHelper
import com.ralsanex.platform.buildinginfo.widget.SingleLineFlowLayout
import com.ralsanex.platform.car.bean.HouseBean
import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.message.ChatActivity
import com.ralsanex.platform.ranklist.RanlListDetailActivity
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.ui.home.model.SheQun
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.view.PhoneCaller
import com.platform.lib.util.StringUtils2

/**
 * One row layout, item_aggregate_car, carries both the community card and the listing card.
 * convert switches them by visibility rather than by view type, so a recycled row can move between
 * the two.
 */
class AggregationAdapter : BaseQuickAdapter<HouseBean, BaseViewHolder>(R.layout.item_aggregate_car) {
	/**
	 * All four callbacks are nullable. When one is unset, the click that targets it is still
	 * tracked but nothing else happens.
	 */
	private var itemClickListener: ItemClickListener? = null
	private var ticketListener: TicketVrClickListener? = null
	private var consultListener: ConsultClickListener? = null
	private var shareListener: ShareClickListener? = null
	/**
	 * bindStyle matches only "0" through "4". Null or any other value skips every branch, and the
	 * action bar keeps whatever the layout or an earlier bind left.
	 */
	private var cardStyle: String? = null

	/**
	 * Sends the result of a consulting dialog through ChangeNotifier under one fixed key. On
	 * success it passes guanzhu_status, and on failure the message. Nothing is sent when the
	 * status is null or the message is blank.
	 */
	class FollowCommitListener : ConsultingDialog.CommitApiListener {
		override fun onSuccess(bean: RegistInfoBean?) {
			bean?.data?.guanzhu_status?.let {
				ChangeNotifier.getInstance().notifyChanged("关注楼盘", it)
			}
		}

		override fun onFailure(msg: String) {
			if (StringUtils2.isNotBlank(msg)) {
				ChangeNotifier.getInstance().notifyChanged("关注楼盘", msg)
			}
		}
	}

	/**
	 * Called from a tap anywhere on a listing row, with layoutPosition read at tap time rather
	 * than at bind time.
	 */
	interface ItemClickListener {
		fun onItemClick(view: View, position: Int, bean: HouseBean)
	}

	fun setItemClickListener(listener: ItemClickListener?) {
		itemClickListener = listener
	}

	/**
	 * type is "ticket" when it comes from card style "2" and "vr" when it comes from card style
	 * "3".
	 */
	interface TicketVrClickListener {
		fun onTicketVrClick(view: View, position: Int, bean: HouseBean, type: String)
	}

	fun setTicketListener(listener: TicketVrClickListener?) {
		ticketListener = listener
	}

	/**
	 * Only bindConsultClick calls this, and it always passes type "nol".
	 */
	interface ConsultClickListener {
		fun onConsultClick(view: View, position: Int, bean: HouseBean, type: String)
	}

	fun setConsultListener(listener: ConsultClickListener?) {
		consultListener = listener
	}

	/**
	 * Called from a tap on the price-type icon of a listing row.
	 */
	interface ShareClickListener {
		fun onShareClick(view: View, position: Int, bean: HouseBean)
	}

	fun setShareListener(listener: ShareClickListener?) {
		shareListener = listener
	}

	/**
	 * Does not rebind rows. Rows already on screen keep their old bar until they are bound again.
	 */
	fun setCardStyle(style: String?) {
		cardStyle = style
	}

	/**
	 * bindStyle runs for every row, community cards included, before the data_type branch decides
	 * which card is visible.
	 */
	override fun convert(holder: BaseViewHolder, houseBean: HouseBean) {
		val context = mContext
		bindStyle(holder, houseBean, context)
		if ("circle" == houseBean.data_type) {
			holder.getView<ConstraintLayout>(R.id.cl_card).visibility = View.VISIBLE
			holder.getView<RelativeLayout>(R.id.real_layout).visibility = View.GONE
			val tv_wechat_name = holder.getView<TextView>(R.id.tv_wechat_name).findViewById<TextView>(R.id.tv_wechat_name)
			tv_wechat_name.text = houseBean.title
			// The wechat dialog needs a FragmentActivity. With any other context the tap is only
			// tracked.
			holder.getView<TextView>(R.id.tv_copy_wechat).setOnClickListener { view ->
				AnalyticsAgent.trackClick(view)
				val activity = mContext as? FragmentActivity
				if (activity != null) {
					val buildingInfoWechatDialog = BuildingInfoWechatDialog(activity)
					buildingInfoWechatDialog.show(
						SheQun(
							houseBean.main_title,
							houseBean.sub_title,
							houseBean.code_img,
							houseBean.intro,
							houseBean.title,
							houseBean.desc,
							houseBean.background,
							houseBean.data_type
						)
					)
				}
			}
			holder.getView<RelativeLayout>(R.id.content).visibility = View.VISIBLE
			holder.getView<FrameLayout>(R.id.fl_bg).visibility = View.GONE
			holder.getView<ImageView>(R.id.iv_bg).setBackgroundResource(R.drawable.share_to_wx_bg)
			holder.getView<TextView>(R.id.tv_wechat_intro).text = houseBean.desc
		} else {
			holder.getView<ConstraintLayout>(R.id.cl_card).visibility = View.GONE
			holder.getView<RelativeLayout>(R.id.real_layout).visibility = View.VISIBLE
			// Tags are appended further down. Clearing here is what keeps a recycled row from
			// stacking the previous item's tags. The clear runs at every position.
			holder.getView<SingleLineFlowLayout>(R.id.tagLayout).removeAllViews()
			// These three views go back to their default state on every bind, so the district
			// checks further down only ever need to hide views.
			holder.getView<View>(R.id.item_loading).visibility = View.INVISIBLE
			holder.getView<View>(R.id.tv_car_district_1).visibility = View.VISIBLE
			holder.getView<View>(R.id.tv_car_district_2).visibility = View.VISIBLE
			holder.getView<TextView>(R.id.tv_car_state).text = houseBean.salestate_name
			holder.getView<TextView>(R.id.tv_car_name).text = houseBean.name
			holder.getView<TextView>(R.id.tv_car_district).text = houseBean.district_name
			holder.getView<TextView>(R.id.tv_car_area).text = houseBean.area_name
			holder.getView<TextView>(R.id.tvArea).text = houseBean.building_area
			// An empty or null licence shows the fixed placeholder text instead.
			holder.getView<TextView>(R.id.tv_car_licence).text = if (!TextUtils.isEmpty(houseBean.licence)) houseBean.licence else "预售证待上传"
			// The prefix is written even when project_bright_spot is empty. In that case the whole
			// row is hidden further down.
			holder.getView<TextView>(R.id.tvProjectAdvantage).text = "项目亮点：${houseBean.project_bright_spot}"
			// When the hometype text exceeds 8 characters, it is cut to its first 8 and "..." is
			// appended. hometype must not be null here, or the !! throws.
			if (houseBean.hometype!!.length > 8) {
				// For example, an 11-character hometype shows its first 8 characters plus "...",
				// 11 characters in total.
				holder.getView<TextView>(R.id.tv_car_type).text = houseBean.hometype!!.substring(0, 8) + "..."
			} else {
				holder.getView<TextView>(R.id.tv_car_type).text = houseBean.hometype
			}
			// The same drawable is used as both placeholder and error image, so a slow, failed or
			// null cover ends on the default cover.
			Glide.with(mContext).load(houseBean.cover)
				.placeholder(R.drawable.car_cover_default).error(R.drawable.car_cover_default).into(holder.getView<ImageView>(R.id.iv_car_header))
			// The first matching case wins. If district and area are both empty, both separators
			// go whatever building_area holds. If district is "A", area is empty and building_area
			// is "90", cases two and three fail and case four hides only the second separator.
			if (TextUtils.isEmpty(houseBean.district_name) && TextUtils.isEmpty(houseBean.area_name)) {
				holder.getView<View>(R.id.tv_car_district_1).visibility = View.GONE
				holder.getView<View>(R.id.tv_car_district_2).visibility = View.GONE
			} else if (TextUtils.isEmpty(houseBean.area_name) && TextUtils.isEmpty(houseBean.building_area)) {
				holder.getView<View>(R.id.tv_car_district_1).visibility = View.GONE
				holder.getView<View>(R.id.tv_car_district_2).visibility = View.GONE
			} else if (TextUtils.isEmpty(houseBean.district_name)) {
				holder.getView<View>(R.id.tv_car_district_1).visibility = View.GONE
			} else if (TextUtils.isEmpty(houseBean.area_name)) {
				holder.getView<View>(R.id.tv_car_district_2).visibility = View.GONE
			} else if (TextUtils.isEmpty(houseBean.building_area)) {
				holder.getView<View>(R.id.tv_car_district_2).visibility = View.GONE
			}
			// Only an AnimationDrawable is started. Any other drawable stays as a static badge.
			if ("1" == houseBean.is_vr) {
				holder.getView<ImageView>(R.id.iv_vr).visibility = View.VISIBLE
				holder.getView<ImageView>(R.id.iv_vr).setImageResource(R.drawable.vr_red_anim_2)
				val drawable = holder.getView<ImageView>(R.id.iv_vr).drawable
				if (drawable is AnimationDrawable) {
					drawable.start()
				}
			} else {
				holder.getView<ImageView>(R.id.iv_vr).visibility = View.GONE
			}
			holder.getView<ImageView>(R.id.iv_video).visibility =
				if ("1" == houseBean.is_video) View.VISIBLE else View.GONE
			if (houseBean.price != null) {
				// The rich form needs both price and price_type to be non-empty. Otherwise the
				// server-supplied price_display is shown as plain text.
				if (!houseBean.price.price.isNullOrEmpty() && !houseBean.price.price_type.isNullOrEmpty() && !TextUtils.isEmpty(houseBean.price.price_type)) {
					// For example, price_type "AB", price "25000" and unit "CD" give "AB25000CD".
					// The span then runs from index 2 up to 7, which enlarges "25000" to 1.5 times
					// its size.
					val content = houseBean.price.price_type + houseBean.price.price + houseBean.price.unit
					val spannableString = SpannableString(content)
					// enlarge the price number that follows the price type
					spannableString.setSpan(
						RelativeSizeSpan(1.5f),
						houseBean.price.price_type!!.length,
						houseBean.price.price_type!!.length + houseBean.price.price!!.length,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE
					)
					holder.getView<ImageView>(R.id.iv_car_price_type).visibility = View.VISIBLE
					holder.getView<TextView>(R.id.tv_car_price).text = spannableString
				} else {
					// In this fallback the price-type icon is hidden. The rich form above shows
					// it again on a later bind.
					holder.getView<ImageView>(R.id.iv_car_price_type).visibility = View.GONE
					holder.getView<TextView>(R.id.tv_car_price).text = houseBean.price.price_display
				}
			}
			// sale_hometype must be non-null. With ["3", "4"] the text becomes the label followed
			// by "3", then two spaces, then "4". The text is reassigned after each append, so the
			// last pass holds the whole line.
			if (houseBean.sale_hometype!!.size > 0) {
				holder.getView<LinearLayout>(R.id.llcamName).visibility = View.VISIBLE
				//使用StringBuffer 拼接字符串
				val stringBuffer = StringBuffer()
				houseBean.sale_hometype!!.forEachIndexed { index, item ->
					if (index == 0) {
						stringBuffer.append("在售户型:  " + houseBean.sale_hometype!![index])
					} else {
						stringBuffer.append("  " + houseBean.sale_hometype!![index])
					}
					holder.getView<TextView>(R.id.tvCamName).text = stringBuffer
				}
			} else {
				holder.getView<LinearLayout>(R.id.llcamName).visibility = View.GONE
			}
			if (!TextUtils.isEmpty(houseBean.project_bright_spot)) {
				holder.getView<LinearLayout>(R.id.llProjectAdvantage).visibility = View.VISIBLE
			} else {
				holder.getView<LinearLayout>(R.id.llProjectAdvantage).visibility = View.GONE
			}
			// Only the first rank entry is shown. The destructuring takes its first, second, third
			// and sixth components.
			if (houseBean.activity_rank != null && houseBean.activity_rank!!.isNotEmpty() && houseBean.activity_rank!!.size > 0) {
				holder.getView<LinearLayout>(R.id.ll_rank_info).visibility = View.VISIBLE
				val stringBuffer = StringBuilder()
				val (ranklist_mainTitle, ranklist_city, ranklist_subTitle, _, _, ranklist_floor_code) = houseBean.activity_rank!![0]
				// For example, mainTitle "X", subTitle "Y" and city "Z" give "X · YZ", which is
				// shown after the fixed prefix.
				stringBuffer.append(ranklist_mainTitle).append(" · ").append(ranklist_subTitle).append(ranklist_city)
				val spannableString = SpannableString(stringBuffer)
				holder.getView<TextView>(R.id.tvEnlistRank).text = "入选  $spannableString"
				// The "No." badge is hidden when the floor code is null or equals 0.
				if (!TextUtils.isEmpty(ranklist_floor_code.toString()) && (ranklist_floor_code != null && ranklist_floor_code != 0)) {
					holder.getView<TextView>(R.id.tv_car_floor).visibility = View.VISIBLE
					holder.getView<TextView>(R.id.tv_car_floor).text = "No.$ranklist_floor_code"
				} else {
					holder.getView<TextView>(R.id.tv_car_floor).visibility = View.GONE
				}
			} else {
				holder.getView<LinearLayout>(R.id.ll_rank_info).visibility = View.GONE
			}
			// The listener is attached even when the rank row is hidden. A tap does nothing if the
			// first rank entry has no id.
			holder.getView<LinearLayout>(R.id.ll_rank_info).setOnClickListener { view ->
				AnalyticsAgent.trackClick(view)
				val rangeIntent = Intent()
				rangeIntent.setClass(mContext, RanlListDetailActivity::class.java)
				if (TextUtils.isEmpty(houseBean.activity_rank?.get(0)?.id)) {
					return@setOnClickListener
				}
				rangeIntent.putExtra("parameter_key", houseBean.activity_rank?.get(0)?.id)
				rangeIntent.putExtra("different_city", houseBean.city)
				mContext.startActivity(rangeIntent)
			}
			// tags must be non-null. Each tag becomes its own TextView, added to the cleared
			// tagLayout in list order.
			if (houseBean.tags!!.size > 0) {
				houseBean.tags!!.forEachIndexed { index, item ->
					val tagView = createTagView(houseBean.tags!![index], index)
					val params = LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
					)
					// The negative left margin pulls each tag 10 pixels left, so it overlaps the
					// view before it.
					params.setMargins(-10, 0, 0, 0)
					tagView.layoutParams = params
					holder.getView<SingleLineFlowLayout>(R.id.tagLayout).addView(tagView)
				}
			}
			// The price-type icon acts as the share trigger, and it forwards the whole row view.
			holder.getView<ImageView>(R.id.iv_car_price_type).setOnClickListener { view ->
				AnalyticsAgent.trackClick(view)
				shareListener?.onShareClick(holder.itemView, holder.layoutPosition, houseBean)
			}
			holder.itemView.setOnClickListener { view ->
				AnalyticsAgent.trackClick(view)
				itemClickListener?.onItemClick(holder.itemView, holder.layoutPosition, houseBean)
			}
		}
	}

	/**
	 * Styles "0" and "4" run the same steps: a follow/consult button, plus chat on ll_im_chat when
	 * there is a chat id. Styles "1" to "3" put chat on tv_right_one and use ll_im_chat for
	 * coupon, ticket or VR actions instead.
	 */
	private fun bindStyle(holder: BaseViewHolder, houseBean: HouseBean, context: Context) {
		when (cardStyle) {
			"0" -> {
				// The follow label is refreshed only for a logged-in user. Otherwise
				// tv_right_three keeps its earlier text.
				if (LoginManager.getInstance().isLoggedIn) {
					updateFollowState(holder, houseBean)
				}
				bindConsultClick(holder, houseBean, context)
				// Chat counts as available when wx_im or zhiye_imid is non-empty. The same test is
				// used in every style.
				if (TextUtils.isEmpty(houseBean.wx_im) && TextUtils.isEmpty(houseBean.zhiye_imid)) {
					holder.getView<LinearLayout>(R.id.ll_im_chat).visibility = View.GONE
				} else {
					holder.getView<LinearLayout>(R.id.ll_im_chat).visibility = View.VISIBLE
					holder.getView<TextView>(R.id.tv_chat_type).text = houseBean.chatText()
					holder.getView<ImageView>(R.id.iv_chat_type).setBackgroundResource(R.drawable.chat)
				}
				// An empty type sends the chat listener to ll_im_chat, even when that bar was just
				// hidden.
				bindChatClick(holder, houseBean, "")
				bindAgentClick(holder, houseBean)
			}

			"1" -> {
				holder.getView<ImageView>(R.id.iv_chat_type).setBackgroundResource(R.drawable.chat)
				// When there is no chat id, the follow/consult button takes the right slot. When
				// there is one, the chat button takes it and the follow state is not refreshed.
				if (TextUtils.isEmpty(houseBean.wx_im) && TextUtils.isEmpty(houseBean.zhiye_imid)) {
					holder.getView<TextView>(R.id.tv_right_one).visibility = View.GONE
					holder.getView<TextView>(R.id.tv_right_three).visibility = View.VISIBLE
					if (LoginManager.getInstance().isLoggedIn) {
						updateFollowState(holder, houseBean)
					}
					bindConsultClick(holder, houseBean, context)
				} else {
					holder.getView<TextView>(R.id.tv_right_one).visibility = View.VISIBLE
					holder.getView<TextView>(R.id.tv_right_one).text = houseBean.chatText()
					holder.getView<TextView>(R.id.tv_right_three).visibility = View.GONE
					bindChatClick(holder, houseBean, "left")
				}
				// The label only depends on whether a coupon object exists, not on its
				// system_type.
				if (houseBean.coupon != null) {
					holder.getView<TextView>(R.id.tv_chat_type).text = "获取优惠"
				} else {
					holder.getView<TextView>(R.id.tv_chat_type).text = "咨询优惠"
				}
				// A logged-in user with no coupon registers interest in the house. coupon_e opens
				// its web page, coupon_other registers with the coupon's own city, hid and id, and
				// any other system_type does nothing. A logged-out user gets the one-key login, no
				// more than once per throttle interval, and this needs the context to be an
				// Activity.
				holder.getView<LinearLayout>(R.id.ll_im_chat).setOnClickListener { view ->
					AnalyticsAgent.trackClick(view)
					if (LoginManager.getInstance().isLoggedIn) {
						if (houseBean.coupon == null) {
							registerConsult(houseBean.city, houseBean.hid, "", context)
							return@setOnClickListener
						} else {
							if (houseBean.coupon?.system_type == "coupon_e") {
								val intent = Intent(mContext, WebViewActivity::class.java)
									.apply {
										putExtra("url", houseBean.coupon?.url)
										putExtra("type", "coupon_e")
									}
								context.startActivity(intent)
							} else if (houseBean.coupon?.system_type == "coupon_other") {
								registerConsult(houseBean.coupon?.city, houseBean.coupon?.hid, houseBean.coupon?.id, context)
							}
						}
					} else {
						if (ClickThrottle.isIntervalElapsed()) {
							OneKeyLogin.initOneKeyLogin(4, context as Activity)
						}
					}
					// The three OneKeyLogin calls below run on every tap, whether or not the user
					// is logged in. The callbacks they register react to the outcome of a later
					// login.
					OneKeyLogin.setFallbackCode(500)
					// coupon_e is skipped. Otherwise the coupon dialog opens only while the
					// fallback code still equals the 500 set just above.
					OneKeyLogin.setFallbackListener({
						if (houseBean.coupon?.system_type == "coupon_e") {
							return@setFallbackListener
						}
						if (OneKeyLogin.getFallbackCode() == 500) {
							showCouponDialog(houseBean.city, houseBean.hid, houseBean.coupon?.id, context)
						}
					}, 500)
					// With a coupon this follows the logged-in path above. Without one it
					// registers interest in the house itself.
					OneKeyLogin.setSuccessListener { bean ->
						if (houseBean.coupon != null) {
							if (houseBean.coupon?.system_type == "coupon_e") {
								context.startActivity(
									Intent(mContext, WebViewActivity::class.java).apply {
										putExtra("url", houseBean.coupon?.url)
										putExtra("type", "coupon_e")
									})
							} else if (houseBean.coupon?.system_type == "coupon_other") {
								registerConsult(houseBean.coupon?.city, houseBean.coupon?.hid, houseBean.coupon?.id, context)
							}
						} else {
							if (houseBean.coupon?.system_type == "coupon_e") {
								return@setSuccessListener
							}
							registerConsult(houseBean.city, houseBean.hid, "", context)
						}
					}
				}
				bindAgentClick(holder, houseBean)
			}

			"2" -> {
				holder.getView<ImageView>(R.id.iv_chat_type).setBackgroundResource(R.drawable.vr_2)
				if (TextUtils.isEmpty(houseBean.wx_im) && TextUtils.isEmpty(houseBean.zhiye_imid)) {
					holder.getView<TextView>(R.id.tv_right_one).visibility = View.GONE
					holder.getView<TextView>(R.id.tv_right_three).visibility = View.VISIBLE
					if (LoginManager.getInstance().isLoggedIn) {
						updateFollowState(holder, houseBean)
					}
					bindConsultClick(holder, houseBean, context)
				} else {
					holder.getView<TextView>(R.id.tv_right_one).visibility = View.VISIBLE
					holder.getView<TextView>(R.id.tv_right_one).text = houseBean.chatText()
					holder.getView<TextView>(R.id.tv_right_three).visibility = View.GONE
					bindChatClick(holder, houseBean, "left")
				}
				// Style "2" always uses the ticket action, whether or not the house has VR.
				holder.getView<TextView>(R.id.tv_chat_type).text = "领取看房车票"
				holder.getView<LinearLayout>(R.id.ll_im_chat).setOnClickListener { view ->
					AnalyticsAgent.trackClick(view)
					ticketListener?.onTicketVrClick(holder.itemView, holder.layoutPosition, houseBean, "ticket")
				}
				bindAgentClick(holder, houseBean)
			}

			"3" -> {
				holder.getView<ImageView>(R.id.iv_chat_type).setBackgroundResource(R.drawable.vr)
				if (TextUtils.isEmpty(houseBean.wx_im) && TextUtils.isEmpty(houseBean.zhiye_imid)) {
					holder.getView<TextView>(R.id.tv_right_one).visibility = View.GONE
					holder.getView<TextView>(R.id.tv_right_three).visibility = View.VISIBLE
					if (LoginManager.getInstance().isLoggedIn) {
						updateFollowState(holder, houseBean)
					}
					bindConsultClick(holder, houseBean, context)
				} else {
					holder.getView<TextView>(R.id.tv_right_one).visibility = View.VISIBLE
					holder.getView<TextView>(R.id.tv_right_one).text = houseBean.chatText()
					holder.getView<TextView>(R.id.tv_right_three).visibility = View.GONE
					bindChatClick(holder, houseBean, "left")
				}
				// A null is_vr is not "0", so the VR action is shown for it too. vr_is_take_look
				// "1" takes priority over is_vr "1" for the label.
				if (houseBean.is_vr != "0") {
					holder.getView<LinearLayout>(R.id.ll_im_chat).visibility = if (houseBean.is_vr != "0") View.VISIBLE else View.GONE
					if (houseBean.vr_is_take_look == "1") {
						holder.getView<TextView>(R.id.tv_chat_type).text = "立即带看"
					} else if (houseBean.is_vr == "1") {
						holder.getView<TextView>(R.id.tv_chat_type).text = "查看VR"
					}
					holder.getView<LinearLayout>(R.id.ll_im_chat).setOnClickListener { view ->
						AnalyticsAgent.trackClick(view)
						ticketListener?.onTicketVrClick(holder.itemView, holder.layoutPosition, houseBean, "vr")
					}
				} else {
					holder.getView<LinearLayout>(R.id.ll_im_chat).visibility = View.GONE
				}
				bindAgentClick(holder, houseBean)
			}

			"4" -> {
				if (LoginManager.getInstance().isLoggedIn) {
					updateFollowState(holder, houseBean)
				}
				bindConsultClick(holder, houseBean, context)
				if (TextUtils.isEmpty(houseBean.wx_im) && TextUtils.isEmpty(houseBean.zhiye_imid)) {
					holder.getView<LinearLayout>(R.id.ll_im_chat).visibility = View.GONE
				} else {
					holder.getView<LinearLayout>(R.id.ll_im_chat).visibility = View.VISIBLE
					holder.getView<TextView>(R.id.tv_chat_type).text = houseBean.chatText()
					holder.getView<ImageView>(R.id.iv_chat_type).setBackgroundResource(R.drawable.chat)
				}
				bindChatClick(holder, houseBean, "")
				bindAgentClick(holder, houseBean)
			}
		}
	}

	/**
	 * "left" attaches chat to tv_right_one and any other value to ll_im_chat. Both open the same
	 * chat.
	 */
	private fun bindChatClick(holder: BaseViewHolder, houseBean: HouseBean, type: String) {
		if ("left" == type) {
			holder.getView<TextView>(R.id.tv_right_one).setOnClickListener { view ->
				AnalyticsAgent.trackClick(view)
				openChat(holder, houseBean)
			}
		} else {
			holder.getView<LinearLayout>(R.id.ll_im_chat).setOnClickListener { view ->
				AnalyticsAgent.trackClick(view)
				openChat(holder, houseBean)
			}
		}
	}

	/**
	 * The call needs an AppCompatActivity. A Laiketong consultant takes priority and the first
	 * entry of laiketong_zygw is used. Otherwise the call goes to tel400, and nothing happens when
	 * tel400 is empty. Both paths add hid and city to the tracking parameters, with empty strings
	 * in place of null.
	 */
	private fun bindAgentClick(holder: BaseViewHolder, houseBean: HouseBean) {
		holder.getView<LinearLayout>(R.id.ll_openChat).setOnClickListener { view ->
			AnalyticsAgent.trackClick(view)
			val activity = mContext as? AppCompatActivity
			if (activity != null) {
				if (houseBean.isLaikeTongZy && houseBean.laiketong_zygw?.isNotEmpty() == true) {
					val lktZhiye = houseBean.laiketong_zygw!![0]
					PhoneCaller.callWithType(
						mContext as? AppCompatActivity,
						houseBean.is_qygw,
						lktZhiye.mobile,
						houseBean.hid,
						houseBean.city,
						"laiketong",
						lktZhiye.zid,
						lktZhiye.store_code,
						lktZhiye.p_store_code,
						FooterTrackHelper.buildPositionTrackByName("云主题", "card"),
						houseBean.buryParams().apply {
							put("hid", houseBean.hid ?: "")
							put("city", houseBean.city ?: "")
						})
				} else {
					if (!TextUtils.isEmpty(houseBean.tel400)) {
						PhoneCaller.requestCallNumber(
							activity,
							houseBean.is_qygw,
							houseBean.tel400,
							houseBean.hid,
							houseBean.city,
							houseBean.tel_zid,
							PhoneCaller.parseCallType(houseBean.tel_type),
							"",
							"",
							FooterTrackHelper.buildPositionTrackByName("云主题", "card"),
							houseBean.buryParams().apply {
								put("hid", houseBean.hid ?: "")
								put("city", houseBean.city ?: "")
							})
					}
				}
			}
		}
	}

	/**
	 * Builds the same parameters as registerConsult, but shows a titled dialog whose commit result
	 * goes through FollowCommitListener. The id is never put into the map. It only decides whether
	 * service_type "36" is added, which happens when id is null or empty.
	 */
	private fun showCouponDialog(city: String?, hid: String?, id: String?, context: Context) {
		val map = HashMap<String, String?>()
		map["city"] = city
		map["hid"] = hid
		map["type"] = "4"
		map["uid"] = LoginManager.getInstance().uid
		if (TextUtils.isEmpty(id)) {
			map["service_type"] = "36"
		}
		map["position"] = "16"
		ConsultingDialog.Builder(context)
			.setTitle("获取优惠")
			.setSubtitle(context.getString(R.string.text_regist_discount))
			.setSubmitText("立即获取")
			.setNormalParams(map)
			.setmCommitApiListener(FollowCommitListener())
			.create()
			.show()
	}


	/**
	 * No dialog is shown. The builder is only configured, and registInfo is called straight away
	 * with the same map and no result listener. For example, a null id gives six keys and an id of
	 * "12" gives five.
	 */
	private fun registerConsult(city: String?, hid: String?, id: String?, context: Context) {
		val map = HashMap<String, String?>()
		map["city"] = city
		map["hid"] = hid
		map["type"] = "4"
		map["uid"] = LoginManager.getInstance().uid
		if (TextUtils.isEmpty(id)) {
			map["service_type"] = "36"
		}
		map["position"] = "16"
		ConsultingDialog.Builder(context)
			.setNormalParams(map).also {
				it.registInfo(map, null)
			}
	}

	/**
	 * Opens a group chat (chat_type 2) keyed by leid when there is no consultant IM id or the
	 * house uses a Laiketong consultant. Otherwise it opens a one-to-one chat (chat_type 3) with
	 * the consultant's profile and phone numbers.
	 */
	private fun openChat(holder: BaseViewHolder, houseBean: HouseBean) {
		val mobile = houseBean.zhiye?.mobile_tel
		val subPhone = houseBean.zhiye?.subphone
		val intent = Intent(mContext, ChatActivity::class.java)
		if (TextUtils.isEmpty(houseBean.zhiye_imid) || houseBean.isLaikeTongZy) {
			intent.putExtra("wx_im", houseBean.wx_im)
			intent.putExtra("chat_type", 2)
			intent.putExtra("to_nick", houseBean.name)
			intent.putExtra("msg_group", houseBean.leid)
			intent.putExtra("to_uid", houseBean.leid)
			intent.putExtra("bottom_tab", true)
		} else {
			intent.putExtra("to_uid", houseBean.zhiye_imid)
			intent.putExtra("chat_type", 3)
			intent.putExtra("consultantName", houseBean.zhiye?.username)
			intent.putExtra("serviceExperiment", houseBean.zhiye?.years.toString() + "")
			intent.putExtra("to_avatar", houseBean.zhiye?.logo)
			intent.putExtra("to_nick", houseBean.zhiye?.username)
			// Both numbers travel in one extra, separated by a comma, mobile first.
			intent.putExtra("ext_phone", "$mobile,$subPhone")
			intent.putExtra("msg_group", houseBean.leid)
			intent.putExtra("ext_hid", houseBean.hid)
			intent.putExtra("city", houseBean.city)
		}
		intent.putExtra("ext_page_source", "buildDetail")
		ChatActivity.launch(mContext, intent)
	}

	/**
	 * The button is always made visible. The click listener is attached only if consultListener is
	 * already set when the row is bound, so setting it later has no effect on rows that were bound
	 * before.
	 */
	private fun bindConsultClick(holder: BaseViewHolder, houseBean: HouseBean, context: Context) {
		holder.getView<TextView>(R.id.tv_right_three).visibility = View.VISIBLE
		if (consultListener != null) {
			holder.getView<TextView>(R.id.tv_right_three).setOnClickListener { view ->
				AnalyticsAgent.trackClick(view)
				consultListener?.onConsultClick(holder.itemView, holder.layoutPosition, houseBean, "nol")
			}
		}
	}

	/**
	 * is_guanzhu "1" marks the button as selected with the followed label. Any other value, null
	 * included, clears it.
	 */
	private fun updateFollowState(holder: BaseViewHolder, houseBean: HouseBean) {
		if ("1" == houseBean.is_guanzhu) {
			holder.getView<TextView>(R.id.tv_right_three).isSelected = true
			holder.getView<TextView>(R.id.tv_right_three).text = "已关注"
		} else {
			holder.getView<TextView>(R.id.tv_right_three).isSelected = false
			holder.getView<TextView>(R.id.tv_right_three).setText("关注")
		}
	}

	/**
	 * Inflating with a null parent drops the layout_ attributes of the tag layout's root, which is
	 * why convert assigns LayoutParams to each tag itself.
	 */
	private fun createTagView(tag: String, position: Int): TextView {
		val tv = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null) as TextView
		tv.text = tag

		return tv
	}
}
