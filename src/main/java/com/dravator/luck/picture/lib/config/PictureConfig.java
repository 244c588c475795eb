/*
 * Shared constants of the selector: the request codes, the SINGLE and MULTIPLE selection modes,
 * and the intent extra keys used wherever extras are written and read. It also offers two
 * mime-type checks that are passed straight to PictureMimeType.
 */
package com.dravator.luck.picture.lib.config;

/**
 * Request codes, selection modes and intent extras of the selector.
 */
public final class PictureConfig {

    public static final int CHOOSE_REQUEST = 188;
    /**
     * Request code of the capture started by startCamera; the selector's onActivityResult ignores
     * every other code.
     */
    public static final int REQUEST_CAMERA = 909;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final String EXTRA_PREVIEW_SELECT_LIST = "previewSelectList";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_CONFIG = "PictureSelectorConfig";

    private PictureConfig() {
    }

    public static boolean isVideo(String mimeType) {
        return PictureMimeType.isVideo(mimeType);
    }

    public static boolean isAudio(String mimeType) {
        return PictureMimeType.isAudio(mimeType);
    }
}
