// Stand-in for the Umeng social SDK's Weibo share screen (com.umeng.socialize.media.WBShareCallBackActivity, not
// served; the app declares its subclass <applicationId>.WBShareActivity). ShareAction starts it for a SINA share when
// the Weibo client is installed; it hands the share to the client (the Weibo SDK's share action) and, when the client
// answers with an intent back to it (onNewIntent, Weibo SDK response code 0 done, 1 cancelled, otherwise failed),
// reports the result to the share's UMShareListener and finishes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WBShareCallBackActivity extends Activity {

    static final String ACTION_WEIBO_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY";
    static final String RESP_ERRCODE = "_weibo_resp_errcode";
    static final String RESP_ERRSTR = "_weibo_resp_errstr";

    /** The listener of the share in progress; one Weibo share at a time, as in the SDK's Sina handler. */
    private static UMShareListener pending;

    /** Starts the app's WBShareActivity with the share (title in EXTRA_SUBJECT, text in EXTRA_TEXT). */
    public static void share(Activity from, String title, String text, UMShareListener listener) {
        Intent intent = new Intent().setClassName(from, from.getPackageName() + ".WBShareActivity")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text);
        from.startActivity(intent);
        pending = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent send = new Intent(ACTION_WEIBO_ACTIVITY).setPackage(SHARE_MEDIA.SINA.getPackageName())
                .putExtra(Intent.EXTRA_SUBJECT, getIntent().getStringExtra(Intent.EXTRA_SUBJECT))
                .putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra(Intent.EXTRA_TEXT));
        try {
            startActivity(send);
        } catch (ActivityNotFoundException e) {
            report(2, e.getMessage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        report(intent.getIntExtra(RESP_ERRCODE, 2), intent.getStringExtra(RESP_ERRSTR));
    }

    private void report(int code, String message) {
        UMShareListener listener = pending;
        pending = null;
        if (listener != null) {
            if (code == 0) {
                listener.onResult(SHARE_MEDIA.SINA);
            } else if (code == 1) {
                listener.onCancel(SHARE_MEDIA.SINA);
            } else {
                listener.onError(SHARE_MEDIA.SINA, new Throwable("错误码：2003 错误信息：分享失败 " + message));
            }
        }
        finish();
    }
}
