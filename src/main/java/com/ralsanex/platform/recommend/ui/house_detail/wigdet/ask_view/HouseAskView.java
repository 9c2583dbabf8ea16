/*
 * Shows a house's question-and-answer block. setAskData picks one of two states: the single
 * question's title with a count link, or an empty state with an ask button that is inflated the
 * first time it is needed. Tapping the title opens the question's page in WebViewActivity. The
 * count link opens HouseQueListActivity with the values stored by setCityAndHouseId. The empty
 * button sends logged-out users to LoginActivity and everyone else to the add-question page. The
 * click listeners read the URL fields that setAskData last wrote, so the data must be set before
 * any tap can do something useful.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.ask_view;

import android.content.Context;
import android.content.Intent;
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
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.login.ui.LoginActivity;
import com.ralsanex.platform.mine.houbuild.HouseQueListActivity;
import com.ralsanex.platform.recommend.ui.bean.DetailBottomBean;

public class HouseAskView extends LinearLayout {

    @BindView(R.id.house_ask_view_text_new)
    TextView houseAskViewTextNew;
    @BindView(R.id.house_ask_view_text_more)
    TextView houseAskViewTextMore;
    @BindView(R.id.house_ask_content)
    TextView houseAskContent;
    @BindView(R.id.house_comment_view_divider)
    View houseCommentViewDivider;
    @BindView(R.id.house_ask_empty_stub)
    ViewStub houseAskEmptyStub;
    @BindView(R.id.house_ask_ll)
    LinearLayout houseAskLl;
    /**
     * Used to inflate, read strings, show toasts and start every activity this view opens.
     */
    private Context context;
    private String city = "";
    private String houseId = "";
    private TextView emptyTextView;
    private TextView emptyButton;
    private View emptyView;
    /**
     * A ViewStub can be inflated only once; after it is, emptyView stands in for it and only its
     * visibility is toggled.
     */
    private boolean emptyInflated;
    /**
     * Written only when a bean with a source_id arrives, so after an empty-state bean it keeps the
     * previous question's URL.
     */
    private String questionUrl = "";
    private String addQuestionUrl = "";


    public HouseAskView(Context context) {
        this(context, null);
    }

    public HouseAskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; binding has to run before initContentClick, which dereferences
     * houseAskContent, a field that stays null until ButterKnife.bind fills it.
     */
    public HouseAskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initViews();

        initContentClick();
    }

    /**
     * questionUrl is read at click time, so the tap follows the latest setAskData; an empty URL
     * shows a toast instead of opening a page with no address.
     */
    private void initContentClick() {
        houseAskContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(questionUrl)) {
                    Toast.makeText(context, "详情H5链接为空~", Toast.LENGTH_SHORT).show();
                    return;
                }
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", questionUrl));
            }
        });
    }

    /**
     * attachToRoot is true, so the inflated children become children of this view and binding
     * looks them up from here.
     */
    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_house_ask_view, this, true);
        ButterKnife.bind(this, rootView);
    }

    /**
     * The binding routes both header texts here, but only the "more" id has a case; a tap on the
     * other text passes through the switch with no effect.
     */
    @OnClick({R.id.house_ask_view_text_new, R.id.house_ask_view_text_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_ask_view_text_more:
                openAllQuestions();
                break;
        }
    }

    /**
     * If setCityAndHouseId was never called, both extras are sent as empty strings.
     */
    private void openAllQuestions() {

        Intent intent = new Intent(context, HouseQueListActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("hid", houseId);
        context.startActivity(intent);
    }

    /**
     * A null bean hides the whole block. A non-empty source_id means there is a question to show;
     * otherwise the empty state is shown. In both cases a missing faq_count becomes "0" before it
     * is formatted into the count text.
     */
    public void setAskData(DetailBottomBean.EntryBean.QueBean queBean) {

        if (queBean == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // Before inflation the stub itself is hidden, which keeps it uninflated. After inflation
        // the stub is no longer in the hierarchy, so the inflated emptyView has to be hidden
        // instead.
        if (!TextUtils.isEmpty(queBean.source_id)) {
            if (!emptyInflated) {
                houseAskEmptyStub.setVisibility(GONE);

            } else {
                emptyView.setVisibility(GONE);
            }

            houseAskContent.setVisibility(VISIBLE);
            houseAskContent.setText(queBean.title);
            // The "0" default is written back into the caller's bean, not just used locally.
            queBean.faq_count = TextUtils.isEmpty(queBean.faq_count) ? "0" : queBean.faq_count;
            houseAskViewTextMore.setText(
                    String.format(context.getString(R.string.house_ask_num), String.valueOf(queBean.faq_count)));

            questionUrl = queBean.question_url;

        } else {
            queBean.faq_count = TextUtils.isEmpty(queBean.faq_count) ? "0" : queBean.faq_count;
            houseAskViewTextMore.setText(
                    String.format(context.getString(R.string.house_ask_num), String.valueOf(queBean.faq_count)));
            // This is stored before the inflation check so the early-return path below also
            // refreshes the URL that the empty button reads.
            addQuestionUrl = queBean.add_question_url;
            // 空布局只在第一次需要时加载
            if (!emptyInflated) {
                // inflate replaces the stub with its layout, so the empty container is then found
                // by its own id rather than the stub's.
                houseAskEmptyStub.inflate();
                emptyView = findViewById(R.id.house_ask_empty_ll);
                emptyInflated = true;
            } else {
                // On later calls the button text and listener already exist from the first
                // inflation, so only the visibilities are swapped.
                houseAskContent.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
                return;
            }

            houseAskContent.setVisibility(GONE);
            emptyTextView = (TextView) findViewById(R.id.house_ask_empty_text);
            emptyButton = (TextView) findViewById(R.id.house_ask_empty_btn);
            // The button text and listener are set only on this first pass, which is why the
            // listener reads a field instead of the bean.
            emptyButton.setText(R.string.ask_a_question);
            emptyButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is attached only on first inflation, so it reads the
                    // add_question_url of the most recently passed bean from a field.
                    askQuestion(addQuestionUrl);
                }
            });
        }
    }

    /**
     * The login check comes first, so a logged-out user goes to LoginActivity even when the URL is
     * empty and has to tap again after logging in.
     */
    private void askQuestion(String askUrl) {
        if (!UserManager.getInstance().isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(askUrl)) {
            Toast.makeText(context, "发起问答的H5链接为空~", Toast.LENGTH_SHORT).show();
            return;
        }
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", askUrl));
    }

    /**
     * Only stores the values; openAllQuestions reads them when the count link is tapped.
     */
    public void setCityAndHouseId(String city, String houseId) {
        this.city = city;
        this.houseId = houseId;
    }
}
