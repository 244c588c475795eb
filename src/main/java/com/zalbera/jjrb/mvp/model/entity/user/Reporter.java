/*
 * Carries one reporter's profile through Java serialization. Each setter stores its value and
 * returns the same object so calls can be chained, as in new
 * Reporter().setId(5).setRealName(name).
 */
package com.zalbera.jjrb.mvp.model.entity.user;

import java.io.Serializable;

public class Reporter implements Serializable {
    /**
     * A numeric id that stays 0 until setId is called. liveReporterId is a separate String, starts
     * as null and is not tied to this value.
     */
    private long id;
    private String realName;//真实姓名
    private String nickName;//昵称
    private String portrait;//头像地址
    private String deptName;//部门名称
    private String liveReporterId;

    public String getDeptName() {
        return deptName;
    }

    public long getId() {
        return id;
    }

    public String getLiveReporterId() {
        return liveReporterId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRealName() {
        return realName;
    }

    public Reporter setDeptName(String deptName) {
        this.deptName = deptName;
        return this;
    }

    public Reporter setId(long id) {
        this.id = id;
        return this;
    }

    public Reporter setLiveReporterId(String liveReporterId) {
        this.liveReporterId = liveReporterId;
        return this;
    }

    public Reporter setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public Reporter setPortrait(String portrait) {
        this.portrait = portrait;
        return this;
    }

    public Reporter setRealName(String realName) {
        this.realName = realName;
        return this;
    }
}
