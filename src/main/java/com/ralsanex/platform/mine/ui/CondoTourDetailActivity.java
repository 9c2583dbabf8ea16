/*
 * Shows one sign-in card passed in the launching intent and decides whether its sign-in button can
 * be used. bindViews runs once from init: it reads the card, fills the text views from the card's
 * JSON extra, and sets the button's look and clickability from is_check, status and user_sign. It
 * then sets inRange by measuring the distance from the card's coordinates to the location held in
 * AppConfig2. onClick reads inRange, and when the user is out of range it shows a dialog whose
 * negative button gathers the app version and user details into a map.
 */
package com.ralsanex.platform.mine.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.bean.CardItem;
import com.ralsanex.platform.util.DateUtils;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CondoTourDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays null when the intent has no "arg_bundle" extra; then every card-driven step in
     * bindViews is skipped and inRange keeps its default false.
     */
    private CardItem cardItem;

    private TextView titleView;
    private TextView nameView;
    private TextView phoneView;
    private TextView eventDateView;
    private TextView lineNameView;
    private TextView roadLineNameView;
    private TextView applyLineView;
    private TextView showLineView;
    private TextView signButton;
    /**
     * coordX is passed as longitude and coordY as latitude when the LatLng is built in bindViews.
     */
    private String coordX;
    private String coordY;
    /**
     * An empty value or "0" disables the sign-in button, whatever is_check says.
     */
    private String userSign;
    /**
     * Set only when both coordinates are present, so a card without coordinates always counts as
     * out of range.
     */
    private boolean inRange = false;

    @Override
    protected BasePresenter initPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.mine_condo_tou_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        bindViews();
    }

    private void bindViews() {
        Intent intent = getIntent();
        // Guards the parcel read, so a missing extra leaves cardItem null instead of failing.
        if (intent.hasExtra("arg_bundle")) {
            cardItem = intent.getParcelableExtra("arg_bundle");
        }
        ImageView backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.topTitle);
        nameView = (TextView) findViewById(R.id.name);
        phoneView = (TextView) findViewById(R.id.phone);
        eventDateView = (TextView) findViewById(R.id.eventDate);
        lineNameView = (TextView) findViewById(R.id.lineName);
        roadLineNameView = (TextView) findViewById(R.id.roadLineName);
        applyLineView = (TextView) findViewById(R.id.apply_line);
        showLineView = (TextView) findViewById(R.id.show_line);
        signButton = (TextView) findViewById(R.id.button);
        signButton.setOnClickListener(this);

        if (cardItem != null) {
            titleView.setText(cardItem.type_name);
            String content_extra = cardItem.content_extra;
            // A JSONException at any field stops the rest of the parse; coordX, coordY and
            // userSign then stay null, which leaves the button disabled by the userSign rule
            // below.
            if (!TextUtils.isEmpty(content_extra)) {
                try {
                    JSONObject object = new JSONObject(content_extra);
                    if (object != null) {
                        if (!object.isNull("username")) {
                            nameView.setText(object.optString("username"));
                        }

                        if (!object.isNull("mobile")) {
                            phoneView.setText(object.optString("mobile"));
                        }

                        // createtime must be a numeric string; a parse or format failure is caught
                        // and leaves eventDateView unchanged.
                        if (!object.isNull("createtime")) {
                            String date_str = object.optString("createtime");
                            if (!TextUtils.isEmpty(date_str)) {
                                String formatedCreateTime = "";
                                try {
                                    formatedCreateTime = DateUtils.formatTimestamp(Long.parseLong(date_str), "yyyy年MM月dd日 E HH:mm", Locale.CHINA);
                                } catch (Exception e) {
                                    formatedCreateTime = "";
                                }
                                if (!TextUtils.isEmpty(formatedCreateTime)) {
                                    eventDateView.setText(formatedCreateTime);
                                }
                            }
                        }

                        // A missing or empty line hides the lineNameView row; otherwise the value
                        // is written into applyLineView, not into lineNameView.
                        if (!object.isNull("line")) {
                            String line = object.optString("line");
                            if (TextUtils.isEmpty(line)) {
                                lineNameView.setVisibility(View.GONE);
                            } else {
                                applyLineView.setText(object.optString("line"));
                            }
                        } else {
                            lineNameView.setVisibility(View.GONE);
                        }

                        // Same rule as line: a missing or empty route hides roadLineNameView, and
                        // a present one goes into showLineView.
                        if (!object.isNull("route")) {
                            String route = object.optString("route");
                            if (TextUtils.isEmpty(route)) {
                                roadLineNameView.setVisibility(View.GONE);
                            } else {
                                showLineView.setText(object.optString("route"));
                            }
                        } else {
                            roadLineNameView.setVisibility(View.GONE);
                        }

                        if (!object.isNull("coordx")) {
                            coordX = object.optString("coordx");
                        }

                        if (!object.isNull("coordy")) {
                            coordY = object.optString("coordy");
                        }

                        if (!object.isNull("user_sign")) {
                            userSign = object.optString("user_sign");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // is_check picks the button state: empty or "0" gives an active "签到" button; "2" gives
            // a gray, unclickable "签到"; any other value, for example "1", gives a gray,
            // unclickable "已签到".
            String is_check = cardItem.is_check;
            if (TextUtils.isEmpty(is_check) || "0".equals(is_check)) {
                signButton.setText("签到");
                signButton.setBackgroundResource(R.drawable.mine_kft_sign_bt);
            } else if ("2".equals(is_check)) {
                signButton.setText("签到");
                signButton.setBackgroundResource(R.drawable.mine_bg_gray);
                signButton.setClickable(false);
            } else {
                signButton.setText("已签到");
                signButton.setBackgroundResource(R.drawable.mine_bg_gray);
                signButton.setClickable(false);
            }

            // Runs after the is_check branch and can only disable the button, never re-enable it,
            // so status "3" overrides an active state.
            String status = cardItem.status;
            if ("3".equals(status)) {
                signButton.setBackgroundResource(R.drawable.mine_bg_gray);
                signButton.setClickable(false);
            }

            // Also runs last and only disables. For example, is_check "0" with user_sign "0" still
            // ends gray and unclickable.
            if (TextUtils.isEmpty(userSign) || "0".equals(userSign)) {
                signButton.setBackgroundResource(R.drawable.mine_bg_gray);
                signButton.setClickable(false);
            }

            // The user counts as on site when within 500 m of the sign-in point
            if (!TextUtils.isEmpty(coordX) && !TextUtils.isEmpty(coordY)) {
                LatLng point1 = new LatLng(Double.valueOf(coordY), Double.valueOf(coordX));
                LatLng point2 = new LatLng(Double.valueOf(AppConfig2.latitude), Double.valueOf(AppConfig2.longitude));
                // The straight-line distance in metres between the card's point and the stored
                // current position.
                float distance = AMapUtils.calculateLineDistance(point1, point2);
                // The 500 m limit is inclusive: 480 m or exactly 500 m gives inRange true, and 501
                // m gives false.
                if (distance > 500) {
                    inRange = false;
                } else {
                    inRange = true;
                }
            }
        }
    }

    @Override
    protected String getUMengTagName() {
        // Supplies the page tag for UMengActivity page tracking.
        return UMengActivity.PageTag.MINE_CON_DO_TOUR.tagName;
    }

    @Override
    public void onClick(View v) {
        // The same listener serves both the back arrow and the sign-in button, told apart by view
        // id.
        int id = v.getId();
        if (id == R.id.backButton) {
            finish();
        } else if (id == R.id.button) {
            // Only the out-of-range case is handled here; when inRange is true this method does
            // nothing. A button made unclickable in bindViews does not reach this method.
            if (!inRange) {
                new AlertDialogBuilder(CondoTourDetailActivity.this)
                        .setTitle("定位不符")
                        .setMessage("您的当前位置距离签到处较远,在签到处签到可以获得一次抽奖机会哦!")
                        .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("定位报错", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Kept as "unknow" when the package lookup throws
                                // NameNotFoundException.
                                String version = "unknow";
                                try {
                                    // Looks up this app's own package and uses its versionCode as
                                    // the version value.
                                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
                                    if (packageInfo != null) {
                                        version = String.valueOf(packageInfo.versionCode);
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // Holds the report fields content, v and type; mobile is added
                                // only for a logged-in user.
                                Map input = new HashMap();
                                input.put("content", "签到定位错误");
                                input.put("v", version);
                                input.put("type", "功能意见");
                                if (UserManager.getInstance().isLoggedIn()) {
                                    input.put("mobile", UserManager.getInstance().getMobile());
                                }
                                // The dialog is dismissed after the map is built, whichever path
                                // the version lookup took.
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        }
    }
}
