/*
 * Holds the single navigation graph identifier. It shares its name, but not its value, with
 * R$id.mobile_navigation.
 */
package com.ellerix.watransfer;

public final class R$navigation {
  public static final int mobile_navigation = 2131623936;

  private R$navigation() {}
}
