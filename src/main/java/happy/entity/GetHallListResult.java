package happy.entity;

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
         * One anchor of a hall list: the same fields as an anchor of a live list.
         */
        public static class DatalistBean extends LiveResult.DataBean {
        }
    }
}
