/*
 * Startup configuration for the app: domains, URLs, a voice-synthesis key, comment and
 * profile-editing permissions, a token, a skin configuration and several switches. It is
 * Serializable. The int switches become booleans through the is/show methods, where only the value
 * 1 counts as on. Apart from the token, every value can only be read.
 */
package com.zalbera.jjrb.mvp.model.entity.config;

import java.io.Serializable;

public class InitData implements Serializable {
    private String aboutUsUrl;
    private String aliCosyVoiceApiKey;         //阿里声音合成key
    private String appDomain;
    /**
     * Boxed, so it is null when the value was never set.
     */
    private Integer canComment;               //游客评论
    private Integer canEditUserInfo;          //用户是否允许编辑个人资料
    private String downloadUrl;               //app下载地址
    private String liveDomain;               //直播http 域名
    private Long organizationId;           //组织id
    private String privacyPolicy;
    private String token;
    private Integer loginType;
    private int showVideoPv;
    private SkinConfigVo skinConfigVo;
    private String themeId;
    private int showDuiBaShopingType; //1：展示，其他：不展示
    private int showAppRecommend; //1：展示，其他：不展示
    private int appNewYearSkin;
    private int appBlackSkin;
    private int appTwoMeetingSkin;

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public String getAliCosyVoiceApiKey() {
        return aliCosyVoiceApiKey;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public Integer getCanComment() {
        return canComment;
    }

    public Integer getCanEditUserInfo() {
        return canEditUserInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getLiveDomain() {
        return liveDomain;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public int getShowVideoPv() {
        return showVideoPv;
    }

    public SkinConfigVo getSkinConfigVo() {
        return skinConfigVo;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Unboxes canComment to compare it with 1. If the field is null this throws
     * NullPointerException, so it must be filled first.
     */
    public boolean isGuestComment() {
        return canComment == 1;
    }

    /**
     * Like the other switches here, any value but 1, including the default 0, means off.
     */
    public boolean isNewYear() {
        return appNewYearSkin == 1;
    }

    public boolean isShowDuibaShoppingType() {
        return showDuiBaShopingType == 1;
    }

    public boolean isShowRecommend() {
        return showAppRecommend == 1;
    }

    public boolean isTwoSessions() {
        return appTwoMeetingSkin == 1;
    }


    /**
     * The only setter, so the token is the one value that can be replaced after loading.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * True when appBlackSkin is 1.
     */
    public boolean showGrayMode() {
        return appBlackSkin == 1;
    }
}
