/*
 * From Android P on, gives each non-main process its own WebView data directory suffix and clears
 * stale WebView lock files. handleWebViewDir works out the process name and, when it is unknown,
 * reserves one of eight slot lock files. resolveDataDirectorySuffix then turns the process
 * information into a suffix, or null for the main process. From the resulting lock-file paths, the
 * first existing one is checked by tryLockOrRecreateFile, which deletes and recreates the file
 * when another holder has it locked. The slot lease is static state guarded by
 * UNKNOWN_PROCESS_SLOT_GUARD and stays open so the slot remains reserved.
 */
package com.zalbera.jjrb.app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.tencent.smtt.sdk.WebView;
import com.dravator.xinhuasdk.utils.RomUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashSet;
import java.util.Set;

public class WebViewUtils {
    /**
     * Only eight unnamed processes can hold a slot at once. Beyond that, the pid-based suffix is
     * used.
     */
    private static final int UNKNOWN_PROCESS_SLOT_COUNT = 8;
    private static final String UNKNOWN_PROCESS_LOCK_DIR = "webview_process_locks";
    private static final Object UNKNOWN_PROCESS_SLOT_GUARD = new Object();
    /**
     * Keeps the slot's file lock held for as long as the lease stays open.
     */
    private static UnknownProcessSlotLease unknownProcessSlotLease;

    public static void handleWebViewDir(Context context) {
        // setDataDirectorySuffix and Context.getDataDir both need API 28 or higher, so earlier
        // versions do nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Set<String> set = new HashSet<>();
            String packagepath = context.getDataDir().getAbsolutePath();
            int processId = android.os.Process.myPid();
            String mainPackageName = context.getPackageName();
            String processName = ProcessUtils.getCurrentProcessName(context);
            // A slot is reserved only when the process name is null or empty.
            String suffix = resolveDataDirectorySuffix(mainPackageName, processName, processId, processName == null || processName.isEmpty() ? getOrAcquireUnknownProcessSlot(context) : null);

            // A non-null suffix means a non-main process, so only the suffixed directories are
            // checked.
            if (suffix != null) {
                WebView.setDataDirectorySuffix(suffix);
                String pathSuffix = "_" + suffix;
                set.add(packagepath + "/app_webview" + pathSuffix + "/webview_data.lock");
                if (RomUtils.isHuawei()) {
                    set.add(packagepath + "/app_hws_webview" + pathSuffix + "/webview_data.lock");
                }
            } else {
                // Main process: both the unsuffixed directories and the ones suffixed with the
                // process name are checked.
                String pathSuffix = "_" + processName;
                set.add(packagepath + "/app_webview/webview_data.lock");
                set.add(packagepath + "/app_webview" + pathSuffix + "/webview_data.lock");
                if (RomUtils.isHuawei()) {
                    set.add(packagepath + "/app_hws_webview/webview_data.lock");
                    set.add(packagepath + "/app_hws_webview" + pathSuffix + "/webview_data.lock");
                }
            }

            // 只处理第一个存在的锁文件
            for (String path : set) {
                // HashSet iteration order is not defined, so when several lock files exist, which
                // one gets handled is not fixed.
                File fOld = new File(path);
                if (fOld.exists()) {
                    tryLockOrRecreateFile(fOld);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the file only when isCreate is true and it is missing. Callers pass the result of
     * delete, so a file is recreated only after a successful deletion.
     */
    public static void createFile(File file, boolean isCreate) {
        try {
            if (isCreate) {
                if (!file.exists()) {
                    file.createNewFile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void tryLockOrRecreateFile(File file) {
        try {
            // tryLock returns null when another process holds an overlapping lock. If the lock is
            // free, it is released right away and the file is left alone.
            FileLock fl = new RandomAccessFile(file, "rw").getChannel().tryLock();
            if (fl != null) {
                fl.close();
            } else {
                createFile(file, file.delete());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This also covers OverlappingFileLockException, which is thrown when this process
            // already holds the lock; the file is deleted and recreated in that case too.
            createFile(file, file.exists() ? file.delete() : false);
        }
    }

    /**
     * Order: the main process gets null, a named process gets its own name, and an unnamed one
     * gets "<package>_unknown" plus either the slot or the pid. For package "a.b", slot 3 gives
     * "a.b_unknown_3", while no slot with pid 1234 gives "a.b_unknown_pid_1234".
     */
    static String resolveDataDirectorySuffix(String mainPackageName, String processName, int processId, Integer unknownProcessSlot) {
        if (ProcessUtils.isMainProcess(mainPackageName, processName)) {
            return null;
        }
        if (processName != null && !processName.isEmpty()) {
            return processName;
        }
        String safeProcessName = mainPackageName == null || mainPackageName.isEmpty() ? "unknown_process" : mainPackageName + "_unknown";
        if (unknownProcessSlot != null) {
            return safeProcessName + "_" + unknownProcessSlot;
        }
        return safeProcessName + "_pid_" + processId;
    }

    private static Integer getOrAcquireUnknownProcessSlot(Context context) {
        synchronized (UNKNOWN_PROCESS_SLOT_GUARD) {
            // A lease that is still valid is reused, so repeat calls return the same slot.
            if (unknownProcessSlotLease != null && unknownProcessSlotLease.isValid()) {
                return unknownProcessSlotLease.getSlot();
            }
            // A stale lease is closed before a new slot is tried.
            if (unknownProcessSlotLease != null) {
                unknownProcessSlotLease.close();
                unknownProcessSlotLease = null;
            }
            File filesDir = context.getFilesDir();
            if (filesDir == null) {
                return null;
            }
            unknownProcessSlotLease = acquireUnknownProcessSlot(new File(filesDir, UNKNOWN_PROCESS_LOCK_DIR));
            return unknownProcessSlotLease == null ? null : unknownProcessSlotLease.getSlot();
        }
    }

    static UnknownProcessSlotLease acquireUnknownProcessSlot(File slotDir) {
        // isDirectory is checked again after mkdirs fails, because another process may have
        // created the directory in between.
        if (slotDir == null || (!slotDir.isDirectory() && !slotDir.mkdirs() && !slotDir.isDirectory())) {
            return null;
        }
        // Tries slot_0 through slot_7 in order, and the first lock obtained wins. Null is returned
        // when all eight are taken or fail.
        for (int index = 0; index < UNKNOWN_PROCESS_SLOT_COUNT; index++) {
            RandomAccessFile randomAccessFile = null;
            FileChannel channel = null;
            FileLock lock = null;
            try {
                File slotFile = new File(slotDir, "slot_" + index + ".lock");
                randomAccessFile = new RandomAccessFile(slotFile, "rw");
                channel = randomAccessFile.getChannel();
                lock = channel.tryLock();
                if (lock != null) {
                    return new UnknownProcessSlotLease(index, randomAccessFile, channel, lock);
                }
            } catch (OverlappingFileLockException ignored) {
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                // Resources are closed only when no lock was obtained. On success they belong to
                // the lease, which must keep them open to hold the slot.
                if (lock == null) {
                    closeQuietly(channel);
                    closeQuietly(randomAccessFile);
                }
            }
        }
        return null;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Owns the slot's file, channel and lock. Closing the lease frees the slot for other
     * processes.
     */
    static final class UnknownProcessSlotLease implements Closeable {
        private final int slot;
        private final RandomAccessFile randomAccessFile;
        private final FileChannel channel;
        private final FileLock lock;

        UnknownProcessSlotLease(int slot, RandomAccessFile randomAccessFile, FileChannel channel, FileLock lock) {
            this.slot = slot;
            this.randomAccessFile = randomAccessFile;
            this.channel = channel;
            this.lock = lock;
        }

        int getSlot() {
            return slot;
        }

        boolean isValid() {
            // Becomes false once the channel is closed or the lock is released.
            return channel.isOpen() && lock.isValid();
        }

        @Override
        public void close() {
            try {
                // The lock is released before the channel and file are closed, and IOExceptions
                // are ignored so that both closes still run.
                lock.release();
            } catch (IOException ignored) {
            }
            closeQuietly(channel);
            closeQuietly(randomAccessFile);
        }
    }

}
