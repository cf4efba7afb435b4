package activity.talvevan.com.mylibrary;

/**
 * Layout IDs, passed to LayoutInflater or setContentView.
 */
public final class R$layout {

    /**
     * Holds only static constants; an instance carries no state.
     */
    public R$layout() {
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
