// Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher, not served here): the AlivcLivePushCameraTypeEnum values the app sets.
package com.alivc.live.pusher;

public enum AlivcLivePushCameraTypeEnum {
    CAMERA_TYPE_BACK, CAMERA_TYPE_FRONT
}
