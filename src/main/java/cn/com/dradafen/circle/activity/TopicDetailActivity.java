/*
 * Shows one circle post with its threaded comments, and lets the user like, collect, follow,
 * share, report, delete and comment or reply. onCreate binds the views, builds the comment list
 * with the post header in initView, wires listeners in setListener, and then getData loads the
 * post detail and the first comment page. The shared list, page counter and lastReplyTxt link
 * loading, replying and the input box, so setListener must run after initView has created
 * commentAdapter and the header views. EventBus events for posted or deleted comments update the
 * same list from outside the screen.
 */
package cn.com.dradafen.circle.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.api.ApiRequest;
import cn.com.dradafen.api.EsfService;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.base.utils.StringUtils;
import cn.com.dradafen.circle.adapter.TopicCommentAdapter;
import cn.com.dradafen.circle.adapter.TopicCommentChildAdapter;
import cn.com.dradafen.circle.baseData.BaseDataAdapter;
import cn.com.dradafen.circle.baseData.BaseDataAdapterHelper;
import cn.com.dradafen.circle.baseData.BaseDataUtils;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.circle.bean.TopicCommentBean;
import cn.com.dradafen.circle.bean.TopicDetailBean;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.ViewUtils;
import cn.com.dradafen.utils.event.CommentDelEvent;
import cn.com.dradafen.utils.event.PostCommentEvent;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.share.SHARE_MEDIA;
import cn.com.dradafen.utils.share.ShareUtils;
import cn.com.dradafen.views.CustomLoadMoreView;
import cn.com.dradafen.views.MultiRowDialog;
import cn.com.dradafen.views.RecycleViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.fastjson.JSON;

/**
 * 圈子：帖子详情页
 */
public class TopicDetailActivity extends TitleActivity {

    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout refresh;
    @BindView(R.id.topic_header_iv)
    RoundedImageView topicHeaderIv;
    @BindView(R.id.topic_title_tv)
    TextView topicTitleTv;
    @BindView(R.id.topic_header_follow_tv)
    TextView topicHeaderFollowTv;
    @BindView(R.id.topic_group_iv)
    RoundedImageView topicGroupIv;
    @BindView(R.id.topic_group_tv)
    TextView topicGroupTv;
    @BindView(R.id.topic_group_info_tv)
    TextView topicGroupInfoTv;
    @BindView(R.id.topic_group_lay)
    View topicGroupLay;
    @BindView(R.id.topic_back_iv)
    ImageView topicBackIv;
    @BindView(R.id.topic_more_iv)
    ImageView topicMoreIv;
    @BindView(R.id.collect_iv)
    ImageView collectIv;
    @BindView(R.id.topic_bg_lay)
    FrameLayout topicBgLay;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.commit_tv)
    TextView commitTv;

    @BindView(R.id.comment_top_lay)
    LinearLayout commentTopLay;

    /**
     * Topic shown in the header; it comes from the "topic" intent extra or is built from the
     * detail response, and most handlers read it without a null check.
     */
    private BaseDataBean bean;
    /**
     * Full detail response, kept for the group, collect and share data; it is null until
     * getTopicDetail succeeds.
     */
    private TopicDetailBean detailBean;
    private TopicCommentAdapter commentAdapter;

    /**
     * Backing list of top-level comments, shared with commentAdapter, so every change here must be
     * followed by a notify call on that adapter.
     */
    private final List<TopicCommentBean.ListBean> list = new ArrayList<>();
    /**
     * Reply prefix ("回复 name:") placed in the input box; while it is non-empty, the box is in
     * reply mode and commit strips the prefix from the text it sends.
     */
    private String lastReplyTxt;

    /**
     * These start as empty strings and are only filled in when the detail has a group, so sharing
     * before that sends empty values.
     */
    private String shareTitle = "", shareUrl = "", shareImage = "", shareContent = "";

    /**
     * Next comment page to request; getCommentData adds one after each successful load, and a
     * pull-to-refresh sets it back to 1.
     */
    private int page = 1;
    private final int pageSize = 20;
    private String tid;
    private TextView praiseTv, commentTv;
    private int commentCount;
    /**
     * rvY is the summed vertical scroll of the comment list in pixels; showHeaderY is the 50dp
     * point at which the title bar switches to the author header.
     */
    private int rvY = 0, showHeaderY;
    TextView topicCommentEmpty;
    private RecyclerView topicRv;

    public TopicDetailActivity() {
    }

    /**
     * 收藏
     */
    private void updateCollect() {
        // Draws the heart from the is_collect flag and binds the click again, so calling this
        // after a change refreshes both the icon and the action that the next tap sends.
        collectIv.setImageResource("1".equals(detailBean.getInfo().getIs_collect())
                ? R.mipmap.esf_icon_heart_red : R.mipmap.esf_icon_heart);
        collectIv.setOnClickListener(v -> {
            AnalyticsAgent.onViewClick(v);
            MobclickAgent.onEvent(TopicDetailActivity.this, "KPText_collection_tap");
            // Sends "delete" when the post is already collected ("1") and "add" otherwise, so one
            // button toggles both ways.
            checkLogin(() ->
                    ApiUtils.collect(TopicDetailActivity.this, bean.getTid(), "base",
                            "topic", "1".equals(detailBean.getInfo().getIs_collect()) ? "delete" : "add",
                            new HttpRequestUtil.RequestCallBack() {
                                @Override
                                public void requestSuccess(String str) {
                                    // Flips the local flag only after the server accepts, then
                                    // redraws; a failed request leaves the icon as it was.
                                    detailBean.getInfo().setIs_collect("1".equals(detailBean.getInfo().getIs_collect()) ? "0" : "1");
                                    updateCollect();
                                }

                                @Override
                                public void requestFailure(int errorCode, String msg) {
                                }
                            }));
        });
    }

    /**
     * Sets the follow button's label, color and background from bean's is_follow flag, where "1"
     * means followed.
     */
    private void updateFollow() {
        boolean isFollow = "1".equals(bean.getIs_follow());
        topicHeaderFollowTv.setText(isFollow ? "已关注" : "+ 关注");
        topicHeaderFollowTv.setTextColor(ContextCompat.getColor(this, "1".equals(bean.getIs_follow())
                ? R.color.text_gray_dark : R.color.white));
        topicHeaderFollowTv.setBackground(ContextCompat.getDrawable(this, "1".equals(bean.getIs_follow())
                ? R.drawable.esf_gray_btn_bg : R.drawable.esf_red_btn_bg));
        topicHeaderFollowTv.setOnClickListener(v -> {
            AnalyticsAgent.onViewClick(v);
            MobclickAgent.onEvent(TopicDetailActivity.this, "KPText_follow_tap");
            checkLogin(() -> {
                if (bean.getUser() != null) {
                    // isFollow is the state captured when this listener was bound, and it is
                    // passed as the current state. onSuccess calls updateFollow again, which
                    // re-reads the flag from bean.
                    BaseDataAdapterHelper.setFollowSync(TopicDetailActivity.this, bean.getUser().getPuid(), isFollow, new BaseDataAdapterHelper.OnOperationListener() {
                        @Override
                        public void onSuccess() {
                            updateFollow();
                        }

                        @Override
                        public void onFail(String msg) {
                        }
                    });
                }
            });
        });
    }

    /**
     * Renders the post from bean: the parsed comment count, the like state, and a one-item
     * BaseDataAdapter inside the header's nested list. It does nothing while bean is null.
     */
    protected void bindData() {
        if (bean != null) {
            // The comment count arrives as a string; 0 is the fallback when it can't be parsed, so
            // a count of "12" shows as "评论 12".
            commentCount = StringUtils.tryParseInt(bean.getComment(), 0);
            commentTv.setText("评论 " + commentCount);
            updatePraise();
            topicRv.setLayoutManager(new LinearLayoutManager(TopicDetailActivity.this));
            List<BaseDataBean> dataList = new ArrayList<>();
            dataList.add(bean);
            BaseDataAdapter adapter = new BaseDataAdapter(TopicDetailActivity.this, dataList);
            // No bottom bar, text expanded and selectable, because this adapter shows the full
            // post and not a feed card.
            adapter.getOption().setShowBottom(false).setExpend(true).setTxtCanSelect(true);
            topicRv.setAdapter(adapter);
            setHeader(false);
        }
    }

    /**
     * Loads the current page of comments into list. Page 1 replaces the list and later pages
     * append, with anything whose cid is already present filtered out.
     */
    protected void getCommentData() {
        EsfService service = ApiRequest.provideEsfService(this);
        ApiRequest.doAsyncRequest(this, service.getTopicCommentList(tid, page, pageSize), new ApiRequest.RequestCallBack<TopicCommentBean>() {
            @Override
            public void requestSuccess(TopicCommentBean bean) {
                // On an empty body, page is not advanced, so the next load asks for the same page
                // again.
                if (bean == null || bean.getList() == null) return;
                if (page == 1) list.clear();
                // Filtering by cid stops duplicates when new comments shift the server's paging
                // between requests.
                list.addAll(Utils.deleteDuplicate(bean.getList(), list, new Utils.OnDuplicateAction<TopicCommentBean.ListBean, TopicCommentBean.ListBean>() {
                    @Override
                    public boolean duplicate(TopicCommentBean.ListBean item1, TopicCommentBean.ListBean item2) {
                        return item1.getCid().equals(item2.getCid());
                    }
                }));
                commentAdapter.notifyDataSetChanged();
                // Load-more stays on while pages remain. With total_page 3, loading page 1 enables
                // it and page becomes 2; after page 3 loads, 3 < 3 is false, so it turns off.
                commentAdapter.setEnableLoadMore(page < bean.getTotal_page());
                commentAdapter.loadMoreComplete();
                page++;
            }

            @Override
            public void requestFailure(String url, String errorMsg) {
                // A failed first page only stops the spinner in requestEnd; the load-more footer
                // is marked failed only for later pages.
                if (page > 1) commentAdapter.loadMoreFail();
            }

            @Override
            public void requestEnd() {
                refresh.setRefreshing(false);
            }

            @Override
            public void requestStart() {
                if (page == 1) {
                    refresh.setRefreshing(true);
                }
            }
        });
    }

    /**
     * If the intent carried a topic, it is drawn and its comments are loaded at once. The detail
     * request still runs for group, collect and share data, and builds the bean itself when only a
     * tid was passed.
     */
    protected void getData() {
        if (bean != null) {
            bindData();
            getCommentData();
        }
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        // biurl and adcode are passed through from the intent when present, and an adcode also
        // sends the device id as eq_id.
        if (getIntent().hasExtra("biurl")) {
            params.put("biurl", getIntent().getStringExtra("biurl"));
        }
        if (getIntent().hasExtra("adcode")) {
            params.put("adcode", getIntent().getStringExtra("adcode"));
            params.put("eq_id", Utils.getDeviceId(this));
        }
        EsfService service = ApiRequest.provideEsfService(this);
        ApiRequest.doAsyncRequest(this, service.getTopicDetail(params), new ApiRequest.RequestCallBack<String>() {
            @Override
            public void requestSuccess(String json) {
                detailBean = JSON.parseObject(json, TopicDetailBean.class);
                // Without an intent topic, bean comes from the response's "info" object and
                // rendering starts only now, because bindData and getCommentData both need it.
                if (bean == null) {
                    bean = BaseDataUtils.getInstance().jsonToBean(JSON.parseObject(json).getString("info"));
                    bindData();
                    getCommentData();
                }
                // Stops if the topic still couldn't be built or the detail has no info, so the
                // group bar and collect button stay unbound.
                if (bean == null || detailBean.getInfo() == null) return;
                // Share fields and the collect button are set only when the post belongs to a
                // group.
                if (detailBean.getInfo().getGroup() != null) {
                    topicGroupTv.setText(detailBean.getInfo().getGroup().getName());
                    topicGroupInfoTv.setText(detailBean.getInfo().getGroup().getIntro());
                    AsyncImageLoader.getInstance(TopicDetailActivity.this).displayImage(detailBean.getInfo().getGroup().getAvatar_sm(), topicGroupIv);
                    shareTitle = detailBean.getInfo().getTitle();
                    shareImage = detailBean.getInfo().getGroup().getAvatar_sm();
                    shareUrl = detailBean.getInfo().getShare_url();
                    shareContent = detailBean.getInfo().getTxt();
                    updateCollect();
                }
                topicGroupLay.setOnClickListener(v -> {
                    AnalyticsAgent.onViewClick(v);
                    MobclickAgent.onEvent(TopicDetailActivity.this, "KPText_forum_tap");
                    Intent intent = new Intent(TopicDetailActivity.this, CircleDetailActivity.class);
                    // The group id is read when the bar is tapped, from the detailBean of the
                    // latest successful response.
                    intent.putExtra("gid", detailBean.getInfo().getGid());
                    startActivity(intent);
                });
            }

            @Override
            public void requestFailure(String url, String errorMsg) {
            }
        });
    }

    /**
     * Builds the scrolling content: a header view holding the post, like and comment counters, the
     * empty-comments label and the share buttons, placed above the comments in one RecyclerView.
     */
    protected void initView() {
        hideHeader();
        View headerView = View.inflate(this, R.layout.esf_topic_comment_header, null);
        praiseTv = headerView.findViewById(R.id.topic_praise_tv);
        commentTv = headerView.findViewById(R.id.topic_comment_tv);
        topicCommentEmpty = headerView.findViewById(R.id.topic_comment_empty);
        topicRv = headerView.findViewById(R.id.topic_rv);
        // The four share buttons send their clicks to this activity's onClick, which picks the
        // share channel by view id.
        headerView.findViewById(R.id.share_weibo_tv).setOnClickListener(this);
        headerView.findViewById(R.id.share_wechat_tv).setOnClickListener(this);
        headerView.findViewById(R.id.share_friends_tv).setOnClickListener(this);
        headerView.findViewById(R.id.share_zone_tv).setOnClickListener(this);
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        commentRv.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL));
        // The adapter reads the shared list directly, so updates to list show after a notify.
        commentAdapter = new TopicCommentAdapter(this, tid, list);
        commentAdapter.addHeaderView(headerView);
        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Scrolling to the end asks for the next page, using the page number left by the last
        // successful load.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCommentData();
            }
        }, commentRv);
        commentRv.setNestedScrollingEnabled(false);
        commentRv.setAdapter(commentAdapter);
        refresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.title_blue));
        // The header-switch point is 50dp turned into pixels, for example 150px on a 3x screen.
        showHeaderY = Utils.dp2px(this, 50);

    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.onViewClick(v);
        super.onClick(v);
        SHARE_MEDIA channel = null;
        // Each share button chooses a channel: Weibo, WeChat chat, WeChat moments or QZone. Other
        // ids leave it null.
        switch (v.getId()) {
            case R.id.share_weibo_tv:
                channel = SHARE_MEDIA.SINA;
                break;
            case R.id.share_wechat_tv:
                channel = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.share_friends_tv:
                channel = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.share_zone_tv:
                channel = SHARE_MEDIA.QZONE;
                break;
            default:
                break;
        }
        ShareUtils.doShare(this, shareTitle, shareImage, shareUrl, shareContent, channel);
    }

    /**
     * Views must be bound before initView, and tid must be set before it, because the comment
     * adapter is built with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_topic_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        bean = (BaseDataBean) getIntent().getSerializableExtra("topic");
        // tid comes from the topic extra when one was passed, and otherwise from the "tid" extra.
        tid = bean != null ? bean.getTid() : getIntent().getStringExtra("tid");
        initView();
        setListener();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus no longer delivers comment events to a
        // finished screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * When a reply is posted elsewhere, adds it to the front of its parent's replies, matching the
     * parent by cid. The event's bean must be a CommentReplyBean, or the cast fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostCommentEvent event) {
        for (TopicCommentBean.ListBean b : list) {
            if (b.getCid().equals(event.getCid())) {
                b.getComment_reply().add(0, (TopicCommentBean.ListBean.CommentReplyBean) event.getBean());
                commentAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Puts the input back into top-level mode: the commit button posts a new comment to the main
     * list, and the cleared prefix means nothing is stripped from later text.
     */
    protected void setDefCommitListener() {
        commitTv.setOnClickListener(v -> {
            AnalyticsAgent.onViewClick(v);
            checkLogin(() -> {
                commit(list, commentAdapter);
            });
        });
        lastReplyTxt = "";
    }

    protected <T extends TopicCommentBean.BaseCommentBean> void commit(List<T> commentList, BaseQuickAdapter adapter) {
        commit("", "", commentList, adapter);
    }

    /**
     * An empty pcid posts a top-level comment. Otherwise the text becomes a reply under pcid to
     * user tpuid, and the parsed result is added to the front of the given list, whether the main
     * list or a comment's reply list.
     */
    protected <T extends TopicCommentBean.BaseCommentBean> void commit(String pcid, String tpuid, List<T> commentList, BaseQuickAdapter adapter) {
        if (!TextUtils.isEmpty(commentEt.getText())) {
            EsfService service = ApiRequest.provideEsfService(this);
            Map<String, String> param = new HashMap<>();
            param.put("tid", bean.getTid());
            String content = commentEt.getText().toString();
            if (!TextUtils.isEmpty(lastReplyTxt)) {
                // Removes the reply prefix so only the typed text is sent: "回复 X:hi" with prefix
                // "回复 X:" sends "hi".
                content = content.replace(lastReplyTxt, "");
            }
            param.put("content", content);
            if (!TextUtils.isEmpty(pcid))
                param.put("pcid", pcid);
            if (!TextUtils.isEmpty(tpuid))
                param.put("tpuid", tpuid);
            ApiRequest.doAsyncRequest(this, service.topicAddComment(param), new ApiRequest.RequestCallBack<String>() {
                @Override
                public void requestSuccess(String json) {
                    Utils.hideInputMethod(commentEt);
                    // The response is parsed as a top-level comment or as a reply, matching the
                    // list it is put into.
                    commentList.add(0, (T) JSON.parseObject(json, TextUtils.isEmpty(pcid)
                            ? TopicCommentBean.ListBean.class : TopicCommentBean.ListBean.CommentReplyBean.class));
                    adapter.notifyDataSetChanged();
                    // Reply mode is reset before the box is cleared, so the text watcher sees no
                    // prefix and disables the commit button on the empty text.
                    setDefCommitListener();
                    ViewUtils.showImgToast(TopicDetailActivity.this, "发布成功", R.mipmap.esf_icon_exclamation);
                    commentEt.setText("");
                    // 评论数+1
                    BaseDataAdapterHelper.syncItemReply(bean.getTid(), 1);
                    commentCount++;
                    commentTv.setText("评论 " + commentCount);
                    // A top-level comment scrolls to its adapter position just below the header.
                    // A reply scrolls to the size of the list passed in.
                    commentRv.scrollToPosition(TextUtils.isEmpty(pcid) ? commentAdapter.getHeaderLayoutCount() : commentList.size());
                }

                @Override
                public void requestFailure(String errorMsg, String code) {
                    showToast(errorMsg);
                }
            }, true);
        } else {
            ViewUtils.showImgToast(TopicDetailActivity.this, "评论不能为空", R.mipmap.esf_icon_question);
        }
    }

    /**
     * Before the 50dp scroll point, the bar shows the fixed title "动态正文". Past it, it shows the
     * author's name, avatar and follow button, if the author is known.
     */
    protected void setHeader(boolean scroll) {
        updateFollow();
        topicTitleTv.setText("动态正文");
        if (scroll && bean != null && bean.getUser() != null) {
            topicTitleTv.setText(bean.getUser().getUsername());
            AsyncImageLoader.getInstance(this).displayImage(bean.getUser().getHeaderurl(), topicHeaderIv);
            topicHeaderIv.setVisibility(View.VISIBLE);
            topicHeaderFollowTv.setVisibility(View.VISIBLE);
        } else {
            topicHeaderIv.setVisibility(View.GONE);
            topicHeaderFollowTv.setVisibility(View.GONE);
        }
    }

    protected void setListener() {
        commentAdapter.setOnClickReplyCommentListener(new TopicCommentAdapter.OnClickReplyCommentListener() {
            @Override
            public void onClickReplyComment(final String pcid, final String tpuid, String name, List<TopicCommentBean.ListBean.CommentReplyBean> item, TopicCommentChildAdapter adapter) {
                commentEt.setFocusable(true);
                lastReplyTxt = "回复 " + name + ":";
                commentEt.setText(lastReplyTxt);
                commitTv.setOnClickListener(v -> {
                    AnalyticsAgent.onViewClick(v);
                    MobclickAgent.onEvent(TopicDetailActivity.this, "KPText_pub_tap");
                    commit(pcid, tpuid, item, adapter);
                });
                commentEt.setSelection(lastReplyTxt.length());
                // The keyboard opens after a 100 ms delay, not right away.
                commentEt.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showInputMethod(commentEt);
                    }
                }, 100);
            }
        });
        // On each full data change, the empty label shows when the main list has no comments.
        commentAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                topicCommentEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        commentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = commentEt.getText().toString();
                // Runs when the user has edited into the reply prefix. If the text before the
                // cursor is a non-empty leading part of the prefix, that fragment is removed, and
                // the box then drops out of reply mode.
                if (!TextUtils.isEmpty(lastReplyTxt) && !text.startsWith(lastReplyTxt)) {
                    String hasText = text.substring(0, commentEt.getSelectionStart());
                    if (lastReplyTxt.startsWith(hasText) && !TextUtils.isEmpty(hasText)) {
                        text = text.replace(hasText, "");
                        commentEt.setText(text);
                    }
                    setDefCommitListener();
                }

                // Commit is enabled only when text remains once the prefix is removed, so a box
                // holding just "回复 X:" stays disabled.
                final String commontText = text.replace(lastReplyTxt, "");
                final boolean canCommit = !TextUtils.isEmpty(commontText);
                commitTv.setTextColor(ContextCompat.getColor(TopicDetailActivity.this, canCommit ? R.color.blue_text : R.color.text_gray_dark));
                commitTv.setEnabled(canCommit);
            }
        });
        commentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) MobclickAgent.onEvent(TopicDetailActivity.this, "KPText_rep_tap");
            }
        });
        // 监听软键盘打开后显示一个半透明的区域，点击区域后软键盘消失
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取当前界面可视部分
                TopicDetailActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // The visible frame shrinks by the keyboard's height, so decor height minus
                // visible height measures the keyboard.
                int visibleHeight = rect.bottom - rect.top;
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = TopicDetailActivity.this.getWindow().getDecorView().getHeight() - visibleHeight;
                // Under 250px counts as no keyboard, which hides the dim overlay and the input's
                // top bar; a larger gap shows them.
                if (heightDifference < 250) {
                    topicBgLay.setVisibility(View.GONE);
                    commentTopLay.setVisibility(View.GONE);
                } else {
                    topicBgLay.setVisibility(View.VISIBLE);
                    commentTopLay.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping the overlay closes the keyboard, and the layout listener then hides the overlay.
        topicBgLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.onViewClick(v);
                Utils.hideInputMethod(commentEt);
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes the success handler replace the list and not append to
                // it.
                page = 1;
                getCommentData();
            }
        });
        setDefCommitListener();
        topicBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.onViewClick(view);
                MobclickAgent.onEvent(TopicDetailActivity.this, "KPText_back_tap");
                finish();
            }
        });
        topicMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.onViewClick(view);
                MobclickAgent.onEvent(TopicDetailActivity.this, "KPText_more_tap");
                // Report is always offered and passes the author, title, tid and type "1". Delete
                // is added only when the author is the current user.
                checkLogin(() -> {
                    MultiRowDialog dialog = new MultiRowDialog(TopicDetailActivity.this);
                    MultiRowDialog dialog1 = dialog.addItem("举报", R.color.text_666, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsAgent.onViewClick(v);
                            if (bean != null && bean.getUser() != null) {
                                Intent intent =
                                        new Intent(TopicDetailActivity.this,
                                                QuestiontReportActivity.class);
                                intent.putExtra("name",
                                        bean.getUser().getUsername());
                                intent.putExtra("content",
                                        bean.getTitle());
                                intent.putExtra("relationid",
                                        bean.getTid());
                                intent.putExtra("puid",
                                        bean.getUser().getPuid());
                                intent.putExtra("type",
                                        "1");
                                startActivity(intent);
                            }
                        }
                    }).setCancelColor(R.color.text_666);
                    if (bean.getUser() != null && bean.getUser().getIs_self()) {
                        dialog1 = dialog1.addItem("删除", R.color.text_666, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AnalyticsAgent.onViewClick(view);
                                ApiUtils.deleteTopic(TopicDetailActivity.this, bean.getTid(), new ApiRequest.RequestCallBack<String>() {
                                    @Override
                                    public void requestSuccess(String result) {
                                        // After deletion the user must confirm the dialog, which
                                        // then closes this screen.
                                        alertUtils.showDialog("删除成功", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                AnalyticsAgent.onDialogClick(dialog, which);
                                                TopicDetailActivity.this.finish();
                                            }
                                        });
                                    }

                                    @Override
                                    public void requestFailure(String recode, String errorMsg) {
                                    }
                                });
                            }
                        });
                    }
                    dialog1.show();
                });
            }
        });
        commentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset is summed from dy. setHeader runs only when StringUtils.isBetween
                // accepts the old offset, the new offset and the threshold. Otherwise the method
                // returns early and the bar is left alone.
                int lastY = rvY;
                rvY += dy;
                if (!StringUtils.isBetween(lastY, rvY, showHeaderY)) {
                    return;
                }
                // At 150px, moving from 120 to 170 gives rvY > showHeaderY, so the author header
                // appears; scrolling back below 150 restores the plain title.
                setHeader(rvY > showHeaderY);
            }
        });
        praiseTv.setOnClickListener(v -> {
            AnalyticsAgent.onViewClick(v);
            MobclickAgent.onEvent(TopicDetailActivity.this, "KPText_like_tap");
            checkLogin(() -> {
                // Sends the opposite of the current like flag, then redraws from bean once the
                // request succeeds.
                BaseDataAdapterHelper.setPraiseSync(TopicDetailActivity.this, bean.getTid(), !bean.getIs_praise(), new BaseDataAdapterHelper.OnOperationListener() {
                    @Override
                    public void onSuccess() {
                        updatePraise();
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
            });
        });
    }

    /**
     * The count text, thumb icon and color all come from bean, so the like state is shown only as
     * bean holds it.
     */
    protected void updatePraise() {
        praiseTv.setText(bean.getPraise());
        praiseTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, bean.getIs_praise()
                ? R.mipmap.esf_icon_thumb_red : R.mipmap.esf_icon_thumb_gray), null, null);
        praiseTv.setTextColor(ContextCompat.getColor(this, bean.getIs_praise()
                ? R.color.title_red : R.color.text_gray_dark));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentDelEvent event) {
        // Removes the deleted comment, whether top-level or a reply, by matching cid, and lowers
        // the visible count by one. The break after a top-level removal ends the loop before it
        // goes on over the changed list.
        for (TopicCommentBean.ListBean b : list) {
            if (b.getCid().equals(event.getCid())) {
                list.remove(b);
                commentAdapter.notifyDataSetChanged();
                commentCount--;
                commentTv.setText("评论 " + commentCount);
                break;
            } else {
                for (TopicCommentBean.BaseCommentBean cb : b.getComment_reply()) {
                    if (cb.getCid().equals(event.getCid())) {
                        b.getComment_reply().remove(cb);
                        commentAdapter.notifyDataSetChanged();
                        commentCount--;
                        commentTv.setText("评论 " + commentCount);
                        break;
                    }
                }
            }
        }
    }
}
