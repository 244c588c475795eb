/*
 * Extends HAppContext with string keys for the app download URL and news state, plus two tab JSON
 * file names.
 */
package com.dravator.edpaper;

import com.dravator.xinhuasdk.HAppContext;

/**
 * 程序配置信息。
 */
public class EDConfigApp extends HAppContext {

    public static final String APP_DOWN_URL = "APP_DOWN_URL";
    public static final String NEWS_STATE = "NEWS_STATE";
    public static final String SUB_UN_ACTIVE_TAB_JSON = "sub_tab_un_active.json";
    public static final String SUB_ACTIVE_TAB_JSON = "sub_tab_active.json";
}
