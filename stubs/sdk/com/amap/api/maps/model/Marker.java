// Stand-in for AMap's com.amap.api.maps.model.Marker: a marker kept by the AMap stand-in.
package com.amap.api.maps.model;

public final class Marker {
}
