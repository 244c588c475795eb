package com.umeng.share.sharePerform;

import com.umeng.share.config.IShareData;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * What a tap on a platform does with the share data.
 */
public interface IShareBehaviour {
    void shareDefultAction(SHARE_MEDIA shareMedia, IShareData shareData, IShareListener shareListener);
}
