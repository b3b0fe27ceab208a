/*
 * Holds the four XML resource identifiers as compile-time int constants that javac inlines into
 * each caller.
 */
package com.ellerix.watransfer;

public final class R$xml {
  public static final int accessible_config = 2132017152;

  public static final int backup_rules = 2132017153;

  public static final int data_extraction_rules = 2132017154;

  public static final int device_filter = 2132017155;

  private R$xml() {}
}
