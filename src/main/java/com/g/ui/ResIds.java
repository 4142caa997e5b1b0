/*
 * Resource ids kept as int constants in nested classes, one class per resource type. ActionBar
 * reads its defaults and style attributes through these. The Styleable class pairs attribute id
 * arrays with index constants into those arrays.
 */
package com.g.ui;

/** ResIds definition */
public final class ResIds {

    /**
     * Dimension ids, read with getDimension or getDimensionPixelSize, which both return pixels.
     */
    public static final class DimenRes {
        public static final int default_shadow_line_height                  = 2131296446;
        public static final int default_tab_text_size                       = 2131296447;
        public static final int default_title_text_size                     = 2131296448;
        public static final int default_title_text_width                    = 2131296449;
        public static final int default_view_horizontal_padding             = 2131296450;
    }
    public static final class DrawableRes {
        /**
         * Background given to the left view, to every right view and, on request, to the title.
         */
        public static final int actionbar_btn_bg                            = 2130837573;
    }
    public static final class ColorRes {
        /**
         * Color ids; ActionBar takes its default title text and shadow line colors from here.
         */
        public static final int actionbar_bg_color_normal                   = 2131558408;
        public static final int actionbar_bg_color_pressed                  = 2131558409;
        public static final int default_badge_bg                            = 2131558472;
        public static final int default_shadow_line_color                   = 2131558474;
        public static final int default_tab_indicator_bg                    = 2131558475;
        public static final int default_tab_text_color                      = 2131558476;
        public static final int default_title_text_color                    = 2131558477;
    }

    public static final class BoolRes {
        /**
         * Default for showing the shadow line, overridden by the enable_shadow_line attribute.
         */
        public static final int enable_shadow_line                          = 2131230728;
    }

    /**
     * Attribute ids; each one also appears as an entry in a Styleable array below.
     */
    public static final class AttrRes {
        public static final int badgeDrawable                               = 2130772226;
        public static final int enableTabIndicator                          = 2130772225;
        public static final int enable_shadow_line                          = 2130772002;
        /**
         * Default style attribute passed by the two-argument ActionBar constructor.
         */
        public static final int myActionBarStyle                            = 2130771971;
        public static final int myTabButtonStyle                            = 2130771972;
        public static final int myTitleTextColor                            = 2130772000;
        public static final int myTitleTextSize                             = 2130771999;
        public static final int myTitleTextWidth                            = 2130771998;
        public static final int shadow_drawable                             = 2130772003;
        public static final int shadow_line_height                          = 2130772001;
        public static final int tabIconDrawable                             = 2130772223;
        public static final int tabIndicatorDrawable                        = 2130772224;
        public static final int tabLabelText                                = 2130772220;
        public static final int tabLabelTextColor                           = 2130772222;
        public static final int tabLabelTextSize                            = 2130772221;
    }
    /**
     * Index constants are positions in their Styleable array, and TypedArray getters take these
     * positions rather than attribute ids.
     */
    public static final class Styleable {
        public static final int ActionBar_android_ellipsize = 0;
        /**
         * Example: ActionBar_myTitleTextWidth is 27, and entry 27 of the ActionBar array equals
         * AttrRes.myTitleTextWidth. Indexes 28 to 32 line up the same way with the size, color,
         * line height, enable flag and shadow drawable attributes.
         */
        public static final int ActionBar_enable_shadow_line = 31;
        public static final int ActionBar_myTitleTextColor  = 29;
        public static final int ActionBar_myTitleTextSize   = 28;
        public static final int ActionBar_myTitleTextWidth  = 27;
        public static final int ActionBar_shadow_drawable   = 32;
        public static final int ActionBar_shadow_line_height = 30;
        /**
         * 34 entries; reordering them would break every index constant above.
         */
        public static final int[] ActionBar = new int[]{16842923, 2130771969, 2130771973, 2130771974, 2130771975,
                2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983,
                2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991,
                2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999,
                2130772000, 2130772001, 2130772002, 2130772003, 2130772297};
        /**
         * Indexes 0 to 6 follow the TabButton array order; for example, TabButton_badgeDrawable at
         * 6 points at AttrRes.badgeDrawable, the last entry.
         */
        public static final int TabButton_badgeDrawable     = 6;
        public static final int TabButton_enableTabIndicator = 5;
        public static final int TabButton_tabIconDrawable   = 3;
        public static final int TabButton_tabIndicatorDrawable = 4;
        public static final int TabButton_tabLabelText      = 0;
        public static final int TabButton_tabLabelTextColor = 2;
        public static final int TabButton_tabLabelTextSize  = 1;
        public static final int[] TabButton = new int[]{2130772220, 2130772221, 2130772222, 2130772223, 2130772224,
                2130772225, 2130772226};
    }
}
