/*
 * Holds the app's remote configuration as parsed data: a result code and a ConfigBean that nests
 * the lobby server's address and the activity notice. Every field is private, with getters and no
 * setters, so values are set only by reflection-based parsing, such as Gson's. A field missing
 * from the answer stays null.
 */
package happy.entity;

/**
 * The app's remote configuration: server addresses, web pages and the current activity notice.
 */
public class BaseConfigBean {
    /**
     * Kept as a String, so checking for a success value like "1" needs equals, not ==.
     */
    private String code;
    private ConfigBean config;

    public String getCode() {
        return code;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public static class ConfigBean {
        private String dnsInfoUrl;
        private DaTingBean daTing;
        private String videoWeb;
        private String webPhone;
        private String cocosDownloadUrl;
        private ActionBean action;

        /**
         * The getter's capitals differ from the field's, but parsing goes by the field name
         * dnsInfoUrl.
         */
        public String getDNSInfoUrl() {
            return dnsInfoUrl;
        }

        public DaTingBean getDaTing() {
            return daTing;
        }

        public String getVideoWeb() {
            return videoWeb;
        }

        public String getWebPhone() {
            return webPhone;
        }

        public String getCocosDownloadUrl() {
            return cocosDownloadUrl;
        }

        public ActionBean getAction() {
            return action;
        }

        /**
         * The lobby (大厅) server.
         */
        public static class DaTingBean {
            private String ip;
            /**
             * A String, so callers must turn it into a number themselves; nothing here checks that
             * it is numeric.
             */
            private String port;

            public String getIp() {
                return ip;
            }

            public String getPort() {
                return port;
            }
        }

        /**
         * The activity notice: shown or not, its text, title and page.
         */
        public static class ActionBean {
            /**
             * Text, not a boolean, so callers compare the string.
             */
            private String isShow;
            private String info;
            private String title;
            private String url;

            public String getIsShow() {
                return isShow;
            }

            public String getInfo() {
                return info;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
