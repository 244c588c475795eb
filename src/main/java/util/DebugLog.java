/*
 * Logging wrappers that prefix each tag with iData_ and print nothing while debugEnabled is false.
 */
package util;

import android.util.Log;

public class DebugLog {

	/**
	 * Set only here, so with false every method is a no-op.
	 */
	private static boolean debugEnabled = false;// 调试日志

	public static void debug(String tag, String msg) {
		if (debugEnabled)
			Log.d("iData_" + tag, msg);
	}

	public static void warn(String tag, String msg) {
		if (debugEnabled)
			Log.w("iData_" + tag, msg);
	}

	public static void error(String tag, String msg) {
		if (debugEnabled)
			Log.e("iData_" + tag, msg);
	}

}
