package happy.entity;

import java.io.Serializable;

/**
 * A user's details: name, levels, head image, sign, real-name data and whether the user is an angel.
 */
public class UserDetailBean implements Serializable {
    private String nickName;
    private String sign;
    private int consumptionLevel;
    private int baseLevel;
    private String headImg;
    private int is1V1;
    private RealName1Bean realName1;

    public String getNickName() {
        return nickName;
    }

    public String getSign() {
        return sign;
    }

    public int getConsumptionLevel() {
        return consumptionLevel;
    }

    public int getBaseLevel() {
        return baseLevel;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getIs1V1() {
        return is1V1;
    }

    public RealName1Bean getRealName1() {
        return realName1;
    }

    /**
     * The bound phone number and the real-name id; empty while not yet given.
     */
    public static class RealName1Bean implements Serializable {
        private String phoneNum;
        private String realID;

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getRealID() {
            return realID;
        }
    }
}
