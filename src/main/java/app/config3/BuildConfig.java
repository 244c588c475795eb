package app.config3;

public final class BuildConfig {
    public final static boolean DEBUG = false;

    public final static String LIBRARY_PACKAGE_NAME = "com.scwang.smart.drawable.paint";

    public final static String BUILD_TYPE = "release";

}
