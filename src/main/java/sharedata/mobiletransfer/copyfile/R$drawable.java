/*
 * Maps each name in the drawable group of the app's Android resources to a fixed int, so other
 * code can pass a resource by number rather than by name. The class has no methods and no state
 * that changes; it is only a table of constants. There are 164 values. All of them share the upper
 * half 0x7f07. Their lower halves run from 0x0000 to 0x00a3 with no gaps, one step per field, in
 * the order in which the names sort.
 */
package sharedata.mobiletransfer.copyfile;

/**
 * Final and holding only static fields, the class serves as a namespace and needs no instance.
 * Each field is a static final int set from a literal, so Java treats it as a compile-time
 * constant. The compiler copies the number into every class that reads it, so a changed value here
 * reaches a caller only after that caller is recompiled, and each value may be used as a switch
 * case label.
 */
public final class R$drawable {
    /**
     * This first entry has lower half 0x0000. Names sort by character code, so uppercase comes
     * before '_' and '_' comes before lowercase, and each following name gets the previous value
     * plus one. For example, abc_btn_borderless_material is 0x7f070002 and the next name,
     * abc_btn_check_material, is 0x7f070003.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070000;
    public static final int abc_action_bar_item_background_material = 0x7f070001;
    public static final int abc_btn_borderless_material = 0x7f070002;
    public static final int abc_btn_check_material = 0x7f070003;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070004;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070005;
    public static final int abc_btn_colored_material = 0x7f070006;
    public static final int abc_btn_default_mtrl_shape = 0x7f070007;
    public static final int abc_btn_radio_material = 0x7f070008;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070009;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07000a;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07000b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07000c;
    public static final int abc_cab_background_internal_bg = 0x7f07000d;
    public static final int abc_cab_background_top_material = 0x7f07000e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f07000f;
    public static final int abc_control_background_material = 0x7f070010;
    public static final int abc_dialog_material_background = 0x7f070011;
    public static final int abc_edit_text_material = 0x7f070012;
    public static final int abc_ic_ab_back_material = 0x7f070013;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070014;
    public static final int abc_ic_clear_material = 0x7f070015;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070016;
    public static final int abc_ic_go_search_api_material = 0x7f070017;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070018;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070019;
    public static final int abc_ic_menu_overflow_material = 0x7f07001a;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07001b;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07001c;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07001d;
    public static final int abc_ic_search_api_material = 0x7f07001e;
    /**
     * Every black star size sorts before every half_black size because 'b' is lower than 'h'. So
     * abc_ic_star_black_16dp (0x7f07001f) and abc_ic_star_half_black_16dp (0x7f070022) are three
     * apart, the number of black sizes, not one apart.
     */
    public static final int abc_ic_star_black_16dp = 0x7f07001f;
    public static final int abc_ic_star_black_36dp = 0x7f070020;
    public static final int abc_ic_star_black_48dp = 0x7f070021;
    public static final int abc_ic_star_half_black_16dp = 0x7f070022;
    public static final int abc_ic_star_half_black_36dp = 0x7f070023;
    public static final int abc_ic_star_half_black_48dp = 0x7f070024;
    public static final int abc_ic_voice_search_api_material = 0x7f070025;
    public static final int abc_item_background_holo_dark = 0x7f070026;
    public static final int abc_item_background_holo_light = 0x7f070027;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070028;
    public static final int abc_list_focused_holo = 0x7f070029;
    public static final int abc_list_longpressed_holo = 0x7f07002a;
    public static final int abc_list_pressed_holo_dark = 0x7f07002b;
    public static final int abc_list_pressed_holo_light = 0x7f07002c;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f07002d;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f07002e;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f07002f;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070030;
    public static final int abc_list_selector_holo_dark = 0x7f070031;
    public static final int abc_list_selector_holo_light = 0x7f070032;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070033;
    public static final int abc_popup_background_mtrl_mult = 0x7f070034;
    public static final int abc_ratingbar_indicator_material = 0x7f070035;
    public static final int abc_ratingbar_material = 0x7f070036;
    public static final int abc_ratingbar_small_material = 0x7f070037;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070038;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070039;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003a;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003b;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003c;
    public static final int abc_seekbar_thumb_material = 0x7f07003d;
    public static final int abc_seekbar_tick_mark_material = 0x7f07003e;
    public static final int abc_seekbar_track_material = 0x7f07003f;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070040;
    public static final int abc_spinner_textfield_background_material = 0x7f070041;
    public static final int abc_switch_thumb_material = 0x7f070042;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070043;
    public static final int abc_tab_indicator_material = 0x7f070044;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f070045;
    public static final int abc_text_cursor_material = 0x7f070046;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070047;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070048;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070049;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07004a;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07004b;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f07004c;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004d;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f07004e;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07004f;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070050;
    public static final int abc_textfield_search_material = 0x7f070051;
    /**
     * The 83 abc_ names fill 0x0000 through 0x0052, and this is the last of them. The first name
     * after the run, app, therefore takes 0x0053.
     */
    public static final int abc_vector_test = 0x7f070052;
    public static final int app = 0x7f070053;
    public static final int back = 0x7f070054;
    public static final int back_white = 0x7f070055;
    public static final int bg_edit = 0x7f070056;
    public static final int bg_file_popwindow = 0x7f070057;
    public static final int bg_grid = 0x7f070058;
    public static final int bg_head = 0x7f070059;
    public static final int bg_home = 0x7f07005a;
    public static final int bg_radar = 0x7f07005b;
    public static final int bg_save_text = 0x7f07005c;
    public static final int bg_text = 0x7f07005d;
    /**
     * A name that is a prefix of a longer name sorts first. That gives the order check,
     * checkbox_checked, checkbox_checked_disable, checkbox_dischecked, with values 0x5e to 0x61.
     */
    public static final int check = 0x7f07005e;
    public static final int checkbox_checked = 0x7f07005f;
    public static final int checkbox_checked_disable = 0x7f070060;
    public static final int checkbox_dischecked = 0x7f070061;
    public static final int close = 0x7f070062;
    public static final int common_loading = 0x7f070063;
    public static final int delete = 0x7f070064;
    public static final int delete_discheck = 0x7f070065;
    public static final int design_fab_background = 0x7f070066;
    public static final int design_snackbar_background = 0x7f070067;
    public static final int edit = 0x7f070068;
    public static final int edit_name = 0x7f070069;
    public static final int edit_white = 0x7f07006a;
    public static final int file = 0x7f07006b;
    /**
     * file_status1 through file_status4 are four adjacent values, 0x7f07006c to 0x7f07006f. Adding
     * 3 to file_status1 gives file_status4 only while no new name sorts inside this run.
     */
    public static final int file_status1 = 0x7f07006c;
    public static final int file_status2 = 0x7f07006d;
    public static final int file_status3 = 0x7f07006e;
    public static final int file_status4 = 0x7f07006f;
    /**
     * guide1 to guide3 sit at 0x70, 0x71 and 0x72 because the digit is the only place their names
     * differ.
     */
    public static final int guide1 = 0x7f070070;
    public static final int guide2 = 0x7f070071;
    public static final int guide3 = 0x7f070072;
    /**
     * head1 to head8 take the eight values 0x7f070073 to 0x7f07007a. For example, head1 + 4 =
     * 0x7f070077, which is head5. A new name that sorts between two of them would shift every
     * later value up by one.
     */
    public static final int head1 = 0x7f070073;
    public static final int head2 = 0x7f070074;
    public static final int head3 = 0x7f070075;
    public static final int head4 = 0x7f070076;
    public static final int head5 = 0x7f070077;
    public static final int head6 = 0x7f070078;
    public static final int head7 = 0x7f070079;
    public static final int head8 = 0x7f07007a;
    public static final int home_image = 0x7f07007b;
    /**
     * ic_launcher sorts before icon_close because '_' (0x5F) is lower than 'o' (0x6F) at the third
     * character.
     */
    public static final int ic_launcher = 0x7f07007c;
    public static final int icon_close = 0x7f07007d;
    public static final int icon_jpg = 0x7f07007e;
    public static final int icon_ok_tick = 0x7f07007f;
    public static final int list_bg_selector = 0x7f070080;
    public static final int music = 0x7f070081;
    public static final int no_device = 0x7f070082;
    public static final int no_file = 0x7f070083;
    /**
     * The twelve notification_ and notify_ names hold 0x84 through 0x8f.
     * notify_panel_notification_icon_bg comes last because 'i' sorts before 'y' at the sixth
     * character.
     */
    public static final int notification_action_background = 0x7f070084;
    public static final int notification_bg = 0x7f070085;
    public static final int notification_bg_low = 0x7f070086;
    public static final int notification_bg_low_normal = 0x7f070087;
    public static final int notification_bg_low_pressed = 0x7f070088;
    public static final int notification_bg_normal = 0x7f070089;
    public static final int notification_bg_normal_pressed = 0x7f07008a;
    public static final int notification_icon_background = 0x7f07008b;
    public static final int notification_template_icon_bg = 0x7f07008c;
    public static final int notification_template_icon_low_bg = 0x7f07008d;
    public static final int notification_tile_bg = 0x7f07008e;
    public static final int notify_panel_notification_icon_bg = 0x7f07008f;
    /**
     * pic_wave_tt sorts before picture because '_' is lower than 't'.
     */
    public static final int pic_wave_tt = 0x7f070090;
    public static final int picture = 0x7f070091;
    public static final int progressbg = 0x7f070092;
    public static final int pull_down = 0x7f070093;
    public static final int receive = 0x7f070094;
    public static final int record = 0x7f070095;
    public static final int robot = 0x7f070096;
    public static final int search = 0x7f070097;
    public static final int selector_bottom_text_common = 0x7f070098;
    public static final int selector_bottom_text_next = 0x7f070099;
    public static final int selector_home_text_view = 0x7f07009a;
    public static final int selector_home_text_view_big = 0x7f07009b;
    public static final int send = 0x7f07009c;
    public static final int shape_bottom_text_unenable = 0x7f07009d;
    public static final int transfer = 0x7f07009e;
    /**
     * transfer3 follows transfer because a name sorts after its own prefix.
     */
    public static final int transfer3 = 0x7f07009f;
    public static final int video = 0x7f0700a0;
    public static final int wave = 0x7f0700a1;
    public static final int wave2 = 0x7f0700a2;
    /**
     * This is the highest value, 0x7f0700a3. Since the lower half starts at zero, 0xa3 + 1 gives
     * the 164 fields, and a name sorting after this one would take 0x7f0700a4.
     */
    public static final int welcome_iv = 0x7f0700a3;
}
