/*
 * Shows one comment's reply thread. The comment passed in the intent is pinned at index 0 of data,
 * followed by pages of replies that getData fetches. onCreate reads cid, tid and the pinned bean,
 * wires the adapter, load-more and keyboard listener, then loads page 1. onLoadMoreRequested
 * advances currentpage and getData appends the next page, rolling the page back on failure.
 * Sending goes through onClick, a login check and postData, which appends the returned reply.
 * Tapping a row opens showBottomDialog, and the keyboard listener toggles the typing overlay.
 */
package cn.com.dradafen.circle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dradafen.R;
import cn.com.dradafen.api.ApiRequest;
import cn.com.dradafen.api.EsfService;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.circle.adapter.ArticleCommentDetailAdapter;
import cn.com.dradafen.circle.bean.TopicCommentBean;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.SoftKeyboardStateHelper;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.views.MultiRowDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleCommentDetailActivity extends TitleActivity implements
        SoftKeyboardStateHelper.SoftKeyboardStateListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.et_reply)
    EditText et_reply;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.rl_background)
    FrameLayout rl_background;
    SoftKeyboardStateHelper keyboardStateHelper;

    /**
     * These are the rows shown by the adapter. When the intent carried a bean, every page-1 load
     * puts it back at index 0, so server replies start at index 1.
     */
    List<TopicCommentBean.ListBean> data = new ArrayList<>();
    /**
     * Overwritten in onCreate by the intent extras of the same name. cid selects the reply list
     * and is sent as pcid when posting; tid is sent as tid.
     */
    private String cid = "14277634640838656";
    private String tid = "34956127384993792";
    /**
     * This is the 1-based page of the latest request, compared against total_page from the latest
     * response.
     */
    private int currentpage = 1;
    private int total_page = 1;
    private final int pagesize = 20;
    private final String type = "2";
    /**
     * The comment passed in as the bean extra, pinned above the replies and left out of the title
     * count.
     */
    TopicCommentBean.ListBean tmpBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.esf_activity_article_comment_detail, null);
        addView(view);
        ButterKnife.bind(this);
        cid = getIntent().getStringExtra("cid");
        tid = getIntent().getStringExtra("tid");
        tmpBean = (TopicCommentBean.ListBean) getIntent().getSerializableExtra("bean");
        title_left.setText("返回");
        title_left.setTextColor(Color.parseColor("#333333"));
        setTitle("回复");
        adapter = new ArticleCommentDetailAdapter(this, data);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        // Each tap on a row attaches a listener to that row's reply icon, which puts the cursor at
        // the end of et_reply and shows the keyboard. The tap then opens the action dialog, where
        // only row 0 gets the reply action.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                RelativeLayout rl_parent = (RelativeLayout) view;
                ImageView iv_reply = rl_parent.findViewById(R.id.iv_reply);
                iv_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.onViewClick(v);
                        et_reply.setSelection(et_reply.getText().toString().length());
                        Utils.showInputMethod(et_reply);
                    }
                });
                showBottomDialog(position == 0, position, data.get(position).getIs_self());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Registers onLoadMoreRequested as the adapter's load-more callback for rv_list.
        adapter.setOnLoadMoreListener(this, rv_list);
        // The helper watches et_reply and reports keyboard changes to onSoftKeyboardOpened and
        // onSoftKeyboardClosed. onDestroy removes this listener again.
        keyboardStateHelper = new SoftKeyboardStateHelper(et_reply);
        keyboardStateHelper.addSoftKeyboardStateListener(this);
        getData();
    }

    ArticleCommentDetailAdapter adapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (keyboardStateHelper != null)
            keyboardStateHelper.removeSoftKeyboardStateListener(this);
    }

    /**
     * Fetches page currentpage of replies for cid. A failure past page 1 steps currentpage back
     * and marks load-more failed, so the next load-more asks for the same page again. A page-1
     * failure only shows the toast.
     */
    private void getData() {
        final EsfService esfService = ApiRequest.provideEsfService(this);
        ApiRequest.doAsyncRequest(this, esfService.getTopicCommentReplyList(cid, currentpage), new ApiRequest.RequestCallBack<TopicCommentBean>() {
            @Override
            public void requestFailure(String errorId, String errorMsg) {
                showToast(errorId);
                if (currentpage > 1) {
                    currentpage--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void requestSuccess(TopicCommentBean info) {
                if (info != null) {
                    total_page = info.getTotal_page();
                    List<TopicCommentBean.ListBean> listBeans = info.getList();
                    // Page 1 rebuilds the list from scratch, so the reload that postData triggers
                    // after a parse failure does not duplicate rows.
                    if (currentpage == 1) {
                        data.clear();
                        if (tmpBean != null) data.add(tmpBean);
                    }
                    data.addAll(listBeans);
                    adapter.notifyDataSetChanged();
                    // The title counts the replies loaded so far, excluding the pinned parent
                    // comment.
                    setTitle((tmpBean != null ? data.size() - 1 : data.size()) + "条回复");
                    // Load-more stops once the last page is in. With total_page 3, currentpage 3
                    // ends it, while currentpage 2 leaves it open.
                    if (currentpage >= total_page) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // The empty view appears only when no replies came back and no pinned bean
                    // exists.
                    if (data.size() > 0) {
                        hideEmptyView();
                    } else {
                        showEmptyView("暂无数据");
                    }
                }
            }
        }, true);
    }

    /**
     * Posts et_reply's text as a reply to cid within topic tid. The input is cleared only on
     * success, so a failed request keeps the typed text.
     */
    private void postData() {
        EsfService esfService = ApiRequest.provideEsfService(this);
        Map<String, String> map = new HashMap<String, String>();
        map.put("tid", tid);
        map.put("pcid", cid);
        map.put("content", et_reply.getText().toString());
        ApiRequest.doAsyncRequest(this, esfService.topicAddComment(map), new ApiRequest.RequestCallBack<String>() {
            @Override
            public void requestFailure(String errorId, String errorMsg) {
                showToast(errorId);
            }

            @Override
            public void requestSuccess(String info) {
                try {
                    // The reply returned by the server is parsed and appended at the end; a parse
                    // failure clears the input and reloads the list from page 1.
                    TopicCommentBean.ListBean listBean = com.alibaba.fastjson.JSON.parseObject(info, TopicCommentBean.ListBean.class);
                    data.add(listBean);
                    adapter.notifyDataSetChanged();
                    et_reply.setText("");
                    if (data.size() > 0) {
                        // Scrolls to the new last row so the reply just posted is visible.
                        rv_list.scrollToPosition(data.size() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    et_reply.setText("");
                    currentpage = 1;
                    getData();
                }
            }
        }, true);
    }

    /**
     * Both bound views hide the keyboard first. Only tv_post has a case, so tapping rl_background,
     * the overlay shown while typing, just closes the keyboard.
     */
    @Override
    @OnClick(value = {R.id.tv_post, R.id.rl_background})
    public void onClick(View view) {
        AnalyticsAgent.onViewClick(view);
        Utils.hideInputMethod(et_reply);
        switch (view.getId()) {
            case R.id.tv_post:
                // Blank text is rejected inside the login-gated runnable, so an empty reply never
                // reaches postData.
                checkLogin(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(et_reply.getText().toString())) {
                            showToast("回复内容不能为空");
                            return;
                        }
                        postData();
                    }
                });
                break;
        }
    }

    /**
     * Advances the page before fetching; getData's failure path undoes the increment.
     */
    @Override
    public void onLoadMoreRequested() {
        currentpage++;
        getData();
    }

    /**
     * While the keyboard is up, the header and the rl_background overlay show and the hint
     * changes. onSoftKeyboardClosed reverses all three.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        rl_header.setVisibility(View.VISIBLE);
        rl_background.setVisibility(View.VISIBLE);
        et_reply.setHint("输入回复内容");
    }

    @Override
    public void onSoftKeyboardClosed() {
        rl_header.setVisibility(View.GONE);
        rl_background.setVisibility(View.GONE);
        et_reply.setHint("发表回复...");
    }

    /**
     * Builds the row's action dialog: 回复 only when isFirst, 删除 only when isSelf, and 举报 always.
     * Each handler dismisses the dialog itself once its work runs.
     */
    public void showBottomDialog(final boolean isFirst, final int position, boolean isSelf) {
        final MultiRowDialog multiRowDialog = new MultiRowDialog(this);
        if (isFirst) {
            multiRowDialog.addItem("回复", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.onViewClick(v);
                    // Focusing et_reply and showing the keyboard waits 200 ms. The dismissal sits
                    // in the same delayed runnable, so the dialog stays up until then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et_reply.setSelection(et_reply.getText().toString().length());
                            Utils.showInputMethod(et_reply);
                            multiRowDialog.dismiss();
                        }
                    }, 200);
                }
            });
        }
        if (isSelf) {
            multiRowDialog.addItem("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.onViewClick(v);
                    if (data.size() >= position) {
                        ApiUtils.deleteComment(ArticleCommentDetailActivity.this, data.get(position).getRid(), data.get(position).getCid(), new ApiRequest.RequestCallBack<String>() {
                            @Override
                            public void requestFailure(String errorId, String errorMsg) {
                                multiRowDialog.dismiss();
                                showToast(errorId);
                            }

                            @Override
                            public void requestSuccess(String info) {
                                multiRowDialog.dismiss();
                                // Deleting row 0 finishes the screen. The removal below still runs
                                // on the finishing activity.
                                if (isFirst) {
                                    finish();
                                }
                                data.remove(position);
                                // After removal, the rows past the deleted one shift up, so their
                                // positions are rebound. With 5 rows, deleting row 2 leaves 4 rows
                                // and rebinds rows 2 and 3. Deleting the last row skips the range
                                // update, and an emptied list gets no notification.
                                if (data.size() != 0) {
                                    adapter.notifyItemRemoved(position);
                                    if (position != data.size()) {
                                        adapter.notifyItemRangeChanged(position, data.size() - position);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
        // Reporting needs login. It sends the row's author name, content, cid, puid and type "2"
        // to QuestiontReportActivity.
        multiRowDialog.addItem("举报", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.onViewClick(v);
                checkLogin(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(ArticleCommentDetailActivity.this, QuestiontReportActivity.class);
                        intent.putExtra("name", data.get(position).getPuidname());
                        intent.putExtra("content", data.get(position).getContent());
                        intent.putExtra("relationid", data.get(position).getCid());
                        intent.putExtra("puid", data.get(position).getPuid());
                        intent.putExtra("type", "2");
                        startActivity(intent);
                        multiRowDialog.dismiss();
                    }
                });
            }
        });
        multiRowDialog.show();
    }
}
