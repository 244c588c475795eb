// Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher, not served here): the AlivcResolutionEnum values the app sets.
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_180P, RESOLUTION_240P, RESOLUTION_360P, RESOLUTION_480P, RESOLUTION_540P, RESOLUTION_720P, RESOLUTION_1080P
}
