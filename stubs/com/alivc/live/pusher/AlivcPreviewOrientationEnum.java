// Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher, not served here): the AlivcPreviewOrientationEnum values the app sets.
package com.alivc.live.pusher;

public enum AlivcPreviewOrientationEnum {
    ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE_HOME_RIGHT, ORIENTATION_LANDSCAPE_HOME_LEFT
}
