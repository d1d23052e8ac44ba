// Stand-in for AMap's com.amap.api.maps.model.LatLngBounds: what its Builder builds from the points
// given to it (nothing is rendered, so no corner is kept).
package com.amap.api.maps.model;

public final class LatLngBounds {

    public static final class Builder {
        private boolean included;

        public Builder include(LatLng point) {
            included = true;
            return this;
        }

        public LatLngBounds build() {
            if (!included) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds();
        }
    }
}
