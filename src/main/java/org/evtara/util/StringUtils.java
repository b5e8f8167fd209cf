package org.evtara.util;

public class StringUtils {

    /**
     * True for null or a string of no characters.
     */
    public static boolean isEmpty(String string) {
        return string == null || string.isEmpty();
    }

    /**
     * Removes leading and trailing white space; null stays null.
     */
    public static String trimLeadingTrailingSpaces(String string) {
        return string == null ? null : string.trim();
    }
}
