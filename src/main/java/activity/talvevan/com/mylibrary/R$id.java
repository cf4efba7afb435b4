package activity.talvevan.com.mylibrary;

/**
 * View and resource IDs for findViewById and layout references. The values must match the resource
 * table built into the APK; a hand-edited number finds the wrong view, or none.
 */
public final class R$id {

    /**
     * Holds only static constants; an instance carries no state.
     */
    public R$id() {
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
