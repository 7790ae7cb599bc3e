package com.norrevan.pengqiao;

/**
 * Each constant is an Android resource ID laid out as 0xPPTTEEEE: package byte 0x7F, type byte
 * 0x02 for every drawable here, and a 16-bit entry index. All values in this class therefore lie
 * between 0x7F020000 (2130837504) and 0x7F020176 (2130837878). That makes 375 possible entries,
 * and every one of them is used either by a named field or by one of the miscDrawable fields at
 * the end. Because the fields are static final ints, javac copies their values into any class that
 * reads them. If a value changes here, every referring class must be recompiled, or it keeps the
 * old number.
 */
public final class R$drawable {
  /**
   * The index is the value minus 2130837504. Here 2130837506 - 2130837504 = 2, giving 0x7F020002.
   * Indexes 0 and 1 belong to miscDrawable76 and miscDrawableAal at the end of the class.
   */
  public static final int abc_ab_share_pack_holo_dark = 2130837506;
  public static final int abc_ab_share_pack_holo_light = 2130837507;
  public static final int abc_btn_check_material = 2130837508;
  public static final int abc_btn_check_to_on_mtrl_000 = 2130837509;
  public static final int abc_btn_check_to_on_mtrl_015 = 2130837510;
  public static final int abc_btn_radio_material = 2130837511;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2130837512;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2130837513;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837514;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837515;
  public static final int abc_cab_background_internal_bg = 2130837516;
  public static final int abc_cab_background_top_material = 2130837517;
  public static final int abc_cab_background_top_mtrl_alpha = 2130837518;
  public static final int abc_edit_text_material = 2130837519;
  public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837520;
  public static final int abc_ic_clear_mtrl_alpha = 2130837521;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837522;
  public static final int abc_ic_go_search_api_mtrl_alpha = 2130837523;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837524;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2130837525;
  public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837526;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837527;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837528;
  public static final int abc_ic_menu_share_mtrl_alpha = 2130837529;
  public static final int abc_ic_search_api_mtrl_alpha = 2130837530;
  public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837531;
  public static final int abc_item_background_holo_dark = 2130837532;
  public static final int abc_item_background_holo_light = 2130837533;
  public static final int abc_list_divider_mtrl_alpha = 2130837534;
  public static final int abc_list_focused_holo = 2130837535;
  public static final int abc_list_longpressed_holo = 2130837536;
  public static final int abc_list_pressed_holo_dark = 2130837537;
  public static final int abc_list_pressed_holo_light = 2130837538;
  public static final int abc_list_selector_background_transition_holo_dark = 2130837539;
  public static final int abc_list_selector_background_transition_holo_light = 2130837540;
  public static final int abc_list_selector_disabled_holo_dark = 2130837541;
  public static final int abc_list_selector_disabled_holo_light = 2130837542;
  public static final int abc_list_selector_holo_dark = 2130837543;
  public static final int abc_list_selector_holo_light = 2130837544;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837545;
  public static final int abc_popup_background_mtrl_mult = 2130837546;
  public static final int abc_spinner_mtrl_am_alpha = 2130837547;
  public static final int abc_switch_thumb_material = 2130837548;
  public static final int abc_switch_track_mtrl_alpha = 2130837549;
  public static final int abc_tab_indicator_material = 2130837550;
  public static final int abc_tab_indicator_mtrl_alpha = 2130837551;
  public static final int abc_textfield_activated_mtrl_alpha = 2130837552;
  public static final int abc_textfield_default_mtrl_alpha = 2130837553;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2130837554;
  public static final int abc_textfield_search_default_mtrl_alpha = 2130837555;
  public static final int abc_textfield_search_material = 2130837556;
  /**
   * The number jumps from 2130837556 to 2130837558 here. The skipped 2130837557 (0x7F020035) is
   * miscDrawableAc, so two fields never share an ID and no index is left unused.
   */
  public static final int actionsheet_bottom_normal = 2130837558;
  public static final int actionsheet_bottom_pressed = 2130837559;
  public static final int actionsheet_bottom_selector = 2130837560;
  public static final int actionsheet_middle_normal = 2130837561;
  public static final int actionsheet_middle_pressed = 2130837562;
  public static final int actionsheet_middle_selector = 2130837563;
  public static final int actionsheet_single_normal = 2130837564;
  public static final int actionsheet_single_pressed = 2130837565;
  public static final int actionsheet_single_selector = 2130837566;
  public static final int actionsheet_top_normal = 2130837567;
  public static final int actionsheet_top_pressed = 2130837568;
  public static final int actionsheet_top_selector = 2130837569;
  public static final int activity_card_locate = 2130837570;
  public static final int add_blacklist_normal = 2130837571;
  public static final int add_blacklist_pressed = 2130837572;
  public static final int add_friend_normal = 2130837573;
  public static final int add_friend_pressed = 2130837574;
  /**
   * The skipped value 2130837575 (0x7F020047) belongs to miscDrawableAje. Any new constant must
   * avoid it, and the other values held by the miscDrawable fields, or resource lookups would
   * resolve to the wrong drawable.
   */
  public static final int alert_bg = 2130837576;
  public static final int alert_btn_left_pressed = 2130837577;
  public static final int alert_btn_right_pressed = 2130837578;
  public static final int alert_btn_single_pressed = 2130837579;
  public static final int alertdialog_left_selector = 2130837580;
  public static final int alertdialog_right_selector = 2130837581;
  public static final int alertdialog_single_selector = 2130837582;
  public static final int anim_loading = 2130837583;
  public static final int app_icon = 2130837584;
  public static final int arrow = 2130837585;
  public static final int back_normal = 2130837586;
  public static final int back_pressed = 2130837587;
  public static final int back_red = 2130837588;
  public static final int background = 2130837589;
  public static final int baiyan_37 = 2130837590;
  public static final int balloon_l = 2130837591;
  public static final int balloon_l_pressed = 2130837592;
  public static final int balloon_l_selector = 2130837593;
  public static final int balloon_r = 2130837594;
  public static final int balloon_r_pressed = 2130837595;
  public static final int balloon_r_selector = 2130837596;
  public static final int bg_transparent = 2130837597;
  public static final int bgd_relatly_line = 2130837598;
  public static final int biezui_8 = 2130837599;
  public static final int bottom = 2130837600;
  public static final int bottom_tab_bg = 2130837601;
  public static final int bt_nobgd = 2130837602;
  public static final int bt_queding = 2130837603;
  public static final int bt_quxiao = 2130837604;
  public static final int bt_shanchu = 2130837605;
  public static final int btn_big_blue_disable = 2130837606;
  public static final int btn_big_blue_normal = 2130837607;
  public static final int btn_big_blue_press = 2130837608;
  public static final int button_search_friend = 2130837609;
  public static final int cahan_17 = 2130837610;
  public static final int chanzui_25 = 2130837611;
  public static final int chat_camera = 2130837612;
  public static final int chat_image = 2130837613;
  public static final int chat_press_speak_btn = 2130837614;
  public static final int chat_press_speak_btn_normal = 2130837615;
  public static final int chat_press_speak_btn_pressed = 2130837616;
  public static final int chat_send_btn_selector = 2130837617;
  public static final int chat_video = 2130837618;
  public static final int chatting_biaoqing_btn_enable = 2130837619;
  public static final int chatting_biaoqing_btn_normal = 2130837620;
  public static final int chatting_setmode_keyboard_btn = 2130837621;
  public static final int chatting_setmode_keyboard_btn_normal = 2130837622;
  public static final int chatting_setmode_keyboard_btn_pressed = 2130837623;
  public static final int chatting_setmode_voice_btn = 2130837624;
  public static final int chatting_setmode_voice_btn_normal = 2130837625;
  public static final int chatting_setmode_voice_btn_pressed = 2130837626;
  public static final int ciya_41 = 2130837627;
  public static final int da_40 = 2130837628;
  public static final int daku_7 = 2130837629;
  public static final int default_ptr_flip = 2130837630;
  public static final int default_ptr_rotate = 2130837631;
  public static final int delete_expression = 2130837632;
  public static final int dot_1 = 2130837633;
  public static final int dot_2 = 2130837634;
  public static final int duzui_30 = 2130837635;
  public static final int emotion_select_btn = 2130837636;
  public static final int fadai_14 = 2130837637;
  public static final int fahuo_15 = 2130837638;
  public static final int fendou_29 = 2130837639;
  /**
   * The skipped value 2130837640 (0x7F020088) belongs to miscDrawableFzg, between fendou_29 at
   * 2130837639 and ganga_28 at 2130837641.
   */
  public static final int ganga_28 = 2130837641;
  public static final int gaoguai_2 = 2130837642;
  public static final int gaoxing_4 = 2130837643;
  public static final int gender_female = 2130837644;
  public static final int gender_man = 2130837645;
  public static final int haixiu_12 = 2130837646;
  public static final int ic_nav_1_active = 2130837647;
  public static final int ic_nav_1_normal = 2130837648;
  public static final int ic_nav_2_active = 2130837649;
  public static final int ic_nav_2_normal = 2130837650;
  public static final int ic_nav_3_active = 2130837651;
  public static final int ic_nav_3_normal = 2130837652;
  public static final int ic_nav_4_active = 2130837653;
  public static final int ic_nav_4_normal = 2130837654;
  public static final int ic_nav_5_active = 2130837655;
  public static final int ic_nav_5_normal = 2130837656;
  public static final int ic_reg_password = 2130837657;
  public static final int ic_reg_phone = 2130837658;
  public static final int ic_status = 2130837659;
  public static final int ic_status_available = 2130837660;
  public static final int ic_status_away = 2130837661;
  public static final int ic_status_chat = 2130837662;
  public static final int ic_status_dnd = 2130837663;
  public static final int ic_status_offline = 2130837664;
  public static final int ic_status_subscribe = 2130837665;
  public static final int ic_status_xa = 2130837666;
  public static final int icon_addpic_focused = 2130837667;
  public static final int icon_addpic_unfocused = 2130837668;
  public static final int icon_arrow_right = 2130837669;
  public static final int icon_back = 2130837670;
  public static final int icon_chat_add_normal = 2130837671;
  public static final int icon_chat_add_pressed = 2130837672;
  public static final int icon_chat_capture_normal = 2130837673;
  public static final int icon_chat_capture_pressed = 2130837674;
  public static final int icon_chat_default_image = 2130837675;
  public static final int icon_chat_emotion = 2130837676;
  public static final int icon_chat_image_normal = 2130837677;
  public static final int icon_chat_image_pressed = 2130837678;
  public static final int icon_chat_send_disable = 2130837679;
  public static final int icon_chat_send_normal = 2130837680;
  public static final int icon_data_select = 2130837681;
  public static final int icon_friend_address = 2130837682;
  public static final int icon_friend_address_book = 2130837683;
  public static final int icon_friend_qq = 2130837684;
  public static final int icon_friend_weibo = 2130837685;
  public static final int icon_friend_weixin = 2130837686;
  public static final int icon_mobile = 2130837687;
  public static final int icon_nearby_add = 2130837688;
  public static final int icon_nearby_add_pressed = 2130837689;
  public static final int icon_new_friend = 2130837690;
  public static final int icon_notify_dot = 2130837691;
  public static final int icon_paddword = 2130837692;
  public static final int icon_profile = 2130837693;
  public static final int icon_profile_hobby = 2130837694;
  public static final int icon_profile_tag = 2130837695;
  public static final int icon_profile_theme = 2130837696;
  public static final int icon_queding_focused = 2130837697;
  public static final int icon_queding_unfocused = 2130837698;
  public static final int icon_quxiao_focused = 2130837699;
  public static final int icon_quxiao_unfocused = 2130837700;
  public static final int icon_right = 2130837701;
  public static final int icon_search = 2130837702;
  public static final int icon_shanchu_focused = 2130837703;
  public static final int icon_shanchu_unfocused = 2130837704;
  public static final int icon_tag_choice = 2130837705;
  public static final int icon_tag_not_choice = 2130837706;
  public static final int icon_time = 2130837707;
  public static final int img = 2130837708;
  public static final int indicator_arrow = 2130837709;
  public static final int indicator_bg_bottom = 2130837710;
  public static final int indicator_bg_top = 2130837711;
  public static final int input_bar_bg_active = 2130837712;
  public static final int input_bar_bg_normal = 2130837713;
  public static final int jiaoao_38 = 2130837714;
  public static final int jingkong_16 = 2130837715;
  /**
   * The numeric suffix is not unique across names: keai_27 here and kelian_27 two lines below both
   * end in 27. A lookup keyed only on that number would collide, while the IDs 2130837716 and
   * 2130837718 stay distinct.
   */
  public static final int keai_27 = 2130837716;
  public static final int keep_talking_icon = 2130837717;
  /**
   * Second holder of suffix 27; see keai_27 above. Its ID is 2130837718, index 214 from the base.
   */
  public static final int kelian_27 = 2130837718;
  public static final int ku_6 = 2130837719;
  public static final int kun_22 = 2130837720;
  public static final int layout_bg = 2130837721;
  public static final int lengku_13 = 2130837722;
  public static final int line_spacing = 2130837723;
  public static final int list_checkbox_selected = 2130837724;
  public static final int list_divider = 2130837725;
  public static final int loading = 2130837726;
  public static final int login = 2130837727;
  public static final int login_normal = 2130837728;
  public static final int login_pressed = 2130837729;
  public static final int mini_webview_forward = 2130837730;
  public static final int more_normal = 2130837731;
  public static final int more_pressed = 2130837732;
  public static final int msg_l = 2130837733;
  public static final int msg_l_pressed = 2130837734;
  public static final int msg_r = 2130837735;
  public static final int msg_r_pressed = 2130837736;
  public static final int nanguo_3 = 2130837737;
  public static final int navi = 2130837738;
  public static final int paishou_32 = 2130837739;
  public static final int qinqin_20 = 2130837740;
  /**
   * IDs follow the string order of the names, not the number in them. r1 is 2130837741, r10
   * through r12 come next at 2130837742 to 2130837744, and r2 is only 2130837745. So the ID for rN
   * cannot be found as r1 plus (N - 1). For N = 2 that would give 2130837742, which is r10.
   */
  public static final int r1 = 2130837741;
  public static final int r10 = 2130837742;
  public static final int r11 = 2130837743;
  public static final int r12 = 2130837744;
  public static final int r2 = 2130837745;
  public static final int r3 = 2130837746;
  public static final int r4 = 2130837747;
  public static final int r5 = 2130837748;
  public static final int r6 = 2130837749;
  public static final int r7 = 2130837750;
  public static final int r8 = 2130837751;
  public static final int r9 = 2130837752;
  public static final int refersh = 2130837753;
  public static final int round_background = 2130837754;
  public static final int say_hello_normal = 2130837755;
  public static final int say_hello_pressed = 2130837756;
  public static final int se_9 = 2130837757;
  public static final int sel_agree_button = 2130837758;
  public static final int sel_btn_login = 2130837759;
  public static final int sel_chat_capture = 2130837760;
  public static final int sel_chat_choiceimage = 2130837761;
  public static final int sel_choice = 2130837762;
  public static final int sel_choice_button = 2130837763;
  public static final int sel_delete_button = 2130837764;
  public static final int sel_listview = 2130837765;
  public static final int sel_listview_none = 2130837766;
  public static final int sel_msg_left = 2130837767;
  public static final int sel_msg_right = 2130837768;
  public static final int sel_navi_login = 2130837769;
  public static final int sel_profile_item = 2130837770;
  public static final int sel_send = 2130837771;
  public static final int sel_send_btn_color = 2130837772;
  public static final int sel_send_sms_verifycode = 2130837773;
  public static final int sel_tab_change = 2130837774;
  public static final int sel_tab_chat = 2130837775;
  public static final int sel_tab_friend = 2130837776;
  public static final int sel_tab_nearby = 2130837777;
  public static final int sel_tab_profile = 2130837778;
  public static final int sel_tab_text = 2130837779;
  public static final int selected = 2130837780;
  public static final int shadow = 2130837781;
  public static final int shape_button_dark = 2130837782;
  public static final int shape_button_delete = 2130837783;
  public static final int shape_button_delete_press = 2130837784;
  public static final int shape_button_normal = 2130837785;
  public static final int shape_button_red = 2130837786;
  public static final int shape_button_red_pressed = 2130837787;
  public static final int shape_button_selected = 2130837788;
  public static final int shape_chat_date = 2130837789;
  public static final int shape_circle = 2130837790;
  public static final int shape_input_area = 2130837791;
  public static final int shape_login_area = 2130837792;
  public static final int shape_navi_button_normal = 2130837793;
  public static final int shape_navi_button_pressed = 2130837794;
  public static final int shape_notify_dot = 2130837795;
  public static final int shape_search_input = 2130837796;
  public static final int shape_tag_boy = 2130837797;
  public static final int shape_tag_common = 2130837798;
  public static final int shape_tag_girl = 2130837799;
  public static final int shuijiao_21 = 2130837800;
  public static final int shuocuohua_31 = 2130837801;
  public static final int skin_aio_more_nor = 2130837802;
  public static final int skin_aio_more_pressed = 2130837803;
  public static final int skin_aio_voice_nor = 2130837804;
  public static final int skin_aio_voice_pressed = 2130837805;
  public static final int skin_common_btn_small_blue_pressed = 2130837806;
  public static final int skin_common_btn_small_blue_unpressed = 2130837807;
  public static final int skin_qz_icon_face_click = 2130837808;
  public static final int skin_qz_icon_face_nor = 2130837809;
  public static final int skin_tips_newmessage = 2130837810;
  public static final int start = 2130837811;
  public static final int switch_thumb_activited = 2130837812;
  public static final int switch_thumb_activited_pressed = 2130837813;
  public static final int switch_thumb_disabled = 2130837814;
  public static final int switch_thumb_disabled_pressed = 2130837815;
  public static final int switch_track = 2130837816;
  public static final int switch_track_activited = 2130837817;
  public static final int tab_unread_bg = 2130837818;
  public static final int tabbar_compose_lbs = 2130837819;
  public static final int tiaopi_10 = 2130837820;
  public static final int timeline_icon_comment = 2130837821;
  public static final int timeline_icon_like = 2130837822;
  public static final int top_background = 2130837823;
  public static final int top_icon_screen = 2130837824;
  public static final int trans_bg = 2130837825;
  public static final int tu_34 = 2130837826;
  /**
   * The same string ordering applies to the tuxing_ series. tuxing_001 is 2130837827 (index 323,
   * 0x7F020143). tuxing_0010 is the next value, 2130837828, and tuxing_002 is 2130837838. Code
   * that needs the Nth image in this series has to map names to constants explicitly rather than
   * adding an offset to tuxing_001.
   */
  public static final int tuxing_001 = 2130837827;
  public static final int tuxing_0010 = 2130837828;
  public static final int tuxing_0011 = 2130837829;
  public static final int tuxing_0012 = 2130837830;
  public static final int tuxing_0013 = 2130837831;
  public static final int tuxing_0014 = 2130837832;
  public static final int tuxing_0015 = 2130837833;
  public static final int tuxing_0016 = 2130837834;
  public static final int tuxing_0017 = 2130837835;
  public static final int tuxing_0018 = 2130837836;
  public static final int tuxing_0019 = 2130837837;
  public static final int tuxing_002 = 2130837838;
  public static final int tuxing_0020 = 2130837839;
  public static final int tuxing_0021 = 2130837840;
  public static final int tuxing_0022 = 2130837841;
  public static final int tuxing_0023 = 2130837842;
  public static final int tuxing_0024 = 2130837843;
  public static final int tuxing_0025 = 2130837844;
  public static final int tuxing_0026 = 2130837845;
  public static final int tuxing_0027 = 2130837846;
  public static final int tuxing_0028 = 2130837847;
  public static final int tuxing_0029 = 2130837848;
  public static final int tuxing_003 = 2130837849;
  public static final int tuxing_0030 = 2130837850;
  public static final int tuxing_0031 = 2130837851;
  public static final int tuxing_0032 = 2130837852;
  public static final int tuxing_0033 = 2130837853;
  public static final int tuxing_004 = 2130837854;
  public static final int tuxing_005 = 2130837855;
  public static final int tuxing_006 = 2130837856;
  public static final int tuxing_007 = 2130837857;
  public static final int tuxing_008 = 2130837858;
  public static final int tuxing_009 = 2130837859;
  public static final int type_select_btn = 2130837860;
  public static final int type_select_btn_nor = 2130837861;
  public static final int type_select_btn_pressed = 2130837862;
  public static final int userbackground = 2130837863;
  public static final int vhan_5 = 2130837864;
  public static final int wabikong_26 = 2130837865;
  public static final int weiqu_39 = 2130837866;
  public static final int weixiao_1 = 2130837867;
  /**
   * Suffix 35 is also shared, by wenhao_35 here (2130837868) and yiwen_35 (2130837874).
   */
  public static final int wenhao_35 = 2130837868;
  public static final int wheel_bg = 2130837869;
  public static final int wheel_val = 2130837870;
  public static final int wuyuheixian_36 = 2130837871;
  public static final int xiee_11 = 2130837872;
  public static final int yinxian_19 = 2130837873;
  /**
   * Second holder of suffix 35; see wenhao_35.
   */
  public static final int yiwen_35 = 2130837874;
  public static final int yun_33 = 2130837875;
  public static final int zaijian_18 = 2130837876;
  public static final int zhouma_24 = 2130837877;
  /**
   * This is the highest index in the class: 2130837878 - 2130837504 = 374 = 0x176, giving
   * 0x7F020176. Together with index 0, that makes 375 IDs, and all of them are taken.
   */
  public static final int zhuakuang_23 = 2130837878;

  // aapt resource value: 0x7F020000
  public static final int miscDrawable76 = 2130837504;

  // aapt resource value: 0x7F020001
  public static final int miscDrawableAal = 2130837505;

  // aapt resource value: 0x7F020035
  public static final int miscDrawableAc = 2130837557;

  // aapt resource value: 0x7F020047
  public static final int miscDrawableAje = 2130837575;

  // aapt resource value: 0x7F020088
  public static final int miscDrawableFzg = 2130837640;
}
