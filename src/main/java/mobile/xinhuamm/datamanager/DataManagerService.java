/*
 * Serves app data requests inside a bound Service that clients reach through a Messenger. onCreate
 * builds the Messenger around a RequestHandler, and onBind hands its binder to clients. Each
 * request message reaches handleMessage, which reads the request code from the message data and
 * asks createLogic for the matching logic object. createLogic is one string switch from request
 * code to logic class, each built from the application context, the message's replyTo and its
 * data; invokeLogic then does the work and any reply.
 */
package mobile.xinhuamm.datamanager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import mobile.xinhuamm.datamanager.logic.AddCommentLogic;
import mobile.xinhuamm.datamanager.logic.AddSupportLogic;
import mobile.xinhuamm.datamanager.logic.AttentionListLogic;
import mobile.xinhuamm.datamanager.logic.ChangeAttentionLogic;
import mobile.xinhuamm.datamanager.logic.CheckUpdateLogic;
import mobile.xinhuamm.datamanager.logic.CollectionListLogic;
import mobile.xinhuamm.datamanager.logic.CollectionNewsLogic;
import mobile.xinhuamm.datamanager.logic.CommentListLogic;
import mobile.xinhuamm.datamanager.logic.CompleteUserInfoLogic;
import mobile.xinhuamm.datamanager.logic.ConfigsLogic;
import mobile.xinhuamm.datamanager.logic.DeleteCollectionLogic;
import mobile.xinhuamm.datamanager.logic.DownloadFileLogic;
import mobile.xinhuamm.datamanager.logic.FeedbackLogic;
import mobile.xinhuamm.datamanager.logic.GetAliKeyLogic;
import mobile.xinhuamm.datamanager.logic.GetHistoryNewsListLogic;
import mobile.xinhuamm.datamanager.logic.GetNewsContentLogic;
import mobile.xinhuamm.datamanager.logic.GetReadDateListLogic;
import mobile.xinhuamm.datamanager.logic.GetVideoListLogic;
import mobile.xinhuamm.datamanager.logic.HotWordsLogic;
import mobile.xinhuamm.datamanager.logic.IndexListLogic;
import mobile.xinhuamm.datamanager.logic.InitLogic;
import mobile.xinhuamm.datamanager.logic.InsertHistoryNewsLogic;
import mobile.xinhuamm.datamanager.logic.InsertStatisticsLogic;
import mobile.xinhuamm.datamanager.logic.LiveAddCommentLogic;
import mobile.xinhuamm.datamanager.logic.LiveAddLikeLogic;
import mobile.xinhuamm.datamanager.logic.LiveDetailLogic;
import mobile.xinhuamm.datamanager.logic.LiveListLogic;
import mobile.xinhuamm.datamanager.logic.LiveReportListLogic;
import mobile.xinhuamm.datamanager.logic.LoginLogic;
import mobile.xinhuamm.datamanager.logic.LogoutLogic;
import mobile.xinhuamm.datamanager.logic.MyCommentLogic;
import mobile.xinhuamm.datamanager.logic.NavLogic;
import mobile.xinhuamm.datamanager.logic.NewsDetailJsLogic;
import mobile.xinhuamm.datamanager.logic.NewsDetailJsTwoLogic;
import mobile.xinhuamm.datamanager.logic.OrderColumnsLogic;
import mobile.xinhuamm.datamanager.logic.PictureDetailLogic;
import mobile.xinhuamm.datamanager.logic.PushListLogic;
import mobile.xinhuamm.datamanager.logic.RegThirdLogic;
import mobile.xinhuamm.datamanager.logic.SearchListLogic;
import mobile.xinhuamm.datamanager.logic.StartADLogic;
import mobile.xinhuamm.datamanager.logic.SupportListLogic;
import mobile.xinhuamm.datamanager.logic.ThemesLogic;
import mobile.xinhuamm.datamanager.logic.ThemesSonLogic;
import mobile.xinhuamm.datamanager.logic.UpdatePwdLogic;
import mobile.xinhuamm.datamanager.logic.UpdateUserHeadLogic;
import mobile.xinhuamm.datamanager.logic.UpdateUserInfoLogic;
import mobile.xinhuamm.datamanager.logic.UserHomeLogic;
import mobile.xinhuamm.datamanager.logic.VerificationCodeLogic;

/**
 * The data service the presenters bind to. A request is a message {@link BuildConfig#MSG_REQUEST_FROM_APP}
 * whose data names its {@link BuildConfig#KEY_REQUEST_CODE} with the request's arguments; the
 * service runs the logic of that code, which replies to the message's replyTo with
 * {@link BuildConfig#MSG_REPLY_FROM_SERVER}, the same data and the result under
 * {@link BuildConfig#KEY_RET_CODE}. A request with an unknown code gets no reply.
 */
public class DataManagerService extends Service {

    /**
     * Log tag for requests that no logic serves.
     */
    private static final String TAG = "DataManagerService";

    /**
     * Set in onCreate, which the system runs before onBind, so onBind never sees it null.
     */
    private Messenger messenger;

    @Override
    public void onCreate() {
        super.onCreate();
        // One handler for the service's lifetime; every bound client sends to this same Messenger.
        messenger = new Messenger(new RequestHandler(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients wrap this binder in a Messenger of their own to send requests.
        return messenger.getBinder();
    }

    /**
     * Static, so it keeps no reference to the service instance; it holds only the application
     * context.
     */
    private static final class RequestHandler extends Handler {
        private final Context context;

        RequestHandler(Context context) {
            // Bound to the main looper, so handleMessage, createLogic and the start of invokeLogic
            // all run on the main thread, one message at a time in arrival order.
            super(Looper.getMainLooper());
            // The application context outlives the service, and every logic built here receives
            // it.
            this.context = context.getApplicationContext();
        }

        @Override
        public void handleMessage(Message msg) {
            // Other message kinds go to Handler's default handleMessage, which does nothing, so
            // they get no reply.
            if (msg.what != BuildConfig.MSG_REQUEST_FROM_APP) {
                super.handleMessage(msg);
                return;
            }
            // getData creates an empty Bundle when the message carries none, so data is never null
            // here; a missing code then reads as null.
            Bundle data = msg.getData();
            // Set before any read, so that Parcelable values of the app's own classes in the
            // bundle unparcel with the app's class loader.
            data.setClassLoader(context.getClassLoader());
            String requestCode = data.getString(BuildConfig.KEY_REQUEST_CODE);
            // replyTo is passed on as the sender set it, which may be null; the whole bundle, the
            // code included, goes to the logic as its arguments.
            BaseLogic logic = createLogic(context, requestCode, msg.replyTo, data);
            if (logic == null) {
                // A missing or unknown code is only logged, and nothing tells the sender that the
                // request was dropped.
                Log.w(TAG, "no logic for request " + requestCode);
                return;
            }
            // The logic decides when and whether to answer; this handler returns as soon as
            // invokeLogic does.
            logic.invokeLogic();
        }
    }

    /**
     * The logic that serves a request code; null for an unknown code.
     */
    static BaseLogic createLogic(Context context, String requestCode, Messenger replyTo, Bundle data) {
        // Checked first, because a switch on a null String throws NullPointerException.
        if (requestCode == null) {
            return null;
        }
        // The case labels are BuildConfig string constants compared with equals; they must be
        // compile-time constants and pairwise distinct, or the switch does not compile. To serve a
        // new request, add its constant and a case here.
        switch (requestCode) {
            // 配置信息,启动图
            case BuildConfig.INTERFACE_INIT:
                // Each case builds a new logic for every message from the same three arguments; no
                // logic object is reused between requests.
                return new InitLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_STARTAD:
                return new StartADLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_CONFIGS:
                return new ConfigsLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_THEMES:
                return new ThemesLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_THEMESSON:
                return new ThemesSonLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_MESSAGE:
                // Code and class names differ in places: the message code is served by
                // PushListLogic, and further down the user-info code by UserHomeLogic and
                // third-party login by RegThirdLogic.
                return new PushListLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_NAV:
                return new NavLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_CHECKVERSION:
                return new CheckUpdateLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_GETALIKEY:
                return new GetAliKeyLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_DOWNLOADFILE:
                return new DownloadFileLogic(context, replyTo, data);
            // 登录注册
            case BuildConfig.INTERFACE_GETVERIFICATIONCODE:
                return new VerificationCodeLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_LOGIN:
                return new LoginLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_LOGOUT:
                return new LogoutLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_UPDATEPWD:
                return new UpdatePwdLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_THIRDPARTYLOGIN:
                return new RegThirdLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_COMLETEUSERINFO:
                return new CompleteUserInfoLogic(context, replyTo, data);
            // 个人中心
            case BuildConfig.INTERFACE_USERINFO:
                return new UserHomeLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_USERHEAD:
                return new UpdateUserHeadLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_UPDATEUSERINFO:
                return new UpdateUserInfoLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_MYCOMMENT:
                return new MyCommentLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_DELETECOLLECTION:
                // Deleting a collection and listing collections are separate codes; collecting an
                // item is COLLECTIONNEWS, further down.
                return new DeleteCollectionLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_READDATELIST:
                return new GetReadDateListLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_COLLECTIONLIST:
                return new CollectionListLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_FEEDBACK:
                return new FeedbackLogic(context, replyTo, data);
            // 评论,点赞,收藏
            case BuildConfig.INTERFACE_ADDCOMMENT:
                return new AddCommentLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_COMMENT:
                // The plain comment code maps to the list logic, while INTERFACE_ADDCOMMENT above
                // adds a comment; live comments and live likes have codes and classes of their
                // own.
                return new CommentListLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_LIVEADDCOMMENT:
                return new LiveAddCommentLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_LIVEADDLIKE:
                return new LiveAddLikeLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_ADDSUPPORT:
                return new AddSupportLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_SUPPORTLIST:
                return new SupportListLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_COLLECTIONNEWS:
                return new CollectionNewsLogic(context, replyTo, data);
            // 阅读历史
            case BuildConfig.INTERFACE_INSERTHISTORYNEWS:
                return new InsertHistoryNewsLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_GETHISTORYNEWS:
                return new GetHistoryNewsListLogic(context, replyTo, data);
            // 新闻详情, 图集, 视频, 专栏
            case BuildConfig.INTERFACE_NEWSDETAILJSONE:
                return new NewsDetailJsLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_NEWSDETAILJSTWO:
                return new NewsDetailJsTwoLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_GETVIDEOLIST:
                return new GetVideoListLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_GETNEWSCONTENT:
                return new GetNewsContentLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_INDEXLIST:
                return new IndexListLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_PICTUREDETAIL:
                return new PictureDetailLogic(context, replyTo, data);
            // 直播
            case BuildConfig.INTERFACE_LIVEDETAIL:
                // These live codes sit apart from LIVEADDCOMMENT and LIVEADDLIKE, which are listed
                // with the other comments and likes.
                return new LiveDetailLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_LIVEREPORTLIST:
                return new LiveReportListLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_LIVELIST:
                return new LiveListLogic(context, replyTo, data);
            // 搜索, 关注, 统计
            case BuildConfig.INTERFACE_GETSEARCHLIST:
                return new SearchListLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_GETHOTWORDS:
                return new HotWordsLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_MYATTENTIONLIST:
                return new AttentionListLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_CHANGEATTENTION:
                return new ChangeAttentionLogic(context, replyTo, data);
            case BuildConfig.INTERFACE_ORDERCOLUMNS:
                return new OrderColumnsLogic(context, replyTo, data);
            // Statistics inserts come through the same switch as every other request, so they are
            // dispatched on the main looper like the rest.
            case BuildConfig.INTERFACE_INSERTSTATISTICS:
                return new InsertStatisticsLogic(context, replyTo, data);
            default:
                // An unknown code gives null, which handleMessage logs and drops.
                return null;
        }
    }
}
