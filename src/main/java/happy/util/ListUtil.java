/*
 * Checks lists for emptiness and removes duplicates in place.
 */
package happy.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ListUtil {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    /**
     * Drops repeated entries in place, keeping the first of each.
     */
    public static <T> void removeDuplicates(List<T> list) {
        // The LinkedHashSet keeps first occurrences, in order, by equals and hashCode, so [a, b,
        // a, c] becomes [a, b, c]. The list must allow clear and addAll.
        List<T> unique = new ArrayList<>(new LinkedHashSet<>(list));
        list.clear();
        list.addAll(unique);
    }
}
