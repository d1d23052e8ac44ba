// Stand-in for AMap's com.amap.api.maps.model.Tile: one tile image of a TileProvider (no tile is
// fetched, so nothing of it is kept).
package com.amap.api.maps.model;

public final class Tile {

    public Tile(int width, int height, byte[] data) {
    }
}
