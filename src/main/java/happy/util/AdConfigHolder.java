package happy.util;

/**
 * The current activity (campaign) entry of the home screen, as the remote config sets it.
 */
public class AdConfigHolder {
    public static final ActionConfig actionConfig = new ActionConfig();

    public static class ActionConfig {
        public String isShow = "0";
        public String info = "";
        public String title = "";
        public String url = "";
    }
}
