// Stand-in for the Umeng social SDK (com.umeng.socialize, not served): the share platforms, each with the package of
// the app it shares through (null for the ones the system handles: SMS, e-mail, "more").
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("微信朋友圈", "com.tencent.mm"),
    WEIXIN_FAVORITE("微信收藏", "com.tencent.mm"),
    QQ("QQ", "com.tencent.mobileqq"),
    QZONE("QQ空间", "com.tencent.mobileqq"),
    SINA("新浪微博", "com.sina.weibo"),
    DINGTALK("钉钉", "com.alibaba.android.rimet"),
    TWITTER("Twitter", "com.twitter.android"),
    SMS("短信", null),
    EMAIL("邮件", null),
    MORE("更多", null);

    private final String name;
    private final String packageName;

    SHARE_MEDIA(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    /** The package of the platform's app, or null when the system handles the share. */
    public String getPackageName() {
        return packageName;
    }

    public static SHARE_MEDIA convertToEmun(String name) {
        for (SHARE_MEDIA media : values()) {
            if (media.toString().equals(name)) {
                return media;
            }
        }
        return null;
    }
}
