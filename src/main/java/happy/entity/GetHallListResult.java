package happy.entity;

import java.util.List;

/**
 * The hall lists, in the order hot, new, attention.
 */
public class GetHallListResult extends ListResult<GetHallListResult.DataBean> {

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
