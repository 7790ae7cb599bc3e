package com.norrevan.pengqiao;

/**
 * Integer handles for this app's string resources, one per name, passed to calls such as
 * Resources.getString or TextView.setText. Each value must match an entry in the packaged resource
 * table. A wrong value resolves to a different string, or throws Resources.NotFoundException when
 * no entry has that id. The class is final and holds only constants, so it is never meant to be
 * subclassed or to carry state.
 */
public final class R$string {
    /**
     * Each id packs three fields as 0xPPTTEEEE: package 0x7f (the application's own resources),
     * type 0x0a (the string type in this table), and a 16-bit entry index. This first entry has
     * index 0. Because every field is a compile-time constant, javac copies the number into each
     * class that reads it. Changing a value here without rebuilding those callers leaves them
     * using the old number.
     */
    public static final int Add_a_button_was_clicked = 0x7f0a0000;
    public static final int Add_a_friend = 0x7f0a0001;
    public static final int Add_group_members_fail = 0x7f0a0002;
    public static final int Agree_with_failure = 0x7f0a0003;
    public static final int Agreed_to_your_group_chat_application = 0x7f0a0004;
    public static final int Application_and_notify = 0x7f0a0005;
    public static final int Apply_to_the_group_of = 0x7f0a0006;
    public static final int Are_agree_with = 0x7f0a0007;
    public static final int Are_connected_to_each_other = 0x7f0a0008;
    public static final int Are_logged_out = 0x7f0a0009;
    public static final int Are_moving_to_blacklist = 0x7f0a000a;
    public static final int Are_removed = 0x7f0a000b;
    public static final int Cant_chat_with_yourself = 0x7f0a000c;
    public static final int Change_the_group_name = 0x7f0a000d;
    public static final int Confirm_password_cannot_be_empty = 0x7f0a000e;
    public static final int Connection_failure = 0x7f0a000f;
    public static final int Current_version = 0x7f0a0010;
    public static final int Delete_failed = 0x7f0a0011;
    public static final int Delete_the_contact = 0x7f0a0012;
    public static final int Did_not_download = 0x7f0a0013;
    public static final int Dissolve_group_chat_tofail = 0x7f0a0014;
    public static final int Download_the_pictures = 0x7f0a0015;
    public static final int Download_the_pictures_new = 0x7f0a0016;
    public static final int Empty_the_chat_record = 0x7f0a0017;
    public static final int Exit_the_group_chat = 0x7f0a0018;
    public static final int Exit_the_group_chat_failure = 0x7f0a0019;
    public static final int Failed_to_create_groups = 0x7f0a001a;
    public static final int Failed_to_download_file = 0x7f0a001b;
    public static final int Failed_to_get_group_chat_information = 0x7f0a001c;
    public static final int Failed_to_join_the_group_chat = 0x7f0a001d;
    public static final int File_does_not_exist = 0x7f0a001e;
    /**
     * Names differing only in case, such as Group_chat here and group_chat further down, are
     * separate constants with separate ids (0x7f0a001f versus 0x7f0a00bd). Swapping one for the
     * other shows a different string with no compile error.
     */
    public static final int Group_chat = 0x7f0a001f;
    public static final int Group_chat_information = 0x7f0a0020;
    public static final int Group_chat_profile = 0x7f0a0021;
    public static final int Group_name_cannot_be_empty = 0x7f0a0022;
    public static final int Group_of_Lord = 0x7f0a0023;
    public static final int Hands_free = 0x7f0a0024;
    public static final int Has_agreed_to = 0x7f0a0025;
    public static final int Has_agreed_to_your_friend_request = 0x7f0a0026;
    public static final int Has_been_cancelled = 0x7f0a0027;
    public static final int Has_refused_to = 0x7f0a0028;
    public static final int Have_downloaded = 0x7f0a0029;
    public static final int In_the_call = 0x7f0a002a;
    public static final int Into_the_blacklist = 0x7f0a002b;
    public static final int Introduction = 0x7f0a002c;
    public static final int Invite_you_to_join_a_group_chat = 0x7f0a002d;
    public static final int Is_download_voice_click_later = 0x7f0a002e;
    public static final int Is_landing = 0x7f0a002f;
    public static final int Is_moved_into_blacklist = 0x7f0a0030;
    public static final int Is_not_yet_connected_to_the_server = 0x7f0a0031;
    public static final int Is_sending_a_request = 0x7f0a0032;
    public static final int Is_the_registered = 0x7f0a0033;
    public static final int Is_to_create_a_group_chat = 0x7f0a0034;
    public static final int Is_unblock = 0x7f0a0035;
    public static final int Join_the_group_chat = 0x7f0a0036;
    public static final int Less_than_chat_server_connection = 0x7f0a0037;
    public static final int Log_Upload_failed = 0x7f0a0038;
    public static final int Log_uploaded_successfully = 0x7f0a0039;
    public static final int Login_failed = 0x7f0a003a;
    public static final int Logoff_notification = 0x7f0a003b;
    public static final int Making_sure_your_location = 0x7f0a003c;
    public static final int Modify_the_group_name_successful = 0x7f0a003d;
    public static final int Move_into_blacklist_failure = 0x7f0a003e;
    public static final int Move_into_blacklist_success = 0x7f0a003f;
    public static final int Move_into_the_blacklist_new = 0x7f0a0040;
    public static final int Network_error = 0x7f0a0041;
    public static final int Not_Set = 0x7f0a0042;
    public static final int Open_group_chat = 0x7f0a0043;
    public static final int Open_group_members_invited = 0x7f0a0044;
    public static final int Open_the_equipment_failure = 0x7f0a0045;
    public static final int Password_cannot_be_empty = 0x7f0a0046;
    public static final int Please_enter_a_username = 0x7f0a0047;
    public static final int Recording_without_permission = 0x7f0a0048;
    public static final int Refused = 0x7f0a0049;
    public static final int Registered_successfully = 0x7f0a004a;
    public static final int Registration_failed = 0x7f0a004b;
    public static final int Remove_the_notification = 0x7f0a004c;
    public static final int Removed_from_the_failure = 0x7f0a004d;
    public static final int Request_add_buddy_failure = 0x7f0a004e;
    public static final int Request_to_add_you_as_a_friend = 0x7f0a004f;
    public static final int Request_to_join = 0x7f0a0050;
    public static final int Select_the_contact = 0x7f0a0051;
    public static final int Send_the_following_pictures = 0x7f0a0052;
    public static final int Send_voice_need_sdcard_support = 0x7f0a0053;
    public static final int Shielding_of_the_message = 0x7f0a0054;
    public static final int The_delete_button_is_clicked = 0x7f0a0055;
    public static final int The_dissolution_of_chatting = 0x7f0a0056;
    public static final int The_dissolution_of_chatting_new = 0x7f0a0057;
    /**
     * The limit of 10 in this name is only part of an identifier. Nothing in this class enforces a
     * file size, so changing the message text does not change any check.
     */
    public static final int The_file_is_not_greater_than_10_m = 0x7f0a0058;
    public static final int The_new_group_chat = 0x7f0a0059;
    public static final int The_other_is_hang_up = 0x7f0a005a;
    public static final int The_other_is_not_online = 0x7f0a005b;
    public static final int The_other_is_on_the_phone = 0x7f0a005c;
    public static final int The_other_is_on_the_phone_please = 0x7f0a005d;
    public static final int The_other_party_did_not_answer = 0x7f0a005e;
    public static final int The_other_party_did_not_answer_new = 0x7f0a005f;
    public static final int The_other_party_has_refused_to = 0x7f0a0060;
    public static final int The_other_party_is_not_online = 0x7f0a0061;
    public static final int The_other_party_refused_to_accept = 0x7f0a0062;
    public static final int The_recording_time_is_too_short = 0x7f0a0063;
    public static final int The_video_to_start = 0x7f0a0064;
    public static final int This_user_is_already_your_friend = 0x7f0a0065;
    public static final int To_join_the_chat = 0x7f0a0066;
    public static final int Two_input_password = 0x7f0a0067;
    public static final int Upload_the_log = 0x7f0a0068;
    public static final int User_already_exists = 0x7f0a0069;
    public static final int User_name_cannot_be_empty = 0x7f0a006a;
    public static final int Version_number_is_wrong = 0x7f0a006b;
    public static final int Video_footage = 0x7f0a006c;
    public static final int Whether_the_public = 0x7f0a006d;
    public static final int Whether_to_empty_all_chats = 0x7f0a006e;
    public static final int Whether_to_send = 0x7f0a006f;
    /**
     * The entry index keeps rising by one across the whole list, which is in byte order of the
     * name: every name starting with an uppercase letter (indices 0x00 to 0x6f) comes before every
     * lowercase one. The abc_ group therefore begins at 0x70 = 112. Inserting a name anywhere
     * shifts the index of every later constant by one, so ids must never be kept outside the
     * build, for example in saved state from an older install.
     */
    public static final int abc_action_bar_home_description = 0x7f0a0070;
    public static final int abc_action_bar_home_description_format = 0x7f0a0071;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f0a0072;
    public static final int abc_action_bar_up_description = 0x7f0a0073;
    public static final int abc_action_menu_overflow_description = 0x7f0a0074;
    public static final int abc_action_mode_done = 0x7f0a0075;
    public static final int abc_activity_chooser_view_see_all = 0x7f0a0076;
    public static final int abc_activitychooserview_choose_application = 0x7f0a0077;
    public static final int abc_searchview_description_clear = 0x7f0a0078;
    public static final int abc_searchview_description_query = 0x7f0a0079;
    public static final int abc_searchview_description_search = 0x7f0a007a;
    public static final int abc_searchview_description_submit = 0x7f0a007b;
    public static final int abc_searchview_description_voice = 0x7f0a007c;
    public static final int abc_shareactionprovider_share_with = 0x7f0a007d;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0a007e;
    public static final int abc_toolbar_collapse_description = 0x7f0a007f;
    public static final int add_friend = 0x7f0a0080;
    public static final int address_book = 0x7f0a0081;
    public static final int agree = 0x7f0a0082;
    public static final int answer = 0x7f0a0083;
    /**
     * Worked example: 0x7f0a0084 splits into package 0x7f, type 0x0a and entry 0x0084 = 132,
     * meaning the 133rd string in the table.
     */
    public static final int app_name = 0x7f0a0084;
    public static final int are_empty_group_of_news = 0x7f0a0085;
    public static final int attach_file = 0x7f0a0086;
    public static final int attach_location = 0x7f0a0087;
    public static final int attach_picture = 0x7f0a0088;
    public static final int attach_smile = 0x7f0a0089;
    public static final int attach_take_pic = 0x7f0a008a;
    public static final int attach_video_call = 0x7f0a008b;
    public static final int attach_voice_call = 0x7f0a008c;
    public static final int avatar = 0x7f0a008d;
    public static final int back = 0x7f0a008e;
    public static final int being_added = 0x7f0a008f;
    public static final int black_item = 0x7f0a0090;
    public static final int blacklist = 0x7f0a0091;
    public static final int book_black = 0x7f0a0092;
    public static final int button_add = 0x7f0a0093;
    public static final int button_cancel = 0x7f0a0094;
    public static final int button_logout = 0x7f0a0095;
    public static final int button_pushtotalk = 0x7f0a0096;
    public static final int button_save = 0x7f0a0097;
    public static final int button_search = 0x7f0a0098;
    public static final int button_send = 0x7f0a0099;
    public static final int button_uploadlog = 0x7f0a009a;
    public static final int call_duration = 0x7f0a009b;
    public static final int cancel = 0x7f0a009c;
    public static final int cant_find_pictures = 0x7f0a009d;
    public static final int change_the_group_name_failed_please = 0x7f0a009e;
    public static final int chatset = 0x7f0a009f;
    public static final int chatting_is_dissolution = 0x7f0a00a0;
    public static final int clear_all_records = 0x7f0a00a1;
    public static final int clear_records = 0x7f0a00a2;
    public static final int confirm_forward_to = 0x7f0a00a3;
    public static final int confirm_resend = 0x7f0a00a4;
    public static final int confirm_the_members = 0x7f0a00a5;
    public static final int confirmpassword = 0x7f0a00a6;
    public static final int connect_conflict = 0x7f0a00a7;
    public static final int connect_failuer_toast = 0x7f0a00a8;
    public static final int copy = 0x7f0a00a9;
    public static final int copy_message = 0x7f0a00aa;
    public static final int delete = 0x7f0a00ab;
    public static final int delete_message = 0x7f0a00ac;
    public static final int delete_video = 0x7f0a00ad;
    public static final int delete_voice = 0x7f0a00ae;
    public static final int deleting = 0x7f0a00af;
    public static final int diagnose = 0x7f0a00b0;
    public static final int did_not_answer = 0x7f0a00b1;
    public static final int dissolution_group_hint = 0x7f0a00b2;
    public static final int downwaiting = 0x7f0a00b3;
    public static final int em_user_remove = 0x7f0a00b4;
    public static final int exit_group = 0x7f0a00b5;
    public static final int exit_group_hint = 0x7f0a00b6;
    public static final int expression = 0x7f0a00b7;
    public static final int failed_to_move_into = 0x7f0a00b8;
    public static final int femen = 0x7f0a00b9;
    public static final int file = 0x7f0a00ba;
    public static final int forward = 0x7f0a00bb;
    public static final int get_failed_please_check = 0x7f0a00bc;
    public static final int group_chat = 0x7f0a00bd;
    public static final int group_is_blocked = 0x7f0a00be;
    public static final int group_name = 0x7f0a00bf;
    public static final int group_of_shielding = 0x7f0a00c0;
    public static final int hang_up = 0x7f0a00c1;
    public static final int have_connected_with = 0x7f0a00c2;
    public static final int have_you_removed = 0x7f0a00c3;
    public static final int is_down_please_wait = 0x7f0a00c4;
    public static final int is_modify_the_group_name = 0x7f0a00c5;
    public static final int is_quit_the_group_chat = 0x7f0a00c6;
    public static final int list_is_for = 0x7f0a00c7;
    public static final int loading_msg = 0x7f0a00c8;
    public static final int location_message = 0x7f0a00c9;
    public static final int location_prefix = 0x7f0a00ca;
    public static final int location_recv = 0x7f0a00cb;
    public static final int login = 0x7f0a00cc;
    public static final int login_failure_failed = 0x7f0a00cd;
    public static final int logout = 0x7f0a00ce;
    public static final int logout_hint = 0x7f0a00cf;
    public static final int man = 0x7f0a00d0;
    public static final int move_up_to_cancel = 0x7f0a00d1;
    public static final int mute = 0x7f0a00d2;
    public static final int navi = 0x7f0a00d3;
    public static final int network_anomalies = 0x7f0a00d4;
    public static final int network_isnot_available = 0x7f0a00d5;
    public static final int network_unavailable = 0x7f0a00d6;
    public static final int newchat = 0x7f0a00d7;
    public static final int newnotify = 0x7f0a00d8;
    public static final int not_add_myself = 0x7f0a00d9;
    public static final int not_connect_to_server = 0x7f0a00da;
    public static final int not_delete_myself = 0x7f0a00db;
    public static final int not_download = 0x7f0a00dc;
    public static final int notify = 0x7f0a00dd;
    public static final int now_refresh_list = 0x7f0a00de;
    public static final int ok = 0x7f0a00df;
    public static final int password = 0x7f0a00e0;
    public static final int people = 0x7f0a00e1;
    public static final int phone_number = 0x7f0a00e2;
    public static final int picture = 0x7f0a00e3;
    public static final int please_check = 0x7f0a00e4;
    public static final int please_set_the_current = 0x7f0a00e5;
    public static final int prompt = 0x7f0a00e6;
    /**
     * The six pull_to_refresh entries come in two sets of three (pull, refreshing, release). The
     * from_bottom set sorts ahead of the plain set only because of the underscore after "from".
     * Their order says nothing about which one the widget shows first.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0a00e7;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0a00e8;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f0a00e9;
    public static final int pull_to_refresh_pull_label = 0x7f0a00ea;
    public static final int pull_to_refresh_refreshing_label = 0x7f0a00eb;
    public static final int pull_to_refresh_release_label = 0x7f0a00ec;
    public static final int receive_the_passthrough = 0x7f0a00ed;
    public static final int recoding_fail = 0x7f0a00ee;
    public static final int recording_video = 0x7f0a00ef;
    public static final int register = 0x7f0a00f0;
    public static final int register_brithday = 0x7f0a00f1;
    public static final int register_enter_password = 0x7f0a00f2;
    public static final int register_enter_sms_verify_number = 0x7f0a00f3;
    public static final int register_gender = 0x7f0a00f4;
    public static final int register_gender_choice_no_modify = 0x7f0a00f5;
    public static final int register_need_sms_verify = 0x7f0a00f6;
    public static final int register_nikename = 0x7f0a00f7;
    public static final int register_phone_number = 0x7f0a00f8;
    public static final int register_protocol1 = 0x7f0a00f9;
    public static final int register_protocol2 = 0x7f0a00fa;
    public static final int register_reenter_password = 0x7f0a00fb;
    public static final int register_send_sms_verify_number = 0x7f0a00fc;
    public static final int register_your_phone_number = 0x7f0a00fd;
    public static final int registration_failed_without_permission = 0x7f0a00fe;
    public static final int release_to_cancel = 0x7f0a00ff;
    public static final int remove_group_of = 0x7f0a0100;
    public static final int resend = 0x7f0a0101;
    public static final int save = 0x7f0a0102;
    public static final int sd_card_does_not_exist = 0x7f0a0103;
    public static final int search = 0x7f0a0104;
    public static final int search_header = 0x7f0a0105;
    public static final int search_new = 0x7f0a0106;
    public static final int select_contacts = 0x7f0a0107;
    public static final int send_fail = 0x7f0a0108;
    public static final int send_failure_please = 0x7f0a0109;
    public static final int send_successful = 0x7f0a010a;
    public static final int send_the_request_is = 0x7f0a010b;
    public static final int session = 0x7f0a010c;
    public static final int set = 0x7f0a010d;
    public static final int setting = 0x7f0a010e;
    public static final int shake = 0x7f0a010f;
    /**
     * The six status_ values are separate ids in alphabetical order, not a ranked or contiguous
     * enum. Code should not compute one from another by adding to status_available.
     */
    public static final int status_available = 0x7f0a0110;
    public static final int status_away = 0x7f0a0111;
    public static final int status_chat = 0x7f0a0112;
    public static final int status_dnd = 0x7f0a0113;
    public static final int status_offline = 0x7f0a0114;
    public static final int status_xa = 0x7f0a0115;
    public static final int sure_to_empty_this = 0x7f0a0116;
    public static final int tab_friend = 0x7f0a0117;
    public static final int tab_message = 0x7f0a0118;
    public static final int tab_nearby = 0x7f0a0119;
    public static final int tab_profile = 0x7f0a011a;
    public static final int temporary_does_not = 0x7f0a011b;
    public static final int text_ack_msg = 0x7f0a011c;
    public static final int text_delivered_msg = 0x7f0a011d;
    public static final int the_current_group = 0x7f0a011e;
    public static final int the_current_network = 0x7f0a011f;
    public static final int titlebar_back = 0x7f0a0120;
    public static final int titlebar_finish = 0x7f0a0121;
    public static final int titlebar_next = 0x7f0a0122;
    public static final int unable_to_connect = 0x7f0a0123;
    public static final int unable_to_get_loaction = 0x7f0a0124;
    public static final int user_card = 0x7f0a0125;
    public static final int user_name = 0x7f0a0126;
    public static final int video = 0x7f0a0127;
    public static final int voice = 0x7f0a0128;
    public static final int voice_call = 0x7f0a0129;
    public static final int yangshengqi = 0x7f0a012a;
    /**
     * Last entry: index 0x12b = 299, so the table holds 300 strings, indices 0 to 299. An id such
     * as 0x7f0a012c has no string behind it here, and looking it up throws
     * Resources.NotFoundException.
     */
    public static final int you_are_group = 0x7f0a012b;
}
