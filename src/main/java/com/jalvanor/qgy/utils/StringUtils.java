/*
 * Null-tolerant string tests, plus parsers that return a default instead of throwing; the phone
 * and account checks all come down to AppCommonUtils.isPhoneNumber.
 */
package com.jalvanor.qgy.utils;

/**
 * String checks and lenient number parsing.
 */
public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        // Whitespace does not count as empty: " " gives false.
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNotNull(String str) {
        return str != null;
    }

    /** True when the text is one or more digits and nothing else. */
    public static boolean isNumeric(String str) {
        // The whole text must be digits, so leading zeros pass and signs fail: "007" gives true,
        // while "-1" and "" give false.
        return str != null && str.matches("[0-9]+");
    }

    /** An 11-digit mainland mobile number, by the rule in AppCommonUtils.isPhoneNumber. */
    public static boolean isPhoneNumber(String str) {
        return AppCommonUtils.isPhoneNumber(str);
    }

    public static boolean isMobileNumber(String str) {
        return isPhoneNumber(str);
    }

    /** An account typed as digits counts as a phone number when it passes isPhoneNumber. */
    public static boolean isValidAccount(String str) {
        return isPhoneNumber(str);
    }

    /** The int value of the text, or defValue when it is null or not a whole number. */
    public static int toInt(String str, int defValue) {
        // A null str throws inside the try and so also yields defValue; surrounding spaces are
        // trimmed, and "1.5" or the overflowing "2147483648" return defValue.
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /** The double value of the text, or defValue when it is null or not a number. */
    public static double toDouble(String str, double defValue) {
        try {
            // Double.parseDouble also accepts "1e3" (1000.0), "NaN" and "Infinity", and these come
            // back as values rather than as defValue.
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
