/*
 * Holds the view and navigation-destination identifiers used to find or address views, as static
 * final int constants that javac inlines into callers. Several names here also exist in other R
 * classes with different values: back matches R$string.back, item_order matches
 * R$layout.item_order, and mobile_navigation matches R$navigation.mobile_navigation. The enclosing
 * class decides which resource is meant. Numbered groups such as tv_code_1 to tv_code_6 happen to
 * be consecutive, but they should be addressed by name.
 */
package com.ellerix.watransfer;

public final class R$id {
  public static final int action_about = 2131230780;

  public static final int audio = 2131230816;

  /**
   * The value 2131230822 differs from R$string.back (2131820596), so passing one where the other
   * is expected refers to an unrelated resource.
   */
  public static final int back = 2131230822;

  public static final int banner = 2131230823;

  public static final int banner_indicator = 2131230825;

  public static final int barrier1 = 2131230828;

  public static final int barrier_top = 2131230829;

  public static final int bottom_navigation_bar = 2131230836;

  public static final int btn = 2131230841;

  public static final int btn_add_more = 2131230842;

  public static final int btn_buy = 2131230843;

  public static final int btn_buy_now = 2131230844;

  public static final int btn_call = 2131230845;

  public static final int btn_copy_mac_link = 2131230846;

  public static final int btn_copy_win_link = 2131230847;

  public static final int btn_log_out = 2131230848;

  public static final int btn_msg = 2131230849;

  public static final int btn_negative = 2131230850;

  public static final int btn_next = 2131230851;

  public static final int btn_no_buy = 2131230852;

  public static final int btn_positive = 2131230853;

  public static final int btn_quit = 2131230854;

  public static final int btn_renew_1 = 2131230855;

  public static final int btn_renew_2 = 2131230856;

  public static final int btn_skipped = 2131230857;

  public static final int btn_submit = 2131230858;

  public static final int btn_to_authorize = 2131230859;

  public static final int btn_to_setting = 2131230860;

  public static final int btn_try_again = 2131230861;

  public static final int btn_use_last = 2131230862;

  public static final int bullets_1 = 2131230863;

  public static final int bullets_2 = 2131230864;

  public static final int bullets_3 = 2131230865;

  public static final int bullets_4 = 2131230866;

  public static final int bullets_5 = 2131230867;

  public static final int button_first = 2131230870;

  public static final int button_first1 = 2131230871;

  public static final int button_second = 2131230872;

  /**
   * The seven cb_ ids cover audios, emojis, files, gif, photos, video and voice. The cl_, iv_ and
   * tv_..._count groups also have a text member, so a loop over the categories cannot assume every
   * group has the same members.
   */
  public static final int cb_audios = 2131230877;

  public static final int cb_confirm_pwd_eye = 2131230878;

  public static final int cb_emojis = 2131230879;

  public static final int cb_files = 2131230880;

  public static final int cb_gif = 2131230881;

  public static final int cb_photos = 2131230882;

  public static final int cb_pwd_eye = 2131230883;

  public static final int cb_video = 2131230884;

  public static final int cb_voice = 2131230885;

  public static final int cl = 2131230901;

  public static final int cl_audios = 2131230902;

  public static final int cl_content = 2131230903;

  public static final int cl_emojis = 2131230904;

  public static final int cl_empty = 2131230905;

  public static final int cl_files = 2131230906;

  public static final int cl_gif = 2131230907;

  public static final int cl_go_backup = 2131230908;

  public static final int cl_latest_backup = 2131230909;

  public static final int cl_photos = 2131230910;

  public static final int cl_text = 2131230912;

  public static final int cl_tips = 2131230913;

  public static final int cl_title = 2131230914;

  public static final int cl_video = 2131230915;

  public static final int cl_voice = 2131230916;

  public static final int con = 2131230924;

  public static final int content = 2131230928;

  public static final int content3_sub_mac = 2131230929;

  public static final int content3_sub_win = 2131230930;

  public static final int content_1 = 2131230932;

  public static final int content_2_1 = 2131230933;

  public static final int content_2_2 = 2131230934;

  public static final int content_3 = 2131230935;

  public static final int content_4 = 2131230936;

  public static final int content_5 = 2131230937;

  public static final int custom_toolbar = 2131230946;

  public static final int cv_animation = 2131230948;

  public static final int cv_bottom_navigation = 2131230949;

  public static final int cv_card = 2131230950;

  public static final int divider1 = 2131230972;

  public static final int doc = 2131230973;

  public static final int edt_account = 2131230988;

  public static final int edt_code_input = 2131230989;

  public static final int edt_confirm_pwd = 2131230990;

  public static final int edt_country_code = 2131230991;

  public static final int edt_description = 2131230992;

  public static final int edt_email = 2131230993;

  public static final int edt_email_input = 2131230994;

  public static final int edt_first_name = 2131230995;

  public static final int edt_input = 2131230996;

  public static final int edt_last_name = 2131230997;

  public static final int edt_phone_number = 2131230998;

  public static final int edt_pwd = 2131230999;

  public static final int et_cc = 2131231006;

  public static final int et_code = 2131231007;

  public static final int et_phone = 2131231008;

  public static final int fl_backup = 2131231020;

  public static final int fl_privacy = 2131231021;

  public static final int fl_progressbar = 2131231022;

  public static final int fl_read_export = 2131231023;

  public static final int fl_terms_of_use = 2131231024;

  public static final int fl_top = 2131231025;

  public static final int fl_transfer = 2131231026;

  public static final int flow = 2131231029;

  public static final int fragment_container = 2131231031;

  public static final int gif = 2131231036;

  public static final int group_restore_fail = 2131231042;

  public static final int group_step1_content = 2131231043;

  public static final int guideline = 2131231046;

  public static final int icon = 2131231055;

  public static final int ifv_logo = 2131231059;

  public static final int image = 2131231062;

  public static final int img_3 = 2131231063;

  public static final int include_empty = 2131231065;

  public static final int item_about = 2131231075;

  public static final int item_accessibility = 2131231076;

  public static final int item_faq = 2131231077;

  public static final int item_feedback = 2131231078;

  public static final int item_login_out = 2131231079;

  public static final int item_order = 2131231080;

  public static final int item_tutorial = 2131231082;

  public static final int item_tutorial_accessbility = 2131231083;

  public static final int item_tutorial_backup = 2131231084;

  public static final int item_tutorial_connect = 2131231085;

  public static final int item_tutorial_on_pc = 2131231086;

  public static final int item_tutorial_transfer = 2131231087;

  public static final int item_tutorial_twostep = 2131231088;

  public static final int item_update = 2131231089;

  public static final int iv = 2131231090;

  public static final int iv_account_id = 2131231091;

  public static final int iv_android2android = 2131231092;

  public static final int iv_android2iphone = 2131231093;

  /**
   * This id is iv_audio in the singular, while the matching cb_ and cl_ ids use audios.
   */
  public static final int iv_audio = 2131231094;

  public static final int iv_back = 2131231095;

  public static final int iv_backup_tip = 2131231096;

  public static final int iv_bullets_backup_recode = 2131231097;

  public static final int iv_bullets_latest = 2131231098;

  public static final int iv_call_me = 2131231099;

  public static final int iv_callerloc_select = 2131231100;

  public static final int iv_clear = 2131231101;

  public static final int iv_complete = 2131231102;

  public static final int iv_delete = 2131231103;

  public static final int iv_emojis = 2131231104;

  public static final int iv_expiration = 2131231105;

  public static final int iv_expired = 2131231106;

  public static final int iv_files = 2131231107;

  public static final int iv_folder = 2131231108;

  public static final int iv_gif = 2131231109;

  public static final int iv_go_backup = 2131231110;

  public static final int iv_hint = 2131231111;

  public static final int iv_icon = 2131231112;

  public static final int iv_iphone2android = 2131231113;

  public static final int iv_iphone2iphone = 2131231114;

  public static final int iv_latest_backup = 2131231115;

  public static final int iv_login = 2131231116;

  public static final int iv_logo = 2131231117;

  public static final int iv_mac_icon = 2131231118;

  public static final int iv_photos = 2131231120;

  public static final int iv_progress_error = 2131231121;

  public static final int iv_restore_step1 = 2131231122;

  public static final int iv_restore_step2 = 2131231123;

  public static final int iv_restore_step3 = 2131231124;

  public static final int iv_search = 2131231125;

  public static final int iv_sms = 2131231126;

  /**
   * iv_step10 (2131231127) has a lower value than iv_step2 (2131231130), with the iv_step1_content
   * ids between them, so these values do not follow the step numbers.
   */
  public static final int iv_step10 = 2131231127;

  public static final int iv_step1_content1 = 2131231128;

  public static final int iv_step1_content2 = 2131231129;

  public static final int iv_step2 = 2131231130;

  public static final int iv_step3 = 2131231131;

  public static final int iv_step3_content = 2131231132;

  public static final int iv_step4_1 = 2131231133;

  public static final int iv_step4_2 = 2131231134;

  public static final int iv_step5_1 = 2131231135;

  public static final int iv_step5_2 = 2131231136;

  public static final int iv_step6 = 2131231137;

  public static final int iv_step7 = 2131231138;

  public static final int iv_step8 = 2131231139;

  public static final int iv_step9_1 = 2131231140;

  public static final int iv_step9_2 = 2131231141;

  public static final int iv_subscribe = 2131231142;

  public static final int iv_text = 2131231143;

  public static final int iv_tip1 = 2131231144;

  public static final int iv_tip2 = 2131231145;

  public static final int iv_tip3 = 2131231146;

  public static final int iv_tip4 = 2131231147;

  public static final int iv_title = 2131231148;

  public static final int iv_top = 2131231149;

  public static final int iv_top_hint = 2131231150;

  public static final int iv_top_tip = 2131231151;

  public static final int iv_transfer = 2131231152;

  public static final int iv_usb_connect = 2131231153;

  public static final int iv_video = 2131231154;

  public static final int iv_vip_bg = 2131231155;

  public static final int iv_voice = 2131231156;

  public static final int iv_win_icon = 2131231157;

  public static final int lav_Animation = 2131231161;

  public static final int lav_restore_process = 2131231162;

  public static final int left_line = 2131231166;

  public static final int line = 2131231169;

  /**
   * line1 and line2 are separate ids from line_1 to line_3, with their own values; the underscore
   * matters.
   */
  public static final int line1 = 2131231170;

  public static final int line2 = 2131231171;

  public static final int line_1 = 2131231173;

  public static final int line_2 = 2131231174;

  public static final int line_3 = 2131231175;

  public static final int line_faq = 2131231176;

  public static final int line_log_out = 2131231177;

  public static final int line_order = 2131231178;

  public static final int ll_android2android = 2131231182;

  public static final int ll_android2iphone = 2131231183;

  public static final int ll_btn = 2131231184;

  public static final int ll_btns = 2131231185;

  public static final int ll_callerloc = 2131231186;

  public static final int ll_content = 2131231187;

  public static final int ll_editor = 2131231188;

  public static final int ll_iphone2android = 2131231189;

  public static final int ll_iphone2iphone = 2131231190;

  public static final int ll_latest_backup = 2131231191;

  public static final int ll_phone_number = 2131231192;

  public static final int ll_progress_msg = 2131231193;

  public static final int ll_top_hint = 2131231194;

  public static final int ll_top_tip = 2131231195;

  public static final int ll_verification_codes = 2131231196;

  public static final int loading_view = 2131231197;

  /**
   * This view id, 2131231224, is not the same as R$navigation.mobile_navigation, 2131623936, even
   * though the names match.
   */
  public static final int mobile_navigation = 2131231224;

  public static final int navigation_dashboard = 2131231266;

  public static final int navigation_home = 2131231268;

  public static final int navigation_notifications = 2131231269;

  public static final int notes = 2131231278;

  public static final int pb_loading = 2131231297;

  public static final int pb_process = 2131231298;

  public static final int pb_progress = 2131231299;

  public static final int progress_1 = 2131231306;

  public static final int progress_2 = 2131231307;

  public static final int progress_circle = 2131231308;

  public static final int progressbar = 2131231311;

  public static final int rb = 2131231314;

  public static final int rb_share_log = 2131231315;

  public static final int right_line = 2131231323;

  public static final int rl_video = 2131231326;

  public static final int rv = 2131231329;

  public static final int rv_backup_recodes = 2131231330;

  public static final int rv_list = 2131231331;

  public static final int rv_product = 2131231332;

  public static final int separator = 2131231356;

  public static final int srl = 2131231385;

  public static final int sticker = 2131231394;

  public static final int sub_bullets_2_1 = 2131231397;

  public static final int sub_bullets_2_2 = 2131231398;

  public static final int sv_dialog_common_title = 2131231402;

  public static final int textview_second = 2131231437;

  public static final int title_1 = 2131231441;

  public static final int title_2 = 2131231442;

  public static final int title_3 = 2131231443;

  public static final int title_4 = 2131231444;

  public static final int title_5 = 2131231445;

  public static final int toolbar = 2131231448;

  public static final int tv = 2131231460;

  public static final int tv_account = 2131231461;

  public static final int tv_account_id = 2131231462;

  public static final int tv_account_id_value = 2131231463;

  public static final int tv_amount = 2131231464;

  public static final int tv_android2android = 2131231465;

  public static final int tv_android2iphone = 2131231466;

  public static final int tv_audios_count = 2131231467;

  public static final int tv_audios_title = 2131231468;

  public static final int tv_backup_now = 2131231469;

  public static final int tv_backup_recode = 2131231470;

  public static final int tv_bottom_hint = 2131231471;

  public static final int tv_bottom_tip = 2131231472;

  public static final int tv_brand_name = 2131231473;

  public static final int tv_call_me_time = 2131231474;

  public static final int tv_call_me_title = 2131231475;

  public static final int tv_callerloc = 2131231476;

  public static final int tv_code = 2131231477;

  /**
   * tv_code_1 to tv_code_6 are six ids with consecutive values, from 2131231478 to 2131231483.
   * Code filling them one per digit should list them by name, since the values are only
   * consecutive as generated.
   */
  public static final int tv_code_1 = 2131231478;

  public static final int tv_code_2 = 2131231479;

  public static final int tv_code_3 = 2131231480;

  public static final int tv_code_4 = 2131231481;

  public static final int tv_code_5 = 2131231482;

  public static final int tv_code_6 = 2131231483;

  public static final int tv_content = 2131231484;

  public static final int tv_content_1 = 2131231485;

  public static final int tv_content_2 = 2131231486;

  public static final int tv_content_3 = 2131231487;

  public static final int tv_country = 2131231488;

  public static final int tv_desc = 2131231489;

  public static final int tv_desc_1 = 2131231490;

  public static final int tv_desc_2 = 2131231491;

  public static final int tv_device_num = 2131231492;

  public static final int tv_dialog_common_cancel = 2131231493;

  public static final int tv_dialog_common_confirm = 2131231494;

  public static final int tv_dialog_common_title = 2131231495;

  public static final int tv_emojis_count = 2131231496;

  public static final int tv_emojis_title = 2131231497;

  public static final int tv_error_hint1 = 2131231498;

  public static final int tv_error_hint2 = 2131231499;

  public static final int tv_expiration = 2131231500;

  public static final int tv_expiration_value = 2131231501;

  public static final int tv_expires = 2131231502;

  public static final int tv_fail_tip1 = 2131231503;

  public static final int tv_fail_tip2 = 2131231504;

  public static final int tv_files_count = 2131231505;

  public static final int tv_files_title = 2131231506;

  public static final int tv_forget_pwd = 2131231507;

  public static final int tv_gif_count = 2131231508;

  public static final int tv_gif_title = 2131231509;

  public static final int tv_go_sign_in = 2131231510;

  public static final int tv_go_wa = 2131231511;

  public static final int tv_go_wa_mac = 2131231512;

  public static final int tv_hint = 2131231513;

  public static final int tv_hint_2 = 2131231514;

  public static final int tv_hint_3 = 2131231515;

  public static final int tv_hot = 2131231516;

  public static final int tv_img = 2131231517;

  public static final int tv_iphone2android = 2131231518;

  public static final int tv_iphone2iphone = 2131231519;

  public static final int tv_latest = 2131231520;

  public static final int tv_latest_backup_content = 2131231521;

  public static final int tv_latest_backup_size = 2131231522;

  public static final int tv_latest_backup_time = 2131231523;

  public static final int tv_login = 2131231524;

  public static final int tv_login_out = 2131231525;

  public static final int tv_mac_link = 2131231526;

  public static final int tv_mac_link_title = 2131231527;

  public static final int tv_message = 2131231528;

  public static final int tv_middle_tip = 2131231529;

  public static final int tv_name = 2131231530;

  public static final int tv_notice_content = 2131231531;

  public static final int tv_notice_title = 2131231532;

  public static final int tv_order_date = 2131231533;

  public static final int tv_order_no = 2131231534;

  public static final int tv_photos_count = 2131231535;

  public static final int tv_photos_title = 2131231536;

  public static final int tv_plan = 2131231537;

  public static final int tv_price = 2131231538;

  public static final int tv_progress = 2131231539;

  public static final int tv_progress_hint = 2131231540;

  public static final int tv_sign_up = 2131231541;

  public static final int tv_size = 2131231542;

  public static final int tv_sku_name = 2131231543;

  public static final int tv_sms_time = 2131231544;

  public static final int tv_sms_title = 2131231545;

  public static final int tv_status = 2131231546;

  public static final int tv_step1 = 2131231547;

  public static final int tv_step1_content = 2131231548;

  public static final int tv_step1_title = 2131231549;

  public static final int tv_step2 = 2131231550;

  public static final int tv_step2_title = 2131231551;

  public static final int tv_step3 = 2131231552;

  public static final int tv_step3_title = 2131231553;

  public static final int tv_subscribe = 2131231554;

  public static final int tv_subscribe_value = 2131231555;

  public static final int tv_success_hint = 2131231556;

  public static final int tv_text_count = 2131231557;

  public static final int tv_text_title = 2131231558;

  public static final int tv_time = 2131231559;

  public static final int tv_tip1 = 2131231560;

  public static final int tv_tip2 = 2131231561;

  public static final int tv_tip3 = 2131231562;

  public static final int tv_tips = 2131231563;

  public static final int tv_title = 2131231564;

  public static final int tv_title_description = 2131231565;

  public static final int tv_title_email = 2131231566;

  public static final int tv_top_hint = 2131231567;

  public static final int tv_top_tip = 2131231568;

  public static final int tv_transfer = 2131231569;

  public static final int tv_usb_connect = 2131231570;

  public static final int tv_version = 2131231571;

  public static final int tv_video = 2131231572;

  public static final int tv_video_count = 2131231573;

  public static final int tv_video_title = 2131231574;

  public static final int tv_vip = 2131231575;

  public static final int tv_vip_desc = 2131231576;

  public static final int tv_voice_count = 2131231577;

  public static final int tv_voice_time = 2131231578;

  public static final int tv_voice_title = 2131231579;

  public static final int tv_website_link = 2131231580;

  public static final int tv_win_link = 2131231581;

  public static final int tv_win_link_title = 2131231582;

  public static final int video = 2131231590;

  public static final int view_hint = 2131231591;

  public static final int vp_fragment_container = 2131231599;

  /**
   * webView (2131231600) and web_View (2131231601) are two distinct ids. Only the one that matches
   * the layout being inflated will be found.
   */
  public static final int webView = 2131231600;

  public static final int web_View = 2131231601;

  /**
   * A private constructor means the class is only a constant holder.
   */
  private R$id() {}
}
