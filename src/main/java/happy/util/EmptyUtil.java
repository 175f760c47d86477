/*
 * Null checks, in which a null collection counts as empty.
 */
package happy.util;

public class EmptyUtil {
    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isEmpty(java.util.Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
