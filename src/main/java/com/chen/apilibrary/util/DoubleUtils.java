/*
 * Arithmetic goes through BigDecimal.valueOf, which takes each double's shortest decimal text, so
 * add(0.1, 0.2) returns 0.3 rather than 0.30000000000000004 before converting back to double.
 */
package com.chen.apilibrary.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact decimal arithmetic on doubles, and amounts as text. */
public class DoubleUtils {
    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /** At least two decimals, at most eight: 7.2 gives "7.20", 0.1389 gives "0.1389". */
    public static String double2String(double d) {
        // Rounds HALF_UP at the eighth decimal, then strips zeros; 50.0 strips to 5E+1 with scale
        // -1, setScale(2) turns that into 50.00, and toPlainString avoids exponent form.
        BigDecimal b = BigDecimal.valueOf(d).setScale(8, RoundingMode.HALF_UP).stripTrailingZeros();
        return (b.scale() < 2 ? b.setScale(2) : b).toPlainString();
    }
}
