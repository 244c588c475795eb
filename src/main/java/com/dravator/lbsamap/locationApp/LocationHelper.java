/*
 * Lazily created singleton that wraps one AMap location client, set up to get a single fix in
 * battery-saving mode with the address resolved. startLocation applies the option, swaps in the
 * caller's callback if one is given, and then restarts the client. The inner listener turns each
 * result into an AddressInfo. On success it stops the client and caches the result as lastAddress;
 * on failure it reports the error and logs it. The callback lives on the shared listener, so later
 * starts reuse it until another non-null one replaces it.
 */
package com.dravator.lbsamap.locationApp;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

//位置获取帮助者
public class LocationHelper {

    //采用单例模式来实现位置获取帮助者
    private static volatile LocationHelper instance;
    /**
     * Only the application context is kept, so the singleton holds no Activity. With a null
     * context no client is built, so startLocation and stopLocation do nothing, and getInstance
     * keeps returning that same instance.
     */
    private LocationHelper(Context context) {
        if(context != null) {
            appContext = context.getApplicationContext();
        }
        if(appContext != null){
            initClient();
        }
    }

    /**
     * Copies the fields one by one; a null location gives null instead of an empty object.
     */
    private AddressInfo toAddressInfo(AMapLocation location){
        if(location != null){
            AddressInfo addressInfo = new AddressInfo();
            addressInfo.setLatitude(location.getLatitude());
            addressInfo.setLongitude(location.getLongitude());
            addressInfo.setAddress(location.getAddress());
            addressInfo.setCity(location.getCity());
            addressInfo.setProvince(location.getProvince());
            addressInfo.setDistrict(location.getDistrict());
            addressInfo.setAddressCode(location.getAdCode());
            addressInfo.setCityCode(location.getCityCode());
            return addressInfo;
        }
        return null;
    }

    /**
     * Double-checked locking: the volatile field lets the first, unsynchronized check see a fully
     * built instance, and the lock keeps two threads from both building one. The context argument
     * matters only on the first call.
     */
    public static LocationHelper getInstance(Context context){
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    private Context appContext;
    // 声明定位客户端对象
    private AMapLocationClient amapClient;
    // 声明定位回调监听器
    private AmapLocationListener listener;
    // 声明定位参数
    private AMapLocationClientOption clientOption;
    //最后一次定位的结果
    private AddressInfo lastAddress;
    /**
     * Each part is created only if it is missing, so a repeated call keeps the existing client,
     * listener and option.
     */
    private void initClient(){
        // 初始化定位
        if(amapClient == null){
            amapClient = new AMapLocationClient(appContext);
        }
        if(listener == null){
            // 初始化定位的回调函数
            listener = new AmapLocationListener();
            // 设置定位回调监听
            amapClient.setLocationListener(listener);
        }
        if(clientOption == null){
            clientOption = new AMapLocationClientOption();
            // 定位场景为签到
            clientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            // One fix per start: the client delivers a single result, so startLocation must be
            // called again to get a new one.
            clientOption.setOnceLocation(true);
            clientOption.setNeedAddress(true);
            // 设置定位模式为低功耗模式
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        }
    }

    //获取最后一次定位的结果
    public AddressInfo getLastAddress() {
        // Reads the singleton's field, which the listener sets only after a successful fix; before
        // that it is null.
        if(instance != null && instance.lastAddress != null){
            return instance.lastAddress;
        }
        return null;
    }

    //启动定位
    public void start(){
        // Keeps whatever callback an earlier startLocation call registered.
        startLocation(null);
    }
    public void startLocation(LocationCallback callback) {
        // Skipped entirely when the constructor had no context. Stopping before starting restarts
        // any request already running, so it picks up the option set here.
        if(amapClient != null && clientOption != null){
            // 设置定位参数
            amapClient.setLocationOption(clientOption);
            if(callback != null && this.listener != null){
                this.listener.setCallback(callback);
            }
            // 停止定位
            amapClient.stopLocation();
            // 启动定位
            amapClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if(amapClient == null){
            return;
        }
        // 停止定位
        amapClient.stopLocation();
    }

    //定位结果回调监听
    public interface LocationCallback {
        void onLocationSuccess(AddressInfo addressInfo);
        void onLocationError(AddressInfo addressInfo);
    }

    // 定义一个定位回调监听器对象
    class AmapLocationListener implements AMapLocationListener {
        LocationCallback callback; // 定位结果回调

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 counts as success; any other code takes the error branch.
                if (amapLocation.getErrorCode() == 0) {
                    // Stopped at once on success, so no further results arrive until the next
                    // start.
                    stopLocation();
                    AddressInfo addressInfo = toAddressInfo(amapLocation);
                    if(instance != null){
                        // Only successes update the cache; failures leave the previous address in
                        // place.
                        instance.lastAddress = addressInfo;
                    }
                    if (callback != null) {
                        // 定位成功回调信息，设置相关消息
                        callback.onLocationSuccess(addressInfo);
                    }
                } else {
                    if (callback != null) {
                        // The error callback still gets an AddressInfo built from the failed
                        // result, and the error is logged whether or not a callback is set.
                        AddressInfo addressInfo = toAddressInfo(amapLocation);
                        callback.onLocationError(addressInfo);
                    }
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());

                }
            }
        }

        public LocationCallback getCallback() {
            return callback;
        }

        public void setCallback(
                LocationCallback callback) {
            this.callback = callback;
        }
    }

}
