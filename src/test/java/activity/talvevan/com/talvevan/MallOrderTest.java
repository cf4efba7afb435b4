package activity.talvevan.com.talvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import gateway.GatewayState;
import gateway.MallState;
import shopping.com.talvevan.activity.ShoppingAddrListActivity;
import shopping.com.talvevan.activity.ShoppingCarListActivity;
import shopping.com.talvevan.activity.ShoppingMdActivity;
import shopping.com.talvevan.activity.ShoppingQrshActivity;
import shopping.com.talvevan.activity.ShoppingMainActivity;

/** Mall buying: cart, order confirmation, addresses, checkout, bought orders. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest {

	/** Signs in and opens the mall from the wallet home tile. */
	static Activity mall(String mobile) {
		GatewayState state = AppHost.server().state();
		if (!state.users.containsKey(mobile))
			state.users.put(mobile, state.newUser(mobile));
		state.users.get(mobile).payPassword = "pay-password-set";
		state.users.get(mobile).balance = new java.math.BigDecimal(balance);
		Activity home = AppHost.signIn(mobile, "abc12345");
		Activity mall = BankCardTest.tile(home, R.id.promoted_row);
		assertTrue(AppHost.requested.toString(), mall instanceof ShoppingMainActivity);
		return mall;
	}

	static String balance = "0.00";

	static MallState mallState() {
		return AppHost.server().state().part(MallState.class);
	}

	static String userId(String mobile) {
		return AppHost.server().state().users.get(mobile).id;
	}

	/** The n-th row of a list, laid out. */
	static View row(ListView list, int n) {
		return list.getAdapter().getView(n, null, list);
	}

	/** Opens the cart from the mall's cart tab with one line of the first product for this user. */
	static Activity cart(String mobile, int quantity) {
		return cart(mobile, firstProduct(), quantity);
	}

	static String firstProduct() {
		return AppHost.server().state().products.keySet().iterator().next();
	}

	static Activity cart(String mobile, String productId, int quantity) {
		Activity mall = mall(mobile);
		mallState().newCartLine(userId(mobile), productId, quantity);
		AppHost.tap(mall.findViewById(R.id.id_shopping_rb_3));
		Activity cart = AppHost.follow(mall);
		assertTrue(AppHost.requested.toString(), cart instanceof ShoppingCarListActivity);
		return cart;
	}

	static void tapAndFollow(Activity screen, View view) {
		AppHost.tap(view);
		AppHost.follow(screen);
	}

	/** Types digits on the shuffled number pad, then Enter. */
	static void type(View pad, String digits) {
		for (char c : digits.toCharArray())
			key(pad, String.valueOf(c)).performClick();
		pad.findViewById(R.id.btn_enter).performClick();
	}

	static View key(View v, String label) {
		if (v instanceof android.widget.Button && label.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				View found = key(((android.view.ViewGroup) v).getChildAt(i), label);
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void cartQuantitiesChangeTheTotalAndLinesAreDeleted() {
		String mobile = "13811000001";
		Activity cart = cart(mobile, 1);
		ListView list = (ListView) cart.findViewById(R.id.cartList);
		assertEquals(1, list.getAdapter().getCount());
		View row = row(list, 0);
		TextView total = (TextView) cart.findViewById(R.id.totalPrice);
		tapAndFollow(cart, row.findViewById(R.id.checkOption));
		assertEquals("699.00 元", total.getText().toString());
		tapAndFollow(cart, row.findViewById(R.id.item_size_text));
		assertEquals("1398.00 元", total.getText().toString());
		assertEquals(2, mallState().cartOf(userId(mobile)).get(0).quantity);
		tapAndFollow(cart, row.findViewById(R.id.item_stock_text));
		assertEquals("699.00 元", total.getText().toString());
		assertEquals(1, mallState().cartOf(userId(mobile)).get(0).quantity);
		// a quantity under 1 is refused on the phone
		tapAndFollow(cart, row.findViewById(R.id.item_stock_text));
		assertTrue(AppHost.texts(cart).contains("商品数量不能为0"));
		AppHost.dialog().dismiss();
		tapAndFollow(cart, cart.findViewById(R.id.cartDeleteButton));
		assertEquals(0, mallState().cartOf(userId(mobile)).size());
	}

	@Test
	public void aSecondDeleteOnTheCartScreenDeletesTheLineLeft() {
		String mobile = "13811000008";
		GatewayState state = AppHost.server().state();
		state.users.put(mobile, state.newUser(mobile));
		mallState().newCartLine(userId(mobile), "1004", 1);
		Activity cart = cart(mobile, 1);
		ListView list = (ListView) cart.findViewById(R.id.cartList);
		for (int left = 1; left >= 0; left--) {
			tapAndFollow(cart, row(list, 0).findViewById(R.id.checkOption));
			tapAndFollow(cart, cart.findViewById(R.id.cartDeleteButton));
			assertEquals(left, mallState().cartOf(userId(mobile)).size());
		}
	}

	@Test
	public void checkoutByAccountPaysTheOrder() {
		String mobile = "13811000002";
		balance = "5000.00";
		Activity pay = checkout(mobile);
		tapAndFollow(pay, pay.findViewById(R.id.accountLayout));
		AppHost.tap(pay.findViewById(R.id.submitBtn));
		Activity pswd = AppHost.follow(pay);
		AppHost.tap(pswd.findViewById(R.id.first_password_button));
		type(AppHost.dialog().getWindow().getDecorView(), "123456");
		AppHost.follow(pswd);
		assertEquals(MallState.PAID, order(mobile).status);
	}

	/** The cashier for an order of two of the first product, to the user's address. */
	static Activity checkout(String mobile) {
		Activity sure = confirmation(mobile, firstProduct(), 2);
		AppHost.tap(sure.findViewById(R.id.button_confirm_pay));
		return AppHost.follow(sure);
	}

	/** The order confirmation for the user's cart line of the product, to the user's address. */
	static Activity confirmation(String mobile, String productId, int quantity) {
		Activity cart = cart(mobile, productId, quantity);
		MallState.Address a = mallState().newAddress(userId(mobile));
		a.name = "张三"; a.addr = "北京市 东城区 一号"; a.mobile = mobile; a.postCode = "100000"; a.isCommon = "1";
		ListView list = (ListView) cart.findViewById(R.id.cartList);
		tapAndFollow(cart, row(list, 0).findViewById(R.id.checkOption));
		AppHost.tap(cart.findViewById(R.id.cartBuyButton));
		return AppHost.follow(cart);
	}

	static MallState.Order order(String mobile) {
		return mallState().orders.values().stream().filter(o -> o.buyerId.equals(userId(mobile))).findFirst().get();
	}

	/** Opens the user centre's row n (the mall's fourth tab). */
	static Activity centreRow(Activity mall, int n) {
		AppHost.tap(mall.findViewById(R.id.id_shopping_rb_4));
		AppHost.follow(mall);
		((ListView) mall.findViewById(R.id.center_list)).performItemClick(null, n, n);
		return AppHost.follow(mall);
	}

	@Test
	public void anAddressIsAddedAndAnEmptyFieldIsRefused() {
		String mobile = "13811000003";
		Activity list = centreRow(mall(mobile), 4);
		AppHost.tap(list.findViewById(R.id.infoAdressAddButton));
		Activity add = AppHost.follow(list);
		((TextView) add.findViewById(R.id.addReceiverName)).setText("王五");
		((TextView) add.findViewById(R.id.infoPhone)).setText(mobile);
		((TextView) add.findViewById(R.id.addDetailAddress)).setText("广州市 天河区 三号");
		AppHost.tap(add.findViewById(R.id.addAddressSaveButton));
		assertTrue(AppHost.texts(add).contains("请输入邮政编码"));
		AppHost.dialog().dismiss();
		assertEquals(0, mallState().addressesOf(userId(mobile)).size());
		((TextView) add.findViewById(R.id.addPostCode)).setText("510000");
		AppHost.tap(add.findViewById(R.id.addAddressSaveButton));
		Activity back = AppHost.follow(add);
		assertTrue(AppHost.requested.toString(), back instanceof ShoppingAddrListActivity);
		MallState.Address a = mallState().addressesOf(userId(mobile)).get(0);
		assertEquals("王五|广州市 天河区 三号|510000", a.name + "|" + a.addr + "|" + a.postCode);
		assertEquals(1, ((ListView) back.findViewById(R.id.infoAdressList)).getAdapter().getCount());
	}

	@Test
	public void theBuyerCancelsAnUnpaidOrder() {
		MallState.Order order = MallSellerTest.paidOrder("13811000007", "13811000006");
		order.status = MallState.UNPAID;
		Activity orders = centreRow(mall("13811000006"), 1);
		tapAndFollow(orders, row((ListView) orders.findViewById(R.id.lvList), 0).findViewById(R.id.button_member_order_cancel));
		assertEquals(MallState.CANCELLED, order.status);
	}

	@Test
	public void theBuyerReceivesAShippedOrder() {
		MallState.Order order = MallSellerTest.paidOrder("13811000005", "13811000004");
		order.status = MallState.SHIPPED;
		order.expressName = "顺丰速运"; order.expressNo = "SF7654321"; order.deliveryId = "D" + order.id;
		Activity orders = centreRow(mall("13811000004"), 1);
		assertTrue(AppHost.requested.toString(), orders instanceof ShoppingMdActivity);
		ListView list = (ListView) orders.findViewById(R.id.lvList);
		AppHost.tap(row(list, 0).findViewById(R.id.button_member_order_cancel));
		Activity detail = AppHost.follow(orders);
		assertTrue(AppHost.requested.toString(), detail instanceof ShoppingQrshActivity);
		AppHost.tap(detail.findViewById(R.id.order_button5));
		Activity after = AppHost.follow(detail);
		assertTrue(AppHost.requested.toString(), after instanceof ShoppingMdActivity);
		assertEquals(MallState.RECEIVED, order.status);
		// received once, it cannot be received again
		AppHost.tap(detail.findViewById(R.id.order_button5));
		AppHost.follow(detail);
		assertTrue(AppHost.texts(detail).toString(), AppHost.texts(detail).contains("订单尚未发货,不能确认收货"));
	}
}
