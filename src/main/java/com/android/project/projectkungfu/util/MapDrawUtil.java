/*
 * Draws a run's track and its markers on an AMap map from a list of recorded running points.
 * Fixed-color track lines are split into pieces at points whose point state is non-zero.
 * Speed-colored lines work differently: they first scan the list into the shared static MAX_SPEED
 * and MIN_SPEED fields, then color each segment or vertex by where its speed falls in that range,
 * so the scan must run before the color helpers. getDrawMarkData picks the start, per-kilometer
 * and end positions, which drawMark turns into icon markers; separate methods place single start,
 * end or milepost icons.
 */
package com.android.project.projectkungfu.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.constants.Constants;
import com.android.project.projectkungfu.view.running.model.OutDoorRunningDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe : 画高德地图用的 工具类
 */

public class MapDrawUtil {

    //用最后两个定位点画一段红色虚线
    public static void drawDottedLine(AMap aMap, List<AMapLocation> aMapLocations) {
        // Only the last two locations are used; with fewer than two, the polyline is still added
        // but holds no points.
        List<LatLng> latLngs = new ArrayList<>();
        if (aMapLocations.size() >= 2) {
            latLngs.add(new LatLng(aMapLocations.get(aMapLocations.size() - 2).getLatitude(),
                    aMapLocations.get(aMapLocations.size() - 2).getLongitude()));
            latLngs.add(new LatLng(aMapLocations.get(aMapLocations.size() - 1).getLatitude(),
                    aMapLocations.get(aMapLocations.size() - 1).getLongitude()));
        }
        PolylineOptions mPolyLines = new PolylineOptions();
        mPolyLines.addAll(latLngs)
                .color(Color.RED)
                .setDottedLine(true)
                .width(16);
        aMap.addPolyline(mPolyLines);
    }

    /**
     * Draws the track in fixed-color pieces. A piece runs between points whose state is non-zero,
     * and those points are left out of every piece.
     */
    public static void drawRunDataLine(AMap aMap, List<OutDoorRunningDataModel> outDoorRunningDataList) {
        if (aMap == null || outDoorRunningDataList == null) {
            return;
        }
        //存放下标
        List<Integer> list = new ArrayList<>();
        // The indices collected here act as break points.
        for (int ii = 0; ii < outDoorRunningDataList.size(); ii++) {
            if (outDoorRunningDataList.get(ii).getPointState() != 0) {
                // 为1 2 3
                list.add(ii);
            }
        }
        //判断这个集合中是否为空
        if (list.size() == 0) {
            // With no break points, one line runs through every point in order.
            List<LatLng> latLngs = new ArrayList<>();
            for (int pp = 0; pp < outDoorRunningDataList.size(); pp++) {
                latLngs.add(new LatLng(outDoorRunningDataList.get(pp).getLatitude(), outDoorRunningDataList.get(pp).getLongitude()));
            }
            drawableLine(latLngs, aMap);
            return;
        }
        // Example: 10 points with non-zero states at 4 and 7 give break points [4, 7]. At k = 0,
        // points 0 to 2 are drawn. At k = 1, which is the last break point, only point 8 is drawn.
        for (int k = 0; k < list.size(); k++) {
            if (k == 0) {
                List<LatLng> latLngs = new ArrayList<>();
                // subList(0, max(0, b-1)) has b-1 elements, so points 0 to b-2 are drawn. When b
                // is 0 or 1 the list is empty.
                for (int p = 0; p < outDoorRunningDataList.subList(0, Math.max(0, list.get(k) - 1)).size(); p++) {
                    latLngs.add(new LatLng(outDoorRunningDataList.get(p).getLatitude(), outDoorRunningDataList.get(p).getLongitude()));
                }
                drawableLine(latLngs, aMap);
            }
            // With a single break point, k is both first and last, so this branch also runs in the
            // same iteration.
            if (k == list.size() - 1) {
                List<LatLng> latLngs = new ArrayList<>();
                // A break point on the final point leaves nothing after it. The return ends the
                // method, which is safe because this is the last iteration.
                if (list.get(k) == outDoorRunningDataList.size() - 1) {
                    return;
                }
                // subList(b+1, size-1) has size-b-2 elements, so points b+1 through size-2 are
                // drawn. The sublist only supplies the count; the points are read from the full
                // list by offset.
                for (int p = 0; p < outDoorRunningDataList.subList(list.get(k) + 1, outDoorRunningDataList.size() - 1).size(); p++) {
                    latLngs.add(new LatLng(outDoorRunningDataList.get(list.get(k) + 1 + p).getLatitude(),
                            outDoorRunningDataList.get(list.get(k) + 1 + p).getLongitude()));
                }
                drawableLine(latLngs, aMap);
            } else if (k != 0) {
                List<LatLng> latLngs = new ArrayList<>();
                // Middle pieces run from b+1 up to the next break point minus 2. Math.max keeps
                // the sublist end from falling below its start when the next break point is one or
                // two places away.
                for (int p = 0; p < outDoorRunningDataList.subList(list.get(k) + 1, Math.max(list.get(k) + 1, list.get(k + 1) - 1)).size(); p++) {
                    latLngs.add(new LatLng(outDoorRunningDataList.get(list.get(k) + 1 + p).getLatitude(),
                            outDoorRunningDataList.get(list.get(k) + 1 + p).getLongitude()));
                }
                drawableLine(latLngs, aMap);
            }
        }


    }

    /**
     * Adds the final segment when the newest point has state 0. If the previous point also has
     * state 0, the segment is a two-point line; otherwise it is a line holding only the previous
     * point. A null list, fewer than two points or a non-zero final state draw nothing.
     */
    public static void drawLastPoint(AMap aMap, List<OutDoorRunningDataModel> outDoorRunningDataList) {
        if (outDoorRunningDataList == null) {
            return;
        }
        //最后一点补画一条线
        if (outDoorRunningDataList.size() <= 1) {
            return;
        }
        if (outDoorRunningDataList.get(outDoorRunningDataList.size() - 1).getPointState() != 0) {
            return;
        }
        if (outDoorRunningDataList.get(outDoorRunningDataList.size() - 2).getPointState() == 0) {
            List<LatLng> latLngs = new ArrayList<>();
            latLngs.add(new LatLng(outDoorRunningDataList.get(outDoorRunningDataList.size() - 2).getLatitude(),
                    outDoorRunningDataList.get(outDoorRunningDataList.size() - 2).getLongitude()));
            latLngs.add(new LatLng(outDoorRunningDataList.get(outDoorRunningDataList.size() - 1).getLatitude(),
                    outDoorRunningDataList.get(outDoorRunningDataList.size() - 1).getLongitude()));
            drawableLine(latLngs, aMap);
            return;
        } else {
            List<LatLng> latLngs = new ArrayList<>();
            latLngs.add(new LatLng(outDoorRunningDataList.get(outDoorRunningDataList.size() - 2).getLatitude(),
                    outDoorRunningDataList.get(outDoorRunningDataList.size() - 2).getLongitude()));
            drawableLine(latLngs, aMap);
        }
    }

    /**
     * Shared style for the fixed-color lines: width 16, transparency 0.6 and zIndex 200. The
     * speed-colored lines use the same zIndex.
     */
    private static void drawableLine(List<LatLng> latLngs, AMap aMap) {
        PolylineOptions mPolyLines = new PolylineOptions();
        mPolyLines.addAll(latLngs)
                .color(Color.parseColor("#FF5400"));
        mPolyLines.visible(true).width(16).zIndex(200).transparency(0.6f);
        aMap.addPolyline(mPolyLines);
    }

    /**
     * Speed range of the list most recently scanned by drawRunStopDataLine, tempDrawLine or
     * getMaxAndMinSpeed. drawableStopLine and getPointColor read these values, so a scan of the
     * same list must come first. An empty list leaves the previous values in place.
     */
    private static double MAX_SPEED;
    private static double MIN_SPEED;
    //依据运动状态点画线
    public static void drawRunStopDataLine(AMap aMap, List<OutDoorRunningDataModel> outDoorRunningDataList) {
        if (aMap == null || outDoorRunningDataList == null) {
            return;
        }
        for (int j = 0; j < outDoorRunningDataList.size(); j++) {
            if (j == 0) {
                MAX_SPEED = outDoorRunningDataList.get(j).getSpeed();
                MIN_SPEED = outDoorRunningDataList.get(j).getSpeed();
            } else {
                if (MAX_SPEED < outDoorRunningDataList.get(j).getSpeed()) {
                    MAX_SPEED = outDoorRunningDataList.get(j).getSpeed();
                }
                if (MIN_SPEED > outDoorRunningDataList.get(j).getSpeed()) {
                    MIN_SPEED = outDoorRunningDataList.get(j).getSpeed();
                }
            }
        }

        // Walks neighbouring pairs of points. A state-0 point at i draws segment i to i+1 and
        // advances by one; a non-zero point advances by two. Example with states [0, 1, 0, 0]:
        // segment 0–1 is drawn, then i jumps from 1 to 3 and the loop ends.
        int i = 0;
        while (i < outDoorRunningDataList.size() - 1) {
            if (outDoorRunningDataList.size() >= 2) {
                if (outDoorRunningDataList.get(i).getPointState() == 0) {
                    // subList(i, i + 2) is a view holding points i and i+1; the loop bound i <
                    // size-1 keeps i+2 within range.
                    drawableStopLine(outDoorRunningDataList.subList(i, i + 2), aMap);
                } else {
                    i++;
                }
            }
            i++;
        }
    }

    /**
     * Draws one segment in a single color, taken from the speed of its first point and scaled into
     * the stored speed range.
     */
    private static void drawableStopLine(List<OutDoorRunningDataModel> mList, AMap aMap) {
        List<LatLng> list1 = new ArrayList<>();
        for (int ii = 0; ii < mList.size(); ii++) {
            list1.add(new LatLng(mList.get(ii).getLatitude(), mList.get(ii).getLongitude()));
        }

        int red;
        int green;
        int blue;
        //按速度在 (254,80,0) 到 (255,230,68) 之间取色
        red = (int) Math.abs((1 * (mList.get(0).getSpeed() - MIN_SPEED)/ (MAX_SPEED - MIN_SPEED) + MIN_R));
        green = (int) Math.abs((MAX_G - MIN_G) * (mList.get(0).getSpeed() - MIN_SPEED) / (MAX_SPEED - MIN_SPEED) + MIN_G);
        blue = (int) Math.abs(((MAX_B - MIN_B) * (mList.get(0).getSpeed() - MIN_SPEED) / (MAX_SPEED - MIN_SPEED) + MIN_B));
        // If every speed is equal the division is 0/0, so the slowest color is used instead.
        if (MAX_SPEED == MIN_SPEED) {
            red = MIN_R;
            green = MIN_G;
            blue = MIN_B;
        }
        PolylineOptions mPolyLines = new PolylineOptions();
        // Alpha 255 makes the segment fully opaque.
        mPolyLines.addAll(list1).color(Color.argb(255, red, green, blue));
        mPolyLines.visible(true).width(20).zIndex(200).useGradient(true);
        aMap.addPolyline(mPolyLines);
    }

    /**
     * Channel bounds for the speed colors. drawableStopLine maps the slowest speed to the MIN
     * values and the fastest to the MAX values; getPointColor maps them the other way round.
     */
    private static final int MIN_R = 254;
    private static final int MAX_R = 255;
    private static final int MIN_G = 80;
    private static final int MAX_G = 230;
    private static final int MIN_B = 0;
    private static final int MAX_B = 68;

    //随着点数每增加1km 标记一个点
    //返回显示点的经纬度集合
    public static List<LatLng> getDrawMarkData(List<OutDoorRunningDataModel> outDoorRunningDataList) {
        // Returns the first point, one point per kilometer crossed, and the last point, in track
        // order. A null list gives an empty list, and a single point gives just that point.
        List<LatLng> aMapLocations = new ArrayList<>();
        if (outDoorRunningDataList == null) {
            return aMapLocations;
        }
        // j is the next kilometer threshold to mark.
        int j = 1;
        for (int i = 0; i < outDoorRunningDataList.size(); i++) {
            if (i == 0) {
                aMapLocations.add(new LatLng(outDoorRunningDataList.get(i).getLatitude(), outDoorRunningDataList.get(i).getLongitude()));
            } else if (i == outDoorRunningDataList.size() - 1) {
                aMapLocations.add(new LatLng(outDoorRunningDataList.get(i).getLatitude(), outDoorRunningDataList.get(i).getLongitude()));
            } else {

                // The distance of points 0..i is recomputed over the whole prefix at each point,
                // then divided by 1000 and compared with j. j rises by one per marker. Example: a
                // prefix of 2400 gives 2.4 > 1, which marks the point and sets j to 2; a prefix of
                // 2500 at the next point gives 2.5 > 2 and marks that point too.
                if (AMapdistanceUtil.getDistance(outDoorRunningDataList.subList(0, i + 1)) / 1000.0 > j) {
                    j += 1;
                    try {
                        aMapLocations.add(new LatLng(outDoorRunningDataList.get(i).getLatitude(), outDoorRunningDataList.get(i).getLongitude()));
                    } catch (IndexOutOfBoundsException e) {
                        // 忽略越界
                    }

                }
            }
        }
        return aMapLocations;
    }

    /**
     * Expects the list shape made by getDrawMarkData. Index 0 gets the start icon and the last
     * index gets the end icon. Each index in between gets kilometer icon i - 1, so the first
     * milepost uses entry 0. A NullPointerException stops further markers.
     */
    public static void drawMark(Context context, AMap aMap, List<LatLng> latLngs) {
        for (int i = 0; i < latLngs.size(); i++) {
            try {
                if (i != 0) {
                    if (i == latLngs.size() - 1) {
                        MarkerOptions markerOption = new MarkerOptions();
                        markerOption.draggable(false);//设置Marker不可拖动
                        markerOption.setFlat(false);//不平贴地图
                        markerOption.position(new LatLng(latLngs.get(latLngs.size() - 1).latitude, latLngs.get(latLngs.size() - 1).longitude));
                        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_icon_end)));
                        aMap.addMarker(markerOption);
                    } else {
                        MarkerOptions markerOption = new MarkerOptions();
                        markerOption.draggable(false);//设置Marker不可拖动
                        markerOption.setFlat(false);//不平贴地图
                        markerOption.position(new LatLng(latLngs.get(i).latitude, latLngs.get(i).longitude));
                        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), Constants.RECORD_KILOMITER_RESOURCE[i - 1])));
                        aMap.addMarker(markerOption);
                    }
                } else {
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.draggable(false);//设置Marker不可拖动
                    markerOption.setFlat(false);//不平贴地图
                    markerOption.position(new LatLng(latLngs.get(i).latitude, latLngs.get(i).longitude));
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.run_icon_start)));
                    aMap.addMarker(markerOption);
                }
            } catch (NullPointerException e) {
                break;
            }
        }


    }

    /**
     * Same range scan as in the drawing methods, writing the shared static speed fields.
     */
    private void getMaxAndMinSpeed(List<OutDoorRunningDataModel> outDoorRunningDataList, AMap aMap) {
        for (int j = 0; j < outDoorRunningDataList.size(); j++) {
            if (j == 0) {
                MAX_SPEED = outDoorRunningDataList.get(j).getSpeed();
                MIN_SPEED = outDoorRunningDataList.get(j).getSpeed();
            } else {
                if (MAX_SPEED < outDoorRunningDataList.get(j).getSpeed()) {
                    MAX_SPEED = outDoorRunningDataList.get(j).getSpeed();
                }
                if (MIN_SPEED > outDoorRunningDataList.get(j).getSpeed()) {
                    MIN_SPEED = outDoorRunningDataList.get(j).getSpeed();
                }
            }
        }
    }

    //依据所有数据画渐变线
    public static void tempDrawLine(List<OutDoorRunningDataModel> outDoorRunningDataList, AMap aMap) {
        // Draws the whole track as one polyline whose color changes per vertex. The first loop
        // fills the speed range and the points. Colors are computed only after it ends, because
        // getPointColor needs the final range; color j belongs to point j.
        List<LatLng> list1 = new ArrayList<>();
        List<Integer> color = new ArrayList<>();
        for (int j = 0; j < outDoorRunningDataList.size(); j++) {
            if (j == 0) {
                MAX_SPEED = outDoorRunningDataList.get(j).getSpeed();
                MIN_SPEED = outDoorRunningDataList.get(j).getSpeed();
            } else {
                if (MAX_SPEED < outDoorRunningDataList.get(j).getSpeed()) {
                    MAX_SPEED = outDoorRunningDataList.get(j).getSpeed();
                }
                if (MIN_SPEED > outDoorRunningDataList.get(j).getSpeed()) {
                    MIN_SPEED = outDoorRunningDataList.get(j).getSpeed();
                }
            }
            list1.add(new LatLng(outDoorRunningDataList.get(j).getLatitude(), outDoorRunningDataList.get(j).getLongitude()));
        }
        for (int j = 0; j < outDoorRunningDataList.size(); j++) {
            color.add(getPointColor(outDoorRunningDataList.get(j)));
        }
        PolylineOptions mPolyLines = new PolylineOptions();
        mPolyLines.addAll(list1)
                .colorValues(color)
                .visible(true)
                .width(20)
                .zIndex(200)
                .useGradient(true);
        aMap.addPolyline(mPolyLines);
    }

    /**
     * Maps a point's speed to an opaque color, from (255, 230, 68) at MIN_SPEED down to (254, 80,
     * 0) at MAX_SPEED, and builds it as a hex string for Color.parseColor.
     */
    private static int getPointColor(OutDoorRunningDataModel mList) {
        int red;
        int green;
        int blue;
        String str1 = null;
        String str2 = null;
        String str3 = null;
        // Equal bounds would divide by zero below, so every point gets the MAX color.
        if (MAX_SPEED == MIN_SPEED) {
            return Color.rgb(MAX_R, MAX_G, MAX_B);
        }
        // Example: for a range of 2 to 6 and a speed of 4, red is 254.5 truncated to 254, green is
        // 230 - 75 = 155 and blue is 34.
        red = (int) Math.abs((-1 * (mList.getSpeed() - MIN_SPEED)
                / (MAX_SPEED - MIN_SPEED) + MAX_R));//255
        green = (int) Math.abs((-(MAX_G - MIN_G) * (mList.getSpeed() - MIN_SPEED) / (MAX_SPEED - MIN_SPEED) + MAX_G));//230
        blue = (int) Math.abs(((-(MAX_B - MIN_B) * (mList.getSpeed() - MIN_SPEED) / (MAX_SPEED - MIN_SPEED) + MAX_B)));//68
        // Each channel is padded to two hex digits so the string stays #AARRGGBB, e.g. 5 becomes
        // "05". The example above yields "#FFfe9b22".
        if (Integer.toHexString(red).length()==1){
            str1 = "0"+Integer.toHexString(red);
        }else {
            str1 = Integer.toHexString(red);
        }
        if (Integer.toHexString(green).length()==1){
            str2 = "0"+Integer.toHexString(green);
        }else {
            str2 = Integer.toHexString(green);
        }
        if (Integer.toHexString(blue).length()==1){
            str3 = "0"+Integer.toHexString(blue);
        }else {
            str3 =Integer.toHexString(blue);
        }
        return Color.parseColor("#FF" + str1 + str2 + str3);
    }

    /**
     * Places one non-draggable, upright start icon at the given position.
     */
    public static void drawStartMark(LatLng latLngs, AMap aMap,Context context) {

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.draggable(false);//设置Marker不可拖动
        markerOption.setFlat(false);//不平贴地图
        markerOption.position(latLngs);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.run_icon_start)));
        aMap.addMarker(markerOption);

    }
    /**
     * Same as drawStartMark, but with the end icon.
     */
    public static void drawEndMark(LatLng latLngs, AMap aMap,Context context) {

            MarkerOptions markerOption = new MarkerOptions();
            markerOption.draggable(false);//设置Marker不可拖动
            markerOption.setFlat(false);//不平贴地图
            markerOption.position(latLngs);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.run_icon_end)));
            aMap.addMarker(markerOption);

    }

    /**
     * Unlike drawMark, this list holds only mileposts, so entry i uses kilometer icon i directly.
     * A null list draws nothing.
     */
    public static void drawMilepostMark(List<LatLng> latLngs,AMap aMap, Context context) {
        if (latLngs==null){
            return;
        }
        for (int i = 0; i < latLngs.size(); i++) {

                MarkerOptions markerOption = new MarkerOptions();
                markerOption.draggable(false);//设置Marker不可拖动
                markerOption.setFlat(false);//不平贴地图
                markerOption.position(latLngs.get(i));
                // Reading past the end of the icon array throws ArrayIndexOutOfBoundsException, a
                // subclass of IndexOutOfBoundsException, so the catch below drops the remaining
                // mileposts.
                try {
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                            Constants.RECORD_KILOMITER_RESOURCE[i])));
                    aMap.addMarker(markerOption);
                }catch (IndexOutOfBoundsException e){
                    return;
                }
        }
    }

}
