/*
 * Hosts a tabbed loan calculator: a radio group picks one of three loan kinds, and each pick
 * attaches a new LoanSubFragment of that kind under the kind's tag. init attaches the LOAN kind
 * first, passing this fragment's arguments on to it. Amount, rate and term are kept as plain
 * strings that callers set and read through the accessors. LoanType ties each kind to its radio
 * button id and fragment tag.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.base.BasePresenter;

public class LoanCalculatorFragment extends CalculatorFragment {
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    /**
     * All three values start empty and change only through the setters.
     */
    private String amount = "";
    private String rate = "";
    private String term = "";

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getRate() {
        return rate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void init() {
        // The listener is set before the first fragment is attached, so that initial attach does
        // not depend on a checked-change event.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AnalyticsAgent.trackCheckedChanged(group, checkedId);
                // Maps the checked radio button id back to its kind through fromId.
                LoanType type = LoanType.fromId(checkedId);
                LoanSubFragment f = null;
                switch (type) {
                    case LOAN:
                        // A new sub-fragment is built on every tab change, and unlike the initial
                        // one it gets no arguments.
                        f = new LoanSubFragment();
                        f.setType(type);
                        attachFragment(f, type.tag);
                        break;
                    case RESERVE:
                        f = new LoanSubFragment();
                        f.setType(type);
                        attachFragment(f, type.tag);
                        break;
                    case COMBINE:
                        f = new LoanSubFragment();
                        f.setType(type);
                        attachFragment(f, type.tag);
                        break;
                }
            }
        });
        LoanSubFragment f = new LoanSubFragment();
        // Only this first LOAN sub-fragment receives the arguments this fragment was created with.
        f.setArguments(getArguments());
        LoanType type = LoanType.LOAN;
        f.setType(type);
        attachFragment(f, type.tag);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_loan_calculator;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    public String getAmount() {
        return amount;
    }

    public String getTerm() {
        return term;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * id is the radio button id that selects the kind and tag names its attached fragment; index
     * and clazz are stored alongside them.
     */
    static enum LoanType {
        LOAN(0, R.id.rb_loan, "tag_loan", LoanSubFragment.class), RESERVE(1, R.id.rb_reserve,
            "tag_resserve", LoanSubFragment.class), COMBINE(2, R.id.rb_combine, "tag_combine", LoanSubFragment.class);

        /**
         * Scans the three kinds in declaration order and returns the one whose radio id matches,
         * or null if none does.
         */
        public static LoanType fromId(int id) {
            for (LoanType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return null;
        }

        public final int id;
        public final String tag;
        private final Class<LoanSubFragment> clazz;
        private final int index;

        LoanType(int i, int id, String tag, Class<LoanSubFragment> loanSubFragmentClass) {
            this.index = i;
            this.clazz = loanSubFragmentClass;
            this.tag = tag;
            this.id = id;
        }
    }

}
