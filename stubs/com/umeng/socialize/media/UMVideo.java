// Stand-in for the Umeng social SDK (com.umeng.socialize.media.UMVideo, not served): a shared video link.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        super(url);
    }
}
