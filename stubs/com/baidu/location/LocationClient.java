/* Stand-in for the Baidu location SDK (com.baidu.location), not served: answers from Android's own last known location (GPS, then network) when there is one, else with
   TypeCriteriaException (62), delivered on the main thread after start()/requestLocation(). When the option asks for the address (setIsNeedAddress(true),
   setAddrType("all")), the fix carries what Android's Geocoder gives for it (address line, city); without a Geocoder answer it has none. */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Each start or requestLocation delivers one fix only, because the option's scan span is never
 * read, while the Baidu client locates again every scanSpan milliseconds when it is at least 1000.
 */
public final class LocationClient {

    private static boolean agreePrivacy = true;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private BDLocation lastLocation;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public LocationClient(Context context, LocationClientOption option) {
        this(context);
        setLocOption(option);
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !abstractListeners.contains(listener)) {
            abstractListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        deliver();
        return 0;
    }

    public BDLocation getLastKnownLocation() {
        return lastLocation;
    }

    /**
     * A fixed string here, where the SDK returns its own version.
     */
    public String getVersion() {
        return "stand-in";
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        // Only the label follows the option: Android's coordinates are WGS84 and are not
        // converted, while the Baidu SDK returns them in the requested system such as gcj02 or
        // bd09ll.
        result.setCoorType(option.getCoorType());
        result.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        Location found = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                if (option.isOpenGps()) {
                    found = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (found == null) {
                    found = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            found = null;
        }
        if (!agreePrivacy || found == null) {
            result.setLocType(BDLocation.TypeCriteriaException);
            return result;
        }
        result.setLocType(LocationManager.GPS_PROVIDER.equals(found.getProvider()) ? BDLocation.TypeGpsLocation
                : BDLocation.TypeNetWorkLocation);
        result.setLatitude(found.getLatitude());
        result.setLongitude(found.getLongitude());
        result.setRadius(found.getAccuracy());
        result.setSpeed(found.getSpeed());
        result.setDirection(found.hasBearing() ? found.getBearing() : -1);
        result.setAltitude(found.getAltitude());
        if (option.isNeedAddress()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(found.getLatitude(), found.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    result.setAddrStr(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
                    result.setCity(address.getLocality());
                }
            } catch (IOException | IllegalArgumentException e) {
                // no address for this fix (no geocoder service reached): the fix goes without one
            }
        }
        return result;
    }

    private void deliver() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = locate();
                lastLocation = location;
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
                for (BDAbstractLocationListener l : new ArrayList<>(abstractListeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }
}
