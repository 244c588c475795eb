package com.lantavel.picture_edit.core;

/**
 * What a touch on the editing view does.
 */
public enum EditMode {
    /** moves the added texts and images */
    NONE,
    /** draws with the pen colour */
    DOODLE,
    /** pixelates what is touched */
    MOSAIC,
    /** moves and sizes the crop frame */
    CLIP
}
