/*
 * Process-wide holder that decides how recognition audio is handed over as an InputStream: either
 * a fixed byte array wrapped on demand, or a newly connected pipe whose output end a producer
 * writes into. setInputModeType picks the mode first, and createAudioInputStream reads that mode
 * to build the stream. Pipe mode rebuilds the pipe on each call, which closes the previous pair.
 * The pipe's read end is InputStream_Duer, which keeps reading until it holds an even byte count.
 */
package com.baidu.duersdk.voice;

import android.util.Log;

import com.baidu.duersdk.utils.AppLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class VoiceAudioManager {
    /**
     * mCreateLock guards lazy creation of the singleton, and mByteLock guards swaps of
     * audioBytesArray.
     */
    private static final Object mCreateLock = new Object();
    private static final Object mByteLock = new Object();
    public static final int INPUT_MODE_BYTE = 0;
    public static final int INPUT_MODE_PIPOUTSTREM = 1;
    public static final int INPUT_MODE_DEFAULT = -1;
    static VoiceAudioManager instance;
    final String TAG = "VoiceAudioManager";
    /**
     * Starts as INPUT_MODE_DEFAULT, and in that mode createAudioInputStream returns null.
     */
    private int curInputModeType = -1;
    private PipedOutputStream pipedOutputStream = null;
    private PipedInputStream pipedInputStream = null;
    byte[] audioBytesArray = new byte[0];

    public static VoiceAudioManager getInstance() {
        synchronized (mCreateLock) {
            if (instance == null) {
                instance = new VoiceAudioManager();
            }
            return instance;
        }
    }

    /**
     * 用于设置当前的inputStream的传入方式
     */
    public void setInputModeType(int inputModeType) {

        // Any value other than 0 or 1 falls back to INPUT_MODE_DEFAULT, so passing 5 stores -1.
        switch (inputModeType) {
            case INPUT_MODE_BYTE:
                curInputModeType = INPUT_MODE_BYTE;
                break;
            case INPUT_MODE_PIPOUTSTREM:
                curInputModeType = INPUT_MODE_PIPOUTSTREM;
                break;
            default:
                curInputModeType = INPUT_MODE_DEFAULT;
                break;
        }
    }

    /**
     * 获取当前的inputStream的传入方式
     */
    public int getCurInputModeType() {
        return curInputModeType;
    }

    public PipedOutputStream getPipedOutputStream() {
        return pipedOutputStream;
    }

    public PipedInputStream getPipedInputStream() {
        return pipedInputStream;
    }

    /**
     * Closes and drops any existing pair, then creates a new InputStream_Duer and
     * PipedOutputStream and connects them. A reader still holding the old input stream is left
     * with a closed stream.
     */
    public void createPipedInOutStream() {
        try {
            if (null != pipedOutputStream) {
                pipedOutputStream.close();
                pipedOutputStream = null;
            }
            if (null != pipedInputStream) {
                pipedInputStream.close();
                pipedInputStream = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (null == pipedInputStream) {
                pipedInputStream = new InputStream_Duer();
            }
            if (null == pipedOutputStream) {
                pipedOutputStream = new PipedOutputStream();
            }
            pipedOutputStream.connect(pipedInputStream);
        } catch (Exception e1) {
            e1.printStackTrace();
            try {
                pipedOutputStream.close();
                pipedOutputStream.close();
            } catch (Exception es2) {
                es2.printStackTrace();
            }
        }
    }

    /**
     * Keeps the caller's array by reference. Null becomes an empty array, so getAudioBytesArray
     * never returns null.
     */
    public void setAudioByte(byte[] byteArray) {
        synchronized (mByteLock) {
            if (byteArray != null) {
                audioBytesArray = byteArray;
            } else {
                audioBytesArray = new byte[0];
            }
        }
    }

    public byte[] getAudioBytesArray() {
        synchronized (mByteLock) {
            return audioBytesArray;
        }
    }

    /**
     * 创建VoiceAudioManager的InputStream
     */
    public static InputStream createAudioInputStream() {
        InputStream iStream = null;
        try {
            // The mode is read at call time, so setInputModeType must run before this, and
            // setAudioByte must also run first in byte mode. Any other mode leaves iStream null.
            switch (VoiceAudioManager.getInstance().getCurInputModeType()) {
                case INPUT_MODE_BYTE:
                    final byte[] audioArray = VoiceAudioManager.getInstance().getAudioBytesArray();
                    synchronized (VoiceAudioManager.mByteLock) {
                        iStream = new ByteArrayInputStream(audioArray);
                    }
                    break;
                case INPUT_MODE_PIPOUTSTREM:
                    // Each call replaces the pipe, so the producer must fetch getPipedOutputStream
                    // after this call to write into the pipe that the returned stream reads.
                    VoiceAudioManager.getInstance().createPipedInOutStream();
                    PipedInputStream pipedInputStream = VoiceAudioManager.getInstance().getPipedInputStream();
                    iStream = pipedInputStream;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iStream;
    }

    /**
     * 实现InputStream的内容直接传入byte[]的读取
     */
    class InputStream_Duer extends PipedInputStream {

        InputStream_Duer() {

        }


        /**
         * 读取inputStream的数据内容
         *
         * @param buffer     目标缓存byte[]
         */
        @Override
        public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
            Log.i(TAG, "VoiceAudioManager InputStream- read byteCount:" + byteCount + " byteOffset:" + byteOffset + " buffer:" + (buffer == null ? "null" : buffer.length));
            int haveReadBytes = 0;
            int readTempBytes = 0;
            // Reads into the rest of the buffer again until the running total is even. Example:
            // with byteCount 320, a first read of 161 leads to a request for 159 bytes at
            // byteOffset+161; if that returns 1, the total of 162 is returned.
            do {
                int readStartOffset = byteOffset + haveReadBytes;
                int needReangSize = byteCount - haveReadBytes;
                try {
                    readTempBytes = super.read(buffer, readStartOffset, needReangSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                haveReadBytes += readTempBytes;


            } while (haveReadBytes % 2 == 1);
            AppLogger.i(TAG, "VoiceAudioManager InputStream- return:" + haveReadBytes);
            return haveReadBytes;
        }
    }
}
