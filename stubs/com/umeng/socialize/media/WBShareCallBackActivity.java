// Stand-in for the Umeng social SDK's Weibo callback screen (com.umeng.socialize.media.WBShareCallBackActivity, not
// served): Weibo returns here after a share; with no Weibo SDK there is nothing to hand on, so it closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }
}
