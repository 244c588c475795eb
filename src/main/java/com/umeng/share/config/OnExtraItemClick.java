package com.umeng.share.config;

/**
 * Click on a custom item added to the share board; gets the item's tag.
 */
public interface OnExtraItemClick {
    void onExtraItemClick(String key);
}
