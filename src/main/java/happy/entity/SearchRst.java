package happy.entity;

import java.util.List;

/**
 * The users found by a search.
 */
public class SearchRst {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userid;
        private String nickName;
        private String headImg;

        public String getUserid() {
            return userid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
