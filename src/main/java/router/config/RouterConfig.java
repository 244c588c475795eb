/*
 * Compile-time constants: a debug flag set to false, a build type string, a package name string,
 * and nullInt of -1.
 */
package router.config;

public final class RouterConfig {

    public final static boolean DEBUG_ENABLED = false;
    public final static String BUILD_TYPE = "release";
    public final static String ROUTER_PACKAGE = "com.alibaba.android.arouter";

    public static final int nullInt = -1;

    public static final String emptyString = "";
}
