// Stand-in for the AMap location client (com.amap.api.location.AMapLocationClient, not served). Once started it reports
// the device location of the stand-in's setting (AMapStubData.location(): setting "amap.location" or location.json)
// to the listener on the main thread, once or every interval; with no location set, it reports error code 4.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapStubData;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private AMapLocation lastKnown;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate(option.isNeedAddress());
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                lastKnown = location;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    /**
     * The context is ignored in this stub, while the public client uses it to reach the device's
     * location services.
     */
    public AMapLocationClient(Context context) {
    }

    /** The location the stand-in reports now. */
    public static AMapLocation locate(boolean withAddress) {
        AMapStubData.Place place = AMapStubData.location();
        AMapLocation location = new AMapLocation("lbs");
        if (place == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no location available");
            return location;
        }
        location.setLatitude(place.latitude);
        location.setLongitude(place.longitude);
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        if (withAddress) {
            location.setProvince(place.province);
            location.setCity(place.city);
            location.setDistrict(place.district);
            location.setAdCode(place.adCode);
            location.setCityCode(place.cityCode);
            location.setPoiName(place.title);
            location.setAddress(place.snippet);
        }
        return location;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
