/*
 * Shows the question list in a titled page by putting QuestionListFragment, built with three
 * empty-string arguments, into the interlocution container.
 */
package cn.com.dradafen.question.activity;

import android.os.Bundle;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.question.fragment.QuestionListFragment;

/**
 * 百问百知：问答列表（搜索页“百问百知”进入）
 */
public class InterlocutionActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_interlocution);
        setTitle("百问百知");
        // On recreation the fragment manager restores the fragment already there, so adding it
        // again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.interlocution_container, QuestionListFragment.newInstance("", "", ""))
                    .commit();
        }
    }
}
