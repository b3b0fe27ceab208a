/*
 * Lists the four custom attribute identifiers that R$styleable groups into per-view attribute
 * arrays.
 */
package com.ellerix.watransfer;

public final class R$attr {
  /**
   * Same value as the only entry of R$styleable.TicketCardView, so index
   * TicketCardView_alignViewId (0) reaches it.
   */
  public static final int alignViewId = 2130903084;

  public static final int dotted_line_width = 2130903411;

  public static final int line_color = 2130903742;

  public static final int line_stroke_height = 2130903743;

  private R$attr() {}
}
