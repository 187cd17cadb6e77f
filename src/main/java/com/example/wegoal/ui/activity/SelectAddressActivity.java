/*
 * An Android screen for picking a place on a Baidu map and handing it back to the caller. onCreate
 * asks for any missing location permissions and checks GPS; only when both are available does
 * getView prepare the map, start a single location request and create a GeoCoder. The first
 * location fix registers the map-status listener, and after that each finished pan
 * reverse-geocodes the map center and rebuilds the list from nearby POIs. Row taps and
 * SearchAddActivity results write the shared address and coordinate fields, which the finish
 * button returns.
 */
package com.example.wegoal.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.wegoal.R;
import com.example.wegoal.bean.CollectActionEditContextListBean;
import com.example.wegoal.ui.adapter.CollectActionEditContextAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.GPS_Interface;
import com.example.wegoal.utils.GPS_Presenter;
import com.example.wegoal.utils.GpsUtil;
import com.example.wegoal.utils.StatusBarUtils;
import com.ht.baselib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends Activity implements GPS_Interface, View.OnClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener {

    private CharSequence temp = "";
    private ListView list;
    private ImageView back;
    private RelativeLayout search;
    private RelativeLayout title;
    private RelativeLayout allcontent;
    private MapView mMapView;
    private ImageView img;
    private BaiduMap mBaiduMap = null;
    private TextView titlename;
    private TextView edit;
    private TextView finishtext;
    private String city;
    private String address;
    private RelativeLayout finish;
    private double locationX;
    private double locationY;
    /**
     * Static, so it is shared by every instance; getListView replaces it on each reverse-geocode
     * result, the item-click handler reads it, and onDestroy nulls it.
     */
    private static List<CollectActionEditContextListBean> plist;
    private static CollectActionEditContextAdapter collectActionEditContextAdapter;

    private GPS_Presenter gps_presenter;
    LocationClient mLocClient;
    /**
     * Registered with each LocationClient that getView creates and unregistered before that client
     * is replaced.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    GeoCoder mSearch = null;

    /**
     * Only the first fix moves the map and registers the status listener; later fixes only refresh
     * city.
     */
    boolean isFirstLoc = true;
    /**
     * Starts empty and is replaced by each reverse-geocode POI list, which may be null, so
     * initData checks it.
     */
    List<PoiInfo> poiInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.chooseaddress);
        // This activity is passed as the GPS_Interface whose gpsSwitchState builds the map screen
        // once GPS is reported on.
        gps_presenter = new GPS_Presenter(this, this);
        // init must run before getView, which uses the views it looks up (img, mMapView, title and
        // others).
        init();
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Request code 1024 is matched in onRequestPermissionsResult, which recreates the activity
        // once all are granted so these checks run again.
        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1024);
        } else {
            // With GPS off only the back button is wired, and the map stays unset until
            // gpsSwitchState(true) runs getView.
            if (!GpsUtil.isOPen(this)) {
                ToastUtil.showLong("请打开GPS开关");
                addListener2();
            } else {
                getView();
                addListener();
            }
        }
    }

    private void addListener() {
        findViewById(R.id.back).setOnClickListener(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the tapped row into the fields that the finish button returns; locationX
                // holds longitude and locationY latitude.
                address = plist.get(position).getName();
                locationY = plist.get(position).getLocationY();
                locationX = plist.get(position).getLocationX();
                try {

                    // An empty or "无" row only zooms, so its 0.0 coordinates are never used as a
                    // map center.
                    if (address != null && !"".equals(address) && !"无".equals(address)) {
                        MapStatusUpdate u = MapStatusUpdateFactory
                                .newLatLngZoom(new LatLng(locationY,
                                        locationX), 17);
                        mBaiduMap.setMapStatus(u);
                    } else {
                        MapStatusUpdate u = MapStatusUpdateFactory
                                .zoomTo(17);
                        mBaiduMap.setMapStatus(u);
                    }

                } catch (Exception e) {
                }
            }

        });
        mBaiduMap.setOnMapLoadedCallback(this);
        finish.setOnClickListener(this);
        search.setOnClickListener(this);
    }


    private void addListener2() {
        findViewById(R.id.back).setOnClickListener(this);
    }

    private void init() {
        list = (ListView) findViewById(R.id.list);
        back = (ImageView) findViewById(R.id.back);
        title = (RelativeLayout) findViewById(R.id.title);
        titlename = (TextView) findViewById(R.id.titlename);
        allcontent = (RelativeLayout) findViewById(R.id.allcontent);
        img = (ImageView) findViewById(R.id.img);
        mMapView = (MapView) findViewById(R.id.mapview);
        search = (RelativeLayout) findViewById(R.id.search);
        finish = (RelativeLayout) findViewById(R.id.finish);

    }

    private void getView() {
        // Set first so a gpsSwitchState(true) arriving later does not build the screen a second
        // time.
        isViewInitialized = true;
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        img.setColorFilter(Color.RED);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        address = getIntent().getStringExtra("address");
        try {
            // A missing extra makes parseDouble throw, so a caller without coordinates gets an
            // empty address and 0.0/0.0; for example "116.4" and "39.9" center the map on
            // LatLng(39.9, 116.4), latitude first.
            locationX = Double.parseDouble(getIntent().getStringExtra("locationX"));
            locationY = Double.parseDouble(getIntent().getStringExtra("locationY"));
        } catch (Exception e) {
            address = "";
            locationX = 0.0;
            locationY = 0.0;
        }
        if (address != null && !"".equals(address) && !"无".equals(address)) {
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLngZoom(new LatLng(locationY,
                            locationX), 17);
            mBaiduMap.setMapStatus(u);
        } else {
            MapStatusUpdate u = MapStatusUpdateFactory
                    .zoomTo(17);
            mBaiduMap.setMapStatus(u);
        }
        // getView can run again after GPS is switched off and on, so the old client is
        // unregistered and stopped before a new one replaces it.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks the SDK for a single fix instead of periodic updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(false);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Same reason as the location client: a rerun of getView would otherwise leave the earlier
        // GeoCoder alive.
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // A theme value below 100 selects the light palette; any other value selects the black_*
        // colors.
        if (HomeActivity.getRealThemeColor() < 100) {
            HomeActivity.initWindows(this, R.color.white);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
            allcontent.setBackgroundColor(Color.WHITE);
            title.setBackgroundColor(Color.WHITE);
            back.setColorFilter(Color.rgb(33, 33, 33));
            titlename.setTextColor(Color.rgb(33, 33, 33));
        } else {
            HomeActivity.initWindows(this, R.color.black_bar);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.black_bar);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
            allcontent.setBackgroundColor(getColor(R.color.black_body));
            title.setBackgroundColor(getColor(R.color.black_bar));
            back.setColorFilter(getColor(R.color.black_img));
            titlename.setTextColor(getColor(R.color.black_text));
            titlename.setTextColor(getColor(R.color.black_text));
        }
    }

    private void getListView() {
        // A fresh list and adapter are made on every reverse-geocode result, replacing the static
        // ones.
        plist = new ArrayList<>();
        initData();
        collectActionEditContextAdapter = new CollectActionEditContextAdapter(this, plist);
        list.setAdapter(collectActionEditContextAdapter);
    }

    private void initData() {
        plist.clear();
        // With a chosen address the list is the "无" row, the address row with id "1", then POIs;
        // without one it starts with the "无" row only.
        if (address != null && !"".equals(address) && !"无".equals(address)) {
            plist.add(new CollectActionEditContextListBean(("无"), ("0"), R.mipmap.baseline_location_on_black_18, 0, 1, 0.0, 0.0));
            plist.add(new CollectActionEditContextListBean((address), String.valueOf((1)), R.mipmap.baseline_location_on_black_18, 8, 0, locationX, locationY));
        } else {
            plist.add(new CollectActionEditContextListBean(("无"), ("0"), R.mipmap.baseline_location_on_black_18, 0, 0, 0.0, 0.0));
        }
        if (poiInfos != null) {
            // POI ids continue after the fixed rows: with an address the first POI gets id "2",
            // otherwise "1", and skipped POIs do not use up an id.
            int i = plist.size();
            for (PoiInfo poiInfo : poiInfos) {
                // Skips a POI named like the current address so the chosen place does not appear
                // twice.
                if (address.equals(poiInfo.getName()))
                    continue;
                // Longitude goes into the X slot and latitude into Y, matching how the map code
                // reads locationX and locationY.
                plist.add(new CollectActionEditContextListBean((poiInfo.getName()), String.valueOf((i)), R.mipmap.baseline_location_on_black_18, 8, 1, poiInfo.getLocation().longitude, poiInfo.getLocation().latitude));
                i = i + 1;
            }
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.finish:
                Intent intent = new Intent();
                intent.putExtra("address", address);
                intent.putExtra("locationX", String.valueOf(locationX));
                intent.putExtra("locationY", String.valueOf(locationY));
                // Result code 4 carries the coordinates as strings, the same form getView parses
                // from its incoming intent.
                setResult(4, intent);
                finish();
                break;
            case R.id.search:
                Intent intent1 = new Intent(this, SearchAddActivity.class);
                Bundle city = new Bundle();
                // city comes from the latest location fix and is null until the first one arrives.
                city.putString("city", this.city);
                intent1.putExtras(city);
                startActivityForResult(intent1, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-zero result is taken as a pick; unlike the launching intent, SearchAddActivity
        // sends the coordinates as doubles, with 0 when missing.
        if (resultCode != 0) {
            address = data.getStringExtra("address");
            locationX = data.getDoubleExtra("locationX", 0);
            locationY = data.getDoubleExtra("locationY", 0);
            try {

                if (address != null && !"".equals(address) && !"无".equals(address)) {
                    MapStatusUpdate u = MapStatusUpdateFactory
                            .newLatLngZoom(new LatLng(locationY,
                                    locationX), 17);
                    mBaiduMap.setMapStatus(u);
                } else {
                    MapStatusUpdate u = MapStatusUpdateFactory
                            .zoomTo(17);
                    mBaiduMap.setMapStatus(u);
                }

            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Each geocode result replaces the whole list, so a row picked earlier is gone unless it
        // matches address.
        poiInfos = result.getPoiList();
        getListView();
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView is nulled in onDestroy, so a fix delivered after teardown is dropped here.
            if (location == null || mMapView == null)
                return;
            // With no preset address the map jumps to the device position at zoom 17; reverse
            // geocoding cannot start before this first fix because only here is the status
            // listener registered.
            if (isFirstLoc && (address == null || "".equals(address) || "无".equals(address))) {
                mBaiduMap.setOnMapStatusChangeListener(SelectAddressActivity.this);
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(0)
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLngZoom(ll, 17);
                mBaiduMap.setMapStatus(u);
            } else if (isFirstLoc) {
                mBaiduMap.setOnMapStatusChangeListener(SelectAddressActivity.this);
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(0)
                        .direction(100).latitude(locationY)
                        .longitude(locationX).build();
                mBaiduMap.setMyLocationData(locData);
                isFirstLoc = false;
                LatLng ll = new LatLng(locationY,
                        locationX);
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
            // Kept for the search screen, which receives it in the "city" extra.
            city = location.getCity();
        }


    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Each teardown step is guarded because mLocClient, mSearch and mBaiduMap stay null when
        // getView never ran, such as when GPS stayed off.
        try {
            // mLocClient, mSearch and mBaiduMap stay null when getView never ran, so each call
            // sits in its own try block to let the later steps still run.
            mLocClient.stop();
        } catch (Exception e) {
        }
        try {
            mSearch.destroy();
        } catch (Exception e) {
        }
        try {
            mBaiduMap.setMyLocationEnabled(false);
        } catch (Exception e) {
        }
        try {
            mMapView.onDestroy();
        } catch (Exception e) {
        }
        mMapView = null;
        ActivityManage.removeActivity(this);
        super.onDestroy();
        if (this.gps_presenter != null) {
            this.gps_presenter.onDestroy();
        }
        // The statics outlive this instance, so they are cleared to drop the adapter that holds
        // this activity.
        collectActionEditContextAdapter = null;
        plist = null;
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // The final map center is the point looked up; the reply arrives in
        // onGetReverseGeoCodeResult, which rebuilds the list.
        LatLng dd = mapStatus.target;
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(dd));

    }

    private boolean isViewInitialized = false;

    @Override
    public void gpsSwitchState(boolean gpsSwitch) {
        if (gpsSwitch) {
            if (!isViewInitialized) {
                getView();
                addListener();
            }
        } else {
            // Clearing the flag lets the next GPS-on report run getView and addListener again.
            isViewInitialized = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024) {
            // An empty grantResults array, as for a cancelled request, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                // recreate reruns onCreate, whose checks now find the permissions and go on to the
                // GPS test.
                recreate();
            } else {
                // Without all permissions the map is never set up and only the back button works.
                addListener2();
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down outside the focused EditText hides the keyboard, hides the cursor and
        // clears focus, and returns false so that touch does not reach any view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    this.editText = (EditText) v;
                    this.editText.setCursorVisible(false);
                    if (this.editText != null) {
                        this.editText.clearFocus();
                    }
                    return false;
                }

            }
            return super.dispatchTouchEvent(ev);
        }
        // Events other than touch-down bypass the keyboard check and go to the window first, then
        // to onTouchEvent if no view handled them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    EditText editText = null;

    // True when the touch falls outside the focused EditText's left/top/bottom bounds
    public boolean isShouldHideInput(View paramView, MotionEvent paramEvent) {
        if ((paramView != null) && (paramView instanceof EditText)) {
            editText = (EditText) paramView;
            int[] location = new int[]{0, 0};
            paramView.getLocationInWindow(location);
            int i = location[0];
            int j = location[1];
            int k = j + paramView.getHeight();
            location = new int[]{0, 0};
            // For a field at window position (20, 100) with height 50, k is 150; a touch at (30,
            // 160) returns true, while (30, 120) returns false, and x is never checked against the
            // right edge.
            return !(paramEvent.getX() > i) || !(paramEvent.getY() > j) || !(paramEvent.getY() < k);
        }
        return false;
    }

}
