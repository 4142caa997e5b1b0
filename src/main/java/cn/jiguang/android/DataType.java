/*
 * Tags values by kind using seven shared instances, each holding an integer code from 0 to 6.
 * typeOf picks the instance from a value's runtime class, fromCode rebuilds it from a stored code,
 * and toString chooses a label from TEXTS by that code.
 */
package cn.jiguang.android;

import java.io.Serializable;
import java.util.HashSet;

final class DataType implements Serializable {

    /**
     * Built once by decode when the class loads. Index 0 is the message for an unknown code, and
     * indexes 1 to 7 are the labels toString returns.
     */
    private static final String[] TEXTS = {
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""),
    };

    static DataType STRING = new DataType(1);
    static DataType INTEGER = new DataType(2);
    static DataType BOOLEAN = new DataType(3);
    static DataType LONG = new DataType(4);
    static DataType FLOAT = new DataType(5);
    static DataType HASH_SET = new DataType(6);
    /**
     * Code 0 covers any value that none of the other six codes matches.
     */
    static DataType UNSUPPORTED = new DataType(0);

    int code;

    private DataType(int typeCode) {
        this.code = typeCode;
    }

    // Reverses the XOR masking applied to the string constants of this class.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask repeats every 5 characters of the index, so index 7 gives 7 % 5 = 2 and
            // mask 53. Applying the same XOR twice returns the input character.
            switch (i % 5) {
                case 0:
                    mask = 93;
                    break;
                case 1:
                    mask = 42;
                    break;
                case 2:
                    mask = 53;
                    break;
                case 3:
                    mask = 11;
                    break;
                default:
                    mask = 82;
                    break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }

    // Maps a stored value to its type; a DataType is passed through as is.
    static DataType typeOf(Serializable value) {
        // The checks run in this order, and null matches none of them, so null yields UNSUPPORTED.
        // Only HashSet and its subclasses count as HASH_SET; other Set types fall through to
        // UNSUPPORTED.
        if (value instanceof String) {
            return STRING;
        }
        if (value instanceof Integer) {
            return INTEGER;
        }
        if (value instanceof Boolean) {
            return BOOLEAN;
        }
        if (value instanceof Long) {
            return LONG;
        }
        if (value instanceof Float) {
            return FLOAT;
        }
        if (value instanceof HashSet) {
            return HASH_SET;
        }
        if (value instanceof DataType) {
            return (DataType) value;
        }
        return UNSUPPORTED;
    }

    /**
     * Reverses the code field: each code from 0 to 6 returns the shared instance built with it,
     * and any other code throws IllegalArgumentException with TEXTS[0].
     */
    public static DataType fromCode(final int dataType) {
        switch (dataType) {
            case 1:
                return STRING;
            case 6:
                return HASH_SET;
            case 5:
                return FLOAT;
            case 2:
                return INTEGER;
            case 3:
                return BOOLEAN;
            case 4:
                return LONG;
            case 0:
                return UNSUPPORTED;
            default:
                throw new IllegalArgumentException(TEXTS[0]);
        }
    }

    @Override
    public final String toString() {
        // Label indexes do not follow code order: code 2 reads TEXTS[5], code 3 reads TEXTS[7] and
        // code 4 reads TEXTS[4]. Any other code falls back to Object's text.
        switch (code) {
            case 1:
                return TEXTS[1];
            case 6:
                return TEXTS[2];
            case 5:
                return TEXTS[3];
            case 2:
                return TEXTS[5];
            case 3:
                return TEXTS[7];
            case 4:
                return TEXTS[4];
            case 0:
                return TEXTS[6];
            default:
                break;
        }
        return super.toString();
    }
}
