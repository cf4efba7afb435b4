package activity.talvevan.com.talvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.talvevan.model.ResponseCache;

import gateway.BalanceState;
import gateway.CardState;
import gateway.GatewayState;

/** Balance records, withdrawal with its fee, transfers to another user, bank transfers and their results. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
	private final GatewayState state = AppHost.server().state();

	/** A verified user with a pay password, this balance and a bound debit card, signed in; the home. */
	private Activity home(String mobile, String balance) {
		GatewayState.User user = state.newUser(mobile);
		user.payPassword = "set";
		user.realName = "张三";
		user.idNumber = "110101199001011237";
		user.balance = new BigDecimal(balance);
		state.users.put(mobile, user);
		CardState.Card card = new CardState.Card();
		card.cardNo = "6222021234567890123";
		card.bankName = "工商银行";
		card.cardType = CardState.DEBIT;
		card.name = user.realName;
		card.mobile = mobile;
		card.time = GatewayState.now();
		state.part(CardState.class).cardsOf(user.id).add(card);
		return AppHost.signIn(mobile, "abc12345");
	}

	/** The cash tile, then "to a bank card" (alipay row) or "to an account" (wxpay row). */
	private Activity cash(Activity home, int row) {
		Activity screen = BankCardTest.tile(home, R.id.bbm_balance_row);
		AppHost.tap(screen.findViewById(row));
		return AppHost.follow(screen);
	}

	/** The withdrawal form filled: the card picked from the card list, the amount, the pay password. */
	private CashActivity withdrawal(Activity home, String amount) {
		CashActivity cash = (CashActivity) cash(home, R.id.activity_cash_main_alipay_layout);
		AppHost.tap(cash.findViewById(R.id.btn_new_card));
		Activity list = AppHost.follow(cash);
		AppHost.tap(list.findViewById(R.id.cards_row));
		AppHost.follow(list);
		// the list finished: Android hands its result to the form and brings the form back
		cash.onActivityResult(1000, 1000, new Intent());
		cash.onRestart();
		((EditText) cash.findViewById(R.id.amount_input)).setText(amount);
		AppHost.tap(cash.findViewById(R.id.password_button));
		BankCardTest.type(AppHost.dialog(), "123456");
		return cash;
	}

	/** A transfer to another account filled in and sent. */
	private Activity transfer(Activity home, String payee, String amount) {
		Activity cash = cash(home, R.id.activity_cash_main_wxpay_layout);
		((EditText) cash.findViewById(R.id.transfer_account_input)).setText(payee);
		((EditText) cash.findViewById(R.id.transfer_amount_input)).setText(amount);
		AppHost.tap(cash.findViewById(R.id.tansfer_password_button));
		BankCardTest.type(AppHost.dialog(), "123456");
		AppHost.tap(cash.findViewById(R.id.transfer_button));
		return AppHost.follow(cash);
	}

	@Test
	public void aWithdrawalTakesAmountAndFeeAndShowsItsRecord() {
		CashActivity cash = withdrawal(home("13810070001", "500.00"), "300");
		assertTrue(AppHost.texts(cash).toString(), AppHost.texts(cash).toString().contains("手续费 1.50 元"));
		AppHost.tap(cash.findViewById(R.id.button_submit));
		Activity screen = AppHost.follow(cash);
		((EditText) screen.findViewById(R.id.code_input)).setText(state.smsCodes.get("13810070001"));
		AppHost.tap(screen.findViewById(R.id.button_submit));
		screen = AppHost.follow(screen);
		assertTrue(screen instanceof QueryBalanceRecordActivity);
		List<String> texts = AppHost.texts(screen);
		assertTrue(texts.toString(), texts.contains("300.00元") && texts.contains("1.50元"));
		assertEquals(new BigDecimal("198.50"), state.users.get("13810070001").balance);
	}

	@Test
	public void aShortBalanceIsRefused() {
		Activity home = home("13810070005", "100.00");
		CashActivity cash = withdrawal(home, "100"); // fits the balance only without its 0.50 fee
		AppHost.tap(cash.findViewById(R.id.button_submit));
		AppHost.follow(cash);
		assertTrue(AppHost.texts(cash).contains("账户可用余额不足!"));
		Activity screen = transfer(home, "13810070001", "150");
		assertTrue(AppHost.texts(screen).contains("账户可用余额不足"));
		assertEquals(new BigDecimal("100.00"), state.users.get("13810070005").balance);
	}

	@Test
	public void withoutABoundCardTheWithdrawalAsksForOne() {
		Activity home = home("13810070010", "100.00");
		state.part(CardState.class).cardsOf(state.users.get("13810070010").id).clear();
		home = AppHost.signIn("13810070010", "abc12345");
		ResponseCache.cardSession = null; // no card picked since the app started
		CashActivity cash = (CashActivity) cash(home, R.id.activity_cash_main_alipay_layout);
		AppHost.tap(cash.findViewById(R.id.btn_new_card));
		((EditText) cash.findViewById(R.id.amount_input)).setText("50");
		AppHost.tap(cash.findViewById(R.id.password_button));
		BankCardTest.type(AppHost.dialog(), "123456");
		AppHost.tap(cash.findViewById(R.id.button_submit));
		assertTrue(AppHost.texts(cash).toString(), AppHost.texts(cash).contains("请选择银行卡"));
	}

	@Test
	public void aTransferMovesMoneyToTheOtherUser() {
		Activity home = home("13810070002", "200.00");
		GatewayState.User payee = state.newUser("13810070003");
		state.users.put(payee.mobile, payee);
		Activity screen = transfer(home, payee.mobile, "50");
		((EditText) screen.findViewById(R.id.codeEdit)).setText(state.smsCodes.get("13810070002"));
		AppHost.tap(screen.findViewById(R.id.bt_transferCheckCode));
		screen = AppHost.follow(screen);
		assertTrue(AppHost.texts(screen).contains("50.00元"));
		assertEquals(new BigDecimal("150.00"), state.users.get("13810070002").balance);
		assertEquals(new BigDecimal("50.00"), payee.balance);
		assertEquals(1, state.part(BalanceState.class).of(payee.id, "01").size());
	}

	@Test
	public void aBalanceRecordFromTheListShowsItsDetail() {
		Activity home = home("13810070008", "0");
		BalanceState.Record in = state.part(BalanceState.class).add(state.users.get("13810070008").id, "04", 2500, 0, "13810070009", "13810070009");
		Activity list = PayTest.orderList(home);
		ListView rows = PayTest.listOf(list, 3);
		assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).contains("转入记录"));
		assertEquals(1, rows.getAdapter().getCount());
		AppHost.tap(rows.getAdapter().getView(0, null, rows).findViewById(R.id.balance_record_row));
		Activity screen = AppHost.follow(list);
		assertTrue(screen.toString(), screen instanceof QueryBalanceRecordActivity);
		List<String> texts = AppHost.texts(screen);
		assertTrue(texts.toString(), texts.contains("账户转入") && texts.contains("25.00元") && texts.contains(in.id));
	}

	/** Step one (payee card, bank looked up, name, amount), step two (own card, phone, code, card password). */
	private Activity bankTransfer(String mobile, boolean rightCode) {
		Activity screen = BankCardTest.tile(home(mobile, "0"), R.id.coupon_row);
		((EditText) screen.findViewById(R.id.cardNumberEdit)).setText("6227001234567890");
		AppHost.tap(screen.findViewById(R.id.bankNameText));
		AppHost.follow(screen);
		((EditText) screen.findViewById(R.id.nameEdit)).setText("李四");
		((EditText) screen.findViewById(R.id.amountEdit)).setText("5000");
		AppHost.tap(screen.findViewById(R.id.nextButton));
		screen = AppHost.follow(screen);
		assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).contains("5.00元"));
		((EditText) screen.findViewById(R.id.payCardEdit)).setText("6222021234567890123");
		AppHost.tap(screen.findViewById(R.id.payBankText));
		AppHost.follow(screen);
		((EditText) screen.findViewById(R.id.payPhoneEdit)).setText("139" + mobile.substring(3));
		AppHost.tap(screen.findViewById(R.id.payGetCodeButton));
		AppHost.follow(screen);
		String code = state.smsCodes.get("139" + mobile.substring(3));
		((EditText) screen.findViewById(R.id.verify_code)).setText(rightCode ? code : "000000".equals(code) ? "111111" : "000000");
		AppHost.tap(screen.findViewById(R.id.cardPasswordEdit));
		BankCardTest.type(AppHost.dialog(), "123456");
		AppHost.tap(screen.findViewById(R.id.submitButton));
		return AppHost.follow(screen);
	}

	@Test
	public void aBankTransferShowsItsResult() {
		Activity screen = bankTransfer("13810070006", true);
		assertTrue(screen instanceof BankTransferOrderActivity);
		List<String> texts = AppHost.texts(screen);
		assertTrue(texts.toString(), texts.contains("转账成功") && texts.contains("5000.00元") && texts.contains("5.00元"));
		// back on the home, the order list's transfers (转账还款) hold it
		AppHost.tap(screen.findViewById(R.id.btn_layout_back));
		Activity list = PayTest.orderList(AppHost.follow(screen));
		ListView rows = PayTest.listOf(list, 2);
		assertEquals(1, rows.getAdapter().getCount());
		texts = AppHost.texts(list);
		assertTrue(texts.toString(), texts.contains("5000.00") && texts.contains("转账成功"));
		screen = bankTransfer("13810070007", false);
		texts = AppHost.texts(screen);
		assertTrue(texts.toString(), texts.contains("转账失败") && texts.contains("短信验证码错误"));
	}
}
