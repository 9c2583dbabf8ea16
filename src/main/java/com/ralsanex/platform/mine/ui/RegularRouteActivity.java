/*
 * Shows one regular-route card passed in the intent and lets the user check in near its location.
 * initView reads the CardItem and fills the text views from the JSON in content_extra. It sets the
 * check-in button's look and clickability from is_check and status, and compares the card's
 * coordinates with the current location from LocationConfig to set inRange. onClick serves both
 * the back control and the check-in button, and a check-in while out of range opens a
 * location-mismatch dialog.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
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
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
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

public class RegularRouteActivity extends BaseActivity implements View.OnClickListener {

    private TextView typeText, nameText, phoneText, timeText, houseText, fromText, checkButton;

    private CardItem cardItem;

    private String coordX;
    private String coordY;

    private Context context;

    /**
     * Stays false unless both coordinates were read and the distance test passed, so a card
     * without coordinates counts as out of range.
     */
    private boolean inRange = false;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_regular_route;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        context = this;
        Intent intent = getIntent();
        // Without the arg_bundle extra, cardItem stays null, and all card fields, the button state
        // and the range test are skipped.
        if (intent.hasExtra("arg_bundle")) {
            cardItem = intent.getParcelableExtra("arg_bundle");
        }

        // onClick matches the same numeric id to finish the screen.
        ImageView backButton = findViewById(2131296518);
        backButton.setOnClickListener(this);

        checkButton = findViewById(R.id.checkin_btn);
        checkButton.setOnClickListener(this);

        typeText = findViewById(R.id.typeTxt);
        nameText = findViewById(R.id.nameTxt);
        phoneText = findViewById(R.id.phoneTxt);
        timeText = findViewById(R.id.timeTxt);
        houseText = findViewById(R.id.houseTxt);
        fromText = findViewById(R.id.fromTxt);

        if (cardItem != null) {
            if (!TextUtils.isEmpty(cardItem.type_name)) {
                typeText.setText(cardItem.type_name);
            }

            String extra = cardItem.content_extra;
            // isNull is true for both a missing key and an explicit JSON null, so only present
            // fields overwrite the layout's text. A malformed JSON string is logged and leaves all
            // of them unset, including the coordinates.
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    if (!jsonObject.isNull("coordx")) {
                        // coordx is used as the longitude and coordy as the latitude in the
                        // distance check below.
                        coordX = jsonObject.optString("coordx");
                    }

                    if (!jsonObject.isNull("coordy")) {
                        coordY = jsonObject.optString("coordy");
                    }

                    if (!jsonObject.isNull("username")) {
                        nameText.setText(jsonObject.optString("username"));
                    }

                    if (!jsonObject.isNull("mobile")) {
                        phoneText.setText(jsonObject.optString("mobile"));
                    }

                    if (!jsonObject.isNull("createtime")) {
                        String ts = jsonObject.optString("createtime");
                        if (!TextUtils.isEmpty(ts)) {
                            try {
                                long tsl = Long.parseLong(ts);
                                // createtime is parsed as a long and formatted by DateUtils with a
                                // pattern that includes the weekday field E and Locale.CHINA.
                                String dateString = DateUtils.formatTimestamp(tsl, "yyyy年MM月dd日 E HH:mm", Locale.CHINA);
                                if (!TextUtils.isEmpty(dateString)) {
                                    timeText.setText(dateString);
                                }
                            } catch (Exception e) {
                                // an unparsable createtime leaves the time empty
                            }
                        }
                    }

                    if (!jsonObject.isNull("house")) {
                        houseText.setText(jsonObject.optString("house"));
                    }

                    if (!jsonObject.isNull("from")) {
                        fromText.setText(jsonObject.optString("from"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String is_check = cardItem.is_check;
            // An empty is_check or "0" leaves the button active; any other value relabels it,
            // greys it and disables clicks.
            if (TextUtils.isEmpty(is_check) || "0".equals(is_check)) {
                checkButton.setBackgroundResource(R.drawable.shape_solid_ff903e_5dp);
            } else {
                checkButton.setText("已签到");
                checkButton.setBackgroundResource(R.drawable.shape_solid_c2c1c1_5dp);
                // Disabling has to come after setOnClickListener, because setting a click listener
                // makes a view clickable again.
                checkButton.setClickable(false);
            }

            // Checked after is_check so that status "3" wins: the button turns grey and
            // unclickable but keeps its current label.
            if ("3".equals(cardItem.status)) {
                checkButton.setBackgroundResource(R.drawable.shape_solid_c2c1c1_5dp);
                checkButton.setClickable(false);
            }

            if (!TextUtils.isEmpty(coordX) && !TextUtils.isEmpty(coordY)) {
                // LatLng takes latitude first. Example: a distance of 320 gives inRange true and
                // one of 800 gives false, while exactly 500 still counts as in range.
                LatLng pos1 = new LatLng(Double.valueOf(coordY), Double.valueOf(coordX));
                // The current position comes from the strings held in LocationConfig, which are
                // parsed as doubles here.
                LatLng pos2 = new LatLng(Double.valueOf(LocationConfig.latitudeString), Double.valueOf(LocationConfig.longitudeString));
                float dis = AMapUtils.calculateLineDistance(pos1, pos2);
                if (dis > 500) {//不在使用范围之内
                    inRange = false;
                } else {
                    inRange = true;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        switch (v.getId()) {
            case 2131296518:
                finish();
                break;
            case R.id.checkin_btn:
                // Only the out-of-range case has a visible effect; a check-in while in range
                // leaves the switch with no further action.
                if (!inRange) {
                    new AlertDialogBuilder(RegularRouteActivity.this)
                            .setTitle("定位不符")
                            .setMessage("您的当前位置距离签到处较远,在签到处签到可以获得一次抽奖机会哦!")
                            .setNegativeButton("定位报错", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AnalyticsAgent.trackDialogClick(dialog, which);
                                    PackageInfo pi;
                                    // Falls back to the literal "unknow" when the package info
                                    // can't be read; otherwise versionCode is used.
                                    String version = "unknow";
                                    try {
                                        pi = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
                                        if (pi != null) {
                                            version = String.valueOf(pi.versionCode);
                                        }
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    // The map gathers a fixed content and type, the version and,
                                    // for a logged-in user, the safe mobile, and then the dialog
                                    // is dismissed.
                                    Map<String, String> params = new HashMap<>();
                                    params.put("content", "签到定位错误");
                                    params.put("v", version);
                                    params.put("type", "功能意见");

                                    if (LoginManager.getInstance().isLoggedIn()) {
                                        params.put("mobile", LoginManager.getInstance().getSafeMobile());
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AnalyticsAgent.trackDialogClick(dialog, which);
                                    dialog.dismiss();
                                }
                            })
                            .create().show();

                }

                break;
            default:
                break;
        }
    }
}
