// Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher, not served here): the AlivcAudioAACProfileEnum values the app sets.
package com.alivc.live.pusher;

public enum AlivcAudioAACProfileEnum {
    AAC_LC, HE_AAC, HE_AAC_v2, AAC_LD
}
