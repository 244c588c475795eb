/*
 * Integer codes that tell kinds of list items apart.
 */
package com.zalbera.jjrb.app.util;

public interface AppFunctionItemType {
    /**
     * Both paper-section names hold one code and so compare equal.
     */
    int  LISiTITEM_PAPER_SECTION = 0X0C1E;
    int  LISTITEM_PAPER_SECTION = 0X0C1E;

    int  LISTITEM_SHOWTYPE_119 = 0X77;
    int  LISTITEM_QUICK_FLASH = 0X9E;
    int  LISTITEM_SUBSCRIBE = 0X83;
    int  LISTITEM_RECOMMEND_REFRESH = 0XFA1;
    int  LISTITEM_THEME_SECTION = 0X0C1D;
}
