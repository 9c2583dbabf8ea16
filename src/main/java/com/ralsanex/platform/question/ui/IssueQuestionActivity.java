/*
 * Screen for asking a question. It loads the selectable columns for a house id and city, lets the
 * user check at most one of them as a tag, and validates title, content and an image code when the
 * title bar's right button is tapped. init resolves hid and city from the intent, wires the title
 * bar, the code view and the tag list, hides the column and community rows, then calls the
 * presenter's loadAskColumn. The presenter answers through showLoading, showColumns, hideLoading
 * and showColumnsEmpty. Back presses go through a confirmation dialog before the screen finishes.
 */
package com.ralsanex.platform.question.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.ErrorDisplay;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.question.bean.IssueQuestionColumnBean;
import com.ralsanex.platform.question.contract.IssueQuestionContract;
import com.ralsanex.platform.question.presenter.IssueQuestionPresenter;
import com.ralsanex.platform.searchhouse.bean.TagBean;
import com.ralsanex.platform.searchhouse.view.TagListView;
import com.ralsanex.platform.searchhouse.view.TagView;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.util.event.BaseEvent;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.widget.SecurityCodeView;
import com.jakewharton.rxbinding2.view.RxView;
import com.platform.lib.util.Logger2;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class IssueQuestionActivity extends BaseActivity<IssueQuestionContract.View, IssueQuestionContract.Presenter> implements IssueQuestionContract.View{
    @BindView(R.id.graphVerfyCode) SecurityCodeView graphVerfyCode;
    @BindView(R.id.taglistview) TagListView taglistview;
    @BindView(R.id.choose_category_layout) View choose_category_layout;
    @BindView(R.id.choose_category_hint) TextView choose_category_hint;
    @BindView(R.id.question_choose_category_bottom_line) View question_choose_category_bottom_line;
    @BindView(R.id.question_title) EditText question_title;
    @BindView(R.id.question_title_verify_hint) TextView question_title_verify_hint;
    @BindView(R.id.question_community_layout) View question_community_layout;
    @BindView(R.id.community_name_text) TextView community_name_text;
    @BindView(R.id.question_community_bottom_line) View question_community_bottom_line;
    @BindView(R.id.question_content) EditText question_content;
    @BindView(R.id.question_content_verify_hint) TextView question_content_verify_hint;
    @BindView(R.id.et_graph_code_hint) TextView et_graph_code_hint;
    @BindView(R.id.et_graph_code) EditText et_graph_code;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.content_layout) View content_layout;
    @BindView(R.id.load_layout) LoadLayout load_layout;
    @BindView(R.id.question_nick_checkbox) CheckBox question_nick_checkbox;

    private List<File> selectedFiles = new ArrayList<>();
    private List<String> pendingPaths = new ArrayList<>();
    /**
     * Created on the first back press and reused on later ones.
     */
    android.app.AlertDialog exitDialog;

    /**
     * Used as the house id and city for loadAskColumn unless init finds non-empty intent extras.
     */
    private String defaultHid = "141960";
    private String defaultCity = "bj";

    /**
     * The column row and its divider are shown only when at least one tag exists; a null or empty
     * list hides both.
     */
    private void showColumnTags(List<? extends TagBean> columnBeanList) {
        if (columnBeanList != null && columnBeanList.size() > 0) {
            choose_category_layout.setVisibility(View.VISIBLE);
            question_choose_category_bottom_line.setVisibility(View.VISIBLE);
            taglistview.setTags(columnBeanList, true);
        } else {
            choose_category_layout.setVisibility(View.GONE);
            question_choose_category_bottom_line.setVisibility(View.GONE);
        }
    }

    /**
     * The match ignores case, so a code shown as "abCD" accepts "ABcd"; the hint is made visible
     * first and hidden only on a match, so a wrong code leaves it showing.
     */
    private boolean checkGraphCode() {
        boolean b = true;
        et_graph_code_hint.setVisibility(View.VISIBLE);
        String trim = et_graph_code.getText().toString();
        if (!et_graph_code.getText().toString().equalsIgnoreCase(graphVerfyCode.getVerifyCode())) {
            b = false;
        } else {
            et_graph_code_hint.setVisibility(View.GONE);
        }
        return b;
    }

    private boolean checkContent(String content) {
        boolean valid = true;
        question_content_verify_hint.setVisibility(View.GONE);
        // Empty content passes, and only a length over 500 fails; the hint reports the excess, for
        // example 520 characters gives 20.
        if (!TextUtils.isEmpty(content) && content.length() > 500) {
            question_content_verify_hint.setVisibility(View.VISIBLE);
            question_content_verify_hint.setText(
                    String.format(getResources().getString(R.string.question_content_exceed_length),
                            "" + (content.length() - 500)));
            valid = false;
        }
        return valid;
    }

    /**
     * The checks run in a fixed order and stop at the first failure: login, a checked category,
     * title, content, then image code. When the user is not logged in, LoginActivity opens and no
     * hint changes; because later checks are skipped, their hints keep the state left by an
     * earlier attempt.
     */
    private boolean checkInput() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }
        if (taglistview.getCheckedTags().size() < 1) {
            choose_category_hint.setTextColor(Color.parseColor("#FF3434"));
            return false;
        }
        // Reached only when a tag is checked, so the category hint goes back to its normal color.
        choose_category_hint.setTextColor(getResources().getColor(R.color.color_4c4c4c));
        if (!checkTitle(question_title.getText().toString())) {
            return false;
        }
        if (!checkContent(question_content.getText().toString())) {
            return false;
        }
        if (!checkGraphCode()) {
            return false;
        }
       return true;
    }

    /**
     * A title must have 4 to 30 characters; a 2-character title shows the need-word hint with 2
     * more needed, and titles over 30 reuse the empty-title hint text.
     */
    private boolean checkTitle(String title) {
        boolean valid = true;
        question_title_verify_hint.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(title)) {
            question_title_verify_hint.setText(R.string.question_title_empty_hint);
            valid = false;
        } else if (title.length() < 4) {
            question_title_verify_hint.setText(String.format(getResources().getString(R.string.question_title_need_word),
                    "" + (4 - title.length())));
            valid = false;
        } else if (title.length() > 30) {
            question_title_verify_hint.setText(R.string.question_title_empty_hint);
            valid = false;
        } else {
            question_title_verify_hint.setVisibility(View.GONE);
        }
        return valid;
    }


    @Override
    public void onBackPressed() {
        this.showExitDialog();
    }

    private void showExitDialog() {
        // The dialog is built once with its listeners and later presses only show it again.
        if (exitDialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setMessage("您编写的内容，将不复存在")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            AnalyticsAgent.trackDialogClick(dialog, which);
                            finish();
                        }

                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            AnalyticsAgent.trackDialogClick(dialog, which);
                        }
                    });
            exitDialog = builder.create();
            exitDialog.show();
        } else {
            exitDialog.show();
        }
    }

    /**
     * A null or empty name hides the community row and its divider.
     */
    private void showCommunity(String houseName) {
        if (!TextUtils.isEmpty(houseName)) {
            question_community_layout.setVisibility(View.VISIBLE);
            question_community_bottom_line.setVisibility(View.VISIBLE);
            community_name_text.setText(houseName);
        } else {
            question_community_layout.setVisibility(View.GONE);
            question_community_bottom_line.setVisibility(View.GONE);
        }
    }

    @Override
    protected IssueQuestionPresenter initPresenter() {
        return new IssueQuestionPresenter();
    }

    @Override protected int getRootLayoutId() {
        return R.layout.at_q_issuequestion;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {
        load_layout.showLoading();
    }

    /**
     * The per-item loop is skipped when data is present but its column list is null.
     */
    @Override public void showColumns(IssueQuestionColumnBean bean) {
        // Each column's name is copied into its tag title before the tags are shown; with no data,
        // both the column and community rows are hidden, otherwise house_name decides the
        // community row on its own.
        if (bean.data != null) {
            IssueQuestionColumnBean.ColumnEntry entry = bean.data;
            if (entry != null) {
                List<IssueQuestionColumnBean.ColumnEntry.ColumnBean> columnList = entry.column;

                if (columnList != null) {
                    for (IssueQuestionColumnBean.ColumnEntry.ColumnBean columnBean : columnList) {
                        columnBean.setTitle(columnBean.name);
                    }
                }
                showColumnTags(columnList);
            } else {
                showColumnTags(null);
            }

            showCommunity(bean.data.house_name);
        } else {
            showColumnTags(null);
            showCommunity(null);
        }
    }

    @Override
    public void hideLoading() {
        // Replaces the loading state with the form content.
        load_layout.hideAllAndShow(content_layout);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The extras are read once, here; later intents do not change hid or city.
        String hid = getIntent().getStringExtra("hid");
        String city = getIntent().getStringExtra("city");
        // Empty or missing extras keep the defaults, which loadAskColumn below is passed.
        if (!TextUtils.isEmpty(hid)) {
            defaultHid = hid;
        }
        if (!TextUtils.isEmpty(city)) {
            defaultCity = city;
        }

        // Publish button clicks are throttled to one per 3 seconds
        RxView.clicks(getTitleLayout().getRightView()).throttleFirst(3, TimeUnit.SECONDS).subscribe(new BaseObserver<Object>() {
            @Override public void success(Object o) {
                Logger2.debug("onNext-------" + System.currentTimeMillis());
                // Each accepted click runs the full checkInput sequence, which also updates the
                // hints and colors on the form.
                if (!checkInput()) {
                    return;
                }
            }

            @Override public void error(Throwable throwable) {

            }
        });

        // The left button goes through onBackPressed so it gets the same exit confirmation as the
        // system back key.
        getTitleLayout().setLeftVisible(true)
                .setCenterText("发布").setCenterTextColor(Color.parseColor("#3988FF"))
                .setSubtitle("我要提问")
                .setRightVisible(true)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        AnalyticsAgent.trackViewClick(v);
                        onBackPressed();
                    }
                });

        // A new four-character code is set at once and again 100 ms later, and each tap on the
        // view makes another; checkGraphCode compares against whichever was set last.
        graphVerfyCode.setVerifyCode(StringUtils2.randomString(4));
        graphVerfyCode.refresh();
        graphVerfyCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                graphVerfyCode.setVerifyCode(StringUtils2.randomString(4));
                graphVerfyCode.refresh();
            }
        }, 100);
        graphVerfyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                graphVerfyCode.setVerifyCode(StringUtils2.randomString(4));
                graphVerfyCode.refresh();
            }
        });

        // Tags can't be deleted here, and the text color and background resources style their
        // checked and unchecked looks.
        taglistview.setDeleteMode(false);
        taglistview.setTagViewTextColorRes(R.color.color_forum_label_checkbox_textcolor);
        taglistview.setTagViewBackgroundRes(R.drawable.c_forum_label_checkbox_bg);

        taglistview.setOnTagCheckedChangedListener(new TagListView.OnTagCheckedChangedListener() {
            //只能选择一个标签
            @Override public void onTagCheckedChanged(TagView tagView, TagBean tagBean) {
                Logger2.debug("" + tagBean.getTitle());
                // When a tag becomes checked, every other tag is set to the opposite of its state,
                // so all others become unchecked and at most one stays selected; unchecking leaves
                // the rest alone and turns the hint red if no tag remains checked.
                if (tagView.isChecked()) {
                    for (TagBean itemTagBean : taglistview.getTags()) {
                        if (itemTagBean.getId() == tagBean.getId()) continue;
                        itemTagBean.setChecked(!tagBean.isChecked());
                    }
                    choose_category_hint.setTextColor(getResources().getColor(R.color.color_4c4c4c));
                } else {
                    if (taglistview.getCheckedTags().size() < 1) {
                        choose_category_hint.setTextColor(Color.parseColor("#FF3434"));
                    }
                }
                // Redraws the tag views after their checked flags were changed above.
                taglistview.refreshTags();
            }
        });

        // Both optional rows stay hidden until showColumns gets a response.
        showColumnTags(null);
        showCommunity(null);
        // Passes the defaulted hid and city.
        getPresenter().loadAskColumn(defaultCity, defaultHid);
        // Records a view event named "askview" whose extra fields are serialized to JSON from
        // getExpandMap.
        EventTracker.INSTANCE.trackEvent(new BaseEvent(IssueQuestionActivity.class) {
            @Override public String getExpandJson() {
                return ResourceUtils.mapToJson(getExpandMap());
            }

            @Override public String getEventName() {
                return "askview";
            }
        });
    }

    /**
     * On a failed load, only the category row is hidden; the community row keeps its current
     * state.
     */
    @Override public void showColumnsEmpty() {
        showColumnTags(null);
    }

    @Override public void showError(String errorMessage) {
        ErrorDisplay.showError(this, errorMessage);
    }
}
