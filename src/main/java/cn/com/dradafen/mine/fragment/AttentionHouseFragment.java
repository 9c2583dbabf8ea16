/*
 * Switches between a rent list in slot 0 and a sale list in slot 1 inside one container, driven by
 * the radio group, and opens on the sale list. from and targetId come from the hosting activity's
 * intent and are passed to each child, so a chat caller gets the chosen house back instead of a
 * detail screen. changeFragment creates each child on first use and afterwards only shows or hides
 * it, so a list keeps its loaded pages when the user switches back to it.
 */
package cn.com.dradafen.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseFragment;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

public class AttentionHouseFragment extends BaseFragment {

    private View view;

    private String from;
    private String targetId;
    private RadioGroup radiogroup;

    private final Fragment[] fragments = new Fragment[2];

    @Override
    public View createView(LayoutInflater inflater, ViewGroup vg, Bundle b) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.esf_fragment_attention_house, null, false);
        // Read before initView and changeFragment, because the children are built with these
        // values.
        from = getActivity().getIntent().getStringExtra("from");
        targetId = getActivity().getIntent().getStringExtra("targetId");
        initView(view);
        // Slot 1, the sale list, is created and shown first.
        changeFragment(1);
        return view;
    }

    private void initView(View v) {
        radiogroup = (RadioGroup) v.findViewById(R.id.radiogroup);
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AnalyticsAgent.trackCheckedChanged(group, checkedId);
                if (checkedId == R.id.rb_rent) {
                    changeFragment(0);
                } else if (checkedId == R.id.rb_sale) {
                    changeFragment(1);
                }
            }
        });
    }

    /**
     * 切换fragment
     */
    private void changeFragment(int what) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (fragments[what] == null) {
            if (what == 0) {
                fragments[what] = AttentionHouseChildFragment.newInstance("renthouse", from, targetId);
            } else if (what == 1) {
                fragments[what] = AttentionHouseChildFragment.newInstance("salehouse", from, targetId);
            }
            // No tag is given, so the child is reachable here only through the fragments array.
            ft.add(R.id.attention_container, fragments[what]);
        }

        // Exactly one slot is shown; the other, if it has been created, is hidden rather than
        // removed, so its loaded data remains.
        for (int i = 0; i < fragments.length; i++) {
            if (i == what) {
                ft.show(fragments[what]);
            } else {
                if (fragments[i] != null)
                    ft.hide(fragments[i]);
            }
        }
        ft.commit();
    }
}
