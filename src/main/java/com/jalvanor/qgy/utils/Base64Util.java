/*
 * Converts between byte arrays and standard Base64 text, using the alphabet A–Z, a–z, 0–9, '+' and
 * '/' with '=' padding. A static initializer fills a 64-entry encode table and a 128-entry decode
 * table before either public method can run. encode turns each whole three-byte group into four
 * characters, then pads a trailing one or two bytes. decode first compacts whitespace out of the
 * input and decodes all but the last quartet directly. It handles the last quartet separately so
 * that padding is accepted only there. Both methods return null for null input, and decode also
 * returns null when the length, a character or the padding is rejected.
 */
package com.jalvanor.qgy.utils;

public final class Base64Util {
    private static final int    SIGN              = -128;
    private static final int    ASCII_SIZE        = 128;
    private static final int    ALPHABET_SIZE     = 64;
    private static final int    BITS_PER_BLOCK    = 24;
    private static final int    BYTE_BITS         = 8;
    private static final int    TWO_BYTE_BITS     = 16;
    private static final int    QUARTET_SIZE      = 4;

    private static char         PAD_CHAR          = '=';

    /**
     * Indexed by character code. Every entry is -1 except those for the 64 alphabet characters, so
     * a lookup doubles as a validity test.
     */
    private static byte[]       DECODE_TABLE      = new byte[ASCII_SIZE];
    /**
     * Maps a 6-bit value from 0 to 63 to its output character.
     */
    private static char[]       ENCODE_TABLE      = new char[ALPHABET_SIZE];

    /**
     * Initialize the encoding and decoding tables.
     */
    static {
        // Start every entry at -1 so that any character not assigned below counts as invalid in
        // decode.
        for (int i = 0; i < ASCII_SIZE; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }

        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (int i = 'z'; i >= 'a'; i--) {
            // Lowercase letters take the values 26–51, e.g. 'c' gives 2 + 26 = 28.
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (int i = '9'; i >= '0'; i--) {
            // Digits take the values 52–61, e.g. '7' gives 7 + 52 = 59.
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = (byte) 62;
        DECODE_TABLE['/'] = (byte) 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /* 判断是否为空白符 */
    private static boolean isWhitespace(char symbol) {
        // Only space, CR, LF and tab count here, so removeWhitespace drops just these before
        // decode checks the length.
        return symbol == ' ' || symbol == '\r' || symbol == '\n' || symbol == '\t';
    }

    /* 判断是否为填充符 */
    private static boolean isPadding(char symbol) {
        return symbol == PAD_CHAR;
    }

    /* 判断是否为base-64符 */
    private static boolean isValidBase64Char(char symbol) {
        // The range test runs first, so a char of 128 or above is rejected before it could index
        // past the 128-entry table. '=' also fails because its table entry is -1.
        return symbol < ASCII_SIZE && DECODE_TABLE[symbol] != -1;
    }

    /**
     * 编码.
     * @param raw 原始二进制数据.
     * @return base64编码后的字符串.
     */
    public static String encode(byte[] raw) {
        if (raw == null) {
            return null;
        }

        int totalBits = raw.length * BYTE_BITS;
        if (totalBits == 0) {
            return "";
        }

        // The output is rounded up to whole quartets. For example, 5 bytes are 40 bits: that is 1
        // triplet with 16 bits left over, so 2 quartets and an 8-character result.
        int mod = totalBits % BITS_PER_BLOCK;
        int numberTriplets = totalBits / BITS_PER_BLOCK;
        int quartets = mod != 0 ? (numberTriplets + 1) : numberTriplets;
        int bufferSize = quartets * QUARTET_SIZE;
        char[] encoded = new char[bufferSize];

        byte first;
        byte second;
        byte third;
        byte expandedFirstOctet;
        byte expandedSecondOctet;
        byte leftHalfSecondOctet;
        byte rightHalfFirstOctet;
        byte leftHalfThirdOctet;
        int raw_index = 0;
        int index = 0;

        for (int i = 0; i < numberTriplets; i++) {
            first = raw[raw_index++];
            second = raw[raw_index++];
            third = raw[raw_index++];
            // The low 4 bits of the second byte and the low 2 bits of the first byte go into the
            // third and second characters.
            leftHalfSecondOctet = (byte) (second & 15);
            rightHalfFirstOctet = (byte) (first & 3);
            // upper six bits of the first byte
            expandedFirstOctet = (first & ~127) == 0 ? (byte) (first >> 2) : (byte) (first >> 2 ^ 192);
            // upper four bits of the second byte
            expandedSecondOctet = (second & ~127) == 0 ? (byte) (second >> 4) : (byte) (second >> 4 ^ 240);
            // Java bytes are signed, so a negative byte shifted right fills with ones. (x & ~127)
            // != 0 detects a negative byte, and XOR with 192, 240 or 252 clears the sign-filled
            // bits left in the low byte. For example, -128 >> 2 is -32 (0xE0), and 0xE0 ^ 0xC0 is
            // 0x20, the unsigned 32.
            leftHalfThirdOctet = (third & ~127) == 0 ? (byte) (third >> 6) : (byte) (third >> 6 ^ 252);
            // Worked example: "Man" is 77, 97, 110. 77 >> 2 = 19 gives 'T'; (77 & 3) << 4 | 97 >>
            // 4 = 16 | 6 = 22 gives 'W'; (97 & 15) << 2 | 110 >> 6 = 5 gives 'F'; 110 & 63 = 46
            // gives 'u'.
            encoded[index++] = ENCODE_TABLE[expandedFirstOctet];
            encoded[index++] = ENCODE_TABLE[expandedSecondOctet | rightHalfFirstOctet << 4];
            encoded[index++] = ENCODE_TABLE[leftHalfSecondOctet << 2 | leftHalfThirdOctet];
            encoded[index++] = ENCODE_TABLE[third & 63];
        }

        // One leftover byte yields two characters, the second carrying its low 2 bits followed by
        // four zero bits, plus two pad characters. For example, byte 77 encodes as "TQ==".
        if (mod == BYTE_BITS) {
            first = raw[raw_index];
            rightHalfFirstOctet = (byte) (first & 3);
            expandedFirstOctet = (first & ~127) == 0 ? (byte) (first >> 2) : (byte) (first >> 2 ^ 192);
            encoded[index++] = ENCODE_TABLE[expandedFirstOctet];
            encoded[index++] = ENCODE_TABLE[rightHalfFirstOctet << 4];
            encoded[index++] = PAD_CHAR;
            encoded[index++] = PAD_CHAR;
        } else if (mod == TWO_BYTE_BITS) {
            // two bytes are left in the final block
            first = raw[raw_index++];
            second = raw[raw_index];
            leftHalfSecondOctet = (byte) (second & 15);
            rightHalfFirstOctet = (byte) (first & 3);
            expandedFirstOctet = (first & ~127) == 0 ? (byte) (first >> 2) : (byte) (first >> 2 ^ 192);
            expandedSecondOctet = (second & ~127) == 0 ? (byte) (second >> 4) : (byte) (second >> 4 ^ 240);
            encoded[index++] = ENCODE_TABLE[expandedFirstOctet];
            encoded[index++] = ENCODE_TABLE[expandedSecondOctet | rightHalfFirstOctet << 4];
            // Two leftover bytes give 16 bits, so this character holds the second byte's low 4
            // bits followed by two zero bits, and a single '=' completes the quartet.
            encoded[index++] = ENCODE_TABLE[leftHalfSecondOctet << 2];
            encoded[index++] = PAD_CHAR;
        }

        return new String(encoded);
    }

    /**
     * 解码.
     * @param base64 编码后的base64字符串.
     * @return 原始二进制数据.
     */
    public static byte[] decode(String base64) {
        if (base64 == null) {
            return null;
        }

        // toCharArray returns a fresh array, so removeWhitespace can compact it in place without
        // touching the caller's string.
        char[] base64_data = base64.toCharArray();
        int validCharCount = removeWhitespace(base64_data);
        // The check runs after whitespace removal, so "TQ==\n" passes while "TQ=" returns null.
        if (validCharCount % QUARTET_SIZE != 0) {
            return null;
        }

        int quartets = validCharCount / QUARTET_SIZE;
        // Empty or all-whitespace input gives an empty array rather than null.
        if (quartets == 0) {
            return new byte[0];
        }

        // Sized for full quartets; when the last quartet is padded, the bytes are copied into a
        // shorter array below.
        byte[] raw = new byte[quartets * 3];
        int base64_index = 0;
        int raw_index = 0;
        char base64_char;
        byte alpha_0;
        byte alpha_1;
        byte alpha_2;
        byte alpha_3;

        // Every quartet before the last must hold four alphabet characters; a '=' here fails
        // isValidBase64Char and returns null.
        for (int i = 0; i < quartets - 1; i++) {
            base64_char = base64_data[base64_index++];

            if (isValidBase64Char(base64_char)) {
                alpha_0 = DECODE_TABLE[base64_char];
            } else {
                return null;
            }

            base64_char = base64_data[base64_index++];

            if (isValidBase64Char(base64_char)) {
                alpha_1 = DECODE_TABLE[base64_char];
            } else {
                return null;
            }

            base64_char = base64_data[base64_index++];

            if (isValidBase64Char(base64_char)) {
                alpha_2 = DECODE_TABLE[base64_char];
            } else {
                return null;
            }

            base64_char = base64_data[base64_index++];

            if (isValidBase64Char(base64_char)) {
                alpha_3 = DECODE_TABLE[base64_char];
            } else {
                return null;
            }

            // Reassemble 24 bits. "TWFu" looks up 19, 22, 5 and 46, giving 19 << 2 | 22 >> 4 = 77,
            // then (22 & 15) << 4 | 5 >> 2 = 97, then 5 << 6 | 46 = 366, which the byte cast
            // reduces to 110.
            raw[raw_index++] = (byte) (alpha_0 << 2 | alpha_1 >> 4);
            raw[raw_index++] = (byte) ((alpha_1 & 15) << 4 | (alpha_2 >> 2) & 15);
            raw[raw_index++] = (byte) (alpha_2 << 6 | alpha_3);
        }

        // The last quartet's first two characters must be data, because padding may fill only its
        // last one or two positions.
        base64_char = base64_data[base64_index++];
        if (isValidBase64Char(base64_char)) {
            alpha_0 = DECODE_TABLE[base64_char];
        } else {
            return null;
        }

        base64_char = base64_data[base64_index++];
        if (isValidBase64Char(base64_char)) {
            alpha_1 = DECODE_TABLE[base64_char];
        } else {
            return null;
        }

        base64_char = base64_data[base64_index++];
        // The third and fourth characters are read together so the branches below can tell apart
        // no padding, "==" and a single '='.
        char base64_char1 = base64_data[base64_index++];

        if (isValidBase64Char(base64_char) && isValidBase64Char(base64_char1)) {
            alpha_2 = DECODE_TABLE[base64_char];
            alpha_3 = DECODE_TABLE[base64_char1];
            raw[raw_index++] = (byte) (alpha_0 << 2 | alpha_1 >> 4);
            raw[raw_index++] = (byte) ((alpha_1 & 15) << 4 | (alpha_2 >> 2) & 15);
            raw[raw_index++] = (byte) (alpha_2 << 6 | alpha_3);
            return raw;
        } else if (isPadding(base64_char) && isPadding(base64_char1)) {
            // With "==" only 8 data bits remain, so the low 4 bits of the second character must be
            // zero. "TQ==" passes ('Q' is 16) and decodes to 77, while "TR==" returns null.
            if ((alpha_1 & 15) != 0) {
                return null;
            }
            // Keeps the bytes from the earlier quartets and adds one; raw_index already points
            // just past them.
            byte[] temp = new byte[(quartets - 1) * 3 + 1];
            System.arraycopy(raw, 0, temp, 0, (quartets - 1) * 3);
            temp[raw_index] = (byte) (alpha_0 << 2 | alpha_1 >> 4);
            return temp;
        } else if (!isPadding(base64_char) && isPadding(base64_char1)) {
            alpha_2 = DECODE_TABLE[base64_char];
            // With a single '=' only the top 4 bits of the third character are used, so its low 2
            // bits must be zero. An ASCII character outside the alphabet looks up -1 here, which
            // also fails this test.
            if ((alpha_2 & 3) != 0) {
                return null;
            }

            // Two bytes follow the copied ones, e.g. "TWE=" decodes to 77, 97.
            byte[] temp = new byte[(quartets - 1) * 3 + 2];
            System.arraycopy(raw, 0, temp, 0, (quartets - 1) * 3);
            temp[raw_index++] = (byte) (alpha_0 << 2 | alpha_1 >> 4);
            temp[raw_index] = (byte) ((alpha_1 & 15) << 4 | (alpha_2 >> 2) & 15);
            return temp;
        } else {
            // Reached when the fourth character is not '=' and the two are not both alphabet
            // characters, e.g. '=' followed by a letter.
            return null;
        }
    }

    /**
     * Remove the whitespace in the input base-64 string.
     * @param base64 characters to compact in place
     * @return number of non-whitespace characters
     */
    private static int removeWhitespace(char[] base64) {
        // Null is treated as zero valid characters.
        if (base64 == null) {
            return 0;
        }

        int validCharCount  = 0;
        int length          = base64.length;

        // Two-index compaction: non-whitespace characters shift left over the gaps. Only the first
        // validCharCount entries matter afterwards; decode ignores the stale tail.
        for (int i = 0; i < length; i++) {
            if (!isWhitespace(base64[i])) {
                base64[validCharCount++] = base64[i];
            }
        }

        return validCharCount;
    }
}
