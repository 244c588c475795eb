/*
 * Single entry point the UI layer calls for data. Most methods forward straight to
 * RemoteDataManager and return its result unchanged, while a few also write results to the device.
 * init, getUserHome, accountLogin, phoneLogin and regThird pass the remote result to
 * LocalDataManager after the call. logout only clears local state and builds its result locally,
 * and comment support and reading history go through DBDataManager. One instance is shared through
 * getInstance, and its three collaborators are fixed when it is constructed.
 */
package mobile.xinhuamm.datamanager;

import android.content.Context;

import java.util.List;

import com.zalbera.jjrb.mvp.model.data.db.table.CommentDB;
import mobile.xinhuamm.datamanager.db.table.HistoryNewsDB;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.comment.AddCommentResult;
import net.dravator.mobile.model.comment.AddSupportResult;
import net.dravator.mobile.model.comment.CommentResult;
import net.dravator.mobile.model.config.checkversion.CheckUpdateResult;
import net.dravator.mobile.model.config.configs.AliyunKeyResult;
import net.dravator.mobile.model.config.configs.ConfigsResult;
import net.dravator.mobile.model.config.init.InitResult;
import net.dravator.mobile.model.config.startad.StartADResult;
import net.dravator.mobile.model.core.detail.NewsDetailJsData;
import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.model.core.indexlist.NewsListResult;
import net.dravator.mobile.model.core.nav.NavResult;
import net.dravator.mobile.model.core.newscontent.NewsContentResult;
import net.dravator.mobile.model.core.picdetail.PictureDetailResult;
import net.dravator.mobile.model.core.themes.ThemesDetailResult;
import net.dravator.mobile.model.core.themes.ThemesSonDetailResult;
import net.dravator.mobile.model.download.DownloadResult;
import net.dravator.mobile.model.push.PushListResult;
import net.dravator.mobile.model.briveza.GetReadDateListResult;
import net.dravator.mobile.model.search.HotWordResult;
import net.dravator.mobile.model.search.SearchListResult;
import net.dravator.mobile.model.sense.BaseResponse;
import net.dravator.mobile.model.sense.live.LiveDetailResult;
import net.dravator.mobile.model.sense.live.LiveListResult;
import net.dravator.mobile.model.sense.report.ReportListResult;
import net.dravator.mobile.model.sense.video.VideoListResult;
import net.dravator.mobile.model.statistics.StatisticsResult;
import net.dravator.mobile.model.user.AccountLoginResult;
import net.dravator.mobile.model.user.CollectionNewsResult;
import net.dravator.mobile.model.user.CompleteUserInfoResult;
import net.dravator.mobile.model.user.DeleteCollectionResult;
import net.dravator.mobile.model.user.FeedbackResult;
import net.dravator.mobile.model.user.LogoutResult;
import net.dravator.mobile.model.user.PhoneLoginResult;
import net.dravator.mobile.model.user.RegThirdResult;
import net.dravator.mobile.model.user.UpdatePasswordResult;
import net.dravator.mobile.model.user.UpdateUserInfoResult;
import net.dravator.mobile.model.user.User;
import net.dravator.mobile.model.user.UserCollectionListResult;
import net.dravator.mobile.model.user.UserHeadResult;
import net.dravator.mobile.model.user.UserHomeResult;
import net.dravator.mobile.model.user.VerificationCodeResult;
import net.dravator.mobile.model.user.attention.AttentionListResult;

public final class LogicDataManager extends BaseDataManager {
    /**
     * Handles the network calls; nearly every public method below delegates here and returns what
     * it gives back.
     */
    private RemoteDataManager remoteDataManager;
    /**
     * Writes results into preferences and the account cache, and is called after the remote calls
     * that produce user or init data and by logout.
     */
    private LocalDataManager localDataManager;
    /**
     * Local database access for comment support and reading history, obtained from its own
     * getInstance rather than constructed here.
     */
    private DBDataManager dbDataManager;

    /**
     * Created lazily by getInstance; once set it is never replaced, so the three managers above
     * are the ones built on the first call.
     */
    private static LogicDataManager instance;

    private LogicDataManager(Context context) {
        super(context);
        localDataManager = new LocalDataManager(context);
        remoteDataManager = new RemoteDataManager(context);
        dbDataManager = DBDataManager.getInstance(context);
    }

    /**
     * The outer null test skips the lock once the instance exists, and the second test inside the
     * lock stops two threads that both saw null from each constructing one. The Context passed on
     * the first call is the one all three managers keep; contexts passed on later calls are
     * ignored.
     */
    public static LogicDataManager getInstance(Context context) {
        if (null == instance) {
            synchronized (LogicDataManager.class) {
                if (null == instance) {
                    instance = new LogicDataManager(context);
                }
            }
        }
        return instance;
    }

    public InitResult init(String clientVer, String clientMarket) {
        InitResult ret = remoteDataManager.init(clientVer, clientMarket);
        // ret.initData is cached only when both ret and ret.data are non-null; in every case the
        // remote result, even null, is returned to the caller unchanged.
        if (ret != null && ret.data != null) {
            localDataManager.saveInitDate(ret.initData);
        }
        return ret;
    }

    public CheckUpdateResult checkUpdate() {
        return remoteDataManager.checkUpdate();
    }

    public ConfigsResult getConfigs(String clientVer) {
        ConfigsResult ret = remoteDataManager.getConfigs(clientVer);
        return ret;
    }

    public StartADResult getStartAD() {
        return remoteDataManager.getStartAD();
    }

    public NavResult getNav(String clientId, int userID, String clientLable, String province) {
        return remoteDataManager.getNav(clientId, userID, clientLable, province);
    }

    public NewsListResult getIndexList(int columnId, int columnType, int pn) {
        return remoteDataManager.getIndexList(columnId, columnType, pn);
    }

    public PushListResult getPushList(int pn) {
        return remoteDataManager.getPushList(pn);
    }

    public UserHomeResult getUserHome() {
        UserHomeResult ret = remoteDataManager.getUserHome();
        // No null check is needed here because saveUserHome ignores a null result itself;
        // accountLogin below relies on the same guard in saveAccountLoginResult.
        localDataManager.saveUserHome(ret);
        return ret;
    }

    public UpdatePasswordResult updatePassword(String phone, String code, String pwd, int isview) {
        return remoteDataManager.updatePassword(phone, code, pwd, isview);
    }

    public UserHeadResult updateUserHead(String imgUrl) {
        return remoteDataManager.updateUserHead(imgUrl);
    }

    /**
     * The "USER_INFO" preferences are not updated here; the stored profile changes only when
     * getUserHome or accountLogin runs again.
     */
    public UpdateUserInfoResult updateUserInfo(String uiName, String uiEmail, int uiSex, String uiSignature, String userBirthday) {
        return remoteDataManager.updateUserInfo(uiName, uiEmail, uiSex, uiSignature, userBirthday);
    }

    public UserCollectionListResult getCollectionList(int page) {
        return remoteDataManager.getCollectionList(page);
    }

    public CommentResult getCommentList(int lastcommid, int loadtype) {
        // Forwards to the remote getUserComment, passing lastcommid and loadtype unchanged.
        return remoteDataManager.getUserComment(lastcommid, loadtype);
    }

    public AccountLoginResult accountLogin(String account, String pwd) {
        AccountLoginResult ret = remoteDataManager.accountLogin(account, pwd);
        localDataManager.saveAccountLoginResult(ret);
        return ret;
    }

    /**
     * Logout never contacts the server. It clears the HAccountHelper user cache and returns a
     * LogoutResult built here with state 0 and a fixed message, so callers receive the same
     * success result every time.
     */
    public LogoutResult logout() {
        localDataManager.logout();
        LogoutResult ret = new LogoutResult();
        ret.setState(0);
        ret.setMessage("登出成功");
        return ret;
    }

    public FeedbackResult feedback(String message) {
        return remoteDataManager.feedback(message);
    }

    public VerificationCodeResult getVerifyCode(String phone, int type) {
        return remoteDataManager.getVerifyCode(phone, type);
    }

    public PhoneLoginResult phoneLogin(String phone, String code, String pwd, int type) {
        PhoneLoginResult ret = remoteDataManager.phoneLogin(phone, code, pwd, type);
        // Both the result and its data must be present. The data is wrapped in a new User before
        // caching, so a failed or empty login leaves the currently cached user in place.
        if (ret != null && ret.data != null) {
            User user = new User(ret.data);
            localDataManager.savePhoneLoginResult(user);
        }
        return ret;
    }

    public RegThirdResult regThird(String publicKey, String nickName, String headImage, int userStatus) {
        RegThirdResult ret = remoteDataManager.regThird(publicKey, nickName, headImage, userStatus);
        // Third-party registration is cached exactly like a phone login, through
        // savePhoneLoginResult, so both flows update the same HAccountHelper user cache.
        if (ret != null && ret.data != null) {
            User user = new User(ret.data);
            localDataManager.savePhoneLoginResult(user);
        }
        return ret;
    }

    public CompleteUserInfoResult completeUserInfo(String uiName, String password, String headImg) {
        return remoteDataManager.completeUserInfo(uiName, password, headImg);
    }

    public LiveListResult getLiveList(int page, long companyId) {
        return remoteDataManager.getLiveList(page, companyId);
    }

    public ThemesDetailResult getThemesDetail(long reId) {
        return remoteDataManager.getThemesDetail(reId);
    }

    public DownloadResult downloadFile(String path, String url) {
        return remoteDataManager.downloadFile(path, url);
    }

    public ThemesSonDetailResult getThemesSonDetail(long cId, int pn) {
        return remoteDataManager.getThemesSonDetail(cId, pn);
    }

    public PictureDetailResult getPictureDetail(long newId) {
        return remoteDataManager.getPictureDetail(newId);
    }

    public GetReadDateListResult getReadDateList(String newsDate) {
        return remoteDataManager.getReadDateList(newsDate);
    }

    public HotWordResult getHotWords() {
        return remoteDataManager.getHotWords();
    }

    public SearchListResult getSearchList(String keyword, int pn, int doctype) {
        return remoteDataManager.getSearchList(keyword, pn, doctype);
    }

    public LiveDetailResult getLiveDetail(long id, int upNum, String password, String identityNo, String identityType) {
        // Arguments reach the remote getLiveDeatil method in the same order.
        return remoteDataManager.getLiveDeatil(id, upNum, password, identityNo, identityType);
    }

    public ReportListResult getReportList(long id, int page) {
        return remoteDataManager.getReportList(id, page);
    }

    public AliyunKeyResult getGetAliKey() {
        return remoteDataManager.getGetAliKey();
    }

    public BaseResponse addCommentH5(long liveId, long reportId, String content, String reviewer, long companyId, String userId, String userType) {
        return remoteDataManager.addCommentH5(liveId, reportId, content, reviewer, companyId, userId, userType);
    }

    public BaseResponse addLikeH5(long reportId, String reviewer, long companyId, String userId, String userType) {
        return remoteDataManager.addLikeH5(reportId, reviewer, companyId, userId, userType);
    }

    /**
     * The id array is handed as is to deleteColletion; this class does no empty or null check on
     * it.
     */
    public DeleteCollectionResult deleteCollction(long[] newsIdList) {
        return remoteDataManager.deleteColletion(newsIdList);
    }

    public BaseResult orderColumns(String columnIds) {
        return remoteDataManager.orderColumns(columnIds);
    }

    public CommentResult getNewsCommentList(long docid, int doctype, int lastcommid, int loadtype) {
        return remoteDataManager.getNewsCommentList(docid, doctype, lastcommid, loadtype);
    }

    /**
     * Unlike addSupport, a new comment is not recorded in the local database.
     */
    public AddCommentResult addComment(long docId, int docType, int pcomId, int liveId, String content) {
        return remoteDataManager.addComment(docId, docType, pcomId, liveId, content);
    }

    /**
     * Collection state is sent only to the server; nothing is cached locally for it.
     */
    public CollectionNewsResult collectionNews(long newsid, int operateType, int docType) {
        return remoteDataManager.collectionNews(newsid, operateType, docType);
    }

    public NewsDetailJsData getNewsDetailJsOne(long newsid) {
        return remoteDataManager.getNewsDetailJsOne(newsid);
    }

    public NewsData getNewsDetailJsTwo(String url) {
        return remoteDataManager.getNewsDetailJsTwo(url);
    }

    public StatisticsResult insertStatistics(String event, int actionId, String objName, String objId) {
        return remoteDataManager.insertStatistics(event, actionId, objName, objId);
    }

    public AttentionListResult getMyAttentionList(int pn) {
        return remoteDataManager.getMyAttentionList(pn);
    }

    public BaseResult changeAttention(long id) {
        return remoteDataManager.changeAttention(id);
    }

    public AddSupportResult addSupport(long id, int commentId, int docType, String remark) {
        // Record the support locally before sending it to the server
        dbDataManager.insertOrDeleteComment(new CommentDB(Long.valueOf(commentId), Long.valueOf(id), Long.valueOf(System.currentTimeMillis())));
        // Because the database write comes first, it remains even if the remote call fails, throws
        // or returns null. The stored row holds commentId, id and the current time in
        // milliseconds, each boxed to a Long.
        AddSupportResult result = remoteDataManager.addSupport(id, commentId, docType, remark);
        return result;
    }

    /**
     * Reads only from the local database, keyed by the same id given to addSupport. The raw List
     * type means callers must cast the elements themselves.
     */
    public List getSupportList(long id) {
        return dbDataManager.getComments(id);
    }

    public VideoListResult getVideoList(int pn) {
        return remoteDataManager.getVideoList(pn);
    }

    public NewsContentResult getNewsContent(long id, int docType) {
        return remoteDataManager.getNewsContent(id, docType);
    }

    public List<HistoryNewsDB> getHistoryNewsList() {
        // Reading history comes only from the local database; nothing here syncs it with the
        // server.
        return dbDataManager.getHistoryNewsList();
    }

    /**
     * Both values are stored as given, so the caller decides what the date means and in which unit
     * it is expressed.
     */
    public void insertHistory(long id, long date) {
        dbDataManager.insertHistory(id, date);
    }
}
