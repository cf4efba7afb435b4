package activity.talvevan.com.talvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.talvevan.model.ResponseCache;

import convenientbanner.ConvenientBanner;
import gateway.GatewayState;
import gateway.HomeState;

/** The home logged out and in, its drawer, banner and tiles, feedback and the message centre. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private static final String LOGIN = "activity.talvevan.com.talvevan.LoginActivity";
	private final GatewayState state = AppHost.server().state();

	/** A start with a stored session and nobody logged in. */
	private static Activity loggedOutHome() {
		ResponseCache.transactionLog = null;
		RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit()
				.putString("SessionId", "earlier-session").commit();
		return AppHost.launch();
	}

	/** The drawer menu's entry at a position, tapped; the app then followed. */
	private static Activity menuEntry(Activity home, int position) {
		ListView menu = (ListView) home.findViewById(R.id.menu_list);
		menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
		return AppHost.follow(home);
	}

	@Test
	public void loggedOutTheHomeShowsTheBannerAndEveryTileAsksForTheLogin() throws Exception {
		Activity home = loggedOutHome();
		assertTrue(home instanceof BbmMainActivity);
		ConvenientBanner banner = (ConvenientBanner) home.findViewById(R.id.convenientBanner);
		assertEquals(ResponseCache.paymentData.getBannerData().split("\\|")[0].split(",").length,
				banner.getAdapter().getCount());
		String picture = ResponseCache.paymentData.getBannerData().split(",")[0].split(";")[0];
		assertEquals("\u0089PNG", new String(new java.net.URL(picture).openStream().readNBytes(4), "ISO-8859-1"));
		assertEquals(View.VISIBLE, home.findViewById(R.id.login_panel).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.logged_in_panel).getVisibility());
		AppHost.tap(home.findViewById(R.id.bank_card_row));
		AppHost.follow(home);
		assertEquals(Arrays.asList("activity.talvevan.com.talvevan.BbmMainActivity", LOGIN), AppHost.requested);
		AppHost.requested.clear();
		AppHost.tap(home.findViewById(R.id.menu_button_header_logged_out));
		AppHost.follow(home);
		assertEquals(Arrays.asList(LOGIN), AppHost.requested);
	}

	@Test
	public void loggedInTheHomeShowsTheBalanceAndItsDrawerTheAccountAndMenu() {
		state.users.put("13800003001", state.newUser("13800003001"));
		state.users.get("13800003001").balance = new java.math.BigDecimal("12.50");
		Activity home = AppHost.signIn("13800003001", "abc12345");
		assertTrue(home instanceof BbmMainActivity);
		assertEquals("￥ 12.50", ((TextView) home.findViewById(R.id.balance_text)).getText().toString());
		AppHost.tap(home.findViewById(R.id.menu_button_header));
		AppHost.follow(home);
		assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT));
		assertEquals(View.VISIBLE, home.findViewById(R.id.logged_in_panel).getVisibility());
		assertEquals("13800003001", ((TextView) home.findViewById(R.id.menu_login_account)).getText().toString());
		ListView menu = (ListView) home.findViewById(R.id.menu_list);
		assertEquals(7, menu.getAdapter().getCount());
		assertTrue(AppHost.texts(home).contains("申请推广码"));
		assertTrue(AppHost.texts(home).contains("未认证"));
	}

	@Test
	public void theBankCardRowOpensTheCardsOfAVerifiedUserAndAsksOthersForTheRealName() {
		GatewayState.User user = state.newUser("13800003002");
		user.realName = "张三";
		user.idNumber = "110101199001011237";
		user.payPassword = "set";
		state.users.put("13800003002", user);
		Activity home = AppHost.signIn("13800003002", "abc12345");
		AppHost.tap(home.findViewById(R.id.bank_card_row));
		assertTrue(AppHost.follow(home) instanceof MyBankCardActivity);
		home = AppHost.signIn("13800003006", "abc12345");
		AppHost.tap(home.findViewById(R.id.bank_card_row));
		assertTrue(AppHost.follow(home) instanceof BbmMainActivity);
		assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).contains("请进行实名认证"));
	}

	@Test
	public void theHeadersMoreButtonSaysComingSoonAndTheRewardRowOpensTheCardTopUp() {
		Activity home = AppHost.signIn("13800003007", "abc12345");
		AppHost.tap(home.findViewById(R.id.reward_row));
		assertTrue(AppHost.follow(home) instanceof BbmMainActivity);
		assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).contains("请先设置支付密码"));
		AppHost.dialog().dismiss();
		AppHost.tap(home.findViewById(R.id.promo_button_header));
		AppHost.follow(home);
		assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).contains("更多模块敬请期待"));
		state.users.get("13800003007").payPassword = "set";
		home = AppHost.signIn("13800003007", "abc12345");
		AppHost.tap(home.findViewById(R.id.reward_row));
		Activity topUp = AppHost.follow(home);
		assertTrue(topUp instanceof PlayRechargeActivity);
		// a count beyond int range counts as none
		((EditText) topUp.findViewById(R.id.playRechargeAmount)).setText("99999999999");
		AppHost.tap(topUp.findViewById(R.id.playSubmit));
		assertTrue(AppHost.texts(topUp).toString(), AppHost.texts(topUp).contains("充值数量不能为0"));
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneRefused() {
		Activity home = AppHost.signIn("13800003003", "abc12345");
		Activity help = menuEntry(home, 3);
		assertTrue(help instanceof HelpActivity);
		((EditText) help.findViewById(R.id.feedback_text)).setText("   ");
		AppHost.tap(help.findViewById(R.id.help_submit_button));
		assertTrue(AppHost.texts(help).contains("反馈信息不能为空"));
		AppHost.dialog().dismiss();
		((EditText) help.findViewById(R.id.feedback_text)).setText("转账很方便");
		assertEquals("最多还能输入95个汉字", ((TextView) help.findViewById(R.id.feedbacktxt)).getText().toString());
		AppHost.tap(help.findViewById(R.id.help_submit_button));
		AppHost.follow(help);
		assertTrue(AppHost.texts(help).toString(), AppHost.texts(help).contains("感谢您给我们反馈的宝贵意见和建议,我们会尽快查看并处理"));
		HomeState.Feedback last = state.part(HomeState.class).feedback.get(state.part(HomeState.class).feedback.size() - 1);
		assertEquals("转账很方便", last.text);
	}

	@Test
	public void aboutShowsThePageTheServerServes() throws Exception {
		Activity about = menuEntry(AppHost.signIn("13800003009", "abc12345"), 5);
		String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) about.findViewById(R.id.aboutWebView)).getLastLoadedUrl();
		String page = new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
		assertTrue(page, page.contains("<title>关于我们</title>"));
	}

	@Test
	public void messagesComeTenToAPageAndTheNextPageOnAPullUp() {
		Activity home = AppHost.signIn("13800003004", "abc12345");
		String userId = state.users.get("13800003004").id;
		for (int i = 1; i <= 12; i++)
			state.part(HomeState.class).post(userId, "通知" + i, "内容" + i);
		MsgInfoListActivity messages = (MsgInfoListActivity) menuEntry(home, 4);
		assertEquals(10, messages.messageList.getAdapter().getCount());
		assertTrue(AppHost.texts(messages).contains("通知12"));
		new LoadMoreListener(messages).onFooterRefresh(messages.refreshView);
		AppHost.follow(messages);
		assertEquals(2, messages.messageList.getAdapter().getCount());
		assertTrue(AppHost.texts(messages).contains("通知1"));
	}

	@Test
	public void thePersonalCentreShowsTheUserAndOpensThePromotionCodeWithItsQr() {
		state.users.put("13800003005", state.newUser("13800003005"));
		state.users.get("13800003005").realName = "张三";
		Activity home = AppHost.signIn("13800003005", "abc12345");
		home.startActivity(new Intent().setClass(home, GrzxActivity.class));
		Activity centre = AppHost.follow(home);
		assertTrue(centre instanceof GrzxActivity);
		assertEquals(View.VISIBLE, ((GrzxActivity) centre).verifiedBadge.getVisibility());
		assertTrue(AppHost.texts(centre).contains("(" + state.users.get("13800003005").id + ")"));
		AppHost.tap(centre.findViewById(R.id.refer_row));
		Activity promotion = AppHost.follow(centre);
		assertTrue(promotion instanceof TuiGuangActivity);
		assertTrue(((android.widget.ImageView) promotion.findViewById(R.id.user_info_tui_ima)).getDrawable()
				instanceof android.graphics.drawable.BitmapDrawable);
		AppHost.tap(promotion.findViewById(R.id.user_info_bn));
		java.util.List<cn.sharesdk.onekeyshare.OnekeyShare> shared = cn.sharesdk.onekeyshare.OnekeyShare.shared;
		String text = shared.get(shared.size() - 1).text;
		assertTrue(text, text.startsWith("邀请您注册: " + AppHost.server().url() + "regist.ac?rc="));
	}

	@Test
	public void contactUsDialsTheServiceNumberItShows() {
		state.users.put("13800003008", state.newUser("13800003008"));
		Activity call = menuEntry(AppHost.signIn("13800003008", "abc12345"), 6);
		Intent dial = new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:4000000000"));
		android.content.pm.ResolveInfo dialer = new android.content.pm.ResolveInfo();
		dialer.activityInfo = new android.content.pm.ActivityInfo();
		dialer.activityInfo.packageName = "dialer";
		dialer.activityInfo.name = "Dialer";
		org.robolectric.Shadows.shadowOf(call.getPackageManager()).addResolveInfoForIntent(dial, dialer);
		AppHost.tap(call.findViewById(R.id.telPhoneText));
		assertEquals("tel:4000000000", org.robolectric.Shadows.shadowOf(call).getNextStartedActivity().getDataString());
	}

	@Test
	public void theSafetyMenuOpensFromTheDrawerAndTheUserInfoShowsTheServersIdentity() {
		GatewayState.User user = state.newUser("13800003007");
		user.realName = "李四";
		user.idNumber = "110101199001011237";
		state.users.put("13800003007", user);
		Activity home = AppHost.signIn("13800003007", "abc12345");
		Activity safe = menuEntry(home, 2);
		assertTrue(safe instanceof SafeActivity);
		assertTrue(AppHost.texts(safe).contains("未设置"));
		home.startActivity(new Intent().setClass(home, GrzxActivity.class));
		Activity centre = AppHost.follow(home);
		AppHost.tap(centre.findViewById(R.id.user_info_row));
		Activity info = AppHost.follow(centre);
		assertTrue(info instanceof UserInfoActivity);
		assertTrue(AppHost.texts(info).toString(),
				AppHost.texts(info).containsAll(Arrays.asList("身份信息已完善", "李四", "110***********1237")));
	}
}
