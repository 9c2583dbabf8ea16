/*
 * Hosts five tabbed fragments in one frame and switches among them from a radio group. A checked
 * radio id maps to an index 0–4, and changeFragment creates that fragment the first time, adds it
 * under the tag "attention_<index>", then shows it and hides every other created fragment in a
 * single transaction. The fragments array is the shared state. After recreation, onCreate refills
 * the array from the fragment manager by the same tags before the first switch. When the "from"
 * extra is "chat", only index 1 is opened and the radio group is hidden.
 */
package cn.com.dradafen.mine.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.mine.fragment.AttentionCommunityFragment;
import cn.com.dradafen.mine.fragment.AttentionFansFragment;
import cn.com.dradafen.mine.fragment.AttentionHouseFragment;
import cn.com.dradafen.mine.fragment.AttentionTopicFragment;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

/**
 * 类功能描述 关注·收藏页面
 */
public class MineAttentionActivity extends TitleActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup rg_attention;
    private String from;

    /**
     * Creates a fragment only when its slot is null, so each fragment is added to the frame at
     * most once and later switches only show and hide. For example, index 2 builds
     * AttentionFansFragment("attention") under the tag "attention_2".
     */
    private void changeFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An index outside 0–4 fails here on the array access, before the switch runs.
        if (null == fragments[index]) {
            switch (index) {
                case 0:
                    fragments[index] = new AttentionCommunityFragment();
                    break;
                case 1:
                    fragments[index] = new AttentionHouseFragment();
                    break;
                case 2:
                    fragments[index] = new AttentionFansFragment("attention");
                    break;
                case 3:
                    fragments[index] = new AttentionFansFragment("fans");
                    break;
                case 4:
                    fragments[index] = new AttentionTopicFragment();
                    break;
            }
            // The tag must match the lookup in onCreate; otherwise fragments restored after
            // recreation would not be found and would be added a second time.
            transaction.add(R.id.attention_frame, fragments[index], "attention_" + index);
        }
        // Slots that are still null are skipped, because nothing was ever added for them.
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) transaction.show(fragments[index]);
            else if (null != fragments[i]) transaction.hide(fragments[i]);
        }
        transaction.commit();
    }

    private void initView() {
        rg_attention = (RadioGroup) findViewById(R.id.rg_attention);
        rg_attention.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AnalyticsAgent.trackCheckedChanged(group, checkedId);
        // A checked id that matches none of the five buttons changes nothing.
        if (checkedId == R.id.rb_community) {
            changeFragment(0);
        } else if (checkedId == R.id.rb_house) {
            changeFragment(1);
        } else if (checkedId == R.id.rb_attention) {
            changeFragment(2);
        } else if (checkedId == R.id.rb_fans) {
            changeFragment(3);
        } else if (checkedId == R.id.rb_topic) {
            changeFragment(4);
        }
    }

    /**
     * One slot per tab, in radio-button order; null means that tab has not been created yet or was
     * not found on restore.
     */
    private final Fragment[] fragments = new Fragment[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_mine_attention);
        from = getIntent().getStringExtra("from");
        setTitle("关注·收藏");
        initView();
        // This must run before changeFragment, or the null slots would make it add duplicates on
        // top of the restored fragments.
        if (savedInstanceState != null) {
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("attention_" + i);
            }
        }
        // Written as "chat".equals(from) so a missing extra (null) falls to the else branch.
        if ("chat".equals(from)) {
            changeFragment(1);
            rg_attention.setVisibility(View.GONE);
        } else {
            rg_attention.setVisibility(View.VISIBLE);
            changeFragment(0);
        }
    }
}
