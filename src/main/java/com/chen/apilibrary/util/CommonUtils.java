/*
 * Input checks; validatePass accepts only printable ASCII without spaces, with one letter and one
 * digit at least.
 */
package com.chen.apilibrary.util;

public class CommonUtils {

    /**
     * A password of 6 to 20 characters that holds both letters and digits.
     */
    public static boolean validatePass(String pass) {
        return pass != null && pass.matches("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,20}$");
    }
}
