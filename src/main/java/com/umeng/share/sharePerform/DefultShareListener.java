/*
 * Reacts to share callbacks by showing a short toast with the platform name followed by a success
 * or cancel string. Start and error callbacks do nothing.
 */
package com.umeng.share.sharePerform;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.umeng_share.R;

public class DefultShareListener implements IShareListener{

    private Activity mActivity;

    public DefultShareListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Skips the toast when no activity was given; share_media is dereferenced, so it must be
        // non-null here.
        if (mActivity != null)
            Toast.makeText(mActivity, share_media.getName() + mActivity.getString(R.string.success_share_call), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (mActivity != null)
            Toast.makeText(mActivity, share_media.getName() + mActivity.getString(R.string.cancel_share_call), Toast.LENGTH_SHORT).show();
    }
}
