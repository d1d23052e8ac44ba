// Stand-in for AMap's com.amap.api.maps.model.TileOverlay: a tile layer kept by the AMap stand-in
// (no tile is fetched, nothing is drawn).
package com.amap.api.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<TileOverlay> owner;

    public TileOverlay(List<TileOverlay> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
