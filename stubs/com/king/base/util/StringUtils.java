// Stand-in for com.king.base.util.StringUtils: blank-string test.
package com.king.base.util;

public class StringUtils {
    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
