/*
 * Validates ID numbers by their format and, for the 18-character form, by a weighted check code;
 * the 15-digit form is accepted on its digits alone.
 */
package com.jalvanor.qgy.utils;

/**
 * Checks mainland resident ID card numbers.
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True for a 15-digit number, or for an 18-character number (17 digits and a digit or X,
     * either case) whose last character is the check code of the first 17.
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.matches("[0-9]{15}")) {
            return true;
        }
        if (!idCard.matches("[0-9]{17}[0-9Xx]")) {
            return false;
        }
        // The weighted sum of the first 17 digits, taken mod 11, indexes CHECK_CODES; e.g.
        // seventeen 1s sum to 100, 100 % 11 = 1, so the last character must be 0.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Upper-casing lets a final x match the X check code.
        return CHECK_CODES[sum % 11] == Character.toUpperCase(idCard.charAt(17));
    }
}
