/*
 * Holds the signed-in user's profile, coins and room settings in one static User that get()
 * returns on every call. Most members are plain getters and setters; some getters return a
 * fallback instead of null (bigPic, roomPopUrl) or build a missing nested object on first use
 * (starAnchor, realNameAuth). Coin changes go through setCash, which stores the value and posts it
 * to a lazily made LiveData so screens can follow the balance. The role checks read only led and
 * level.
 */
package com.zalveren.miaolive.model;

import androidx.lifecycle.MutableLiveData;

import com.tg.base.model.HomeFloatWindow;

import java.io.Serializable;

/**
 * The signed-in user of the room family; get() hands back the one instance of the process (its
 * fields are the server's JSON keys).
 */
public class User implements Serializable {
    /**
     * Built once when the class loads; the implicit public constructor still lets other code make
     * separate User objects that get() never returns.
     */
    private static final User current = new User();

    private int idx;
    private String nickname;
    private String photo;
    private String bigPic;
    private String sign;
    private int level;
    private int gradeLevel;
    /**
     * led and level feed the manager checks below; see isManagerVoice for worked values.
     */
    private int led;
    private int liveId;
    private String liveUrl;
    private int loginType;
    private String password;
    private boolean tourist;
    private boolean bindPhone;
    private boolean newUser;
    private boolean isPotential;
    private boolean signAnchor;
    /**
     * Set it through setCash so getCashLiveData observers hear of it; assigning the field directly
     * posts nothing.
     */
    private long cash;
    private int fansNum;
    private int followNum;
    private int registerCoin;
    private String roomPopUrl;
    private boolean roomShowPopup;
    private int enterHideState;
    private int roomHideState;
    private int lotPrivilege;
    private int lotState;
    private StarAnchor starAnchor;
    private RealNameAuth realNameAuth;
    private HomeFloatWindow homeFloatWindow;
    /**
     * transient, so serialization skips it and a deserialized User starts with null here;
     * getCashLiveData makes a fresh one on demand.
     */
    private transient MutableLiveData<Long> cashLiveData;

    public static User get() {
        return current;
    }

    /** A user is signed in once the server gave it an idx. */
    public boolean isLogin() {
        // An idx of 0, the default, or any negative value counts as signed out.
        return idx > 0;
    }

    /** Voice room managers are the room's admins (led 50 and up) and super managers (level 130). */
    public boolean isManagerVoice() {
        // Example: led 40 with level 130 gives true through level; led 50 with level 10 gives true
        // through led; led 49 with level 129 gives false.
        return led >= 50 || level == 130;
    }

    /** Voice room admins (led 50 and up), leaving out super managers who hold no room role. */
    public boolean isManagerVoiceNoSuper() {
        // Example: led 40 with level 130 gives false here, though isManagerVoice gives true.
        return led >= 50;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /** The large picture, or the photo when the server gave none. */
    public String getBigPic() {
        // Example: bigPic "" and photo "a.png" return "a.png"; if photo is null too, null comes
        // back.
        return bigPic == null || bigPic.isEmpty() ? photo : bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(int gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isTourist() {
        return tourist;
    }

    public void setTourist(boolean tourist) {
        this.tourist = tourist;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public boolean getIsPotential() {
        return isPotential;
    }

    public void setIsPotential(boolean isPotential) {
        this.isPotential = isPotential;
    }

    public boolean isSignAnchor() {
        return signAnchor;
    }

    public void setSignAnchor(boolean signAnchor) {
        this.signAnchor = signAnchor;
    }

    public long getCash() {
        return cash;
    }

    /** Sets the coins and tells getCashLiveData's observers. */
    public void setCash(long cash) {
        this.cash = cash;
        // postValue hands the value to the main thread later, so this can be called from any
        // thread, but observers may see only the last of several quick calls.
        getCashLiveData().postValue(cash);
    }

    /** The coins, observable; it starts with the current value. */
    public MutableLiveData<Long> getCashLiveData() {
        // Made on first use, from setCash or from an observer, holding the cash value at that
        // moment.
        if (cashLiveData == null) {
            cashLiveData = new MutableLiveData<>(cash);
        }
        return cashLiveData;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getRegisterCoin() {
        return registerCoin;
    }

    public void setRegisterCoin(int registerCoin) {
        this.registerCoin = registerCoin;
    }

    public String getRoomPopUrl() {
        // Returns "" in place of null, so callers can test isEmpty without a null check.
        return roomPopUrl == null ? "" : roomPopUrl;
    }

    public void setRoomPopUrl(String roomPopUrl) {
        this.roomPopUrl = roomPopUrl;
    }

    public boolean isRoomShowPopup() {
        return roomShowPopup;
    }

    public void setRoomShowPopup(boolean roomShowPopup) {
        this.roomShowPopup = roomShowPopup;
    }

    public int getEnterHideState() {
        return enterHideState;
    }

    public void setEnterHideState(int enterHideState) {
        this.enterHideState = enterHideState;
    }

    public int getRoomHideState() {
        return roomHideState;
    }

    public void setRoomHideState(int roomHideState) {
        this.roomHideState = roomHideState;
    }

    public int getLotPrivilege() {
        return lotPrivilege;
    }

    public void setLotPrivilege(int lotPrivilege) {
        this.lotPrivilege = lotPrivilege;
    }

    public int getLotState() {
        return lotState;
    }

    public void setLotState(int lotState) {
        this.lotState = lotState;
    }

    /** The user's anchor star data; never null. */
    public StarAnchor getStarAnchor() {
        // The new object is stored, so changes made through the returned StarAnchor stay on this
        // user.
        if (starAnchor == null) {
            starAnchor = new StarAnchor();
        }
        return starAnchor;
    }

    public void setStarAnchor(StarAnchor starAnchor) {
        this.starAnchor = starAnchor;
    }

    /** The user's real-name check; never null. */
    public RealNameAuth getRealNameAuth() {
        // Same pattern as getStarAnchor: the created RealNameAuth is kept and starts at status 0.
        if (realNameAuth == null) {
            realNameAuth = new RealNameAuth();
        }
        return realNameAuth;
    }

    public void setRealNameAuth(RealNameAuth realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public HomeFloatWindow getHomeFloatWindow() {
        return homeFloatWindow;
    }

    public void setHomeFloatWindow(HomeFloatWindow homeFloatWindow) {
        this.homeFloatWindow = homeFloatWindow;
    }

    /** The anchor side of a user: its star level (0 for a user who is no star anchor). */
    public static class StarAnchor implements Serializable {
        private int starLevel;

        public int getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }
    }

    /** The real-name check of a user: status 0 none, 1 in audit, 2 passed. */
    public static class RealNameAuth implements Serializable {
        private int status;

        /** Passed only when the check is done (status 2). */
        public boolean isRealNameAuth() {
            // Example: status 1 (in audit) gives false, as do 0 and any value other than 2.
            return status == 2;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
