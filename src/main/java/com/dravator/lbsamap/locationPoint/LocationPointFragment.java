/*
 * Shows a map with a pin held at the camera centre and a paged list of places near that centre,
 * and lets the user pick one. Setup waits for the permission request to answer, then creates the
 * map, geocoder and list; each camera stop not started by this fragment reverse-geocodes the
 * centre, and that reply builds the centre entry and restarts the place search at page 0. The
 * place search reply fills the list: page 0 replaces it with the centre entry first and selected,
 * and later pages are appended. The callbacks share centerPoint, pageIndex, poiQuery and
 * ignoreCameraMove, so the order in which they are set matters.
 */
package com.dravator.lbsamap.locationPoint;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.autonavi.amap.mapcore.Inner_3dMap_location;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.lbsamap.R;
import com.dravator.lbsamap.locationPoint.LocationPointSelect.LocationPageConfig;
import com.dravator.lbsamap.locationPoint.adapter.LocationPointAdapter;
import com.dravator.lbsamap.util.LoadingDialog;
import com.dravator.lbsamap.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.functions.Consumer;


/**
 * 地图选址Fragment
 */
public class LocationPointFragment extends Fragment implements GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener, OnRefreshLoadMoreListener, OnItemClickListener {
    /**
     * Search radius in metres that searchPoi uses when the page config gives 0 or no config is
     * passed.
     */
    public static final long DEFAULT_SEARCH_RADIUS = 3000;
    private AppBarLayout appBarLayout;
    private TextureMapView mapView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LocationPointAdapter adapter;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private GeocodeSearch geocodeSearch;
    private AMap map;
    private Marker locationMarker;
    private MyLocationStyle locationStyle;
    private LocationPageConfig pageConfig;
    /**
     * Taken from the config's highlight flag; only when true does showPoiResults pass
     * fromSelection on to the adapter.
     */
    private boolean selectionEnabled;
    /**
     * Page number sent with each place query; 0 marks the first page, which makes showPoiResults
     * replace the list instead of appending.
     */
    private int pageIndex = 0;
    private List<PoiItem> poiItems;
    private Inner_3dMap_location lastLocation = null;
    /**
     * Set to true just before the fragment animates the camera itself, so the next camera stop
     * skips the reverse geocode; the stop handler then clears it.
     */
    private boolean ignoreCameraMove;
    /**
     * Centre for both the reverse geocode and the place search; until a camera stop or
     * selectLocation sets it, both requests are skipped.
     */
    private LatLonPoint centerPoint;
    /**
     * Entry placed at the top of page 0; built from the reverse geocode reply, or handed in by
     * selectLocation.
     */
    private LocationPointEntity centerLocation;

    /**
     * Holds the config theme colour, used for both the adapter's icon and highlight colours; 0
     * keeps the adapter defaults.
     */
    @ColorRes
    private int headerLayoutRes;
    @LayoutRes
    private int emptyLayoutRes;
    /**
     * True after selectLocation and false after a reverse geocode reply; it is what showPoiResults
     * passes to the adapter's highlight switch.
     */
    private boolean fromSelection;
    private LoadingDialog loadingDialog = null;
    /**
     * Reused buffer, cleared on every showPoiResults call before the new page is copied in.
     */
    List<LocationPointEntity> locationEntities = new ArrayList<>();
    private LatLng initialCenter;
    private long searchRadius;
    private RxPermissions rxPermissions;
    /**
     * Asks for the address of centerPoint within a 200-metre radius; the reply comes back in
     * onRegeocodeSearched, which closes the loading dialog.
     */
    private void reverseGeocodeCenter() {
        showLoading();
        if (centerPoint != null) {
            RegeocodeQuery query = new RegeocodeQuery(centerPoint, 200, "autonavi");
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * 初始化配置
     */
    private void readArguments(Bundle bundle) {
        // With no arguments or no config, the defaults stay: radius 0 (so 3000 is used), no
        // highlight and no initial centre.
        if (bundle == null) {
            return;
        }
        pageConfig = bundle.getParcelable("BUNDLE_CONFIG_KEY");
        if (pageConfig == null) {
            return;
        }
        headerLayoutRes = pageConfig.getThemeColor();
        searchRadius = pageConfig.getPoiBoundDistance();
        emptyLayoutRes = pageConfig.getMapPoiEmptyLayoutRes();
        selectionEnabled = pageConfig.isNeedKeyWordHightLight();
        initialCenter = pageConfig.getLocationLatLng();
    }

    /**
     * The null guard makes listener and style setup run only once per map.
     */
    private void initMap() {
        if (map == null) {
            map = mapView.getMap();
            initMapListeners();
            initLocationStyle();
        }
    }

    private void initList() {
        // Pull-to-refresh is off, so page 0 is reloaded only by code calling onRefresh; auto
        // load-more fetches the next page when the list is scrolled to its end.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new LocationPointAdapter();
        adapter.setOnItemClickListener(this);
        if (headerLayoutRes != 0) {
            adapter.setIconColorRes(headerLayoutRes);
        }
        if (headerLayoutRes != 0) {
            adapter.setHighlightColorRes(headerLayoutRes);
        }
        // Attached before setAdapter.
        adapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Falls back to the built-in no-place layout when the config sets no empty view.
        if (emptyLayoutRes != 0) {
            adapter.setEmptyView(emptyLayoutRes);
        } else {
            adapter.setEmptyView(R.layout.search_no_poi_result);
        }
    }

    private void initLocationStyle() {
        locationStyle = new MyLocationStyle();
        // 无初始中心点时定位到当前位置
        locationStyle.myLocationType(initialCenter == null ? 1 : 0);
        locationStyle.interval(2000);// 设置连续定位模式下的定位间隔，单位为毫秒。
        locationStyle.showMyLocation(true);// 设置是否显示定位小蓝点
        locationStyle.anchor(0.5f, 0.5f);//设置定位蓝点的Anchor
        // A transparent fill and a zero-width stroke hide the accuracy circle, so only the dot is
        // drawn.
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        locationStyle.strokeWidth(0);//设置定位蓝点精度圆圈的边框线的宽度
        // Called only from initMap after map is assigned, so this check holds there.
        if (map != null) {
            map.setMyLocationStyle(locationStyle);//设置定位蓝点的Style
            map.setMyLocationEnabled(true);
            map.setOnMyLocationChangeListener(this);
        }
    }

    /**
     * 初始化地图监听器
     */
    private void initMapListeners() {
        map.getUiSettings().setZoomControlsEnabled(false);
        // Pinch zoom keeps the map centre fixed, so the centre pin still marks the same place
        // after zooming.
        map.getUiSettings().setGestureScaleByMapCenter(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        // With a configured centre the camera starts there at zoom 16.
        if (initialCenter != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(initialCenter, 16f);
            map.moveCamera(update);
        }
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A stop caused by the user takes the new target as the centre, looks up its
                // address and bounces the pin.
                if (!ignoreCameraMove) {
                    LatLng latLng = cameraPosition.target;
                    centerPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                    reverseGeocodeCenter();
                    moveCameraToCenter();
                }

                // Cleared on every stop, so each fragment-started move suppresses exactly one
                // lookup.
                ignoreCameraMove = false;
            }
        });
        map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The pin is added only once the map has loaded, because it is placed using the
                // screen projection of the camera target.
                addCenterMarker(null);
            }
        });
    }

    /**
     * needDrawMarker is true for page 0: that page replaces the list and gets the centre entry,
     * while later pages are appended.
     */
    private void showPoiResults(List<PoiItem> results, boolean needDrawMarker) {
        if (adapter != null&&selectionEnabled) adapter.setHighlightKeyword(fromSelection);
        locationEntities.clear();
        if (results != null && !results.isEmpty()) {
            for (PoiItem item : results) {
                locationEntities.add(convertPoi(item));
            }
        }
        if (!locationEntities.isEmpty()) {
            if (needDrawMarker) {
                appBarLayout.setExpanded(true, true);
                int selectedPos = 0;
                // Example: page 0 returns 20 places, so the list holds 21 rows with the centre
                // entry at index 0, selected.
                locationEntities.add(0, centerLocation);
                adapter.setSelectedPosition(selectedPos);
                adapter.replaceData(locationEntities);
                recyclerView.scrollToPosition(0);
            } else {
                // Later pages are appended without the centre entry; the scroll is stopped before
                // the rows are added.
                recyclerView.stopScroll();
                adapter.addData(locationEntities);
            }
        } else {
            if (needDrawMarker) {
                // With no place nearby, the first page holds the centre entry alone, selected.
                locationEntities.add(centerLocation);
                adapter.setSelectedPosition(0);
                adapter.replaceData(locationEntities);
            } else {
                // An empty later page leaves the list as it is and only shows a toast.
                Toast.makeText(getContext(), R.string.no_more_location_poi, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void addCenterMarker(LatLng latLng) {
        // The argument is replaced by the current camera target, so the pin always starts at the
        // map centre.
        latLng = map.getCameraPosition().target;
        Point location = map.getProjection().toScreenLocation(latLng);
        locationMarker = map
                .addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)//构建一个图标，在地锚点为(0.5, 0.5)的地方显示。
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_purple_pin))
                );
        // setting an immediately jump on location object initial render
        locationMarker.setPositionByPixels(location.x, location.y);
        // Z-index 1 draws the pin above overlays left at the default index.
        locationMarker.setZIndex(1);
    }

    private void requestPermissionsAndInit(@Nullable Bundle savedInstanceState) {
        // The RxPermissions helper is created only while the fragment is attached to an activity.
        if (rxPermissions == null && isAdded()) rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Everything below runs whatever the grant result is. The order matters:
                        // mapView must be created before initMap calls getMap, and the dialog and
                        // geocoder must exist before any camera stop calls reverseGeocodeCenter.
                        mapView.onCreate(savedInstanceState);
                        loadingDialog = new LoadingDialog(getContext());
                        geocodeSearch = new GeocodeSearch(getActivity());
                        geocodeSearch.setOnGeocodeSearchListener(LocationPointFragment.this);
                        initList();
                        initMap();
                    }
                });
    }

    @Nullable
    private LocationPointEntity convertPoi(PoiItem item) {
        if (item != null) {
            LocationPointEntity entity = new LocationPointEntity();
            entity.setAddressName(item.getTitle());
            entity.setProvinceName(item.getProvinceName());
            entity.setCityName(item.getCityName());
            entity.setAdName(item.getAdName());
            entity.setAddresSnippet(item.getSnippet());
            LatLonPoint point = item.getLatLonPoint();
            if (point != null) {
                entity.setLatitude(point.getLatitude());
                entity.setLongitude(point.getLongitude());
            }
            return entity;
        }
        return null;
    }

    public void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }
    /**
     * poi搜索
     */
    protected void searchPoi() {
        // Empty keyword, type and city together with a circular bound ask for every kind of place
        // around centerPoint, nearest first, 20 per page.
        poiQuery = new PoiSearch.Query("", "", "");
        poiQuery.setDistanceSort(true);
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(pageIndex);
        // Example: searchRadius 0 gives 3000; a configured 500 gives 500. The long is cast to int
        // for the bound.
        int radius = (int) (searchRadius == 0 ? DEFAULT_SEARCH_RADIUS : searchRadius);

        if (centerPoint != null) {
            // The query object is kept in poiQuery so onPoiSearched can match each reply against
            // the latest request.
            poiSearch = new PoiSearch(getContext(), poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, radius, true));
            poiSearch.searchPOIAsyn();// 异步查询
        }
    }

    /**
     * Centres the map on an entity chosen outside this fragment and reloads page 0 around it with
     * that entity as the top entry; map must already be set up.
     */
    public void selectLocation(LocationPointEntity entity, String keyWord) {
        fromSelection = true;
        if (adapter != null) adapter.setKeyword(keyWord);
        centerLocation = entity;
        LatLng latLng = new LatLng(entity.getLatitude(), entity.getLongitude());
        // Without this flag the camera stop would reverse-geocode the point and replace the entity
        // passed in with a generic address entry.
        ignoreCameraMove = true;
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 16f);
        map.animateCamera(update);
        centerPoint = new LatLonPoint(entity.getLatitude(), entity.getLongitude());
        pageIndex = 0;
        searchPoi();
    }

    public LocationPointEntity getSelectedEntity() {
        // Returns null when no adapter exists, nothing is selected (-1) or the list is empty.
        if (adapter != null && adapter.getSelectedPosition() >= 0 && adapter.getData() != null && !adapter.getData().isEmpty()) {
            return adapter.getItem(adapter.getSelectedPosition());
        } else {
            return null;
        }
    }

    public Inner_3dMap_location getLastLocation() {
        return lastLocation;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        searchPoi();
    }

    public void showLoading() {
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    /**
     * Bounces the pin toward a point 125 dp above it and back. The interpolator rises from 0 to
     * 0.5 at mid-time and falls back to 0 at the end (0.25 gives 0.375, 0.75 gives about 0.067),
     * so the pin peaks about 62 dp up and comes to rest where it started.
     */
    public void moveCameraToCenter() {
        if (locationMarker != null) {
            LatLng cen = locationMarker.getPosition();
            Point screenPosition = map.getProjection().toScreenLocation(cen);
            screenPosition.y -= ScreenUtils.dpToPx(getContext(), 125);
            LatLng target = map.getProjection().fromScreenLocation(screenPosition);
            Animation animation = new TranslateAnimation(target);
            // 设置动画效果
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    if (input <= 0.5) {
                        return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            // 设置动画时间
            animation.setDuration(600);
            locationMarker.setAnimation(animation);
            locationMarker.startAnimation();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is the success code; replies with other codes leave the list as it is.
        if (rCode == 1000) {
            refreshLayout.finishRefresh();// 刷新
            refreshLayout.finishLoadMore();// 停止加载
            if (result != null && result.getQuery() != null) {
                // Replies to an older query are dropped, so a slow page cannot overwrite a newer
                // search.
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    poiItems = result.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        // pageIndex 0 means the results replace the list; any other page appends.
                        showPoiResults(poiItems, pageIndex == 0);
                    } else {
                        showPoiResults(null, pageIndex == 0);
                    }
                }
            } else {
                showPoiResults(null, pageIndex == 0);
            }
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // The location is stored only when the SDK delivers its own subclass; other Location
        // objects are ignored.
        if (location instanceof Inner_3dMap_location) {
            this.lastLocation = (Inner_3dMap_location) location;
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_loaction_point, container, false);
        mapView = (TextureMapView) rootView.findViewById(R.id.locationMap);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        appBarLayout = rootView.findViewById(R.id.fragment_appBarLayout);
        // The arguments are read before setup because initList and initMap use the config fields.
        readArguments(getArguments());
        requestPermissionsAndInit(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view has to be told about each host lifecycle step, so onDestroy, onPause,
        // onResume and onSaveInstanceState all pass it on.
        mapView.onDestroy();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(@Nullable RegeocodeResult regeocodeResult, int rCode) {
        // The dialog is closed for every result code.
        dismissLoading();
        if (rCode == 1000) {

            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // Example: province "P", city "C", district "D" and township "T" give the address
                // "PCDT", which is used as both the title and the snippet of the centre entry.
                final String address = regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getCity()
                        + regeocodeResult.getRegeocodeAddress().getDistrict() + regeocodeResult.getRegeocodeAddress().getTownship();
                // The place item is built with an empty id at centerPoint and then converted like
                // a search result.
                centerLocation = convertPoi(new PoiItem("", centerPoint, address, address));
                fromSelection = false;
                // Restarts the place list at page 0 around the new centre.
                onRefresh(refreshLayout);
            }
        } else if (rCode == 1200) {
            // Code 1200 gets a long toast asking the user to turn on positioning and retry.
            Toast.makeText(getActivity(), R.string.hint_open_gps_retry, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (this.adapter == null) return;
        // Tapping the selected row does nothing. Any other row moves the camera to that place with
        // the lookup suppressed, so the list and centre entry stay, and the selection moves to
        // that row.
        if (position != this.adapter.getSelectedPosition()) {
            LocationPointEntity entity = this.adapter.getItem(position);
            LatLng center = new LatLng(entity.getLatitude(), entity.getLongitude());
            ignoreCameraMove = true;
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 16f));
            this.adapter.setSelectedPosition(position);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    @QtDataInstrumented
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // The analytics tracker is told about each lifecycle and visibility change in this and the
        // following overrides.
        FragmentTracker.trackFragmentPause(this);
    }

    @Override
    @QtDataInstrumented
    public void onResume() {
        super.onResume();
        mapView.onResume();
        FragmentTracker.trackFragmentResume(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Each load-more asks for the next page around the same centre; an empty reply shows a
        // toast and leaves the list unchanged.
        pageIndex++;
        searchPoi();
    }

    @Override
    @QtDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTracker.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @QtDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @QtDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
