// Stand-in for AMap's com.amap.api.maps.model.TileOverlayOptions (no tile is fetched, so the provider
// is not kept).
package com.amap.api.maps.model;

public final class TileOverlayOptions {

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        return this;
    }
}
