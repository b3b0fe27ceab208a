/*
 * Pairs each custom view's attribute array with index constants naming positions in that array.
 * Each array element is an attribute id from R$attr, and each index constant reads one element.
 * For example, DashLineView_line_color = 1 selects DashLineView[1] = 2130903742, which is
 * R$attr.line_color.
 */
package com.ellerix.watransfer;

public final class R$styleable {
  /**
   * The three elements equal R$attr.dotted_line_width, line_color and line_stroke_height, in that
   * order, and they ascend. Index constants 0 to 2 below follow the same order.
   */
  public static final int[] DashLineView = { 2130903411, 2130903742, 2130903743 };

  public static final int DashLineView_dotted_line_width = 0;

  public static final int DashLineView_line_color = 1;

  /**
   * Index 2 reads 2130903743, which is R$attr.line_stroke_height.
   */
  public static final int DashLineView_line_stroke_height = 2;

  /**
   * The array has no entries, so no index constants go with it and any index into it is out of
   * range.
   */
  public static final int[] SwipeMenuView = {  };

  /**
   * Its only element equals R$attr.alignViewId, and TicketCardView_alignViewId (0) is the index
   * that reads it.
   */
  public static final int[] TicketCardView = { 2130903084 };

  public static final int TicketCardView_alignViewId = 0;

  private R$styleable() {}
}
