/*
 * Holds five dimension resource identifiers as inlined compile-time int constants, so users must
 * be recompiled along with this class.
 */
package com.ellerix.watransfer;

public final class R$dimen {
  public static final int activity_horizontal_margin = 2131099730;

  public static final int activity_vertical_margin = 2131099731;

  public static final int fragment_horizontal_margin = 2131100187;

  public static final int fragment_vertical_margin = 2131100188;

  public static final int splashscreen_icon_size_with_background = 2131100638;

  /**
   * Private so that no instance of this constant holder can be created.
   */
  private R$dimen() {}
}
