// Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher, not served here): the AlivcAudioChannelEnum values the app sets.
package com.alivc.live.pusher;

public enum AlivcAudioChannelEnum {
    AUDIO_CHANNEL_ONE, AUDIO_CHANNEL_TWO
}
