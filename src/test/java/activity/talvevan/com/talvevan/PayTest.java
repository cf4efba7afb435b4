package activity.talvevan.com.talvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.BitmapLuminanceSource;
import com.talvevan.core.CommonUtils;
import com.unionpay.uppay.PayActivity;

import gateway.GatewayState;
import gateway.PayState;
import gateway.WalletOrderState;

/** Collect and pay by QR, phone top-up paid from the balance or through UnionPay, the order list. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private final GatewayState state = AppHost.server().state();
	private static int users;

	/** A verified user with a pay password and this balance; the home after signing in. */
	private Activity home(String mobile, String balance) {
		GatewayState.User user = state.newUser(mobile);
		user.payPassword = "set";
		user.realName = "张三";
		user.idNumber = "110101199001011237";
		user.balance = new BigDecimal(balance);
		state.users.put(mobile, user);
		return AppHost.signIn(mobile, "abc12345");
	}

	private static String mobile() {
		return "1380008" + String.format("%04d", ++users);
	}

	/** The collect screen (account top-up tile), QR type, the amount: the screen showing the QR code. */
	private Activity collectQr(String payee, String amount) {
		Activity collect = BankCardTest.tile(home(payee, "0"), R.id.bbm_deposit_record_row);
		AppHost.tap(collect.findViewById(R.id.collectionLayout));
		((EditText) collect.findViewById(R.id.orderAmountInput)).setText(amount);
		AppHost.tap(collect.findViewById(R.id.submitButton));
		return AppHost.follow(collect);
	}

	private static Bitmap picture(Activity qr) {
		return ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_image)).getDrawable()).getBitmap();
	}

	@Test
	public void theCollectQrCodeHoldsPayeeAndAmount() throws Exception {
		String payee = mobile();
		Activity qr = collectQr(payee, "12.5");
		assertTrue(qr.toString(), qr instanceof CashZxingSKActivity);
		assertTrue(AppHost.texts(qr).contains("￥ 12.5"));
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(picture(qr))))).getText();
		byte[] plain = CommonUtils.encryptWithKey(Base64.decode(text, 0), "REPLACE_WITH_24BYTE_KEY!".getBytes());
		assertEquals("<mobile>" + payee + "</mobile><amount>1250</amount>", new String(plain, "UTF-8"));
	}

	@Test
	public void scanningAPayeesQrCodePaysThem() throws Exception {
		String payee = mobile();
		Bitmap code = picture(collectQr(payee, "12.5"));
		String payer = mobile();
		// the phone is on silent: the scan screen plays no beep
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		Activity cash = BankCardTest.tile(home(payer, "100"), R.id.bbm_balance_row);
		AppHost.tap(cash.findViewById(R.id.activity_cash_main_zxing_layout));
		Activity scan = AppHost.follow(cash);
		assertTrue(scan.toString(), scan instanceof CashZxingFKActivity);
		// Android creates the preview surface; the picture is held in front of the camera
		SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(preview.getHolder());
		CameraManager.showPicture(code);
		Activity result = AppHost.follow(scan);
		assertTrue(result.toString(), result instanceof CashZxingFKResultActivity);
		assertTrue(AppHost.texts(result).toString(), AppHost.texts(result).contains("向  " + payee + "  付款"));
		AppHost.tap(result.findViewById(R.id.activity_cash_zxing_fk_result__pay_button));
		AppHost.tap(AppHost.dialog().findViewById(R.id.payButton));
		BankCardTest.type(AppHost.dialog(), "123456");
		AppHost.follow(result);
		assertEquals(new BigDecimal("87.50"), state.users.get(payer).balance);
		assertEquals(new BigDecimal("12.50"), state.users.get(payee).balance);
	}

	/** The phone top-up tile, 30 yuan for the user's phone: the payment screen for the new order. */
	private Activity phoneTopUp(String mobile, String balance) {
		return phoneTopUp(home(mobile, balance), mobile);
	}

	private Activity phoneTopUp(Activity home, String mobile) {
		Activity topUp = BankCardTest.tile(home, R.id.bbm_account_row);
		((EditText) topUp.findViewById(R.id.mobile_topup_phone)).setText(mobile);
		((EditText) topUp.findViewById(R.id.mobile_topup_amount)).setText("1");
		AppHost.tap(topUp.findViewById(R.id.mobile_topup_option_30));
		AppHost.tap(topUp.findViewById(R.id.mobile_topup_now));
		Activity payment = AppHost.follow(topUp);
		assertTrue(payment + " " + AppHost.texts(payment), payment instanceof PaymentActivity);
		return payment;
	}

	private WalletOrderState.Order lastOrder() {
		WalletOrderState.Order last = null;
		for (WalletOrderState.Order o : state.part(WalletOrderState.class).orders.values())
			last = o;
		return last;
	}

	@Test
	public void aPhoneTopUpPaidFromTheBalance() {
		String mobile = mobile(), phone = mobile();
		state.users.put(phone, state.newUser(phone));
		Activity payment = phoneTopUp(home(mobile, "100"), phone);
		AppHost.tap(payment.findViewById(R.id.balance_layout));
		AppHost.tap(payment.findViewById(R.id.btnNextStep));
		AppHost.follow(payment);
		BankCardTest.type(AppHost.dialog(), "123456");
		Activity info = AppHost.follow(payment);
		assertEquals(new BigDecimal("70.00"), state.users.get(mobile).balance);
		assertEquals(0, state.users.get(phone).balance.signum());
		assertEquals(WalletOrderState.PAID, lastOrder().payStatus);
		assertTrue(info + " " + AppHost.texts(info), info instanceof OrderInfoActivity && AppHost.texts(info).contains("账户支付"));
	}

	@Test
	public void aPhoneTopUpThroughUnionPayLeftCancelledStaysUnpaid() {
		String mobile = mobile();
		Activity payment = phoneTopUp(mobile, "100");
		AppHost.tap(payment.findViewById(R.id.card_layout));
		AppHost.tap(payment.findViewById(R.id.btnNextStep));
		Activity plugin = AppHost.follow(payment);
		assertTrue(plugin.toString(), plugin instanceof PayActivity && plugin.isFinishing());
		// Android hands the plugin's answer back to the screen that started it
		shadowOf(payment).receiveResult(plugin.getIntent(), shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
		AppHost.follow(payment);
		WalletOrderState.Order order = lastOrder();
		assertEquals(WalletOrderState.UNPAID, order.payStatus);
		assertEquals("0001", state.part(PayState.class).of(order.orderId).noteCode);
		assertEquals(new BigDecimal("100"), state.users.get(mobile).balance);
	}

	/** The home's order tile: the order list. */
	static Activity orderList(Activity home) {
		AppHost.tap(home.findViewById(R.id.order_row));
		Activity list = AppHost.follow(home);
		assertTrue(list.toString(), list instanceof OrderListActivity);
		return list;
	}

	/** The list's menu opened and its item at this position (1 orders ... 4 balance out) chosen: the rows. */
	static ListView listOf(Activity list, int position) {
		shadowOf(list).clickMenuItem(R.id.action_settings);
		AppHost.follow(list);
		DialogFragment menu = (DialogFragment) ((ActionBarActivity) list).getSupportFragmentManager().findFragmentByTag("ContextMenuDialogFragment");
		ViewGroup items = (ViewGroup) menu.getView().findViewById(list.getResources().getIdentifier("wrapper_text", "id", list.getPackageName()));
		AppHost.tap(items.getChildAt(position));
		AppHost.follow(list);
		return (ListView) list.findViewById(R.id.lv_order);
	}

	@Test
	public void theOrderListByItsMenuAndAnOrdersInfo() {
		String mobile = mobile();
		Activity home = home(mobile, "100");
		phoneTopUp(home, mobile);
		Activity list = orderList(home);
		ListView rows = listOf(list, 1);
		assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).contains("消费记录"));
		assertEquals(1, rows.getAdapter().getCount());
		// a tap on the row's words reaches the clickable row that holds them
		AppHost.tap((android.view.View) rows.getAdapter().getView(0, null, rows).findViewById(R.id.transaction_amount).getParent());
		Activity info = AppHost.follow(list);
		assertTrue(info.toString(), info instanceof OrderInfoActivity);
		assertTrue(AppHost.texts(info).toString(), AppHost.texts(info).contains(lastOrder().orderId));
	}

	@Test
	public void aPullDownOnTheOrderListReloadsItWithAnOrderMadeSince() {
		String mobile = mobile();
		Activity home = home(mobile, "100");
		phoneTopUp(home, mobile);
		Activity list = orderList(home);
		ListView rows = listOf(list, 1);
		assertEquals(1, rows.getAdapter().getCount());
		phoneTopUp(home, mobile);
		View refresh = list.findViewById(R.id.pull_refresh_view);
		long t = SystemClock.uptimeMillis();
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int y = 150; y <= 700; y += 50)
			refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
		AppHost.follow(list);
		assertEquals(2, rows.getAdapter().getCount());
	}

	/** The first row of the order list on screen: that order's info screen. */
	private static Activity firstOrder(Activity list) {
		ListView rows = (ListView) list.findViewById(R.id.lv_order);
		AppHost.tap(rows.getAdapter().getView(0, null, rows).findViewById(R.id.listview));
		return AppHost.follow(list);
	}

	@Test
	public void aPaidTopUpUnderWayUrgedThenCancelledFromItsInfo() {
		String mobile = mobile();
		Activity home = home(mobile, "100");
		Activity payment = phoneTopUp(home, mobile);
		AppHost.tap(payment.findViewById(R.id.balance_layout));
		AppHost.tap(payment.findViewById(R.id.btnNextStep));
		AppHost.follow(payment);
		BankCardTest.type(AppHost.dialog(), "123456");
		AppHost.follow(payment);
		WalletOrderState.Order order = lastOrder();
		order.status = "12"; // the carrier has taken the paid top-up: under way
		Activity list = orderList(home);
		listOf(list, 1);
		Activity info = firstOrder(list);
		assertTrue(AppHost.texts(info).toString(), AppHost.texts(info).contains("业务受理中..."));
		AppHost.tap(info.findViewById(R.id.allow_pay_button)); // 立即充值: urge
		AppHost.tap(AppHost.dialog().findViewById(R.id.btnEnter));
		AppHost.follow(info);
		assertEquals(1, state.part(PayState.class).of(order.orderId).urges);
		assertTrue(AppHost.texts(info).toString(), AppHost.texts(info).contains("交易成功"));
		AppHost.tap(AppHost.dialog().findViewById(R.id.btnEnter));
		info = firstOrder(AppHost.follow(info));
		AppHost.tap(info.findViewById(R.id.btn_pay_cancel)); // 取消充值
		AppHost.tap(AppHost.dialog().findViewById(R.id.btnEnter));
		AppHost.follow(info);
		assertTrue(AppHost.texts(info).toString(), AppHost.texts(info).contains("订单取消成功,退款已返回账户"));
		assertEquals(new BigDecimal("100.00"), state.users.get(mobile).balance);
		AppHost.tap(AppHost.dialog().findViewById(R.id.btnEnter));
		info = firstOrder(AppHost.follow(info));
		assertEquals(PayState.REFUNDED, order.status);
		assertTrue(AppHost.texts(info).toString(), AppHost.texts(info).contains("已退款"));
	}
}
