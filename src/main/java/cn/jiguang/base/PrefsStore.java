/*
 * Persists settings in one SharedPreferences file, opened under PREFS_NAME and cached in a static
 * field shared by every caller and subclass. Methods that take a Context call init first, so they
 * always reach the file. The context-free getters and IfReady setters return the default or do
 * nothing until some earlier call has opened it. readDecryptedString, saveEncryptedString,
 * removeKey and removeAll use the cached file without a check, so init must have run before them.
 * Encrypted strings go through CipherUtil with a fixed key; failures are logged and replaced by an
 * empty string or the caller's default.
 */
package cn.jiguang.base;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.android.ShareValues;
import cn.jiguang.core.app.AppContext;
import cn.jiguang.core.security.crypto.CipherUtil;
import cn.jiguang.log.Logger;

public abstract class PrefsStore {

    public static final String PREFS_NAME =
            decode("");
    private static final String CIPHER_KEY = decode("");
    private static final String[] MESSAGES =
            {decode(""), decode(""), };

    /**
     * Null until the first init and never reassigned afterwards, so later Context arguments do not
     * change which file is used.
     */
    private static SharedPreferences mSharedPreferences = null;

    // Reverses the XOR masking applied to the string constants of this class.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 58;
                    break;
                case 1:
                    mask = 34;
                    break;
                case 2:
                    mask = 29;
                    break;
                case 3:
                    mask = 89;
                    break;
                default:
                    mask = 127;
                    break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }

    /**
     * Opens the file only on the first call, but passes the context to AppContext.init on every
     * call, including each typed read and write below.
     */
    public static void init(Context context) {
        if (mSharedPreferences == null) {
            mSharedPreferences =
                    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        AppContext.init(context);
    }

    protected static Boolean readBoolean(Context context, String spKey, boolean defValue) {
        init(context);
        return mSharedPreferences.getBoolean(spKey, defValue);
    }

    protected static void saveBoolean(Context context, String spKey, boolean spValue) {
        init(context);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(spKey, spValue);
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right afterwards already sees the new value.
        editor.apply();
    }

    protected static String readString(Context context, String spKey, String defValue) {
        init(context);
        return mSharedPreferences.getString(spKey, defValue);
    }

    protected static void saveString(Context context, String spKey, String spValue) {
        init(context);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(spKey, spValue);
        editor.apply();
    }

    /**
     * Returns an empty string instead of throwing when CipherUtil fails.
     */
    public static String encryptValue(String input) {
        String encryptVal = "";
        try {
            encryptVal = CipherUtil.encrypt(input, CIPHER_KEY);
        } catch (Exception e) {
            Logger.log("", MESSAGES[0]);
        }
        return encryptVal;
    }

    /**
     * Returns defValue instead of throwing when decryption fails.
     */
    public static String decryptValue(String input, String defValue) {
        String decryptVal = defValue;
        try {
            decryptVal = CipherUtil.decrypt(input, CIPHER_KEY);
        } catch (Exception e) {
            Logger.log("", MESSAGES[1]);
        }
        return decryptVal;
    }

    protected static String readDecryptedString(String spKey, String defValue) {
        // When the key is missing, getString returns defValue, and that default is itself run
        // through decryptValue. If that decryption throws, defValue comes back unchanged.
        String encryptVal = mSharedPreferences.getString(spKey, defValue);
        return decryptValue(encryptVal, defValue);
    }

    /**
     * If encryption fails, an empty string is stored under the key; the write is not skipped.
     */
    protected static void saveEncryptedString(String spKey, String spValue) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        String encryptVal = encryptValue(spValue);
        editor.putString(spKey, encryptVal);
        editor.apply();
    }

    public static void removeKey(String spKey) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(spKey);
        // commit writes synchronously, so the removal is on disk when this returns, unlike the
        // apply used by the setters.
        editor.commit();
    }

    public static void removeAll() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Clears every key in the file, including keys written through any subclass, because they
        // all share the one static file.
        editor.clear();
        editor.commit();
    }

    protected static int readInt(Context context, String spKey, int defValue) {
        init(context);
        return mSharedPreferences.getInt(spKey, defValue);
    }

    protected static void saveInt(Context context, String spKey, int spValue) {
        init(context);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(spKey, spValue);
        editor.apply();
    }

    protected static long readLong(Context context, String spKey, long defValue) {
        init(context);
        return mSharedPreferences.getLong(spKey, defValue);
    }

    protected static void saveLong(Context context, String spKey, long spValue) {
        init(context);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(spKey, spValue);
        editor.apply();
    }

    /**
     * Context-free reads fall back to defValue until init has opened the file.
     */
    protected static int getInt(String spKey, int defValue) {
        if (mSharedPreferences == null) {
            return defValue;
        }
        return mSharedPreferences.getInt(spKey, defValue);
    }

    protected static void saveIntIfReady(String spKey, int spValue) {
        // Drops the write silently when no file is open yet; the value is not kept for later.
        if (mSharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(spKey, spValue);
        editor.apply();
    }

    protected static long getLong(String spKey, long defValue) {
        if (mSharedPreferences == null) {
            return defValue;
        }
        return mSharedPreferences.getLong(spKey, defValue);
    }

    protected static void saveLongIfReady(String spKey, long spValue) {
        if (mSharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(spKey, spValue);
        editor.apply();
    }

    protected static String getString(String spKey, String defValue) {
        if (mSharedPreferences == null) {
            return defValue;
        }
        return mSharedPreferences.getString(spKey, defValue);
    }

    protected static void saveStringIfReady(String spKey, String spValue) {
        if (mSharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(spKey, spValue);
        editor.apply();
    }

    protected static Boolean getBooleanOrDefault(String spKey, boolean defValue) {
        if (mSharedPreferences == null) {
            return defValue;
        }
        return mSharedPreferences.getBoolean(spKey, defValue);
    }

    protected static void saveBooleanIfReady(String spKey, boolean spValue) {
        if (mSharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(spKey, spValue);
        editor.apply();
    }

    /**
     * Writes nothing before init has opened the file. saveValues below is the variant that opens
     * it first.
     */
    protected static void persistValues(ShareValues setVal) {
        if (mSharedPreferences != null) {
            setVal.writeTo(mSharedPreferences, true);
        }
    }

    protected static void saveValues(Context context, ShareValues setVal) {
        init(context);
        setVal.writeTo(mSharedPreferences, true);
    }
}
