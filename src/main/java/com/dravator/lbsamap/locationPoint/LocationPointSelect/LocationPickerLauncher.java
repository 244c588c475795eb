/*
 * Starts the location-point picker activity for a result, from either an Activity or a Fragment.
 * Callers get a LocationPickerBuilder from forActivity or forFragment and set options through its
 * chained with* methods. build() copies those options into a new LocationPageConfig, and start()
 * then launches the picker. start() puts that config into the Intent extras under CONFIG_EXTRA_KEY
 * and opens LocationPointActivity with REQUEST_CODE, so the host should match that code in
 * onActivityResult.
 */
package com.dravator.lbsamap.locationPoint.LocationPointSelect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.LatLng;
import com.dravator.lbsamap.locationPoint.LocationPointActivity;

public class LocationPickerLauncher {

    /**
     * 传入参数
     */
    public static final String CONFIG_EXTRA_KEY = "BUNDLE_CONFIG_KEY";

    /**
     * 选中的地址参数
     */
    public static final String RESULT_EXTRA_KEY = "BUNDLE_RESULT_KEY";

    /**
     * The same request code is used by both branches of start(), whether the host is an Activity
     * or a Fragment.
     */
    public static final int REQUEST_CODE = 1123;

    /**
     * Each private constructor assigns only one of activity or fragment, so the other field stays
     * null.
     */
    private LocationPageConfig config;

    private Activity activity;

    private Fragment fragment;

    private LocationPickerLauncher(Activity activity, LocationPageConfig config) {
        this.activity = activity;
        this.config = config;
    }

    private LocationPickerLauncher(Fragment fragment, LocationPageConfig config) {
        this.fragment = fragment;
        this.config = config;
    }

    public static LocationPickerBuilder forActivity(Activity activity) {
        LocationPickerBuilder locationPickerBuilder = new LocationPickerBuilder(activity);
        return locationPickerBuilder;
    }

    public static LocationPickerBuilder forFragment(Fragment fragment) {
        LocationPickerBuilder locationPickerBuilder = new LocationPickerBuilder(fragment);
        return locationPickerBuilder;
    }

    /**
     * Throws IllegalArgumentException when neither host is set, which happens when the builder was
     * created with a null Activity or Fragment.
     */
    public void start() {
        if (activity == null && fragment == null) {
            throw new IllegalArgumentException("context not allow null");
        }
        if (activity != null) {
            Intent intent = new Intent(activity, LocationPointActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(CONFIG_EXTRA_KEY, config);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            if (fragment != null) {
                // The fragment's context builds the Intent. Launching through
                // fragment.startActivityForResult routes the result to the fragment's
                // onActivityResult rather than only its activity's.
                Intent intent = new Intent(fragment.getContext(), LocationPointActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(CONFIG_EXTRA_KEY, config);
                intent.putExtras(bundle);
                fragment.startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }


    /**
     * Collects picker options before any LocationPageConfig exists. Its fields mirror the config's
     * and keep the defaults 0, false and null unless a with* call sets them.
     */
    public static class LocationPickerBuilder {

        @ColorRes
        private int themeColor;

        /**
         * 地址搜索时地址与上次地址的距离
         */
        private long poiBoundDistance;

        @LayoutRes
        private int mapPoiEmptyLayoutRes;

        @LayoutRes
        private int keySearchPoiEmptyLayoutRes;

        /**
         * 搜索后的结果是否要高亮显示
         */
        private boolean needKeyWordHightLight;

        /**
         * 指定初始位置
         */
        private LatLng locationLatLng;

        Activity activity;

        Fragment fragment;

        private LocationPickerBuilder(Activity activity) {
            this.activity = activity;
        }

        private LocationPickerBuilder(Fragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Copies every option into a fresh LocationPageConfig, so with* calls made after build()
         * do not change a launcher already built. The Activity constructor is chosen when an
         * activity is present; otherwise the Fragment constructor is used even if fragment is
         * null, leaving start() to reject it.
         */
        public LocationPickerLauncher build() {
            LocationPageConfig pageConfig = new LocationPageConfig();
            pageConfig.setThemeColor(themeColor);
            pageConfig.setKeySearchPoiEmptyLayoutRes(keySearchPoiEmptyLayoutRes);
            pageConfig.setMapPoiEmptyLayoutRes(mapPoiEmptyLayoutRes);
            pageConfig.setNeedKeyWordHightLight(needKeyWordHightLight);
            pageConfig.setPoiBoundDistance(poiBoundDistance);
            pageConfig.setLocationLatLng(locationLatLng);
            if (activity != null) {
                return new LocationPickerLauncher(activity,pageConfig);
            }
            return new LocationPickerLauncher(fragment, pageConfig);
        }

        public int getKeySearchPoiEmptyLayoutRes() {
            return keySearchPoiEmptyLayoutRes;
        }

        public LatLng getLocationLatLng() {
            return locationLatLng;
        }

        public int getMapPoiEmptyLayoutRes() {
            return mapPoiEmptyLayoutRes;
        }

        public long getPoiBoundDistance() {
            return poiBoundDistance;
        }

        public int getThemeColor() {
            return themeColor;
        }

        public boolean isNeedKeyWordHightLight() {
            return needKeyWordHightLight;
        }

        /**
         * Each with* method stores its value and returns this builder for chaining, e.g.
         * forActivity(a).withThemeColor(c).withNeedKeyWordHightLight(true).build().start().
         */
        public LocationPickerBuilder withKeySearchPoiEmptyLayoutRes(int keySearchPoiEmptyLayoutRes) {
            this.keySearchPoiEmptyLayoutRes = keySearchPoiEmptyLayoutRes;
            return this;
        }

        public LocationPickerBuilder withLocationLatLng(LatLng locationLatLng) {
            this.locationLatLng = locationLatLng;
            return this;
        }

        public LocationPickerBuilder withMapPoiEmptyLayoutRes(int mapPoiEmptyLayoutRes) {
            this.mapPoiEmptyLayoutRes = mapPoiEmptyLayoutRes;
            return this;
        }

        public LocationPickerBuilder withNeedKeyWordHightLight(boolean needKeyWordHightLight) {
            this.needKeyWordHightLight = needKeyWordHightLight;
            return this;
        }

        public LocationPickerBuilder withPoiBoundDistance(long poiBoundDistance) {
            this.poiBoundDistance = poiBoundDistance;
            return this;
        }

        public LocationPickerBuilder withThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }
    }
}
