// Stand-in for the Baidu DuerOS SDK core (com.baidu.duersdk, not served): the SDK's engines.
package com.baidu.duersdk;

import com.baidu.duersdk.message.MessageEngine;
import com.baidu.duersdk.voice.VoiceInterface;

public interface DuerSDK {

    MessageEngine getMessageEngine();

    VoiceInterface getVoiceRecognize();

    BDLocation getBDLocation();
}
