/*
 * Fetches a user's profile from a social platform through UMShareAPI.getPlatformInfo. The uid,
 * name and icon url, plus a numeric platform code, go to the listener set with
 * setOnCompleteListener. The listener is read inside the callback, so it must be set before the
 * result arrives. Errors, cancels and a null data map only show a toast.
 */
package com.zalbera.jjrb.app.util.share;

import android.app.Activity;
import android.app.ProgressDialog;

import com.zalbera.jjrb.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.Map;

public class UmengOauthUtil {
    private Activity mContext;
    private ProgressDialog mDialog;
    OnOauthCompleteListener listener;

    public UmengOauthUtil(Activity context) {
        mContext = context;
    }
    /**
     * The result is delivered through the anonymous UMAuthListener rather than returned.
     */
    public void getInfo(UMShareAPI umShareAPI, final SHARE_MEDIA share_media) {
        umShareAPI.getPlatformInfo(mContext, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (data == null) {
                    HToast.showRes(R.string.get_info_failure);
                    return;
                }

                // A new dialog is created and shown on every non-null result, replacing any
                // earlier reference.
                mDialog = new ProgressDialog(mContext);
                mDialog.show();


                // Absent keys give null strings, which are passed on unchanged.
                String id = data.get("uid");
                String name = data.get("name");
                String avatar = data.get("iconurl");
                int type = 0; // 1 微信，2 QQ，3 微博，4 其他
                // SINA maps to 3, WEIXIN to 1, QQ to 2, and every other platform, including null,
                // to 4, so the initial 0 is never passed on.
                if (platform == SHARE_MEDIA.SINA) {
                    type = 3;
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    type = 1;
                } else if (platform == SHARE_MEDIA.QQ) {
                    type = 2;
                } else {
                    type = 4;
                }
                // Without a listener, the result is dropped after the dialog is shown.
                if (listener != null) {
                    listener.onComplete(id, name, avatar, type);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                HToast.showRes(R.string.get_info_failure);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                HToast.showRes(R.string.get_info_cancel);
            }
        });
    }

    public interface OnOauthCompleteListener {
        void onComplete(String id, String name, String avatar, int type);
    }

    public void setOnCompleteListener(OnOauthCompleteListener listener) {
        this.listener = listener;
    }
}
