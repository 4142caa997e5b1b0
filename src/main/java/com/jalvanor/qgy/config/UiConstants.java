package com.jalvanor.qgy.config;

import android.graphics.Color;

/**
 * Drawing values of the graphic check code (CheckCodeView, RandomUtils).
 */
public class UiConstants {

    /** Number of digits in the check code. */
    public static final int CHECK_CODE_DIGITS = 4;

    /** Text size of the check code digits, in px. */
    public static final float CHECK_CODE_TEXT_SIZE = 50;

    /** Background colour of the check code. */
    public static final int CHECK_CODE_BG_COLOR = Color.rgb(0xee, 0xee, 0xee);
}
