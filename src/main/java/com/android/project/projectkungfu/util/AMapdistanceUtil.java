/*
 * Sums straight-line distances between consecutive map locations: along one track, across several
 * tracks, or only from points whose state is 0. Each pair of points is turned into LatLng values
 * and measured with AMapUtils.calculateLineDistance. It also finds a map center as the midpoint of
 * the bounding box of one or two groups of tracks, and falls back to Constants.XIAN when no
 * coordinate was read. The methods are static and share no state.
 */
package com.android.project.projectkungfu.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.android.project.projectkungfu.data.constants.Constants;
import com.android.project.projectkungfu.view.running.model.OutDoorRunningDataModel;

import java.util.List;

public class AMapdistanceUtil {

    /**
     * Total distance between consecutive locations.
     *
     * @param list
     * @return
     */
    public static double getLocationDistance(List<AMapLocation> list) {
        double sum = 0;
        // Fewer than two points make no segment, so a null, empty or one-point list returns 0.
        if (list != null && list.size() >= 2) {
            for (int i = 0; i < list.size() - 1; i++) {
                LatLng start = new LatLng(list.get(i).getLatitude(), list.get(i).getLongitude());
                LatLng end = new LatLng(list.get(i + 1).getLatitude(), list.get(i + 1).getLongitude());

                // Each step adds the distance from point i to point i+1, so three points A, B, C
                // give AB + BC.
                sum = sum + AMapUtils.calculateLineDistance(end, start);

            }
        }
        return sum;
    }

    /**
     * Total distance of all segments, each segment summed over consecutive locations.
     *
     * @param list
     * @return
     */
    public static double getMallLocationDistance(List<List<AMapLocation>> list) {
        double sum = 0;
        if (list != null) {
            for (int j = 0; j < list.size(); j++) {
                // Null or one-point segments are skipped. No distance is added between the last
                // point of one segment and the first point of the next, so gaps between segments
                // count for nothing.
                if (list.get(j) != null && list.get(j).size() >= 2) {
                    for (int i = 0; i < list.get(j).size() - 1; i++) {
                        LatLng start = new LatLng(list.get(j).get(i).getLatitude(), list.get(j).get(i).getLongitude());
                        LatLng end = new LatLng(list.get(j).get(i + 1).getLatitude(), list.get(j).get(i + 1).getLongitude());

                        sum = sum + AMapUtils.calculateLineDistance(start, end);

                    }
                }

            }
        }
        return sum;
    }

    /**
     * Center of the bounding box of the locations; the second list, when present, overrides the first.
     *
     * @param list
     * @return
     */
    public static LatLng getCenterLatLang(List<List<AMapLocation>> list, List<List<AMapLocation>> list1) {
        // postLat and postLon end up holding the smallest latitude and longitude seen, and minLat
        // and minLon the largest.
        double postLat = 0;
        double postLon = 0;
        double minLat = 0;
        double minLon = 0;
        if (list != null) {
            for (int j = 0; j < list.size(); j++) {
                for (int i = 0; i < list.get(j).size(); i++) {
                    // The point at j == 0 and i == 0 seeds all four bounds, and later points only
                    // widen them.
                    if (j == 0 && i == 0) {
                        postLat = list.get(j).get(i).getLatitude();
                        postLon = list.get(j).get(i).getLongitude();
                        minLat = list.get(j).get(i).getLatitude();
                        minLon = list.get(j).get(i).getLongitude();
                    } else {
                        if (postLat > list.get(j).get(i).getLatitude()) {
                            postLat = list.get(j).get(i).getLatitude();
                        }
                        if (postLon > list.get(j).get(i).getLongitude()) {
                            postLon = list.get(j).get(i).getLongitude();
                        }
                        if (minLat < list.get(j).get(i).getLatitude()) {
                            minLat = list.get(j).get(i).getLatitude();
                        }
                        if (minLon < list.get(j).get(i).getLongitude()) {
                            minLon = list.get(j).get(i).getLongitude();
                        }
                    }
                }
            }
        }
        // When list1 has points, its first point seeds the bounds again, so the result then
        // reflects only list1 and the bounds from list are dropped.
        if (list1 != null) {
            for (int j = 0; j < list1.size(); j++) {
                for (int i = 0; i < list1.get(j).size(); i++) {
                    if (j == 0 && i == 0) {
                        postLat = list1.get(j).get(i).getLatitude();
                        postLon = list1.get(j).get(i).getLongitude();
                        minLat = list1.get(j).get(i).getLatitude();
                        minLon = list1.get(j).get(i).getLongitude();
                    } else {
                        if (postLat > list1.get(j).get(i).getLatitude()) {
                            postLat = list1.get(j).get(i).getLatitude();
                        }
                        if (postLon > list1.get(j).get(i).getLongitude()) {
                            postLon = list1.get(j).get(i).getLongitude();
                        }
                        if (minLat < list1.get(j).get(i).getLatitude()) {
                            minLat = list1.get(j).get(i).getLatitude();
                        }
                        if (minLon < list1.get(j).get(i).getLongitude()) {
                            minLon = list1.get(j).get(i).getLongitude();
                        }
                    }
                }
            }
        }
        // All four bounds still at 0 means no point was read, for example when both inputs are
        // null or empty, so the fixed default center is returned.
        if (postLat == 0 && postLon == 0 && minLat == 0 && minLon == 0) {
            return Constants.XIAN;
        } else {
            // Latitudes 34.0 to 34.2 and longitudes 108.9 to 109.1 give a center of (34.1, 109.0).
            return new LatLng((postLat + minLat) / 2, (minLon + postLon) / 2);
        }
    }

    /**
     * Total distance over points whose state is 0, each to the following point.
     *
     * @param list
     * @return
     */
    public static double getDistance(List<OutDoorRunningDataModel> list) {
        double sum = 0;
        // list must not be null. For an empty list, size() - 1 is -1, so the loop does not run and
        // the result is 0.
        for (int i = 0; i < list.size() - 1; i++) {
            // Only a point with state 0 adds the segment to its next point. For states 0, 1, 0 on
            // points A, B, C, D, the sum is AB + CD, and BC is left out.
            if (list.get(i).getPointState() == 0) {
                LatLng start = new LatLng(list.get(i).getLatitude(), list.get(i).getLongitude());
                LatLng end = new LatLng(list.get(i + 1).getLatitude(), list.get(i + 1).getLongitude());

                sum = sum + AMapUtils.calculateLineDistance(start, end);
            }

        }
        return sum;
    }


}
