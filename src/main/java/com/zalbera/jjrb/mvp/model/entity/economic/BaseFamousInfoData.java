/*
 * Basic profile of a featured author: id, job, avatar, name, signature and two integer flags, with
 * boolean helpers that read those flags. FamousListData extends it with detail fields.
 */
package com.zalbera.jjrb.mvp.model.entity.economic;

/**
 * 名人基本数据
 */
public class BaseFamousInfoData {
    private String id; //作者id
    private String job;//职业
    private String logo;//头像
    private String name;//名称
    private String personnalSign;//个性签名
    private int isSubscribe;//是否订阅
    private int isVipAuthentication;//是否VIP

    public String getId() {
        return id;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public int getIsVipAuthentication() {
        return isVipAuthentication;
    }

    public String getJob() {
        return job;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPersonnalSign() {
        return personnalSign;
    }

    /**
     * True only when isSubscribe equals 1. The unset default of 0, or any other value such as 2,
     * gives false.
     */
    public boolean isSubscrie(){
        return isSubscribe == 1;
    }

    /**
     * Same rule as isSubscrie: true only when isVipAuthentication equals 1.
     */
    public boolean isVip(){
        return  isVipAuthentication == 1;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public void setIsVipAuthentication(int isVipAuthentication) {
        this.isVipAuthentication = isVipAuthentication;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonnalSign(String personnalSign) {
        this.personnalSign = personnalSign;
    }
}
