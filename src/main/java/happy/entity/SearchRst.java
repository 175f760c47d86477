/*
 * A search answer: ListResult's code and msg, plus a list of read-only users.
 */
package happy.entity;

/**
 * The users found by a search.
 */
public class SearchRst extends ListResult<SearchRst.DataBean> {

    public static class DataBean {
        /**
         * A String here, unlike LiveResult's int userid.
         */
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
