/*
 * Fetches a user's profile from Sina, WeChat or QQ through UMShareAPI for third-party login. QQ
 * first goes through an explicit doOauthVerify step whose completion chains into the profile
 * request. Other platforms request the profile directly. The profile map is read with
 * platform-specific keys and handed to the registered listener along with a numeric platform code.
 * Errors and cancellations only show a short toast, so the listener must be set before results
 * arrive, or successful profiles are silently dropped.
 */
package com.dravator.edpaper.util.share;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.Map;

public class UmengOauthUtil {
    private Activity mContext;
    OnOauthCompleteListener listener;

    public UmengOauthUtil(Activity context) {
        mContext = context;
    }

    /**
     * Both parameters are final because the anonymous listener reuses them when it chains into
     * getInfo.
     */
    public void doOauth(final UMShareAPI umShareAPI, final SHARE_MEDIA platform) {
        // QQ needs an explicit authorization before fetching user info
        if (platform == SHARE_MEDIA.QQ) {
            umShareAPI.doOauthVerify(mContext, platform,
                    new UMAuthListener() {
                        @Override
                        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                            // An authorization failure ends the flow with a toast, and getInfo is
                            // never called.
                            HToast.showShort("授权失败");
                        }

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(final SHARE_MEDIA platform, int action, final Map<String, String> info) {
                            // The authorization map is ignored. On success the same API and
                            // platform are passed on to fetch the profile.
                            getInfo(umShareAPI, platform);
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform, int i) {
                            HToast.showShort("授权取消");
                        }
                    });
        } else {
            getInfo(umShareAPI, platform);
        }
    }

    private void getInfo(UMShareAPI umShareAPI, final SHARE_MEDIA platform) {
        umShareAPI.getPlatformInfo(
                mContext, platform,
                new UMAuthListener() {
                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        HToast.showShort("获取用户信息失败");
                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(final SHARE_MEDIA platform, final int action, final Map<String, String> info) {
                        // A null profile map is treated the same as an error.
                        if (info == null) {
                            HToast.showShort("获取用户信息失败");
                            return;
                        }
                        // Sina is identified by the "id" key, while WeChat and QQ use "openid".
                        // The nickname and avatar keys are the same for all three. Sina is
                        // reported as 3003.
                        if (platform == SHARE_MEDIA.SINA) {
                            String publicKey = info.get("id");
                            String nickName = info.get("screen_name");
                            String headImg = info.get("profile_image_url");

                            // A missing listener means the fetched profile is discarded without
                            // any message.
                            if (listener != null) {
                                listener.onComplete(publicKey, nickName, headImg, 3003);
                            }

                        } else if (platform == SHARE_MEDIA.WEIXIN) {
                            // WeChat is reported with code 3004.
                            String publicKey = info.get("openid");

                            String nickName = info.get("screen_name");
                            String headImg = info.get("profile_image_url");

                            if (listener != null) {
                                listener.onComplete(publicKey, nickName, headImg, 3004);
                            }
                        } else if (platform == SHARE_MEDIA.QQ) {
                            // QQ is reported with code 3002. Any other platform reaching this
                            // method gets no callback at all.
                            String publicKey = info.get("openid");

                            String nickName = info.get("screen_name");
                            String headImg = info.get("profile_image_url");

                            if (listener != null) {
                                listener.onComplete(publicKey, nickName, headImg, 3002);
                            }
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int i) {
                        HToast.showShort("获取用户信息取消");
                    }
                });
    }

    /**
     * The listener can be replaced at any time. Whichever listener is set when onComplete runs
     * receives the result.
     */
    public void setOnCompleteListener(OnOauthCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnOauthCompleteListener {
        /**
         * 回调函数
         * @param openId
         * @param username
         * @param headImg
         * @param type 第三方平台
         */
        void onComplete(String openId, String username, String headImg, int type);
    }
}
