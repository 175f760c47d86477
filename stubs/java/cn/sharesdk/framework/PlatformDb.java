// Stand-in for ShareSDK's (Mob) stored sign-in of one platform; ShareSDK is not served by the
// Maven registry.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String token;
    private String userName;
    private String userGender;

    void fill(String userId, String token, String userName, String userGender) {
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.userGender = userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserGender() {
        return userGender;
    }
}
