/*
 * Resolves which area the local-news screens show, and keeps it in AppPreferences. obtainLocation
 * reads synchronously, in this order: a manual choice, then the last address cached by
 * LocationHelper (written back as the map location when it differs), then the stored map location,
 * then DEFAULT_AREA_NAME. requestLocation starts a fresh fix. When the fix has a latitude but no
 * address text, it is reverse-geocoded first; then it goes to updateLocation, which saves a
 * changed map location and posts a LocationEvent on the default EventBus. The other methods check
 * location permission and the system location mode, and open the matching settings screens.
 */
package com.zalbera.jjrb.mvp.ui.local.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.IntentUtils;
import com.zalbera.jjrb.event.LocationEvent;
import com.zalbera.jjrb.mvp.model.entity.local.LocationEntity;
import com.dravator.lbsamap.locationApp.AddressInfo;
import com.dravator.lbsamap.locationApp.LocationHelper;
import com.dravator.xinhuasdk.base.HBaseApplication;

import org.greenrobot.eventbus.EventBus;

public class LocationUtils {

    /**
     * Fallback area, used when there is no manual, cached or stored location.
     */
    private static final String DEFAULT_AREA_NAME = "北京市";
    /**
     * These two province names keep a three-character short form, so shortenAreaName returns them
     * before its two-character cut.
     */
    private static final String PROVINCE_PREFIX_FIRST = "内蒙古";
    private static final String PROVINCE_PREFIX_SECOND = "黑龙江";

    /**
     * 缩写地名
     */
    public static String shortenAreaName(String areaName) {
        // A null or empty name yields "" rather than throwing.
        if (TextUtils.isEmpty(areaName)) {
            return "";
        }
        // The test uses contains, so a full name with a suffix or prefix still maps to the bare
        // province form.
        if (areaName.contains(PROVINCE_PREFIX_FIRST)) {
            return PROVINCE_PREFIX_FIRST;
        }
        if (areaName.contains(PROVINCE_PREFIX_SECOND)) {
            return PROVINCE_PREFIX_SECOND;
        }
        // For example, the three-character DEFAULT_AREA_NAME becomes its first two characters;
        // names of one or two characters come back unchanged.
        return areaName.length() > 2 ? areaName.substring(0, 2) : areaName;
    }

    public static LocationEntity obtainLocation(Context context) {
        LocationEntity locationEntity = new LocationEntity();
        // A stored manual choice wins outright and is returned as read, without looking at cached
        // or map locations.
        LocationEntity manualLocation = AppPreferences.getManualLocation(context);
        if (manualLocation != null) {
            locationEntity = manualLocation;
        } else {
            AddressInfo cacheAddress = LocationHelper.getInstance(context).getLastAddress();
            LocationEntity mapLocation = AppPreferences.getMapLocation(context);
            if (cacheAddress != null) {
                String address = cacheAddress.getAddress();
                locationEntity.setAreaName(address);
                locationEntity.setAbbreviation(shortenAreaName(address));
                // The write-back happens only when the stored map area name is missing, empty or
                // different, so an unchanged address causes no preferences write.
                if (mapLocation == null || TextUtils.isEmpty(mapLocation.getAreaName())
                        || !TextUtils.equals(mapLocation.getAreaName(), address)) {
                    AppPreferences.saveMapLocation(context, locationEntity);
                }
            } else {
                // With no cached fix, the last saved map location is used, and DEFAULT_AREA_NAME
                // only if that is absent too.
                if (mapLocation != null) {
                    locationEntity = mapLocation;
                } else {
                    locationEntity.setAreaName(DEFAULT_AREA_NAME);
                    locationEntity.setAbbreviation(shortenAreaName(DEFAULT_AREA_NAME));
                }
            }
        }
        return locationEntity;
    }

    /**
     * 定位。
     */
    private static void updateLocation(AddressInfo addressInfo, boolean selectLocation) {
        HBaseApplication application = HBaseApplication.getInstance();
        LocationEntity manualLocation = AppPreferences.getManualLocation(application);
        LocationEntity mapLocation = AppPreferences.getMapLocation(application);
        // A new or changed address is saved as the map location. The event flag is true only
        // without a manual location, because obtainLocation would otherwise still return the
        // manual choice.
        if (mapLocation == null || TextUtils.isEmpty(mapLocation.getAreaName())
                || !TextUtils.equals(mapLocation.getAreaName(), addressInfo.getAddress())) {
            LocationEntity locationEntity = new LocationEntity();
            String address = addressInfo.getAddress();
            locationEntity.setAreaName(address);
            locationEntity.setAbbreviation(shortenAreaName(address));
            AppPreferences.saveMapLocation(application, locationEntity);
            if (manualLocation == null) {
                EventBus.getDefault().post(new LocationEvent(true));
            } else {
                EventBus.getDefault().post(new LocationEvent(false));
            }
        } else {
            // With an unchanged address, the event carries the caller's flag, which is showHint
            // from requestLocation.
            EventBus.getDefault().post(new LocationEvent(selectLocation));
        }
    }

    /**
     * 是否具有定位权限
     */
    public static boolean hasLocationPermission(Context context) {
        // Both fine and coarse location must be granted; if either is missing, the result is
        // false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 查看定位服务是否开启
     */
    public static boolean isLocationServiceEnabled(Context context) {
        try {
            // Only high-accuracy mode counts as enabled, so other modes return false, and so does
            // a missing setting.
            int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 打开应用设置页面
     */
    public static void openAppSettings(Context context) {
        // The package: URI points the settings intent at this app's own details page.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        IntentUtils.startActivityOrToast(context, new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI));
    }

    /**
     * 打开定位服务设置页面
     */
    public static void openLocationSettings(Context context) {
        IntentUtils.startActivityOrToast(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void requestLocation(final boolean showHint) {
        // It uses the application context, so neither the callback nor the GeocodeSearch refers to
        // an Activity.
        Context context = HBaseApplication.getInstance();
        LocationHelper.getInstance(context).startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(final AddressInfo address) {
                // A null result is dropped, and no event is posted.
                if (address == null) {
                    return;
                }
                // A fix with a nonzero latitude but empty address text is reverse-geocoded before
                // updating. A zero latitude, or a fix that already has text, goes straight to
                // updateLocation.
                if (0 != address.getLatitude() && TextUtils.isEmpty(address.getAddress())) {
                    GeocodeSearch geocoderSearch = new GeocodeSearch(context);
                    geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                        }

                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            // Province and city are copied onto the same AddressInfo when the
                            // geocoder returns an address; updateLocation runs either way.
                            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                            if (regeocodeAddress != null) {
                                address.setProvince(regeocodeAddress.getProvince());
                                address.setCity(regeocodeAddress.getCity());
                            }
                            LocationUtils.updateLocation(address, showHint);
                        }
                    });
                    LatLonPoint lp = new LatLonPoint(address.getLatitude(), address.getLongitude());
                    // The query asks for a 200 (metres) search radius around the point and uses
                    // the AMap coordinate type.
                    RegeocodeQuery query = new RegeocodeQuery(lp, 200, "autonavi");
                    // The lookup is asynchronous, so updateLocation runs later from
                    // onRegeocodeSearched rather than here.
                    geocoderSearch.getFromLocationAsyn(query);
                } else {
                    LocationUtils.updateLocation(address, showHint);
                }

            }

            @Override
            public void onLocationError(AddressInfo address) {

            }
        });
    }
}
