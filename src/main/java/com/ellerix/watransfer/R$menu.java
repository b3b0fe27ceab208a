/*
 * Holds the three menu resource identifiers as inlined compile-time int constants.
 */
package com.ellerix.watransfer;

public final class R$menu {
  public static final int bottom_nav_menu = 2131492864;

  public static final int menu_main = 2131492867;

  public static final int menu_popup_transfer = 2131492868;

  private R$menu() {}
}
