/*
 * App-wide constants: integer request and result codes, string keys, relative page addresses and
 * asset file names. Each field is static final, and the primitive and String ones are compile-time
 * constants that the compiler inlines into the code reading them. The class extends
 * BaseVideoFragment but adds no instance members.
 */
package com.zalbera.jjrb.app.util;

import com.dravator.xinhuasdk.base.BaseVideoFragment;

/**
 * 主包常量
 */
public class JJConstant extends BaseVideoFragment {
    /**
     * The request codes 101, 102, 104, 105 and 106 are distinct, so a result handler can tell them
     * apart; a new code should avoid these and 1001 and 1002.
     */
    public static final int REQUEST_BIND_REPORTER = 101;
    public static final int REQUEST_REPORTER_INFO = 102;
    public static final int REQUEST_CODE_SMALL_VIDEO_DETAIL = 104;
    /**
     * The value 1 equals Activity.RESULT_FIRST_USER, so it differs from RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    public static final int RESULT_CODE_SMALL_VIDEO_DETAIL_CHANGED = 1;
    public static final int REQUEST_CODE_LOGIN = 105;
    public static final int REQUEST_CODE_RECEIVE_ADDRESS = 106;

    /**
     * Most key values repeat their constant names, except KEY_USER, whose value is
     * "KEY_USER_DATA". Renaming a constant keeps lookups working, but changing its string no
     * longer matches anything already written or sent under the old value.
     */
    public static final String KEY_SEARCH_CONTENT = "KEY_SEARCH_CONTENT";
    public static final String KEY_FONT_SIZE = "KEY_FONT_SIZE";
    public static final String KEY_INIT_DATA = "KEY_INIT_DATA";
    public static final String KEY_USER = "KEY_USER_DATA";
    public static final String KEY_VERSION_CODE = "KEY_VERSION_CODE";
    public static final String KEY_FAMOUS_ID = "KEY_FAMOUS_ID";
    public static final String KEY_MEDIA_ID = "KEY_MEDIA_ID";
    public static final String KEY_RECOMMEND_VIDEO_LIST = "KEY_RECOMMEND_VIDEO_LIST";
    public static final String KEY_REAL_VIDEO_LIST = "KEY_REAL_VIDEO_LIST";
    public static final String KEY_CAROUSEL_VIDEO_LIST = "KEY_CAROUSEL_VIDEO_LIST";
    public static final String KEY_ALL_AD_DATA = "KEY_ALL_AD_DATA";
    public static final String KEY_ID = "KEY_ID";
    public static final String KEY_SUBSCRIBE_LIVE = "KEY_SUBSCRIBE_LIVE";
    public static final String KEY_CHANGE_ICON = "KEY_CHANGE_ICON";
    public static final String KEY_VIDEO_PAY = "KEY_VIDEO_PAY";
    public static final String KEY_IS_SHOW_GUIDE = "KEY_IS_SHOW_GUIDE";
    public static final String KEY_QUIT_APP = "KEY_QUIT_APP";
    /**
     * KEY_FONT_SIZE and KEY_FONT_SIZE_KEY are different strings, so they address separate entries.
     */
    public static final String KEY_FONT_SIZE_KEY = "KEY_FONT_SIZE_KEY";
    public static final String KEY_VOICE_VALUE = "KEY_VOICE_VALUE";
    public static final String KEY_ENTITY_DATA = "KEY_ENTITY_DATA";
    public static final String KEY_FROM_CONVERT = "KEY_FROM_CONVERT";
    public static final String KEY_FROM_LIVE_REPORT = "KEY_FROM_LIVE_REPORT";
    public static final String KEY_SOLICIT_SEARCH = "KEY_SOLICIT_SEARCH";
    public static final String KEY_FOLLOW_LIST = "KEY_FOLLOW_LIST";
    public static final String KEY_FOLLOW_TYPE = "KEY_FOLLOW_TYPE";
    public static final String KEY_MANUAL_LOCATION = "KEY_MANUAL_LOCATION";
    public static final String KEY_MAP_LOCATION = "KEY_MAP_LOCATION";
    public static final String KEY_PLAY_VIDEO_DATA = "KEY_PLAY_VIDEO_DATA";
   public static final String KEY_JSON_PATH = "KEY_JSON_PATH";
    public static final String KEY_IMEI_ID = "KEY_IMEI_ID";
    public static final String KEY_OAID = "KEY_OAID";
    public static final String KEY_VOICE_MODEL = "KEY_VOICE_MODEL";
    public static final String KEY_FIRST_OPEN_APP = "KEY_FIRST_OPEN_APP";
    public static final String KEY_FIRST_SHOW_PAGE = "KEY_FIRST_SHOW_PAGE";
    public static final String KEY_NAVIGATION_POSITION = "KEY_NAVIGATION_POSITION";
    public static final String KEY_FROM_SPLASH = "KEY_FROM_SPLASH";
    public static final String KEY_FROM_DUIBA = "KEY_FROM_DUIBA";
    public static final String KEY_DISPLAYED_AD_IDS = "KEY_DISPLAYED_AD_IDS";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_URL = "KEY_URL";
    /**
     * The integral-task values below, 1001 and 1002, lie outside the request-code range above.
     */
    public static final String INTEGRAL_TASK_KEY = "INTEGRAL_TASK_KEY";
    public static final int INTEGRAL_TASK_INDEX = 1001;
    public static final int INTEGRAL_TASK_INDEX_SUBSCRIBE = 1002;

    //网页地址
    public static final String URL_SEARCH = "jjrb-client/index.html#/search";
    /**
     * These are relative paths into a hash-routed page and need a base address in front. The ones
     * ending in "=" expect an id to be appended, e.g. URL_SELECTED + "12" gives
     * "jjrb-client/index.html#/selected?channelId=12".
     */
    public static final String URL_SELECTED = "jjrb-client/index.html#/selected?channelId=";
    public static final String URL_SOLICIT = "jjrb-client/index.html#/solicit?specialId=";
    public static final String URL_SELECTED_THEME = "jjrb-client/index.html#/selected?themeId=";

    /**
     * Plain file names with no directory part.
     */
    public static final String SUB_ACTIVE_TAB_JSON = "sub_tab_active.json";
    public static final String SUB_UN_ACTIVE_TAB_JSON = "sub_tab_un_active.json";
    public static final  String ADV="广告";

    public static final String NEWS_STATE="NEWS_STATE";
    /**
     * Unlike the keys above, this value ("pointsBuryKeys") does not repeat its constant name.
     */
    public static final String POINTS_BURYS_KEY="pointsBuryKeys";
}
