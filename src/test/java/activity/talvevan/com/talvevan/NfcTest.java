package activity.talvevan.com.talvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;

import com.talvevan.core.AppState;

import gateway.GatewayState;
import gateway.MallState;
import gateway.WalletOrderState;
import nfcsim.SimulatedDebitCard;

/** NFC: a bank card read over IsoDep (the simulated card), its balance and records, a card payment. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcTest.SimIsoDep.class)
public class NfcTest {
	static SimulatedDebitCard card;

	/** The card in the field: IsoDep commands reach the simulated card. */
	@Implements(IsoDep.class)
	public static class SimIsoDep extends ShadowIsoDep {
		@Implementation
		@Override
		protected byte[] transceive(byte[] data) {
			return card.transceive(data);
		}
	}

	@Before
	public void nfcOn() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		ShadowNfcAdapter.setNfcHardwareExists(true);
		shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
		card = new SimulatedDebitCard("6216610200012345678", "301231", "ZHANG SAN", "中国银行借记卡", 12345);
		card.addLogEntry("250301", "093015", 1500, 0x00);
		card.addLogEntry("250302", "101010", 2000, 0x00);
	}

	/** A last frame, so that no window is left waiting for one when the next test begins. */
	@After
	public void lastFrame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	static Tag tag(int tech) throws Exception {
		return (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
				.invoke(null, new byte[] { 1, 2, 3, 4 }, new int[] { tech }, new Bundle[] { new Bundle() }, 0L);
	}

	/** The card held to the phone: Android sends the foreground dispatch's intent with the tag. */
	static Activity present(Activity reader, Tag tag) throws Exception {
		Intent found = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
		shadowOf(NfcAdapter.getDefaultAdapter(reader)).getIntent().send(reader, 0, found);
		return AppHost.follow(reader);
	}

	private static int users;

	/** A user with a pay password, signed in; the home screen. */
	static Activity home() {
		String mobile = "1380009" + String.format("%04d", ++users);
		GatewayState.User user = AppHost.server().state().newUser(mobile);
		user.payPassword = "set";
		user.realName = "张三";
		user.idNumber = "110101199001011237";
		AppHost.server().state().users.put(mobile, user);
		Activity home = AppHost.signIn(mobile, "abc12345");
		// the reader's card animation loops for as long as it shows: from here frames only as time passes
		ShadowChoreographer.setPaused(true);
		return home;
	}

	/** Types the digits on the shuffled keypad and taps its enter key. */
	static void typePin(String digits) {
		Dialog pad = AppHost.dialog();
		View keys = pad.getWindow().getDecorView();
		for (char c : digits.toCharArray())
			for (int i = 0; i < 10; i++) {
				Button key = (Button) keys.findViewById(pad.getContext().getResources()
						.getIdentifier("btn_key" + i, "id", pad.getContext().getPackageName()));
				if (key.getText().toString().equals(String.valueOf(c)))
					key.performClick();
			}
		AppHost.tap(keys.findViewById(R.id.btn_enter));
	}

	@Test
	public void aBalanceQueryShowsTheCardsBalanceAndRecords() throws Exception {
		Activity reader = BankCardTest.tile(home(), R.id.addressr_row);
		assertTrue(reader + " " + AppHost.requested + AppHost.texts(reader), reader instanceof NFCNewActivity);
		Activity screen = present(reader, tag(TagTechnology.ISO_DEP));
		assertTrue(screen instanceof NFCpaypswdActivity);
		typePin("123456");
		screen = AppHost.follow(screen);
		assertTrue(screen.toString(), screen instanceof NFCResultActivity);
		List<String> texts = AppHost.texts(screen);
		assertTrue(texts.toString(), texts.contains("中国银行借记卡"));
		assertTrue(texts.toString(), texts.contains("6216610200012345678"));
		assertTrue(texts.toString(), texts.contains("123.45元"));
		assertTrue(texts.toString(), texts.contains("20.0元"));
		assertEquals(2, ((android.widget.ListView) screen.findViewById(R.id.transfer_record_lv)).getAdapter().getCount());
	}

	@Test
	public void aCardPaymentTopsUpTheAccountThroughThePayPassword() throws Exception {
		Activity topup = BankCardTest.tile(home(), R.id.bbm_deposit_record_row);
		assertTrue(topup + " " + AppHost.requested + AppHost.texts(topup), topup instanceof AccountTopupActivity);
		AppHost.tap(topup.findViewById(R.id.creditLayout));
		((EditText) topup.findViewById(R.id.orderAmountInput)).setText("12.34");
		AppHost.tap(topup.findViewById(R.id.submitButton));
		Activity reader = AppHost.follow(topup);
		assertTrue(reader + " " + AppHost.texts(reader), reader instanceof NFCNewActivity);
		Activity screen = present(reader, tag(TagTechnology.ISO_DEP));
		typePin("123456");
		screen = AppHost.follow(screen);
		assertTrue(screen.toString(), screen instanceof NfcPayResultActivity);
		GatewayState.User user = AppHost.server().state().users.get("1380009" + String.format("%04d", users));
		assertEquals(new BigDecimal("12.34"), user.balance);
		List<String> texts = AppHost.texts(screen);
		assertTrue(texts.toString(), texts.contains("中国银行") && texts.contains("12.34"));
		// the back row shows the order, paid by NFC
		AppHost.tap(screen.findViewById(R.id.lt_back));
		Activity order = AppHost.follow(screen);
		assertTrue(AppHost.requested.toString(), order instanceof OrderInfoActivity);
		assertTrue(AppHost.texts(order).toString(), AppHost.texts(order).contains("NFC消费"));
	}

	/** An order left unpaid: an account top-up at the card reader, or a phone top-up at the cashier. */
	static WalletOrderState.Order unpaid(Activity home, boolean topUp) {
		if (topUp) {
			Activity screen = BankCardTest.tile(home, R.id.bbm_deposit_record_row);
			AppHost.tap(screen.findViewById(R.id.creditLayout));
			((EditText) screen.findViewById(R.id.orderAmountInput)).setText("12.34");
			AppHost.tap(screen.findViewById(R.id.submitButton));
			AppHost.follow(screen);
		} else {
			Activity screen = BankCardTest.tile(home, R.id.bbm_account_row);
			((EditText) screen.findViewById(R.id.mobile_topup_phone)).setText("13900000000");
			((EditText) screen.findViewById(R.id.mobile_topup_amount)).setText("1");
			AppHost.tap(screen.findViewById(R.id.mobile_topup_option_30));
			AppHost.tap(screen.findViewById(R.id.mobile_topup_now));
			AppHost.follow(screen);
		}
		List<WalletOrderState.Order> orders = AppHost.server().state().part(WalletOrderState.class).ordersOf(AppHost.server().state().users.get("1380009" + String.format("%04d", users)).id);
		return orders.get(orders.size() - 1);
	}

	/** The order list's row n (newest first), 重新支付, then this row and button of the next screen: the card paid. */
	static void payAgain(Activity home, int n, int row, int button) throws Exception {
		Activity list = PayTest.orderList(home);
		ListView rows = PayTest.listOf(list, 1);
		AppHost.tap(rows.getAdapter().getView(n, null, rows).findViewById(R.id.listview));
		Activity info = AppHost.follow(list);
		AppHost.tap(info.findViewById(R.id.allow_pay_button));
		Activity pay = AppHost.follow(info);
		AppHost.tap(pay.findViewById(row));
		AppHost.tap(pay.findViewById(button));
		Activity screen = present(AppHost.follow(pay), tag(TagTechnology.ISO_DEP));
		typePin("123456");
		assertTrue(AppHost.follow(screen) instanceof NfcPayResultActivity);
	}

	@Test
	public void theOrderChosenInTheListIsPaid() throws Exception {
		Activity home = home();
		WalletOrderState.Order topUp = unpaid(home, true), phone = unpaid(home, false), last = unpaid(home, false);
		payAgain(home, 2, R.id.creditLayout, R.id.submitButton); // an account top-up: AccountCZtwoActivity
		assertEquals(WalletOrderState.PAID, topUp.payStatus);
		assertEquals(WalletOrderState.UNPAID, last.payStatus);
		payAgain(home, 1, R.id.nfc_layout, R.id.btnNextStep); // another order: OrderPayAgainActivity
		assertEquals(WalletOrderState.PAID, phone.payStatus);
		assertEquals(WalletOrderState.UNPAID, last.payStatus);
	}

	@Test
	public void aMallOrderCheckedOutByNfcIsPaid() throws Exception {
		Activity pay = MallOrderTest.checkout("13811000901");
		ShadowChoreographer.setPaused(true);
		AppHost.tap(pay.findViewById(R.id.nfcLayout));
		AppHost.tap(pay.findViewById(R.id.submitBtn));
		Activity screen = present(AppHost.follow(pay), tag(TagTechnology.ISO_DEP));
		typePin("123456");
		assertTrue(AppHost.follow(screen) instanceof NfcPayResultActivity);
		assertEquals(MallState.PAID, MallOrderTest.order("13811000901").status);
	}

	@Test
	public void aTagThatIsNoBankCardIsRefused() throws Exception {
		Activity reader = BankCardTest.tile(home(), R.id.addressr_row);
		Activity screen = present(reader, tag(TagTechnology.NFC_A));
		assertTrue(screen instanceof NFCNewActivity);
		assertEquals("请将银行卡靠近手机的NFC感应区", ((TextView) screen.findViewById(R.id.card_status)).getText().toString());
	}
}
