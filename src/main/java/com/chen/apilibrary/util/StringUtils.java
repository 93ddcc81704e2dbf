/*
 * Lenient parsing: surrounding whitespace is trimmed, and null, empty or malformed text yields 0
 * instead of an exception, so "abc" and a real "0" look the same.
 */
package com.chen.apilibrary.util;

public class StringUtils {
    /** 0 when the text is no integer. */
    public static int string2Int(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 0 when the text is no number. */
    public static double string2Double(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
