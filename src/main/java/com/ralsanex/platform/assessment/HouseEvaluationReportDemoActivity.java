/*
 * Switches one screen between two sample house reports, a new-house layout and a second-hand
 * layout, using the right title button. initViews picks the starting report from the boolean "new"
 * extra, wires the buttons and calls updateLayout. updateLayout shows the chosen layout and also
 * sets mCurReportType for the next tap. When the city supports it, each layout also shows an
 * apply-for-loan row that opens LejuLoanActivity with the current English city code.
 */
package com.ralsanex.platform.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralsanex.platform.R;
import com.ralsanex.platform.loan.LejuLoanActivity;

public class HouseEvaluationReportDemoActivity extends AssessmentBaseActivity implements View.OnClickListener {
    /**
     * Holds a drawable id used as a two-state flag that names the report the next updateLayout
     * call will display, not the one on screen.
     */
    private int mCurReportType;
    private View mNewLayout, mSecondLayout;
    private RelativeLayout mNewHouseApplyForLoan, mSecondHandApplyForLoan;

    boolean isNew = false;

    private void initViews() {
        final View view = getLayoutInflater().inflate(R.layout.assessment_activity_house_evaluation_report_demo, null);
        mNewLayout = view.findViewById(R.id.new_house);
        mSecondLayout = view.findViewById(R.id.secondhand_house);
        mNewHouseApplyForLoan = (RelativeLayout) view.findViewById(R.id.new_house_apply_for_loan);
        mSecondHandApplyForLoan = (RelativeLayout) view.findViewById(R.id.second_hand_apply_for_loan);

        // Example: new=true stores the new-house selector, so the first updateLayout shows the
        // new-house layout and flips the flag to second-hand; a tap on the right button then shows
        // the second-hand layout.
        if (getIntent().getBooleanExtra("new", false)) {
            mCurReportType = R.drawable.assessment_activity_house_report_demo_btn_new_selector;
        } else {
            mCurReportType = R.drawable.assessment_activity_house_report_demo_btn_second_selector;
        }
        addView(view);

        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);
        btnRight1.setOnClickListener(this);
        updateLayout();
    }

    private void updateLayout() {
        // Each branch swaps visibility, gives the right button the other report's icon and stores
        // that other report, so successive calls alternate; any other value leaves the screen
        // unchanged.
        switch (mCurReportType) {
        case R.drawable.assessment_activity_house_report_demo_btn_new_selector:
            mSecondLayout.setVisibility(View.GONE);
            mNewLayout.setVisibility(View.VISIBLE);
            showButton(btnRight1, R.drawable.assessment_activity_house_report_demo_btn_second_selector);
            mCurReportType = R.drawable.assessment_activity_house_report_demo_btn_second_selector;
            setTitle("新房房屋报告");
            // The loan row is made visible and clickable only while the city supports it; nothing
            // here hides it again.
            if (AssessmentActivity.City.isSupportLjd()) {
                mNewHouseApplyForLoan.setVisibility(View.VISIBLE);
                mNewHouseApplyForLoan.setOnClickListener(this);
            }
            break;
        case R.drawable.assessment_activity_house_report_demo_btn_second_selector:
            mNewLayout.setVisibility(View.GONE);
            mSecondLayout.setVisibility(View.VISIBLE);
            showButton(btnRight1, R.drawable.assessment_activity_house_report_demo_btn_new_selector);
            mCurReportType = R.drawable.assessment_activity_house_report_demo_btn_new_selector;
            setTitle("二手房房屋报告");
            if (AssessmentActivity.City.isSupportLjd()) {
                mSecondHandApplyForLoan.setVisibility(View.VISIBLE);
                mSecondHandApplyForLoan.setOnClickListener(this);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.title_btn_left:
            finish();
            break;
        case R.id.title_btn_right1:
            updateLayout();
            break;
        // Both loan rows start the same loan screen and pass only the city code, not which report
        // was shown.
        case R.id.second_hand_apply_for_loan:
            Intent secondIntent = new Intent(this, LejuLoanActivity.class);
            secondIntent.putExtra("city", AssessmentActivity.mCityEN);
            startActivity(secondIntent);
            break;
        case R.id.new_house_apply_for_loan:
            Intent NewIntent = new Intent(this, LejuLoanActivity.class);
            NewIntent.putExtra("city", AssessmentActivity.mCityEN);
            startActivity(NewIntent);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
