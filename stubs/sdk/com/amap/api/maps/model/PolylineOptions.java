// Stand-in for AMap's com.amap.api.maps.model.PolylineOptions: nothing is drawn, so the points and
// settings are not kept.
package com.amap.api.maps.model;

import java.util.List;

/**
 * Every setter here drops its argument; AMap's PolylineOptions keeps the points, colour and width.
 */
public final class PolylineOptions {

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions colorValues(List<Integer> colorValues) {
        return this;
    }

    public PolylineOptions setDottedLine(boolean dottedLine) {
        return this;
    }

    public PolylineOptions transparency(float transparency) {
        return this;
    }

    public PolylineOptions useGradient(boolean useGradient) {
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        return this;
    }
}
