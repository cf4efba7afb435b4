package activity.talvevan.com.mylibrary;

/** The resource ids of this library, one nested class a resource type. */
public final class R {
    /**
     * Resource IDs for drawables packaged with this library. Each value is a compile-time constant, so
     * javac copies it into every class that reads it. Editing a value here without rebuilding those
     * classes leaves them holding the old ID.
     */
    public static final class drawable {

        /**
         * Holds only static constants; an instance carries no state.
         */
        public drawable() {
        }

        /**
         * The IDs follow the Android 0xPPTTEEEE layout (package, type, entry): 2130837504 =
         * 0x7f020000, which is package 0x7f, type 0x02, entry 0. Every drawable here shares the 0x7f02
         * prefix.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
        public static final int abc_btn_borderless_material = 2130837505;
        public static final int abc_btn_check_material = 2130837506;
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
        public static final int abc_btn_default_mtrl_shape = 2130837509;
        public static final int abc_btn_radio_material = 2130837510;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
        public static final int abc_cab_background_internal_bg = 2130837517;
        public static final int abc_cab_background_top_material = 2130837518;
        public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
        public static final int abc_dialog_material_background_dark = 2130837520;
        public static final int abc_dialog_material_background_light = 2130837521;
        public static final int abc_edit_text_material = 2130837522;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
        public static final int abc_ic_clear_mtrl_alpha = 2130837524;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
        public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
        public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
        public static final int abc_item_background_holo_dark = 2130837535;
        public static final int abc_item_background_holo_light = 2130837536;
        public static final int abc_list_divider_mtrl_alpha = 2130837537;
        public static final int abc_list_focused_holo = 2130837538;
        public static final int abc_list_longpressed_holo = 2130837539;
        public static final int abc_list_pressed_holo_dark = 2130837540;
        public static final int abc_list_pressed_holo_light = 2130837541;
        public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
        public static final int abc_list_selector_background_transition_holo_light = 2130837543;
        public static final int abc_list_selector_disabled_holo_dark = 2130837544;
        public static final int abc_list_selector_disabled_holo_light = 2130837545;
        public static final int abc_list_selector_holo_dark = 2130837546;
        public static final int abc_list_selector_holo_light = 2130837547;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
        public static final int abc_popup_background_mtrl_mult = 2130837549;
        public static final int abc_ratingbar_full_material = 2130837550;
        public static final int abc_spinner_mtrl_am_alpha = 2130837551;
        public static final int abc_spinner_textfield_background_material = 2130837552;
        public static final int abc_switch_thumb_material = 2130837553;
        public static final int abc_switch_track_mtrl_alpha = 2130837554;
        public static final int abc_tab_indicator_material = 2130837555;
        public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
        public static final int abc_text_cursor_mtrl_alpha = 2130837557;
        public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
        public static final int abc_textfield_default_mtrl_alpha = 2130837559;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
        public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
        public static final int abc_textfield_search_material = 2130837562;
        /**
         * IDs need not be contiguous. This one is 2130837504 + 384 (entry 0x180), far past the abc_
         * block, so code must not loop over a numeric range to find drawables.
         */
        public static final int notification_template_icon_bg = 2130837888;
    }

    /**
     * View and resource IDs for findViewById and layout references. The values must match the resource
     * table built into the APK; a hand-edited number finds the wrong view, or none.
     */
    public static final class id {

        /**
         * Holds only static constants; an instance carries no state.
         */
        public id() {
        }

        /**
         * Declaration order does not follow numeric order. This entry is 2131558400 + 598
         * (0x7f0d0256), while the smallest here, action_bar_activity_content, is 0x7f0d0001. Nothing
         * may rely on field order.
         */
        public static final int action_divider = 2131558998;
        public static final int action_menu_divider = 2131558403;
        public static final int action_menu_presenter = 2131558404;
        public static final int chronometer = 2131559000;
        public static final int end_padder = 2131559005;
        public static final int info = 2131559004;
        public static final int line1 = 2131558781;
        public static final int line3 = 2131559002;
        public static final int progress_circular = 2131558414;
        public static final int progress_horizontal = 2131558415;
        public static final int text = 2131559003;
        public static final int text2 = 2131559001;
        public static final int time = 2131558999;
        public static final int action0 = 2131558994;
        public static final int cancel_action = 2131558995;
        public static final int media_actions = 2131558997;
        public static final int status_bar_latest_event_content = 2131558996;
        public static final int search_mag_icon = 2131558488;
        public static final int search_badge = 2131558485;
        public static final int submit_area = 2131558492;
        public static final int search_src_text = 2131558490;
        public static final int search_edit_frame = 2131558487;
        public static final int search_plate = 2131558489;
        public static final int search_close_btn = 2131558491;
        public static final int search_go_btn = 2131558493;
        public static final int search_voice_btn = 2131558494;
        public static final int search_button = 2131558486;
        public static final int select_dialog_listview = 2131558495;
        public static final int search_bar = 2131558484;
        public static final int edit_query = 2131558483;
        public static final int expand_activities_button = 2131558456;
        public static final int image = 2131558457;
        public static final int activity_chooser_view_content = 2131558455;
        public static final int default_activity_button = 2131558458;
        public static final int list_item = 2131558459;
        public static final int title = 2131558461;
        public static final int icon = 2131558460;
        public static final int alertTitle = 2131558465;
        public static final int parentPanel = 2131558462;
        public static final int topPanel = 2131558463;
        public static final int title_template = 2131558464;
        public static final int contentPanel = 2131558466;
        public static final int scrollView = 2131558467;
        public static final int textSpacerNoButtons = 2131558468;
        public static final int customPanel = 2131558469;
        public static final int custom = 2131558470;
        public static final int buttonPanel = 2131558471;
        public static final int expanded_menu = 2131558472;
        public static final int radio = 2131558475;
        public static final int checkbox = 2131558473;
        public static final int shortcut = 2131558474;
        public static final int action_bar = 2131558481;
        public static final int action_bar_container = 2131558480;
        /**
         * IDs are looked up by exact value, so no two fields in this class may share one. A duplicate
         * would make two names resolve to the same view.
         */
        public static final int up = 2131558424;
        public static final int home = 2131558412;
        public static final int action_bar_title = 2131558452;
        public static final int action_bar_subtitle = 2131558453;
        public static final int action_mode_close_button = 2131558454;
        public static final int action_context_bar = 2131558482;
        public static final int action_bar_activity_content = 2131558401;
        public static final int action_bar_spinner = 2131558402;
        public static final int decor_content_parent = 2131558479;
        public static final int root = 2131558971;
        public static final int action_bar_root = 2131558476;
        public static final int action_mode_bar_stub = 2131558477;
        public static final int action_mode_bar = 2131558478;
        public static final int split_action_bar = 2131558423;
        public static final int wrapper_buttons = 2131558972;
        public static final int wrapper_text = 2131558973;
        /**
         * Every value here carries the same 0x7f0d type prefix as the view IDs above. They are matched
         * only by exact value, never compared by range.
         */
        public static final int always = 2131558439;
        public static final int beginning = 2131558436;
        public static final int collapseActionView = 2131558440;
        public static final int dialog = 2131558444;
        public static final int dropdown = 2131558445;
        public static final int end = 2131558437;
        public static final int ifRoom = 2131558441;
        public static final int listMode = 2131558426;
        public static final int multiply = 2131558447;
        public static final int never = 2131558442;
        public static final int none = 2131558431;
        public static final int normal = 2131558427;
        public static final int screen = 2131558448;
        public static final int src_atop = 2131558449;
        public static final int src_in = 2131558450;
        public static final int src_over = 2131558451;
        public static final int tabMode = 2131558428;
        public static final int useLogo = 2131558435;
        public static final int withText = 2131558443;
        public static final int middle = 2131558438;
        public static final int wrap_content = 2131558446;
        public static final int disableHome = 2131558429;
        public static final int homeAsUp = 2131558430;
        public static final int showCustom = 2131558432;
        public static final int showHome = 2131558433;
        public static final int showTitle = 2131558434;
    }

    /**
     * IDs for integer resources. The field holds the resource ID, not the integer itself; the actual
     * number is read at runtime, for example through Resources.getInteger.
     */
    public static final class integer {

        public integer() {
        }

        public static final int abc_config_activityDefaultDur = 2131427329;
        public static final int abc_config_activityShortDur = 2131427330;
        /**
         * 2131427328 = 0x7f0b0000: package 0x7f, type 0x0b, entry 0. The action-button count is not
         * 2131427328.
         */
        public static final int abc_max_action_buttons = 2131427328;
        public static final int cancel_button_image_alpha = 2131427331;
        public static final int status_bar_notification_info_maxnum = 2131427332;
    }

    /**
     * Layout IDs, passed to LayoutInflater or setContentView.
     */
    public static final class layout {

        /**
         * Holds only static constants; an instance carries no state.
         */
        public layout() {
        }

        /**
         * 2130968576 = 0x7f040000, entry 0 of the layout type. All entries share the 0x7f04 prefix.
         */
        public static final int abc_action_bar_title_item = 2130968576;
        public static final int abc_action_bar_up_container = 2130968577;
        public static final int abc_action_bar_view_list_nav_layout = 2130968578;
        public static final int abc_action_menu_item_layout = 2130968579;
        public static final int abc_action_menu_layout = 2130968580;
        public static final int abc_action_mode_bar = 2130968581;
        public static final int abc_action_mode_close_item_material = 2130968582;
        public static final int abc_activity_chooser_view = 2130968583;
        public static final int abc_activity_chooser_view_list_item = 2130968584;
        public static final int abc_alert_dialog_material = 2130968585;
        public static final int abc_dialog_title_material = 2130968586;
        public static final int abc_expanded_menu_layout = 2130968587;
        public static final int abc_list_menu_item_checkbox = 2130968588;
        public static final int abc_list_menu_item_icon = 2130968589;
        public static final int abc_list_menu_item_layout = 2130968590;
        public static final int abc_list_menu_item_radio = 2130968591;
        public static final int abc_popup_menu_item_layout = 2130968592;
        public static final int abc_screen_content_include = 2130968593;
        public static final int abc_screen_simple = 2130968594;
        public static final int abc_screen_simple_overlay_action_mode = 2130968595;
        public static final int abc_screen_toolbar = 2130968596;
        public static final int abc_search_dropdown_item_icons_2line = 2130968597;
        public static final int abc_search_view = 2130968598;
        public static final int abc_select_dialog_material = 2130968599;
        public static final int abc_simple_dropdown_hint = 2130968600;
        /**
         * Entries jump from abc_simple_dropdown_hint (entry 24) to 108 (2130968576 + 108). The numbers
         * carry no grouping meaning beyond their type byte.
         */
        public static final int notification_media_action = 2130968684;
        public static final int notification_media_cancel_action = 2130968685;
        public static final int notification_template_big_media = 2130968686;
        public static final int notification_template_big_media_narrow = 2130968687;
        public static final int notification_template_lines = 2130968688;
        public static final int notification_template_media = 2130968689;
        public static final int notification_template_part_chronometer = 2130968690;
        public static final int notification_template_part_time = 2130968691;
        public static final int select_dialog_item_material = 2130968702;
        public static final int select_dialog_multichoice_material = 2130968703;
        public static final int select_dialog_singlechoice_material = 2130968704;
        public static final int support_simple_spinner_dropdown_item = 2130968750;
        /**
         * Listed last but numbered below the notification layouts (entry 100). Only the value matters,
         * not its position.
         */
        public static final int fragment_menu = 2130968676;
    }

    /**
     * String resource IDs. The text is fetched at runtime, for example with getString, and can differ
     * by locale while the ID stays fixed.
     */
    public static final class string {

        public string() {
        }

        /**
         * 2131165184 = 0x7f070000, entry 0 of the string type.
         */
        public static final int abc_action_bar_home_description = 2131165184;
        public static final int abc_action_bar_up_description = 2131165185;
        public static final int abc_action_menu_overflow_description = 2131165186;
        public static final int abc_action_mode_done = 2131165187;
        public static final int abc_activity_chooser_view_see_all = 2131165188;
        public static final int abc_activitychooserview_choose_application = 2131165189;
        public static final int abc_searchview_description_clear = 2131165190;
        public static final int abc_searchview_description_query = 2131165191;
        public static final int abc_searchview_description_search = 2131165192;
        public static final int abc_searchview_description_submit = 2131165193;
        public static final int abc_searchview_description_voice = 2131165194;
        public static final int abc_shareactionprovider_share_with = 2131165195;
        public static final int abc_shareactionprovider_share_with_application = 2131165196;
        public static final int abc_action_bar_home_description_format = 2131165197;
        public static final int abc_action_bar_home_subtitle_description_format = 2131165198;
        public static final int abc_search_hint = 2131165199;
        public static final int abc_toolbar_collapse_description = 2131165200;
        /**
         * Entry 318 (2131165184 + 318), well past app_name at entry 20. The gap is ordinary; IDs are
         * not dense across what this class lists.
         */
        public static final int status_bar_notification_info_overflow = 2131165502;
        public static final int app_name = 2131165204;
    }
}
