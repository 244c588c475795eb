// Stand-in for the Baidu speech SDK (com.baidu.speech, not served): receives the recognizer's events
// ("asr.ready", "asr.begin", "asr.volume", "asr.partial", "asr.end", "asr.finish", "asr.exit").
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
