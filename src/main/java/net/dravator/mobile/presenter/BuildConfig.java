package net.dravator.mobile.presenter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.dravator.mobile.presenter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String APP_CONFIG_NAME = "APP_CONFIG";
  public static final String INTERFACE_INIT = "INT";
  public static final String INTERFACE_INDEXLIST = "INDEXLIST";
  public static final String INTERFACE_PICTUREDETAIL = "PICTUREDETAIL";
  public static final String INTERFACE_LIVELIST = "LIVELIST";
  public static final String INTERFACE_LIVEREPORTLIST = "LIVEREPORTLIST";
  public static final String INTERFACE_LIVEDETAIL = "LIVEDETAIL";
  public static final String INTERFACE_LIVEADDLIKE = "LIVEADDLIKE";
  public static final String INTERFACE_LIVEADDCOMMENT = "LIVEADDCOMMENT";
  public static final String INTERFACE_SUPPORTLIST = "INTERFACE_SUPPORTLIST";
  public static final String INTERFACE_INSERTHISTORYNEWS = "INTERFACE_INSERTHISTORYNEWS";
  public static final String INTERFACE_GETHISTORYNEWS = "INTERFACE_GETHISTORYNEWS";
  public static final String INTERFACE_GETSEARCHLIST = "INTERFACE_GETSEARCHLIST";
  public static final String INTERFACE_GETHOTWORDS = "INTERFACE_GETHOTWORDS";
  public static final String INTERFACE_ORDERCOLUMNS = "INTERFACE_ORDERCOLUMNS";
  public static final String INTERFACE_USERINFO = "USERINFO";
  public static final String INTERFACE_NEWSDETAILJSONE = "INTERFACE_NEWSDETAILJSONE";
  public static final String INTERFACE_NEWSDETAILJSTWO = "INTERFACE_NEWSDETAILJSTWO";
  public static final String INTERFACE_COMLETEUSERINFO = "COMLETEUSERINFO";
  public static final String INTERFACE_UPDATEUSERINFO = "UPDATEUSERINFO";
  public static final String INTERFACE_STARTAD = "STARTAD";
  public static final String INTERFACE_LIVESYNCUSERINFO = "LIVESYNCUSERINFO";
  public static final String INTERFACE_THEMES = "THEMES";
  public static final String INTERFACE_THEMESSON = "THEMESSON";
  public static final String INTERFACE_NAV = "NAV";
  public static final String INTERFACE_CONFIGS = "CONFIGS";
  public static final String INTERFACE_COLLECTIONLIST = "COLLECTIONLIST";
  public static final String INTERFACE_COLLECTIONNEWS = "INTERFACE_COLLECTIONNEWS";
  public static final String INTERFACE_DELETECOLLECTION = "DELETECOLLECTION";
  public static final String INTERFACE_COMMENT = "INTERFACE_COMMENT";
  public static final String INTERFACE_INSERTSTATISTICS = "INTERFACE_INSERTSTATISTICS";
  public static final String INTERFACE_ADDCOMMENT = "INTERFACE_ADDCOMMENT";
  public static final String INTERFACE_MYCOMMENT = "MYCOMMENT";
  public static final String INTERFACE_ADDSUPPORT = "INTERFACE_ADDSUPPORT";
  public static final String INTERFACE_LOGIN = "LOGIN";
  public static final String INTERFACE_GETVERIFICATIONCODE = "GETVERIFICATIONCODE";
  public static final String INTERFACE_UPDATEPWD = "UPDATEPWD";
  public static final String INTERFACE_GETVIDEOLIST = "GETVIDEOLIST";
  public static final String INTERFACE_THIRDPARTYLOGIN = "THIRDPARTYLOGIN";
  public static final String INTERFACE_MESSAGE = "MESSAGE";
  public static final String INTERFACE_GETNEWSCONTENT = "GETNEWSCONTENT";
  public static final String INTERFACE_LOGOUT = "LOGOUT";
  public static final String INTERFACE_FEEDBACK = "FEEDBACK";
  public static final String INTERFACE_USERHEAD = "USERHEAD";
  public static final String INTERFACE_READDATELIST = "READDATELIST";

  public static final String INTERFACE_MYATTENTIONLIST = "INTERFACE_MYATTENTIONLIST";
  public static final String INTERFACE_CHANGEATTENTION = "INTERFACE_CHANGEATTENTION";

  public static final String INTERFACE_CHECKVERSION = "CHECKVERSION";
  public static final String KEY_REQUEST_CODE = "requestCode";

  /**
   * 接口返回结果
   */
  public static final String KEY_RET_CODE = "ret";

  public static final int MSG_REQUEST_FROM_APP = 129;

  public static final int MSG_REPLY_FROM_SERVER = 130;

  public static final String INTERFACE_GETALIKEY = "GETALIKEY";
  public static final String INTERFACE_DOWNLOADFILE = "DOWNLOADFILE";
  /**
   * sp 配置 头像上传桶
   */
  public static final String SP_CONFIG_IMAGEBUCKET = "SP_CONFIG_IMAGEBUCKET";

  /**
   * sp 配置 视频上传桶
   */
  public static final String SP_CONFIG_VIDEOBUCKET = "SP_CONFIG_VIDEOBUCKET";

  public static final String SP_CONFIG_ALIKEYID = "SP_CONFIG_ALIKEYID";

  public static final String SP_CONFIG_ALISECRETNAME = "SP_CONFIG_ALISECRETNAME";

  public static final long COMPANY_ID = 19L;
}
