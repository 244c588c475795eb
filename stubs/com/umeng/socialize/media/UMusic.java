// Stand-in for the Umeng social SDK (com.umeng.socialize.media.UMusic, not served): shared music with its page url.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    private String targetUrl;

    public UMusic(String musicUrl) {
        super(musicUrl);
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getmTargetUrl() {
        return targetUrl;
    }

    @Override
    public String toUrl() {
        return targetUrl != null ? targetUrl : super.toUrl();
    }
}
