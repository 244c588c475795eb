/*
 * Data each gift row shows: avatar image, user name and count.
 */
package com.zalbera.jjrb.mvp.ui.live.widget.gift;

public interface GiftInfo {

    String getHeadImg();

    String getUserName();

    int getNumber();
}
