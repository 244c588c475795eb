// Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher, not served here): the AlivcEncodeModeEnum values the app sets.
package com.alivc.live.pusher;

public enum AlivcEncodeModeEnum {
    Encode_MODE_SOFT, Encode_MODE_HARD
}
