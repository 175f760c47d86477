package happy.entity;

/**
 * A page of angels (video chat hosts).
 */
public class GetAngelListRst extends ListResult<GetAngelListRst.DataBean> {

    public static class DataBean {
        private int userid;
        private String nickname;
        private String userTrueName;
        private String headimg;
        private String isState;
        /** Set by the list, not sent by the server: the item fills a whole row. */
        private transient boolean single;

        public int getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserTrueName() {
            return userTrueName;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getIsState() {
            return isState;
        }

        public boolean isSingle() {
            return single;
        }

        public void setSingle(boolean single) {
            this.single = single;
        }
    }
}
