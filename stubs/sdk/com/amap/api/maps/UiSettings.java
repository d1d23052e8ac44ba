// Stand-in for AMap's com.amap.api.maps.UiSettings: keeps whether the map's gestures are enabled
// (isAllGesturesEnabled is the stand-in's own reader, for tests); the other switches have no effect.
package com.amap.api.maps;

public class UiSettings {
    private boolean allGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public boolean isAllGesturesEnabled() {
        return allGesturesEnabled;
    }
}
