package com.lorsaren.h5;

/**
 * Holds Android string resource IDs for this package. Each value is a packed 32-bit ID in the form
 * 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. Every constant here shares the
 * prefix 0x7F07. The entry index is the value minus 2131165184 (0x7F070000). For example, text =
 * 2131165505 = 0x7F070141, which is entry 321. The values must match the compiled resource table
 * that ships with the app. If a value is changed here alone, lookups return a different string or
 * throw Resources.NotFoundException.
 */
public final class R$string {
	/**
	 * These are static final int compile-time constants, so javac copies each value into every
	 * class that references it. After any renumbering, recompile all callers, or they will keep
	 * using the old IDs. This first group is not in numeric order: cancel is 0x7F070015 (entry
	 * 21), while check_psw is entry 23. Lookups go by value, so the order of declarations has no
	 * effect.
	 */
	public static final int cancel = 2131165205;
	public static final int check_psw = 2131165207;
	public static final int f_scancode = 2131165420;
	public static final int f_scancode_title = 2131165421;
	public static final int login_num = 2131165449;
	public static final int login_psw = 2131165450;
	public static final int login_register = 2131165451;
	public static final int menu_settings = 2131165453;
	public static final int moblie_num = 2131165455;
	public static final int protocol_1 = 2131165461;
	public static final int protocol_2 = 2131165462;
	public static final int protocol_3 = 2131165463;
	public static final int protocol_4 = 2131165464;
	public static final int protocol_5 = 2131165465;
	public static final int protocol_6 = 2131165466;
	public static final int psw_hint = 2131165467;
	public static final int register_agreed = 2131165484;
	public static final int register_agreed_ok = 2131165485;
	public static final int set_pay_psw = 2131165489;
	public static final int status_bar_notification_info_overflow = 2131165502;
	public static final int test = 2131165504;
	public static final int text = 2131165505;
	public static final int title = 2131165506;
	public static final int umspay_bj_loading_info = 2131165507;
	public static final int umspay_bj_loading_info1 = 2131165508;
	public static final int use_login_button = 2131165510;
	/**
	 * jmf_user_register is 2131165443 (0x7F070103, entry 259). The second group skips that number
	 * and goes straight from jmf_topup_other (2131165442) to kakaostory_client_inavailable
	 * (2131165444). Any ID added or moved between the two groups must stay unique across the whole
	 * class. If two names share a value, both resolve to the same string.
	 */
	public static final int jmf_user_register = 2131165443;
	
	/**
	 * The second group begins at entry 0 (0x7F070000). Its IDs fill the numbers the first group
	 * leaves open, so the two groups together run from 2131165184 to 2131165517 (0x7F07014D). For
	 * example, cash_touser is entry 22, which sits between cancel at 21 and check_psw at 23 in the
	 * first group.
	 */
	public static final int abc_action_bar_home_description = 2131165184;
	/**
	 * Declaration order is alphabetical, not numeric. abc_action_bar_home_description_format is
	 * entry 13 (0x0D), while the next line, abc_action_bar_home_subtitle_description_format, is
	 * entry 14. abc_action_bar_up_description, declared after both, is entry 1.
	 */
	public static final int abc_action_bar_home_description_format = 2131165197;
	public static final int abc_action_bar_home_subtitle_description_format = 2131165198;
	public static final int abc_action_bar_up_description = 2131165185;
	public static final int abc_action_menu_overflow_description = 2131165186;
	public static final int abc_action_mode_done = 2131165187;
	public static final int abc_activity_chooser_view_see_all = 2131165188;
	public static final int abc_activitychooserview_choose_application = 2131165189;
	/**
	 * abc_search_hint is entry 15 (0x7F07000F). It is declared between entries 6 and 10, so
	 * neighbouring names say nothing about neighbouring IDs. Don't derive one ID from another by
	 * adding an offset to a nearby constant.
	 */
	public static final int abc_search_hint = 2131165199;
	public static final int abc_searchview_description_clear = 2131165190;
	public static final int abc_searchview_description_query = 2131165191;
	public static final int abc_searchview_description_search = 2131165192;
	public static final int abc_searchview_description_submit = 2131165193;
	public static final int abc_searchview_description_voice = 2131165194;
	public static final int abc_shareactionprovider_share_with = 2131165195;
	public static final int abc_shareactionprovider_share_with_application = 2131165196;
	/**
	 * abc_toolbar_collapse_description is entry 16 (0x10). It is the last abc_ ID; the entries
	 * that follow continue from 17 with account.
	 */
	public static final int abc_toolbar_collapse_description = 2131165200;
	public static final int account = 2131165201;
	public static final int account_exit = 2131165202;
	public static final int activity_ms = 2131165203;
	public static final int app_name = 2131165204;
	public static final int cash_touser = 2131165206;
	public static final int common_problems_title = 2131165208;
	public static final int context_menu = 2131165209;
	public static final int f_card_about = 2131165210;
	public static final int f_card_about_content = 2131165211;
	public static final int f_card_about_email_content = 2131165212;
	public static final int f_card_about_email_number = 2131165213;
	public static final int f_card_about_email_title = 2131165214;
	public static final int f_card_about_tel_content = 2131165215;
	public static final int f_card_about_tel_number = 2131165216;
	public static final int f_card_about_tel_titile = 2131165217;
	public static final int f_card_about_version = 2131165218;
	public static final int f_card_about_web_content = 2131165219;
	public static final int f_card_about_web_titile = 2131165220;
	public static final int f_card_about_web_titile_name = 2131165221;
	public static final int f_card_agreed = 2131165222;
	public static final int f_card_bank_accout = 2131165223;
	public static final int f_card_bank_info = 2131165224;
	public static final int f_card_bank_reserved_tel = 2131165225;
	public static final int f_card_bind = 2131165226;
	public static final int f_card_bind_oil_card = 2131165227;
	public static final int f_card_bind_oil_card_bind = 2131165228;
	public static final int f_card_bind_oil_card_get_mac = 2131165229;
	public static final int f_card_bind_oil_card_mac = 2131165230;
	public static final int f_card_bind_oil_card_pan = 2131165231;
	public static final int f_card_bottom_home_page = 2131165232;
	public static final int f_card_bottom_more = 2131165233;
	public static final int f_card_bottom_my_order = 2131165234;
	public static final int f_card_bottom_order = 2131165235;
	public static final int f_card_bottom_wallet = 2131165236;
	public static final int f_card_cancel = 2131165237;
	public static final int f_card_change_info_oil_card = 2131165238;
	public static final int f_card_change_login_psw = 2131165239;
	public static final int f_card_change_pay_psw = 2131165240;
	public static final int f_card_credit_card = 2131165241;
	public static final int f_card_current_account = 2131165242;
	public static final int f_card_debit_card = 2131165243;
	public static final int f_card_enter = 2131165244;
	public static final int f_card_forget_pay_psw = 2131165245;
	public static final int f_card_handle_card = 2131165246;
	public static final int f_card_handle_card_address = 2131165247;
	public static final int f_card_handle_card_address1 = 2131165248;
	public static final int f_card_handle_card_agreed = 2131165249;
	public static final int f_card_handle_card_agreed_submit = 2131165250;
	public static final int f_card_handle_card_audit = 2131165251;
	public static final int f_card_handle_card_card_type = 2131165252;
	public static final int f_card_handle_card_card_type1 = 2131165253;
	public static final int f_card_handle_card_close = 2131165254;
	public static final int f_card_handle_card_id_card = 2131165255;
	public static final int f_card_handle_card_id_card1 = 2131165256;
	public static final int f_card_handle_card_id_card_type = 2131165257;
	public static final int f_card_handle_card_msg = 2131165258;
	public static final int f_card_handle_card_name = 2131165259;
	public static final int f_card_handle_card_name1 = 2131165260;
	public static final int f_card_handle_card_receive = 2131165261;
	public static final int f_card_handle_card_submit = 2131165262;
	public static final int f_card_handle_card_tel = 2131165263;
	public static final int f_card_handle_card_tel1 = 2131165264;
	public static final int f_card_handle_card_title = 2131165265;
	public static final int f_card_help = 2131165266;
	public static final int f_card_home_page_auto_service = 2131165267;
	public static final int f_card_home_page_bind = 2131165268;
	public static final int f_card_home_page_come_on_card = 2131165269;
	public static final int f_card_home_page_commercial_query = 2131165270;
	public static final int f_card_home_page_convenience_service = 2131165271;
	public static final int f_card_home_page_favorable_sales = 2131165272;
	public static final int f_card_home_page_fcard_topup = 2131165273;
	public static final int f_card_home_page_gas_station_map = 2131165274;
	public static final int f_card_home_page_handle_card = 2131165275;
	public static final int f_card_home_page_mobile_topup = 2131165276;
	public static final int f_card_home_page_rim_commercial = 2131165277;
	public static final int f_card_home_page_service = 2131165278;
	public static final int f_card_home_page_shopingmall = 2131165279;
	public static final int f_card_home_page_shopingmall01 = 2131165280;
	public static final int f_card_home_page_status = 2131165281;
	public static final int f_card_home_page_ticket = 2131165282;
	public static final int f_card_home_page_topup = 2131165283;
	public static final int f_card_icon = 2131165284;
	public static final int f_card_immediately_topup_oil_card = 2131165285;
	public static final int f_card_init_inc = 2131165286;
	public static final int f_card_input_login_psw = 2131165287;
	public static final int f_card_login = 2131165288;
	public static final int f_card_login_forget_pay_psw = 2131165289;
	public static final int f_card_login_forget_psw = 2131165290;
	public static final int f_card_login_psw = 2131165291;
	public static final int f_card_login_save = 2131165292;
	public static final int f_card_login_tel = 2131165293;
	public static final int f_card_more_about = 2131165294;
	public static final int f_card_more_feedback = 2131165295;
	public static final int f_card_more_help = 2131165296;
	public static final int f_card_more_two_dimension_code = 2131165297;
	public static final int f_card_more_version = 2131165298;
	public static final int f_card_more_version_update = 2131165299;
	public static final int f_card_msg = 2131165300;
	public static final int f_card_msg_info = 2131165301;
	public static final int f_card_my_fcard_del = 2131165302;
	public static final int f_card_my_fcard_hint = 2131165303;
	public static final int f_card_my_fcard_topup = 2131165304;
	public static final int f_card_name = 2131165305;
	public static final int f_card_oil_card = 2131165306;
	public static final int f_card_oil_card_bind = 2131165307;
	public static final int f_card_oil_card_info = 2131165308;
	public static final int f_card_oil_card_integral = 2131165309;
	public static final int f_card_oil_card_pan = 2131165310;
	public static final int f_card_oil_card_records = 2131165311;
	public static final int f_card_oil_card_the_balanceQuery = 2131165312;
	public static final int f_card_oil_card_the_balance_of = 2131165313;
	public static final int f_card_oil_card_the_buyCard = 2131165314;
	public static final int f_card_oil_card_the_buyCardMsg = 2131165315;
	public static final int f_card_oil_card_the_myCard = 2131165316;
	public static final int f_card_oil_card_the_myCardMsg = 2131165317;
	public static final int f_card_oil_card_to_apply_for = 2131165318;
	public static final int f_card_oil_card_topup = 2131165319;
	public static final int f_card_opinion = 2131165320;
	public static final int f_card_order_come_on_card_topup = 2131165321;
	public static final int f_card_order_info = 2131165322;
	public static final int f_card_order_info_order_id = 2131165323;
	public static final int f_card_order_info_pan = 2131165324;
	public static final int f_card_order_info_time = 2131165325;
	public static final int f_card_order_pay_lose = 2131165326;
	public static final int f_card_order_pay_win = 2131165327;
	public static final int f_card_order_yuan = 2131165328;
	public static final int f_card_order_yue = 2131165329;
	public static final int f_card_pay = 2131165330;
	public static final int f_card_pay_account = 2131165331;
	public static final int f_card_pay_bank = 2131165332;
	public static final int f_card_pay_bank_pan = 2131165333;
	public static final int f_card_pay_card = 2131165334;
	public static final int f_card_pay_choose = 2131165335;
	public static final int f_card_pay_current = 2131165336;
	public static final int f_card_pay_cvn2 = 2131165337;
	public static final int f_card_pay_enter = 2131165338;
	public static final int f_card_pay_fcard = 2131165339;
	public static final int f_card_pay_fcard_pan = 2131165340;
	public static final int f_card_pay_hint = 2131165341;
	public static final int f_card_pay_mm = 2131165342;
	public static final int f_card_pay_mobile = 2131165343;
	public static final int f_card_pay_new_bank = 2131165344;
	public static final int f_card_pay_new_fcard = 2131165345;
	public static final int f_card_pay_order = 2131165346;
	public static final int f_card_pay_order_amt = 2131165347;
	public static final int f_card_pay_order_desc = 2131165348;
	public static final int f_card_pay_order_orderid = 2131165349;
	public static final int f_card_pay_order_pay = 2131165350;
	public static final int f_card_pay_order_time = 2131165351;
	public static final int f_card_pay_pin = 2131165352;
	public static final int f_card_pay_psw = 2131165353;
	public static final int f_card_pay_result = 2131165354;
	public static final int f_card_pay_result_title = 2131165355;
	public static final int f_card_pay_tel = 2131165356;
	public static final int f_card_pay_yy = 2131165357;
	public static final int f_card_psw = 2131165358;
	public static final int f_card_records_oil_card = 2131165359;
	public static final int f_card_refresh_footer_pull_label = 2131165360;
	public static final int f_card_refresh_footer_refreshing_label = 2131165361;
	public static final int f_card_refresh_footer_release_label = 2131165362;
	public static final int f_card_refresh_pull_label = 2131165363;
	public static final int f_card_refresh_refreshing_label = 2131165364;
	public static final int f_card_refresh_release_label = 2131165365;
	public static final int f_card_registered = 2131165366;
	public static final int f_card_registered_agreed = 2131165367;
	public static final int f_card_registered_get_mac = 2131165368;
	public static final int f_card_registered_mac = 2131165369;
	public static final int f_card_registered_psw = 2131165370;
	public static final int f_card_registered_psw_hint = 2131165371;
	public static final int f_card_registered_show_psw = 2131165372;
	public static final int f_card_registered_tel = 2131165373;
	public static final int f_card_registered_tel_hint = 2131165374;
	public static final int f_card_registered_win = 2131165375;
	public static final int f_card_registered_win_hint = 2131165376;
	public static final int f_card_reset_hint = 2131165377;
	public static final int f_card_reset_mac = 2131165378;
	public static final int f_card_reset_pay_psw = 2131165379;
	public static final int f_card_reset_psw = 2131165380;
	public static final int f_card_reset_psw_choose = 2131165381;
	public static final int f_card_reset_psw_hint = 2131165382;
	public static final int f_card_reset_psw_new_psw = 2131165383;
	public static final int f_card_reset_psw_old_psw = 2131165384;
	public static final int f_card_reset_psw_psw = 2131165385;
	public static final int f_card_reset_psw_tel = 2131165386;
	public static final int f_card_save_oil_card = 2131165387;
	public static final int f_card_scandcode_oil_card_money = 2131165388;
	/**
	 * The number at the end of a name such as f_card_topup_fcard_10 or f_card_topup_fcard_100 is
	 * part of the identifier only. IDs are assigned in name order, so _100 (entry 206) comes
	 * before _20 (entry 207). Code that builds or parses these names must not assume numeric
	 * order.
	 */
	public static final int f_card_topup_fcard_10 = 2131165389;
	public static final int f_card_topup_fcard_100 = 2131165390;
	public static final int f_card_topup_fcard_20 = 2131165391;
	public static final int f_card_topup_fcard_30 = 2131165392;
	public static final int f_card_topup_fcard_50 = 2131165393;
	public static final int f_card_topup_fcard_pan = 2131165394;
	public static final int f_card_topup_mobile_address = 2131165395;
	public static final int f_card_topup_mobile_hint = 2131165396;
	public static final int f_card_topup_mobile_tel = 2131165397;
	public static final int f_card_topup_oil_card = 2131165398;
	public static final int f_card_topup_oil_card_200 = 2131165399;
	public static final int f_card_topup_oil_card_500 = 2131165400;
	public static final int f_card_topup_oil_card_f_pay = 2131165401;
	public static final int f_card_topup_oil_card_money = 2131165402;
	public static final int f_card_topup_oil_card_name = 2131165403;
	public static final int f_card_topup_oil_card_next = 2131165404;
	public static final int f_card_topup_oil_card_oil_pan = 2131165405;
	public static final int f_card_topup_oil_card_other = 2131165406;
	public static final int f_card_topup_oil_card_pan = 2131165407;
	public static final int f_card_topup_oil_card_psw = 2131165408;
	public static final int f_card_topup_oil_card_topup_pay = 2131165409;
	public static final int f_card_user_agreement = 2131165410;
	public static final int f_card_wallet_account_balance = 2131165411;
	public static final int f_card_wallet_account_topup = 2131165412;
	public static final int f_card_wallet_add_fcard = 2131165413;
	public static final int f_card_wallet_bank_card = 2131165414;
	public static final int f_card_wallet_change_login_psw = 2131165415;
	public static final int f_card_wallet_change_pay_psw = 2131165416;
	public static final int f_card_wallet_fcard = 2131165417;
	public static final int f_card_wallet_records = 2131165418;
	public static final int f_card_wallet_wallet = 2131165419;
	public static final int fcard_pay_main_introduce_01 = 2131165422;
	public static final int fcard_pay_main_introduce_02 = 2131165423;
	public static final int fcard_pay_main_introduce_03 = 2131165424;
	public static final int fcard_pay_main_introduce_04 = 2131165425;
	public static final int fcard_pay_main_introduce_05 = 2131165426;
	public static final int fcard_pay_main_introduce_06 = 2131165427;
	public static final int fcard_pay_main_introduce_07 = 2131165428;
	public static final int fcard_pay_main_introduce_08 = 2131165429;
	public static final int finish = 2131165430;
	public static final int goods_name = 2131165431;
	public static final int google_plus_client_inavailable = 2131165432;
	public static final int hello = 2131165433;
	public static final int info = 2131165434;
	public static final int instagram_client_inavailable = 2131165435;
	public static final int instapager_login_html = 2131165436;
	/**
	 * The same name ordering applies to jmf_topup_100 through jmf_topup_500: _100 is entry 253,
	 * _30 is 254 and _300 is 255. There is no link between the amount in the name and the ID
	 * value.
	 */
	public static final int jmf_topup_100 = 2131165437;
	public static final int jmf_topup_30 = 2131165438;
	public static final int jmf_topup_300 = 2131165439;
	public static final int jmf_topup_50 = 2131165440;
	public static final int jmf_topup_500 = 2131165441;
	public static final int jmf_topup_other = 2131165442;
	public static final int kakaostory_client_inavailable = 2131165444;
	public static final int kakaotalk_client_inavailable = 2131165445;
	public static final int line_client_inavailable = 2131165446;
	public static final int list_friends = 2131165447;
	public static final int loaded_all = 2131165448;
	public static final int main = 2131165452;
	public static final int mingdao_share_content = 2131165454;
	public static final int multi_share = 2131165456;
	public static final int my = 2131165457;
	public static final int order = 2131165458;
	public static final int pinterest_client_inavailable = 2131165459;
	public static final int project_name = 2131165460;
	public static final int pull_to_refresh = 2131165468;
	public static final int pull_to_refresh_footer_pull_label = 2131165469;
	public static final int pull_to_refresh_footer_refreshing_label = 2131165470;
	public static final int pull_to_refresh_footer_release_label = 2131165471;
	public static final int pull_to_refresh_pull_label = 2131165472;
	public static final int pull_to_refresh_refreshing_label = 2131165473;
	public static final int pull_to_refresh_release_label = 2131165474;
	public static final int qq = 2131165475;
	public static final int qq_client_inavailable = 2131165476;
	public static final int question_forw = 2131165477;
	public static final int question_one = 2131165478;
	public static final int question_senven = 2131165479;
	public static final int question_six = 2131165480;
	public static final int qzone = 2131165481;
	public static final int refresh_at = 2131165482;
	public static final int refreshing = 2131165483;
	public static final int release_to_refresh = 2131165486;
	public static final int select_a_friend = 2131165487;
	public static final int select_one_plat_at_least = 2131165488;
	public static final int shake2share = 2131165490;
	public static final int share = 2131165491;
	public static final int share_canceled = 2131165492;
	public static final int share_completed = 2131165493;
	public static final int share_failed = 2131165494;
	public static final int share_to = 2131165495;
	public static final int share_to_qq = 2131165496;
	public static final int share_to_qzone = 2131165497;
	public static final int share_to_qzone_default = 2131165498;
	public static final int sharing = 2131165499;
	public static final int sinaweibo = 2131165500;
	public static final int snaweibo_client_inavailable = 2131165501;
	public static final int tencentweibo = 2131165503;
	public static final int unlogin = 2131165509;
	public static final int website = 2131165511;
	public static final int wechat = 2131165512;
	public static final int wechat_client_inavailable = 2131165513;
	public static final int wechatfavorite = 2131165514;
	public static final int wechatmoments = 2131165515;
	public static final int weibo_oauth_regiseter = 2131165516;
	/**
	 * weibo_upload_content is 2131165517 = 0x7F07014D, entry 333, the highest ID in this class. A
	 * new string added to the resource table would get its own entry, and this class has to list
	 * it with the value from that table. A value chosen by hand can collide with an ID of another
	 * type, since those share the 0x7F package byte but not the 0x07 type byte.
	 */
	public static final int weibo_upload_content = 2131165517;
	
}
