package com.dravator.xinhuasdk.rqcode;

import com.tencent.smtt.sdk.WebView;

/**
 * What a long press on a web page hit.
 */
public final class HitTestUtils {

    private HitTestUtils() {
    }

    /**
     * True when the last touch of the web view was on an image (also an image inside a link); the image's url is
     * then {@code webView.getHitTestResult().getExtra()}.
     */
    public static boolean isImageType(WebView webView) {
        if (webView == null) {
            return false;
        }
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null) {
            return false;
        }
        int type = result.getType();
        return type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
    }
}
