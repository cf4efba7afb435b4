package activity.talvevan.com.talvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gateway.GatewayState;
import gateway.MallSellerHandlers;
import gateway.MallState;
import shopping.com.talvevan.activity.DpZxActivity;
import shopping.com.talvevan.activity.ShoppingFbActivity;
import shopping.com.talvevan.activity.ShoppingFbNewActivity;
import shopping.com.talvevan.activity.ShoppingMcActivity;
import shopping.com.talvevan.activity.ShoppingQrfhActivity;
import shopping.com.talvevan.activity.ShoppingFbUpadteActivity;
import shopping.com.talvevan.activity.UpdateDpActivity;

/** Mall selling: goods, sold orders, shipping. */
@RunWith(RobolectricTestRunner.class)
public class MallSellerTest {

	/** A paid order of the seller's product, bought by another user. */
	static MallState.Order paidOrder(String sellerMobile, String buyerMobile) {
		GatewayState state = AppHost.server().state();
		GatewayState.User buyer = state.newUser(buyerMobile);
		state.users.put(buyerMobile, buyer);
		GatewayState.User seller = state.newUser(sellerMobile);
		state.users.put(sellerMobile, seller);
		GatewayState.Product p = state.products.values().iterator().next();
		MallState mall = state.part(MallState.class);
		MallState.Address a = mall.newAddress(buyer.id);
		a.name = "李四"; a.addr = "上海市 浦东新区 二号"; a.mobile = buyerMobile; a.postCode = "200000";
		MallState.Order order = mall.newOrder(buyer.id);
		order.sellerId = seller.id;
		order.address = a;
		order.amount = 100;
		MallState.OrderItem item = new MallState.OrderItem();
		item.productId = p.id; item.name = p.name; item.image = p.image; item.quantity = 1; item.price = 100;
		order.items.add(item);
		mall.markPaid(order.id);
		return order;
	}

	@Test
	public void aSoldOrderIsShipped() {
		MallState.Order order = paidOrder("13812000001", "13812000002");
		Activity sold = MallOrderTest.centreRow(MallOrderTest.mall("13812000001"), 2);
		assertTrue(AppHost.requested.toString(), sold instanceof ShoppingMcActivity);
		ListView orders = (ListView) sold.findViewById(R.id.id_fragment_shopping_order_lv);
		AppHost.tap(MallOrderTest.row(orders, 0).findViewById(2131559118));
		Activity ship = AppHost.follow(sold);
		assertTrue(AppHost.requested.toString(), ship instanceof ShoppingQrfhActivity);
		assertEquals(order.id, ship.getIntent().getStringExtra("ProductOrderId"));
		AppHost.tap(ship.findViewById(R.id.tracking_submit_button));
		assertTrue(AppHost.texts(ship).contains("请选择快递公司"));
		AppHost.dialog().dismiss();
		AppHost.tap(ship.findViewById(R.id.tracking_company_layout));
		AlertDialog companies = (AlertDialog) AppHost.dialog();
		companies.getListView().performItemClick(null, 1, 1);
		AppHost.follow(ship);
		((EditText) ship.findViewById(R.id.tracking_edittext)).setText("SF1234567");
		AppHost.tap(ship.findViewById(R.id.tracking_submit_button));
		AppHost.follow(ship);
		assertEquals(MallState.SHIPPED, order.status);
		assertEquals("SF1234567", order.expressNo);
	}

	/** A photo saved to the device's album, as a camera app saves one. */
	static void albumPhoto() throws Exception {
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_0001.jpg");
		row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		Cursor c = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		c.moveToFirst();
		File file = new File(c.getString(0));
		c.close();
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** Picks row n of the single-choice dialog on top. */
	static void choose(Activity screen, int n) {
		((AlertDialog) AppHost.dialog()).getListView().performItemClick(null, n, n);
		AppHost.follow(screen);
	}

	@Test
	public void aProductIsPublishedWithAPhotoFromTheAlbum() throws Exception {
		albumPhoto();
		Activity mall = MallOrderTest.mall("13812000003");
		AppHost.tap(mall.findViewById(R.id.id_shopping_rb_2));
		Activity publish = AppHost.follow(mall);
		assertTrue(AppHost.requested.toString(), publish instanceof ShoppingFbNewActivity);
		AppHost.tap(publish.findViewById(R.id.fb_btn));
		assertTrue(AppHost.texts(publish).contains("请输入宝贝标题"));
		AppHost.dialog().dismiss();
		// the add cell opens the photo menu; its album button the picker
		((GridView) publish.findViewById(R.id.shopping_fb_photo)).performItemClick(null, 0, 0);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		AppHost.tap(menu.getContentView().findViewById(R.id.take_photo));
		Activity album = AppHost.follow(publish);
		GridView grid = (GridView) album.findViewById(R.id.gridImages);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_check).performClick();
		AppHost.tap(album.findViewById(R.id.btnDone));
		AppHost.follow(album);
		// Android destroys the finished picker: it no longer takes the album's broadcasts
		new Instrumentation().callActivityOnDestroy(album);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("data.broadcast.action")).isEmpty());
		fillAndPublish(publish, "旧相机 B2", "13812000003");
		GatewayState state = AppHost.server().state();
		GatewayState.Product p = product("旧相机 B2");
		assertTrue(AppHost.texts(publish).contains("商品发布成功,商品ID为" + p.id));
		assertEquals(state.users.get("13812000003").id + "|320.00|2|20", p.shopId + "|" + p.price + "|" + p.stock + "|" + p.depreciation);
		assertEquals(1, state.part(MallSellerHandlers.SellerState.class).pictures.get(p.id).size());
	}

	static GatewayState.Product product(String name) {
		return AppHost.server().state().products.values().stream().filter(x -> name.equals(x.name)).findFirst().get();
	}

	/** Fills the publish form (title, 320.00 yuan, 2 pieces, the first category) and publishes. */
	static void fillAndPublish(Activity publish, String title, String mobile) {
		((EditText) publish.findViewById(R.id.shopping_fb_title)).setText(title);
		((EditText) publish.findViewById(R.id.shopping_fb_desc)).setText("九成新，带镜头");
		((EditText) publish.findViewById(R.id.shopping_sale_price)).setText("320.00");
		((EditText) publish.findViewById(R.id.shopping_original_price)).setText("900.00");
		((EditText) publish.findViewById(R.id.shopping_fb_quantity)).setText("2");
		((EditText) publish.findViewById(R.id.shopping_fb_phone)).setText(mobile);
		((EditText) publish.findViewById(R.id.shopping_fb_address)).setText("杭州市 西湖区");
		AppHost.tap(publish.findViewById(R.id.xjcd_layout));
		choose(publish, 1);
		AppHost.tap(publish.findViewById(R.id.fblm_layout));
		AppHost.follow(publish);
		choose(publish, 0);
		choose(publish, 0);
		AppHost.tap(publish.findViewById(R.id.fb_btn));
		AppHost.follow(publish);
	}

	@Test
	public void aProductPublishedWithoutAPictureShowsInMyGoods() {
		Activity mall = MallOrderTest.mall("13812000007");
		AppHost.tap(mall.findViewById(R.id.id_shopping_rb_2));
		Activity publish = AppHost.follow(mall);
		fillAndPublish(publish, "旧台灯 C3", "13812000007");
		AppHost.tap(AppHost.dialog().findViewById(R.id.dialog_home_button));
		AppHost.follow(publish);
		Activity goods = MallOrderTest.centreRow(MallOrderTest.mall("13812000007"), 0);
		assertTrue(AppHost.texts(goods).toString(), AppHost.texts(goods).contains("旧台灯 C3"));
	}

	@Test
	public void theSellersOriginalPricePostageAndAddressAreKeptAndTheBuyerPaysThePostage() {
		Activity mall = MallOrderTest.mall("13812000008");
		AppHost.tap(mall.findViewById(R.id.id_shopping_rb_2));
		Activity publish = AppHost.follow(mall);
		((EditText) publish.findViewById(R.id.shopping_discount_price)).setText("12.00");
		fillAndPublish(publish, "复古胶片相机 FM2", "13812000008");
		AppHost.tap(AppHost.dialog().findViewById(R.id.dialog_home_button));
		AppHost.follow(publish);
		Activity goods = MallOrderTest.centreRow(MallOrderTest.mall("13812000008"), 0);
		AppHost.tap(MallOrderTest.row((ListView) goods.findViewById(R.id.listView), 0).findViewById(2131559118));
		Activity edit = AppHost.follow(goods);
		assertEquals("900.00|12.00|杭州市 西湖区", text(edit, R.id.id_shopping_publish_oldprice_et) + "|"
				+ text(edit, R.id.id_shopping_publish_newprice_et) + "|" + text(edit, R.id.id_shopping_publish_contact_et));
		String buyer = "13812000009";
		Activity sure = MallOrderTest.confirmation(buyer, product("复古胶片相机 FM2").id, 1);
		assertEquals("邮费12.00元|332.00元", text(sure, R.id.text_mail) + "|" + text(sure, R.id.text_sub_need_pay));
		AppHost.tap(sure.findViewById(R.id.button_confirm_pay));
		AppHost.follow(sure);
		assertEquals(33200, MallOrderTest.order(buyer).amount);
	}

	static String text(Activity screen, int id) {
		return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
	}

	/** The seller's mall with one product of the seller's on the server, and my goods opened. */
	static Activity myGoods(String mobile, GatewayState.Product p) {
		Activity mall = MallOrderTest.mall(mobile);
		GatewayState state = AppHost.server().state();
		GatewayState.Product seed = state.products.values().iterator().next();
		p.id = "72" + mobile.substring(5); p.shopId = state.users.get(mobile).id; p.categoryId = seed.categoryId;
		p.name = "旧书架"; p.price = new java.math.BigDecimal("50.00"); p.stock = 1; p.image = seed.image; p.desc = "九成新";
		state.products.put(p.id, p);
		return MallOrderTest.centreRow(mall, 0);
	}

	@Test
	public void myGoodsEditsAProductsPrice() {
		GatewayState.Product p = new GatewayState.Product();
		Activity goods = myGoods("13812000005", p);
		p.depreciation = "30";
		AppHost.tap(MallOrderTest.row((ListView) goods.findViewById(R.id.listView), 0).findViewById(2131559118));
		Activity edit = AppHost.follow(goods);
		assertTrue(AppHost.requested.toString(), edit instanceof ShoppingFbUpadteActivity);
		assertTrue(AppHost.texts(edit).contains("八成新"));
		((EditText) edit.findViewById(R.id.id_shopping_publish_price_et)).setText("45.50");
		AppHost.tap(edit.findViewById(R.id.id_shopping_publish_fb_btn));
		AppHost.follow(edit);
		assertEquals("45.50|1|九成新|30", p.price.toPlainString() + "|" + p.stock + "|" + p.desc + "|" + p.depreciation);
	}

	@Test
	public void theShopIsRenamed() {
		MallOrderTest.mall("13812000006");
		Activity info = Robolectric.buildActivity(DpZxActivity.class).setup().get();
		AppHost.follow(info);
		AppHost.tap(((com.talvevan.view.PullToZoomScrollViewEx) info.findViewById(R.id.scroll_view)).getHeaderView().findViewById(R.id.dpzx_header_edit_icon));
		Activity edit = AppHost.follow(info);
		assertTrue(AppHost.requested.toString(), edit instanceof UpdateDpActivity);
		((EditText) edit.findViewById(R.id.shop_name_edit)).setText("老王的小店");
		((EditText) edit.findViewById(R.id.shop_info_edit)).setText("二手好物");
		AppHost.tap(edit.findViewById(R.id.save_button));
		AppHost.follow(edit);
		GatewayState state = AppHost.server().state();
		GatewayState.Shop shop = state.part(MallSellerHandlers.SellerState.class).shops.get(state.users.get("13812000006").id);
		assertEquals("老王的小店|二手好物", shop.name + "|" + shop.desc);
	}

	@Test
	public void myGoodsDeletesAProduct() {
		GatewayState.Product p = new GatewayState.Product();
		Activity goods = myGoods("13812000004", p);
		assertTrue(AppHost.requested.toString(), goods instanceof ShoppingFbActivity);
		ListView list = (ListView) goods.findViewById(R.id.listView);
		assertEquals(1, list.getAdapter().getCount());
		AppHost.tap(MallOrderTest.row(list, 0).findViewById(R.id.item_delete_button));
		AppHost.tap(AppHost.dialog().findViewById(R.id.btnEnter));
		Activity after = AppHost.follow(goods);
		assertEquals("30", p.status);
		assertTrue(AppHost.requested.toString(), after != goods && after instanceof ShoppingFbActivity);
		assertEquals(0, ((ListView) after.findViewById(R.id.listView)).getAdapter().getCount());
	}
}
