// Stand-in for the Aliyun live pusher SDK (com.alivc.component.custom, not served here): a custom video
// filter (the stand-in pusher has no frames to filter, so it never calls it).
package com.alivc.component.custom;

public interface AlivcLivePushCustomFilter {
    void customFilterCreate();

    void customFilterUpdateParam(float fSkinSmooth, float fWhiten, float fWholeFacePink, float fThinFaceHorizontal,
                                 float fCheekPink, float fShortenFaceVertical, float fBigEye);

    void customFilterSwitch(boolean on);

    int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra);

    void customFilterDestroy();
}
