// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): the signed-in account of a platform,
// empty here as no platform signs in (see Platform).
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getToken() {
        return token;
    }

    void clear() {
        userId = null;
        userName = null;
        userIcon = null;
        userGender = null;
        token = null;
    }
}
