/*
 * Holds an account record with twenty-one fields as plain state. Text values such as names,
 * contact details and ids are Strings, while isClose, isSelected, isStop and sex are ints. Every
 * getter returns its field unchanged and every setter overwrites it without validation, so values
 * leave exactly as they arrived. Unlike RecordDetailEntity, it implements neither Parcelable nor
 * Serializable, so it cannot be put into a Bundle or Intent as is.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

public class ThirdLoginData {

    /**
     * createtime and passwordTime hold times as Strings, so any parsing or comparison is left to
     * the caller.
     */
    private String createtime;
    private String description;
    private String groupId;
    private String headimg;
    private String id;
    /**
     * The is-prefixed values are ints, not booleans, so code that tests them has to compare
     * against specific numbers; they start at 0 when unset.
     */
    private int isClose;
    private int isSelected;
    private int isStop;
    private String mail;
    private String name;
    private String orgId;
    /**
     * As far as this class is concerned, password and passwordTime are unrelated fields; setting
     * one does not touch the other.
     */
    private String password;
    private String passwordTime;
    /**
     * sex is also an int code and starts at 0 until setSex is called.
     */
    private int sex;
    private String supId;
    private String tel;
    private String thirdId;
    /**
     * type is a String here, whereas RecordDetailEntity keeps its type as an int, so the two
     * cannot be compared directly.
     */
    private String type;
    private String username;
    private String wxId;
    private String wxMsg;

    public String getCreatetime() {
        return createtime;
    }

    public String getDescription() {
        return description;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getId() {
        return id;
    }

    public int getIsClose() {
        return isClose;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public int getIsStop() {
        return isStop;
    }

    public String getMail() {
        return mail;
    }

    public String getName() {
        return name;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordTime() {
        return passwordTime;
    }

    public int getSex() {
        return sex;
    }

    public String getSupId() {
        return supId;
    }

    public String getTel() {
        return tel;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getWxId() {
        return wxId;
    }

    public String getWxMsg() {
        return wxMsg;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setIsStop(int isStop) {
        this.isStop = isStop;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordTime(String passwordTime) {
        this.passwordTime = passwordTime;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSupId(String supId) {
        this.supId = supId;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public void setWxMsg(String wxMsg) {
        this.wxMsg = wxMsg;
    }
}
