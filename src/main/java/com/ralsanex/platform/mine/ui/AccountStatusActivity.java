/*
 * Shows the account's score, standing and article count, plus the state of two applications
 * (original content and addv), all taken from the PlatformAccountInfo in the "account_info" extra.
 * Each status code is mapped through an enum to a label. Rejected, revoked or absent applications
 * stay tappable and open the matching application screen with request code 1000 or 1001. An OK
 * result from that screen marks the status as in review both on screen and in accountInfo. The
 * back key, the title's back button and a left_view click each return that object as
 * "result_data".
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
import com.ralsanex.platform.authen.ui.OriginalApplicationActivity;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.platform.lib.util.StringUtils2;

public class AccountStatusActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.account_status)
    protected TextView mTvAccountStatus;
    @BindView(R.id.account_index)
    protected TextView mTvAccountIndex;

    @BindView(R.id.publish_article_num)
    protected TextView mTvPublishArticleNum;

    @BindView(R.id.original_label)
    protected TextView mTvOriginalLabel;

    @BindView(R.id.to_verify)
    protected TextView mTvToVerify;
    private Context context;
    private Activity activity;
    private PlatformAccountInfo accountInfo;

    // 是否通过加v
    private enum AddvStatus {
        NOT_APPLY("-1"), //未申请
        VERIFY_THROUGH("1"),//审核通过 已授予
        IN_REVIEW("0"), // 审查中
        REJECT("2"), //审核未通过 已拒绝
        REVOCATION("3");// 撤销 已撤销
        private String platformStatus;

        AddvStatus(String platformStatus) {
            this.platformStatus = platformStatus;
        }

        /**
         * Matches the raw code. Null or an unknown code such as "5" yields NOT_APPLY, since equals
         * on the stored string is false for both.
         */
        public static AddvStatus fromCode(String addvStatus) {
            for (AddvStatus item : AddvStatus.values()) {
                if (item.platformStatus.equals(addvStatus)) {
                    return item;
                }
            }
            return NOT_APPLY;
        }
    }

    // 是否通过原创
    private enum OriginalStatus {
        NOT_APPLY("-1"),
        VERIFY_THROUGH("1"),// 已授予
        IN_REVIEW("0"), // 审查中
        REJECT("2"),//  已拒绝
        REVOCATION("3");// 已撤销
        private String originalStatus;

        OriginalStatus(String originalStatus) {
            this.originalStatus = originalStatus;
        }

        /**
         * Same lookup rule for original status: anything unmatched counts as NOT_APPLY.
         */
        public static OriginalStatus fromCode(String originalStatus) {
            for (OriginalStatus item : OriginalStatus.values()) {
                if (item.originalStatus.equals(originalStatus)) {
                    return item;
                }
            }
            return NOT_APPLY;
        }
    }


    private void initData() {
        // The extra must be present, because every following line dereferences accountInfo.
        accountInfo = (PlatformAccountInfo) getIntent().getSerializableExtra("account_info");
        mTvAccountIndex.setText(accountInfo.score);
        // Only the exact string "1" counts as normal; null, "0" or anything else shows the anomaly
        // text.
        mTvAccountStatus.setText("1".equals(accountInfo.status) ? R.string.xxx_house_normal
                : R.string.xxx_house_anomalies);
        // article_count goes through StringUtils2.parseIntOr with 0 as the fallback and is then
        // shown as text.
        mTvPublishArticleNum.setText(StringUtils2.parseIntOr(accountInfo.article_count, 0) + "");
        OriginalStatus originalStatus = OriginalStatus.fromCode(accountInfo.original_status);
        switch (originalStatus) {
            // These three states invite a new application: the text turns red and the view stays
            // enabled, so a click opens the form.
            case NOT_APPLY:
            case REVOCATION:
            case REJECT:
                mTvOriginalLabel.setText(R.string.xxx_apply_immediately);
                mTvOriginalLabel.setTextColor(Color.parseColor("#F73D39"));
                break;
            // A pending or granted state disables the label, and a disabled view delivers no
            // clicks, so the form cannot be opened again.
            case IN_REVIEW:
                mTvOriginalLabel.setText(R.string.xxx_in_review);
                mTvOriginalLabel.setEnabled(false);
                break;
            case VERIFY_THROUGH:
                mTvOriginalLabel.setText(R.string.xxx_verify_through);
                mTvOriginalLabel.setEnabled(false);
                break;
            default:
                break;
        }

        AddvStatus addvStatus = AddvStatus.fromCode(accountInfo.addv_status);
        switch (addvStatus) {
            // Verification follows the same mapping as the original-content label above.
            case NOT_APPLY:
            case REVOCATION:
            case REJECT:
                mTvToVerify.setText(R.string.xxx_apply_immediately);
                mTvToVerify.setTextColor(Color.parseColor("#F73D39"));
                break;
            case IN_REVIEW:
                mTvToVerify.setText(R.string.xxx_in_review);
                mTvToVerify.setEnabled(false);
                break;
            case VERIFY_THROUGH:
                mTvToVerify.setText(R.string.xxx_verify_through);
                mTvToVerify.setEnabled(false);
                break;
            default:
                break;
        }
    }

    private void bindClickListeners() {
        mTvToVerify.setOnClickListener(this);
        mTvOriginalLabel.setOnClickListener(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_account_status;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setRightVisible(true);
        titleLayout.setTitleText("个人账号设置");
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                // The result is set before finish so the caller receives the possibly updated
                // accountInfo.
                setResult(RESULT_OK, getIntent().putExtra("result_data", accountInfo));
                finish();
            }
        });

        context = getApplicationContext();
        activity = AccountStatusActivity.this;
        // Labels that initData later disables keep this listener but deliver no clicks.
        bindClickListeners();
        initData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed application screen leaves both labels untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request codes match those used in onClick. "0" is the IN_REVIEW code, so the returned
        // accountInfo agrees with the label.
        if (requestCode == 1000) { // 原创
            mTvOriginalLabel.setText(R.string.xxx_in_review);
            mTvOriginalLabel.setEnabled(false);
            accountInfo.original_status = "0";
        } else if (requestCode == 1001) {// 加v
            mTvToVerify.setText(R.string.xxx_in_review);
            mTvToVerify.setEnabled(false);
            accountInfo.addv_status = "0";
        }
    }

    @Override
    public void onBackPressed() {
        // setResult must come before super, which finishes the activity.
        setResult(RESULT_OK, getIntent().putExtra("result_data", accountInfo));
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackClick(v);
        Intent intent;
        // Each application branch starts its screen with the request code that onActivityResult
        // checks.
        switch (v.getId()) {
            case R.id.original_label:
                intent = new Intent(activity, OriginalApplicationActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.to_verify:
                intent = new Intent(activity, PersonageJoinVipActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.left_view:
                setResult(RESULT_OK, getIntent().putExtra("result_data", accountInfo));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
