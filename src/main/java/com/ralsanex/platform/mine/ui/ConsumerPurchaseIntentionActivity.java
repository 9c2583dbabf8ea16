/*
 * On init the screen finds its views and sends one request for the option lists. The request's
 * callback parses house types, budgets and any earlier choice into the shared info object, then
 * rebuilds each RadioGroup with one button per option and checks the button whose value matches.
 * Each button carries its option's value as a tag, so submit reads the values back through the
 * checked buttons rather than their labels. Submit stops when either group has no checked button;
 * otherwise it posts the three values with the same uid, token and city parameters the load used.
 */
package com.ralsanex.platform.mine.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.mine.bean.PurchaseIntentionInfo;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's purchase intention: the house types and budgets the server offers (with the user's
 * last choice), a house name, and a save. Started after registration and from the house detail
 * ("arg_from"); "arg_jump_btn" shows a skip button. Saving ends the screen with RESULT_OK.
 */
public class ConsumerPurchaseIntentionActivity extends BaseActivity {

    private RadioGroup houseTypeGroup, budgetGroup;
    private EditText houseNameInput;
    private TextView noticeView;
    /**
     * Filled by the load callback; selected stays null when the answer has no selected object, and
     * fill then matches against an empty string.
     */
    private PurchaseIntentionInfo info = new PurchaseIntentionInfo();

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_consumer_purchase_intention;
    }

    @Override
    protected void init() {
        houseTypeGroup = (RadioGroup) findViewById(R.id.rg_intention_house_type);
        budgetGroup = (RadioGroup) findViewById(R.id.rg_intention_budget);
        houseNameInput = (EditText) findViewById(R.id.et_intention_housename);
        noticeView = (TextView) findViewById(R.id.tv_intention_notice);
        View jump = findViewById(R.id.tv_intention_jump);
        // The skip button shows only when the starter passed arg_jump_btn as true; the default
        // false hides it.
        jump.setVisibility(getIntent().getBooleanExtra("arg_jump_btn", false) ? View.VISIBLE : View.GONE);
        jump.setOnClickListener(this);
        findViewById(R.id.tv_intention_submit).setOnClickListener(this);
        findViewById(R.id.iv_intention_back).setOnClickListener(this);
        // Called after every view is found, since the callback writes to the input and both
        // groups.
        loadOptions();
    }

    /**
     * The base of both requests: the uid and token of the current UserBean and the city code as it
     * stands at call time; callers add their own parameters and post.
     */
    private HttpRequest userRequest(HttpCallback callback) {
        UserBean user = UserBean.getInstance();
        return new HttpRequest(this, callback).addParam("uid", user.getUid()).addParam("token", user.getToken())
                .addParam("city", LocationConfig.cityCode);
    }

    private void loadOptions() {
        userRequest(new HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject entry = result.optJSONObject("entry");
                // Returns when the answer has no entry object or the screen is closing, so a
                // finishing screen's views are not refilled.
                if (entry == null || isFinishing()) return;
                info.house_type = items(entry.optJSONArray("house_type"));
                info.budget = items(entry.optJSONArray("budget"));
                JSONObject selected = entry.optJSONObject("selected");
                if (selected != null) {
                    info.selected = info.new Selected();
                    info.selected.house_type = selected.optString("house_type");
                    info.selected.budget = selected.optString("budget");
                    info.selected.housename = selected.optString("housename");
                    houseNameInput.setText(info.selected.housename);
                }
                // Runs after selected is parsed so that fill can check the earlier choice.
                fill(houseTypeGroup, info.house_type, info.selected == null ? "" : info.selected.house_type);
                fill(budgetGroup, info.budget, info.selected == null ? "" : info.selected.budget);
            }
        }).post("user/get_intention.json");
    }

    private PurchaseIntentionInfo.Item[] items(JSONArray array) {
        // A missing array gives a zero-length result, so fill adds no buttons instead of failing.
        int size = array == null ? 0 : array.length();
        PurchaseIntentionInfo.Item[] items = new PurchaseIntentionInfo.Item[size];
        for (int i = 0; i < size; i++) {
            JSONObject o = array.optJSONObject(i);
            items[i] = info.new Item();
            // optString yields an empty string for an absent key, so value, name and sort are
            // never null.
            items[i].value = o.optString("value");
            items[i].name = o.optString("name");
            items[i].sort = o.optString("sort");
        }
        return items;
    }

    private void fill(RadioGroup group, PurchaseIntentionInfo.Item[] items, String selected) {
        // Cleared first so that a repeated fill does not stack buttons.
        group.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            RadioButton button = new RadioButton(this);
            // Each button needs its own id, because RadioGroup tracks and checks buttons by id.
            // check runs after addView, once the button is in the group. Example: values "1" and
            // "2" with selected "2" leave the second button checked.
            button.setId(View.generateViewId());
            button.setText(items[i].getChoiceTitle(this));
            button.setTag(items[i].value);
            group.addView(button);
            if (items[i].value.equals(selected)) group.check(button.getId());
        }
    }

    private String checkedValue(RadioGroup group) {
        // With nothing checked the id is -1, the lookup finds no view, and the result is an empty
        // string.
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        return checked == null ? "" : String.valueOf(checked.getTag());
    }

    @Override
    protected void doClickAction(int btnId) {
        if (btnId == R.id.iv_intention_back || btnId == R.id.tv_intention_jump) {
            finish();
        } else if (btnId == R.id.tv_intention_submit) {
            String houseType = checkedValue(houseTypeGroup);
            String budget = checkedValue(budgetGroup);
            // Only type and budget are required; the house name may be left empty.
            if (TextUtils.isEmpty(houseType) || TextUtils.isEmpty(budget)) {
                noticeView.setText("请选择意向户型和预算");
                noticeView.setVisibility(View.VISIBLE);
                return;
            }
            userRequest(new HttpCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    ToastUtil.getInstance().show(ConsumerPurchaseIntentionActivity.this, "已保存购房意向");
                    // RESULT_OK is set only after a successful save; back and skip finish without
                    // a result.
                    setResult(RESULT_OK);
                    finish();
                }
            }).addParam("house_type", houseType).addParam("budget", budget)
                    .addParam("housename", houseNameInput.getText().toString().trim())
                    .post("user/save_intention.json");
        }
    }
}
