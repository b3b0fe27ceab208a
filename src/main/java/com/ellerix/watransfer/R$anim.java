/*
 * Lists seven animation resource identifiers as compile-time int constants, which javac copies
 * into every class that reads them, so callers must be rebuilt with this class for a changed value
 * to reach them.
 */
package com.ellerix.watransfer;

public final class R$anim {
  /**
   * The dialog_center_* and the four fragment_* constants come in enter/exit pairs; each pair
   * member is a separate id and must be passed by its own name.
   */
  public static final int dialog_center_in = 2130771996;

  public static final int dialog_center_out = 2130771997;

  public static final int fragment_enter = 2130771998;

  public static final int fragment_exit = 2130771999;

  public static final int fragment_pop_enter = 2130772001;

  public static final int fragment_pop_exit = 2130772002;

  public static final int loading = 2130772003;

  /**
   * With a private constructor, the class serves only as a namespace for constants and cannot be
   * instantiated from outside.
   */
  private R$anim() {}
}
