package happy.entity;

/**
 * One ranking: its entries, best first, each a name and its number.
 */
public class RankRst extends ListResult<RankRst.DataBean> {

    public static class DataBean {
        private String name;
        private long score;

        public String getName() {
            return name;
        }

        public long getScore() {
            return score;
        }
    }
}
