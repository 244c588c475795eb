// Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher, not served here): the AlivcVideoEncodeGopEnum values the app sets.
package com.alivc.live.pusher;

public enum AlivcVideoEncodeGopEnum {
    GOP_ONE, GOP_TWO, GOP_THREE, GOP_FOUR, GOP_FIVE
}
