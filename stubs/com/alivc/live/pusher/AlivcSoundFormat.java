// Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher, not served here): the AlivcSoundFormat values the app sets.
package com.alivc.live.pusher;

public enum AlivcSoundFormat {
    SOUND_FORMAT_S16, SOUND_FORMAT_S8
}
