// Stand-in for AMap's com.amap.api.maps.model.Polygon: what AMap.addPolygon returns (nothing is drawn).
package com.amap.api.maps.model;

public final class Polygon {
}
