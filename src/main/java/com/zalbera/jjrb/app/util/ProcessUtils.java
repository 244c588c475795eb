package com.zalbera.jjrb.app.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProcessUtils {

    private static final Map<Integer, String> PROCESS_MAP = new ConcurrentHashMap<>();

    static String findProcessName(List<ActivityManager.RunningAppProcessInfo> processInfoList, int pid) {
        if (processInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo != null && processInfo.pid == pid) {
                return normalizeProcessName(processInfo.processName);
            }
        }
        return null;
    }

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = getProcessName(pid);
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        if (context == null) {
            return processName;
        }
        String activityManagerProcessName = readProcessNameFromActivityManager(context, pid);
        if (!TextUtils.isEmpty(activityManagerProcessName)) {
            PROCESS_MAP.put(pid, activityManagerProcessName);
        }
        return activityManagerProcessName;
    }

    public static String getProcessName(int pid) {
        String cachedProcessName = PROCESS_MAP.get(pid);
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        String processName = null;
        if (pid == android.os.Process.myPid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                processName = normalizeProcessName(Application.getProcessName());
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(processName)) {
            processName = readProcessNameFromProc(pid);
        }
        if (!TextUtils.isEmpty(processName)) {
            PROCESS_MAP.put(pid, processName);
        }
        return processName;
    }

    public static boolean isChildProcess(Context context) {
        return context != null && isChildProcess(context.getPackageName(), getCurrentProcessName(context));
    }

    public static boolean isMainProcess(Context context) {
        return context != null && isMainProcess(context.getPackageName(), getCurrentProcessName(context));
    }

    static String normalizeProcessName(String processNameWithNullTerminator) {
        if (processNameWithNullTerminator == null) {
            return null;
        }
        int separatorIndex = processNameWithNullTerminator.indexOf('\u0000');
        if (separatorIndex >= 0) {
            processNameWithNullTerminator = processNameWithNullTerminator.substring(0, separatorIndex);
        }
        processNameWithNullTerminator = processNameWithNullTerminator.trim();
        return processNameWithNullTerminator.isEmpty() ? null : processNameWithNullTerminator;
    }

    private static String readProcessNameFromActivityManager(Context context, int pid) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return null;
            }
            return findProcessName(activityManager.getRunningAppProcesses(), pid);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    private static String readProcessNameFromProc(int pid) {
        String cmdLineFile = "/proc/" + pid + "/cmdline";
        try (BufferedReader reader = new BufferedReader(new FileReader(cmdLineFile))) {
            return normalizeProcessName(reader.readLine());
        } catch (Throwable ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    static boolean isChildProcess(String packageName, String processName) {
        return !TextUtils.isEmpty(packageName)
                && !TextUtils.isEmpty(processName)
                && !TextUtils.equals(packageName, processName);
    }

    static boolean isMainProcess(String packageName, String processName) {
        return !TextUtils.isEmpty(packageName) && TextUtils.equals(packageName, processName);
    }
}
