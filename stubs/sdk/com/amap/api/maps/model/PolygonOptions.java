// Stand-in for AMap's com.amap.api.maps.model.PolygonOptions: nothing is drawn, so the points and
// fill colour are not kept.
package com.amap.api.maps.model;

public final class PolygonOptions {

    public PolygonOptions addAll(Iterable<LatLng> latLngs) {
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        return this;
    }
}
