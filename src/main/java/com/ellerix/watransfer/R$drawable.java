/*
 * Holds the app's drawable resource identifiers as static final int constants. javac inlines each
 * value at its use site, so a changed value only reaches classes that are recompiled. Related
 * images come in numbered sets such as guides, banners and tutorial steps. Code should still refer
 * to each member by name and not by arithmetic on a neighbour's value.
 */
package com.ellerix.watransfer;

public final class R$drawable {
  public static final int bg_add_more = 2131165640;

  public static final int bg_button_buy = 2131165641;

  public static final int bg_custom_toast = 2131165642;

  public static final int bg_decode_progress = 2131165643;

  public static final int bg_guide = 2131165644;

  public static final int bg_home_bottom = 2131165645;

  public static final int bg_hot_buy = 2131165646;

  public static final int bg_mine_top = 2131165647;

  public static final int bg_prorgess_error = 2131165648;

  public static final int bg_renew = 2131165649;

  public static final int bg_ring_progressbar = 2131165650;

  public static final int btn_1 = 2131165651;

  public static final int btn_2 = 2131165652;

  public static final int btn_buy_pressed = 2131165653;

  public static final int btn_buy_unpressed = 2131165654;

  /**
   * These three accessbility tutorial images line up with the accessibilty_tutorial_step1 to step3
   * strings in R$string. Each spelling must be searched exactly as written here.
   */
  public static final int ic_accessbility_tutorial_step1 = 2131165691;

  public static final int ic_accessbility_tutorial_step2 = 2131165692;

  public static final int ic_accessbility_tutorial_step3 = 2131165693;

  public static final int ic_account_expiration_date = 2131165694;

  public static final int ic_account_id = 2131165695;

  public static final int ic_account_subscribe = 2131165696;

  public static final int ic_android2android = 2131165697;

  public static final int ic_android2iphone = 2131165698;

  public static final int ic_audios = 2131165699;

  public static final int ic_auth_step2 = 2131165700;

  public static final int ic_auth_step3 = 2131165701;

  public static final int ic_backup_recode_item = 2131165703;

  /**
   * ic_backup_step1 to ic_backup_step4 pair by number with the backup_step1 to backup_step4
   * strings in R$string.
   */
  public static final int ic_backup_step1 = 2131165704;

  public static final int ic_backup_step2 = 2131165705;

  public static final int ic_backup_step3 = 2131165706;

  public static final int ic_backup_step4 = 2131165707;

  public static final int ic_backup_top_hint = 2131165708;

  public static final int ic_bullets_1 = 2131165709;

  public static final int ic_buy_select_mark = 2131165710;

  public static final int ic_call = 2131165711;

  public static final int ic_call_1 = 2131165712;

  public static final int ic_clear = 2131165713;

  public static final int ic_connect_step1_1 = 2131165715;

  public static final int ic_connect_step1_2 = 2131165716;

  public static final int ic_connect_step3 = 2131165717;

  public static final int ic_dashboard_black_24dp = 2131165718;

  public static final int ic_down_triangle = 2131165719;

  public static final int ic_emojis = 2131165720;

  public static final int ic_empty_list = 2131165721;

  public static final int ic_expired = 2131165722;

  public static final int ic_faqs_3 = 2131165723;

  public static final int ic_file = 2131165724;

  public static final int ic_file_selected = 2131165725;

  public static final int ic_file_unselect = 2131165726;

  public static final int ic_gif = 2131165727;

  public static final int ic_go_backup = 2131165728;

  public static final int ic_gradient_bg1 = 2131165729;

  public static final int ic_grdaient_bg2 = 2131165730;

  /**
   * ic_guide_1 to ic_guide_4 and ic_guide_banner_1 to ic_guide_banner_4 are two distinct sets of
   * four. Their values run consecutively, from 2131165731 to 2131165738, but nothing in this class
   * keeps that true. Computing ic_guide_1 + 2 instead of naming ic_guide_3 would rely on the
   * current numbering.
   */
  public static final int ic_guide_1 = 2131165731;

  public static final int ic_guide_2 = 2131165732;

  public static final int ic_guide_3 = 2131165733;

  public static final int ic_guide_4 = 2131165734;

  public static final int ic_guide_banner_1 = 2131165735;

  public static final int ic_guide_banner_2 = 2131165736;

  public static final int ic_guide_banner_3 = 2131165737;

  public static final int ic_guide_banner_4 = 2131165738;

  public static final int ic_has_vip = 2131165739;

  public static final int ic_hint_1 = 2131165740;

  public static final int ic_home1 = 2131165741;

  public static final int ic_home_2 = 2131165742;

  public static final int ic_home_black_24dp = 2131165743;

  public static final int ic_homepage_backup = 2131165744;

  public static final int ic_homepage_transfer = 2131165745;

  public static final int ic_ellerix_logo = 2131165746;

  public static final int ic_iphone2android = 2131165747;

  public static final int ic_iphone2iphone = 2131165748;

  public static final int ic_item_delete = 2131165749;

  public static final int ic_latest_backup = 2131165751;

  public static final int ic_latest_backup_r = 2131165752;

  /**
   * The launcher foreground is a drawable here, the launcher icons are in R$mipmap and
   * ic_launcher_background is a color in R$color. Each must therefore be read from its own class.
   */
  public static final int ic_launcher_foreground = 2131165754;

  public static final int ic_loading = 2131165755;

  public static final int ic_loading2 = 2131165756;

  public static final int ic_log_out_hint = 2131165757;

  public static final int ic_mac = 2131165761;

  public static final int ic_menu = 2131165762;

  public static final int ic_mine_item_about = 2131165763;

  public static final int ic_mine_item_encourage = 2131165764;

  public static final int ic_mine_item_faqs = 2131165765;

  public static final int ic_mine_item_feedback = 2131165766;

  public static final int ic_mine_item_logout = 2131165767;

  public static final int ic_mine_item_tutorial = 2131165768;

  public static final int ic_mine_item_update = 2131165769;

  public static final int ic_mine_vip_bg = 2131165770;

  public static final int ic_more_hint = 2131165771;

  public static final int ic_need_more = 2131165776;

  public static final int ic_no_support_dialog = 2131165777;

  public static final int ic_no_vip = 2131165778;

  public static final int ic_notifications_black_24dp = 2131165779;

  public static final int ic_order = 2131165780;

  public static final int ic_order_failed = 2131165781;

  public static final int ic_order_full_refund = 2131165782;

  public static final int ic_order_partial_refund = 2131165783;

  public static final int ic_order_success = 2131165784;

  public static final int ic_pay_arrow = 2131165785;

  /**
   * The four pay banners have consecutive values, 2131165786 to 2131165789. They should still be
   * referenced by name, not by offset from the first.
   */
  public static final int ic_pay_banner_1 = 2131165786;

  public static final int ic_pay_banner_2 = 2131165787;

  public static final int ic_pay_banner_3 = 2131165788;

  public static final int ic_pay_banner_4 = 2131165789;

  public static final int ic_photos = 2131165790;

  public static final int ic_polygon = 2131165791;

  public static final int ic_popular_label = 2131165792;

  public static final int ic_progress_error = 2131165793;

  public static final int ic_pwd_hide = 2131165794;

  public static final int ic_pwd_show = 2131165795;

  public static final int ic_restore_fail = 2131165796;

  public static final int ic_restore_success = 2131165797;

  public static final int ic_right_arrow = 2131165798;

  public static final int ic_search = 2131165799;

  public static final int ic_show_tip = 2131165800;

  public static final int ic_show_tip2 = 2131165801;

  public static final int ic_sms = 2131165802;

  public static final int ic_sms_1 = 2131165803;

  public static final int ic_success = 2131165804;

  /**
   * Home and mine tab icons each have a checked and an unchecked id. The selector_tab_home and
   * selector_tab_mine drawables are separate ids again.
   */
  public static final int ic_tab_home_checked = 2131165805;

  public static final int ic_tab_home_unchecked = 2131165806;

  public static final int ic_tab_mine_checked = 2131165807;

  public static final int ic_tab_mine_unchecked = 2131165808;

  public static final int ic_text = 2131165809;

  public static final int ic_tips_tutorial = 2131165810;

  /**
   * ic_transfer_step_1 to _3, with an underscore, form a different set from ic_transfer_step2 to
   * ic_transfer_step10. Also, step10 has the value 2131165811, lower than step2 at 2131165812, so
   * the numeric suffix does not give the order of the values.
   */
  public static final int ic_transfer_step10 = 2131165811;

  public static final int ic_transfer_step2 = 2131165812;

  public static final int ic_transfer_step3 = 2131165813;

  public static final int ic_transfer_step4_1 = 2131165814;

  public static final int ic_transfer_step4_2 = 2131165815;

  public static final int ic_transfer_step5_1 = 2131165816;

  public static final int ic_transfer_step5_2 = 2131165817;

  public static final int ic_transfer_step6 = 2131165818;

  public static final int ic_transfer_step7 = 2131165819;

  public static final int ic_transfer_step8 = 2131165820;

  public static final int ic_transfer_step9_1 = 2131165821;

  public static final int ic_transfer_step9_2 = 2131165822;

  public static final int ic_transfer_step_1 = 2131165823;

  public static final int ic_transfer_step_2 = 2131165824;

  public static final int ic_transfer_step_3 = 2131165825;

  public static final int ic_tutorial = 2131165826;

  /**
   * The twostep drawables start at step2 and run to step4, just like twostep_step2 to
   * twostep_step4 in R$string. Code that indexes them from 1 finds no match.
   */
  public static final int ic_twostep_step2 = 2131165827;

  public static final int ic_twostep_step3 = 2131165828;

  public static final int ic_twostep_step4 = 2131165829;

  public static final int ic_video = 2131165830;

  public static final int ic_video_bg = 2131165831;

  public static final int ic_voice = 2131165832;

  public static final int ic_wa_logo = 2131165833;

  public static final int ic_windows = 2131165834;

  public static final int img_home2 = 2131165836;

  public static final int img_pay_top = 2131165837;

  public static final int img_restore = 2131165838;

  public static final int img_restore_step1 = 2131165839;

  public static final int img_restore_step2 = 2131165840;

  public static final int img_restore_step3 = 2131165841;

  public static final int level_1 = 2131165842;

  public static final int level_2 = 2131165843;

  public static final int mine_logo = 2131165863;

  public static final int progress_loading = 2131165887;

  public static final int progressbar_bg = 2131165888;

  public static final int progressbar_bg2 = 2131165889;

  public static final int progressbar_border = 2131165890;

  public static final int ripple_round12_4387ff = 2131165891;

  public static final int ripple_round12_border_4387ff = 2131165892;

  public static final int ripple_round25_4387ff = 2131165893;

  public static final int ripple_round4_white = 2131165894;

  public static final int ripple_round8_4387ff = 2131165895;

  public static final int selector_buy_item = 2131165896;

  public static final int selector_edt_style1 = 2131165897;

  public static final int selector_edt_style2 = 2131165898;

  public static final int selector_et_phone_bg = 2131165899;

  public static final int selector_file_check = 2131165900;

  public static final int selector_number_input = 2131165901;

  public static final int selector_primary_btn = 2131165902;

  public static final int selector_pwd_eye = 2131165903;

  public static final int selector_tab_home = 2131165904;

  public static final int selector_tab_mine = 2131165905;

  public static final int selector_verify_call_title_iv = 2131165906;

  public static final int selector_verify_sms_title_iv = 2131165907;

  public static final int shadow = 2131165908;

  public static final int shape_14_white = 2131165909;

  public static final int shape_borader_round29_f3f6f9 = 2131165910;

  public static final int shape_bottom_round16_white = 2131165911;

  public static final int shape_btn_broader_round24_4387ff = 2131165912;

  public static final int shape_circle_gray = 2131165913;

  public static final int shape_file_select_bg = 2131165914;

  public static final int shape_gradient_round4_fefaf2 = 2131165915;

  public static final int shape_main_14 = 2131165916;

  public static final int shape_pay_dialog_bg = 2131165917;

  public static final int shape_pay_dialog_buy_btn = 2131165918;

  public static final int shape_pay_dialog_popular = 2131165919;

  public static final int shape_ring_4387ff_b1 = 2131165920;

  public static final int shape_round12_4387ff = 2131165921;

  public static final int shape_round12_f3f6f9 = 2131165922;

  public static final int shape_round16_border1_f67358 = 2131165923;

  public static final int shape_round16_border1_right_f67358 = 2131165924;

  public static final int shape_round1_4387ff = 2131165925;

  public static final int shape_round22_border1_e2e2e2 = 2131165926;

  public static final int shape_round24_4387ff = 2131165927;

  public static final int shape_round24_buy = 2131165928;

  public static final int shape_round24_ecf3ff = 2131165929;

  public static final int shape_round25_4387ff = 2131165930;

  public static final int shape_round25_border1_4387ff = 2131165931;

  public static final int shape_round29_f3f6f9 = 2131165932;

  public static final int shape_round4_4387ff = 2131165933;

  public static final int shape_round4_fefaf2 = 2131165934;

  public static final int shape_round4_white = 2131165935;

  public static final int shape_round8_4387ff = 2131165936;

  public static final int shape_round8_border1_4387ff = 2131165937;

  public static final int shape_round8_white = 2131165938;

  public static final int shape_top_round16_white = 2131165939;

  public static final int splash_logo = 2131165940;

  /**
   * The private constructor leaves this a namespace of constants only.
   */
  private R$drawable() {}
}
