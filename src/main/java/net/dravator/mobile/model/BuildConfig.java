package net.dravator.mobile.model;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "net.dravator.mobile.model";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    // Fields from the variant
    public static final String BUNDLEID = "com.zalbera.jjrb";
    public static final String APPID = "104";
    public static final String APP_SECRET_KEY  = "YOUR_APP_SECRET_KEY";
    public static final String APP_CONFIG_NAME = "APP_CONFIG";
    public static final String SP_GETUI_CLIENT_ID = "SP_GETUI_CLIENT_ID";
    public static final String SP_USER_ID = "SP_USER_ID";
    public static final String SP_IMEI_ID = "SP_IMEI_ID";
    

}
