package com.dravator.xinhuasdk.model;

/**
 * 首页底部的一个 tab：页面类、标题、两态图标与两态文字颜色（均为资源 id）。
 */
public class FooterTabItem {

    /**
     * The page (Fragment class) shown for the tab.
     */
    public Class<?> mClx;
    public int defaultTextResId;
    /**
     * Icon of the tab when it is not selected.
     */
    public int selectedDrawableId;
    /**
     * Icon of the tab when it is selected.
     */
    public int focusDrawableIconId;
    public int normalTextColorId;
    public int focusTextColorId;

    public FooterTabItem(Class<?> clx, int defaultTextResId, int normalDrawableId,
                         int focusDrawableIconId, int normalTextColorId, int focusTextColorId) {
        this.mClx = clx;
        this.defaultTextResId = defaultTextResId;
        this.selectedDrawableId = normalDrawableId;
        this.focusDrawableIconId = focusDrawableIconId;
        this.normalTextColorId = normalTextColorId;
        this.focusTextColorId = focusTextColorId;
    }
}
