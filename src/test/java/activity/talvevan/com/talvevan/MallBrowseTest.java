package activity.talvevan.com.talvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.talvevan.utils.GlobalInfo;

import gateway.GatewayServer;
import gateway.GatewayState;
import gateway.MallSellerHandlers;
import gateway.MallState;
import cn.sharesdk.onekeyshare.OnekeyShare;
import shopping.com.talvevan.activity.OtherShopActivity;
import shopping.com.talvevan.activity.ProductQueryActivity;
import shopping.com.talvevan.activity.ShoppingMainActivity;
import shopping.com.talvevan.activity.ShoppingScActivity;
import shopping.com.talvevan.activity.ShoppingTypeActivity;
import shopping.com.talvevan.model.ProductDetail2;
import shopping.com.talvevan.model.ShopInfo;

/** The mall's browsing side: home, categories, product lists and detail, favorites, shops, share. */
@RunWith(RobolectricTestRunner.class)
public class MallBrowseTest {
	private final GatewayServer server = AppHost.server();

	/** Logs in (a user with a pay password, unless payPassword is empty) and taps the home's mall tile. */
	private Activity tapMallTile(String mobile, String payPassword) {
		GatewayState state = server.state();
		GatewayState.User user = state.newUser(mobile);
		user.payPassword = payPassword;
		state.users.put(mobile, user);
		Activity home = AppHost.signIn(mobile, "abc12345");
		return BankCardTest.tile(home, R.id.promoted_row);
	}

	private Activity openMall(String mobile) {
		Activity mall = tapMallTile(mobile, "pay-" + mobile);
		assertTrue(AppHost.requested.toString(), mall instanceof ShoppingMainActivity);
		return mall;
	}

	@Test
	public void withoutAPayPasswordTheMallAsksForOneFirst() {
		Activity screen = tapMallTile("13810000007", "");
		assertTrue(screen instanceof BbmMainActivity);
		assertEquals("请先设置支付密码", dialogText(screen));
	}

	private int onSale() {
		int n = 0;
		for (GatewayState.Product p : server.state().products.values())
			if (!"30".equals(p.status))
				n++;
		return n;
	}

	private static ViewGroup goods(Activity mall) {
		return (ViewGroup) mall.findViewById(R.id.ll_shoppingmall_home_products);
	}

	/** Taps the list row at position as a finger would. */
	private static void tapRow(ListView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				list.getItemIdAtPosition(position));
	}

	/** The mall's home tab, its goods loaded. */
	private static Activity homeTab(Activity mall) {
		AppHost.tap(mall.findViewById(R.id.id_shopping_rb_0));
		return AppHost.follow(mall);
	}

	/** The cell of the product named name on the home tab. */
	private static View cell(Activity mall, String name) {
		ViewGroup goods = goods(mall);
		for (int i = 0; i < goods.getChildCount(); i++)
			if (name.equals(((TextView) goods.getChildAt(i).findViewById(R.id.iv_product_name)).getText().toString()))
				return goods.getChildAt(i);
		throw new AssertionError(name + " not on the home tab");
	}

	private Activity product(Activity mall, String name) {
		AppHost.tap(cell(mall, name).findViewById(R.id.rl_product_image_layout));
		Activity detail = AppHost.follow(mall);
		assertTrue(AppHost.requested.toString(), detail instanceof ProductQueryActivity);
		return detail;
	}

	private String dialogText(Activity screen) {
		List<String> texts = AppHost.texts(screen);
		return texts.size() > 1 ? texts.get(1) : texts.toString();
	}

	@Test
	public void theMallHomeShowsTheBannerAndTheGoodsOnSale() {
		Activity mall = homeTab(openMall("13810000001"));
		assertEquals(onSale(), goods(mall).getChildCount());
		assertEquals(server.state().childrenOf("").size(), ((ViewGroup) mall.findViewById(R.id.ll_category_images)).getChildCount());
		assertEquals(2, ((convenientbanner.ConvenientBanner) mall.findViewById(R.id.cb_shoppingmll_banner)).getAdapter().getCount());
	}

	@Test
	public void aCategoryListsItsProductsPageByPage() {
		GatewayState state = server.state();
		for (int i = 0; i < 12; i++) {
			GatewayState.Product p = new GatewayState.Product();
			p.id = "77" + i;
			p.shopId = state.shop.id;
			p.categoryId = "22";
			p.name = "绿茶 " + i;
			p.price = new BigDecimal("12.00");
			p.stock = 5;
			p.image = state.baseUrl + "img/p77" + i + ".png";
			p.desc = "明前绿茶";
			p.status = "10";
			p.createTime = GatewayState.now();
			state.products.put(p.id, p);
		}
		Activity mall = openMall("13810000002");
		AppHost.tap(mall.findViewById(R.id.id_shopping_rb_1));
		AppHost.follow(mall);
		ListView top = (ListView) mall.findViewById(R.id.category_left_list);
		assertEquals(state.childrenOf("").size(), top.getAdapter().getCount());
		AppHost.tap(top.getAdapter().getView(2, null, top).findViewById(R.id.category_item_layout));
		AppHost.follow(mall);
		ListView sub = (ListView) mall.findViewById(R.id.category_right_list);
		assertEquals(View.VISIBLE, sub.getVisibility());
		AppHost.tap(sub.getAdapter().getView(1, null, sub).findViewById(R.id.category_item_layout));
		Activity list = AppHost.follow(mall);
		assertTrue(list instanceof ShoppingTypeActivity);
		ListView products = (ListView) list.findViewById(R.id.item_result_list);
		assertEquals(10, products.getAdapter().getCount());
		// a pull up at the end of the list asks for the next page
		View refresh = list.findViewById(R.id.pull_to_refresh_view);
		products.setSelection(9);
		tapRow(products, 9);
		long t = SystemClock.uptimeMillis();
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 700, 0));
		for (int y = 650; y > 0; y -= 50)
			refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
		AppHost.follow(list);
		assertEquals(12, products.getAdapter().getCount());
	}

	@Test
	public void aProductsDetailPutsItIntoTheCartAndTheFavorites() {
		String mobile = "13810000003";
		Activity detail = product(homeTab(openMall(mobile)), "坚果礼盒");
		assertTrue(AppHost.texts(detail).contains("坚果礼盒"));
		assertTrue(AppHost.texts(detail).contains("零食"));
		assertTrue(AppHost.texts(detail).contains("六种坚果，1 千克"));
		String userId = server.state().users.get(mobile).id;
		AppHost.tap(detail.findViewById(R.id.productToolbarOrder));
		AppHost.follow(detail);
		MallState.CartLine line = server.state().part(MallState.class).cartLine(userId, "1004");
		assertEquals(1, line.quantity);
		AppHost.tap(detail.findViewById(R.id.productToolbarContact));
		AppHost.follow(detail);
		assertEquals("商品收藏成功", dialogText(detail));
		// the same product a second time is refused
		AppHost.tap(detail.findViewById(R.id.productToolbarContact));
		AppHost.follow(detail);
		assertEquals("该商品已收藏", dialogText(detail));
	}

	@Test
	public void aSharedProductIsHandedToTheShareService() {
		Activity detail = product(homeTab(openMall("13810000004")), "纯棉T恤");
		OnekeyShare.shared.clear();
		AppHost.tap(detail.findViewById(R.id.productToolbarShare));
		AppHost.follow(detail);
		assertEquals(1, OnekeyShare.shared.size());
		assertEquals("纯棉T恤", OnekeyShare.shared.get(0).title);
		assertEquals(server.state().products.get("1003").image, OnekeyShare.shared.get(0).imageUrl);
	}

	@Test
	public void theFavoritesListShowsAndDeletesTheUsersFavorites() {
		String mobile = "13810000005";
		Activity mall = homeTab(openMall(mobile));
		AppHost.tap(cell(mall, "入门手机 A1").findViewById(R.id.rl_product_cell_theCart));
		AppHost.follow(mall);
		AppHost.tap(cell(mall, "纯棉T恤").findViewById(R.id.rl_product_cell_theCart));
		AppHost.follow(mall);
		AppHost.tap(mall.findViewById(R.id.id_shopping_rb_4));
		AppHost.follow(mall);
		tapRow((ListView) mall.findViewById(R.id.center_list), 3);
		Activity favorites = AppHost.follow(mall);
		assertTrue(favorites instanceof ShoppingScActivity);
		ListView list = (ListView) favorites.findViewById(R.id.item_result_list);
		assertEquals(2, list.getAdapter().getCount());
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("纯棉T恤", ((TextView) newest.findViewById(R.id.grid_title)).getText().toString());
		AppHost.tap(newest.findViewById(R.id.grid_row_middle));
		favorites = AppHost.follow(favorites);
		list = (ListView) favorites.findViewById(R.id.item_result_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("入门手机 A1", ((ShopInfo) list.getAdapter().getItem(0)).getShopBanner());
	}

	@Test
	public void anotherSellersShopShowsItsSavedNameAndItsGoodsSorted() {
		GatewayState state = server.state();
		GatewayState.User seller = state.newUser("13810000016");
		state.users.put(seller.mobile, seller);
		GatewayState.Shop saved = new GatewayState.Shop();
		saved.id = seller.id;
		saved.name = "小张的二手店";
		saved.desc = "";
		saved.logo = "";
		saved.mobile = seller.mobile;
		state.part(MallSellerHandlers.SellerState.class).shops.put(seller.id, saved);
		String[] prices = { "30.00", "10.00", "20.00", "5.00" };
		for (int i = 0; i < prices.length; i++) {
			GatewayState.Product p = new GatewayState.Product();
			p.id = "88" + i;
			p.shopId = seller.id;
			p.categoryId = "18";
			p.name = "旧物 " + i;
			p.price = new BigDecimal(prices[i]);
			p.stock = 1;
			p.image = state.baseUrl + "img/p88" + i + ".png";
			p.desc = "八成新";
			p.createTime = GatewayState.now();
			state.products.put(p.id, p);
		}
		state.products.get("883").status = "30";
		Activity mall = openMall("13810000006");
		// as the order screens open the seller's shop
		GlobalInfo.shopId = seller.id;
		mall.startActivityForResult(new Intent(mall, OtherShopActivity.class), 0);
		Activity shop = AppHost.follow(mall);
		assertTrue(shop instanceof OtherShopActivity);
		assertTrue(AppHost.texts(shop).contains("小张的二手店"));
		assertEquals(3, ((GridView) shop.findViewById(R.id.other_shop_grid)).getAdapter().getCount());
		AppHost.tap(shop.findViewById(R.id.radio_other_title));
		AppHost.follow(shop);
		AppHost.tap(shop.findViewById(R.id.price_sort_layout));
		AppHost.follow(shop);
		assertEquals(Arrays.asList("旧物 1", "旧物 2", "旧物 0"), names((ListView) shop.findViewById(R.id.other_shop_listview)));
		AppHost.tap(shop.findViewById(R.id.price_sort_layout));
		AppHost.follow(shop);
		assertEquals(Arrays.asList("旧物 0", "旧物 2", "旧物 1"), names((ListView) shop.findViewById(R.id.other_shop_listview)));
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((ProductDetail2) list.getAdapter().getItem(i)).getTitle());
		return names;
	}
}
