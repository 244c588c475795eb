// Stand-in for Aliyun's NUI speech SDK (com.alibaba.idst.nui, a native library not served here): the
// modes and log levels the app passes.
package com.alibaba.idst.nui;

public class Constants {

    public enum ModeType {
        MODE_DIALOG, MODE_FILE_TRANS, MODE_TTS, MODE_STREAM_INPUT_TTS
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_NONE;

        public static int toInt(LogLevel level) {
            return level == null ? LOG_LEVEL_NONE.ordinal() : level.ordinal();
        }
    }

    private Constants() {
    }
}
