/*
 * Supplies one share's title, text, link and image; the id defaults to null.
 */
package com.umeng.share.config;

public interface IShareData {

    String getShareTitle();

    String getShareContent();

    String getShareUrl();

    String getShareImage();

    default String getShareId(){
        return null;
    }

}
