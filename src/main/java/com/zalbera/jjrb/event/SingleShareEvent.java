/*
 * Immutable carrier of the share channel name. The string is stored exactly as received, with no
 * check against the listed channels.
 */
package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   : 页面 js 点了某一个分享渠道（QQ、WechatSession、WechatTimeLine、Sina）
 * </pre>
 */
public class SingleShareEvent {
    private final String shareType;

    public SingleShareEvent(String shareType) {
        this.shareType = shareType;
    }

    public String getShareType() {
        return shareType;
    }
}
