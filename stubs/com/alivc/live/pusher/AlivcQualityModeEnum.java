// Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher, not served here): the AlivcQualityModeEnum values the app sets.
package com.alivc.live.pusher;

public enum AlivcQualityModeEnum {
    QM_RESOLUTION_FIRST, QM_FLUENCY_FIRST, QM_CUSTOM
}
