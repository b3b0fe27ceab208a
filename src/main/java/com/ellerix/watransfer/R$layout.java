/*
 * Holds the layout resource identifiers for activities, dialogs, fragments, list items and a few
 * other views, as compile-time int constants that javac inlines into each caller. The name prefix
 * sorts them by kind, but each value is only an opaque id.
 */
package com.ellerix.watransfer;

public final class R$layout {
  public static final int activity_about = 2131427356;

  public static final int activity_account = 2131427357;

  public static final int activity_auth_code = 2131427358;

  public static final int activity_auth_file_permission = 2131427359;

  public static final int activity_auth_permission = 2131427360;

  public static final int activity_back_list = 2131427361;

  public static final int activity_benefit = 2131427362;

  public static final int activity_country_select = 2131427363;

  public static final int activity_decrypt = 2131427364;

  public static final int activity_display_file = 2131427365;

  public static final int activity_faqs = 2131427366;

  public static final int activity_feedback = 2131427367;

  public static final int activity_guide = 2131427368;

  public static final int activity_login = 2131427369;

  public static final int activity_main = 2131427370;

  public static final int activity_more_features = 2131427371;

  public static final int activity_order = 2131427372;

  public static final int activity_pay = 2131427373;

  public static final int activity_restore = 2131427374;

  public static final int activity_splash = 2131427375;

  public static final int activity_transfer = 2131427376;

  public static final int activity_transfer_list = 2131427377;

  public static final int activity_tutorial_accessibility = 2131427378;

  public static final int activity_tutorial_backup = 2131427379;

  public static final int activity_tutorial_connect = 2131427380;

  public static final int activity_tutorial_list = 2131427381;

  public static final int activity_tutorial_transfer = 2131427382;

  public static final int activity_tutorial_twostep = 2131427383;

  public static final int activity_tutorial_video = 2131427384;

  public static final int activity_usb_connect = 2131427385;

  public static final int activity_usb_intent = 2131427386;

  public static final int activity_web = 2131427387;

  public static final int dialog_accessibility = 2131427405;

  public static final int dialog_common = 2131427406;

  public static final int dialog_common2 = 2131427407;

  public static final int dialog_hint_loading = 2131427408;

  public static final int dialog_increment_service = 2131427409;

  public static final int dialog_loading2 = 2131427411;

  public static final int dialog_not_support = 2131427412;

  public static final int dialog_privacy = 2131427413;

  public static final int dialog_two_step = 2131427414;

  public static final int fragment_decode = 2131427415;

  public static final int fragment_decrypt = 2131427416;

  public static final int fragment_first = 2131427417;

  public static final int fragment_home = 2131427418;

  public static final int fragment_mine = 2131427419;

  public static final int fragment_restore = 2131427420;

  public static final int fragment_restore_complete = 2131427421;

  public static final int fragment_restore_hint = 2131427422;

  public static final int fragment_restore_selection = 2131427423;

  public static final int fragment_restore_step = 2131427424;

  public static final int fragment_second = 2131427425;

  public static final int fragment_sign_in = 2131427426;

  public static final int fragment_sign_up = 2131427427;

  public static final int fragment_usb_connect = 2131427428;

  public static final int fragment_wa_login = 2131427429;

  public static final int fragment_wa_verify = 2131427430;

  public static final int item_backup_history = 2131427431;

  public static final int item_banner_guide = 2131427432;

  public static final int item_banner_one_pic = 2131427433;

  public static final int item_benefit = 2131427434;

  public static final int item_country_code = 2131427435;

  public static final int item_empty = 2131427436;

  public static final int item_increment_service_dialog = 2131427437;

  /**
   * item_order here is 2131427438, while R$id.item_order is 2131231080; a layout id and a view id
   * are not interchangeable.
   */
  public static final int item_order = 2131427438;

  public static final int item_pay = 2131427439;

  /**
   * Although its name starts with menu, this is a layout id. It is not one of the three ids in
   * R$menu.
   */
  public static final int menu_transfer_page = 2131427457;

  public static final int tab_custom = 2131427498;

  public static final int view_custom_toast = 2131427514;

  /**
   * Private so that no instance of this constant holder can be made.
   */
  private R$layout() {}
}
