/*
 * Holds the style and theme resource identifiers as compile-time int constants that javac inlines
 * into callers.
 */
package com.ellerix.watransfer;

public final class R$style {
  public static final int Activity_TranslucentTheme = 2131886080;

  public static final int Animation_Center_Lucency = 2131886087;

  public static final int ButtonStyle2 = 2131886362;

  public static final int ConstraintLayout_FileSelect = 2131886367;

  public static final int PrimaryButton = 2131886402;

  public static final int SplashTheme = 2131886453;

  public static final int Theme_LibmoblieTest = 2131886595;

  public static final int Theme_LibmoblieTest_AppBarOverlay = 2131886596;

  public static final int Theme_LibmoblieTest_PopupOverlay = 2131886597;

  public static final int dialogstyle = 2131887124;

  public static final int mainTabTextAppearance = 2131887125;

  /**
   * Private so the constant holder cannot be instantiated.
   */
  private R$style() {}
}
