/*
 * Singleton that links an Activity's GPS tracking to GpsStatusProxy. registerGPSState hands the
 * listener to the proxy. If fine location permission is already granted, it also starts GPS
 * updates; otherwise it only asks for the permission. Each location fix then reaches the shared
 * locationListener, which passes it on to the proxy. unregisterGPSState undoes a registration and
 * clears the manager and proxy references, so it does nothing unless registerGPSState ran first.
 */
package com.android.project.projectkungfu.view.gps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class GpsStatusManager {

    private static GpsStatusManager instance;
    private LocationManager locationManager = null;
    private GpsStatusProxy proxy;

    private final int CODE_LOCATION_PERMISSION = 1;

    private GpsStatusManager() {

    }

    /**
     * Creates the single instance on the first call; later calls return that same object.
     */
    public static GpsStatusManager getInstance() {
        if (instance == null) {
            instance = new GpsStatusManager();
        }
        return instance;
    }

    public void registerGPSState(Activity activity, final GpsStatusListener listener) {
        proxy = GpsStatusProxy.getInstance(activity);
        proxy.register();
        proxy.addListener(listener);
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            // Asks for fine location only, with request code 1; this branch starts no location
            // updates.
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), CODE_LOCATION_PERMISSION);
        } else {
            // Uses the GPS provider only, with at least 2000 ms and 1 metre between updates.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2 * 1000, 1, locationListener);
        }
    }

    public void unregisterGPSState() {
        // Returns early when registration never happened or was already undone, so a repeated call
        // does nothing.
        if (locationManager == null || locationListener == null || proxy == null){
            return;
        }
        locationManager.removeUpdates(locationListener);
        proxy.unRegister();
        locationManager = null;
        proxy = null;
    }

    /**
     * Only onLocationChanged does any work; the status and provider callbacks are left empty.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            // Any exception thrown while passing the fix on is caught and dropped inside the
            // callback.
            try {
                proxy.notifyLocation(location);
            } catch (Exception e) {

            }
        }
    };
}
