package com.dravator.xinhuasdk.widget.webview.entity;

import java.util.List;

/**
 * Sent back to the page by webJSBridge.chooseImageSuccess: the local paths of the chosen images.
 */
public class ChooseImageResult {
    private List<String> imagePaths;

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }
}
