// Stand-in for AMap's com.amap.api.maps.CameraUpdate: a camera move made by CameraUpdateFactory
// (nothing is drawn, so it holds nothing).
package com.amap.api.maps;

public final class CameraUpdate {
}
