/*
 * Decides where the app starts and, when fine location permission is already granted, records the
 * device position. onCreate restores the cached city, lets routeOnLaunch open WelcomActivity or
 * the guide and finish this screen, then registers a location callback that writes coordinates to
 * LocationConfig and to preferences. finish does not end onCreate, so the callback is still
 * registered while this screen closes.
 */
package com.ralsanex.platform;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.util.CityCacheUtil;
import com.ralsanex.platform.util.LocationHelper;

/**
 * 欢迎页
 */
public class SplashActivity extends FragmentActivity {

    /**
     * 根据启动方式和引导记录跳转到欢迎页或引导页
     *
     * @return 是否由后台带到前台启动
     */
    private boolean routeOnLaunch() {
        // A launch that only brings an existing task forward goes straight to WelcomActivity
        // without checking the guide record, and is the only case that returns true.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Intent intent = getIntent();
            Intent _intent = new Intent(this, WelcomActivity.class);

            // Link data is forwarded only for a view action or a browsable category; other
            // launches open the welcome screen without data.
            if (Intent.ACTION_VIEW.equals(intent.getAction()) || intent.hasCategory(Intent
                    .CATEGORY_BROWSABLE)) {
                _intent.setData(intent.getData());
            }

            startActivity(_intent);
            finish();
            return true;
        }

        String sig = SpUtil.getString("com.ralsanex.platform.USR_GUIDE", "");

        // A stored guide record sends the user to the welcome screen; with none (the lookup falls
        // back to empty) the guide screen opens instead.
        if (!TextUtils.isEmpty(sig)) {
            Intent intent = getIntent();
            Intent _intent = new Intent(this, WelcomActivity.class);

            if (Intent.ACTION_VIEW.equals(intent.getAction()) || intent.hasCategory(Intent
                    .CATEGORY_BROWSABLE)) {
                _intent.setData(intent.getData());
            }

            startActivity(_intent);
            finish();
        } else {
            GuideActivity.start(this, null);
            finish();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CityCacheUtil.restoreCity(getApplicationContext());

        routeOnLaunch();

        if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            LocationHelper locationHelper = LocationHelper.getInstance(LejuApplication
                    .getAppContext());
            locationHelper.addListener(new LocationHelper.LocationCallback() {

                @Override
                public void onLocationSuccess(AMapLocation location) {
                    // Coordinates are kept as strings, e.g. 116.4 becomes "116.4", both in memory
                    // and in preferences; the city is kept only in memory.
                    LocationConfig.longitudeString = location.getLongitude() + "";
                    LocationConfig.latitudeString = location.getLatitude() + "";
                    LocationConfig.locationCity = location.getCity();
                    SpUtil.putString("cur_Longitude", location.getLongitude() + "");
                    SpUtil.putString("cur_Latitude", location.getLatitude() + "");
                }

                @Override
                public void onLocationFailure() {

                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent returns the intent this activity was started with, so its data is what gets
        // copied onto the new intent before that intent is started and this screen closes.
        Intent _intent = getIntent();

        if (Intent.ACTION_VIEW.equals(_intent.getAction()) || _intent.hasCategory(Intent
                .CATEGORY_BROWSABLE)) {
            intent.setData(_intent.getData());
        }

        startActivity(intent);
        finish();
    }
}
