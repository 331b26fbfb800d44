/*
 * Holds the integer resource identifiers of the app's animation resources, each a compile-time
 * constant in the Android 0xPPTTEEEE form: PP is 0x7f for the app's own package, TT is 0x01 for
 * this anim type, and EEEE is the entry index. Entries are numbered in alphabetical order of name,
 * one apart, from 0x0000 to 0x0045, so the 70 fields map to indices 0 through 69. Each value is a
 * static final int with a constant initializer, so Java copies it into every class that reads it,
 * and an edited value only reaches those classes once they are recompiled.
 */
package com.lorvonia.asiamusic;

public final class R$anim {
  /**
   * Index 0 of the anim type: 0x7f010000 splits into package 0x7f, type 0x01 and entry 0x0000.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  public static final int activity_alpha_in = 0x7f01000c;

  public static final int activity_alpha_in_short = 0x7f01000d;

  public static final int activity_alpha_out = 0x7f01000e;

  public static final int activity_alpha_out_short = 0x7f01000f;

  public static final int anim_banner_grandma = 0x7f010010;

  public static final int anim_bg_banner_scratch = 0x7f010011;

  public static final int bottom_in_window = 0x7f010012;

  public static final int bottom_out_window = 0x7f010013;

  /**
   * Names sort by character, so the btn_checkbox entries come before the btn_radio ones and
   * receive indices 0x14 through 0x19.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010014;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010015;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010016;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010017;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010018;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010019;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001a;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001b;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001c;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001d;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001e;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001f;

  public static final int com_ycuwq_datepicker_dialog_in = 0x7f010020;

  public static final int com_ycuwq_datepicker_dialog_out = 0x7f010021;

  public static final int design_bottom_sheet_slide_in = 0x7f010022;

  public static final int design_bottom_sheet_slide_out = 0x7f010023;

  public static final int design_snackbar_in = 0x7f010024;

  public static final int design_snackbar_out = 0x7f010025;

  public static final int fall_down_item = 0x7f010026;

  public static final int fall_down_layout = 0x7f010027;

  public static final int fragment_fast_out_extra_slow_in = 0x7f010028;

  public static final int from_bottom_item = 0x7f010029;

  public static final int from_bottom_layout = 0x7f01002a;

  public static final int from_right_item = 0x7f01002b;

  public static final int from_right_layout = 0x7f01002c;

  public static final int indicator_no_animator = 0x7f01002d;

  public static final int ios_in_window = 0x7f01002e;

  public static final int ios_out_window = 0x7f01002f;

  public static final int left_in_activity = 0x7f010030;

  public static final int left_in_window = 0x7f010031;

  public static final int left_out_activity = 0x7f010032;

  public static final int left_out_window = 0x7f010033;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f010034;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010035;

  /**
   * Although the name ends in interpolator, this entry sits in the anim type, so its ID carries
   * type byte 0x01 like its neighbours.
   */
  public static final int mtrl_card_lowers_interpolator = 0x7f010036;

  public static final int music_bottom_menu_enter = 0x7f010037;

  public static final int music_bottom_menu_exit = 0x7f010038;

  public static final int music_cover_alpha_in = 0x7f010039;

  /**
   * Worked example: 0x7f01003a has entry 0x003a, which is 3*16+10 = 58, the 59th name in
   * alphabetical order.
   */
  public static final int music_shake = 0x7f01003a;

  public static final int music_shake_cycle_3 = 0x7f01003b;

  public static final int popup_bottom_in = 0x7f01003c;

  public static final int popup_bottom_out = 0x7f01003d;

  public static final int right_in_activity = 0x7f01003e;

  public static final int right_in_window = 0x7f01003f;

  public static final int right_out_activity = 0x7f010040;

  public static final int right_out_window = 0x7f010041;

  public static final int scale_in_window = 0x7f010042;

  public static final int scale_out_window = 0x7f010043;

  public static final int top_in_window = 0x7f010044;

  /**
   * Last and highest entry: 0x0045 is 4*16+5 = 69, which closes the run of indices 0 through 69.
   */
  public static final int top_out_window = 0x7f010045;
}
