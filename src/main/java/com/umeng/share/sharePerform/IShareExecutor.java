/*
 * Declares the content-sharing operations. The getUMImage overloads turn a file, bitmap, bytes,
 * resource id or URL into the share SDK's image object, and the share methods take those images,
 * along with titles, descriptions and links, for text, web-link, multi-image, music and video
 * shares.
 */
package com.umeng.share.sharePerform;

import android.graphics.Bitmap;

import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * Shares one kind of content to the platform set on the executor.
 */
public interface IShareExecutor {

    UMImage getUMImage(File image);

    UMImage getUMImage(Bitmap image);

    UMImage getUMImage(byte[] image);

    UMImage getUMImage(int resourceId);

    UMImage getUMImage(String url);

    void shareTextWithImage(String shareTitle, String shareDescription, UMImage umWebImage, UMImage umImgCompress);

    void shareWebLink(String url, String shareTitle, String shareDescription, UMImage umWebImage);

    void shareMuitImage(String title, String description, UMImage... mediaList);

    void shareMusic(String musicTitle, String musicPath, String musicDescription, UMImage umImage, String musicUrl);

    void shareVideo(String videoTitle, String videoPath, String videoDescription, UMImage umImage);
}
