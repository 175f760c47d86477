package happy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The hall lists, in the order hot, new, attention.
 */
public class GetHallListResult {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<DatalistBean> datalist;

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        /**
         * One anchor of a hall list.
         */
        public static class DatalistBean implements Serializable {
            private int userid;
            private String nickName;
            private String headImg;
            private int roomId;
            private int onlineCount;

            public int getUserid() {
                return userid;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public int getRoomId() {
                return roomId;
            }

            public int getOnlineCount() {
                return onlineCount;
            }
        }
    }
}
