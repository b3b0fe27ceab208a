/*
 * Groups custom attribute ids into one int array per view, plus an index constant for each
 * attribute giving its position in that array. An array like EaseTitleBar is the form
 * Context.obtainStyledAttributes accepts, and the TypedArray it returns is read by position. Each
 * index constant must therefore match its slot in the array.
 */
package com.ellerix.common;

public final class R$styleable {
    /**
     * Entries follow the order of the index constants below. For example,
     * EaseTitleBar_titleBarTitle is 11, and EaseTitleBar[11] is 2130904257, the value of
     * R$attr.titleBarTitle.
     */
    public static final int[] EaseTitleBar;
    public static final int EaseTitleBar_titleBarBackground = 0;
    public static final int EaseTitleBar_titleBarCenterImage = 1;
    public static final int EaseTitleBar_titleBarCloseTitle = 2;
    public static final int EaseTitleBar_titleBarCloseTitleTextColor = 3;
    public static final int EaseTitleBar_titleBarLeftImage = 4;
    public static final int EaseTitleBar_titleBarLeftText = 5;
    public static final int EaseTitleBar_titleBarLeftTextColor = 6;
    public static final int EaseTitleBar_titleBarRightImage = 7;
    public static final int EaseTitleBar_titleBarRightText = 8;
    public static final int EaseTitleBar_titleBarRightTextColor = 9;
    public static final int EaseTitleBar_titleBarTextColor = 10;
    public static final int EaseTitleBar_titleBarTitle = 11;
    public static final int EaseTitleBar_titleBarTitleTextColor = 12;
    public static final int EaseTitleBar_titleBarsonTitle = 13;
    public static final int EaseTitleBar_titleBarsonTitleTextColor = 14;
    /**
     * This is a single-entry array, so its only index constant is 0.
     */
    public static final int[] MaxHeightScrollView;
    public static final int MaxHeightScrollView_mhsv_max_height = 0;
    /**
     * For example, MyCalendar_titleColor is 6, and slot 6 of this array holds 2130904263, which
     * matches R$attr.titleColor.
     */
    public static final int[] MyCalendar;
    public static final int MyCalendar_calendarbackground = 0;
    public static final int MyCalendar_dateformat = 1;
    public static final int MyCalendar_dayInMonthColor = 2;
    public static final int MyCalendar_dayOutMonthcolor = 3;
    public static final int MyCalendar_goIcon = 4;
    public static final int MyCalendar_preIcon = 5;
    public static final int MyCalendar_titleColor = 6;
    public static final int MyCalendar_titleSize = 7;
    public static final int MyCalendar_todayColor = 8;
    public static final int MyCalendar_todayEmptycircleColor = 9;
    public static final int MyCalendar_todayFillcircleColor = 10;
    /**
     * For example, star_score is 2 and points at 2130903977, the value of R$attr.score.
     */
    public static final int[] star;
    public static final int star_isEdit = 0;
    public static final int star_margin = 1;
    public static final int star_score = 2;
    
    static {
        EaseTitleBar = new int[]{2130904246, 2130904247, 2130904248, 2130904249, 2130904250, 2130904251, 2130904252,
                2130904253, 2130904254, 2130904255, 2130904256, 2130904257, 2130904258, 2130904259, 2130904260};
        MaxHeightScrollView = new int[]{2130903837};
        MyCalendar = new int[]{2130903197, 2130903384, 2130903385, 2130903387, 2130903536, 2130903941, 2130904263,
                2130904272, 2130904276, 2130904277, 2130904278};
        star = new int[]{2130903619, 2130903780, 2130903977};
    }
    
    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private R$styleable() {
    }
}
