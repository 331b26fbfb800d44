/*
 * Assigns each drawable name a fixed int resource identifier, so other code can name a drawable by
 * a constant instead of a raw number. The class holds only public static final int fields, with no
 * methods, no mutable state and no call order to keep. Every value shares the high 16 bits 0x7F07.
 * The low 16 bits rise by one per field, from 0x0006 to 0x02E5, in the order the names sort as
 * text, so no two names share a value. Each field is a compile-time constant, so Java copies its
 * value into every class that reads it, and a changed value reaches those classes only when they
 * are recompiled.
 */
package com.lorvonia.asiamusic;

/**
 * Declared final, so no subclass can add or shadow identifiers under this type. It declares no
 * constructor, so Java supplies a public no-argument one, but an instance carries no data because
 * every field is static. The dollar sign is a legal Java identifier character, so references must
 * spell the type exactly as R$drawable, for example R$drawable.ic_logo.
 */
public final class R$drawable {
  /**
   * Worked decode under the platform resource ID layout 0xPPTTEEEE: package byte 0x7F, type byte
   * 0x07, entry 0x0006. In decimal the whole value is 2130706432 + 458752 + 6 = 2131165190. The
   * top byte 0x7F keeps the sign bit clear, so this value and every later one is a positive int.
   * None is 0, the value code commonly treats as meaning no resource.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7F070006;
  
  public static final int abc_action_bar_item_background_material = 0x7F070007;
  
  public static final int abc_btn_borderless_material = 0x7F070008;
  
  public static final int abc_btn_check_material = 0x7F070009;
  
  /**
   * A name that extends another name sorts right after it. abc_btn_check_material is entry 0x09
   * and abc_btn_check_material_anim is 0x0A. Both come before abc_btn_check_to_on_mtrl_000 at
   * 0x0B, because 'm' sorts before 't' at the first differing character. Keeping this sorted,
   * consecutive layout while inserting a name would move every later value up by one.
   */
  public static final int abc_btn_check_material_anim = 0x7F07000A;
  
  /**
   * The _000 and _015 suffixes are zero-padded, so text order matches numeric order here: 000 gets
   * 0x0B and 015 gets 0x0C. The switch pair below works the same way, with _00001 at 0x13 and
   * _00012 at 0x14. Without padding, text order would diverge from numeric order, as the
   * scratch_win_ names further down show.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7F07000B;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7F07000C;
  
  public static final int abc_btn_colored_material = 0x7F07000D;
  
  public static final int abc_btn_default_mtrl_shape = 0x7F07000E;
  
  public static final int abc_btn_radio_material = 0x7F07000F;
  
  public static final int abc_btn_radio_material_anim = 0x7F070010;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F070011;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F070012;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F070013;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F070014;
  
  public static final int abc_cab_background_internal_bg = 0x7F070015;
  
  public static final int abc_cab_background_top_material = 0x7F070016;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7F070017;
  
  public static final int abc_control_background_material = 0x7F070018;
  
  public static final int abc_dialog_material_background = 0x7F070019;
  
  public static final int abc_edit_text_material = 0x7F07001A;
  
  public static final int abc_ic_ab_back_material = 0x7F07001B;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F07001C;
  
  public static final int abc_ic_clear_material = 0x7F07001D;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F07001E;
  
  public static final int abc_ic_go_search_api_material = 0x7F07001F;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F070020;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F070021;
  
  public static final int abc_ic_menu_overflow_material = 0x7F070022;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F070023;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F070024;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7F070025;
  
  public static final int abc_ic_search_api_material = 0x7F070026;
  
  public static final int abc_ic_voice_search_api_material = 0x7F070027;
  
  public static final int abc_item_background_holo_dark = 0x7F070028;
  
  public static final int abc_item_background_holo_light = 0x7F070029;
  
  public static final int abc_list_divider_material = 0x7F07002A;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7F07002B;
  
  public static final int abc_list_focused_holo = 0x7F07002C;
  
  public static final int abc_list_longpressed_holo = 0x7F07002D;
  
  public static final int abc_list_pressed_holo_dark = 0x7F07002E;
  
  public static final int abc_list_pressed_holo_light = 0x7F07002F;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7F070030;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7F070031;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7F070032;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7F070033;
  
  public static final int abc_list_selector_holo_dark = 0x7F070034;
  
  public static final int abc_list_selector_holo_light = 0x7F070035;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F070036;
  
  public static final int abc_popup_background_mtrl_mult = 0x7F070037;
  
  public static final int abc_ratingbar_indicator_material = 0x7F070038;
  
  public static final int abc_ratingbar_material = 0x7F070039;
  
  public static final int abc_ratingbar_small_material = 0x7F07003A;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F07003B;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F07003C;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F07003D;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7F07003E;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7F07003F;
  
  public static final int abc_seekbar_thumb_material = 0x7F070040;
  
  public static final int abc_seekbar_tick_mark_material = 0x7F070041;
  
  public static final int abc_seekbar_track_material = 0x7F070042;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7F070043;
  
  public static final int abc_spinner_textfield_background_material = 0x7F070044;
  
  public static final int abc_star_black_48dp = 0x7F070045;
  
  public static final int abc_star_half_black_48dp = 0x7F070046;
  
  public static final int abc_switch_thumb_material = 0x7F070047;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7F070048;
  
  public static final int abc_tab_indicator_material = 0x7F070049;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7F07004A;
  
  public static final int abc_text_cursor_material = 0x7F07004B;
  
  public static final int abc_text_select_handle_left_mtrl = 0x7F07004C;
  
  public static final int abc_text_select_handle_middle_mtrl = 0x7F07004D;
  
  public static final int abc_text_select_handle_right_mtrl = 0x7F07004E;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7F07004F;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7F070050;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F070051;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7F070052;
  
  public static final int abc_textfield_search_material = 0x7F070053;
  
  /**
   * abc_vector_test, at 0x54 (84), closes the run of names starting with abc_. That run covers
   * entries 6 through 84, 79 constants in all. The next name, arrow_right_gray, takes 0x55 because
   * 'b' sorts before 'r' in the second character.
   */
  public static final int abc_vector_test = 0x7F070054;
  
  /**
   * arrow_right_gray (0x55) and arrow_select_type (0x56) come before arrows_right_black (0x57).
   * After the shared text "arrow", the underscore (0x5F) sorts before 's' (0x73), so every arrow_
   * name is placed ahead of every arrows name.
   */
  public static final int arrow_right_gray = 0x7F070055;
  
  public static final int arrow_select_type = 0x7F070056;
  
  public static final int arrows_right_black = 0x7F070057;
  
  public static final int arrows_right_gray = 0x7F070058;
  
  public static final int arrows_right_ic = 0x7F070059;
  
  public static final int avd_hide_password = 0x7F07005A;
  
  public static final int avd_show_password = 0x7F07005B;
  
  /**
   * back_ic sits at 0x5C, far from ic_back at 0x103, because names are ordered by their full text.
   * Names built from the same words in a different order therefore land in unrelated parts of the
   * range. Finding a name from a value needs this table, not arithmetic on the name.
   */
  public static final int back_ic = 0x7F07005C;
  
  public static final int bar_arrows_left_black = 0x7F07005D;
  
  public static final int bar_arrows_left_white = 0x7F07005E;
  
  public static final int bar_drawable_placeholder = 0x7F07005F;
  
  public static final int bar_music_video = 0x7F070060;
  
  public static final int bar_playing_audio = 0x7F070061;
  
  /**
   * bg_bar_bottom opens the bg_ run at 0x62 (98), which ends with bg_window_selector at 0xA8
   * (168): 71 constants in a row. Because 'a' sorts before 'g', every bar_ name (0x5D to 0x61)
   * comes before this run. Because 'g' sorts before 'i', bigbutton_gray_bg_selector follows it at
   * 0xA9.
   */
  public static final int bg_bar_bottom = 0x7F070062;
  
  public static final int bg_bar_top = 0x7F070063;
  
  public static final int bg_black_round = 0x7F070064;
  
  public static final int bg_bottom_dialog = 0x7F070065;
  
  /**
   * The longer name bg_bottom_dialog_f5f5f5 (0x66) directly follows bg_bottom_dialog (0x65), since
   * a name that is a prefix of another sorts first. Both come before bg_bottom_gift_dia (0x67)
   * because 'd' sorts before 'g'.
   */
  public static final int bg_bottom_dialog_f5f5f5 = 0x7F070066;
  
  public static final int bg_bottom_gift_dia = 0x7F070067;
  
  public static final int bg_bottom_login = 0x7F070068;
  
  public static final int bg_bottom_scratch = 0x7F070069;
  
  public static final int bg_bottom_scratch_gray = 0x7F07006A;
  
  public static final int bg_buy_gift_dia = 0x7F07006B;
  
  public static final int bg_buy_gift_dialog_bottom = 0x7F07006C;
  
  public static final int bg_categary_item = 0x7F07006D;
  
  public static final int bg_categary_item_selected = 0x7F07006E;
  
  public static final int bg_clarity_dialog = 0x7F07006F;
  
  public static final int bg_common_activity_dialog_btn = 0x7F070070;
  
  public static final int bg_day_recommend = 0x7F070071;
  
  public static final int bg_edt_pay_password = 0x7F070072;
  
  public static final int bg_edt_white = 0x7F070073;
  
  public static final int bg_gift_dia = 0x7F070074;
  
  public static final int bg_give_up_dialog_btn = 0x7F070075;
  
  public static final int bg_give_up_register_above = 0x7F070076;
  
  public static final int bg_give_up_register_below = 0x7F070077;
  
  public static final int bg_item_gift_dia = 0x7F070078;
  
  public static final int bg_item_home = 0x7F070079;
  
  public static final int bg_login = 0x7F07007A;
  
  public static final int bg_lose_scratch = 0x7F07007B;
  
  public static final int bg_me_collect = 0x7F07007C;
  
  public static final int bg_me_top = 0x7F07007D;
  
  public static final int bg_money_scratch = 0x7F07007E;
  
  public static final int bg_morepopup = 0x7F07007F;
  
  public static final int bg_new_ticket_dialog = 0x7F070080;
  
  public static final int bg_new_user_btn = 0x7F070081;
  
  public static final int bg_new_user_only_big = 0x7F070082;
  
  public static final int bg_new_user_only_item = 0x7F070083;
  
  public static final int bg_price_selected = 0x7F070084;
  
  public static final int bg_price_unselect = 0x7F070085;
  
  public static final int bg_product_discount_item = 0x7F070086;
  
  public static final int bg_product_discount_item_btn = 0x7F070087;
  
  public static final int bg_product_discount_item_btn_gray = 0x7F070088;
  
  public static final int bg_promotion_scratch_fragment = 0x7F070089;
  
  public static final int bg_recommend = 0x7F07008A;
  
  public static final int bg_recommend_top = 0x7F07008B;
  
  public static final int bg_register_activity = 0x7F07008C;
  
  public static final int bg_register_win_prize_btn = 0x7F07008D;
  
  public static final int bg_scan_scratch = 0x7F07008E;
  
  public static final int bg_scratch_ic = 0x7F07008F;
  
  public static final int bg_scratch_result_btn = 0x7F070090;
  
  public static final int bg_search = 0x7F070091;
  
  public static final int bg_search_blue = 0x7F070092;
  
  public static final int bg_selected_clarity_dialog = 0x7F070093;
  
  /**
   * The three bg_singer_rank_ names hold consecutive values 0x94, 0x95 and 0x96. Rank n therefore
   * equals 0x7F070094 + n - 1 for n from 1 to 3. Computing it that way depends on the layout
   * staying unbroken, while naming each constant does not.
   */
  public static final int bg_singer_rank_1 = 0x7F070094;
  
  public static final int bg_singer_rank_2 = 0x7F070095;
  
  public static final int bg_singer_rank_3 = 0x7F070096;
  
  public static final int bg_title_common_dialog = 0x7F070097;
  
  public static final int bg_top_gift_dia = 0x7F070098;
  
  public static final int bg_top_mdedia = 0x7F070099;
  
  public static final int bg_top_scratch = 0x7F07009A;
  
  public static final int bg_top_transaction = 0x7F07009B;
  
  public static final int bg_topup_activity = 0x7F07009C;
  
  public static final int bg_topup_activity_btn = 0x7F07009D;
  
  public static final int bg_topup_offers_inner_item = 0x7F07009E;
  
  public static final int bg_topup_offers_item_bottom = 0x7F07009F;
  
  public static final int bg_topup_offers_item_title = 0x7F0700A0;
  
  public static final int bg_topup_withdraw = 0x7F0700A1;
  
  public static final int bg_trash = 0x7F0700A2;
  
  /**
   * bg_update_dialog (0xA3) precedes bg_update_dialog2 (0xA4) because the shorter name is a prefix
   * of the longer one. The two are separate entries, so each can change without affecting the
   * other.
   */
  public static final int bg_update_dialog = 0x7F0700A3;
  
  public static final int bg_update_dialog2 = 0x7F0700A4;
  
  public static final int bg_video_clarity = 0x7F0700A5;
  
  public static final int bg_wallet = 0x7F0700A6;
  
  public static final int bg_win_scratch = 0x7F0700A7;
  
  public static final int bg_window_selector = 0x7F0700A8;
  
  public static final int bigbutton_gray_bg_selector = 0x7F0700A9;
  
  public static final int bigbutton_gray_text_selector = 0x7F0700AA;
  
  public static final int bigbutton_login_color_selector = 0x7F0700AB;
  
  /**
   * Within the btn_checkbox_ names, btn_checkbox_checked_mtrl (0xAC) precedes
   * btn_checkbox_checked_to_unchecked_mtrl_animation (0xAD), since 'm' sorts before 't'. The
   * unchecked pair follows at 0xAE and 0xAF. The btn_radio_ names, 0xB0 to 0xB3, keep the same
   * pattern.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7F0700AC;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F0700AD;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7F0700AE;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F0700AF;
  
  public static final int btn_radio_off_mtrl = 0x7F0700B0;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7F0700B1;
  
  public static final int btn_radio_on_mtrl = 0x7F0700B2;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7F0700B3;
  
  public static final int btn_register_success_bg = 0x7F0700B4;
  
  /**
   * button_big_gray takes 0xB5, just after btn_register_success_bg at 0xB4. Comparing "btn" with
   * "but", the third character 'n' sorts before 't', so every btn_ name comes first.
   */
  public static final int button_big_gray = 0x7F0700B5;
  
  public static final int button_big_green_selector = 0x7F0700B6;
  
  public static final int button_big_selector = 0x7F0700B7;
  
  public static final int button_big_selector_white = 0x7F0700B8;
  
  public static final int button_big_yellow_selector = 0x7F0700B9;
  
  public static final int button_selector = 0x7F0700BA;
  
  public static final int camera_ic = 0x7F0700BB;
  
  public static final int cb_unselect = 0x7F0700BC;
  
  public static final int checkbox_checked_jq_ic = 0x7F0700BD;
  
  public static final int checkbox_disable_jq_ic = 0x7F0700BE;
  
  public static final int checkbox_selector = 0x7F0700BF;
  
  public static final int checkbox_selector_topup = 0x7F0700C0;
  
  public static final int cleaner = 0x7F0700C1;
  
  public static final int close_common_dialog = 0x7F0700C2;
  
  public static final int close_yellow_com_dia = 0x7F0700C3;
  
  /**
   * com_facebook_auth_dialog_background starts the com_facebook_ run. The run covers 0xC4 to 0xDA
   * (196 to 218), 23 constants. compound_normal_jq_ic follows at 0xDB, because after "com" the
   * underscore (0x5F) sorts before 'p' (0x70).
   */
  public static final int com_facebook_auth_dialog_background = 0x7F0700C4;
  
  public static final int com_facebook_auth_dialog_cancel_background = 0x7F0700C5;
  
  public static final int com_facebook_auth_dialog_header_background = 0x7F0700C6;
  
  public static final int com_facebook_button_background = 0x7F0700C7;
  
  public static final int com_facebook_button_icon = 0x7F0700C8;
  
  public static final int com_facebook_button_like_background = 0x7F0700C9;
  
  public static final int com_facebook_button_like_icon_selected = 0x7F0700CA;
  
  public static final int com_facebook_button_send_background = 0x7F0700CB;
  
  public static final int com_facebook_button_send_icon_blue = 0x7F0700CC;
  
  public static final int com_facebook_button_send_icon_white = 0x7F0700CD;
  
  public static final int com_facebook_close = 0x7F0700CE;
  
  public static final int com_facebook_favicon_blue = 0x7F0700CF;
  
  public static final int com_facebook_profile_picture_blank_portrait = 0x7F0700D0;
  
  public static final int com_facebook_profile_picture_blank_square = 0x7F0700D1;
  
  public static final int com_facebook_send_button_icon = 0x7F0700D2;
  
  public static final int com_facebook_tooltip_black_background = 0x7F0700D3;
  
  public static final int com_facebook_tooltip_black_bottomnub = 0x7F0700D4;
  
  public static final int com_facebook_tooltip_black_topnub = 0x7F0700D5;
  
  public static final int com_facebook_tooltip_black_xout = 0x7F0700D6;
  
  public static final int com_facebook_tooltip_blue_background = 0x7F0700D7;
  
  public static final int com_facebook_tooltip_blue_bottomnub = 0x7F0700D8;
  
  public static final int com_facebook_tooltip_blue_topnub = 0x7F0700D9;
  
  public static final int com_facebook_tooltip_blue_xout = 0x7F0700DA;
  
  public static final int compound_normal_jq_ic = 0x7F0700DB;
  
  /**
   * After the shared "countdown_", the letters 'c', 'g' and 's' fix the order of the three
   * selectors. They take 0xDC, 0xDD and 0xDE.
   */
  public static final int countdown_color_selector = 0x7F0700DC;
  
  public static final int countdown_green_selector = 0x7F0700DD;
  
  public static final int countdown_selector = 0x7F0700DE;
  
  public static final int cursor_drawable = 0x7F0700DF;
  
  public static final int cursor_drawable_white = 0x7F0700E0;
  
  public static final int design_bottom_navigation_item_background = 0x7F0700E1;
  
  public static final int design_fab_background = 0x7F0700E2;
  
  public static final int design_ic_visibility = 0x7F0700E3;
  
  public static final int design_ic_visibility_off = 0x7F0700E4;
  
  public static final int design_password_eye = 0x7F0700E5;
  
  public static final int design_snackbar_background = 0x7F0700E6;
  
  public static final int dialog_rounded_corner_bg = 0x7F0700E7;
  
  public static final int discovery_bg = 0x7F0700E8;
  
  public static final int empty_drawable = 0x7F0700E9;
  
  public static final int error_ic = 0x7F0700EA;
  
  public static final int gif_music_playing = 0x7F0700EB;
  
  public static final int gif_result_win = 0x7F0700EC;
  
  public static final int gif_win = 0x7F0700ED;
  
  public static final int group_adapter_empty_view_image = 0x7F0700EE;
  
  public static final int guide_close = 0x7F0700EF;
  
  public static final int guide_illegal_bg = 0x7F0700F0;
  
  public static final int guide_lose_bg = 0x7F0700F1;
  
  public static final int guide_paid_bg = 0x7F0700F2;
  
  public static final int guide_win_bg = 0x7F0700F3;
  
  public static final int hint_empty_ic = 0x7F0700F4;
  
  public static final int home_5d_selector = 0x7F0700F5;
  
  public static final int home_me_selector = 0x7F0700F6;
  
  public static final int home_scratch_selector = 0x7F0700F7;
  
  /**
   * ic_about_us opens the ic_ run at 0xF8 (248). The run ends with ic_video_play at 0x191 (401),
   * 154 constants, the largest group in the class. The whole run comes before the icon_ names
   * because the third character '_' (0x5F) sorts before 'o' (0x6F).
   */
  public static final int ic_about_us = 0x7F0700F8;
  
  public static final int ic_account_cancel = 0x7F0700F9;
  
  public static final int ic_account_cancel_success = 0x7F0700FA;
  
  public static final int ic_album = 0x7F0700FB;
  
  public static final int ic_arrow_down = 0x7F0700FC;
  
  public static final int ic_arrow_right = 0x7F0700FD;
  
  public static final int ic_arrow_scratch = 0x7F0700FE;
  
  public static final int ic_arrow_up = 0x7F0700FF;
  
  public static final int ic_arrow_white_down = 0x7F070100;
  
  public static final int ic_audio_pause = 0x7F070101;
  
  public static final int ic_audio_play = 0x7F070102;
  
  public static final int ic_back = 0x7F070103;
  
  public static final int ic_back_black = 0x7F070104;
  
  public static final int ic_back_bold = 0x7F070105;
  
  public static final int ic_back_login = 0x7F070106;
  
  public static final int ic_back_music = 0x7F070107;
  
  public static final int ic_back_scan = 0x7F070108;
  
  public static final int ic_back_scratch = 0x7F070109;
  
  public static final int ic_back_video = 0x7F07010A;
  
  public static final int ic_back_white = 0x7F07010B;
  
  public static final int ic_back_white_bold = 0x7F07010C;
  
  public static final int ic_bubble_bule = 0x7F07010D;
  
  public static final int ic_camera = 0x7F07010E;
  
  public static final int ic_checked = 0x7F07010F;
  
  public static final int ic_clock_black_24dp = 0x7F070110;
  
  public static final int ic_close = 0x7F070111;
  
  public static final int ic_close_gift_dia = 0x7F070112;
  
  public static final int ic_close_scratch = 0x7F070113;
  
  public static final int ic_close_tips_small = 0x7F070114;
  
  public static final int ic_close_update_dia = 0x7F070115;
  
  public static final int ic_coin = 0x7F070116;
  
  public static final int ic_collection = 0x7F070117;
  
  public static final int ic_collection_music_no = 0x7F070118;
  
  public static final int ic_collection_no = 0x7F070119;
  
  public static final int ic_collection_video_no = 0x7F07011A;
  
  public static final int ic_collection_video_yes = 0x7F07011B;
  
  public static final int ic_collection_yes = 0x7F07011C;
  
  public static final int ic_contact_us = 0x7F07011D;
  
  public static final int ic_copy_link = 0x7F07011E;
  
  public static final int ic_cover_top = 0x7F07011F;
  
  /**
   * ic_default_header (0x120), ic_default_header2 (0x121) and ic_default_header_white (0x122) show
   * digit-before-underscore order. The '2' (0x32) sorts ahead of '_' (0x5F), so the numbered
   * variant lands between the bare name and the _white one.
   */
  public static final int ic_default_header = 0x7F070120;
  
  public static final int ic_default_header2 = 0x7F070121;
  
  public static final int ic_default_header_white = 0x7F070122;
  
  public static final int ic_default_image = 0x7F070123;
  
  public static final int ic_delete = 0x7F070124;
  
  public static final int ic_dollar2 = 0x7F070125;
  
  public static final int ic_download_noyet = 0x7F070126;
  
  public static final int ic_edit = 0x7F070127;
  
  public static final int ic_english = 0x7F070128;
  
  public static final int ic_enlarge_video = 0x7F070129;
  
  public static final int ic_facebook = 0x7F07012A;
  
  public static final int ic_finish = 0x7F07012B;
  
  public static final int ic_flash_off = 0x7F07012C;
  
  public static final int ic_flash_on = 0x7F07012D;
  
  public static final int ic_folder_selected = 0x7F07012E;
  
  public static final int ic_following_singers = 0x7F07012F;
  
  public static final int ic_gift = 0x7F070130;
  
  public static final int ic_gift_ticket = 0x7F070131;
  
  public static final int ic_help_scratch = 0x7F070132;
  
  public static final int ic_keyboard_black_24dp = 0x7F070133;
  
  public static final int ic_khmer = 0x7F070134;
  
  public static final int ic_komsan_push = 0x7F070135;
  
  public static final int ic_language = 0x7F070136;
  
  public static final int ic_last_video = 0x7F070137;
  
  public static final int ic_launcher_background = 0x7F070138;
  
  public static final int ic_liked_songs = 0x7F070139;
  
  public static final int ic_liked_videos = 0x7F07013A;
  
  public static final int ic_load_error = 0x7F07013B;
  
  public static final int ic_logo = 0x7F07013C;
  
  public static final int ic_model_loop_gray = 0x7F07013D;
  
  public static final int ic_model_random_gray = 0x7F07013E;
  
  public static final int ic_model_single_gray = 0x7F07013F;
  
  public static final int ic_modify_pwd = 0x7F070140;
  
  public static final int ic_more_horizon = 0x7F070141;
  
  public static final int ic_more_vertical = 0x7F070142;
  
  public static final int ic_mtrl_checked_circle = 0x7F070143;
  
  public static final int ic_mtrl_chip_checked_black = 0x7F070144;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7F070145;
  
  public static final int ic_mtrl_chip_close_circle = 0x7F070146;
  
  public static final int ic_music_alarm_bg_long = 0x7F070147;
  
  public static final int ic_music_alarm_bg_long_pre = 0x7F070148;
  
  public static final int ic_music_alarm_bg_moon = 0x7F070149;
  
  public static final int ic_music_alarm_bg_moon_pre = 0x7F07014A;
  
  public static final int ic_music_alarm_mini = 0x7F07014B;
  
  public static final int ic_music_alarm_noimal = 0x7F07014C;
  
  public static final int ic_music_alarm_pre = 0x7F07014D;
  
  public static final int ic_music_collect_noimal = 0x7F07014E;
  
  public static final int ic_music_collect_pre = 0x7F07014F;
  
  public static final int ic_music_collect_white_noimal = 0x7F070150;
  
  public static final int ic_music_cover_hand = 0x7F070151;
  
  public static final int ic_music_default_cover = 0x7F070152;
  
  public static final int ic_music_disc = 0x7F070153;
  
  public static final int ic_music_disc_bg_mini = 0x7F070154;
  
  public static final int ic_music_disc_blackground = 0x7F070155;
  
  public static final int ic_music_disc_top_line = 0x7F070156;
  
  public static final int ic_music_juke_default_cover = 0x7F070157;
  
  public static final int ic_music_list = 0x7F070158;
  
  public static final int ic_music_lock_model_random_noimal = 0x7F070159;
  
  public static final int ic_music_menu_noimal = 0x7F07015A;
  
  public static final int ic_music_menu_pre = 0x7F07015B;
  
  public static final int ic_music_menu_window = 0x7F07015C;
  
  public static final int ic_music_mini_close = 0x7F07015D;
  
  public static final int ic_music_mini_last_noimal = 0x7F07015E;
  
  public static final int ic_music_mini_next_noimal = 0x7F07015F;
  
  public static final int ic_music_mini_pause_noimal = 0x7F070160;
  
  public static final int ic_music_mini_play_noimal = 0x7F070161;
  
  public static final int ic_music_model_loop_noimal = 0x7F070162;
  
  public static final int ic_music_model_signle_noimal = 0x7F070163;
  
  public static final int ic_music_trash = 0x7F070164;
  
  public static final int ic_music_trash_old = 0x7F070165;
  
  public static final int ic_music_window_close = 0x7F070166;
  
  public static final int ic_mv = 0x7F070167;
  
  public static final int ic_mv_music = 0x7F070168;
  
  public static final int ic_next_video = 0x7F070169;
  
  public static final int ic_no_music = 0x7F07016A;
  
  public static final int ic_notification = 0x7F07016B;
  
  public static final int ic_order = 0x7F07016C;
  
  public static final int ic_pause_window = 0x7F07016D;
  
  public static final int ic_phone = 0x7F07016E;
  
  public static final int ic_play_all = 0x7F07016F;
  
  public static final int ic_play_later = 0x7F070170;
  
  public static final int ic_play_white = 0x7F070171;
  
  public static final int ic_play_window = 0x7F070172;
  
  public static final int ic_promotions = 0x7F070173;
  
  public static final int ic_pwd = 0x7F070174;
  
  public static final int ic_rank = 0x7F070175;
  
  /**
   * ic_rank at 0x175 precedes ic_rank_1 through ic_rank_3, which hold 0x176 to 0x178. This follows
   * the same prefix rule that places a bare name before its suffixed forms.
   */
  public static final int ic_rank_1 = 0x7F070176;
  
  public static final int ic_rank_2 = 0x7F070177;
  
  public static final int ic_rank_3 = 0x7F070178;
  
  public static final int ic_recentplay = 0x7F070179;
  
  public static final int ic_recommend = 0x7F07017A;
  
  public static final int ic_red_circle = 0x7F07017B;
  
  public static final int ic_scan = 0x7F07017C;
  
  public static final int ic_search = 0x7F07017D;
  
  public static final int ic_select = 0x7F07017E;
  
  /**
   * ic_share (0x17F), ic_share_white (0x180) and ic_share_white2 (0x181) chain the prefix rule
   * twice. Each name is a prefix of the next, so the three take consecutive values.
   */
  public static final int ic_share = 0x7F07017F;
  
  public static final int ic_share_white = 0x7F070180;
  
  public static final int ic_share_white2 = 0x7F070181;
  
  public static final int ic_singer = 0x7F070182;
  
  public static final int ic_small_video = 0x7F070183;
  
  public static final int ic_system_mainte = 0x7F070184;
  
  public static final int ic_tab_new = 0x7F070185;
  
  public static final int ic_take_photo = 0x7F070186;
  
  public static final int ic_tiktok = 0x7F070187;
  
  public static final int ic_tips_icon = 0x7F070188;
  
  public static final int ic_topup2 = 0x7F070189;
  
  public static final int ic_topup_scratch = 0x7F07018A;
  
  public static final int ic_total_play = 0x7F07018B;
  
  public static final int ic_transaction_record = 0x7F07018C;
  
  public static final int ic_uncheck = 0x7F07018D;
  
  public static final int ic_unselect = 0x7F07018E;
  
  public static final int ic_version = 0x7F07018F;
  
  public static final int ic_video_pause = 0x7F070190;
  
  public static final int ic_video_play = 0x7F070191;
  
  /**
   * icon_account_and_security opens the icon_ run at 0x192 (402). The run ends with
   * icon_web_authorize_titlebar_back at 0x1FC (508), 107 constants. It immediately follows the ic_
   * run, so the two groups together span 0xF8 to 0x1FC without a gap.
   */
  public static final int icon_account_and_security = 0x7F070192;
  
  public static final int icon_add = 0x7F070193;
  
  public static final int icon_add_singer = 0x7F070194;
  
  public static final int icon_add_singer_big = 0x7F070195;
  
  public static final int icon_add_small = 0x7F070196;
  
  public static final int icon_app_logo_small = 0x7F070197;
  
  public static final int icon_arrow_down = 0x7F070198;
  
  public static final int icon_arrow_right_white = 0x7F070199;
  
  public static final int icon_arrow_right_white_normal = 0x7F07019A;
  
  public static final int icon_back_black_bold = 0x7F07019B;
  
  public static final int icon_back_white_blod = 0x7F07019C;
  
  public static final int icon_bubble_blue = 0x7F07019D;
  
  public static final int icon_bubble_gray = 0x7F07019E;
  
  public static final int icon_buy_now_btn_bg = 0x7F07019F;
  
  public static final int icon_buy_ticket_dialog_tips = 0x7F0701A0;
  
  public static final int icon_buy_ticket_dialog_tips_gray = 0x7F0701A1;
  
  public static final int icon_choose_sort = 0x7F0701A2;
  
  public static final int icon_clarity_dialog_bg = 0x7F0701A3;
  
  public static final int icon_close_dialog = 0x7F0701A4;
  
  public static final int icon_cq_game_back = 0x7F0701A5;
  
  public static final int icon_discount_bg = 0x7F0701A6;
  
  public static final int icon_discount_bg_gray = 0x7F0701A7;
  
  public static final int icon_discount_item_promotion_scratch = 0x7F0701A8;
  
  public static final int icon_discovery_select = 0x7F0701A9;
  
  public static final int icon_discovery_title_en = 0x7F0701AA;
  
  public static final int icon_discovery_title_khr = 0x7F0701AB;
  
  public static final int icon_discovery_unselect = 0x7F0701AC;
  
  public static final int icon_discrement_bg = 0x7F0701AD;
  
  public static final int icon_grid_sort = 0x7F0701AE;
  
  public static final int icon_home_arrow_right = 0x7F0701AF;
  
  public static final int icon_home_select = 0x7F0701B0;
  
  public static final int icon_home_unselect = 0x7F0701B1;
  
  public static final int icon_language = 0x7F0701B2;
  
  public static final int icon_language_select = 0x7F0701B3;
  
  public static final int icon_language_unselect = 0x7F0701B4;
  
  /**
   * The gray and white variants pair up as 0x1B5 and 0x1B6 here, and as 0x1CE and 0x1CF for
   * icon_next_video_. In both pairs 'g' sorts before 'w'.
   */
  public static final int icon_last_video_gray = 0x7F0701B5;
  
  public static final int icon_last_video_white = 0x7F0701B6;
  
  public static final int icon_like = 0x7F0701B7;
  
  public static final int icon_like_count = 0x7F0701B8;
  
  public static final int icon_liked_songs = 0x7F0701B9;
  
  public static final int icon_liked_video = 0x7F0701BA;
  
  public static final int icon_linear_sort = 0x7F0701BB;
  
  public static final int icon_long_bg = 0x7F0701BC;
  
  public static final int icon_me_background = 0x7F0701BD;
  
  public static final int icon_me_order = 0x7F0701BE;
  
  public static final int icon_me_select = 0x7F0701BF;
  
  public static final int icon_me_unselect = 0x7F0701C0;
  
  public static final int icon_me_wallet_bg = 0x7F0701C1;
  
  public static final int icon_minus_small = 0x7F0701C2;
  
  public static final int icon_music_loading = 0x7F0701C3;
  
  public static final int icon_my_library_no_login = 0x7F0701C4;
  
  public static final int icon_my_library_select = 0x7F0701C5;
  
  public static final int icon_my_library_unselect = 0x7F0701C6;
  
  public static final int icon_new = 0x7F0701C7;
  
  public static final int icon_new_ticket_dialog_bg1 = 0x7F0701C8;
  
  public static final int icon_new_ticket_dialog_bg2 = 0x7F0701C9;
  
  public static final int icon_new_ticket_dialog_bg3 = 0x7F0701CA;
  
  public static final int icon_new_ticket_dialog_bg4 = 0x7F0701CB;
  
  public static final int icon_new_user_only = 0x7F0701CC;
  
  public static final int icon_new_version_tips = 0x7F0701CD;
  
  public static final int icon_next_video_gray = 0x7F0701CE;
  
  public static final int icon_next_video_white = 0x7F0701CF;
  
  public static final int icon_no_data = 0x7F0701D0;
  
  public static final int icon_no_login_head = 0x7F0701D1;
  
  public static final int icon_no_promotion = 0x7F0701D2;
  
  public static final int icon_only_for_you = 0x7F0701D3;
  
  public static final int icon_phone = 0x7F0701D4;
  
  public static final int icon_phone_small = 0x7F0701D5;
  
  public static final int icon_play_count = 0x7F0701D6;
  
  public static final int icon_play_list_more = 0x7F0701D7;
  
  public static final int icon_play_white = 0x7F0701D8;
  
  public static final int icon_product_discount = 0x7F0701D9;
  
  public static final int icon_reduce_and_discount_promotion_scratch_item = 0x7F0701DA;
  
  public static final int icon_reduce_promotion_scratch_item = 0x7F0701DB;
  
  public static final int icon_register_dialog_bg = 0x7F0701DC;
  
  public static final int icon_register_dialog_btn_bg = 0x7F0701DD;
  
  public static final int icon_register_loos_prize = 0x7F0701DE;
  
  public static final int icon_register_win_prize = 0x7F0701DF;
  
  public static final int icon_repeat_play = 0x7F0701E0;
  
  public static final int icon_search_default_bg = 0x7F0701E1;
  
  public static final int icon_search_no_result = 0x7F0701E2;
  
  public static final int icon_setting_white = 0x7F0701E3;
  
  /**
   * The name icon_share_ ends in an underscore and is used exactly as spelled. It is a prefix of
   * icon_share_with_friend, so it takes 0x1E4 and the longer name takes 0x1E5.
   */
  public static final int icon_share_ = 0x7F0701E4;
  
  public static final int icon_share_with_friend = 0x7F0701E5;
  
  public static final int icon_short_bg = 0x7F0701E6;
  
  public static final int icon_small_facebook = 0x7F0701E7;
  
  public static final int icon_small_modify_password = 0x7F0701E8;
  
  public static final int icon_small_phone_number = 0x7F0701E9;
  
  public static final int icon_small_tiktok = 0x7F0701EA;
  
  public static final int icon_song_empty = 0x7F0701EB;
  
  /**
   * icon_splash (0x1EC) and icon_splash2 (0x1ED) are distinct entries. Referencing one never
   * yields the other's value.
   */
  public static final int icon_splash = 0x7F0701EC;
  
  public static final int icon_splash2 = 0x7F0701ED;
  
  public static final int icon_success = 0x7F0701EE;
  
  public static final int icon_success_bg = 0x7F0701EF;
  
  public static final int icon_success_share = 0x7F0701F0;
  
  public static final int icon_tiktok_logo = 0x7F0701F1;
  
  public static final int icon_topup_activity_bg = 0x7F0701F2;
  
  public static final int icon_topup_dialog_bg = 0x7F0701F3;
  
  public static final int icon_topup_gif_bg = 0x7F0701F4;
  
  public static final int icon_topup_offers = 0x7F0701F5;
  
  public static final int icon_topup_web_view_activity = 0x7F0701F6;
  
  public static final int icon_translation_white = 0x7F0701F7;
  
  public static final int icon_version = 0x7F0701F8;
  
  public static final int icon_video_empty = 0x7F0701F9;
  
  public static final int icon_video_full_screen_share_bg = 0x7F0701FA;
  
  public static final int icon_video_play = 0x7F0701FB;
  
  public static final int icon_web_authorize_titlebar_back = 0x7F0701FC;
  
  /**
   * image_error_bg at 0x1FD follows the whole icon_ run. Comparing "ic" with "im", the second
   * character 'c' sorts before 'm'.
   */
  public static final int image_error_bg = 0x7F0701FD;
  
  public static final int image_loading_bg = 0x7F0701FE;
  
  public static final int image_preview_indicator = 0x7F0701FF;
  
  public static final int indicator_selected = 0x7F070200;
  
  public static final int indicator_unselect = 0x7F070201;
  
  public static final int input_delete_ic = 0x7F070202;
  
  public static final int item_new_user_only_small = 0x7F070203;
  
  public static final int layer_scan_bottom = 0x7F070204;
  
  public static final int layer_scan_left = 0x7F070205;
  
  public static final int layer_scan_right = 0x7F070206;
  
  /**
   * lock holds 0x207 and unlock holds 0x2C0. Names that differ only by a leading prefix sit far
   * apart, so their values carry no relation a caller could compute from.
   */
  public static final int lock = 0x7F070207;
  
  /**
   * material_cursor_drawable (0x208) starts the material_ names, which run to 0x211. me_select
   * follows at 0x212, because 'a' sorts before 'e' in the second character.
   */
  public static final int material_cursor_drawable = 0x7F070208;
  
  public static final int material_ic_calendar_black_24dp = 0x7F070209;
  
  public static final int material_ic_clear_black_24dp = 0x7F07020A;
  
  public static final int material_ic_edit_black_24dp = 0x7F07020B;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7F07020C;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7F07020D;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7F07020E;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7F07020F;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7F070210;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7F070211;
  
  /**
   * me_select (0x212) and icon_me_select (0x1BF) are unrelated values, even though one name is
   * contained in the other. message_ic follows me_unselect at 0x214, because after "me" the
   * underscore sorts before 's'.
   */
  public static final int me_select = 0x7F070212;
  
  public static final int me_unselect = 0x7F070213;
  
  public static final int message_ic = 0x7F070214;
  
  public static final int messenger_bubble_large_blue = 0x7F070215;
  
  public static final int messenger_bubble_large_white = 0x7F070216;
  
  public static final int messenger_bubble_small_blue = 0x7F070217;
  
  public static final int messenger_bubble_small_white = 0x7F070218;
  
  public static final int messenger_button_blue_bg_round = 0x7F070219;
  
  public static final int messenger_button_blue_bg_selector = 0x7F07021A;
  
  public static final int messenger_button_send_round_shadow = 0x7F07021B;
  
  public static final int messenger_button_white_bg_round = 0x7F07021C;
  
  public static final int messenger_button_white_bg_selector = 0x7F07021D;
  
  /**
   * mtrl_dialog_background starts the mtrl_ run, nine constants from 0x21E to 0x226. The music_
   * names follow from 0x227 because 't' sorts before 'u' in the second character.
   */
  public static final int mtrl_dialog_background = 0x7F07021E;
  
  public static final int mtrl_dropdown_arrow = 0x7F07021F;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7F070220;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7F070221;
  
  public static final int mtrl_ic_cancel = 0x7F070222;
  
  public static final int mtrl_ic_error = 0x7F070223;
  
  public static final int mtrl_popupmenu_background = 0x7F070224;
  
  public static final int mtrl_popupmenu_background_dark = 0x7F070225;
  
  public static final int mtrl_tabs_default_indicator = 0x7F070226;
  
  /**
   * music_bottom_seek_progress opens the music_ run, eight constants from 0x227 to 0x22E.
   * navigation_empty_icon then takes 0x22F.
   */
  public static final int music_bottom_seek_progress = 0x7F070227;
  
  public static final int music_bottom_seek_thumb = 0x7F070228;
  
  public static final int music_default_dialog_bg = 0x7F070229;
  
  public static final int music_default_music_bg = 0x7F07022A;
  
  public static final int music_player_alarm_item_selector = 0x7F07022B;
  
  public static final int music_player_alarm_selector = 0x7F07022C;
  
  public static final int music_player_menu_selector = 0x7F07022D;
  
  public static final int music_top_title_bg = 0x7F07022E;
  
  public static final int navigation_empty_icon = 0x7F07022F;
  
  /**
   * notification_action_background starts the notification_ run, eleven constants from 0x230 to
   * 0x23A. notify_panel_notification_icon_bg follows at 0x23B, because after "notif" the 'i' sorts
   * before 'y'.
   */
  public static final int notification_action_background = 0x7F070230;
  
  public static final int notification_bg = 0x7F070231;
  
  public static final int notification_bg_low = 0x7F070232;
  
  public static final int notification_bg_low_normal = 0x7F070233;
  
  public static final int notification_bg_low_pressed = 0x7F070234;
  
  public static final int notification_bg_normal = 0x7F070235;
  
  public static final int notification_bg_normal_pressed = 0x7F070236;
  
  public static final int notification_icon_background = 0x7F070237;
  
  public static final int notification_template_icon_bg = 0x7F070238;
  
  public static final int notification_template_icon_low_bg = 0x7F070239;
  
  public static final int notification_tile_bg = 0x7F07023A;
  
  public static final int notify_panel_notification_icon_bg = 0x7F07023B;
  
  public static final int password_off_ic = 0x7F07023C;
  
  public static final int password_on_ic = 0x7F07023D;
  
  public static final int pic_review2 = 0x7F07023E;
  
  public static final int placeholder_banner = 0x7F07023F;
  
  /**
   * progress_bar_style1 takes 0x240 ahead of the indeterminate names, since 'b' sorts before 'i'.
   * progress_indeterminate_horizontal (0x241) then precedes its _middle, _strong and _weak forms
   * at 0x242, 0x243 and 0x244.
   */
  public static final int progress_bar_style1 = 0x7F070240;
  
  public static final int progress_indeterminate_horizontal = 0x7F070241;
  
  public static final int progress_indeterminate_horizontal_middle = 0x7F070242;
  
  public static final int progress_indeterminate_horizontal_strong = 0x7F070243;
  
  public static final int progress_indeterminate_horizontal_weak = 0x7F070244;
  
  public static final int radiobutton_checked_ic = 0x7F070245;
  
  public static final int radiobutton_disable_ic = 0x7F070246;
  
  public static final int radiobutton_selector = 0x7F070247;
  
  public static final int record_ic = 0x7F070248;
  
  public static final int scan_light = 0x7F070249;
  
  public static final int scratch_banner_1 = 0x7F07024A;
  
  public static final int scratch_banner_2 = 0x7F07024B;
  
  public static final int scratch_banner_box = 0x7F07024C;
  
  public static final int scratch_banner_people = 0x7F07024D;
  
  public static final int scratch_ic_select = 0x7F07024E;
  
  public static final int scratch_ic_unselect = 0x7F07024F;
  
  public static final int scratch_more = 0x7F070250;
  
  /**
   * Unpadded numeric suffixes sort as text, not as numbers. scratch_win_back_gift_1 is 0x251, but
   * _10 comes next at 0x252 and _13 at 0x253, while _4 waits until 0x25C. The run spans 25
   * constants, 0x251 to 0x269, so a suffix number cannot be turned into an offset from _1.
   */
  public static final int scratch_win_back_gift_1 = 0x7F070251;
  
  public static final int scratch_win_back_gift_10 = 0x7F070252;
  
  public static final int scratch_win_back_gift_13 = 0x7F070253;
  
  public static final int scratch_win_back_gift_16 = 0x7F070254;
  
  public static final int scratch_win_back_gift_19 = 0x7F070255;
  
  public static final int scratch_win_back_gift_22 = 0x7F070256;
  
  public static final int scratch_win_back_gift_25 = 0x7F070257;
  
  public static final int scratch_win_back_gift_28 = 0x7F070258;
  
  public static final int scratch_win_back_gift_31 = 0x7F070259;
  
  public static final int scratch_win_back_gift_34 = 0x7F07025A;
  
  public static final int scratch_win_back_gift_37 = 0x7F07025B;
  
  /**
   * _4 lands at 0x25C, right after _37 at 0x25B and before _40 at 0x25D. The first digit '4' sorts
   * after '3' and ahead of '40' only by length.
   */
  public static final int scratch_win_back_gift_4 = 0x7F07025C;
  
  public static final int scratch_win_back_gift_40 = 0x7F07025D;
  
  public static final int scratch_win_back_gift_43 = 0x7F07025E;
  
  public static final int scratch_win_back_gift_46 = 0x7F07025F;
  
  public static final int scratch_win_back_gift_49 = 0x7F070260;
  
  public static final int scratch_win_back_gift_52 = 0x7F070261;
  
  public static final int scratch_win_back_gift_55 = 0x7F070262;
  
  public static final int scratch_win_back_gift_58 = 0x7F070263;
  
  public static final int scratch_win_back_gift_61 = 0x7F070264;
  
  public static final int scratch_win_back_gift_64 = 0x7F070265;
  
  public static final int scratch_win_back_gift_67 = 0x7F070266;
  
  public static final int scratch_win_back_gift_7 = 0x7F070267;
  
  /**
   * _70 (0x268) and _71 (0x269) sit right after _7 (0x267). They are the last three of the
   * back_gift names.
   */
  public static final int scratch_win_back_gift_70 = 0x7F070268;
  
  public static final int scratch_win_back_gift_71 = 0x7F070269;
  
  /**
   * The front_gif_ names follow the same text order. _1, _10 and _11 take 0x26A, 0x26B and 0x26C
   * before _2 at 0x26D, and _9 ends the run at 0x274, eleven constants in all.
   */
  public static final int scratch_win_front_gif_1 = 0x7F07026A;
  
  public static final int scratch_win_front_gif_10 = 0x7F07026B;
  
  public static final int scratch_win_front_gif_11 = 0x7F07026C;
  
  public static final int scratch_win_front_gif_2 = 0x7F07026D;
  
  public static final int scratch_win_front_gif_3 = 0x7F07026E;
  
  public static final int scratch_win_front_gif_4 = 0x7F07026F;
  
  public static final int scratch_win_front_gif_5 = 0x7F070270;
  
  public static final int scratch_win_front_gif_6 = 0x7F070271;
  
  public static final int scratch_win_front_gif_7 = 0x7F070272;
  
  public static final int scratch_win_front_gif_8 = 0x7F070273;
  
  public static final int scratch_win_front_gif_9 = 0x7F070274;
  
  /**
   * select_ic (0x275) precedes selector_web_authorize_titlebar_back (0x276) because, after
   * "select", the underscore sorts before 'o'. setting_ic follows at 0x277, since 'l' sorts before
   * 't' in the third character.
   */
  public static final int select_ic = 0x7F070275;
  
  public static final int selector_web_authorize_titlebar_back = 0x7F070276;
  
  public static final int setting_ic = 0x7F070277;
  
  /**
   * shape_add_song_or_video_top_bg opens the shape_ run at 0x278 (632). The run ends with
   * shape_yellowgra_big at 0x2B5 (693), 62 constants.
   */
  public static final int shape_add_song_or_video_top_bg = 0x7F070278;
  
  public static final int shape_agreement_dialog_btn_agree = 0x7F070279;
  
  public static final int shape_agreement_dialog_btn_disagree = 0x7F07027A;
  
  /**
   * shape_bg (0x27B) precedes shape_bg_black_radius_13 (0x27C) by the prefix rule. The numeric
   * part of the longer name plays no role in ordering here.
   */
  public static final int shape_bg = 0x7F07027B;
  
  public static final int shape_bg_black_radius_13 = 0x7F07027C;
  
  public static final int shape_bind_now_bg = 0x7F07027D;
  
  public static final int shape_choose_trans_type_bg = 0x7F07027E;
  
  public static final int shape_choose_trans_type_dialog_btn = 0x7F07027F;
  
  public static final int shape_choose_trans_type_dialog_tab = 0x7F070280;
  
  public static final int shape_common_activity_dialog_btn_bg = 0x7F070281;
  
  public static final int shape_common_tips_dialog_btn = 0x7F070282;
  
  public static final int shape_confirm_alert_dialog = 0x7F070283;
  
  public static final int shape_count_down_view = 0x7F070284;
  
  public static final int shape_custom_toast_bg = 0x7F070285;
  
  public static final int shape_down_load_resource_bg = 0x7F070286;
  
  public static final int shape_follow_bg = 0x7F070287;
  
  public static final int shape_gold_linear = 0x7F070288;
  
  public static final int shape_gold_linear2 = 0x7F070289;
  
  public static final int shape_gray_border_radius_22 = 0x7F07028A;
  
  public static final int shape_gray_round_bg = 0x7F07028B;
  
  public static final int shape_green_point = 0x7F07028C;
  
  public static final int shape_home_more_title_btn_select = 0x7F07028D;
  
  public static final int shape_home_more_title_btn_unselect = 0x7F07028E;
  
  public static final int shape_hot_game_item_bg = 0x7F07028F;
  
  public static final int shape_hotline_bg = 0x7F070290;
  
  public static final int shape_hotline_btn_bg = 0x7F070291;
  
  public static final int shape_id_me = 0x7F070292;
  
  public static final int shape_me_edit_bg = 0x7F070293;
  
  public static final int shape_me_item_bg = 0x7F070294;
  
  public static final int shape_me_phone_bg = 0x7F070295;
  
  public static final int shape_mobile_login_btn_bg = 0x7F070296;
  
  public static final int shape_no_next_one_bg = 0x7F070297;
  
  public static final int shape_no_next_one_btn_bg = 0x7F070298;
  
  public static final int shape_no_next_one_btn_gray_bg = 0x7F070299;
  
  public static final int shape_orange_stroke_15dp = 0x7F07029A;
  
  public static final int shape_play_order_bg = 0x7F07029B;
  
  public static final int shape_product_discount_item_bg1 = 0x7F07029C;
  
  public static final int shape_product_discount_item_bg2 = 0x7F07029D;
  
  public static final int shape_product_discount_item_bg3 = 0x7F07029E;
  
  public static final int shape_promotion_item_bg = 0x7F07029F;
  
  public static final int shape_promotion_top_bg = 0x7F0702A0;
  
  public static final int shape_rect_white10dp = 0x7F0702A1;
  
  public static final int shape_red_point = 0x7F0702A2;
  
  public static final int shape_register1_tips_bg = 0x7F0702A3;
  
  public static final int shape_register_activity_tips_bg = 0x7F0702A4;
  
  public static final int shape_register_tips_bg = 0x7F0702A5;
  
  public static final int shape_selected_transaction_type = 0x7F0702A6;
  
  public static final int shape_share_friend_bg = 0x7F0702A7;
  
  public static final int shape_shave_later_bg = 0x7F0702A8;
  
  public static final int shape_spend_now_bg = 0x7F0702A9;
  
  public static final int shape_top_up_button_bg = 0x7F0702AA;
  
  public static final int shape_unselect_transaction_type = 0x7F0702AB;
  
  public static final int shape_video_player_repeat_bg = 0x7F0702AC;
  
  public static final int shape_white_bg_radius_15 = 0x7F0702AD;
  
  public static final int shape_white_bg_radius_20 = 0x7F0702AE;
  
  /**
   * Radius numbers of different widths sort as text, so shape_white_border_radius_10 (0x2AF) comes
   * before shape_white_border_radius_5 (0x2B0). shape_white_radius_10 and _5 repeat this at 0x2B1
   * and 0x2B2. Where widths match, as with _15 and _20 just above, text order and numeric order
   * agree.
   */
  public static final int shape_white_border_radius_10 = 0x7F0702AF;
  
  public static final int shape_white_border_radius_5 = 0x7F0702B0;
  
  public static final int shape_white_radius_10 = 0x7F0702B1;
  
  public static final int shape_white_radius_5 = 0x7F0702B2;
  
  public static final int shape_white_stroke_15dp = 0x7F0702B3;
  
  public static final int shape_yellow_bg_radius_11 = 0x7F0702B4;
  
  public static final int shape_yellowgra_big = 0x7F0702B5;
  
  /**
   * tab_media_select (0x2B6) precedes tab_media_unselect (0x2B7), since 's' sorts before 'u'.
   */
  public static final int tab_media_select = 0x7F0702B6;
  
  public static final int tab_media_unselect = 0x7F0702B7;
  
  public static final int test_custom_background = 0x7F0702B8;
  
  public static final int tiktok_logo = 0x7F0702B9;
  
  public static final int tooltip_frame_dark = 0x7F0702BA;
  
  public static final int tooltip_frame_light = 0x7F0702BB;
  
  /**
   * top_up_activity (0x2BC) precedes topup_ic (0x2BD) because, after "top", the underscore (0x5F)
   * sorts before 'u' (0x75). The two names stay separate constants with adjacent values.
   */
  public static final int top_up_activity = 0x7F0702BC;
  
  public static final int topup_ic = 0x7F0702BD;
  
  /**
   * transaction_ic (0x2BE) and transparent_selector (0x2BF) split at the sixth character, where
   * 'a' sorts before 'p'.
   */
  public static final int transaction_ic = 0x7F0702BE;
  
  public static final int transparent_selector = 0x7F0702BF;
  
  public static final int unlock = 0x7F0702C0;
  
  public static final int unselect_ic_shape = 0x7F0702C1;
  
  /**
   * video_back opens the video_ run at 0x2C2 (706). The run ends with video_volume_progress_bg at
   * 0x2DF (735), 30 constants.
   */
  public static final int video_back = 0x7F0702C2;
  
  public static final int video_backward_icon = 0x7F0702C3;
  
  public static final int video_bottom_progres = 0x7F0702C4;
  
  public static final int video_brightness_6_white_36dp = 0x7F0702C5;
  
  public static final int video_click_error_selector = 0x7F0702C6;
  
  public static final int video_click_pause_selector = 0x7F0702C7;
  
  public static final int video_click_play_selector = 0x7F0702C8;
  
  public static final int video_dialog_progress = 0x7F0702C9;
  
  public static final int video_dialog_progress_bg = 0x7F0702CA;
  
  public static final int video_enlarge = 0x7F0702CB;
  
  public static final int video_error_normal = 0x7F0702CC;
  
  public static final int video_error_pressed = 0x7F0702CD;
  
  public static final int video_forward_icon = 0x7F0702CE;
  
  public static final int video_jump_btn_bg = 0x7F0702CF;
  
  public static final int video_loading = 0x7F0702D0;
  
  public static final int video_loading_bg = 0x7F0702D1;
  
  /**
   * Being constant expressions, values such as this one can serve as case labels in a switch over
   * a drawable id. Every value in the class is distinct, so no two labels taken from here collide.
   */
  public static final int video_pause_normal = 0x7F0702D2;
  
  public static final int video_pause_pressed = 0x7F0702D3;
  
  public static final int video_play_normal = 0x7F0702D4;
  
  public static final int video_play_pressed = 0x7F0702D5;
  
  public static final int video_progress = 0x7F0702D6;
  
  public static final int video_seek_progress = 0x7F0702D7;
  
  /**
   * video_seek_thumb (0x2D8) precedes video_seek_thumb_normal (0x2D9) and video_seek_thumb_pressed
   * (0x2DA). 'n' sorts before 'p'.
   */
  public static final int video_seek_thumb = 0x7F0702D8;
  
  public static final int video_seek_thumb_normal = 0x7F0702D9;
  
  public static final int video_seek_thumb_pressed = 0x7F0702DA;
  
  public static final int video_shrink = 0x7F0702DB;
  
  public static final int video_small_close = 0x7F0702DC;
  
  public static final int video_title_bg = 0x7F0702DD;
  
  public static final int video_volume_icon = 0x7F0702DE;
  
  public static final int video_volume_progress_bg = 0x7F0702DF;
  
  /**
   * vp_indicator_selected at 0x2E0 follows the whole video_ run, because 'i' sorts before 'p' in
   * the second character.
   */
  public static final int vp_indicator_selected = 0x7F0702E0;
  
  public static final int vp_indicator_unselected = 0x7F0702E1;
  
  public static final int warning_ic = 0x7F0702E2;
  
  public static final int wenhao_ic = 0x7F0702E3;
  
  public static final int white_radius = 0x7F0702E4;
  
  /**
   * The last and largest value, entry 0x2E5 (741), is 2131165184 + 741 = 2131165925 in decimal.
   * The class therefore spans 0x7F070006 to 0x7F0702E5 with no gaps, 736 constants in all.
   */
  public static final int withdraw_ic = 0x7F0702E5;
}
