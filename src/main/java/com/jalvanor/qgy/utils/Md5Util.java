/*
 * Computes MD5 digests and shows them as lowercase hex text. Strings are first encoded as UTF-8,
 * then hashed, and then each byte is written as two hex digits.
 */
package com.jalvanor.qgy.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * md5加密
 *
 */
public class Md5Util {
    /**
     * An encoding failure gives an empty string.
     */
    public static String md5Hex(String str) {
        String md5Hex = "";
        try {
            md5Hex = toHex(md5(str.getBytes("utf-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return md5Hex;
    }

    /**
     * If the algorithm is unavailable, this returns an empty array, which toHex then turns into an
     * empty string.
     */
    public static byte[] md5(byte[] bytes) {
        byte[] reVal = new byte[0];

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            messageDigest.update(bytes);
            reVal = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return reVal;
    }

    public static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder();
        for (byte b : buffer) {
            // The mask stops sign extension. Without it, byte -1 would become "ffffffff", but with
            // it the result is "ff". Byte 10 gives "a", which padLeft turns into "0a".
            sb.append(padLeft(Integer.toHexString(b & 0xFF), '0', 2));
        }

        return sb.toString();
    }

    /**
     * Precondition: src must be no longer than length. A longer src gives a negative start offset,
     * and arraycopy then throws.
     */
    public static String padLeft(String src, char padChar, int length) {
        char[] whattinChars = new char[length];
        Arrays.fill(whattinChars, padChar);

        char[] srcChars = src.toCharArray();
        // The source is copied to the right end of the buffer, so the fill characters stay on the
        // left.
        System.arraycopy(srcChars, 0, whattinChars, whattinChars.length - src.length(), src.length());

        return new String(whattinChars);
    }
}
