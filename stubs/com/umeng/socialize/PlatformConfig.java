// Stand-in for the Umeng social SDK (com.umeng.socialize, not served): the app ids of the share platforms, set once at
// start. A platform without an id is reported unavailable by UMShareAPI.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {

    /** The id and secret (and redirect url) of one platform. */
    public static class Platform {
        public final String appId;
        public final String appKey;
        public final String redirectUrl;

        Platform(String appId, String appKey, String redirectUrl) {
            this.appId = appId;
            this.appKey = appKey;
            this.redirectUrl = redirectUrl;
        }
    }

    private static final Map<SHARE_MEDIA, Platform> CONFIGS = new EnumMap<>(SHARE_MEDIA.class);

    public static synchronized void setWeixin(String appId, String appSecret) {
        Platform p = new Platform(appId, appSecret, null);
        CONFIGS.put(SHARE_MEDIA.WEIXIN, p);
        CONFIGS.put(SHARE_MEDIA.WEIXIN_CIRCLE, p);
        CONFIGS.put(SHARE_MEDIA.WEIXIN_FAVORITE, p);
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        Platform p = new Platform(appId, appKey, null);
        CONFIGS.put(SHARE_MEDIA.QQ, p);
        CONFIGS.put(SHARE_MEDIA.QZONE, p);
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        CONFIGS.put(SHARE_MEDIA.SINA, new Platform(appKey, appSecret, redirectUrl));
    }

    public static synchronized Platform getPlatform(SHARE_MEDIA media) {
        return CONFIGS.get(media);
    }
}
