/*
 * Entry activity that reads how the app was launched, opens the matching screen and always calls
 * finish at the end, so it never stays open itself. A VIEW intent with a URI is routed by host:
 * index opens the welcome screen, news opens an article through NewsSkipUtils. A VIEW intent
 * without a URI is treated as a push notification tap whose extras carry code, id and newstype.
 * Any other action opens the welcome screen.
 */
package com.dravator.edpaper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;

import net.dravator.mobile.model.core.indexlist.NewsData;

/**
 * APP入口
 */
public class FirstActivity extends Activity {

    String id = "";
    String attribute = "";
    String code = "";
    String newstype = "";
    Bundle bundle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();

            if (uri != null) {

                // Hosts other than index and news match neither branch, so the activity finishes
                // without opening anything.
                if (uri.getHost().equals("index")) {
                    WelcomeActivity.show(this);
                } else if (uri.getHost().equals("news")) {
                    // For host news with id 42 and newstype 1001, the same id fills both id and
                    // relid, because NewsSkipUtils opens detail pages by id but live and topic
                    // pages by relid.
                    String id = uri.getQueryParameter("id");
                    String newstype = uri.getQueryParameter("newstype");
                    NewsData data = new NewsData();

                    data.newstype = Integer.valueOf(newstype);

                    data.id = Long.valueOf(id);
                    data.relid = Long.valueOf(id);
                    NewsSkipUtils.skipNews(this, data);
                }
            } else {

                // 获取个推传来的数据
                bundle = getIntent().getExtras();
                if (bundle != null) {
                    code = bundle.getString("code");

                    // Extras without a code are ignored; code 1 opens the pushed article and code
                    // 2 only brings up the welcome screen.
                    if (!TextUtils.isEmpty(code)) {

                        this.id = bundle.getString("id");

                        newstype = bundle.getString("newstype");
                        String taskid = bundle.getString("taskid");
                        String messageid = bundle.getString("messageid");
                        if (code.equals("1")) {
                            Bundle bundle = new Bundle();
                            NewsData entity = new NewsData();
                            entity.id = Long.parseLong(this.id);
                            entity.newstype = Integer.parseInt(newstype);
                            entity.relid = Long.parseLong(this.id);
                            // Passes isPush true to the opened screen, then reports the click back
                            // to the push service with the task and message ids from the extras.
                            NewsSkipUtils.skipNews(this, entity, true);

                            // 向个推回执点击反馈
                            PushManager.getInstance().sendFeedbackMessage(this, taskid, messageid, 90002);
                        } else if (code.equals("2")) {
                            // The welcome screen is shown only when the app has not already been
                            // opened; otherwise nothing new is started.
                            if (!EDApp.getInstance().isHasOpenApp()) {
                                WelcomeActivity.show(this);
                            }
                        }
                    }
                }
            }
        } else {
            WelcomeActivity.show(this);
        }
        finish();
    }
}
