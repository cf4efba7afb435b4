package activity.talvevan.com.talvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.talvevan.core.CryptoUtil;

import gateway.GatewayState;

/**
 * Pay password: set, change, forget/reset, check, and the six-box keyboard. The server replacement
 * cannot open the app's RSA envelopes (see AccountHandlers), so a check passes for any well-formed
 * envelope once a pay password is set.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
	private final GatewayState state = AppHost.server().state();

	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** The security screen of a signed-in user, opened from the home's menu. */
	private static Activity safe(String mobile) {
		return LoginTest.menuItem(AppHost.signIn(mobile, "abc12345"), 2);
	}

	private static Activity setPayPassword(Activity safe, String password) {
		AppHost.tap(safe.findViewById(R.id.set_pay_psw));
		Activity set = AppHost.follow(safe);
		type(set, R.id.set_psw_view, password);
		type(set, R.id.pswConfirm_text, password);
		type(set, R.id.question_text, "我妈妈的生日是？");
		type(set, R.id.answer_edit, "0101");
		AppHost.tap(set.findViewById(R.id.confirm_button));
		AppHost.follow(set);
		return set;
	}

	/** The security screen again, as the home's menu opens it. */
	private static Activity reopen(Activity from) {
		AppHost.dialog().dismiss();
		from.startActivity(new Intent().setClass(from, SafeActivity.class));
		return AppHost.follow(from);
	}

	/** The check screen with the keyboard it opens; the digits typed on its keys. */
	private static Activity typeOnCheckScreen(Activity from, String digits) {
		from.startActivity(new Intent().setClass(from, PayPwdCheckActivity.class));
		Activity check = AppHost.follow(from);
		for (char digit : digits.toCharArray())
			AppHost.tap(key(AppHost.dialog().getWindow().getDecorView(), String.valueOf(digit)));
		return check;
	}

	private static View key(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = key(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	private static void enter(Activity check) {
		Dialog keyboard = AppHost.dialog();
		AppHost.tap(keyboard.findViewById(R.id.btn_enter));
		AppHost.follow(check);
	}

	@Test
	public void setThenCheck() {
		Activity safe = safe("13800000501");
		Activity set = setPayPassword(safe, "135790");
		GatewayState.User user = state.users.get("13800000501");
		assertEquals(CryptoUtil.digest("我妈妈的生日是？"), user.question);
		assertEquals(128, java.util.Base64.getMimeDecoder().decode(user.payPassword).length);
		assertTrue(AppHost.texts(set).toString(), AppHost.texts(set).contains("设置密码成功"));
		AppHost.dialog().dismiss();
		Activity check = typeOnCheckScreen(set, "135790");
		enter(check);
		assertNull(AppHost.texts(check).toString(), AppHost.dialog());
	}

	@Test
	public void aCheckWithoutAPayPasswordIsRefused() {
		Activity check = typeOnCheckScreen(safe("13800000502"), "135790");
		enter(check);
		assertTrue(AppHost.texts(check).toString(), AppHost.texts(check).contains("尚未设置支付密码"));
	}

	@Test
	public void theSixBoxesFillAsDigitsAreTyped() {
		PayPwdCheckActivity check = (PayPwdCheckActivity) typeOnCheckScreen(safe("13800000503"), "135");
		Button[] boxes = { check.keyButton1, check.keyButton2, check.keyButton3, check.keyButton4, check.keyButton5, check.keyButton6 };
		for (int i = 0; i < 6; i++)
			assertEquals(i < 3 ? 0x7f02008c : 0x7f02008a, org.robolectric.Shadows.shadowOf(boxes[i].getBackground()).getCreatedFromResId());
	}

	@Test
	public void changeThePayPasswordWithTheSmsCode() {
		Activity safe = safe("13800000504");
		safe = reopen(setPayPassword(safe, "135790"));
		String before = state.users.get("13800000504").payPassword;
		AppHost.tap(safe.findViewById(R.id.update_pay_psw));
		Activity update = AppHost.follow(safe);
		AppHost.tap(update.findViewById(R.id.sendCode));
		AppHost.follow(update);
		type(update, R.id.oldPswButton, "135790");
		type(update, R.id.newPswButton, "246801");
		type(update, R.id.confirmPswButton, "246801");
		type(update, R.id.code, "000000".equals(state.smsCodes.get("13800000504")) ? "111111" : "000000");
		AppHost.tap(update.findViewById(R.id.paySubmitButton));
		AppHost.follow(update);
		assertTrue(AppHost.texts(update).toString(), AppHost.texts(update).contains("短信验证码错误"));
		AppHost.dialog().dismiss();
		type(update, R.id.code, state.smsCodes.get("13800000504"));
		AppHost.tap(update.findViewById(R.id.paySubmitButton));
		AppHost.follow(update);
		assertTrue(AppHost.texts(update).toString(), AppHost.texts(update).contains("修改支付密码成功"));
		assertTrue(!before.equals(state.users.get("13800000504").payPassword));
	}

	@Test
	public void forgetThenResetAfterTheQuestionAndTheSmsCode() {
		Activity safe = safe("13800000505");
		safe = reopen(setPayPassword(safe, "135790"));
		String before = state.users.get("13800000505").payPassword;
		AppHost.tap(safe.findViewById(R.id.forget_pay_layout));
		Activity forget = AppHost.follow(safe);
		type(forget, R.id.mobile_edit, "13800000505");
		type(forget, R.id.question_text, "我妈妈的生日是？");
		type(forget, R.id.answer_edit, "0202");
		AppHost.tap(forget.findViewById(R.id.submit_button));
		AppHost.follow(forget);
		assertTrue(AppHost.texts(forget).toString(), AppHost.texts(forget).contains("安全问题或答案错误"));
		AppHost.dialog().dismiss();
		type(forget, R.id.answer_edit, "0101");
		AppHost.tap(forget.findViewById(R.id.submit_button));
		AppHost.follow(forget);
		AppHost.tap(AppHost.dialog().findViewById(R.id.btnEnter));
		Activity step2 = AppHost.follow(forget);
		type(step2, R.id.code_edit, state.smsCodes.get("13800000505"));
		type(step2, R.id.new_psw_button, "246801");
		AppHost.tap(step2.findViewById(R.id.confirm_button));
		AppHost.follow(step2);
		assertTrue(AppHost.texts(step2).toString(), AppHost.texts(step2).contains("新支付密码设置成功"));
		assertTrue(!before.equals(state.users.get("13800000505").payPassword));
	}
}
