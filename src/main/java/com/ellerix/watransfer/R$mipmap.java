/*
 * Holds the three mipmap identifiers, including both launcher icon variants. The launcher
 * foreground and background live in R$drawable and R$color instead.
 */
package com.ellerix.watransfer;

public final class R$mipmap {
  public static final int ic_launcher = 2131558400;

  public static final int ic_launcher_round = 2131558401;

  public static final int ic_loading_btn = 2131558402;

  private R$mipmap() {}
}
