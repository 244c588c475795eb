/*
 * Groups int codes for list item kinds as interface constants, which are implicitly static and
 * final and so are inlined into the code that uses them. Two of the names share the value 3102.
 */
package com.zalbera.jjrb.mvp.model.entity.listener;

public interface AppFunctionItemType {
    public static final int LISTITEM_PAPER_SECTION = 3102;
    public static final int LISTITEM_QUICK_FLASH = 158;
    public static final int LISTITEM_RECOMMEND_REFRESH = 4001;
    public static final int LISTITEM_SHOWTYPE_119 = 119;
    public static final int LISTITEM_SUBSCRIBE = 131;
    public static final int LISTITEM_THEME_MORE = 3103;
    public static final int LISTITEM_THEME_SECTION = 3101;
    public static final int LISiTITEM_PAPER_SECTION = 3102;
}
