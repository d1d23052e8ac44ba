// Stand-in for AMap's com.amap.api.maps.model.TileOverlay: a tile layer kept by the AMap stand-in
// (no tile is fetched, nothing is drawn).
package com.amap.api.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<TileOverlay> owner;
    private final TileOverlayOptions options;

    public TileOverlay(List<TileOverlay> owner, TileOverlayOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public TileProvider getTileProvider() {
        return options.getTileProvider();
    }

    public void remove() {
        owner.remove(this);
    }
}
