package app.config2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.dravator.picture_library";
  public static final String BUILD_TYPE = "release";
}
