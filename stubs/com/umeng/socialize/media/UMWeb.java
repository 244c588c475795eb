// Stand-in for the Umeng social SDK (com.umeng.socialize.media.UMWeb, not served): a shared web link.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
