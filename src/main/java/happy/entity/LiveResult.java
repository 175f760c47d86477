/*
 * A live-list page answer: ListResult supplies the code, the msg and the anchors. DataBean is
 * Serializable, so an anchor can be put into an Intent.
 */
package happy.entity;

import java.io.Serializable;

/**
 * A page of anchors of one live list.
 */
public class LiveResult extends ListResult<LiveResult.DataBean> {

    /**
     * One anchor; anchors are the same when their user ids are.
     */
    public static class DataBean implements Serializable {
        private int userid;
        private String nickName;
        private String headImg;
        private int onlineCount;
        private boolean isOnline;
        private boolean recent_broadcasting;

        public int getUserid() {
            return userid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public boolean getIsOnline() {
            return isOnline;
        }

        public boolean getRecent_broadcasting() {
            return recent_broadcasting;
        }

        @Override
        public boolean equals(Object o) {
            // Compares only userid, so nickname, counts and online state are ignored. The
            // instanceof check also matches subclasses such as GetHallListResult's DatalistBean,
            // so a hall anchor equals a live anchor with the same id.
            return o instanceof DataBean && ((DataBean) o).userid == userid;
        }

        @Override
        public int hashCode() {
            // Returns userid itself, so it stays consistent with equals.
            return userid;
        }
    }
}
