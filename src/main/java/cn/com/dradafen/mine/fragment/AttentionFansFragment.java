/*
 * Hosts two child lists in one container, agents in slot 0 and users in slot 1, switched by the
 * radio group, with the type argument choosing the followed or fans variant of each.
 * changeFragment adds a slot's child under tag fans_ plus its index only when the slot is empty,
 * then shows that child and hides the other. Each child is therefore created once and keeps its
 * state while hidden. onCreate refills the slots from the child manager by those same tags, so a
 * rebuilt fragment finds its existing children before createView switches to one.
 */
package cn.com.dradafen.mine.fragment;

import android.annotation.SuppressLint;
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

/**
 * Takes its mode through a constructor, which keeps it in the arguments so the system can rebuild
 * the fragment; the non-default constructor is why the lint check is suppressed.
 */
@SuppressLint("ValidFragment")
public class AttentionFansFragment extends BaseFragment {

	private View view;

	private String type;

	private RadioGroup radiogroup;

	/**
	 * The slot index is also the tag suffix: 0 holds the agent list and 1 holds the user list.
	 */
	private final Fragment[] fragments = new Fragment[2];

	public AttentionFansFragment() {
	}

	public AttentionFansFragment(String type) {
		Bundle args = new Bundle();
		args.putString("type", type);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments survive recreation, so type is read back from them rather than from a field
		// set by the constructor.
		type = requireArguments().getString("type");
		// A rebuilt fragment takes its lists back from the child manager, so they are reused
		// instead of added a second time.
		for (int i = 0; i < fragments.length; i++) {
			fragments[i] = getChildFragmentManager().findFragmentByTag("fans_" + i);
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup vg, Bundle b) {
		view = LayoutInflater.from(getActivity()).inflate(R.layout.esf_fragment_attention_fans, null, false);
		initView(view);
		// Any type other than attention, including null, gets the fans variant.
		if("attention".equals(type)){
			changeFragment(0, R.id.fans_container, AttentionChildAgentFragment.newInstance("followedagent"));
		}else{
			changeFragment(0, R.id.fans_container, AttentionChildAgentFragment.newInstance("fansagent"));
		}
		return view;
	}

	private void initView(View v) {
		radiogroup = (RadioGroup) v.findViewById(R.id.radiogroup);
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AnalyticsAgent.trackCheckedChanged(group, checkedId);
				if (checkedId == R.id.rb_agent) {
					if("attention".equals(type)){
						changeFragment(0, R.id.fans_container, AttentionChildAgentFragment.newInstance("followedagent"));
					}else{
						changeFragment(0, R.id.fans_container, AttentionChildAgentFragment.newInstance("fansagent"));
					}
				} else if (checkedId == R.id.rb_house) {
					if("attention".equals(type)){
						changeFragment(1, R.id.fans_container, AttentionChildUserFragment.newInstance("followedperson"));
					}else{
						changeFragment(1, R.id.fans_container, AttentionChildUserFragment.newInstance("fansperson"));
					}
				}
			}
		});
	}

	/**
	 * 切换fragment
	 */
	private void changeFragment(int what, int id, BaseFragment fragment) {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		// The fragment argument is stored and added only when the slot is empty; once the slot is
		// filled, later instances passed in are not used.
		if (fragments[what] == null) {
			if (what == 0) {
				fragments[what] = fragment;
			} else if (what == 1) {
				fragments[what] = fragment;
			}
			ft.add(id, fragments[what], "fans_" + what);
		}

		// Exactly one slot is shown; the other, if it exists, is hidden rather than removed, so
		// its list and scroll position remain.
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
