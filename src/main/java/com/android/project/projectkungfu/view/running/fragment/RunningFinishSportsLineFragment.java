/*
 * Shows the route of a finished run on an AMap MapView, together with its date, duration,
 * distance, calories and fastest, slowest and average pace. The fragment forwards its own
 * lifecycle callbacks to the MapView and configures the map once per created view. When a
 * RunStopGetDataEvent reports success, it reads the SignInDetailResult from RunningStopActivity,
 * decides from runShow and from whether the viewer owns the run if a local tile overlay covers the
 * map, draws the track and markers, and fits the camera to the points. The owner can toggle the
 * overlay, which also sends the new runShow value through AccountManager. A NeedShotMapEvent
 * captures the map and the surrounding container as bitmaps, stores them in App, and posts a
 * RunningCutEvent.
 */
package com.android.project.projectkungfu.view.running.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.event.NeedShotMapEvent;
import com.android.project.projectkungfu.event.RunStopGetDataEvent;
import com.android.project.projectkungfu.event.RunningCutEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.MapDrawUtil;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.running.LocalTileTileProvider;
import com.android.project.projectkungfu.view.running.RunningStopActivity;
import com.android.project.projectkungfu.view.running.model.OutDoorRunningDataModel;
import com.android.project.projectkungfu.view.task.model.ChangeMapShowStateInfo;
import com.android.project.projectkungfu.view.task.model.SignInDetailResult;
import com.pelmebex.mangolib.ScreenManager;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

/**
 * 跑步线路
 */

public class RunningFinishSportsLineFragment extends Fragment {

    /**
     * The fragment forwards onCreate, onResume, onPause, onSaveInstanceState and onDestroy to this
     * MapView, as AMap requires.
     */
    @BindView(R.id.running_finish_map)
    MapView runningFinishMap;
    @BindView(R.id.running_finish_date)
    TextView runningFinishDate;
    @BindView(R.id.running_finish_running_time)
    TextView runningFinishRunningTime;
    @BindView(R.id.running_finish_distance)
    TextView runningFinishDistance;
    @BindView(R.id.running_finish_calorie)
    TextView runningFinishCalorie;
    @BindView(R.id.running_finish_fast)
    TextView runningFinishFast;
    @BindView(R.id.running_finish_slow)
    TextView runningFinishSlow;
    @BindView(R.id.running_paces_average)
    TextView runningPacesAverage;
    @BindView(R.id.running_finish_look_map)
    ImageView runningFinishLookMap;
    @BindView(R.id.running_finish_look_current)
    ImageView runningFinishLookCurrent;
    @BindView(R.id.screen_shot_container)
    FrameLayout screenShotContainer;

    /**
     * Cleared in onDestroyView, so initMap configures the map once per created view.
     */
    AMap aMap = null;

    private View view;
    Unbinder unbinder;
    private SignInDetailResult signInDetailResult;
    /**
     * True matches runShow "1": the vague icon, gestures and zoom controls enabled, and no tile
     * overlay. False means the overlay is added and gestures are disabled. Set from the data and
     * flipped on each click of the look-map button.
     */
    boolean lookGrayView = true;
    /**
     * Midpoint of the route's bounding box, used by the look-current button. It stays null until
     * data arrives, or when the record list is null.
     */
    private LatLng centerLatLng;
    /**
     * Reference to the overlay most recently added by addTileProvider; it is removed when
     * switching back to the runShow "1" state.
     */
    private TileOverlay tileOverlay;
    /**
     * Filled by getMaxAndMinSpeed from the record speeds; they stay 0 if no record has been seen.
     */
    private float maxSpeed;
    private float minSpeed;


    /**
     * onDestroyView sets both view and aMap to null, so each new view is inflated here and initMap
     * sets up the map again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.layout_fragment_running_finish_sport_line, container, false);
        }
        unbinder = ButterKnife.bind(this, view);

        initMap(savedInstanceState);
        return view;
    }


    /**
     * MapView.onCreate must run before getMap. The load listener sets the normal map type and lays
     * the translucent polygon from drawHalfView over the map.
     */
    private void initMap(Bundle savedInstanceState) {
        if (aMap == null) {
            runningFinishMap.onCreate(savedInstanceState);
            aMap = runningFinishMap.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放按钮
            aMap.setMyLocationEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);//定位按钮
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    drawHalfView();
                }
            });
        }
    }

    /**
     * Disables gestures and zoom controls first, then covers the map with tiles from
     * LocalTileTileProvider.
     */
    private void addTileProvider() {
        mapUiSetting(false, aMap);
        LocalTileTileProvider tileProvider = new LocalTileTileProvider(getActivity());
        tileOverlay = aMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));
    }


    @Override
    public void onResume() {
        super.onResume();
        runningFinishMap.onResume();
        EventManager.getInstance().registerSubscriber(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
        runningFinishMap.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        runningFinishMap.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed while the bound field still exists, because unbind sets it to null
        // right after. Clearing aMap and view makes the next onCreateView start from a fresh
        // layout and map.
        runningFinishMap.onDestroy();
        unbinder.unbind();
        aMap = null;
        view = null;
    }


    @Subscribe
    public void getRunningData(RunStopGetDataEvent event) {
        if(event.getResult()) {
            signInDetailResult = ((RunningStopActivity)getActivity()).getSignInDetailResult();
            showRunnignData(signInDetailResult);
        }
    }


    private void showRunnignData(SignInDetailResult result) {
        // Compares the signed-in user's id with the run's user id; only the owner sees the toggle
        // and the look-current button.
        boolean isUser = UserManager.getInstance().getCurrentUser().getUserId().equals(result.getUserId());
        if(isUser) {
            this.runningFinishLookMap.setVisibility(View.VISIBLE);
            this.runningFinishLookCurrent.setVisibility(View.VISIBLE);
            // Owner: runShow "1" selects the uncovered state (gestures on, overlay removed), while
            // any other value, including an empty one, selects the covered state. Other viewers:
            // the buttons are hidden and the overlay is added unless runShow is "1".
            if(!TextUtils.isEmpty(result.getRunShow())) {
                if(!"1".equals(result.getRunShow())) {
                    lookGrayView = false;
                    this.runningFinishLookMap.setImageResource(R.mipmap.run_over_icon_lear);
                    addTileProvider();
                }else {
                    lookGrayView = true;
                    this.runningFinishLookMap.setImageResource(R.mipmap.run_over_icon_vague);
                    mapUiSetting(true, aMap);
                    if(tileOverlay != null) {
                        tileOverlay.remove();
                    }

                }
            }else {
                lookGrayView = false;
                this.runningFinishLookMap.setImageResource(R.mipmap.run_over_icon_lear);
                addTileProvider();
            }
        }else {
            this.runningFinishLookMap.setVisibility(View.GONE);
            this.runningFinishLookCurrent.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(result.getRunShow())) {
                if(!"1".equals(result.getRunShow())) {
                    addTileProvider();
                }
            }else {
                addTileProvider();
            }
        }

        setRunningFinishDateText(Long.parseLong( result.getCreateTime()));
        setRunningTime(Long.parseLong(result.getRunTime()));
        // Computed before the camera moves; clicking look-current later recenters on this point.
        centerLatLng = getCenterLatLng(result.getRunRecord());
        MapDrawUtil.tempDrawLine(result.getRunRecord(), aMap);

        // Placeholders that are overwritten a few lines below with the computed fastest and
        // slowest paces.
        this.runningFinishFast.setText("00’00”");
        this.runningFinishSlow.setText("00’00”");
        this.runningPacesAverage.setText(TimerUtils.getRunningPauseTime(Long.parseLong(result.getRunVelocity())));
        this.runningFinishDistance.setText(result.getRunDistance());
        this.runningFinishCalorie.setText(result.getConsumeCalorie());

        // The start, end and milestone markers are drawn only when at least one point was
        // recorded.
        if(result.getRunRecord().size() > 0) {
            MapDrawUtil.drawStartMark(new LatLng(result.getRunRecord().get(0).getLatitude(),result.getRunRecord().get(0).getLongitude()), aMap, getActivity());
            MapDrawUtil.drawEndMark(new LatLng(result.getRunRecord().get(result.getRunRecord().size()-1).getLatitude(),result.getRunRecord().get(result.getRunRecord().size()-1).getLongitude()), aMap, getActivity());
            MapDrawUtil.drawMilepostMark(result.getMilestone(), aMap,  getActivity());
        }

        // The highest speed gives the fastest pace and the lowest gives the slowest, both through
        // getPaceSpeed.
        getMaxAndMinSpeed(result.getRunRecord());
        this.runningFinishFast.setText(getPaceSpeed(maxSpeed));
        this.runningFinishSlow.setText(getPaceSpeed(minSpeed));
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for(int i = 0; i < result.getRunRecord().size(); i++) {
            builder.include(new LatLng(result.getRunRecord().get(i).getLatitude(), result.getRunRecord().get(i).getLongitude()));
        }
        // The camera moves only when there are points. The padding is 100 px on three sides, and
        // the bottom is 170 dp converted to pixels.
        if(result.getRunRecord().size() > 0) {
            LatLngBounds bounds =builder.build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 100, 100, 100, ScreenManager.getInstance().getPxFromDp(170)));
        }

    }



    /**
     * Returns the centre of the bounding box, not the mean of the points. For example, latitudes
     * 30.0 and 30.2 with longitudes 120.0 and 120.4 give (30.1, 120.2). An empty list returns (0,
     * 0), because the zero starting values are never replaced.
     */
    private LatLng getCenterLatLng(List<OutDoorRunningDataModel> list) {
        if(list == null) {
            return null;
        }
        double minLng = 0;
        double minLat = 0;
        double maxLng = 0;
        double maxLat = 0;

        for(int i = 0; i < list.size(); i++) {
            if(i == 0) {
                minLat = list.get(i).getLatitude();
                minLng = list.get(i).getLongitude();
                maxLat = list.get(i).getLatitude();
                maxLng = list.get(i).getLongitude();
            } else {
                if(list.get(i).getLatitude() < minLat) {
                    minLat = list.get(i).getLatitude();
                }

                if(list.get(i).getLongitude() < minLng) {
                    minLng = list.get(i).getLongitude();
                }

                if(list.get(i).getLatitude() > maxLat) {
                    maxLat = list.get(i).getLatitude();
                }
                if(list.get(i).getLongitude() > maxLng) {
                    maxLng = list.get(i).getLongitude();
                }

            }


        }
        return new LatLng((maxLat+minLat)/2, (maxLng+minLng)/2);
    }


    /**
     * 设置时间
     */
    public void setRunningFinishDateText(long time) {
        this.runningFinishDate.setText(TimerUtils.getTimeToMinute(time));
    }

    /**
     * 设置时耗
     */
    public void setRunningTime(long time) {
        // Converts milliseconds to minutes; for example, 1,530,000 ms shows 25.5.
        this.runningFinishRunningTime.setText(NumUtils.save2Num(time * 1.0 / 60.0/1000.0));
    }



    /**
     * Adds a polygon centred on (0, 0) with a half-width of 179.90 degrees of longitude and a
     * half-height of 180 degrees of latitude, filled with a translucent colour across the whole
     * map view.
     */
    private void drawHalfView() {
        aMap.addPolygon(new PolygonOptions().addAll(createRectangle(new LatLng(0, 0), 179.90, 180.0))
                .fillColor(ContextCompat.getColor(getActivity(), R.color.eight_transparent)));
    }

    /**
     * Returns the corners in order: lower-left, lower-right, upper-right, upper-left, around the
     * given centre.
     */
    private List<LatLng> createRectangle(LatLng center, double halfWidth, double halfHeight) {
        return Arrays.asList(new LatLng(center.latitude - halfHeight, center.longitude - halfWidth),
                new LatLng(center.latitude - halfHeight, center.longitude + halfWidth),
                new LatLng(center.latitude + halfHeight, center.longitude + halfWidth),
                new LatLng(center.latitude + halfHeight, center.longitude - halfWidth));
    }

    /**
     * Look-current recenters on centerLatLng at zoom 15 and does nothing while it is null.
     * Look-map flips lookGrayView, sends runShow "1" or "2" with the activity's sign id through
     * AccountManager, and applies the same map state as showRunnignData, without waiting for a
     * reply.
     */
    @OnClick({R.id.running_finish_look_current, R.id.running_finish_look_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.running_finish_look_current:
                if(centerLatLng != null) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(centerLatLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                }
                break;
            case R.id.running_finish_look_map:
                ChangeMapShowStateInfo stateInfo = new ChangeMapShowStateInfo();
                lookGrayView = !lookGrayView;
                if(lookGrayView ) {
                    stateInfo.setRunshow("1");
                    stateInfo.setSignid(((RunningStopActivity) getActivity()).getSignId());
                    AccountManager.getInstance().changeMapShow(stateInfo);
                    this.runningFinishLookMap.setImageResource(R.mipmap.run_over_icon_vague);
                    mapUiSetting(true, aMap);
                    if(tileOverlay != null) {
                        tileOverlay.remove();
                    }
                }else {
                    stateInfo.setRunshow("2");
                    stateInfo.setSignid(((RunningStopActivity) getActivity()).getSignId());
                    AccountManager.getInstance().changeMapShow(stateInfo);
                    this.runningFinishLookMap.setImageResource(R.mipmap.run_over_icon_lear);
                    addTileProvider();

                }
                break;
        }
    }


    /**
     * 设置地图UI
     */
    private void mapUiSetting(Boolean show, AMap aMap) {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(show);
        uiSettings.setZoomControlsEnabled(show);
    }

    /**
     * A single pass in which the first record seeds both values. A null or empty list leaves the
     * previous values unchanged.
     */
    private void getMaxAndMinSpeed(List<OutDoorRunningDataModel> lists) {
        if (lists != null) {

            for (int i = 0; i < lists.size(); i++) {
                if (i == 0) {
                    maxSpeed = lists.get(i).getSpeed();
                    minSpeed = lists.get(i).getSpeed();

                } else {
                    if (maxSpeed < lists.get(i).getSpeed()) {
                        maxSpeed = lists.get(i).getSpeed();
                    }

                    if (minSpeed > lists.get(i).getSpeed()) {
                        minSpeed = lists.get(i).getSpeed();
                    }
                }
            }

        }
    }

    /**
     * 速度转化为配速路程
     */
    private String getPaceSpeed(float speed) {
        // A zero speed returns the placeholder instead of dividing by zero. For example, speed 5
        // gives 3.33332, which shows as 3’19”, and speed 4 gives 4.16665, which shows as 4’9”. The
        // seconds are truncated and not zero-padded.
        if (speed == 0) {
            return "00’00”";
        }
        double distance =  16.6666;
        double sportspeed = distance / speed;
        int minute = (int)sportspeed;
        int second = (int)((sportspeed - minute) * 60);
        return minute + "’" + second + "”";

    }

    /**
     * Only the two-argument callback acts. It stores the map bitmap and the container's drawing
     * cache in App and then posts RunningCutEvent, so listeners can read both bitmaps.
     */
    @Subscribe
    public void screenShotNeedMap(NeedShotMapEvent event) {
        if(event.getResult()) {
            aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {

                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int i) {
                    App.getInstance().setMapBitmap(bitmap);
                    // The drawing cache must be enabled before getDrawingCache is called, so the
                    // container's bitmap can be read.
                    screenShotContainer.setDrawingCacheEnabled(true);
                    App.getInstance().setTopViewBitmap(screenShotContainer.getDrawingCache());
                    EventManager.getInstance().postEvent(new RunningCutEvent());
                }

            });
        }
    }
}
