/*
 * Shows one location from Intent extras on a map with a marker, plus an address line underneath.
 * The map view's lifecycle calls are forwarded from this activity's onCreate, onResume, onPause
 * and onDestroy, and the map only works while those are kept in step. getAddress accepts either a
 * LocationDescInfo JSON string or plain address text.
 */
package com.android.project.projectkungfu.im;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.im.model.LocationDescInfo;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.GsonManager;

/**
 * 查看位置消息：地图上标出位置，下面是地址。Intent带latitude、longitude和adress（LocationDescInfo的json或地址原文）
 */
public class IMShowLocationActivity extends BaseActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_show_location);
        TitleBarLayout title = (TitleBarLayout) findViewById(R.id.title);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mapView = (MapView) findViewById(R.id.location_map);
        // The saved state is passed on before getMap is used, because the map view needs its own
        // onCreate first.
        mapView.onCreate(savedInstanceState);
        // A missing extra defaults to 0, so an Intent without coordinates shows a marker at 0,0.
        LatLng latLng = new LatLng(getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longitude", 0));
        AMap aMap = mapView.getMap();
        aMap.addMarker(new MarkerOptions().position(latLng));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        ((TextView) findViewById(R.id.location_address)).setText(getAddress(getIntent().getStringExtra("adress")));
    }

    /**
     * 与LocationMessage相同：能解析成LocationDescInfo就取des，否则原文就是地址
     */
    private String getAddress(String desc) {
        try {
            // Plain text makes Gson throw, which is caught and the text returned as-is. A null
            // desc makes fromJson return null, so null is returned.
            LocationDescInfo info = GsonManager.getInstance().getGson().fromJson(desc, LocationDescInfo.class);
            return info == null ? desc : info.des;
        } catch (Exception e) {
            return desc;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
