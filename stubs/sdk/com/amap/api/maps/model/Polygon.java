// Stand-in for AMap's com.amap.api.maps.model.Polygon: a shape kept by the AMap stand-in.
package com.amap.api.maps.model;

import java.util.List;

public final class Polygon {
    private final List<Polygon> owner;
    private final PolygonOptions options;

    public Polygon(List<Polygon> owner, PolygonOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public void remove() {
        owner.remove(this);
    }
}
