/*
 * Shows a house's comment block: a list fed by CommentAdapter, a header count link that opens
 * HouseCommentActivity, and an empty state that is inflated the first time it is needed. The empty
 * state's button opens WriteHouseComActivity, or LoginActivity for a logged-out user.
 * updateComments chooses between the list and the empty state and sets the count text.
 * setCityAndHouseId supplies the city and house id that both activities need; if either is empty,
 * a toast is shown instead of opening the page.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.comment_view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.login.ui.LoginActivity;
import com.ralsanex.platform.mine.houbuild.HouseCommentActivity;
import com.ralsanex.platform.mine.houbuild.WriteHouseComActivity;
import com.ralsanex.platform.recommend.ui.bean.DetailBottomBean;

import java.util.List;

public class HouseCommentView extends LinearLayout {

    @BindView(R.id.house_comment_empty_stub)
    ViewStub houseCommentEmptyStub;
    @BindView(R.id.house_comment_view_text_new)
    TextView houseCommentViewTextNew;
    @BindView(R.id.house_picture_view_text_more)
    TextView housePictureViewTextMore;
    @BindView(R.id.house_comment_view_recycler_view)
    RecyclerView houseCommentViewRecyclerView;
    @BindView(R.id.house_comment_ll)
    LinearLayout houseCommentLl;
    private Context context;
    private CommentAdapter commentAdapter;
    private View emptyView;
    private TextView emptyTextView;
    private TextView emptyButton;
    /**
     * Same one-shot rule as the ViewStub: once it is inflated, only emptyView's visibility is
     * toggled.
     */
    private boolean emptyInflated;
    private String city = "";
    private String houseId = "";

    public HouseCommentView(Context context) {
        this(context, null);
    }

    public HouseCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();
    }

    private void initView() {

        // attachToRoot is true, so the bound views are children of this view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_house_comment_view, this, true);
        ButterKnife.bind(this, rootView);

        houseCommentViewRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        commentAdapter = new CommentAdapter(context);
        houseCommentViewRecyclerView.setAdapter(commentAdapter);
        // Nested scrolling is turned off on the list, so it does not take part in nested scrolling
        // with an enclosing scrolling parent.
        houseCommentViewRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Only the "more" id has a case, so taps on the title text reach this method and do nothing.
     */
    @OnClick({R.id.house_comment_view_text_new, R.id.house_picture_view_text_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_picture_view_text_more:

                openCommentList(city, houseId);

                break;
        }
    }

    /**
     * Both values are required; if either is empty the user sees a toast and no activity starts.
     */
    private void openCommentList(String city, String houseId) {

        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(houseId)) {
            Toast.makeText(context, "评论数据缺失~", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, HouseCommentActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("house_id", houseId);
        context.startActivity(intent);
    }

    /**
     * 刷新评论内容
     *
     * @param comments            评论内容
     * @param commentTypeHouse    1：楼盘评论样式 2：图片评论样式
     * @param commentTotalExtra 首项非空时只显示“更多”
     */
    public void updateComments(List<DetailBottomBean.EntryBean.CommentsBean> comments, int commentTypeHouse, String... commentTotalExtra) {

        // For a null or empty list the count reads "0". The first such call inflates the empty
        // state and wires its button. Later calls only swap visibilities and return early.
        if (comments == null || comments.size() <= 0) {
            housePictureViewTextMore.setText(String.format(context.getString(R.string.house_comment_num), "0"));
            if (!emptyInflated) {

                // inflate replaces the stub with its layout, so the empty container and its
                // children are then found by their own ids.
                houseCommentEmptyStub.inflate();
                emptyView = findViewById(R.id.house_comment_empty_ll);
                emptyInflated = true;
            } else {
                houseCommentViewRecyclerView.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
                return;
            }
            houseCommentViewRecyclerView.setVisibility(GONE);
            emptyTextView = (TextView) findViewById(R.id.house_comment_empty_text);
            emptyButton = (TextView) findViewById(R.id.house_comment_empty_btn);
            emptyButton.setText(R.string.write_a_comment);
            emptyButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    writeComment();
                }
            });
        } else {

            // Before inflation the stub itself is hidden, which keeps it uninflated; after
            // inflation the inflated emptyView is hidden instead.
            if (!emptyInflated) {
                houseCommentEmptyStub.setVisibility(GONE);
            } else {
                emptyView.setVisibility(GONE);
            }
            houseCommentViewRecyclerView.setVisibility(VISIBLE);
            // The type is set before the comments, so the full refresh that setComments triggers
            // creates holders of the new type.
            commentAdapter.setViewType(commentTypeHouse);
            commentAdapter.setComments(comments);
            // Only the first comment's comment_total is used as the overall total.
            DetailBottomBean.EntryBean.CommentsBean commentsBean = comments.get(0);
            // A non-empty first extra argument replaces the count with the plain "more" label,
            // whatever its value.
            if (commentTotalExtra != null && commentTotalExtra.length > 0 && !TextUtils.isEmpty(commentTotalExtra[0])) {
                String comment_total = commentTotalExtra[0];
                housePictureViewTextMore.setText("更多");
            } else {
                // For example, an empty comment_total formats house_comment_num with "0"; a null
                // first comment leaves just the plain label.
                if (commentsBean != null) {
                    String comment_total = TextUtils.isEmpty(commentsBean.comment_total) ? "0" : commentsBean.comment_total;
                    housePictureViewTextMore.setText(String.format(context.getString(R.string.house_comment_num), comment_total));
                } else {
                    String comment_total = String.valueOf(comments.size());
                    housePictureViewTextMore.setText("更多");
                }
            }
        }
    }

    /**
     * The login check comes before the data check, so a logged-out user reaches LoginActivity even
     * when city or houseId is missing.
     */
    private void writeComment() {
        if (!UserManager.getInstance().isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(houseId)) {
            Toast.makeText(context, "评论数据缺失~", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, WriteHouseComActivity.class);
        intent.putExtra("city", city);
        // The house id goes under "unique_id" here but under "house_id" in openCommentList, to
        // match each target activity.
        intent.putExtra("unique_id", houseId);
        context.startActivity(intent);
    }

    /**
     * Only stores the values; the list-open and write-comment paths read them at click time.
     */
    public void setCityAndHouseId(String city, String houseId) {

        this.city = city;
        this.houseId = houseId;
    }

    /**
     * A null or empty title keeps the title already shown.
     */
    public void setCommentTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            houseCommentViewTextNew.setText(title);
        }
    }
}
