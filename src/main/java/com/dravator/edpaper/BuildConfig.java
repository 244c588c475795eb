package com.dravator.edpaper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalbera.jjrb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 301;
  public static final String VERSION_NAME = "3.0.1";

  //平台SDK key
  public static final String QQ_APPID = "YOUR_QQ_APPID";
  public static final String QQ_APPKEY = "YOUR_QQ_APPKEY";
  public static final String APP_CONFIG_NAME = "APP_CONFIG";
  public static final String SP_CONFIG_DOWNLOADURL = "SP_CONFIG_DOWNLOADURL";
  public static final String SP_CONFIG_QUIETSTARTTIME = "SP_CONFIG_QUIETSTARTTIME";
  public static final String SP_CONFIG_QUIETENDTIME = "SP_CONFIG_QUIETENDTIME";
  public static final String SP_CONFIG_IMEI_ID = "SP_IMEI_ID";
  public static final String SP_CONFIG_LOGINTYPE = "SP_CONFIG_LOGINTYPE";
  public static final String SP_CONFIG_ALIKEYID_USER = "SP_CONFIG_ALIKEYID_USER";
  public static final String SP_CONFIG_ALISECRETNAME_USER = "SP_CONFIG_ALISECRETNAME_USER";
  public static final String SP_CONFIG_ALIKEYID = "SP_CONFIG_ALIKEYID";
  public static final String SP_CONFIG_ALISECRETNAME = "SP_CONFIG_ALISECRETNAME";
  //图片文件路径
  public static final String SP_CONFIG_HTTPPICFILEPATH = "SP_CONFIG_HTTPPICFILEPATH";
  //视频文件路径
  public static final String SP_CONFIG_HTTPVODFILEPATH = "SP_CONFIG_HTTPVODFILEPATH";
  public static final String SP_CONFIG_ISFIRSTOPENAPP = "SP_CONFIG_ISFIRSTOPENAPP";
  public static final String SP_CONFIG_IMAGEBUCKET = "SP_CONFIG_IMAGEBUCKET";
  public static final String SP_CONFIG_VIDEOBUCKET = "SP_CONFIG_VIDEOBUCKET";
  public static final String SP_CONFIG_lIVEDELAYSECOND = "SP_CONFIG_lIVEDELAYSECOND";
  //视频直播推流设置
  public static final String SP_CONFIG_LIVECODERATE = "SP_CONFIG_LIVECODERATE";
  public static final String WEIBO_APPKEY = "YOUR_WEIBO_APPKEY";
  public static final String WEIBO_APPSECRET ="YOUR_WEIBO_APPSECRET";
  public static final String WEIBO_CALLBACK = "https://sns.whalecloud.com/sina2/callback";
  public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
  public static final String WEIXIN_APPSECRET = "YOUR_WEIXIN_APPSECRET";

  //讯飞语音
  public static final String TTS_APPID = "YOUR_TTS_APPID";
}
