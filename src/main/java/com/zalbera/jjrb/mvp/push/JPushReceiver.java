/*
 * Receives JPush broadcasts and acts on them by action. Each broadcast logs its extras and builds
 * a fresh PushNewsPresenter with this receiver as its view. A registration id triggers
 * presenter.initApp. A received notification, or a custom message while the app is foregrounded,
 * screen-on or running, is parsed from EXTRA_EXTRA into a JPushItem and shown as a CommonDialog on
 * the current activity. An opened notification starts the activity intent built by
 * MainActivityIntentSanitizer. Dialog buttons open the push list, load news detail through the
 * presenter (which calls back getPushNewsDetailSuccess to navigate) or resolve a live jump.
 * Exceptions anywhere in onReceive are caught and dropped.
 */
package com.zalbera.jjrb.mvp.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.prirovel.base.utils.StatusBarUtils;
import com.zalbera.jjrb.app.AppPreferences;
import com.zalbera.jjrb.app.util.MainActivityIntentSanitizer;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.PushJumpResolver;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.presenter.user.PushNewsPresenter;
import com.zalbera.jjrb.app.UserManager;
import com.zalbera.jjrb.mvp.ui.widget.dialog.CommonDialog;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.DensityUtils;

import app.contract.PushNewsContract;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.presenter2.NewsDetailPresenter;

import timber.log.Timber;

public class JPushReceiver extends BroadcastReceiver implements PushNewsContract.PushNewsView {
    private static final String TAG = "JPushReceiver";

    /**
     * Both fields are replaced on every broadcast. Dialog listeners read mPresenter when clicked,
     * so they use the presenter from the latest broadcast.
     */
    private PushNewsPresenter mPresenter;
    private HBaseApplication mApplication;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        //捕获所有异常，推送数据异常时直接忽略

        try {
            // With no extras the bundle is null, printBundle throws, and the outer catch ends
            // handling for that broadcast.
            final Bundle bundle = intent.getExtras();
            Timber.tag(TAG).w("[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            mApplication = HBaseApplication.getInstance();
            // Created before the action check, so every action builds a presenter even when it
            // goes unused.
            mPresenter = new PushNewsPresenter(new NewsDetailPresenter(mApplication.getAppComponent().repositoryManager(), mApplication), this
                    , mApplication.getAppComponent().rxErrorHandler(), mApplication);

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Timber.tag(TAG).w("[JPushReceiver] 接收Registration Id : " + regId);
                mPresenter.initApp();
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Timber.tag(TAG).w("[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                //如果APP在前台，直接进行推送处理
                if (StatusBarUtils.isAppForeground() || StatusBarUtils.isScreenOn() || StatusBarUtils.isAppRunning()) {
                    processCustomMessage(context, bundle);
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Timber.tag(TAG).w("[JPushReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Timber.tag(TAG).w("[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

                // Notifications take the same dialog path as custom messages, but with no
                // foreground check.
                processCustomMessage(context, bundle);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Timber.tag(TAG).w("[JPushReceiver] 用户点击打开了通知");
                String extraStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Intent pushI = MainActivityIntentSanitizer.pushOpened(context, extraStr);
                context.startActivity(pushI);
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Timber.tag(TAG).w("[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Timber.tag(TAG).w("[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Timber.tag(TAG).w("[JPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }

    /**
     * 处理自定义消息
     *
     * @param context
     * @param bundle
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // A missing or empty extras string means no dialog.
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (!TextUtils.isEmpty(extra)) {
            // Malformed JSON makes Gson throw, and the catch in onReceive absorbs it.
            final BasePushItem item = getItemFromJson(extra);
            if (null != item) {
                // No dialog is shown when there is no current activity or it is finishing.
                Activity currentActivity = HBaseApplication.getInstance().getAppComponent().appManager().getCurrentActivity();
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    if (item.isShowGetuiDialog()) {
                        // Posts the dialog to the activity's UI thread; when the caller is already
                        // on that thread, Android runs the Runnable at once.
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showGetuiDialog(currentActivity, item);
                            }
                        });
                    }
                }
            }
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds a log string, one line per extra. The notification id is read as an int and the
        // connection flag as a boolean. EXTRA_EXTRA is expanded to one line per JSON key, for
        // example [id - 5] then [code - 1] for {"id":"5","code":1}. Every other key is read with
        // getString.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Timber.tag(TAG).w("This message has no Extra data");
                    // Empty extras are logged and skipped, so the rest of the bundle is still
                    // printed.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A JSON parse failure is logged, and the remaining keys are still printed.
                    Timber.tag(TAG).w("Get message extra JSON error!");
                }

            } else {
                // Bundle.getString returns null for a non-string value, so such entries print as
                // null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    public BasePushItem getItemFromJson(String json) {
        // Gson matches JSON keys to JPushItem's public field names. Absent int fields stay 0 and
        // absent strings stay null.
        Gson gson = new Gson();
        JPushItem item = gson.fromJson(json, JPushItem.class);
        return item;
    }

    @Override
    public void getPushNewsDetailSuccess(NoahNewsEntity noahNewsEntity) {
        //跳转到详情
        Activity currentActivity = HBaseApplication.getInstance().getAppComponent().appManager().getCurrentActivity();
        NewsSkipUtils.skipNews(currentActivity, noahNewsEntity);
    }

    /**
     * The receiver has no UI, so the presenter's loading, message, launch and finish callbacks do
     * nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * 弹出推送提示框
     */
    public void showGetuiDialog(Activity activity, BasePushItem item) {
        // A dialog appears only for a live activity and a logged-in user; otherwise the push is
        // ignored.
        if (null != activity && !activity.isFinishing()) {
            if (UserManager.isLogin(mApplication)) {
                // The cast holds because getItemFromJson only ever builds JPushItem.
                JPushItem pushItem = (JPushItem) item;
                final CommonDialog warmDialog = new CommonDialog(activity);
                warmDialog.setCanceledOnTouchOutside(false);
                // The dialog is 85% of the screen width, so a 1080-pixel-wide screen gives 918.
                warmDialog.setDialogWidth((int) (DensityUtils.getScreenWidth(activity) * 0.85));
                String title = pushItem.getTitle();
                String content = pushItem.getContent();
                // code 1 is a news push with view and cancel buttons, 2 an announcement with one
                // confirm button, and 3 a live task with view and cancel. Any other code
                // configures nothing before show.
                switch (pushItem.code) {
                    case 1:
                        //稿件推送
                        warmDialog.setContent(title, content, "查看", "取消");
                        warmDialog.setListener(new CommonDialog.ConfirmDialogListener() {

                            @Override
                            public void onSure() {
                                // All JPush notifications are cleared when the user accepts, so
                                // the matching tray entry does not linger.
                                JPushInterface.clearAllNotifications(activity);
                                NoahNewsEntity noahNewsEntity = new NoahNewsEntity();
                                noahNewsEntity.setId(pushItem.id);
                                noahNewsEntity.setNewsType(pushItem.getNewsType());
                                if (pushItem.isMulti()) {
                                    ARouter.getInstance().build("/user/PushListActivity").navigation(activity);
                                } else {
                                    // With no cached label, the presenter initializes the config
                                    // first and then loads the news; otherwise it loads the detail
                                    // directly.
                                    if (AppPreferences.getCachedLabel() == null || AppPreferences.getCachedLabel().equals("")) {
                                        mPresenter.initConfigAndLoadNews(noahNewsEntity.getId(), 1);
                                    } else {
                                        mPresenter.loadPushNewsDetail(noahNewsEntity.getId(), 1);
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        break;
                    case 2:
                        //新闻公告
                        warmDialog.setContent(title, content, "确定", null);
                        break;
                    case 3:
                        //直播任务推送
                        warmDialog.setContent(title, content, "查看", "取消");
                        warmDialog.setListener(new CommonDialog.ConfirmDialogListener() {
                            @Override
                            public void onSure() {
                                JPushInterface.clearAllNotifications(activity);
                                // The resolver turns jumpData and jumpType into a type and a live
                                // notice, and any warning reason is only logged.
                                PushJumpResolver.Result result =
                                        PushJumpResolver.resolveLiveNotice(pushItem.jumpData, pushItem.jumpType);
                                if (result.warnReason != null) {
                                    Timber.tag(TAG).w("%s", result.warnReason);
                                }
                                switch (result.type) {
                                    case LIVE_TASK:
                                        // Only the live task path requires login here; the
                                        // subscribe path navigates without that check.
                                        if (AppPreferences.requireLogin(activity)) {
                                            ARouter.getInstance().build("/live/LiveTaskDetailActivity")
                                                    .withString("liveId", result.liveNotice.getLiveId())
                                                    .withString("liveDetailJsonPath",
                                                            result.liveNotice.getDetailJsonPath())
                                                    .withString("reporterId",
                                                            result.liveNotice.getReporterId())
                                                    .navigation();
                                        }
                                        break;
                                    case LIVE_SUBSCRIBE:
                                        NewsSkipUtils.skipLiveDetail(result.liveNotice.getLiveId(),
                                                result.liveNotice.getDetailJsonPath(), result.liveStyle, 0L);
                                        break;
                                    // An unresolved jump just closes the dialog.
                                    default:
                                        warmDialog.dismiss();
                                        break;
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    default:
                        break;
                }
                // Shown for every code; for code 2 no listener is set, so its button has no custom
                // action.
                warmDialog.show();
            }
        }

    }

}
