/*
 * Callback contract for GPS fix, start/stop and signal strength updates.
 */
package com.android.project.projectkungfu.view.gps;

public interface GpsStatusListener {
    void onFixed();
    void onUnFixed();
    void onStart();
    void onStop();
    void onSignalStrength(int strength, int count);
}
