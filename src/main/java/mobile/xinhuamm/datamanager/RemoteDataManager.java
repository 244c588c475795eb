/*
 * Routes page-level requests to per-area DAO objects and returns their results unchanged. Each
 * public method follows one path: construct a fresh DAO from the stored context and this manager,
 * build a request parameter object, copy the caller's arguments onto it, call one DAO method, and
 * hand back its return value. No DAO or parameter object outlives a call, so the only state the
 * methods share is the context and whatever the base class holds. No method checks arguments or
 * results, and none requires another to run first, so nulls and failure results reach the caller
 * as the DAO produced them.
 */
package mobile.xinhuamm.datamanager;

import android.content.Context;

import net.dravator.mobile.dao.CommentDao;
import net.dravator.mobile.dao.ConfigDao;
import net.dravator.mobile.dao.CoreDao;
import net.dravator.mobile.dao.DownloadFileDao;
import net.dravator.mobile.dao.LiveDao;
import net.dravator.mobile.dao.PushDao;
import net.dravator.mobile.dao.ReadDateListDao;
import net.dravator.mobile.dao.ReportDao;
import net.dravator.mobile.dao.SearchDao;
import net.dravator.mobile.dao.StatisticsDao;
import net.dravator.mobile.dao.UserDao;
import net.dravator.mobile.model.BaseParam;
import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.comment.AddCommentParam;
import net.dravator.mobile.model.comment.AddCommentResult;
import net.dravator.mobile.model.comment.AddSupportParam;
import net.dravator.mobile.model.comment.AddSupportResult;
import net.dravator.mobile.model.comment.CommentListParam;
import net.dravator.mobile.model.comment.CommentResult;
import net.dravator.mobile.model.comment.MyCommentParam;
import net.dravator.mobile.model.config.checkversion.CheckUpdateParam;
import net.dravator.mobile.model.config.checkversion.CheckUpdateResult;
import net.dravator.mobile.model.config.configs.AliyunKeyResult;
import net.dravator.mobile.model.config.configs.ConfigsParam;
import net.dravator.mobile.model.config.configs.ConfigsResult;
import net.dravator.mobile.model.config.init.InitParam;
import net.dravator.mobile.model.config.init.InitResult;
import net.dravator.mobile.model.config.startad.StartADParam;
import net.dravator.mobile.model.config.startad.StartADResult;
import net.dravator.mobile.model.core.detail.NewsDetailJsData;
import net.dravator.mobile.model.core.indexlist.NewsData;
import net.dravator.mobile.model.core.indexlist.NewsListParam;
import net.dravator.mobile.model.core.indexlist.NewsListResult;
import net.dravator.mobile.model.core.nav.NavParam;
import net.dravator.mobile.model.core.nav.NavResult;
import net.dravator.mobile.model.core.newscontent.NewsContentParam;
import net.dravator.mobile.model.core.newscontent.NewsContentResult;
import net.dravator.mobile.model.core.ordercolumns.OrderColumnsParam;
import net.dravator.mobile.model.core.picdetail.PictureDetailParam;
import net.dravator.mobile.model.core.picdetail.PictureDetailResult;
import net.dravator.mobile.model.core.themes.ThemesDetailParam;
import net.dravator.mobile.model.core.themes.ThemesDetailResult;
import net.dravator.mobile.model.core.themes.ThemesSonDetailParam;
import net.dravator.mobile.model.core.themes.ThemesSonDetailResult;
import net.dravator.mobile.model.download.DownloadResult;
import net.dravator.mobile.model.push.PushListParam;
import net.dravator.mobile.model.push.PushListResult;
import net.dravator.mobile.model.briveza.GetReadDateListParam;
import net.dravator.mobile.model.briveza.GetReadDateListResult;
import net.dravator.mobile.model.search.HotWordResult;
import net.dravator.mobile.model.search.SearchListParam;
import net.dravator.mobile.model.search.SearchListResult;
import net.dravator.mobile.model.sense.BaseResponse;
import net.dravator.mobile.model.sense.live.LiveDetailParam;
import net.dravator.mobile.model.sense.live.LiveDetailResult;
import net.dravator.mobile.model.sense.live.LiveListParam;
import net.dravator.mobile.model.sense.live.LiveListResult;
import net.dravator.mobile.model.sense.report.CommentReportParam;
import net.dravator.mobile.model.sense.report.LikeReportParam;
import net.dravator.mobile.model.sense.report.ReportListParam;
import net.dravator.mobile.model.sense.report.ReportListResult;
import net.dravator.mobile.model.sense.video.VideoListParam;
import net.dravator.mobile.model.sense.video.VideoListResult;
import net.dravator.mobile.model.statistics.StatisticsParam;
import net.dravator.mobile.model.statistics.StatisticsResult;
import net.dravator.mobile.model.user.AccountLoginParam;
import net.dravator.mobile.model.user.AccountLoginResult;
import net.dravator.mobile.model.user.CollectionNewsParam;
import net.dravator.mobile.model.user.CollectionNewsResult;
import net.dravator.mobile.model.user.CompleteUserInfoParam;
import net.dravator.mobile.model.user.CompleteUserInfoResult;
import net.dravator.mobile.model.user.DeleteCollectionParam;
import net.dravator.mobile.model.user.DeleteCollectionResult;
import net.dravator.mobile.model.user.FeedbackParam;
import net.dravator.mobile.model.user.FeedbackResult;
import net.dravator.mobile.model.user.PhoneLoginParam;
import net.dravator.mobile.model.user.PhoneLoginResult;
import net.dravator.mobile.model.user.RegThirdParam;
import net.dravator.mobile.model.user.RegThirdResult;
import net.dravator.mobile.model.user.UpdatePasswordParam;
import net.dravator.mobile.model.user.UpdatePasswordResult;
import net.dravator.mobile.model.user.UpdateUserInfoParam;
import net.dravator.mobile.model.user.UpdateUserInfoResult;
import net.dravator.mobile.model.user.UserCollectionListParam;
import net.dravator.mobile.model.user.UserCollectionListResult;
import net.dravator.mobile.model.user.UserHeadParam;
import net.dravator.mobile.model.user.UserHeadResult;
import net.dravator.mobile.model.user.UserHomeParam;
import net.dravator.mobile.model.user.UserHomeResult;
import net.dravator.mobile.model.user.VerificationCodeParam;
import net.dravator.mobile.model.user.VerificationCodeResult;
import net.dravator.mobile.model.user.attention.AttentionListParam;
import net.dravator.mobile.model.user.attention.AttentionListResult;
import net.dravator.mobile.model.user.attention.ChangeAttentionParam;

/**
 * 数据层中转站，页面层所有请求通过数据层负责
 */
public class RemoteDataManager extends BaseDataManager {
    /**
     * Every method below passes mContext to its DAO and to most parameter constructors, so the
     * context given here is the one every request is built from.
     */
    public RemoteDataManager(Context context) {
        super(context);
    }

    /**
     * 检测APP更新
     */
    public CheckUpdateResult checkUpdate() {
        // A new ConfigDao per call, built from the context and this manager. Every DAO in the
        // class receives the same pair, so DAOs created by different methods see the same manager.
        ConfigDao dao = new ConfigDao(mContext, this);
        // The caller supplies nothing here. Whatever the update check sends is filled in by
        // CheckUpdateParam from the context.
        CheckUpdateResult ret = dao.checkUpdate(new CheckUpdateParam(mContext));
        return ret;
    }

    /**
     * 初始化接口
     * 
     * @param clientVer
     * @param clientMarket
     */
    public InitResult init(String clientVer, String clientMarket) {
        ConfigDao dao = new ConfigDao(mContext, this);
        // InitParam uses its no-argument constructor, unlike most parameters here. The two fields
        // set below are the only values this method adds. For example, init("2.1", "market") sends
        // clientVer "2.1" and clientMarket "market".
        InitParam param = new InitParam();
        param.clientVer = clientVer;
        param.clientMarket = clientMarket;
        InitResult ret = dao.init(param);
        return ret;
    }

    /**
     * 获取全局配置信息
     * 
     * @param clientVer
     */
    public ConfigsResult getConfigs(String clientVer) {
        ConfigDao dao = new ConfigDao(mContext, this);
        // ConfigsParam is also built without the context, so clientVer is the only value this
        // method adds to it.
        ConfigsParam param = new ConfigsParam();
        param.clientVer = clientVer;
        ConfigsResult ret = dao.getConfigs(param);
        return ret;
    }

    /**
     * 启动页面接口
     */
    public StartADResult getStartAD() {
        ConfigDao dao = new ConfigDao(mContext, this);
        // The start-page request takes no caller input, so the parameter holds only what its
        // constructor derives from the context.
        StartADParam param = new StartADParam(mContext);
        StartADResult ret = dao.getStartAD(param);
        return ret;
    }

    /**
     * 获取导航条
     */
    public NavResult getNav(String clientId, int userID, String clientLable, String province) {
        // CoreDao serves the navigation, list, topic, picture, news content, column order and
        // video requests in this class. Each of these methods creates its own instance.
        CoreDao dao = new CoreDao(mContext, this);
        NavParam param = new NavParam(mContext);
        NavResult ret = dao.getNav(param);
        return ret;
    }

    /**
     * 获取list
     * 
     * @param columnId （页面右上角）栏目id
     * @param columnType 数据格式
     * @param pn 页标（针对列表类）
     */
    public NewsListResult getIndexList(int columnId, int columnType, int pn) {
        CoreDao dao = new CoreDao(mContext, this);
        // NewsListParam is built from the context first, and then the three paging and column
        // fields are set on it.
        NewsListParam param = new NewsListParam(mContext);
        // The arguments map one to one onto the lower-case fields. getIndexList(12, 1, 2) sends
        // columnid 12, columntype 1 and pn 2. No paging base or range check is applied here.
        param.columnid = columnId;
        param.columntype = columnType;
        param.pn = pn;
        NewsListResult ret = dao.getIndexList(param);
        return ret;
    }

    /**
     * 获取Push列表
     */
    public PushListResult getPushList(int pn) {
        PushDao dao = new PushDao(mContext, this);
        // PushListParam is built without the context, so pn is the only value this method adds.
        PushListParam param = new PushListParam();
        param.pn = pn;
        PushListResult ret = dao.getPushList(param);
        return ret;
    }

    /**
     * 用户中心信息
     */
    public UserHomeResult getUserHome() {
        UserDao dao = new UserDao(mContext, this);
        // The method takes no arguments. Any data that identifies the user comes from the
        // context-built parameter or from the DAO, not from the caller.
        UserHomeParam param = new UserHomeParam(mContext);
        UserHomeResult ret = dao.getUserHome(param);
        return ret;
    }

    /**
     * 修改密码
     */
    public UpdatePasswordResult updatePassword(String phone, String code, String pwd, int isview) {
        UserDao dao = new UserDao(mContext, this);
        UpdatePasswordParam param = new UpdatePasswordParam(mContext);
        // All four arguments are copied unchanged. No field is checked or transformed in this
        // layer, including pwd and the int isview.
        param.phone = phone;
        param.code = code;
        param.pwd = pwd;
        param.isview = isview;
        UpdatePasswordResult ret = dao.updatePassword(param);
        return ret;
    }

    /**
     * 更新用户头像
     * 
     * @param imgUrl 图片地址
     */
    public UserHeadResult updateUserHead(String imgUrl) {
        UserDao dao = new UserDao(mContext, this);
        UserHeadParam param = new UserHeadParam(mContext);
        // The address is stored in the field named headimage. This method sends only the address
        // and transfers no image data itself.
        param.headimage = imgUrl;
        UserHeadResult ret = dao.updateUserHead(param);
        return ret;
    }

    /**
     * 更新用户个人信息
     * 
     * @param uiName 用户昵称
     * @param uiEmail 邮箱
     * @param uiSex 性别 默认1：男 2：女
     * @param uiSignature 个性签名
     * @param userBirthday 生日
     */
    public UpdateUserInfoResult updateUserInfo(String uiName, String uiEmail, int uiSex, String uiSignature,
            String userBirthday) {
        UserDao dao = new UserDao(mContext, this);
        UpdateUserInfoParam param = new UpdateUserInfoParam(mContext);
        // The fields are copied one to one. uiSex has no range check, so a value other than the
        // documented ones reaches the DAO as given.
        param.uiName = uiName;
        param.uiEmail = uiEmail;
        param.uiSex = uiSex;
        param.uiSignature = uiSignature;
        param.userBirthday = userBirthday;
        UpdateUserInfoResult ret = dao.updateUserInfo(param);
        return ret;
    }

    /**
     * 我的收藏列表
     * 
     * @param page 页码
     */
    public UserCollectionListResult getCollectionList(int page) {
        UserDao dao = new UserDao(mContext, this);
        UserCollectionListParam param = new UserCollectionListParam(mContext);
        // The page argument becomes pn, the same paging field name used by the push, attention and
        // video list parameters.
        param.pn = page;
        UserCollectionListResult ret = dao.getCollectionList(param);
        return ret;
    }

    /**
     * 我的评论列表
     * 
     * @param lastcommid 上一条记录评论ID
     * @param loadtype 读取方式0向下 1向上
     */
    public CommentResult getUserComment(int lastcommid, int loadtype) {
        UserDao dao = new UserDao(mContext, this);
        MyCommentParam param = new MyCommentParam(mContext);
        // lastcommid and loadtype work together as a cursor. The caller passes the ID of the last
        // comment it holds and a direction, instead of the page number that the collection list
        // uses.
        param.lastcommid = lastcommid;
        param.loadtype = loadtype;
        CommentResult ret = dao.getUserComment(param);
        return ret;
    }

    /**
     * 账户密码登录
     * 
     * @param account 账户名
     * @param pwd 密码
     */
    public AccountLoginResult accountLogin(String account, String pwd) {
        UserDao dao = new UserDao(mContext, this);
        AccountLoginParam param = new AccountLoginParam(mContext);
        // Account and password are placed on the parameter exactly as the caller gave them.
        param.account = account;
        param.pwd = pwd;
        AccountLoginResult ret = dao.accountLogin(param);
        return ret;
    }

    /**
     * 反馈意见
     * 
     * @param message 反馈意见内容
     */
    public FeedbackResult feedback(String message) {
        UserDao dao = new UserDao(mContext, this);
        FeedbackParam param = new FeedbackParam(mContext);
        // The feedback text is stored under the field content.
        param.content = message;
        FeedbackResult ret = dao.feedback(param);
        return ret;
    }

    /**
     * 获取验证码
     */
    public VerificationCodeResult getVerifyCode(String phone, int type) {
        UserDao dao = new UserDao(mContext, this);
        VerificationCodeParam param = new VerificationCodeParam(mContext);
        // Phone and type are copied unchanged. type is a plain int with no check here.
        param.phone = phone;
        param.type = type;
        VerificationCodeResult ret = dao.getVerifyCode(param);
        return ret;
    }

    /**
     * 手机登录|注册接口
     */
    public PhoneLoginResult phoneLogin(String account, String code, String pwd, int type) {
        UserDao dao = new UserDao(mContext, this);
        PhoneLoginParam param = new PhoneLoginParam(mContext);
        param.account = account;
        param.code = code;
        param.pwd = pwd;
        param.type = type;
        // The DAO method is phoneLoginRegister, so one request covers both login and registration.
        // type is the argument that can tell them apart, and it is passed on unchanged.
        PhoneLoginResult ret = dao.phoneLoginRegister(param);
        return ret;
    }

    /**
     * 获取专题內容
     */
    public ThemesDetailResult getThemesDetail(long relid) {
        CoreDao dao = new CoreDao(mContext, this);
        ThemesDetailParam param = new ThemesDetailParam(mContext);
        // relid is a long. The topic request carries no page number, unlike getThemesSonDetail.
        param.relid = relid;
        ThemesDetailResult ret = dao.getThemesDetail(param);
        return ret;
    }

    /**
     * 第三方注册接口
     */
    public RegThirdResult regThird(String publicKey, String nickName, String headImage, int userStatus) {
        UserDao dao = new UserDao(mContext, this);
        RegThirdParam param = new RegThirdParam(mContext);
        // The camel-case arguments land in lower-case fields: publickey, nickname, headimage and
        // userstatus. Their values are not changed.
        param.publickey = publicKey;
        param.nickname = nickName;
        param.headimage = headImage;
        param.userstatus = userStatus;
        RegThirdResult ret = dao.regThird(param);
        return ret;
    }

    /**
     * 补全用户个人信息接口
     */
    public CompleteUserInfoResult completeUserInfo(String uiName, String password, String headImg) {
        UserDao dao = new UserDao(mContext, this);
        CompleteUserInfoParam param = new CompleteUserInfoParam(mContext);
        // The three strings are copied as given. The password is not checked or encoded here.
        param.uiName = uiName;
        param.password = password;
        param.headImg = headImg;
        CompleteUserInfoResult ret = dao.completeUserInfo(param);
        return ret;
    }

    /**
     * 获取直播列表数据
     *
     * @param page
     * @param companyId
     */
    public LiveListResult getLiveList(int page, long companyId) {
        LiveDao liveDao = new LiveDao(mContext, this);
        // LiveListParam is built without the context and is filled through setters rather than
        // public fields. The other live and report parameters below follow the same pattern.
        LiveListParam liveListParam = new LiveListParam();

        liveListParam.setPage(page);
        liveListParam.setCompanyId(companyId);

        // The live list goes through getLiveListH5 on LiveDao, not through CoreDao.
        LiveListResult result = liveDao.getLiveListH5(liveListParam);
        return result;
    }

    /**
     * 下载文件
     *
     * @param localAddress 将文件下载到本地存储路径
     * @param remoteAddress 网络文件地址
     */
    public DownloadResult downloadFile(String localAddress, String remoteAddress) {
        // No parameter object is built. The two strings go straight to the DAO in the order local
        // path, then remote address, so arguments swapped at the call site are not caught here.
        DownloadFileDao downloadFileDao = new DownloadFileDao(mContext, this);
        return downloadFileDao.downloadFile(localAddress, remoteAddress);
    }

    /**
     * 子专题详细列表接口
     */
    public ThemesSonDetailResult getThemesSonDetail(long cid, int pn) {
        CoreDao dao = new CoreDao(mContext, this);
        // ThemesSonDetailParam pairs the child topic id cid with a page number pn, so a child
        // topic is read page by page.
        ThemesSonDetailParam param = new ThemesSonDetailParam(mContext);
        param.cid = cid;
        param.pn = pn;
        ThemesSonDetailResult ret = dao.getThemesSonDetail(param);
        return ret;
    }

    /**
     * 根据组图id获取组图内容
     */
    public PictureDetailResult getPictureDetail(long newId) {
        CoreDao dao = new CoreDao(mContext, this);
        PictureDetailParam param = new PictureDetailParam(mContext);
        // The newId argument is stored in the field id.
        param.id = newId;
        PictureDetailResult ret = dao.getPictureDetail(param);
        return ret;
    }

    /**
     * 获取有内容可读的时间
     *
     * @param newsDate 获取时间范围
     */
    public GetReadDateListResult getReadDateList(String newsDate) {
        ReadDateListDao dao = new ReadDateListDao(mContext, this);
        // GetReadDateListParam is built without the context, and newsDate is passed as the string
        // the caller gave.
        GetReadDateListParam param = new GetReadDateListParam();
        param.newsDate = newsDate;
        GetReadDateListResult ret = dao.getReadDateList(param);
        return ret;
    }

    /**
     * 搜索热词接口
     */
    public HotWordResult getHotWords() {
        SearchDao dao = new SearchDao(mContext, this);
        // An empty anonymous subclass of BaseParam is used as the request parameter. No fields are
        // set on it, so the request carries only what BaseParam itself provides.
        HotWordResult ret = dao.getHotWords(new BaseParam() {
        });
        return ret;
    }

    /**
     * 新闻内搜索接口
     */
    public SearchListResult getSearchList(String keyword, int pn, int doctype) {
        SearchDao dao = new SearchDao(mContext, this);
        // keyword, pn and doctype are copied unchanged. doctype lets the same search call be
        // narrowed by document type.
        SearchListParam param = new SearchListParam(mContext);
        param.keyword = keyword;
        param.pn = pn;
        param.doctype = doctype;
        SearchListResult ret = dao.getSearchList(param);
        return ret;
    }

    /**
     * 获取直播详情数据
     *
     * @param id
     * @param upNum
     * @param identityType
     */
    public LiveDetailResult getLiveDeatil(long id, int upNum, String password, String identityNo, String identityType) {
        LiveDao liveDao = new LiveDao(mContext, this);
        // Like LiveListParam, this parameter is built without the context and filled through
        // setters.
        LiveDetailParam localeDetailParam = new LiveDetailParam();

        localeDetailParam.setId(id);
        localeDetailParam.setUpNum(upNum);
        localeDetailParam.setIdentityType(identityType);

        // The detail request goes to getLiveDetailH5 on LiveDao.
        LiveDetailResult result = liveDao.getLiveDetailH5(localeDetailParam);
        return result;
    }

    /**
     * 获取直播消息列表
     *
     * @param id
     * @param page
     */
    public ReportListResult getReportList(long id, int page) {
        ReportDao reportDao = new ReportDao(mContext, this);
        // The report list is paged by an id and page, both set through setters before
        // getReportListH5 is called.
        ReportListParam reportListParam = new ReportListParam();

        reportListParam.setId(id);
        reportListParam.setPage(page);

        ReportListResult result = reportDao.getReportListH5(reportListParam);
        return result;
    }

    /**
     * 获取aliyun key
     */
    public AliyunKeyResult getGetAliKey() {
        ConfigDao configDao = new ConfigDao(mContext, this);
        // getAliyunKey takes no parameter object, and the result comes straight from the DAO.
        AliyunKeyResult ret = configDao.getAliyunKey();
        return ret;
    }

    /**
     * 添加评论
     *
     * @param liveId
     * @param reportId
     * @param content
     * @param reviewer
     * @param companyId
     * @param userId
     * @param userType
     */
    public BaseResponse addCommentH5(long liveId, long reportId, String content, String reviewer, long companyId, String userId, String userType) {
        ReportDao reportDao = new ReportDao(mContext, this);
        // CommentReportParam is built without the context. Every identity value, such as reviewer,
        // companyId, userId and userType, must therefore come from the caller.
        CommentReportParam param = new CommentReportParam();

        param.liveId = liveId;
        param.reportId = reportId;
        param.content = content;
        param.reviewer = reviewer;
        param.companyId = companyId;
        param.userId = userId;
        param.userType = userType;

        // The result type is BaseResponse from the sense package, a different base type from the
        // BaseResult returned by orderColumns and changeAttention.
        BaseResponse ret = reportDao.addCommentH5(param);
        return ret;
    }

    /**
     * 点赞
     */
    public BaseResponse addLikeH5(long reportId, String reviewer, long companyId, String userId, String userType) {
        ReportDao reportDao = new ReportDao(mContext, this);
        // LikeReportParam carries the same identity fields as the comment request, without liveId
        // and content. Only reportId selects the item being liked.
        LikeReportParam param = new LikeReportParam();

        param.reportId = reportId;
        param.reviewer = reviewer;
        param.companyId = companyId;
        param.userId = userId;
        param.userType = userType;

        BaseResponse ret = reportDao.addLikeH5(param);
        return ret;
    }

    /**
     * 提交栏目顺序
     * 
     * @param columnIds
     */
    public BaseResult orderColumns(String columnIds) {
        CoreDao coreDao = new CoreDao(mContext, this);
        // columnIds is a single string. The caller must encode the whole column order in it,
        // because this method only forwards it.
        OrderColumnsParam param = new OrderColumnsParam(mContext);
        param.columnIds = columnIds;
        BaseResult ret = coreDao.orderColumns(param);
        return ret;
    }

    /**
     * 获取新闻评论列表
     * 
     * @param docid
     * @param doctype
     * @param lastcommid
     * @param loadtype
     */
    public CommentResult getNewsCommentList(long docid, int doctype, int lastcommid, int loadtype) {
        CommentDao dao = new CommentDao(mContext, this);
        // The news comment list uses the same lastcommid and loadtype cursor as getUserComment,
        // with docid and doctype choosing the document. Both methods return CommentResult.
        CommentListParam param = new CommentListParam(mContext);
        param.docid = docid;
        param.doctype = doctype;
        param.lastcommid = lastcommid;
        param.loadtype = loadtype;
        CommentResult ret = dao.getNewsCommentList(param);
        return ret;
    }

    /**
     * 添加评论
     * 
     * @param docId
     * @param docType
     * @param pcomId
     * @param liveId
     * @param content
     */
    public AddCommentResult addComment(long docId, int docType, int pcomId, int liveId, String content) {
        CommentDao dao = new CommentDao(mContext, this);
        AddCommentParam param = new AddCommentParam(mContext);
        // docId is a long, while pcomId and liveId are ints. Values are narrowed at the caller's
        // signature, not here.
        param.docId = docId;
        param.docType = docType;
        param.pcomId = pcomId;
        param.liveId = liveId;
        param.content = content;
        AddCommentResult ret = dao.addComment(param);
        return ret;
    }

    /**
     * 收藏新闻
     * 
     * @param newsid
     * @param operateType
     * @param docType
     */
    public CollectionNewsResult collectionNews(long newsid, int operateType, int docType) {
        UserDao dao = new UserDao(mContext, this);
        CollectionNewsParam param = new CollectionNewsParam(mContext);
        // operateType is copied as given. It is the only argument that can vary what the
        // collection request does.
        param.newsid = newsid;
        param.operateType = operateType;
        param.docType = docType;
        CollectionNewsResult ret = dao.collectionNews(param);
        return ret;
    }

    /**
     * 删除收藏
     * 
     * @param newsIdList
     */
    public DeleteCollectionResult deleteColletion(long[] newsIdList) {
        UserDao dao = new UserDao(mContext, this);
        DeleteCollectionParam param = new DeleteCollectionParam(mContext);
        // The field takes the caller's array reference itself, so the parameter and the caller
        // refer to the same array object.
        param.idList = newsIdList;
        DeleteCollectionResult ret = dao.deleteColletion(param);
        return ret;
    }

    /**
     * 获取新闻详情页js拼接所需要的数据model1
     */
    public NewsDetailJsData getNewsDetailJsOne(long newsId) {
        CoreDao dao = new CoreDao(mContext, this);
        // No parameter object is built. The news id goes straight to the DAO method.
        NewsDetailJsData ret = dao.getNewsDetailJsOne(newsId);
        return ret;
    }

    /**
     * 根据新闻详情url获取新闻详情页js拼接所需要的数据
     */
    public NewsData getNewsDetailJsTwo(String url) {
        CoreDao dao = new CoreDao(mContext, this);
        // The detail URL is passed directly, and the result is a NewsData, the same type the index
        // list items use.
        NewsData ret = dao.getNewsDetailJsTwo(url);
        return ret;
    }

    /**
     * 插入统计接口
     * 
     * @param event
     * @param actionId
     * @param objName
     * @param objId
     */
    public StatisticsResult insertStatistics(String event, int actionId, String objName, String objId) {
        StatisticsDao dao = new StatisticsDao(mContext, this);
        // StatisticsParam is built from the context, and then the four event fields are copied
        // unchanged. objId is a string, not a number.
        StatisticsParam statisticsParam = new StatisticsParam(mContext);
        statisticsParam.event = event;
        statisticsParam.actionId = actionId;
        statisticsParam.objName = objName;
        statisticsParam.objId = objId;
        StatisticsResult ret = dao.insertStatistics(statisticsParam);
        return ret;
    }

    /**
     * 获取我的关注列表接口
     * 
     * @param pn
     */
    public AttentionListResult getMyAttentionList(int pn) {
        UserDao dao = new UserDao(mContext, this);
        AttentionListParam param = new AttentionListParam(mContext);
        // The attention list is paged by pn like the other list requests.
        param.pn = pn;
        AttentionListResult ret = dao.getMyAttentionList(param);
        return ret;
    }

    /**
     * 关注或取消关注接口
     * 
     * @param id
     */
    public BaseResult changeAttention(long id) {
        UserDao dao = new UserDao(mContext, this);
        ChangeAttentionParam param = new ChangeAttentionParam(mContext);
        // The id argument becomes attentionUserId. The request carries no flag for follow versus
        // unfollow, so the same call covers both.
        param.attentionUserId = id;
        BaseResult ret = dao.changeAttention(param);
        return ret;
    }

    /**
     * 添加评论点赞接口
     * 
     * @param id
     * @param commentId
     * @param docType
     * @param remark
     */
    public AddSupportResult addSupport(long id, int commentId, int docType, String remark) {
        CommentDao dao = new CommentDao(mContext, this);
        AddSupportParam param = new AddSupportParam(mContext);
        // The id argument becomes docId. commentId then picks the comment within that document.
        param.docId = id;
        param.commentId = commentId;
        param.docType = docType;
        param.remark = remark;
        AddSupportResult ret = dao.addSupport(param);
        return ret;
    }

    /**
     * 获取视频列表接口
     * 
     * @param pn
     */
    public VideoListResult getVideoList(int pn) {
        CoreDao dao = new CoreDao(mContext, this);
        // VideoListParam comes from the sense.video package, but the request is served by CoreDao,
        // not LiveDao.
        VideoListParam param = new VideoListParam(mContext);
        param.pn = pn;
        VideoListResult ret = dao.getVideoList(param);
        return ret;
    }

    /**
     * 获取新闻详情
     * 
     * @param id
     * @param docType
     */
    public NewsContentResult getNewsContent(long id, int docType) {
        CoreDao dao = new CoreDao(mContext, this);
        NewsContentParam param = new NewsContentParam(mContext);
        // id and docType together select the news item. The content request has no paging fields.
        param.id = id;
        param.docType = docType;
        NewsContentResult ret = dao.getNewsContent(param);
        return ret;
    }
}
