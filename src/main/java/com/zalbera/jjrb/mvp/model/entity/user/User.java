/*
 * Keeps the logged-in user's profile as one mutable bean. The PhoneLoginData constructor maps the
 * server's names onto the app's: the numeric id becomes a string, the nickname fills both name
 * fields, and the portrait becomes headimage. fromPhoneLoginData runs isValidLoginData first, so
 * callers get null rather than a user without an id. Every other member is a plain getter or
 * setter that callers use to edit the profile before saving it.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

/**
 * The logged-in user as the app keeps it (AppPreferences stores it as encrypted JSON). It is built
 * from the server's PhoneLoginData at login and after each profile fetch; the profile screen edits
 * it in place and saves it again.
 */
public class User {

    /**
     * usersex is copied from the server as an int, so it may hold values other than these two.
     */
    public static final int SEX_MAN = 1;
    public static final int SEX_WOMAN = 2;

    private String userId;
    private String account;
    private String userName;
    private String usernick;
    private String headimage;
    private String userMobile;
    private int usersex;
    private String useremail;
    private String userbirthday;
    private String userSignature;
    private String userAddress;
    private String pwd;
    private boolean reporter;
    private PointInfoData pointInfoData;
    private String registrationSource;
    private String firstAccountRegistDate;

    public User() {
    }

    /**
     * Leaves pwd, registrationSource and firstAccountRegistDate unset. The last two have no
     * setter, so only deserialization can fill them.
     */
    public User(PhoneLoginData data) {
        Long id = data.getId();
        // A missing id stays null instead of becoming the text "null". String.valueOf on a null
        // Long would produce that text.
        this.userId = id == null ? null : String.valueOf(id);
        this.account = data.getAccount();
        // Both userName and usernick take the nickname, because the login data has no separate
        // user name.
        this.userName = data.getNickName();
        this.usernick = data.getNickName();
        this.headimage = data.getPortrait();
        this.userMobile = data.getMobile();
        this.usersex = data.getSex();
        this.useremail = data.getEmail();
        this.userbirthday = data.getBirthday();
        this.userSignature = data.getSignature();
        this.userAddress = data.getAddress();
        this.reporter = data.isReporter();
        this.pointInfoData = data.getPointInfo();
    }

    /**
     * Usable login data: present, with a positive id.
     */
    public static boolean isValidLoginData(PhoneLoginData data) {
        // The null check runs before the comparison, which unboxes the Long and would throw on
        // null. Id 0 or a negative id counts as unusable.
        return data != null && data.getId() != null && data.getId() > 0;
    }

    /**
     * The user for a login or profile answer, or null when the data is not usable.
     */
    public static User fromPhoneLoginData(PhoneLoginData data) {
        // For example, data with id 42 gives a User with userId "42", while data with id 0 or null
        // gives null.
        return isValidLoginData(data) ? new User(data) : null;
    }

    public String getUserId() {
        return userId;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public int getUsersex() {
        return usersex;
    }

    public void setUsersex(int usersex) {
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

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean isReporter() {
        return reporter;
    }

    public void setReporter(boolean reporter) {
        this.reporter = reporter;
    }

    public PointInfoData getPointInfoData() {
        return pointInfoData;
    }

    public void setPointInfoData(PointInfoData pointInfoData) {
        this.pointInfoData = pointInfoData;
    }

    public String getRegistrationSource() {
        return registrationSource;
    }

    public String getFirstAccountRegistDate() {
        return firstAccountRegistDate;
    }
}
