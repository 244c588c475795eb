package net.dravator.mobile.dao;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.dravator.mobile.dao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String APP_HOST_URL = "https://api.newsapp.example";
  public static final String APP_URL = "https://api.newsapp.example/v300";
  public static final String LIVE_APP_URL = "https://liveapi.newsapp.example/v200";
  public static final String APP_CONFIG_NAME = "APP_CONFIG";
  public static final String SP_SERVER_URL = "SP_SERVER_URL";
}
