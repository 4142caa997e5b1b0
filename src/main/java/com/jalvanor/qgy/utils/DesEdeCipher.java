/*
 * Triple-DES helpers. getKeyBytes derives a 24-byte key from a string, and encrypt and decrypt run
 * a one-shot DESede cipher with the provider's default mode and padding.
 */
package com.jalvanor.qgy.utils;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DesEdeCipher {
    private static final String cipherAlgorithm = "DESede";

    /**
     * Returns the ciphertext. On any failure, such as a key of the wrong length, it prints the
     * trace and returns null.
     */
    public static byte[] encrypt(byte[] key, byte[] input) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, cipherAlgorithm);
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(input);
        } catch (NoSuchAlgorithmException noSuchAlgorithm) {
            noSuchAlgorithm.printStackTrace();
        } catch (NoSuchPaddingException noSuchPadding) {
            noSuchPadding.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Works like encrypt in reverse, but any failure, including a wrong key or bad padding,
     * returns null without a trace.
     */
    public static byte[] decrypt(byte[] key, byte[] input) {
        byte[] decrypted = null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, cipherAlgorithm);
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            decrypted = cipher.doFinal(input);
        } catch (NoSuchAlgorithmException noSuchAlgorithm) {
        } catch (NoSuchPaddingException noSuchPadding) {
        } catch (Exception exception) {
        }
        return decrypted;
    }

    /**
     * Copies the first 24 bytes of Md5Util.md5Hex(str) in the platform encoding, 24 being the
     * DESede key length. If fewer bytes exist or the call throws, the part copied so far is kept
     * and the array is still returned.
     */
    public static byte[] getKeyBytes(String str) {
        byte[] strBytes = new byte[24];
        try {
            str = Md5Util.md5Hex(str);
            str = new String(str);
            byte[] keyBase = str.getBytes();
            for (int i = 0; i < strBytes.length; i++) {
                strBytes[i] = keyBase[i];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strBytes;
    }
}
