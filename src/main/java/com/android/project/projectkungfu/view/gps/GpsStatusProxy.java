/*
 * Process-wide singleton that turns GnssStatus callbacks and location hits into GpsStatusListener
 * calls. A fixed flag, shared by onFirstFix, notifyLocation and satellite updates, makes onFixed
 * and onUnFixed fire only on a change. register must be called to receive satellite status.
 * unRegister detaches the callback, drops all listeners and resets the flag.
 */
package com.android.project.projectkungfu.view.gps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 把卫星状态转给 GpsStatusListener：开始/停止搜星、定位成功/丢失，
 * 以及参与定位的卫星数和它们的平均信号强度（载噪比 dB-Hz）
 */
public class GpsStatusProxy {

    private static GpsStatusProxy instance;
    private LocationManager locationManager;
    private List<GpsStatusListener> listeners = new ArrayList<>();
    /**
     * Starts false, so the first fix after registering always produces an onFixed.
     */
    private boolean fixed = false;

    private GnssStatus.Callback gnssCallback = new GnssStatus.Callback() {
        @Override
        public void onStarted() {
            for (GpsStatusListener listener : listeners) {
                listener.onStart();
            }
        }

        @Override
        public void onStopped() {
            for (GpsStatusListener listener : listeners) {
                listener.onStop();
            }
        }

        @Override
        public void onFirstFix(int ttffMillis) {
            setFixed(true);
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            int count = 0;
            float allCn0 = 0;
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                if (status.usedInFix(i)) {
                    count++;
                    allCn0 += status.getCn0DbHz(i);
                }
            }
            // Average carrier-to-noise over the satellites used in the fix: three at 30, 35 and 40
            // dB-Hz give 35. None gives 0 and also marks the fix lost.
            int strength = count == 0 ? 0 : (int) (allCn0 / count);
            // 没有卫星参与定位就是定位丢失
            if (count == 0) {
                setFixed(false);
            }
            for (GpsStatusListener listener : listeners) {
                listener.onSignalStrength(strength, count);
            }
        }
    };

    private GpsStatusProxy(Context context) {
        // Only the LocationManager from the application context is kept, so the Activity passed to
        // getInstance isn't held.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static GpsStatusProxy getInstance(Activity activity) {
        if (instance == null) {
            instance = new GpsStatusProxy(activity);
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void register() {
        try {
            // Callbacks are posted to the main looper, so listeners run on the UI thread.
            locationManager.registerGnssStatusCallback(gnssCallback, new Handler(Looper.getMainLooper()));
        } catch (SecurityException e) {
            // 没有定位权限时收不到卫星状态，只靠定位点判断
        }
    }

    public void unRegister() {
        locationManager.unregisterGnssStatusCallback(gnssCallback);
        listeners.clear();
        // Reset directly rather than through setFixed, so no onUnFixed is sent; the listeners have
        // already been cleared.
        fixed = false;
    }

    public void addListener(GpsStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 收到GPS定位点就说明已定位
     */
    public void notifyLocation(Location location) {
        // The Location's contents are ignored; any delivered point counts as a fix.
        setFixed(true);
    }

    private void setFixed(boolean isFixed) {
        if (fixed == isFixed) {
            return;
        }
        fixed = isFixed;
        for (GpsStatusListener listener : listeners) {
            if (isFixed) {
                listener.onFixed();
            } else {
                listener.onUnFixed();
            }
        }
    }
}
