/*
 * Push payload whose public fields Gson fills by name, mapped onto BasePushItem. pushtopic is the
 * title, pushimageurl the image and abs the content. Big pictures are always off and the in-app
 * dialog is always on.
 */
package com.zalbera.jjrb.mvp.push;

public class JPushItem extends BasePushItem {
    public String abs;
    public String id;
    public int ismulti;
    public int showType;
    public String pushimageurl;
    public int code;
    public String pushtopic;
    public int newsType;
    public String jumpType;
    public String jumpData;
    // 由Gson按字段名"o"解析
    public int o;

    /**
     * jumpType 直播跳转类型
     */
    public static final int JUMP_TYPE_LIVE_TASK = 1;
    public static final int JUMP_TYPE_LIVE_SUBSCRIBE = 2;

    @Override
    public String getTitle() {
        return pushtopic;
    }

    @Override
    public String getImageUrl() {
        return pushimageurl;
    }

    @Override
    public String getContent() {
        return abs;
    }

    @Override
    public boolean isShowBigPictrue() {
        return false;
    }

    @Override
    public int getNewsType() {
        return newsType;
    }

    @Override
    public boolean isShowGetuiDialog() {
        return true;
    }

    @Override
    public boolean isNewsNotification() {
        // Any code other than 1 gives false, including 0 when the field was absent from the JSON.
        return code == 1;
    }

    @Override
    public boolean isMulti() {
        // ismulti of 1 sends the confirm action to the push list instead of a single news detail.
        return ismulti == 1;
    }
}
