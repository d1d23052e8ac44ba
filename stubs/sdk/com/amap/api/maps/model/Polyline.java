// Stand-in for AMap's com.amap.api.maps.model.Polyline: what AMap.addPolyline returns (nothing is drawn).
package com.amap.api.maps.model;

public final class Polyline {
}
