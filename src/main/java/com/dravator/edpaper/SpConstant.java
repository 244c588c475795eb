/*
 * Names the setting store and its keys for font size, the selected font-size position and
 * SP_KEY_PUST_STATUS.
 */
package com.dravator.edpaper;

public class SpConstant {
    public static final String SP_NAME_SETTING = "sp_name_setting";
    public static final String SP_KEY_FONT_SIZE = "sp_name_font_size";
    public static final String SP_KEY_FONT_SIZE_SELECT_POSITION = "sp_name_font_size_select_position";
    public static final String SP_KEY_PUST_STATUS = "sp_key_pust_status";
}
