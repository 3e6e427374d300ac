/*
 * Holds int constants for drawable resources, one public static final field per drawable name,
 * which code such as ToolbarConfig passes where a drawable resource id is expected.
 */
package app.ui;

public final class DrawableIds {
  
  /**
   * These are plain ints, so the compiler will not flag one passed where a different kind of
   * resource id or any other int is expected.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
  
  public static final int abc_action_bar_item_background_material = 0x7f070007;
  
  public static final int abc_btn_borderless_material = 0x7f070008;
  
  public static final int abc_btn_check_material = 0x7f070009;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;
  
  public static final int abc_btn_colored_material = 0x7f07000c;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f07000d;
  
  public static final int abc_btn_radio_material = 0x7f07000e;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;
  
  public static final int abc_cab_background_internal_bg = 0x7f070013;
  
  public static final int abc_cab_background_top_material = 0x7f070014;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;
  
  public static final int abc_control_background_material = 0x7f070016;
  
  public static final int abc_dialog_material_background = 0x7f070017;
  
  public static final int abc_edit_text_material = 0x7f070018;
  
  /**
   * Declared blank and assigned in the static block below, so unlike its neighbours it is not a
   * compile-time constant. It cannot be inlined into other classes or used as a switch case label,
   * and it is read from this class at run time after class initialization.
   */
  public static final int abc_ic_ab_back_material;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;
  
  public static final int abc_ic_clear_material = 0x7f07001b;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;
  
  public static final int abc_ic_go_search_api_material = 0x7f07001d;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;
  
  public static final int abc_ic_menu_overflow_material = 0x7f070020;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;
  
  public static final int abc_ic_search_api_material = 0x7f070024;
  
  public static final int abc_ic_star_black_16dp = 0x7f070025;
  
  public static final int abc_ic_star_black_36dp = 0x7f070026;
  
  public static final int abc_ic_star_black_48dp = 0x7f070027;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f070028;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f070029;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f07002a;
  
  public static final int abc_ic_voice_search_api_material = 0x7f07002b;
  
  public static final int abc_item_background_holo_dark = 0x7f07002c;
  
  public static final int abc_item_background_holo_light = 0x7f07002d;
  
  public static final int abc_list_divider_material = 0x7f07002e;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f07002f;
  
  public static final int abc_list_focused_holo = 0x7f070030;
  
  public static final int abc_list_longpressed_holo = 0x7f070031;
  
  public static final int abc_list_pressed_holo_dark = 0x7f070032;
  
  public static final int abc_list_pressed_holo_light = 0x7f070033;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070034;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f070035;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070036;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f070037;
  
  public static final int abc_list_selector_holo_dark = 0x7f070038;
  
  public static final int abc_list_selector_holo_light = 0x7f070039;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003a;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f07003b;
  
  public static final int abc_ratingbar_indicator_material = 0x7f07003c;
  
  public static final int abc_ratingbar_material = 0x7f07003d;
  
  public static final int abc_ratingbar_small_material = 0x7f07003e;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003f;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070040;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070041;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070042;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070043;
  
  public static final int abc_seekbar_thumb_material = 0x7f070044;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f070045;
  
  public static final int abc_seekbar_track_material = 0x7f070046;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070047;
  
  public static final int abc_spinner_textfield_background_material = 0x7f070048;
  
  public static final int abc_switch_thumb_material = 0x7f070049;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;
  
  public static final int abc_tab_indicator_material = 0x7f07004b;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;
  
  public static final int abc_text_cursor_material = 0x7f07004d;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004e;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004f;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070050;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070051;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070052;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070053;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070054;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070055;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070056;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070057;
  
  public static final int abc_textfield_search_material = 0x7f070058;
  
  public static final int abc_vector_test = 0x7f070059;
  
  public static final int avd_hide_password = 0x7f07005b;
  
  public static final int avd_show_password = 0x7f07005c;
  
  public static final int design_bottom_navigation_item_background = 0x7f070070;
  
  public static final int design_fab_background = 0x7f070071;
  
  public static final int design_ic_visibility = 0x7f070072;
  
  public static final int design_ic_visibility_off = 0x7f070073;
  
  public static final int design_password_eye = 0x7f070074;
  
  public static final int design_snackbar_background = 0x7f070075;
  
  public static final int ic_arrow_down_24dp = 0x7f07007f;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f070088;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f070089;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f07008a;
  
  public static final int mtrl_snackbar_background = 0x7f07009a;
  
  public static final int mtrl_tabs_default_indicator = 0x7f07009b;
  
  public static final int navigation_empty_icon = 0x7f07009c;
  
  public static final int notification_action_background = 0x7f07009d;
  
  public static final int notification_bg = 0x7f07009e;
  
  public static final int notification_bg_low = 0x7f07009f;
  
  public static final int notification_bg_low_normal = 0x7f0700a0;
  
  public static final int notification_bg_low_pressed = 0x7f0700a1;
  
  public static final int notification_bg_normal = 0x7f0700a2;
  
  public static final int notification_bg_normal_pressed = 0x7f0700a3;
  
  public static final int notification_icon_background = 0x7f0700a4;
  
  public static final int notification_template_icon_bg = 0x7f0700a5;
  
  public static final int notification_template_icon_low_bg = 0x7f0700a6;
  
  public static final int notification_tile_bg = 0x7f0700a7;
  
  public static final int notify_panel_notification_icon_bg = 0x7f0700a8;
  
  public static final int preference_list_divider_material = 0x7f0700a9;
  
  public static final int tooltip_frame_dark = 0x7f0700ae;
  
  public static final int tooltip_frame_light = 0x7f0700af;
  
  static {
    // ToolbarConfig uses this value as the navigation icon when its navigation icon id is 0.
    abc_ic_ab_back_material = 0x7f070019;
  }
}
