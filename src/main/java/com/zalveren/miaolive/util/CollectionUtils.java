package com.zalveren.miaolive.util;

import com.zalveren.miaolive.model.BaseConfig;

import java.util.Collection;

/**
 * Null-safe emptiness checks of lists and texts, and whether a server switch is on.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean hasItems(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    public static boolean hasText(CharSequence text) {
        return isNotEmpty(text);
    }

    /** A switch is on when the server sent it with the name "1". */
    public static boolean isEnabled(BaseConfig config) {
        return config != null && "1".equals(config.getName());
    }
}
