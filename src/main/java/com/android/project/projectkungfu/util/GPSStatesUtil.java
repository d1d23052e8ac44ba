/*
 * Asks the system LocationManager whether the GPS or the network location provider is enabled. A
 * true result can come from the network provider alone, so it does not prove that GPS itself is
 * on.
 */
package com.android.project.projectkungfu.util;

import android.content.Context;
import android.location.LocationManager;

public class GPSStatesUtil {

    public static boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // gps provider
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // network provider
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // either provider counts as enabled
        return gps || network;
    }
}
