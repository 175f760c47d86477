/*
 * A banner list answer: ListResult supplies the code, the msg and the list of DataBean entries,
 * each a read-only banner filled in by parsing.
 */
package happy.entity;

/**
 * The home page's banner items.
 */
public class GetOperatingResult extends ListResult<GetOperatingResult.DataBean> {

    /**
     * One banner: its picture, title and page; isJump 1 opens the page with sharing.
     */
    public static class DataBean {
        private String opimg;
        private String optitle;
        private String oplink;
        /**
         * Because this is an int, a missing key parses as 0, which is not the sharing case.
         */
        private int isJump;
        private String jumpLink;
        /**
         * Both share fields stay null when the server leaves them out.
         */
        private String shareTitle;
        private String shareDescription;

        public String getOpimg() {
            return opimg;
        }

        public String getOptitle() {
            return optitle;
        }

        public String getOplink() {
            return oplink;
        }

        public int getIsJump() {
            return isJump;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareDescription() {
            return shareDescription;
        }
    }
}
