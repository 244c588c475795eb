package mobile.xinhuamm.datamanager;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "mobile.xinhuamm.datamanager";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final long COMPANY_ID = 19;
    public static final String APP_URL = "https://api.newsapp.example/v300";

    //各接口定义
    //配置信息,启动图
    public static final String INTERFACE_INIT = "INT";
    public static final String INTERFACE_STARTAD = "STARTAD";
    public static final String INTERFACE_CONFIGS = "CONFIGS";
    public static final String INTERFACE_THEMES = "THEMES";
    public static final String INTERFACE_THEMESSON = "THEMESSON";
    public static final String INTERFACE_MESSAGE = "MESSAGE";
    public static final String INTERFACE_NAV = "NAV";
    //登录注册
    public static final String INTERFACE_GETVERIFICATIONCODE = "GETVERIFICATIONCODE";
    public static final String INTERFACE_LOGIN = "LOGIN";
    public static final String INTERFACE_LOGOUT = "LOGOUT";
    public static final String INTERFACE_UPDATEPWD = "UPDATEPWD";
    public static final String INTERFACE_THIRDPARTYLOGIN = "THIRDPARTYLOGIN";
    public static final String INTERFACE_COMLETEUSERINFO = "COMLETEUSERINFO";
    //个人中心
    public static final String INTERFACE_USERINFO = "USERINFO";
    public static final String INTERFACE_USERHEAD = "USERHEAD";
    public static final String INTERFACE_UPDATEUSERINFO = "UPDATEUSERINFO";
    public static final String INTERFACE_MYCOMMENT = "MYCOMMENT";
    public static final String INTERFACE_DELETECOLLECTION = "DELETECOLLECTION";
    public static final String INTERFACE_READDATELIST = "READDATELIST";
    public static final String INTERFACE_COLLECTIONLIST = "COLLECTIONLIST";
    public static final String INTERFACE_FEEDBACK = "FEEDBACK";
    //评论
    public static final String INTERFACE_ADDCOMMENT = "INTERFACE_ADDCOMMENT";
    public static final String INTERFACE_COMMENT = "INTERFACE_COMMENT";
    public static final String INTERFACE_LIVEADDCOMMENT = "LIVEADDCOMMENT";
    //点赞
    public static final String INTERFACE_LIVEADDLIKE = "LIVEADDLIKE";
    public static final String INTERFACE_ADDSUPPORT = "INTERFACE_ADDSUPPORT";
    //收藏
    public static final String INTERFACE_COLLECTIONNEWS = "INTERFACE_COLLECTIONNEWS";
    //阅读历史
    public static final String INTERFACE_INSERTHISTORYNEWS = "INTERFACE_INSERTHISTORYNEWS";
    public static final String INTERFACE_GETHISTORYNEWS = "INTERFACE_GETHISTORYNEWS";
    //新闻详情
    public static final String INTERFACE_NEWSDETAILJSONE = "INTERFACE_NEWSDETAILJSONE";
    public static final String INTERFACE_NEWSDETAILJSTWO = "INTERFACE_NEWSDETAILJSTWO";
    //视频列表
    public static final String INTERFACE_GETVIDEOLIST = "GETVIDEOLIST";
    public static final String INTERFACE_GETNEWSCONTENT = "GETNEWSCONTENT";
    //稿件
    public static final String INTERFACE_DOWNLOADFILE = "DOWNLOADFILE";
    public static final String INTERFACE_GETALIKEY = "GETALIKEY";
    //专栏
    public static final String INTERFACE_INDEXLIST = "INDEXLIST";
    public static final String INTERFACE_CHECKVERSION = "CHECKVERSION";
    //图集
    public static final String INTERFACE_PICTUREDETAIL = "PICTUREDETAIL";
    //直播
    public static final String INTERFACE_LIVEDETAIL = "LIVEDETAIL";
    public static final String INTERFACE_LIVEREPORTLIST = "LIVEREPORTLIST";
    public static final String INTERFACE_LIVELIST = "LIVELIST";
    public static final String INTERFACE_LIVESYNCUSERINFO = "LIVESYNCUSERINFO";
    //搜索
    public static final String INTERFACE_GETSEARCHLIST = "INTERFACE_GETSEARCHLIST";
    //关注
    public static final String INTERFACE_MYATTENTIONLIST = "INTERFACE_MYATTENTIONLIST";
    public static final String INTERFACE_ORDERCOLUMNS = "INTERFACE_ORDERCOLUMNS";
    public static final String INTERFACE_SUPPORTLIST = "INTERFACE_SUPPORTLIST";
    public static final String INTERFACE_GETHOTWORDS = "INTERFACE_GETHOTWORDS";
    public static final String INTERFACE_INSERTSTATISTICS = "INTERFACE_INSERTSTATISTICS";
    public static final String INTERFACE_CHANGEATTENTION = "INTERFACE_CHANGEATTENTION";

    public static final String SP_SERVER_URL = "SP_SERVER_URL";
    public static final String SP_USER_ID = "SP_USER_ID";
    public static final String SP_USER_NICKNAME = "SP_USER_NICKNAME";
    public static final String SP_USER_EMAIL = "SP_USER_EMAIL";
    public static final String SP_USER_SEX = "SP_USER_SEX";
    public static final String SP_USER_BIRTHDAY = "SP_USER_BIRTHDAY";
    public static final String SP_USER_SIGNATURE = "SP_USER_SIGNATURE";
    public static final String SP_GETUI_CLIENT_ID = "SP_GETUI_CLIENT_ID";

    public static final String USER_INFO_NAME = "USER_INFO";
    public static final String APP_CONFIG_NAME = "APP_CONFIG";

    public static final String KEY_REQUEST_CODE = "requestCode";
    public static final String KEY_RET_CODE = "ret";

    public static final int MSG_REQUEST_FROM_APP = 0x81;
    public static final int MSG_REPLY_FROM_SERVER = 0x82;
}
