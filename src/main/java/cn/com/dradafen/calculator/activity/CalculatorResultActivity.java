/*
 * Result screen with two tabs, each backed by its own fragment placed in the
 * calculator_result_group container. onCreate inflates the layout into the TitleActivity content
 * and recovers any fragments already registered under the tags "equlesXi" and "equlesJin".
 * initView then wires the two tab rows and opens the first tab. A tab click runs
 * selectFragmentStyle to recolour the labels and move the underline, then selectFragment.
 * selectFragment commits one transaction hiding both fragments, then a second that adds the chosen
 * fragment on first use or shows it afterwards. The two fragment fields are shared state, and null
 * means that fragment was not yet added.
 */
package cn.com.dradafen.calculator.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.calculator.fragment.ViewEqulesXiFragment;
import cn.com.dradafen.calculator.fragment.ViewEqulesjinFragment;

/**
 * 计算器结果ui
 */
public class CalculatorResultActivity extends TitleActivity implements View.OnClickListener {
    private TextView mCalculator_result_equlesXi;
    private TextView mCalculator_result_equlesJin;
    private View mCalculator_result_equlesXiView;
    private View mCalculator_result_equlesjinview;
    /**
     * 等额吸
     */
    private RelativeLayout mCalculator_result_equlesrelxi;
    /**
     * 等额金额
     */
    private RelativeLayout mCalculator_result_equlesjinrel;

    /**
     * 等额吸 fragment
     */
    private ViewEqulesXiFragment mViewEqulesXi;
    /**
     * 等额金 fragment
     */
    private ViewEqulesjinFragment mViewEqulesJin;

    private LinearLayout mCalculator_result_group;
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(this, R.layout.esf_activity_calculator_result, null);
        addView(contentView);
        setTitle("计算结果");
        fm = getSupportFragmentManager();
        // When the activity is recreated from saved state, the fragment manager has already
        // re-added the fragments. Looking them up by tag fills these fields, so selectFragment
        // shows the existing ones instead of adding a second copy.
        mViewEqulesXi = (ViewEqulesXiFragment) fm.findFragmentByTag("equlesXi");
        mViewEqulesJin = (ViewEqulesjinFragment) fm.findFragmentByTag("equlesJin");
        initView();
    }

    private void initView() {
        mCalculator_result_equlesXi = (TextView) findViewById(R.id.calculator_result_equlesXi);
        mCalculator_result_equlesJin = (TextView) findViewById(R.id.calculator_result_equlesJin);
        mCalculator_result_equlesXiView = findViewById(R.id.calculator_result_equlesXiView);
        mCalculator_result_equlesjinview = findViewById(R.id.calculator_result_equlesjinview);
        mCalculator_result_equlesrelxi = (RelativeLayout) findViewById(R.id.calculator_result_equlesrelxi);
        mCalculator_result_equlesjinrel = (RelativeLayout) findViewById(R.id.calculator_result_equlesjinrel);
        mCalculator_result_group = (LinearLayout) findViewById(R.id.calculator_result_group);
        mCalculator_result_equlesrelxi.setOnClickListener(this);
        mCalculator_result_equlesjinrel.setOnClickListener(this);
        //默认
        selectFragment(R.id.calculator_result_equlesrelxi);
    }

    /**
     * 隐藏fragment
     */
    private void goneFragment() {
        // Both hides go into one transaction; a null field means that fragment was never added, so
        // there is nothing to hide.
        FragmentTransaction transaction = fm.beginTransaction();
        if (mViewEqulesXi != null) {
            transaction.hide(mViewEqulesXi);
        }
        if (mViewEqulesJin != null) {
            transaction.hide(mViewEqulesJin);
        }
        transaction.commit();
    }

    /**
     * 选择fragment
     */
    private void selectFragment(int id) {
        // Hiding both first means the tab not chosen always ends up hidden; an id matching neither
        // tab leaves both fragments hidden.
        goneFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        if (id == R.id.calculator_result_equlesrelxi) {
            // On first visit, create the fragment and add it under the same tag onCreate looks up,
            // which lets a recreated activity find it again.
            if (mViewEqulesXi == null) {
                mViewEqulesXi = new ViewEqulesXiFragment();
                transaction.add(R.id.calculator_result_group, mViewEqulesXi, "equlesXi");
            } else {
                transaction.show(mViewEqulesXi);
            }
        } else if (id == R.id.calculator_result_equlesjinrel) {
            if (mViewEqulesJin == null) {
                mViewEqulesJin = new ViewEqulesjinFragment();
                transaction.add(R.id.calculator_result_group, mViewEqulesJin, "equlesJin");
            } else {
                transaction.show(mViewEqulesJin);
            }
        }
        transaction.commit();
    }

    /**
     * 选中 fragment 样式
     *
     * @param id
     */
    private void selectFragmentStyle(int id) {
        // Reset both labels to black and both underline views to GONE, then highlight only the
        // matching tab, so for either tab id exactly one tab looks selected.
        mCalculator_result_equlesXi.setTextColor(Color.BLACK);
        mCalculator_result_equlesJin.setTextColor(Color.BLACK);
        mCalculator_result_equlesXiView.setVisibility(View.GONE);
        mCalculator_result_equlesjinview.setVisibility(View.GONE);
        if (id == R.id.calculator_result_equlesrelxi) {
            mCalculator_result_equlesXi
                    .setTextColor(mCalculator_result_equlesXi.getResources().getColor(R.color.text_red));
            mCalculator_result_equlesXiView.setVisibility(View.VISIBLE);
        } else if (id == R.id.calculator_result_equlesjinrel) {
            mCalculator_result_equlesJin
                    .setTextColor(mCalculator_result_equlesJin.getResources().getColor(R.color.text_red));
            mCalculator_result_equlesjinview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        // title_left finishes the activity; any other id is treated as a tab switch, with the
        // style updated first and then the fragment.
        if (v.getId() == R.id.title_left){
            finish();
        }else {
            selectFragmentStyle(v.getId());
            selectFragment(v.getId());
        }
        // The base class handler runs for every click after the local handling, including after
        // finish() for title_left.
        super.onClick(v);
    }
}
