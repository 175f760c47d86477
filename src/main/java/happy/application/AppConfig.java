package happy.application;

/**
 * Settings of this build: the channel that recommended the install, the signed-in user's id for
 * list requests, and the parameters every request carries.
 */
public class AppConfig {
    public static String recommendId = "0";
    public static String userId = "";
    public static String commonParam = "platid=03";
}
