/*
 * Maps each name in the id group of the app's Android resources to a fixed int, one constant per
 * name, with no methods or changing state. There are 265 values. All share the upper half 0x7f08,
 * and their lower halves run from 0x0000 to 0x0108 without gaps, rising by one per field in the
 * order in which the names sort by character code.
 */
package sharedata.mobiletransfer.copyfile;

/**
 * Each field is a static final int set from a literal, so it is a compile-time constant. The
 * compiler copies it into reading classes, and those classes pick up a changed value only when
 * recompiled. Because the upper half 0x7f08 differs from the drawable group's 0x7f07 and the
 * integer group's 0x7f09, no value here equals a value in either of those classes.
 */
public final class R$id {
    /**
     * action0 is first, at 0x0000, because '0' (0x30) sorts below '_' (0x5F), which puts it ahead
     * of action_bar.
     */
    public static final int action0 = 0x7f080000;
    public static final int action_bar = 0x7f080001;
    public static final int action_bar_activity_content = 0x7f080002;
    public static final int action_bar_container = 0x7f080003;
    public static final int action_bar_root = 0x7f080004;
    public static final int action_bar_spinner = 0x7f080005;
    public static final int action_bar_subtitle = 0x7f080006;
    public static final int action_bar_title = 0x7f080007;
    public static final int action_container = 0x7f080008;
    public static final int action_context_bar = 0x7f080009;
    public static final int action_divider = 0x7f08000a;
    public static final int action_image = 0x7f08000b;
    public static final int action_menu_divider = 0x7f08000c;
    public static final int action_menu_presenter = 0x7f08000d;
    public static final int action_mode_bar = 0x7f08000e;
    public static final int action_mode_bar_stub = 0x7f08000f;
    public static final int action_mode_close_button = 0x7f080010;
    public static final int action_text = 0x7f080011;
    /**
     * actions follows action_text because '_' is lower than 's' at the seventh character.
     */
    public static final int actions = 0x7f080012;
    public static final int activity_chooser_view_content = 0x7f080013;
    public static final int activity_main_toolbar = 0x7f080014;
    public static final int activity_radar_rand_textview = 0x7f080015;
    public static final int activity_radar_rocket_body = 0x7f080016;
    public static final int activity_radar_rocket_layout = 0x7f080017;
    public static final int activity_radar_scan_listview = 0x7f080018;
    public static final int activity_radar_scan_relative = 0x7f080019;
    public static final int activity_receive_layout = 0x7f08001a;
    public static final int activity_receive_listview = 0x7f08001b;
    public static final int activity_receive_rand_textview = 0x7f08001c;
    public static final int add = 0x7f08001d;
    public static final int alertTitle = 0x7f08001e;
    public static final int always = 0x7f08001f;
    public static final int barrier = 0x7f080020;
    public static final int beginning = 0x7f080021;
    public static final int bottom = 0x7f080022;
    public static final int bottom_bar = 0x7f080023;
    /**
     * btnStart comes before btn_clear because the uppercase 'S' (0x53) is lower than '_' (0x5F).
     */
    public static final int btnStart = 0x7f080024;
    public static final int btn_clear = 0x7f080025;
    public static final int btn_next = 0x7f080026;
    public static final int btn_selected = 0x7f080027;
    public static final int buttonPanel = 0x7f080028;
    public static final int cancel_action = 0x7f080029;
    public static final int cb = 0x7f08002a;
    public static final int center = 0x7f08002b;
    public static final int center_horizontal = 0x7f08002c;
    public static final int center_vertical = 0x7f08002d;
    public static final int chains = 0x7f08002e;
    public static final int checkbox = 0x7f08002f;
    public static final int chronometer = 0x7f080030;
    public static final int clip_horizontal = 0x7f080031;
    public static final int clip_vertical = 0x7f080032;
    public static final int collapseActionView = 0x7f080033;
    public static final int comm_progress_dialog_msg = 0x7f080034;
    public static final int comm_progress_dialog_progress = 0x7f080035;
    public static final int contentPanel = 0x7f080036;
    public static final int custom = 0x7f080037;
    public static final int customPanel = 0x7f080038;
    public static final int decor_content_parent = 0x7f080039;
    public static final int default_activity_button = 0x7f08003a;
    public static final int design_bottom_sheet = 0x7f08003b;
    public static final int design_menu_item_action_area = 0x7f08003c;
    public static final int design_menu_item_action_area_stub = 0x7f08003d;
    public static final int design_menu_item_text = 0x7f08003e;
    public static final int design_navigation_view = 0x7f08003f;
    public static final int dimensions = 0x7f080040;
    public static final int direct = 0x7f080041;
    public static final int disableHome = 0x7f080042;
    public static final int divide = 0x7f080043;
    public static final int edit_query = 0x7f080044;
    public static final int end = 0x7f080045;
    public static final int end_padder = 0x7f080046;
    /**
     * enterAlways and enterAlwaysCollapsed are adjacent, 0x47 and 0x48, because the shorter name
     * is a prefix of the longer and so sorts first.
     */
    public static final int enterAlways = 0x7f080047;
    public static final int enterAlwaysCollapsed = 0x7f080048;
    public static final int et_search = 0x7f080049;
    public static final int et_user_name = 0x7f08004a;
    public static final int exitUntilCollapsed = 0x7f08004b;
    /**
     * expand_activities_button comes before expanded_menu because '_' sorts below 'e' at the
     * seventh character.
     */
    public static final int expand_activities_button = 0x7f08004c;
    public static final int expanded_menu = 0x7f08004d;
    public static final int file_gridView = 0x7f08004e;
    public static final int file_image = 0x7f08004f;
    public static final int file_layout = 0x7f080050;
    public static final int file_listView = 0x7f080051;
    public static final int file_name = 0x7f080052;
    public static final int file_size = 0x7f080053;
    public static final int file_trans_relative = 0x7f080054;
    public static final int file_trans_speed = 0x7f080055;
    public static final int file_viewpager = 0x7f080056;
    public static final int fill = 0x7f080057;
    public static final int fill_horizontal = 0x7f080058;
    public static final int fill_vertical = 0x7f080059;
    public static final int fixed = 0x7f08005a;
    public static final int gone = 0x7f08005b;
    public static final int groups = 0x7f08005c;
    public static final int guideline = 0x7f08005d;
    /**
     * The numbers in guideline_h_20, _60 and _85 are part of the names only. Their values 0x5e,
     * 0x5f and 0x60 come from sort position, not from those digits.
     */
    public static final int guideline_h_20 = 0x7f08005e;
    public static final int guideline_h_60 = 0x7f08005f;
    public static final int guideline_h_85 = 0x7f080060;
    public static final int home = 0x7f080061;
    public static final int homeAsUp = 0x7f080062;
    public static final int icon = 0x7f080063;
    public static final int icon_group = 0x7f080064;
    public static final int ifRoom = 0x7f080065;
    public static final int image = 0x7f080066;
    public static final int imageView = 0x7f080067;
    public static final int indicator = 0x7f080068;
    public static final int info = 0x7f080069;
    public static final int invisible = 0x7f08006a;
    public static final int item_touch_helper_previous_elevation = 0x7f08006b;
    /**
     * ivLogo, at 0x6c, sorts ahead of the seventeen iv_ names at 0x6d to 0x7d because 'L' is lower
     * than '_'.
     */
    public static final int ivLogo = 0x7f08006c;
    public static final int iv_back = 0x7f08006d;
    public static final int iv_check = 0x7f08006e;
    public static final int iv_close = 0x7f08006f;
    public static final int iv_delete = 0x7f080070;
    public static final int iv_edit = 0x7f080071;
    public static final int iv_head = 0x7f080072;
    public static final int iv_icon = 0x7f080073;
    public static final int iv_no_device = 0x7f080074;
    public static final int iv_no_file = 0x7f080075;
    public static final int iv_no_history = 0x7f080076;
    public static final int iv_ok_tick = 0x7f080077;
    public static final int iv_receiver = 0x7f080078;
    public static final int iv_record = 0x7f080079;
    public static final int iv_search = 0x7f08007a;
    public static final int iv_sender = 0x7f08007b;
    public static final int iv_shortcut = 0x7f08007c;
    public static final int iv_user = 0x7f08007d;
    public static final int left = 0x7f08007e;
    public static final int line1 = 0x7f08007f;
    public static final int line3 = 0x7f080080;
    /**
     * These four show the sort rule: listMode (0x81), listView_history (0x82), list_item (0x83),
     * listview_device (0x84). This follows from 'M' < 'V' < '_' < 'v' at the fifth character.
     */
    public static final int listMode = 0x7f080081;
    public static final int listView_history = 0x7f080082;
    public static final int list_item = 0x7f080083;
    public static final int listview_device = 0x7f080084;
    public static final int listview_search = 0x7f080085;
    /**
     * The twelve ll_ names fill 0x86 through 0x91. A name added among them would move every later
     * id, up to wrap_content, by one.
     */
    public static final int ll_app = 0x7f080086;
    public static final int ll_file = 0x7f080087;
    public static final int ll_file_detail = 0x7f080088;
    public static final int ll_head = 0x7f080089;
    public static final int ll_music = 0x7f08008a;
    public static final int ll_no_device = 0x7f08008b;
    public static final int ll_no_file = 0x7f08008c;
    public static final int ll_no_history = 0x7f08008d;
    public static final int ll_picture = 0x7f08008e;
    public static final int ll_receive = 0x7f08008f;
    public static final int ll_send = 0x7f080090;
    public static final int ll_video = 0x7f080091;
    public static final int media_actions = 0x7f080092;
    public static final int middle = 0x7f080093;
    public static final int mini = 0x7f080094;
    public static final int multiply = 0x7f080095;
    public static final int navigation_header_container = 0x7f080096;
    public static final int never = 0x7f080097;
    public static final int none = 0x7f080098;
    public static final int normal = 0x7f080099;
    public static final int notification_background = 0x7f08009a;
    public static final int notification_main_column = 0x7f08009b;
    public static final int notification_main_column_container = 0x7f08009c;
    public static final int packed = 0x7f08009d;
    public static final int pager = 0x7f08009e;
    public static final int parallax = 0x7f08009f;
    public static final int parent = 0x7f0800a0;
    public static final int parentPanel = 0x7f0800a1;
    public static final int percent = 0x7f0800a2;
    public static final int pin = 0x7f0800a3;
    public static final int progress = 0x7f0800a4;
    public static final int progress_circular = 0x7f0800a5;
    public static final int progress_horizontal = 0x7f0800a6;
    public static final int radio = 0x7f0800a7;
    public static final int relativelayout_back = 0x7f0800a8;
    public static final int right = 0x7f0800a9;
    public static final int right_icon = 0x7f0800aa;
    public static final int right_side = 0x7f0800ab;
    public static final int rippleView = 0x7f0800ac;
    public static final int rl_bottom_bar = 0x7f0800ad;
    public static final int rl_data = 0x7f0800ae;
    public static final int rl_name = 0x7f0800af;
    public static final int rl_search = 0x7f0800b0;
    public static final int rl_select = 0x7f0800b1;
    public static final int screen = 0x7f0800b2;
    public static final int scroll = 0x7f0800b3;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable fall at 0xb4 to 0xb7
     * because 'I' < 'V' < 'a' after the shared prefix scroll.
     */
    public static final int scrollIndicatorDown = 0x7f0800b4;
    public static final int scrollIndicatorUp = 0x7f0800b5;
    public static final int scrollView = 0x7f0800b6;
    public static final int scrollable = 0x7f0800b7;
    public static final int search_badge = 0x7f0800b8;
    public static final int search_bar = 0x7f0800b9;
    public static final int search_button = 0x7f0800ba;
    public static final int search_close_btn = 0x7f0800bb;
    public static final int search_edit_frame = 0x7f0800bc;
    public static final int search_go_btn = 0x7f0800bd;
    public static final int search_mag_icon = 0x7f0800be;
    public static final int search_plate = 0x7f0800bf;
    public static final int search_src_text = 0x7f0800c0;
    public static final int search_voice_btn = 0x7f0800c1;
    public static final int select_dialog_listview = 0x7f0800c2;
    public static final int shortcut = 0x7f0800c3;
    public static final int showCustom = 0x7f0800c4;
    public static final int showHome = 0x7f0800c5;
    public static final int showTitle = 0x7f0800c6;
    public static final int snackbar_action = 0x7f0800c7;
    public static final int snackbar_text = 0x7f0800c8;
    public static final int snap = 0x7f0800c9;
    public static final int spacer = 0x7f0800ca;
    public static final int split_action_bar = 0x7f0800cb;
    public static final int spread = 0x7f0800cc;
    public static final int spread_inside = 0x7f0800cd;
    public static final int src_atop = 0x7f0800ce;
    public static final int src_in = 0x7f0800cf;
    public static final int src_over = 0x7f0800d0;
    public static final int standard = 0x7f0800d1;
    public static final int start = 0x7f0800d2;
    public static final int status_bar_latest_event_content = 0x7f0800d3;
    public static final int submenuarrow = 0x7f0800d4;
    public static final int submit_area = 0x7f0800d5;
    public static final int tabMode = 0x7f0800d6;
    /**
     * text, text2 and textSpacerNoButtons follow one another because text is a prefix of both and
     * '2' sorts below 'S'.
     */
    public static final int text = 0x7f0800d7;
    public static final int text2 = 0x7f0800d8;
    public static final int textSpacerNoButtons = 0x7f0800d9;
    public static final int textSpacerNoTitle = 0x7f0800da;
    public static final int time = 0x7f0800db;
    public static final int title = 0x7f0800dc;
    public static final int titleDividerNoCustom = 0x7f0800dd;
    public static final int title_template = 0x7f0800de;
    public static final int toolbar = 0x7f0800df;
    public static final int top = 0x7f0800e0;
    public static final int topPanel = 0x7f0800e1;
    public static final int touch_outside = 0x7f0800e2;
    public static final int trans_progress = 0x7f0800e3;
    /**
     * The five tv names with an uppercase letter after tv, 0xe4 to 0xe8, all come before tv_app,
     * because uppercase letters sort below '_'.
     */
    public static final int tvAndText = 0x7f0800e4;
    public static final int tvAppName = 0x7f0800e5;
    public static final int tvPrivacyPolicy = 0x7f0800e6;
    public static final int tvReadAndAgree = 0x7f0800e7;
    public static final int tvUserAgreement = 0x7f0800e8;
    public static final int tv_app = 0x7f0800e9;
    public static final int tv_back = 0x7f0800ea;
    public static final int tv_cancel = 0x7f0800eb;
    public static final int tv_confirm = 0x7f0800ec;
    public static final int tv_content = 0x7f0800ed;
    public static final int tv_data = 0x7f0800ee;
    public static final int tv_delete = 0x7f0800ef;
    public static final int tv_device = 0x7f0800f0;
    public static final int tv_file = 0x7f0800f1;
    public static final int tv_music = 0x7f0800f2;
    public static final int tv_name = 0x7f0800f3;
    public static final int tv_picture = 0x7f0800f4;
    /**
     * tv_receiveSize comes before tv_receiver because 'S' sorts below 'r'. For the same reason,
     * tv_send, tv_sendSize and tv_sender follow in that order at 0xf9 to 0xfb.
     */
    public static final int tv_receiveSize = 0x7f0800f5;
    public static final int tv_receiver = 0x7f0800f6;
    public static final int tv_run = 0x7f0800f7;
    public static final int tv_save = 0x7f0800f8;
    public static final int tv_send = 0x7f0800f9;
    public static final int tv_sendSize = 0x7f0800fa;
    public static final int tv_sender = 0x7f0800fb;
    public static final int tv_size = 0x7f0800fc;
    public static final int tv_time = 0x7f0800fd;
    public static final int tv_transfer = 0x7f0800fe;
    public static final int tv_user = 0x7f0800ff;
    public static final int tv_video = 0x7f080100;
    public static final int up = 0x7f080101;
    public static final int useLogo = 0x7f080102;
    public static final int view_offset_helper = 0x7f080103;
    public static final int viewpager = 0x7f080104;
    public static final int web_view = 0x7f080105;
    public static final int withText = 0x7f080106;
    public static final int wrap = 0x7f080107;
    /**
     * This is the last and highest value, 0x7f080108. With the count starting at 0x0000, 0x108 + 1
     * gives the 265 fields.
     */
    public static final int wrap_content = 0x7f080108;
}
