// Stand-in for AMap's com.amap.api.maps.model.Marker: a marker kept by the AMap stand-in.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final MarkerOptions options;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void remove() {
        owner.remove(this);
    }
}
