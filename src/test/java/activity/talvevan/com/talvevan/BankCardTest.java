package activity.talvevan.com.talvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import gateway.CardState;
import gateway.GatewayState;

/** Bank cards (list, binding in three steps, unbinding) and real-name verification with the camera. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
	private static final String ID = "110101199001011237";
	private final GatewayState state = AppHost.server().state();

	/** A user with a pay password and, when named, a verified real name, signed in; the home on screen. */
	private Activity home(String mobile, String realName) {
		GatewayState.User user = state.newUser(mobile);
		user.payPassword = "set";
		user.realName = realName;
		user.idNumber = realName.isEmpty() ? "" : ID;
		state.users.put(mobile, user);
		return AppHost.signIn(mobile, "abc12345");
	}

	/** A tap on one of the home's own rows (the view with that id), then the screen it opens. */
	static Activity tile(Activity home, int id) {
		AppHost.tap(home.findViewById(id));
		return AppHost.follow(home);
	}

	/** The card list as a tap on the home's bank card row opens it. */
	private Activity cardList(Activity home) {
		return tile(home, R.id.bank_card_row);
	}

	/** Digits typed on the shuffled pay password keypad, then its enter key. */
	static void type(Dialog keypad, String digits) {
		for (char c : digits.toCharArray())
			AppHost.tap(find(keypad.getWindow().getDecorView(), String.valueOf(c)));
		AppHost.tap(keypad.findViewById(R.id.btn_enter));
	}

	static View find(View v, String text) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(text))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null)
				return f;
		}
		return null;
	}

	/** From the list's add button through the pay password to step one with the card number entered. */
	private Activity stepOne(Activity list, String cardNo) {
		AppHost.tap(list.findViewById(R.id.add_bank_card));
		Activity screen = AppHost.follow(list);
		type(AppHost.dialog(), "123456");
		screen = AppHost.follow(screen);
		((EditText) screen.findViewById(R.id.cardNumberInput)).setText(cardNo);
		AppHost.tap(screen.findViewById(R.id.nextButton));
		return AppHost.follow(screen);
	}

	@Test
	public void aCardAddedInThreeStepsIsListed() {
		Activity screen = stepOne(cardList(home("13810060001", "张三")), "6222021234567890123");
		assertTrue(screen instanceof AddCard2Activity);
		assertTrue(AppHost.texts(screen).contains("工商银行 - 借记卡"));
		((EditText) screen.findViewById(R.id.nameInput)).setText("张三");
		((EditText) screen.findViewById(R.id.idnumberInput)).setText(ID);
		((EditText) screen.findViewById(R.id.phoneInput)).setText("13910060001");
		AppHost.tap(screen.findViewById(R.id.infoNextButton));
		screen = AppHost.follow(screen);
		((EditText) screen.findViewById(R.id.add_card_code_input)).setText(state.smsCodes.get("13910060001"));
		AppHost.tap(screen.findViewById(R.id.bind_card_go_btn));
		screen = AppHost.follow(screen);
		assertTrue(AppHost.texts(screen).contains("银行卡绑定成功"));
		AppHost.tap(AppHost.dialog().findViewById(R.id.confirm_button));
		screen = AppHost.follow(screen);
		assertTrue(screen instanceof MyBankCardActivity);
		assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).contains("工商银行"));
		String userId = state.users.get("13810060001").id;
		assertEquals("6222021234567890123", state.part(CardState.class).cardsOf(userId).get(0).cardNo);
	}

	@Test
	public void anUnknownOrShortCardNumberIsRefusedAtStepOne() {
		Activity screen = stepOne(cardList(home("13810060002", "李四")), "9999991234567890");
		assertTrue(screen instanceof AddCard1Activity);
		assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).toString().contains("不支持该银行卡"));
		// 13 digits, shown with the spaces the field puts in
		((EditText) screen.findViewById(R.id.cardNumberInput)).setText("6222021234567");
		AppHost.tap(screen.findViewById(R.id.nextButton));
		assertTrue(AppHost.follow(screen) instanceof AddCard1Activity);
		assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).contains("您的银行卡号格式有误，应为16~19位数字"));
	}

	@Test
	public void unbindingRemovesTheCard() {
		Activity home = home("13810060003", "王五");
		CardState.Card card = new CardState.Card();
		card.cardNo = "6227001234567890";
		card.bankName = "建设银行";
		card.cardType = CardState.DEBIT;
		card.name = "王五";
		card.mobile = "13910060003";
		card.time = GatewayState.now();
		List<CardState.Card> cards = state.part(CardState.class).cardsOf(state.users.get("13810060003").id);
		cards.add(card);
		Activity list = cardList(home);
		assertTrue(AppHost.texts(list).contains("建设银行"));
		AppHost.tap(list.findViewById(R.id.cards_num_display));
		Activity screen = AppHost.follow(list);
		assertTrue(AppHost.texts(screen).contains("解绑银行卡成功"));
		assertTrue(cards.isEmpty());
	}

	/** The camera's part: the preview surface comes up (opening the camera), the sensor gives a JPEG. */
	private Activity photo(Activity screen) {
		SurfaceView preview = (SurfaceView) screen.findViewById(R.id.preview_view);
		SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(holder);
		AppHost.tap(screen.findViewById(R.id.shutterButton));
		// the shadow camera's own picture is empty: the sensor's JPEG reaches the picture callback
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		((TakePhotoActivity) screen).pictureCallback.onPictureTaken(jpeg.toByteArray(), null);
		AppHost.tap(screen.findViewById(R.id.confirm_photo_button));
		return AppHost.follow(screen);
	}

	@Test
	public void realNameVerificationIsStoredAndShown() {
		Activity home = home("13810060004", "");
		((BbmMainActivity) home).menuList.performItemClick(null, 0, 0);
		Activity screen = AppHost.follow(home);
		assertTrue(screen instanceof VerifyActivity);
		((EditText) screen.findViewById(R.id.et_name)).setText("赵六");
		((EditText) screen.findViewById(R.id.et_idCard)).setText(ID);
		AppHost.tap(screen.findViewById(R.id.tv_front_photo_hint));
		screen = AppHost.follow(screen);
		AppHost.tap(screen.findViewById(R.id.read_take_photo_take_photo_button));
		screen = photo(AppHost.follow(screen));
		AppHost.tap(screen.findViewById(R.id.tv_back_photo_hint));
		screen = photo(AppHost.follow(screen));
		assertTrue(screen instanceof VerifyActivity);
		AppHost.tap(screen.findViewById(R.id.bt_submitAuth));
		screen = AppHost.follow(screen);
		assertTrue(AppHost.texts(screen).contains("提交成功,预计审核通过时间为24小时"));
		assertEquals("2", com.talvevan.core.AppState.cityName);
		GatewayState.User user = state.users.get("13810060004");
		assertEquals("赵六", user.realName);
		assertEquals(ID, user.idNumber);
	}
}
