/*
 * Obtains one device location once the location permission is granted and hands it to a caller's
 * listener. The public getGps overloads take an activity or a fragment and pass it to a private
 * worker. The worker builds a permission callback and asks the permission helper for the matching
 * host; only the granted callback starts a location client. The first fix stops the client and is
 * cached in a static field. Its coordinates and city are saved through AppDataManager, and it is
 * reported as a success or a failure. getMyTarget and getMyLocation read that cached fix, so they
 * return null until a fix with an address has arrived.
 */
package cn.com.dradafen.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.com.dradafen.R;
import com.ralsanex.platform.dialog.CustomDialog;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.permission.PermissionCallback;
import com.ralsanex.platform.permission.PermissionDescriptor;
import com.ralsanex.platform.permission.PermissionHelper;
import com.tbruyelle.rxpermissions3.Permission;

public class LocationServer {

    /**
     * Last fix that carried a non-empty address string, written from the location callback and
     * shared by every caller of this class.
     */
    private static BDLocation myLocation;

    /**
     * Both public overloads pass false for the prompt flag, so a successful fix goes straight to
     * listener.locationSuccess.
     */
    public static void getGps(FragmentActivity context, LocationResultListener listener) {
        getGps(context, listener, false);
    }

    public static void getGps(Fragment context, LocationResultListener listener) {
        getGps(context, listener, false);
    }

    /**
     * object must be a FragmentActivity or a Fragment; any other type makes no permission request
     * and never calls the listener. alertChangeNowCity decides whether a fix in a city other than
     * the saved one waits for the user's confirmation.
     */
    private static void getGps(final Object object, final LocationResultListener listener, final boolean alertChangeNowCity) {
        Context context = object instanceof FragmentActivity ? (FragmentActivity) object : object instanceof Fragment ? ((Fragment) object).getContext() : null;
        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void complete() {
            }

            @Override
            public void granted(Permission permission) {
                try {
                    LocationClient.setAgreePrivacy(true);
                    final LocationClient mLocationClient = new LocationClient(context);
                    LocationClientOption option = new LocationClientOption();
                    // Address lookup is needed here because the callback treats a fix without an
                    // address string as a failure.
                    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                    option.setCoorType("bd09ll");
                    option.setIsNeedAddress(true);
                    // 设置发起定位请求的间隔，单位ms
                    option.setScanSpan(1000);
                    // 设置是否使用gps
                    option.setOpenGps(true);
                    mLocationClient.setLocOption(option);
                    mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation bdLocation) {
                            // Stopping on the first callback turns the 1000 ms periodic scan into
                            // a single request; without it the listener would keep receiving a fix
                            // every second.
                            mLocationClient.stop();
                            // A null fix, or one whose address string is empty, is reported as
                            // "定位失败" and leaves the cached fix and the saved values unchanged.
                            if (null != bdLocation && !TextUtils.isEmpty(bdLocation.getAddrStr())) {
                                myLocation = bdLocation;
                                AppDataManager.saveLonLat(context, bdLocation.getLongitude(), bdLocation.getLatitude());
                                // Removes the "市" character before saving, so a fix city of 北京市 is
                                // stored and compared as 北京.
                                String city = bdLocation.getCity().replace("市", "");
                                AppDataManager.saveLocCity(context, city);
                                //定位结束后对当前城市进行判断，不是同一城市，弹框提醒
                                if (!city.equals(AppDataManager.getCityName(context)) && alertChangeNowCity) {
                                    // If the user presses cancel, onChangeNowCity is not called,
                                    // and the listener then receives neither a success nor a
                                    // failure.
                                    alertChangeNowCity(context, bdLocation, new OnChangeNowCityListener() {
                                        @Override
                                        public void onChangeNowCity() {
                                            if (listener != null) {
                                                listener.locationSuccess(bdLocation);
                                            }
                                        }

                                    });
                                } else {
                                    if (listener != null) {
                                        listener.locationSuccess(bdLocation);
                                    }
                                }

                            } else {
                                if (listener != null) {
                                    listener.locationFailure("定位失败");
                                }
                            }
                        }
                    });
                    mLocationClient.start();
                } catch (Exception e) {
                    // An exception while creating, configuring or starting the client is reported
                    // with the same message as a fix without an address.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.locationFailure("定位失败");
                    }
                }
            }

            @Override
            public void denied(Permission permission) {

            }

            @Override
            public void shouldShowRequestPermissionRationale(Permission permission) {

            }
        };
        if (object instanceof FragmentActivity) {
            PermissionHelper.Companion.requestInActivity(
                    (FragmentActivity) object,
                    new PermissionDescriptor.LocationPermission(),
                    permissionCallback
            );
        } else if (object instanceof Fragment) {
            PermissionHelper.Companion.requestInFragment(
                    (Fragment) object,
                    new PermissionDescriptor.LocationPermission(),
                    permissionCallback
            );
        }
    }

    /**
     * Shows a confirm/cancel prompt. Confirm records the click, dismisses the dialog and calls
     * listener.onChangeNowCity.
     */
    public static void alertChangeNowCity(Context context, BDLocation bdLocation, final OnChangeNowCityListener listener) {
        // The layout must provide dialog_msg, dialog_left_btn and dialog_right_btn; the right
        // button confirms and the left one cancels.
        final CustomDialog tipDlg = new CustomDialog(context, R.layout.esf_fnj_horizontal_btn_dialog);
        ((TextView) tipDlg.findViewById(R.id.dialog_msg)).setText("是否切换到当前城市？");
        Button cancelBtn = (Button) tipDlg.findViewById(R.id.dialog_left_btn);
        Button ensureBtn = (Button) tipDlg.findViewById(R.id.dialog_right_btn);
        ensureBtn.setText("确定");
        cancelBtn.setText("取消");
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                tipDlg.dismiss();
                if (listener != null) {
                    listener.onChangeNowCity();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                tipDlg.dismiss();
            }
        });
        tipDlg.show();
    }

    /**
     * Builds a LatLng from the cached fix, latitude first, and returns null before any valid fix
     * has been received.
     */
    public static LatLng getMyTarget() {
        if (myLocation != null) {
            return new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        } else {
            return null;
        }
    }

    public interface LocationResultListener {
        public void locationSuccess(BDLocation bdLocation);

        public void locationFailure(String error);
    }

    /**
     * Only onChangeNowCity must be implemented; onCityDataChanged has an empty default and is not
     * called in this class.
     */
    public static abstract class OnChangeNowCityListener {
        public abstract void onChangeNowCity();

        public void onCityDataChanged() {
        }
    }

    /**
     * Returns the cached fix object itself, the same one that getMyTarget reads.
     */
    public static BDLocation getMyLocation() {
        return myLocation;
    }
}
