/*
 * Process-wide holder of the pipe that carries wake-word audio. createWakeInputStream rebuilds and
 * connects a fresh pipe and returns its read end, and a producer writes into the output end
 * obtained from getPipedOutputStream. The read end is InputStream_Duer, which keeps reading until
 * it holds an even byte count. clearStream closes both ends and drops them.
 */
package com.baidu.duersdk.voice;

import android.util.Log;

import com.baidu.duersdk.utils.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class VoiceWakeManager {
    /**
     * Created lazily by getInstance while holding mCreateLock, so concurrent first calls share one
     * instance.
     */
    static VoiceWakeManager instance;
    private static final Object mCreateLock = new Object();
    private static final Object mByteLock = new Object();
    final String TAG = "VoiceWakeManager";
    private PipedInputStream pipedInputStream = null;
    private PipedOutputStream pipedOutputStream = null;
    public static VoiceWakeManager getInstance() {
        synchronized (mCreateLock) {
            if (instance == null) {
                instance = new VoiceWakeManager();
            }
            return instance;
        }
    }

    /**
     * Each call closes the previous pipe pair. A reader of an earlier stream is left with a closed
     * stream, and the producer must fetch getPipedOutputStream again after this call.
     */
    public static InputStream createWakeInputStream() {
        try {
            getInstance().createPipedInOutStream();
            PipedInputStream pipedInputStream = VoiceWakeManager.getInstance().getPipedInputStream();
            return pipedInputStream;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Closes the old ends first, so the new output end connects to a fresh, unconnected
     * InputStream_Duer. connect throws IOException if either end is already connected, and the
     * catch then closes both ends.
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
                pipedInputStream.close();
            } catch (Exception es2) {
                es2.printStackTrace();
            }
        }
    }

    /**
     * Afterwards both getters return null until createPipedInOutStream runs again.
     */
    public void clearStream() {
        try {
            if (null != pipedOutputStream) {
                pipedOutputStream.close();
                pipedOutputStream = null;
            }
            if (null != pipedInputStream) {
                pipedInputStream.close();
                pipedInputStream = null;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public PipedInputStream getPipedInputStream() {
        return pipedInputStream;
    }

    public PipedOutputStream getPipedOutputStream() {
        return pipedOutputStream;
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
            // Same even-count loop as in VoiceAudioManager. With byteCount 100, reads of 33 and
            // then 1 give 34, which is returned. A first read of -1 at end of stream comes back as
            // -1, because -1 % 2 is -1 and the loop ends.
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
