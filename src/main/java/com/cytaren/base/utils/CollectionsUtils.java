package com.cytaren.base.utils;

import java.util.Collection;
import java.util.List;

/**
 * Small collection helpers.
 */
public final class CollectionsUtils {

    private CollectionsUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Joins the items' string forms with the separator; null or empty list gives "".
     */
    public static String join(List<?> list, String separator) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
