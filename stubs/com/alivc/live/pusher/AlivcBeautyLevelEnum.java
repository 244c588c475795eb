// Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher, not served here): the AlivcBeautyLevelEnum values the app sets.
package com.alivc.live.pusher;

public enum AlivcBeautyLevelEnum {
    BEAUTY_Normal, BEAUTY_Professional
}
