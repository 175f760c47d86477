package happy.util;

public class EmptyUtil {
    public static boolean isNull(Object object) {
        return object == null;
    }
}
