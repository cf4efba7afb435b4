package activity.talvevan.com.talvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.talvevan.core.AppState;
import com.talvevan.model.ResponseCache;

import gateway.GatewayState;

/** Login, logout, registration, login password reset and change, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private final GatewayState state = AppHost.server().state();

	/** The login screen, opened as the logged-out home opens it. */
	private static Activity openLogin() {
		ResponseCache.transactionLog = null;
		Activity start = AppHost.launch();
		start.startActivity(new android.content.Intent().setClass(start, LoginActivity.class));
		return AppHost.follow(start);
	}

	private static Activity logIn(Activity login, String mobile, String password) {
		((EditText) login.findViewById(R.id.login_account_text)).setText(mobile);
		((Button) login.findViewById(R.id.login_password_text)).setText(password);
		AppHost.tap(login.findViewById(R.id.login_button));
		return AppHost.follow(login);
	}

	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	@Test
	public void registerThenLogInWithTheNewAccount() {
		Activity login = openLogin();
		Spanned agreement = (Spanned) ((TextView) login.findViewById(R.id.login_agreement_text)).getText();
		agreement.getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(login.findViewById(R.id.login_agreement_text));
		Activity register = AppHost.follow(login);
		assertTrue(register instanceof RegisterActivity);
		type(register, R.id.phone_edit, "13800000401");
		AppHost.tap(register.findViewById(R.id.remained_code_text));
		AppHost.follow(register);
		type(register, R.id.new_psw, "abc12345");
		type(register, R.id.confirm_new_psw, "abc12345");
		type(register, R.id.invite_edit, "17012345678");
		type(register, R.id.code_edit, state.smsCodes.get("13800000401"));
		AppHost.tap(register.findViewById(R.id.register_button));
		login = AppHost.follow(register);
		assertTrue(login instanceof LoginActivity);
		assertTrue(state.users.containsKey("13800000401"));
		assertTrue(logIn(login, "13800000401", "abc12345") instanceof BbmMainActivity);
		assertEquals(state.users.get("13800000401").id, ResponseCache.transactionLog.getUserId());
	}

	@Test
	public void theRegisterProtocolLinkShowsTheAgreement() throws Exception {
		Activity login = openLogin();
		Spanned agreement = (Spanned) ((TextView) login.findViewById(R.id.login_agreement_text)).getText();
		agreement.getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(login.findViewById(R.id.login_agreement_text));
		Activity register = AppHost.follow(login);
		AppHost.tap(register.findViewById(R.id.protocol_text));
		Activity protocol = AppHost.follow(register);
		String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) protocol.findViewById(R.id.html)).getLastLoadedUrl().trim();
		String page = new String(protocol.getAssets().open(url.replace("file:///android_asset/", "")).readAllBytes(), "UTF-8");
		assertTrue(page, page.contains("<title>用户协议</title>"));
	}

	@Test
	public void registrationRefusesAWrongCodeAndAUsedPhone() {
		Activity register = openLogin();
		register.startActivity(new android.content.Intent().setClass(register, RegisterActivity.class));
		register = AppHost.follow(register);
		type(register, R.id.phone_edit, "13800000402");
		AppHost.tap(register.findViewById(R.id.remained_code_text));
		AppHost.follow(register);
		type(register, R.id.new_psw, "abc12345");
		type(register, R.id.confirm_new_psw, "abc12345");
		type(register, R.id.code_edit, "x" + state.smsCodes.get("13800000402"));
		AppHost.tap(register.findViewById(R.id.register_button));
		AppHost.follow(register);
		assertTrue(AppHost.texts(register).toString(), AppHost.texts(register).contains("短信验证码错误"));
		assertTrue(!state.users.containsKey("13800000402"));
		AppHost.dialog().dismiss();
		state.users.put("13800000403", state.newUser("13800000403"));
		type(register, R.id.phone_edit, "13800000403");
		AppState.isPaying = true;
		AppHost.tap(register.findViewById(R.id.remained_code_text));
		AppHost.follow(register);
		assertTrue(AppHost.texts(register).toString(), AppHost.texts(register).contains("验证码验证失败"));
		assertNull(state.smsCodes.get("13800000403"));
	}

	@Test
	public void aWrongPasswordOrAnUnknownPhoneIsRefused() {
		state.users.put("13800000404", state.newUser("13800000404"));
		state.users.get("13800000404").loginPassword = "other";
		Activity login = logIn(openLogin(), "13800000404", "abc12345");
		assertTrue(AppHost.texts(login).toString(), AppHost.texts(login).contains("登录密码错误"));
		assertNull(ResponseCache.transactionLog);
		AppHost.dialog().dismiss();
		logIn(login, "13800000499", "abc12345");
		assertTrue(AppHost.texts(login).toString(), AppHost.texts(login).contains("用户不存在"));
	}

	@Test
	public void resetThenLogInWithTheNewPassword() {
		state.users.put("13800000405", state.newUser("13800000405"));
		state.users.get("13800000405").loginPassword = "forgotten";
		Activity login = openLogin();
		AppHost.tap(login.findViewById(R.id.login_forget_password_link));
		Activity reset = AppHost.follow(login);
		type(reset, R.id.login_phone_edit, "13800000405");
		AppHost.tap(reset.findViewById(R.id.insure_button));
		Activity step2 = AppHost.follow(reset);
		assertTrue(step2 instanceof ReSetPsw2Activity);
		type(step2, R.id.cellphoneVerifyEidt, state.smsCodes.get("13800000405"));
		type(step2, R.id.forget_psw_step_two_passwordField, "new54321");
		AppHost.tap(step2.findViewById(R.id.verify_code_two_confirmButton));
		AppHost.follow(step2);
		assertTrue(AppHost.texts(step2).toString(), AppHost.texts(step2).contains("重置登录密码成功，请重新登录"));
		AppHost.tap(AppHost.dialog().findViewById(R.id.bt_confirm));
		login = AppHost.follow(step2);
		assertTrue(logIn(login, "13800000405", "new54321") instanceof BbmMainActivity);
		assertNotNull(ResponseCache.transactionLog);
	}

	/** A row of the logged-in home's menu: the list item at this position, as a tap on it. */
	static Activity menuItem(Activity home, int position) {
		android.widget.ListView menu = (android.widget.ListView) home.findViewById(R.id.menu_list);
		menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
		return AppHost.follow(home);
	}

	@Test
	public void changeTheLoginPasswordOnlyWithTheRightOldOne() {
		Activity safe = menuItem(AppHost.signIn("13800000406", "abc12345"), 2);
		AppHost.tap(safe.findViewById(R.id.update_login_psw));
		Activity update = AppHost.follow(safe);
		AppHost.tap(update.findViewById(R.id.sendCode));
		AppHost.follow(update);
		type(update, R.id.oldPswButton, "wrong123");
		type(update, R.id.newPswButton, "new54321");
		type(update, R.id.confirmPswButton, "new54321");
		type(update, R.id.code, state.smsCodes.get("13800000406"));
		AppHost.tap(update.findViewById(R.id.submitButton));
		AppHost.follow(update);
		assertTrue(AppHost.texts(update).toString(), AppHost.texts(update).contains("原登录密码错误"));
		AppHost.dialog().dismiss();
		type(update, R.id.oldPswButton, "abc12345");
		AppHost.tap(update.findViewById(R.id.submitButton));
		AppHost.follow(update);
		assertTrue(AppHost.texts(update).toString(), AppHost.texts(update).contains("修改登录密码成功"));
		assertTrue(AppHost.signIn("13800000406", "new54321") instanceof BbmMainActivity);
	}

	@Test
	public void logoutEndsTheSessionAndReturnsToLogin() {
		Activity home = AppHost.signIn("13800000407", "abc12345");
		String session = ResponseCache.transactionLog.getSessionId();
		assertTrue(state.sessions.containsKey(session));
		AppHost.tap(home.findViewById(R.id.nav_right_drawer_button));
		assertTrue(AppHost.follow(home) instanceof LoginActivity);
		assertNull(ResponseCache.transactionLog);
		assertTrue(!state.sessions.containsKey(session));
	}

	@Test
	public void aSessionTheServerEndedSendsTheNextScreenBackToLogin() {
		Activity home = AppHost.signIn("13800000408", "abc12345");
		String userId = ResponseCache.transactionLog.getUserId();
		// the server ends the session (a logout on another device, an expiry on its side)
		state.sessions.values().removeIf(s -> userId.equals(s.userId));
		AppHost.tap(home.findViewById(R.id.order_row));
		Activity list = AppHost.follow(home);
		assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).contains("登陆超时,请重新登录"));
		AppHost.tap(((android.app.AlertDialog) AppHost.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		assertTrue(AppHost.follow(list) instanceof LoginActivity);
	}
}
