/*
 * Holds integer identifiers for custom view attributes, one public constant per attribute name,
 * for Android resource lookups such as reading styled attributes. The same values reappear as raw
 * numbers inside the attribute arrays of R$styleable. Each constant here must keep the value of
 * its entry there, or index-based lookups return the wrong attribute.
 */
package com.ellerix.common;

public final class R$attr {
    /**
     * Constants are grouped in R$styleable by the view they configure, under the exact names used
     * here, including casings such as dayOutMonthcolor and titleBarsonTitle.
     */
    public static final int calendarbackground = 2130903197;
    public static final int dateformat = 2130903384;
    public static final int dayInMonthColor = 2130903385;
    public static final int dayOutMonthcolor = 2130903387;
    public static final int goIcon = 2130903536;
    public static final int isEdit = 2130903619;
    public static final int margin = 2130903780;
    public static final int mhsv_max_height = 2130903837;
    public static final int preIcon = 2130903941;
    public static final int score = 2130903977;
    public static final int titleBarBackground = 2130904246;
    public static final int titleBarCenterImage = 2130904247;
    public static final int titleBarCloseTitle = 2130904248;
    public static final int titleBarCloseTitleTextColor = 2130904249;
    public static final int titleBarLeftImage = 2130904250;
    public static final int titleBarLeftText = 2130904251;
    public static final int titleBarLeftTextColor = 2130904252;
    public static final int titleBarRightImage = 2130904253;
    public static final int titleBarRightText = 2130904254;
    public static final int titleBarRightTextColor = 2130904255;
    public static final int titleBarTextColor = 2130904256;
    public static final int titleBarTitle = 2130904257;
    public static final int titleBarTitleTextColor = 2130904258;
    public static final int titleBarsonTitle = 2130904259;
    public static final int titleBarsonTitleTextColor = 2130904260;
    public static final int titleColor = 2130904263;
    public static final int titleSize = 2130904272;
    public static final int todayColor = 2130904276;
    public static final int todayEmptycircleColor = 2130904277;
    public static final int todayFillcircleColor = 2130904278;
    
    /**
     * The private constructor blocks instantiation, since the class only carries static constants.
     */
    private R$attr() {
    }
}
