// Stand-in for the Aliyun live pusher SDK (com.alivc.component.custom, not served here): a custom face
// detector (the stand-in pusher has no frames, so it never calls it).
package com.alivc.component.custom;

public interface AlivcLivePushCustomDetect {
    void customDetectCreate();

    long customDetectProcess(long data, int width, int height, int rotation, int format, long extra);

    void customDetectDestroy();
}
