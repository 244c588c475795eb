/*
 * Keeps the signed-in user's profile, filled from either a phone-login reply or a third-party
 * registration reply; both constructors copy the same eleven fields and turn the reply's id into
 * text with String.valueOf. pwd is filled only through setPwd. getUserId maps a null or empty id
 * back to "0", so it never returns null or an empty string.
 */
package net.dravator.mobile.model.user;

/**
 * The signed-in user as the app keeps it (HAccountHelper). userId "0" is no user: that is the id
 * the requests send while nobody is signed in.
 */
public class User {

    /**
     * The no-argument constructor keeps this "0", so a User made empty reads as no user until an
     * id is set.
     */
    private String userId = "0";
    private String account;
    private String pwd;
    private String usernick;
    private String appId;
    private int usertype;
    private int userstatus;
    private String headimage;
    private String usersex;
    private String useremail;
    private String userbirthday;
    private String userSignature;

    public User() {
    }

    public User(PhoneLoginData data) {
        // String.valueOf gives the id as text, so a reply id of 1024 is stored as "1024".
        this.userId = String.valueOf(data.userId);
        this.account = data.account;
        this.usernick = data.usernick;
        this.appId = data.appId;
        this.usertype = data.usertype;
        this.userstatus = data.userstatus;
        this.headimage = data.headimage;
        this.usersex = data.usersex;
        this.useremail = data.useremail;
        this.userbirthday = data.userbirthday;
        this.userSignature = data.userSignature;
    }

    /**
     * Copies the same fields in the same way as the phone-login constructor; a field added to User
     * needs copying in both.
     */
    public User(RegThirdData data) {
        this.userId = String.valueOf(data.userId);
        this.account = data.account;
        this.usernick = data.usernick;
        this.appId = data.appId;
        this.usertype = data.usertype;
        this.userstatus = data.userstatus;
        this.headimage = data.headimage;
        this.usersex = data.usersex;
        this.useremail = data.useremail;
        this.userbirthday = data.userbirthday;
        this.userSignature = data.userSignature;
    }

    public String getUserId() {
        // Null and empty both read as "0": after setUserId("") this returns "0", after
        // setUserId("42") it returns "42".
        return userId == null || userId.isEmpty() ? "0" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    /**
     * Neither constructor sets pwd, so a User built from a reply has a null pwd until this is
     * called.
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public int getUserstatus() {
        return userstatus;
    }

    public void setUserstatus(int userstatus) {
        this.userstatus = userstatus;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getUsersex() {
        return usersex;
    }

    public void setUsersex(String usersex) {
        this.usersex = usersex;
    }

    public String getUseremail() {
        return useremail;
    }

    public void setUseremail(String useremail) {
        this.useremail = useremail;
    }

    public String getUserbirthday() {
        return userbirthday;
    }

    public void setUserbirthday(String userbirthday) {
        this.userbirthday = userbirthday;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public void setUserSignature(String userSignature) {
        this.userSignature = userSignature;
    }
}
