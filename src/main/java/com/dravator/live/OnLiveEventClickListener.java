package com.dravator.live;

/**
 * 现场页面的事件: 看图集、分享、去登录、读取登录用户
 */
public interface OnLiveEventClickListener {
    /**
     * 打开图集, 从 position 张开始
     */
    void onAtlasPictureClick(String[] urls, int position);

    void onShareClick();

    void goToLoginActivity();

    /**
     * 读取 (或清除) 当前登录的用户
     */
    void loadUserInfo();
}
