/*
 * Holds the app's color resource identifiers as static final int constants. Because each is a
 * compile-time constant, javac inlines the value into any class that uses it, so code reading
 * these ids must be recompiled together with this class.
 */
package com.ellerix.watransfer;

public final class R$color {
  public static final int bg_page_main = 2131034146;

  public static final int black = 2131034147;

  public static final int black_12 = 2131034148;

  public static final int black_2e = 2131034149;

  public static final int black_3 = 2131034150;

  public static final int black_50 = 2131034151;

  public static final int dash = 2131034176;

  public static final int gray_6 = 2131034226;

  public static final int gray_9 = 2131034227;

  public static final int gray_b = 2131034228;

  public static final int gray_c = 2131034229;

  public static final int gray_f2 = 2131034230;

  public static final int gray_f9fafc = 2131034231;

  public static final int green_2fad74 = 2131034232;

  public static final int ic_launcher_background = 2131034235;

  public static final int no_vip_text = 2131034702;

  public static final int primary_style = 2131034709;

  public static final int purple_200 = 2131034714;

  public static final int purple_500 = 2131034715;

  public static final int purple_700 = 2131034716;

  public static final int red_ed4e19 = 2131034718;

  public static final int right_card_btn_text = 2131034719;

  /**
   * select_audio_bg through select_voice_bg form a set of eight: audio, emoji, file, gif, photo,
   * text, video and voice. They match the eight file_select_* names in R$string one for one, so
   * code that walks one set can pair each entry with the other by its suffix.
   */
  public static final int select_audio_bg = 2131034726;

  public static final int select_emoji_bg = 2131034727;

  public static final int select_file_bg = 2131034728;

  public static final int select_gif_bg = 2131034729;

  public static final int select_photo_bg = 2131034730;

  public static final int select_text_bg = 2131034731;

  public static final int select_video_bg = 2131034732;

  public static final int select_voice_bg = 2131034733;

  public static final int selector_common_text = 2131034734;

  public static final int selector_tab_text = 2131034735;

  public static final int selector_verify_title_text = 2131034736;

  public static final int teal_200 = 2131034743;

  public static final int teal_700 = 2131034744;

  public static final int transparent = 2131034750;

  public static final int vip_text = 2131034751;

  public static final int white = 2131034752;

  public static final int white_80 = 2131034753;

  public static final int yellow_ee742f = 2131034754;

  public static final int yellow_fceddc = 2131034755;

  /**
   * The private constructor keeps the class a holder of constants that cannot be instantiated.
   */
  private R$color() {}
}
