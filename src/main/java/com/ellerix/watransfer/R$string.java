/*
 * Holds the app's string resource identifiers as static final int constants that javac copies into
 * each class reading them, so those classes must be recompiled when a value changes. Many entries
 * form numbered sets, such as transfer steps, guides and FAQ titles. Several sets line up by name
 * with drawables in R$drawable or with the select_*_bg colors in R$color. Each value is an opaque
 * id, so sets should be addressed by their names.
 */
package com.ellerix.watransfer;

public final class R$string {
  public static final int accessibility_considerations = 2131820571;

  public static final int accessibilty_backup_text = 2131820572;

  public static final int accessibilty_is_opened = 2131820573;

  /**
   * accessibilty_tutorial_step1 to step3 match the three ic_accessbility_tutorial_step images in
   * R$drawable. The two spellings differ, so each must be searched as written.
   */
  public static final int accessibilty_tutorial_step1 = 2131820574;

  public static final int accessibilty_tutorial_step2 = 2131820575;

  public static final int accessibilty_tutorial_step3 = 2131820576;

  public static final int accessibilty_tutorial_title = 2131820577;

  public static final int accessibilty_two_step_text = 2131820578;

  public static final int account_href = 2131820579;

  public static final int action_settings = 2131820580;

  public static final int action_sign_in = 2131820581;

  public static final int action_sign_in_short = 2131820582;

  public static final int action_usb_permission = 2131820583;

  public static final int add_more = 2131820584;

  public static final int add_more_devices = 2131820585;

  public static final int agree = 2131820586;

  public static final int android2android = 2131820587;

  public static final int android2iphone = 2131820588;

  public static final int app_name = 2131820590;

  public static final int auth_file_step1 = 2131820592;

  public static final int auth_file_step2 = 2131820593;

  public static final int auth_file_step3 = 2131820594;

  public static final int auto_renew_plan_desc = 2131820595;

  /**
   * Shares its name with R$id.back but holds a different value, 2131820596 instead of 2131230822.
   */
  public static final int back = 2131820596;

  public static final int back_up_empty = 2131820597;

  public static final int backup = 2131820598;

  /**
   * backup_step1 to backup_step4 pair with ic_backup_step1 to ic_backup_step4 in R$drawable.
   */
  public static final int backup_step1 = 2131820599;

  public static final int backup_step2 = 2131820600;

  public static final int backup_step3 = 2131820601;

  public static final int backup_step4 = 2131820602;

  public static final int battery_to_low_title = 2131820604;

  public static final int benefit_item_name = 2131820605;

  public static final int benefits_title = 2131820606;

  public static final int brand_name = 2131820609;

  public static final int buy_now = 2131820610;

  public static final int buy_now_arrow = 2131820611;

  public static final int calculatorkey_connnect_server_error = 2131820612;

  public static final int calculatorkey_connnect_server_timeout = 2131820613;

  public static final int cancel = 2131820614;

  public static final int check_ver_code_error = 2131820618;

  public static final int confirm_log_out = 2131820639;

  public static final int connect_google_store_error = 2131820640;

  public static final int content_accessibility_des = 2131820641;

  public static final int content_faqs_1 = 2131820642;

  public static final int content_faqs_3 = 2131820643;

  public static final int content_faqs_4 = 2131820644;

  public static final int content_faqs_5 = 2131820645;

  public static final int content_privacy = 2131820646;

  public static final int copied = 2131820647;

  public static final int copyright_ellerix = 2131820648;

  public static final int decrypt_account_error = 2131820649;

  public static final int decrypt_error = 2131820650;

  public static final int delete = 2131820651;

  public static final int delete_transfer_history_title = 2131820652;

  public static final int device_unsuport_google = 2131820653;

  public static final int dialog_two_step_tips = 2131820654;

  public static final int dialog_two_step_title = 2131820655;

  public static final int dialog_usb_connect_content = 2131820656;

  public static final int don_t_agree = 2131820657;

  public static final int error_device_num_unused = 2131820658;

  public static final int error_login_expired = 2131820660;

  public static final int error_purchase_canceled = 2131820661;

  public static final int error_purchase_exception = 2131820662;

  public static final int error_purchase_failed = 2131820663;

  public static final int error_subscription_failed = 2131820664;

  public static final int existing = 2131820665;

  public static final int expired_plan_desc = 2131820666;

  public static final int expired_vip_plan = 2131820667;

  public static final int file_permisson_cancel = 2131820671;

  /**
   * The eight file_select_* names, audio, emoji, file, gif, photo, text, video and voice, match
   * the eight select_*_bg colors in R$color.
   */
  public static final int file_select_audio = 2131820672;

  public static final int file_select_emoji = 2131820673;

  public static final int file_select_file = 2131820674;

  public static final int file_select_gif = 2131820675;

  public static final int file_select_photo = 2131820676;

  public static final int file_select_text = 2131820677;

  public static final int file_select_video = 2131820678;

  public static final int file_select_voice = 2131820679;

  public static final int find_myfone_error = 2131820680;

  public static final int fmt_version = 2131820682;

  public static final int free_plan_desc = 2131820683;

  public static final int free_vip_plan = 2131820684;

  public static final int get_ver_code_error = 2131820685;

  public static final int go_to_account_href = 2131820686;

  public static final int google_subscribe_hint = 2131820687;

  /**
   * guide_1 to guide_4 form a set of four, parallel to ic_guide_1 to ic_guide_4 in R$drawable.
   */
  public static final int guide_1 = 2131820688;

  public static final int guide_2 = 2131820689;

  public static final int guide_3 = 2131820690;

  public static final int guide_4 = 2131820691;

  public static final int head_account_expiration = 2131820692;

  public static final int head_account_id = 2131820693;

  public static final int head_account_subscribe = 2131820694;

  public static final int hello_blank_fragment = 2131820695;

  public static final int hint_about_page = 2131820699;

  public static final int hint_backup_top = 2131820700;

  public static final int hint_check_update_fail = 2131820701;

  public static final int hint_connect_bottom = 2131820702;

  public static final int hint_connect_top = 2131820703;

  public static final int hint_decode_bottom = 2131820704;

  public static final int hint_decode_error_bottm2 = 2131820705;

  public static final int hint_decode_error_bottm2_2 = 2131820706;

  public static final int hint_decode_error_bottom = 2131820707;

  public static final int hint_device_app_nonexistent = 2131820708;

  public static final int hint_device_disconnected_title = 2131820709;

  public static final int hint_device_dsiconnected = 2131820710;

  public static final int hint_edt_feedback_description = 2131820711;

  public static final int hint_edt_feedback_email = 2131820712;

  public static final int hint_file_per_top = 2131820713;

  public static final int hint_go_sign_in = 2131820714;

  public static final int hint_go_sign_up = 2131820715;

  public static final int hint_invalid_country_code = 2131820716;

  public static final int hint_more_features_top = 2131820717;

  public static final int hint_restore_complete_fail_top = 2131820718;

  public static final int hint_restore_complete_success = 2131820719;

  public static final int hint_restore_complete_success_top = 2131820720;

  public static final int hint_restore_step_top = 2131820721;

  public static final int hint_restore_tip_1 = 2131820722;

  public static final int hint_restore_tip_1_link = 2131820723;

  public static final int hint_restore_tip_2 = 2131820724;

  public static final int hint_restore_tip_2_link = 2131820725;

  public static final int hint_restore_top = 2131820726;

  public static final int hint_sign_up_bottom = 2131820727;

  public static final int hint_sign_up_bottom_link1 = 2131820728;

  public static final int hint_sign_up_bottom_link2 = 2131820729;

  public static final int hint_sign_up_top = 2131820730;

  public static final int hint_wa_login_top = 2131820731;

  public static final int hint_wa_verify_2 = 2131820732;

  public static final int hint_wa_verify_top = 2131820733;

  public static final int icart_subscribe_hint = 2131820734;

  public static final int ellerix_account_login = 2131820736;

  public static final int invalid_password = 2131820738;

  public static final int invalid_username = 2131820739;

  public static final int iphone2android = 2131820740;

  public static final int iphone2iphone = 2131820741;

  public static final int item_connect_step1 = 2131820742;

  public static final int item_connect_step2 = 2131820743;

  public static final int item_connect_step3 = 2131820744;

  public static final int item_mine_about = 2131820745;

  public static final int item_mine_encourage = 2131820746;

  public static final int item_mine_faqs = 2131820747;

  public static final int item_mine_feedback = 2131820748;

  public static final int item_mine_order = 2131820749;

  public static final int item_mine_tutorial = 2131820750;

  public static final int item_mine_update = 2131820751;

  public static final int leave = 2131820753;

  public static final int link_more_features_website = 2131820754;

  public static final int link_pc_version_mac = 2131820755;

  public static final int link_pc_version_win = 2131820756;

  public static final int log_in = 2131820757;

  public static final int log_in_or_sign_up = 2131820758;

  public static final int log_out = 2131820759;

  public static final int login_failed = 2131820760;

  public static final int mine = 2131820806;

  public static final int network_error = 2131820845;

  public static final int next = 2131820846;

  public static final int no_vip_plan = 2131820847;

  public static final int no_vip_plan_desc = 2131820848;

  public static final int not_now = 2131820849;

  public static final int not_support = 2131820850;

  public static final int not_support_href = 2131820851;

  public static final int not_support_match_bold = 2131820852;

  public static final int notifications_service_content = 2131820853;

  public static final int ntework_retry = 2131820854;

  public static final int ok = 2131820855;

  public static final int order_hint = 2131820856;

  public static final int order_title = 2131820857;

  public static final int pay_button = 2131820863;

  public static final int pay_hint_1 = 2131820864;

  public static final int pay_hint_2 = 2131820865;

  public static final int pay_hint_3 = 2131820866;

  public static final int pay_not_suport = 2131820867;

  public static final int pay_title = 2131820868;

  public static final int permanent_plan_desc = 2131820869;

  public static final int permission_description_accessibility = 2131820870;

  public static final int permission_expire_time = 2131820871;

  public static final int permission_status = 2131820872;

  public static final int permission_status_active = 2131820873;

  public static final int permission_status_cancel = 2131820874;

  public static final int phone_empty = 2131820875;

  public static final int please_select_a_benefit_package = 2131820876;

  public static final int previous = 2131820877;

  public static final int private_policy = 2131820878;

  public static final int product_name_new = 2131820879;

  public static final int prompt_email = 2131820880;

  public static final int prompt_password = 2131820881;

  public static final int quit = 2131820882;

  public static final int re_enter = 2131820883;

  public static final int renew = 2131820884;

  public static final int restore_export = 2131820885;

  public static final int retry = 2131820886;

  public static final int search = 2131820887;

  public static final int share_the_app_log = 2131820890;

  public static final int sign_in = 2131820891;

  public static final int sign_up = 2131820892;

  public static final int start = 2131820895;

  public static final int start_transfer = 2131820896;

  public static final int submit = 2131820898;

  public static final int subtitle_backup_recode = 2131820899;

  public static final int subtitle_latest_backup = 2131820900;

  public static final int success = 2131820901;

  public static final int terms_of_use = 2131820902;

  public static final int text_more_features_content1 = 2131820903;

  public static final int text_more_features_content2 = 2131820904;

  public static final int text_more_features_content3 = 2131820905;

  public static final int text_more_features_mac_link_title = 2131820906;

  public static final int text_more_features_win_link_title = 2131820907;

  public static final int thanks = 2131820908;

  public static final int tip_backup_top = 2131820909;

  public static final int tip_connect_bottom = 2131820910;

  public static final int tip_more_features_middle = 2131820911;

  public static final int tip_restore_bottom = 2131820912;

  public static final int title_about = 2131820913;

  public static final int title_accessibility = 2131820914;

  public static final int title_account = 2131820915;

  public static final int title_activity_main2 = 2131820916;

  public static final int title_choose_country = 2131820917;

  public static final int title_connect = 2131820918;

  public static final int title_dashboard = 2131820919;

  public static final int title_faqs = 2131820920;

  public static final int title_faqs_1 = 2131820921;

  public static final int title_faqs_2 = 2131820922;

  public static final int title_faqs_3 = 2131820923;

  public static final int title_faqs_4 = 2131820924;

  public static final int title_faqs_5 = 2131820925;

  public static final int title_feedback_description = 2131820926;

  public static final int title_feedback_email = 2131820927;

  public static final int title_home = 2131820928;

  public static final int title_leaving_paser = 2131820929;

  public static final int title_notifications = 2131820930;

  public static final int title_transfer = 2131820931;

  public static final int title_tutorial = 2131820932;

  public static final int title_wa_login = 2131820933;

  public static final int title_whatsapp_backup = 2131820934;

  public static final int toast_connect_fail = 2131820935;

  public static final int toast_connect_success = 2131820936;

  public static final int transfer = 2131820937;

  public static final int transfer_list_hint = 2131820938;

  /**
   * transfer_step10 sits between transfer_step1 (2131820939) and transfer_step2 (2131820941) with
   * the value 2131820940, so numeric suffix order and value order differ. transfer_step5_end and
   * transfer_step9_end are separate ids from step5 and step9.
   */
  public static final int transfer_step1 = 2131820939;

  public static final int transfer_step10 = 2131820940;

  public static final int transfer_step2 = 2131820941;

  public static final int transfer_step3 = 2131820942;

  public static final int transfer_step4 = 2131820943;

  public static final int transfer_step5 = 2131820944;

  public static final int transfer_step5_end = 2131820945;

  public static final int transfer_step6 = 2131820946;

  public static final int transfer_step7 = 2131820947;

  public static final int transfer_step8 = 2131820948;

  public static final int transfer_step9 = 2131820949;

  public static final int transfer_step9_end = 2131820950;

  public static final int transfer_title_desc = 2131820951;

  public static final int transfer_video = 2131820952;

  public static final int try_again = 2131820953;

  public static final int turn_off_now = 2131820954;

  public static final int turned_off = 2131820955;

  public static final int tutorial_accessbility_item_text = 2131820956;

  public static final int tutorial_backup_item_text = 2131820957;

  public static final int tutorial_connect_item_text = 2131820958;

  public static final int tutorial_go_pc_item_text = 2131820959;

  public static final int tutorial_href = 2131820960;

  public static final int tutorial_transfer_item_text = 2131820961;

  public static final int tutorial_twostep_item_text = 2131820962;

  public static final int tv_connect_step1_content = 2131820963;

  public static final int tv_file_auth = 2131820964;

  public static final int tv_go_authorize = 2131820965;

  public static final int tv_go_backup_content = 2131820966;

  public static final int tv_go_backup_sub = 2131820967;

  public static final int tv_go_setting = 2131820968;

  public static final int tv_restore_hint_tip1 = 2131820969;

  public static final int tv_restore_hint_tip2 = 2131820970;

  public static final int tv_restore_hint_tip3 = 2131820971;

  public static final int tv_restore_hint_tip4 = 2131820972;

  public static final int tv_restore_step_step1_title = 2131820973;

  public static final int tv_restore_step_step2_title = 2131820974;

  public static final int tv_restore_step_step3_title = 2131820975;

  public static final int tv_wa_login_notice_content = 2131820976;

  public static final int tv_wa_login_notice_title = 2131820977;

  public static final int tv_wa_verify_call_me_title = 2131820978;

  public static final int tv_wa_verify_sms_title = 2131820979;

  /**
   * twostep_step2 to step4 begin at 2, like the matching twostep drawables.
   */
  public static final int twostep_step2 = 2131820980;

  public static final int twostep_step3 = 2131820981;

  public static final int twostep_step4 = 2131820982;

  public static final int um_sdk_link = 2131820983;

  public static final int upgrade = 2131820984;

  public static final int ver_code_error = 2131820985;

  public static final int ver_code_mismatch = 2131820986;

  public static final int ver_code_security = 2131820987;

  public static final int ver_code_to_fast = 2131820988;

  public static final int vip_plan = 2131820989;

  public static final int vip_plan_desc = 2131820990;

  public static final int welcome = 2131820991;

  public static final int whatsapp_not_install = 2131820992;

  public static final int whatsapp_string_settings = 2131820993;

  public static final int whatsapp_string_twostep = 2131820994;

  /**
   * The private constructor makes the class a non-instantiable set of constants.
   */
  private R$string() {}
}
