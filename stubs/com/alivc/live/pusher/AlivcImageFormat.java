// Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher, not served here): the AlivcImageFormat values the app sets.
package com.alivc.live.pusher;

public enum AlivcImageFormat {
    IMAGE_FORMAT_RGBA, IMAGE_FORMAT_YUVNV12, IMAGE_FORMAT_YUV420P
}
