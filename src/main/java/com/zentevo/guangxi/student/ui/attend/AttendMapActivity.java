/*
 * Shows the device's current address and a map centred on the first attendance location given by
 * the caller. startActivity puts the location list into the intent under "current", and onCreate
 * reads it back. onCreate then registers a listener on the shared HWLocation instance and starts
 * location updates. The first callback creates a MapView at zoom 14 inside the frame and adds a
 * marker showing that location's address. Later callbacks only update the address text. onDestroy
 * stops location and destroys the map if one was made.
 */
package com.zentevo.guangxi.student.ui.attend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.item.ItemAttendLocation;
import com.zentevo.guangxi.student.util.HWLocation;

import java.util.ArrayList;

public class AttendMapActivity extends HWActivity {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.fl)
    FrameLayout fl;

    private MapView mapView;

    /**
     * The list travels as a Serializable extra, so its elements must be serializable. onCreate
     * reads it back under the same key, "current".
     */
    public static void startActivity(Context context, ArrayList<ItemAttendLocation> locations) {
        Intent intent = new Intent(context, AttendMapActivity.class);
        intent.putExtra("current", locations);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_attend_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity must be started with this extra, as startActivity does. The list needs at
        // least one element, because the location callback reads index 0.
        ArrayList<ItemAttendLocation> locations = (ArrayList<ItemAttendLocation>) getIntent().getSerializableExtra("current");

        // Each location callback refreshes the address text. The first one also builds the map
        // centred on the first saved location and marks that location.
        HWLocation.getInstance().setOnLocationListener((latitude, longitude, address) -> {
            tv.setText("当前位置：" + address);

            // Because mapView is checked first, the map is built only once. If the first element
            // is null, no map is built, and every later callback tries again.
            if ((mapView == null) && (locations.get(0) != null)) {
                LatLng point = new LatLng(locations.get(0).getLatitude(), locations.get(0).getLongitude());
                initMap(savedInstanceState, point);
                addMarker(point, locations.get(0).getAddress());
            }
        });

        // The listener is registered before location starts, so it is in place for the first
        // result.
        HWLocation.getInstance().startLocation(this);
    }

    /**
     * The camera starts on the point at zoom level 14. savedInstanceState is passed to the
     * MapView's onCreate so the map can restore its own state.
     */
    private void initMap(Bundle savedInstanceState, LatLng point) {
        AMapOptions options = new AMapOptions();
        options.camera(CameraPosition.fromLatLngZoom(point, 14));
        mapView = new MapView(this, options);
        mapView.onCreate(savedInstanceState);

        // The map fills the FrameLayout.
        fl.addView(mapView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void addMarker(LatLng point, String address) {
        // The marker icon is a view inflated from the poi layout with the address text in it.
        // Anchor (0, 1) puts the icon's bottom-left corner on the point.
        View pop = View.inflate(this, R.layout.poi, null);
        TextView tv = pop.findViewById(R.id.tv);
        tv.setText(address);

        AMap aMap = mapView.getMap();

        MarkerOptions options = new MarkerOptions();
        options.anchor(0, 1)
                .position(point)
                .icon(BitmapDescriptorFactory.fromView(pop));

        aMap.addMarker(options);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HWLocation.getInstance().stopLocation();
        // the map is only created once a location has arrived
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * The back button closes this screen.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
