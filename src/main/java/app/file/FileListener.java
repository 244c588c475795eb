/*
 * Callbacks for a file operation: a start with no arguments, and the resulting File.
 */
package app.file;

import java.io.File;

/**
 * 文件操作监听
 */
public interface FileListener {
    void onStart();
    void onFileReady(File file);
}
