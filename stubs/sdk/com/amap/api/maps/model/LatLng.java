// Stand-in for AMap's com.amap.api.maps.model.LatLng: a point; like the SDK's, it clamps the latitude
// to [-90, 90] and wraps the longitude into [-180, 180).
package com.amap.api.maps.model;

import java.io.Serializable;

public final class LatLng implements Serializable {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        if (-180 <= longitude && longitude < 180) {
            this.longitude = longitude;
        } else {
            this.longitude = ((longitude - 180) % 360 + 360) % 360 - 180;
        }
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
    }
}
