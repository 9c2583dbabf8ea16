/*
 * Shows a mixed list of building feed entries (news, kuaixun, building dynamics and short videos)
 * in a RecyclerView. getItemViewType maps each TrickDynamic to a number from 1 to 11 from its type
 * and its picture count. onCreateViewHolder inflates one of four layouts per range of that number,
 * and onBindViewHolder recomputes the number and passes it to the matching holder's bind, which
 * switches on it again to pick which payload to read. DynamicViewHolder holds the user-row views
 * and the helpers that open a detail or web page. Phone and auth taps go to the event callback as
 * a UserDynamic.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.explorehouse.ui.activity.DynamicInfoActivity
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.isJsonEmpty
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.shortvideo.ShortVideoActivity
import com.ralsanex.platform.view.BezelImageView
import com.platform.lib.glide.ImageLoader

/**
 * sourceTag is handed to every holder's bind. event receives the view id and the related
 * UserDynamic when the phone or auth icon of a row is tapped.
 */
class BuildingDynamicAdapter(val sourceTag: String?,
                             val event: ClickListener<BuildingInfoMiddle.UserDynamic?>) : RecyclerView.Adapter<BuildingDynamicAdapter.DynamicViewHolder>() {

	/**
	 * Read directly by getItemCount, getItemViewType and onBindViewHolder. A caller that assigns a
	 * new list must also notify the adapter, or RecyclerView keeps showing the old rows.
	 */
	var dynamics: List<BuildingInfoMiddle.TrickDynamic> = emptyList()

	override fun getItemCount(): Int {
		return dynamics.size
	}

	/**
	 * The number encodes layout and payload together. Ones digit groups 1/4/7 news, 2/5/8 kuaixun
	 * and 3/6/9 dynamic. Range 1–3 means no picture, 4–6 means one or two, 7–9 means three or
	 * more. Example: news with 2 pics gives 4, and kuaixun with 5 pics gives 8. -1 means the entry
	 * is unusable.
	 */
	override fun getItemViewType(position: Int): Int {
		// A negative position gives -1 before the list is indexed.
		return if (position < 0 || position > dynamics.size) {
			-1
		} else {
			val item = dynamics[position]
			item?.let {
				// An entry that isJsonEmpty reports as empty gets -1 and is never bound.
				if (isJsonEmpty(item)) {
					return -1
				}

				when (item.type) {
					// A NEWS entry whose news payload is null gets -1, so onBindViewHolder skips
					// it.
					BuildingInfoMiddle.DynamicType.NEWS -> item.news?.let { news ->
						val pic = news.pic
						if (pic == null || pic.size == 0) 1 else if (pic.size <= 2) 4 else 7
					} ?: -1

					// Same thresholds as news, shifted by one: 0 pics gives 2, 1–2 give 5, more
					// give 8.
					BuildingInfoMiddle.DynamicType.KUAIXUN -> item.kuaixun?.let { kuaixun ->
						val pic = kuaixun.pic
						if (pic == null || pic.size == 0) 2 else if (pic.size <= 2) 5 else 8
					} ?: -1

					// A dynamic whose topcolumn equals "5" gets 11, the video layout, whatever its
					// photo count. Any other dynamic is split by photo_manage size into 3, 6 or 9.
					// SHORTVIDEO below always maps to 10 without looking at its payload.
					BuildingInfoMiddle.DynamicType.DYNAMIC -> {
						item.dynamic?.let { dto ->
							if (dto.topcolumn.equals("5")) 11
							else {
								val photos = dto.photo_manage
								if (photos == null || photos.size == 0) 3 else if (photos.size <= 2) 6 else 9
							}
						} ?: -1
					}
					// 短视频
					BuildingInfoMiddle.DynamicType.SHORTVIDEO -> 10

					else -> -1
				}
			} ?: -1
		}
	}

	/**
	 * Calls getItemViewType again instead of using holder.itemViewType. Because both use the same
	 * list, the number matches the one the holder was created for. For -1, no branch matches and
	 * the recycled holder keeps whatever it showed before.
	 */
	override fun onBindViewHolder(holder: DynamicViewHolder, position: Int) {
		val item = dynamics[position]
		when (val itemViewType = getItemViewType(position)) {
			// A safe cast, so a holder of another class is left unbound instead of throwing.
			1, 2, 3 -> (holder as? TextViewHolder)?.bind(mContext, itemViewType, sourceTag, item, event)
			4, 5, 6 -> (holder as? SinglePicViewHolder)?.bind(mContext, itemViewType, sourceTag, item, event)
			7, 8, 9 -> (holder as? MultiPicViewHolder)?.bind(mContext, itemViewType, sourceTag, item, event)
			// A hard cast. Types 10 and 11 are only ever created as VideoViewHolder in
			// onCreateViewHolder.
			10, 11 -> (holder as VideoViewHolder).bind(mContext, itemViewType, sourceTag, item, event)
		}
	}

	/**
	 * Assigned in onCreateViewHolder, which RecyclerView runs before any bind of this adapter. It
	 * is the parent's context and is reused for every row, for image loading and for starting
	 * activities.
	 */
	lateinit var mContext: Context

	/**
	 * The ranges here must stay in step with getItemViewType and onBindViewHolder. Any other
	 * number, such as -1, falls back to the text layout, and onBindViewHolder then leaves it
	 * empty.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicViewHolder {
		mContext = parent.context
		return when (viewType) {
			1, 2, 3 -> TextViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_building_dynamic_text, parent, false))
			4, 5, 6 -> SinglePicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_building_single_pic, parent, false))
			7, 8, 9 -> MultiPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_building_multi_pic, parent, false))
			10, 11 -> VideoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_building_short_video, parent, false))

			else -> TextViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_building_dynamic_text, parent, false))
		}
	}

	companion object {}

	/**
	 * Looks up the user-row views shared by all four layouts. bindUser and bindUserFlags fill them
	 * from an ExploreItemBean.User, and openDynamicDetail and openWebPage are the navigation
	 * targets for taps in every subclass.
	 */
	abstract class DynamicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		/**
		 * The row that holds avatar, name and the status icons. Each subclass toggles it to show
		 * only for dynamic entries.
		 */
		val constraintLayout = view.findViewById<ConstraintLayout>(R.id.cl_item_root)
		val avatar = view.findViewById<ImageView>(R.id.iv_avatar)
		val nameText = view.findViewById<TextView>(R.id.tv_name)
		val timeText = view.findViewById<TextView>(R.id.tv_1)
		val levelIcon = view.findViewById<ImageView>(R.id.iv_level_status)
		val authIcon = view.findViewById<ImageView>(R.id.iv_auth_status)
		val phoneIcon = view.findViewById<ImageView>(R.id.iv_phone)
		val svipIcon = view.findViewById<ImageView>(R.id.iv_svip_status)
		val smileIcon = view.findViewById<ImageView>(R.id.iv_smile_icon)
		val likeIcon = view.findViewById<ImageView>(R.id.v_like)

		/**
		 * 用户身份
		 */
		private fun bindUserFlags(uInfo: ExploreItemBean.User, context: Context) {
			// Sets authIcon to VISIBLE without a condition. A caller that sets authIcon from
			// user_im before calling bindUser has that setting overwritten.
			timeText.visibility = View.GONE
			authIcon.visibility = View.VISIBLE
			// level_ident and is_svip count as set only when they equal the string "1". Null or
			// any other value hides the icon.
			levelIcon.visibility = if ("1" == uInfo.level_ident) View.VISIBLE else View.GONE
			svipIcon.visibility = if ("1" == uInfo.is_svip) View.VISIBLE else View.GONE
			if (uInfo.smile_icon.isNullOrEmpty()) {
				smileIcon.visibility = View.GONE
			} else {
				smileIcon.visibility = View.VISIBLE
				Glide.with(context).load(uInfo.smile_icon).placeholder(R.mipmap.smile_image_default).into(smileIcon)
			}

			// Here the phone icon depends only on user_tel. VideoViewHolder uses other fields for
			// the same icon.
			phoneIcon.visibility = if (TextUtils.isEmpty(uInfo.user_tel)) View.GONE else View.VISIBLE
		}

		// 绑定人员信息
		fun bindUser(context: Context, infomation: ExploreItemBean.User, vh: DynamicViewHolder) {
			// Loads the avatar with a placeholder, hides the name when username is null or empty,
			// then sets the status icons through bindUserFlags.
			ImageLoader.getInstance().loadImageWithTransform(context, vh.avatar, infomation.header, R.mipmap.circle_squaer_img_default)
			vh.nameText?.let { name ->
				name.visibility = if (infomation.username.isNullOrEmpty()) View.GONE else View.VISIBLE
				name.text = infomation.username ?: ""
			}
			vh.bindUserFlags(infomation, context)
		}

		fun openDynamicDetail(context: Context, id: String?) {
			// A null or empty id opens nothing.
			if (id.isNullOrEmpty()) return

			// DynamicInfoActivity receives the id under the "dynamic_id" extra.
			val intent = Intent()
			intent.setClass(context, DynamicInfoActivity::class.java)
			intent.putExtra("dynamic_id", id)
			context.startActivity(intent)


		}


		fun openWebPage(context: Context, url: String?) {
			// The check covers both null and empty, so the run block only ever sees a non-empty
			// url.
			if (TextUtils.isEmpty(url)) return

			url?.run {
				val intent = Intent(context, WebViewActivity::class.java)
				intent.putExtra("url", this)
				// 设置允许分享
				intent.putExtra("share", true)
				context.startActivity(intent)
			}
		}

	}

	// 纯文本类资讯
	class TextViewHolder(view: View) : DynamicViewHolder(view) {
		/**
		 * Used for types 1, 2 and 3 only, which all share item_building_dynamic_text.
		 */
		val titleText = view.findViewById<TextView>(R.id.tv_title)
		val contentText = view.findViewById<TextView>(R.id.tv_content)
		val authorText = view.findViewById<TextView>(R.id.tv_author)
		val dateText = view.findViewById<TextView>(R.id.tv_date)

		/**
		 * viewType must be the value that getItemViewType gave for data. It decides which of news,
		 * kuaixun or dynamic is read, and any other value binds nothing.
		 */
		fun bind(context: Context,
                 viewType: Int,
                 sourceTag: String?,
				 data: BuildingInfoMiddle.TrickDynamic?,
				 onClickEvent: ClickListener<BuildingInfoMiddle.UserDynamic?>) {
			// The user row shows only for type 3. News and kuaixun rows leave it hidden.
			constraintLayout.visibility = if (3 == viewType) View.VISIBLE else View.GONE

			data?.let { item ->
				when (viewType) {
					// 新闻
					1 -> {
						titleText.text = item.news?.title ?: ""
						contentText.text = item.news?.content ?: ""
						authorText.text = item.news?.author ?: ""
						dateText.text = item.news?.date ?: ""
						// The url is captured once, so each tap opens the link of the row as
						// bound. Taps on the title, the content or the whole item all lead to the
						// same page.
						val url = item.news?.url
						contentText.setOnClickListener { openWebPage(context, url) }
						titleText.setOnClickListener { openWebPage(context, url) }
						itemView?.setOnClickListener { openWebPage(context, url) }
					}

					// 快讯
					2 -> {
						titleText.text = item.kuaixun?.title ?: ""
						contentText.text = item.kuaixun?.content ?: ""
						authorText.text = item.kuaixun?.author ?: ""
						dateText.text = item.kuaixun?.date ?: ""
						val url = item.kuaixun?.url
						contentText.setOnClickListener { openWebPage(context, url) }
						titleText.setOnClickListener { openWebPage(context, url) }
						itemView?.setOnClickListener { openWebPage(context, url) }
					}

					// 楼盘动态
					3 -> {
						item.dynamic?.let { kxDto ->
							authIcon.visibility = if (TextUtils.isEmpty(kxDto.user?.user_im)) View.GONE else View.VISIBLE
							kxDto.user?.let { user ->
								bindUser(context, user, this)
							}
							titleText.text = kxDto.content ?: ""
							titleText.setOnClickListener { openDynamicDetail(context, kxDto.id) }
							// Falls back to create_date when createtime is null. The
							// single-picture layout uses createtime alone, and the multi-picture
							// layout uses create_date alone.
							dateText.text = kxDto.createtime ?: kxDto.create_date
							authorText.text = kxDto.dynamic_type ?: ""
							// The tap passes the view id and the dynamic itself, so the callback
							// can tell a phone tap from an auth tap.
							phoneIcon.setOnClickListener { onClickEvent.onClick(R.id.iv_phone, item = kxDto) }
							authIcon.setOnClickListener { onClickEvent.onClick(R.id.iv_auth_status, item = kxDto) }
							// is_good equal to "1" shows the like icon. Any other value hides it.
							likeIcon.visibility = if ("1" == kxDto.is_good) View.VISIBLE else View.GONE


						}
						// Picks what the user row shows, in this order: the dynamic's user, then
						// the dynamic's house name and cover, then the short video's default_user.
						// This runs after bindUser, so it sets the name and avatar again with
						// Glide and a disk cache.
						if (item.dynamic?.user != null) {
							nameText.text = item.dynamic?.user?.username
							Glide.with(context).load(item.dynamic?.user?.header).diskCacheStrategy(DiskCacheStrategy.ALL)
								.placeholder(R.mipmap.circle_squaer_img_default).into(avatar)
						} else if (item.dynamic?.house != null) {
							nameText.text = item.dynamic?.house?.name
							Glide.with(context).load(item.dynamic?.house?.cover).diskCacheStrategy(DiskCacheStrategy.ALL)
								.placeholder(R.mipmap.circle_squaer_img_default).into(avatar)
						} else {
							nameText.text = item.shortvideo?.default_user?.username
							Glide.with(context).load(item.shortvideo?.default_user?.header).diskCacheStrategy(DiskCacheStrategy.ALL)
								.placeholder(R.mipmap.circle_squaer_img_default).into(avatar)
						}

					}
					else -> {}
				}
			}
		}
	}

	/**
	 * 带单图 的类型
	 */
	class SinglePicViewHolder(view: View) : DynamicViewHolder(view) {
		/**
		 * Used for types 4, 5 and 6: one cover image plus title, author and date.
		 */
		val coverImage = view.findViewById<ImageView>(R.id.iv_cover)
		val titleText = view.findViewById<TextView>(R.id.tv_title)
		val authorText = view.findViewById<TextView>(R.id.tv_author)
		val dateText = view.findViewById<TextView>(R.id.tv_date)

		fun bind(context: Context,
                 viewType: Int,
                 sourceTag: String?,
				 data: BuildingInfoMiddle.TrickDynamic?,
				 onClickEvent: ClickListener<BuildingInfoMiddle.UserDynamic?>) {
			// The user row is shown only for type 6, the dynamic entry.
			constraintLayout.visibility = if (6 == viewType) View.VISIBLE else View.GONE

			data?.let { item ->
				when (viewType) {
					// 新闻
					4 -> {
						item.news?.apply {
							// Loads a cover only when the list is not empty. With no pic, the
							// cover keeps the image from the last row bound to this holder.
							pic?.takeIf { it.isNotEmpty() }
								?.let { ImageLoader.getInstance().loadImageWithTransform(context, coverImage, it[0], R.mipmap.news_img_default) }

							dateText.text = date ?: ""
							titleText.text = title ?: ""
							authorText.text = author ?: ""
							// Copies the url of news into a local before the listeners capture it.
							val url = url
							coverImage.setOnClickListener { openWebPage(context, url) }
							titleText.setOnClickListener { openWebPage(context, url) }
							itemView?.setOnClickListener { openWebPage(context, url) }
						}
					}

					// 快讯
					5 -> {
						// Type 5 is assigned only when the kuaixun list holds 1 or 2 pictures, so
						// index 0 exists.
						ImageLoader.getInstance().loadImageWithTransform(context, coverImage, item.kuaixun?.pic?.get(0), R.mipmap.news_img_default)
						titleText.text = item.kuaixun?.title ?: ""
						authorText.text = item.kuaixun?.author ?: ""
						dateText.text = item.kuaixun?.date ?: ""
						val url = item.kuaixun?.url
						coverImage.setOnClickListener { openWebPage(context, url) }
						titleText.setOnClickListener { openWebPage(context, url) }
						itemView?.setOnClickListener { openWebPage(context, url) }
					}

					// 楼盘动态
					6 -> {
						// Type 6 means photo_manage holds 1 or 2 photos, so the first src is
						// loaded as the cover. The cover and the title open the dynamic detail,
						// not a web page.
						item.dynamic?.let { kxDto ->
							ImageLoader.getInstance().loadImageWithTransform(context, coverImage, kxDto.photo_manage?.get(0)?.src, R.mipmap.news_img_default)
							coverImage.setOnClickListener { openDynamicDetail(context, kxDto.id) }
							kxDto.user?.let {
								bindUser(context, it, this)
							}

							titleText.text = kxDto.content ?: ""
							titleText.setOnClickListener { openDynamicDetail(context, kxDto.id) }
							authorText.text = kxDto.dynamic_type ?: ""
							// Uses createtime alone and shows an empty date when it is null.
							dateText.text = kxDto.createtime ?: ""
							phoneIcon.setOnClickListener { onClickEvent.onClick(R.id.iv_phone, item = kxDto) }
							// Set after bindUser, so here user_im decides whether the auth icon
							// shows.
							authIcon.visibility = if (TextUtils.isEmpty(kxDto.user?.user_im)) View.GONE else View.VISIBLE
							authIcon.setOnClickListener { onClickEvent.onClick(R.id.iv_auth_status, item = kxDto) }
							likeIcon.visibility = if ("1" == kxDto.is_good) View.VISIBLE else View.GONE

						}
						// Chooses the avatar source by a non-empty header string rather than by a
						// non-null user. It falls back to house cover, then to the short video's
						// default_user, and loads center-cropped.
						val user = item.dynamic?.user?.header
						if (!TextUtils.isEmpty(user)) {
							nameText.text = item.dynamic?.user?.username
							ImageLoader.getInstance().loadCenterCrop(context, avatar, user)
						} else {
							val cover = item.dynamic?.house?.cover
							if (!TextUtils.isEmpty(cover)) {
								nameText.text = item.dynamic?.house?.name
								ImageLoader.getInstance().loadCenterCrop(context, avatar, cover)
							} else {
								nameText.text = item.shortvideo?.default_user?.username
								ImageLoader.getInstance().loadCenterCrop(context, avatar, item.shortvideo?.default_user?.header)
							}
						}
					}
					else -> {}
				}
			}
		}
	}


	/**
	 * 带多图 的类型
	 */
	class MultiPicViewHolder(view: View) : DynamicViewHolder(view) {
		/**
		 * Used for types 7, 8 and 9. The three covers show the first three pictures.
		 */
		val firstImage = view.findViewById<ImageView>(R.id.iv_cover_1)
		val secondImage = view.findViewById<ImageView>(R.id.iv_cover_2)
		val thirdImage = view.findViewById<ImageView>(R.id.iv_cover_3)

		val titleText = view.findViewById<TextView>(R.id.tv_title)
		val authorText = view.findViewById<TextView>(R.id.tv_author)
		val dateText = view.findViewById<TextView>(R.id.tv_date)

		fun bind(context: Context,
                 viewType: Int,
                 sourceTag: String?,
				 data: BuildingInfoMiddle.TrickDynamic?,
				 onClickEvent: ClickListener<BuildingInfoMiddle.UserDynamic?>) {
			// Only type 9, the dynamic entry, shows the user row.
			constraintLayout.visibility = if (9 == viewType) View.VISIBLE else View.GONE

			data?.let { item ->
				when (viewType) {
					// 新闻
					7 -> {
						item.news?.apply {
							// Types 7 to 9 are assigned only when the list holds more than two
							// entries, so indices 0, 1 and 2 all exist. Any further pictures are
							// not shown.
							ImageLoader.getInstance().loadImageWithTransform(context, firstImage, pic?.get(0), R.mipmap.news_img_default)
							ImageLoader.getInstance().loadImageWithTransform(context, secondImage, pic?.get(1), R.mipmap.news_img_default)
							ImageLoader.getInstance().loadImageWithTransform(context, thirdImage, pic?.get(2), R.mipmap.news_img_default)

							dateText.text = date ?: ""
							titleText.text = title ?: ""
							authorText.text = author ?: ""
							val url = url
							// Only the first cover image, the title and the whole item respond to
							// taps. The second and third images have no listener.
							firstImage.setOnClickListener { openWebPage(context, url) }
							titleText.setOnClickListener { openWebPage(context, url) }
							itemView?.setOnClickListener { openWebPage(context, url) }
						}
					}

					// 快讯
					8 -> {
						ImageLoader.getInstance().loadImageWithTransform(context, firstImage, item.kuaixun?.pic?.get(0), R.mipmap.news_img_default)
						ImageLoader.getInstance().loadImageWithTransform(context, secondImage, item.kuaixun?.pic?.get(1), R.mipmap.news_img_default)
						ImageLoader.getInstance().loadImageWithTransform(context, thirdImage, item.kuaixun?.pic?.get(2), R.mipmap.news_img_default)
						titleText.text = item.kuaixun?.title ?: ""
						authorText.text = item.kuaixun?.author ?: ""
						dateText.text = item.kuaixun?.date ?: ""
						val url = item.kuaixun?.url
						firstImage.setOnClickListener { openWebPage(context, url) }
						titleText.setOnClickListener { openWebPage(context, url) }
						itemView?.setOnClickListener { openWebPage(context, url) }
					}

					// 楼盘动态
					9 -> {
						// Same binding as the single-picture type 6, except with three covers and
						// with the date taken from create_date.
						item.dynamic?.let { kxDto ->
							ImageLoader.getInstance().loadImageWithTransform(context, firstImage, kxDto.photo_manage?.get(0)?.src, R.mipmap.news_img_default)
							ImageLoader.getInstance().loadImageWithTransform(context, secondImage, kxDto.photo_manage?.get(1)?.src, R.mipmap.news_img_default)
							ImageLoader.getInstance().loadImageWithTransform(context, thirdImage, kxDto.photo_manage?.get(2)?.src, R.mipmap.news_img_default)

							firstImage.setOnClickListener { openDynamicDetail(context, kxDto.id) }
							kxDto.user?.let {
								bindUser(context, it, this)
							}
							titleText.text = kxDto.content ?: ""
							titleText.setOnClickListener { openDynamicDetail(context, kxDto.id) }
							authorText.text = kxDto.dynamic_type ?: ""
							dateText.text = kxDto.create_date ?: ""
							phoneIcon.setOnClickListener { onClickEvent.onClick(R.id.iv_phone, item = kxDto) }
							authIcon.visibility = if (TextUtils.isEmpty(kxDto.user?.user_im)) View.GONE else View.VISIBLE
							authIcon.setOnClickListener { onClickEvent.onClick(R.id.iv_auth_status, item = kxDto) }
							likeIcon.visibility = if ("1" == kxDto.is_good) View.VISIBLE else View.GONE

						}

						// Avatar fallback order: user header, then house cover, then the short
						// video's default_user, each one used only when its string is not empty.
						val user = item.dynamic?.user?.header
						if (!TextUtils.isEmpty(user)) {
							nameText.text = item.dynamic?.user?.username
							ImageLoader.getInstance().loadCenterCrop(context, avatar, user)
						} else {
							val cover = item.dynamic?.house?.cover
							if (!TextUtils.isEmpty(cover)) {
								nameText.text = item.dynamic?.house?.name
								ImageLoader.getInstance().loadCenterCrop(context, avatar, cover)
							} else {
								nameText.text = item.shortvideo?.default_user?.username
								ImageLoader.getInstance().loadCenterCrop(context, avatar, item.shortvideo?.default_user?.header)
							}
						}
					}
					else -> {}
				}
			}
		}
	}

	/**
	 * Handles type 10 (a SHORTVIDEO entry read from shortvideo) and type 11 (a dynamic with
	 * topcolumn "5" read from dynamic). Both show a cover that opens ShortVideoActivity and a
	 * description that opens DynamicInfoActivity.
	 */
	class VideoViewHolder(view: View) : DynamicViewHolder(view) {
		val coverImage = view.findViewById<BezelImageView>(R.id.iv_video_cover)
		val descText = view.findViewById<TextView>(R.id.tv_video_desc)

		/**
		 * Any viewType other than 10 is treated as 11 and reads data.dynamic.
		 */
		fun bind(context: Context,
                 viewType: Int,
                 sourceTag: String?,
				 data: BuildingInfoMiddle.TrickDynamic?,
				 onClickEvent: ClickListener<BuildingInfoMiddle.UserDynamic?>) {

			if (viewType == 10) {
				// A null shortvideo binds nothing. The cover image and its tap are set only when
				// photo_manage is not empty.
				data?.shortvideo?.let { item ->
					item.photo_manage
						?.takeIf { it.isNotEmpty() }
						?.let {
							// 显示第一张
							ImageLoader.getInstance().loadImageWithTransform(context,
								coverImage, item.photo_manage?.get(0)?.src, R.mipmap.news_img_default)

							// ShortVideoActivity gets the short video id as "dynamic_id" and the
							// whole shortvideo object as "dynamic_data". It gets "city" and "hid"
							// only when those values are not empty.
							coverImage.setOnClickListener {
								val intent = Intent()
								intent.setClass(context, ShortVideoActivity::class.java)
								if (!TextUtils.isEmpty(item.city)) {
									intent.putExtra("city", data.shortvideo?.city)
								}
								intent.putExtra("dynamic_id", data.shortvideo?.id)
								intent.putExtra("dynamic_data", data.shortvideo)
								if (!data.shortvideo?.house?.hid.isNullOrEmpty()) intent.putExtra("hid", data.shortvideo?.house?.hid)
								context.startActivity(intent)
							}
						}
					// Runs whether or not photos exist, so type 10 always gets its text, user row
					// and callbacks.
					item.let { v ->
						descText.text = item.content
						descText.setOnClickListener { openDynamicDetail(context, item.id) }
						authIcon.visibility = if (TextUtils.isEmpty(data.shortvideo?.user?.user_im)) View.GONE else View.VISIBLE
						// Name and avatar come from the user, else from the house, else from
						// default_user.
						if (data.shortvideo?.user != null) {
							nameText.text = data.shortvideo?.user?.username
							Glide.with(context).load(data.shortvideo?.user?.header).diskCacheStrategy(DiskCacheStrategy.ALL)
								.placeholder(R.mipmap.circle_squaer_img_default).into(avatar)
						} else if (data.shortvideo?.house != null) {
							nameText.text = data.shortvideo?.house?.name
							Glide.with(context).load(data.shortvideo?.house?.cover).diskCacheStrategy(DiskCacheStrategy.ALL)
								.placeholder(R.mipmap.circle_squaer_img_default).into(avatar)
						} else {
							nameText.text = data.shortvideo?.default_user?.username
							Glide.with(context).load(data.shortvideo?.default_user?.header).diskCacheStrategy(DiskCacheStrategy.ALL)
								.placeholder(R.mipmap.circle_squaer_img_default).into(avatar)
						}
						timeText.visibility = View.GONE
						// Copies the short video into a UserDynamic, the type the event callback
						// accepts. createtime is filled from create_date as well, and house is
						// always built, with null fields when the short video has no house.
						val dynamic = BuildingInfoMiddle.UserDynamic(id = item.id,
							city = item.city,
							topcolumn = item.topcolumn,
							create_date = item.create_date,
							createtime = item.create_date,
							is_good = item.is_good,
							house = BuildingInfoMiddle.UserDynamic.House(
								hid = data.shortvideo?.house?.hid,
								site = data.shortvideo?.house?.site,
								name = data.shortvideo?.house?.name,
								district_name = data.shortvideo?.house?.district_name,
								cover = data.shortvideo?.house?.cover,
								tel400 = data.shortvideo?.house?.tel400
							),
							user = item.user,
							share = item.share,
							content = item.content,
							photo_manage = item.photo_manage,
							platform = item.platform)

						// The phone and auth taps report this converted object, not the
						// shortvideo.
						phoneIcon.setOnClickListener { onClickEvent.onClick(R.id.iv_phone, item = dynamic) }
						authIcon.setOnClickListener { onClickEvent.onClick(R.id.iv_auth_status, item = dynamic) }
						authIcon.visibility = if (TextUtils.isEmpty(v.user?.user_im)) View.GONE else View.VISIBLE

						// 人员信息
						timeText.visibility = View.GONE
						levelIcon.visibility = if ("1" == v.user?.level_ident) View.VISIBLE else View.GONE
						svipIcon.visibility = if ("1" == v.user?.is_svip) View.VISIBLE else View.GONE
						if (v.user?.smile_icon.isNullOrEmpty()) {
							smileIcon.visibility = View.GONE
						} else {
							smileIcon.visibility = View.VISIBLE
							Glide.with(context).load(v.user?.smile_icon).placeholder(R.mipmap.smile_image_default).into(smileIcon)
						}

						// When ExploreTextHelper reports the user as empty, the phone icon follows
						// the house's tel400. Otherwise it shows if either user_400 or tel400 of
						// the user is non-empty.
						phoneIcon.visibility = if (ExploreTextHelper.isEmptyData(data.shortvideo?.user)) {
							if (data.shortvideo?.house?.tel400.isNullOrEmpty()) View.GONE else View.VISIBLE
						} else {
							if (v.user?.user_400.isNullOrEmpty() && v.user?.tel400.isNullOrEmpty()) View.GONE else View.VISIBLE
						}
					}
				}

			} else {
				// Type 11 path. Unlike type 10, all binding below, including text and user row,
				// happens only when photo_manage is not empty.
				data?.dynamic?.let { item ->
					item.photo_manage
						?.takeIf { it.isNotEmpty() }
						?.let {
							// 显示第一张
							ImageLoader.getInstance().loadImageWithTransform(context,
								coverImage, item.photo_manage?.get(0)?.src, R.mipmap.news_img_default)

							// The ClickThrottle check is applied only here, in the type 11 path.
							// The type 10 cover has no throttle.
							coverImage.setOnClickListener {
								// A repeat tap within ClickThrottle's interval returns here and opens nothing.
								if (ClickThrottle.isWithinInterval()) {
									return@setOnClickListener
								}

								val intent = Intent()
								intent.setClass(context, ShortVideoActivity::class.java)
								if (!TextUtils.isEmpty(item.house?.city)) {
									intent.putExtra("city", data.dynamic?.house?.city)
								}
								intent.putExtra("dynamic_id", item.id)
								if (!item.house?.hid.isNullOrEmpty()) intent.putExtra("hid", item.house?.hid)

								// ShortVideoActivity receives the dynamic rebuilt as an
								// ExploreItemBean with exploreItemType 0, carrying counts, praise
								// and focus state, video_url, live_id and topics, and a house
								// copied field by field.
								intent.putExtra("dynamic_data", ExploreItemBean(id = item.id, city = item.city, topcolumn = item.topcolumn, create_date = item.create_date,
									praise_count = item.praise_count,
									praise_count_raw = item.praise_count_raw,
									comment_count = item.comment_count,
									comment_count_raw = item.comment_count_raw,
									focused = item.focused,
									praised = item.praised,

									user = item.user,
									is_good = item.is_good,
									photo_manage = item.photo_manage,
									video_url = item.video_url,
									house = ExploreItemBean.House(
										cover = item.house?.cover,
										district_name = item.house?.district_name,
										hid = item.house?.hid,
										name = item.house?.name, site = item.house?.site, tel400 = item.house?.tel400),
									platform = item.platform,
									share = item.share,
									content = item.content,
									live_id = item.live_id,
									exploreItemType = 0,
									topics = item.topics))
								context.startActivity(intent)
							}

							// Same binding as the type 10 path, but read from the dynamic and its
							// house.
							item.let { v ->
								descText.text = item.content
								descText.setOnClickListener { openDynamicDetail(context, item.id) }
								if (item.user != null) {
									nameText.text = item.user?.username
									Glide.with(context).load(item.user?.header).diskCacheStrategy(DiskCacheStrategy.ALL)
										.placeholder(R.mipmap.circle_squaer_img_default).into(avatar)
								} else if (item.house != null) {
									nameText.text = item.house?.name
									Glide.with(context).load(item.house?.cover).diskCacheStrategy(DiskCacheStrategy.ALL)
										.placeholder(R.mipmap.circle_squaer_img_default).into(avatar)
								} else {
									// With neither a user nor a house, the name is cleared and the
									// avatar shows the default image.
									nameText.text = ""
									Glide.with(context).load(R.mipmap.circle_squaer_img_default).diskCacheStrategy(DiskCacheStrategy.ALL)
										.into(avatar)
								}
								timeText.visibility = View.GONE
								// Converted to UserDynamic for the event callback, with createtime
								// copied from create_date.
								val dynamic = BuildingInfoMiddle.UserDynamic(id = item.id,
									city = item.city,
									topcolumn = item.topcolumn,
									create_date = item.create_date,
									createtime = item.create_date,
									is_good = item.is_good,
									house = BuildingInfoMiddle.UserDynamic.House(
										hid = item.house?.hid,
										site = item.house?.site,
										name = item.house?.name,
										district_name = item.house?.district_name,
										cover = item.house?.cover,
										tel400 = item.house?.tel400
									),
									user = item.user,
									share = item.share,
									content = item.content,
									photo_manage = item.photo_manage,
									platform = item.platform)

								phoneIcon.setOnClickListener { onClickEvent.onClick(R.id.iv_phone, item = dynamic) }
								authIcon.setOnClickListener { onClickEvent.onClick(R.id.iv_auth_status, item = dynamic) }
								authIcon.visibility = if (TextUtils.isEmpty(v.user?.user_im)) View.GONE else View.VISIBLE

								// 人员信息
								timeText.visibility = View.GONE
								levelIcon.visibility = if ("1" == v.user?.level_ident) View.VISIBLE else View.GONE
								svipIcon.visibility = if ("1" == v.user?.is_svip) View.VISIBLE else View.GONE
								if (v.user?.smile_icon.isNullOrEmpty()) {
									smileIcon.visibility = View.GONE
								} else {
									smileIcon.visibility = View.VISIBLE
									Glide.with(context).load(v.user?.smile_icon).placeholder(R.mipmap.smile_image_default).into(smileIcon)
								}

								// Same rule as type 10: the house's tel400 when the user is empty,
								// else user_400 or tel400.
								phoneIcon.visibility = if (ExploreTextHelper.isEmptyData(item.user)) {
									if (item.house?.tel400.isNullOrEmpty()) View.GONE else View.VISIBLE
								} else {
									if (v.user?.user_400.isNullOrEmpty() && v.user?.tel400.isNullOrEmpty()) View.GONE else View.VISIBLE
								}
							}
						}


				}


			}


		}
	}
}
