/*
 * Fetches one question's detail by the id passed in the intent, flattens the reply into one
 * ordered list of typed rows with buildRows, and hands that list to QuestionDetailAdapter on a
 * vertical RecyclerView. The request is asynchronous, so the list has no adapter until the reply
 * arrives; a failure only shows the server's message as a toast. buildRows is static and reads no
 * activity state, so its ordering can be exercised with any JSONObject.
 */
package cn.com.dradafen.question.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.question.adapter.QuestionDetailAdapter;
import cn.com.dradafen.question.bean.QuestionDetailBean;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

/**
 * A question's page (extra "id"): the question, then its answers (the best one first when there
 * is one), then related questions. The first answer and the first related question open their
 * group.
 */
public class QuestionDetailActivity extends TitleActivity {

    /**
     * Set in onCreate before getData starts, so the reply callback always finds it.
     */
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_question_detail);
        setTitle("问题详情");
        recyclerView = findViewById(R.id.esf_question_detail_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getData(getIntent().getStringExtra("id"));
    }

    private void getData(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        new HttpRequestUtil(this).doAsyncRequestGet(HttpConstant.getUrl("appnew_ask/detail"), params,
                new HttpRequestUtil.RequestCallBack() {
                    @Override
                    public void requestFailure(int errId, String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    public void requestSuccess(String json) {
                        JSONObject object = JSON.parseObject(json);
                        // A reply that fastjson parses to null leaves the page untouched: no
                        // adapter and no empty view.
                        if (object == null) return;
                        List<QuestionDetailBean> rows = buildRows(object);
                        // Row 0 is the question, so row 1 is the best answer when one exists; with
                        // best and answers [a, b] the rows are question, best, a, b and haveBest
                        // is true.
                        boolean haveBest = rows.size() > 1 && rows.get(1).isBest();
                        recyclerView.setAdapter(new QuestionDetailAdapter(QuestionDetailActivity.this, rows, haveBest));
                        // Rows are empty only when the reply has no question, since buildRows
                        // returns before adding anything else.
                        if (rows.isEmpty()) showEmptyView("暂无数据");
                        else hideEmptyView();
                    }
                }, true);
    }

    /**
     * Rows in page order: the question (type 1), answers (type 2, the best one first) and related
     * questions (type 3).
     */
    static List<QuestionDetailBean> buildRows(JSONObject object) {
        List<QuestionDetailBean> rows = new ArrayList<>();
        QuestionDetailBean question = object.getObject("question", QuestionDetailBean.class);
        // Without a question nothing else is read, even if answers or related questions are
        // present.
        if (question == null) return rows;
        question.setItemType(1);
        rows.add(question);
        List<QuestionDetailBean> answers = new ArrayList<>();
        QuestionDetailBean best = object.getObject("best", QuestionDetailBean.class);
        if (best != null) {
            best.setBest(true);
            answers.add(best);
        }
        List<QuestionDetailBean> others = object.getJSONArray("answer") == null ? null
                : object.getJSONArray("answer").toJavaList(QuestionDetailBean.class);
        if (others != null) {
            for (int i = 0; i < others.size(); i++) {
                QuestionDetailBean answer = others.get(i);
                // Only index 0 of the answer array is marked first; the best answer, when present,
                // keeps first false and sits ahead of it.
                answer.setFirst(i == 0);
                answers.add(answer);
            }
        }
        // Type 2 is set after merging, so the best answer and the rest share it.
        for (QuestionDetailBean answer : answers) {
            answer.setItemType(2);
        }
        rows.addAll(answers);
        List<QuestionDetailBean> related = object.getJSONArray("relevant") == null ? null
                : object.getJSONArray("relevant").toJavaList(QuestionDetailBean.class);
        if (related != null) {
            for (int i = 0; i < related.size(); i++) {
                QuestionDetailBean r = related.get(i);
                r.setItemType(3);
                r.setFirst(i == 0);
                rows.add(r);
            }
        }
        return rows;
    }
}
