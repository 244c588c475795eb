/*
 * Sends content through the share SDK for one platform, using the activity passed in at
 * construction. Callers set the platform with shareMedia and the callback with setShareListener,
 * then call a share method; each share method builds a new ShareAction from those two fields.
 * Every share method first runs checkTwitterAuth, which for an unauthorized TWITTER starts
 * authorization and drops this share. The getUMImage overloads wrap a file, bitmap, byte array,
 * resource id or URL into a UMImage.
 */
package com.umeng.share.sharePerform;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import java.io.File;
import java.util.Map;

public class ShareExecutor implements IShareExecutor {
    private Activity mContext;
    private SHARE_MEDIA shareMedia;
    private IShareListener shareListener;

    /**
     * All callbacks are empty, so finishing authorization does not resume the share that was
     * dropped; the caller has to share again.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    public ShareExecutor(Activity context) {
        this.mContext = context;
    }

    public IShareListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(IShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public ShareExecutor shareMedia(SHARE_MEDIA mShareMedia){
        this.shareMedia = mShareMedia;
        return this;
    }

    /**
     * Returns true for every platform except an unauthorized TWITTER; in that case it starts OAuth
     * verification and returns false.
     */
    private boolean checkTwitterAuth(){
        // 解决分享到twitter需要先授权的问题
        if (shareMedia == SHARE_MEDIA.TWITTER && !UMShareAPI.get(mContext).isAuthorize(mContext, SHARE_MEDIA.TWITTER)) {
            UMShareAPI.get(mContext).doOauthVerify(mContext, SHARE_MEDIA.TWITTER, authListener);
            return false;
        }
        return true;
    }

    @Override
    public UMImage getUMImage(File image) {
        UMImage umImage = new UMImage(mContext, image);
        // Each of the five overloads sets PNG as the compression format, so all images made here
        // behave the same way.
        umImage.compressFormat = Bitmap.CompressFormat.PNG;
        return umImage;
    }

    @Override
    public UMImage getUMImage(Bitmap image) {
        UMImage umImage = new UMImage(mContext, image);
        umImage.compressFormat = Bitmap.CompressFormat.PNG;
        return umImage;
    }

    @Override
    public UMImage getUMImage(byte[] image) {
        UMImage umImage = new UMImage(mContext, image);
        umImage.compressFormat = Bitmap.CompressFormat.PNG;
        return umImage;
    }

    @Override
    public UMImage getUMImage(int resourceId) {
        UMImage umImage = new UMImage(mContext, resourceId);
        umImage.compressFormat = Bitmap.CompressFormat.PNG;
        return umImage;
    }

    @Override
    public UMImage getUMImage(String url) {
        UMImage umImage = new UMImage(mContext, url);
        umImage.compressFormat = Bitmap.CompressFormat.PNG;
        return umImage;
    }


    @Override
    public void shareTextWithImage(String shareTitle, String shareDescription, UMImage umWebImage, UMImage umImgCompress) {
        if(!checkTwitterAuth()){
            return;
        }
        // The compressed image becomes the thumbnail only when both images are present; otherwise
        // the main image is sent without a thumbnail.
        if(umWebImage != null && umImgCompress != null){
            umWebImage.setThumb(umImgCompress);
        }
        // Uses whichever platform and listener were last set; if shareMedia was never called, the
        // platform passed here is null.
        new ShareAction(mContext).setPlatform(shareMedia)
                .withText(shareDescription)
                .withMedia(umWebImage)
                .withSubject(shareTitle)
                .setCallback(shareListener)
                .share();
    }

    @Override
    public void shareWebLink(String url, String shareTitle, String shareDescription, UMImage umWebImage) {
        if(!checkTwitterAuth()){
            return;
        }
        // Title, description and thumbnail are attached to the UMWeb link itself rather than to
        // the action.
        UMWeb web = new UMWeb(url);
        web.setTitle(shareTitle);
        web.setThumb(umWebImage);
        web.setDescription(shareDescription);

        new ShareAction(mContext)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }


    @Override
    public void shareMuitImage(String title, String description, UMImage... mediaList) {
        if(!checkTwitterAuth()){
            return;
        }
        //多图分享
        new ShareAction(mContext).withMedias(mediaList)
                .setPlatform(shareMedia)
                .withText(description)
                .withSubject(title)
                .setCallback(shareListener)
                .share();
    }

    @Override
    public void shareMusic(String musicTitle, String musicPath, String musicDescription, UMImage umImage, String musicUrl) {
        if(!checkTwitterAuth()){
            return;
        }
        UMusic uMusic = new UMusic(musicPath);
        uMusic.setTitle(musicTitle);
        uMusic.setThumb(umImage);
        uMusic.setDescription(musicDescription);
        // musicUrl becomes the target link, separate from musicPath, which is the media source
        // given to the UMusic constructor.
        uMusic.setmTargetUrl(musicUrl);

        new ShareAction(mContext)
                .setPlatform(shareMedia)
                .withMedia(uMusic)
                .setCallback(shareListener)
                .share();
    }

    @Override
    public void shareVideo(String videoTitle, String videoPath, String videoDescription, UMImage umImage) {
        if(!checkTwitterAuth()){
            return;
        }
        // videoPath is the media source; the title, thumbnail and description are set on the
        // UMVideo rather than on the action.
        UMVideo video = new UMVideo(videoPath);
        video.setTitle(videoTitle);
        video.setThumb(umImage);
        video.setDescription(videoDescription);

        new ShareAction(mContext)
                .setPlatform(shareMedia)
                .withMedia(video)
                .setCallback(shareListener)
                .share();
    }
}
