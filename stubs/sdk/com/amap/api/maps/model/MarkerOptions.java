// Stand-in for AMap's com.amap.api.maps.model.MarkerOptions: nothing is drawn, so the settings are not
// kept.
package com.amap.api.maps.model;

public final class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        return this;
    }
}
