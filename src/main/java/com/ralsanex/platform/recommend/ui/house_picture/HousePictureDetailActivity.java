/*
 * Shows one house type's detail screen. init reads the four extras, wires the pager and the child
 * views with city and hid, then calls loadData, which shows the loading state and asks the
 * presenter. The presenter answers through showDetail, showEmpty or showError. showDetail fills
 * the picture tabs, the building card, the comments and the other house types from one bean.
 * pictureGroups is the list both the pager adapter and the index text read. Clicks handle going
 * back, opening the building card and writing a comment, and writing a comment requires a login
 * first.
 */
package com.ralsanex.platform.recommend.ui.house_picture;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.platform.lib.glide.ImageLoader;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.login.ui.LoginActivity;
import com.ralsanex.platform.mine.houbuild.WriteHouseComActivity;
import com.ralsanex.platform.recommend.ui.bean.HousePictureDetailBean;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.comment_view.HouseCommentView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_inquire_view.HouseRequireView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view.TagView;
import com.ralsanex.platform.recommend.ui.house_picture.widget.other_picture.OtherPictureView;
import com.ralsanex.platform.view.BezelImageView;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.widget.LoadmoreScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * One house type of a building (户型详情): its pictures by kind in a tabbed pager, its facts, its
 * comments, the building's card, the building's other house types and the bottom action bar.
 * Started with the extras city, hid, seq and housetype.
 */
public class HousePictureDetailActivity extends BaseActivity implements PictureListContract.HousePictureDetailView {

    /**
     * None of these views is assigned in this class, yet init uses them at once, so they must
     * already be bound when init runs.
     */
    ImageView backButton;
    TextView rightButton;
    TextView tvTitle;
    SlidingTabLayout housePictureDetailTabLayout;
    ViewPager housePictureDetailViewPager;
    TextView housePictureCurrentIndex;
    TextView housePictureType;
    TextView housePicturePriceText;
    TextView housePictureStatus;
    TextView housePictureEndType;
    TagView itemHousePictureDetailTagView;
    TextView housePictureHouseNum;
    TextView housePictureHouseSize;
    Group housePictureCommentGroup;
    View housePictureDividerLine;
    TextView housePictureHouseComment;
    View housePictureDividerSpace;
    HouseCommentView housePictureCommentView;
    TextView housePictureCommentEdit;
    TextView housePictureCommentCommit;
    View housePictureDividerSpace3;
    OtherPictureView housePictureOtherPictureView;
    LoadmoreScrollView housePictureDetailScrollView;
    HouseRequireView housePictureDetailRequireView;
    LoadLayout housePictureDetailLoadView;
    RelativeLayout rightRl;
    BezelImageView housePicCardBg;
    TextView housePicCardDis;
    TextView housePicCardName;
    TextView housePicCardCity;
    TextView housePicCardStatus;
    TextView housePicCardPrice;
    TextView housePicCardArea;
    RelativeLayout housePicCardLayout;

    /**
     * These start as empty strings, but each becomes null when the intent lacks that extra,
     * because getStringExtra returns null for an absent key.
     */
    private String city = "";
    private String hid = "";
    private String seq = "";
    private String housetype = "";
    /**
     * Holds only groups that have at least one picture. The adapter's count, titles and pages and
     * the index text all read this list, so it changes only together with notifyDataSetChanged.
     */
    private final List<HousePictureDetailBean.EntryBean.HousetypeTopBean> pictureGroups = new ArrayList<>();

    @Override
    protected BasePresenter initPresenter() {
        return new PictureListPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_house_picture_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            city = intent.getStringExtra("city");
            hid = intent.getStringExtra("hid");
            seq = intent.getStringExtra("seq");
            housetype = intent.getStringExtra("housetype");
        }
        tvTitle.setText("户型详情");
        // The adapter is set before any data arrives, so the pager has zero pages until
        // showPictures fills pictureGroups.
        housePictureDetailViewPager.setAdapter(new PicturePagerAdapter());
        housePictureDetailViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Tapping the error view repeats the request with the same extras.
        housePictureDetailLoadView.setErrorClickListener(v -> loadData());
        // The child views receive city and hid here, once, before the first load.
        housePictureOtherPictureView.setLocation(city, hid);
        housePictureCommentView.setCityAndHouseId(city, hid);
        housePictureDetailRequireView.setHouseInfo(city, hid);
        loadData();
    }

    private void loadData() {
        // Showing loading first means a retry from the error view replaces the error state.
        housePictureDetailLoadView.showLoading();
        ((PictureListContract.HousePictureDetailPresenter) getPresenter()).loadPictureDetail(city, hid, seq, housetype);
    }

    @Override
    public void showDetail(HousePictureDetailBean bean) {
        // A missing bean or entry is treated as an empty result, not an error.
        if (bean == null || bean.entry == null) {
            showEmpty();
            return;
        }
        housePictureDetailLoadView.showContent();
        HousePictureDetailBean.EntryBean entry = bean.entry;
        showPictures(entry.housetype_top);
        showHouseCard(entry.house_info);
        // Without a comments object, the two-argument form passes null with the same second
        // argument of 2.
        if (entry.comments != null) {
            housePictureCommentView.updateComments(entry.comments.list, 2, entry.comments.comment_total);
        } else {
            housePictureCommentView.updateComments(null, 2);
        }
        housePictureOtherPictureView.setOtherPictureList(entry.housetype_pic);
    }

    /** The kinds of picture of this house type: a tab and a page each; the first picture of the first kind gives the facts. */
    private void showPictures(List<HousePictureDetailBean.EntryBean.HousetypeTopBean> groups) {
        // Drops null groups and groups whose list is null or empty, so every kept group has a
        // picture at index 0. getPageTitle, instantiateItem and showFacts rely on that.
        pictureGroups.clear();
        if (groups != null) {
            for (HousePictureDetailBean.EntryBean.HousetypeTopBean group : groups) {
                if (group != null && group.list != null && group.list.size() > 0) pictureGroups.add(group);
            }
        }
        // Notifies before the empty check so old pages go away even when no group remains. Because
        // getItemPosition returns POSITION_NONE, every existing page is rebuilt.
        housePictureDetailViewPager.getAdapter().notifyDataSetChanged();
        if (pictureGroups.isEmpty()) {
            housePictureDetailTabLayout.setVisibility(View.GONE);
            housePictureCurrentIndex.setText("");
            return;
        }
        housePictureDetailTabLayout.setVisibility(View.VISIBLE);
        // Runs after pictureGroups is filled, because the tabs are built from the adapter's page
        // titles.
        housePictureDetailTabLayout.setViewPager(housePictureDetailViewPager);
        // After a reload the pager may keep its earlier page, so the index comes from its current
        // item. For example, current item 1 with 3 groups shows 2/3.
        showIndex(housePictureDetailViewPager.getCurrentItem());
        // The facts always come from the first group's first picture, whichever page is selected,
        // because page changes only update the index.
        showFacts(pictureGroups.get(0).list.get(0));
    }

    private void showIndex(int position) {
        // Counts kinds of picture, not pictures: position 0 with 4 groups reads 1/4.
        housePictureCurrentIndex.setText((position + 1) + "/" + pictureGroups.size());
    }

    private void showFacts(HousePictureDetailBean.EntryBean.HousetypeTopBean.ListBeanX type) {
        if (type == null) return;
        housePictureType.setText(type.room_parlor_toilet_desc);
        // A null or empty total price shows 待定.
        housePicturePriceText.setText(TextUtils.isEmpty(type.hx_price_sum) ? "待定" : type.hx_price_sum);
        housePictureStatus.setText(type.sale_status);
        housePictureEndType.setText(type.descrip);
        itemHousePictureDetailTagView.setTags(type.tags_name, 2);
        housePictureHouseNum.setText(type.housetype);
        housePictureHouseSize.setText(type.area_value);
        // The comment Group hides or shows all of its views together, depending on whether the
        // type has comment text.
        if (TextUtils.isEmpty(type.comment)) {
            housePictureCommentGroup.setVisibility(View.GONE);
        } else {
            housePictureCommentGroup.setVisibility(View.VISIBLE);
            housePictureHouseComment.setText(type.comment);
        }
    }

    private void showHouseCard(HousePictureDetailBean.EntryBean.HouseInfoBean house) {
        if (house == null) {
            housePicCardLayout.setVisibility(View.GONE);
            return;
        }
        housePicCardLayout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadCenterCrop(this, housePicCardBg, house.pic);
        housePicCardName.setText(house.name);
        housePicCardDis.setText(house.district);
        housePicCardCity.setText(house.circlelocation);
        housePicCardStatus.setText(house.saletext);
        // price_display is a nested object, and when it is missing the price shows as empty text.
        housePicCardPrice.setText(house.price_display != null ? house.price_display.price_display : "");
        housePicCardArea.setText(house.address);
    }

    @Override
    public void showLoading() {
        housePictureDetailLoadView.showError();
    }

    @Override
    public void showEmpty() {
        // The empty text is set before showEmpty so it is already in place when the empty state
        // appears.
        housePictureDetailLoadView.setEmptyText("户型详情为空~");
        housePictureDetailLoadView.showEmpty();
    }

    @Override
    public void showError(String errorMsg) {
        housePictureDetailLoadView.showError();
    }

    @OnClick({R.id.backButton, R.id.house_pic_card_bg, R.id.house_picture_comment_edit, R.id.house_picture_comment_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.house_pic_card_bg:
                // The card opens the building page with only city and hid, through that activity's
                // launch helper.
                Intent intent = new Intent();
                intent.putExtra("city", city);
                intent.putExtra("hid", hid);
                BuildingInformationActivity.launch(this, intent);
                break;
            case R.id.house_picture_comment_edit:
            // The edit and commit controls share one path.
            case R.id.house_picture_comment_commit:
                writeComment();
                break;
        }
    }

    private void writeComment() {
        // Without a login the user is sent to LoginActivity and the comment screen is not opened.
        // Nothing resumes after login, so the user must tap again.
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(this, WriteHouseComActivity.class);
        intent.putExtra("city", city);
        // The comment screen receives hid under the key unique_id.
        intent.putExtra("unique_id", hid);
        startActivity(intent);
    }

    /** One page a kind of picture, showing its first picture. */
    private class PicturePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pictureGroups.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            HousePictureDetailBean.EntryBean.HousetypeTopBean group = pictureGroups.get(position);
            // The title is the group name followed by the server's count in parentheses, not the
            // list size. For example, name X with count 3 reads X(3).
            return group.name + "(" + group.count + ")";
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each page loads only its group's first picture, using pic_url.
            ImageLoader.getInstance().loadImage(container.getContext(), image, pictureGroups.get(position).list.get(0).pic_url);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, so no page keeps showing a group that moved or was dropped.
            return POSITION_NONE;
        }
    }
}
