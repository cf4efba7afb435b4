/*
 * Order confirmation screen for the items in ResponseCache.addressList. setupViews shows the
 * recipient from ResponseCache.productDetail and builds postage and goods totals in cents. It then
 * shows postage and grand total through CommonUtils.formatCentsToYuan and lists the items with a
 * ProductItemAdapter. Submit starts CreateOrderTask with the grand total. The back area and the
 * back key slide to the shopping cart, and the address area slides to the address list. Every
 * click goes through CommonUtils.allowClick first.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.ShopItem;
import shopping.com.talvevan.order.ProductItemAdapter;
import shopping.com.talvevan.task.CreateOrderTask;
import shopping.com.talvevan.image.MemoryCache;

/**
 * 溢出产品创建订单确认
 */
public class ProductOrderSureActivity extends BaseActivity implements View.OnClickListener{
	
	private Button submitButton;
	private RelativeLayout backLayout;
	private TextView titleView, nameView, phoneView, addressView;
	private TextView postageView, totalView;
    private ListView itemList;
    private ProductItemAdapter orderAdapter;
    private LinearLayout addressContainer;
    private List<ShopItem> orders = new ArrayList<ShopItem>();
    private List<ShopItem> cartItems = new ArrayList<ShopItem>();
    
    private Intent intent;
    /**
     * Both fields start at 0 and setupViews only adds to them, so it must run once per instance or
     * the totals double.
     */
    int goodsPrice, postage;
    
    /**
	 * 绑定控件
	 */
	public void setupViews() {
		
		intent = new Intent();
		
		backLayout = (RelativeLayout) findViewById(R.id.layout_back);
		backLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.text_ensure_order);
		titleView.setText("确认订单");
		
		submitButton = (Button) findViewById(R.id.button_confirm_pay);
		submitButton.setOnClickListener(this);
		itemList = (ListView) findViewById(R.id.order_sure_listView);
		
		nameView = (TextView) findViewById(R.id.text_detail_name);
		nameView.setText(ResponseCache.productDetail.getName());
		phoneView = (TextView) findViewById(R.id.text_detail_phone);
		phoneView.setText(ResponseCache.productDetail.getPhone());
		addressView = (TextView) findViewById(R.id.text_detail_addr);
		addressView.setText(ResponseCache.productDetail.getAddress());
		addressContainer = (LinearLayout) findViewById(R.id.adress_wrap);
		addressContainer.setOnClickListener(this);		
		
		postageView = (TextView) findViewById(R.id.text_mail);
		totalView = (TextView) findViewById(R.id.text_sub_need_pay);
		
		// orders and cartItems both refer to the same ResponseCache.addressList object as each other,
		// not copies.
		orders = ResponseCache.addressList;
		cartItems = ResponseCache.addressList;
		List<String> abList = new ArrayList<String>();
		for (int i = 0; i < orders.size(); i++) {
			abList.add(orders.get(i).getTitle());
		}
		// After de-duplication the titles follow the set's iteration order, not the list order;
		// the postage sum does not depend on it.
		HashSet h = new HashSet(abList);
		abList.clear();    // 借助HashSet去掉重复元素
		abList.addAll(h);
		// Postage is the sum, over distinct titles, of the largest getUpdateTime value among items
		// with that title; e.g. A with 500 and 800 and B with 300 gives 800 + 300 = 1100.
		for (int j = 0; j < abList.size(); j++) {
			List<String> abtList = new ArrayList<String>();
			String title = abList.get(j);
			for (int k = 0; k < orders.size(); k++) {
				if (orders.get(k).getTitle().equals(title)) { 
					String postage = orders.get(k).getUpdateTime();
					abtList.add(postage);
				}
			}
			// The String postage declared in the inner loop is out of scope here, so this adds to
			// the int field.
			postage += findMax(abtList);
		}
		for (int i = 0; i < orders.size(); i++) {
 		    // Each item adds getOldPrice times getStock; e.g. "1200" and "2" add 2400, and a
 		    // non-numeric value throws NumberFormatException.
 		    goodsPrice += Integer.parseInt(orders.get(i).getOldPrice()) * Integer.parseInt(orders.get(i).getStock());
		}
		postageView.setText("邮费" + CommonUtils.formatCentsToYuan("" + postage) + "元");
		// The grand total is goodsPrice plus postage, turned into a decimal string before
		// formatting.
		totalView.setText(CommonUtils.formatCentsToYuan("" + (goodsPrice + postage)) + "元");
		orderAdapter = new ProductItemAdapter(AppState.appContext, orders, "02");
		orderAdapter.notifyDataSetChanged();
		itemList.setAdapter(orderAdapter);
	}
	
	/**
	 * Parses every entry, sorts ascending and returns the last one, e.g. ["500","800","300"] gives
	 * 800; an empty list throws ArrayIndexOutOfBoundsException, which setupViews avoids because
	 * each title has at least one item.
	 */
	public static int findMax(List<String> list) {
		int[] temp = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
		    temp[i] = Integer.parseInt(list.get(i));
		} 
		Arrays.sort(temp);
		return temp[temp.length - 1];   
	}
	
	/**
	 * 返回购物车、提交订单或选择收货地址
	 */
	@Override
	public void onClick(View v) {
		// A rejected allowClick check drops the click entirely, whichever view sent it.
		if (CommonUtils.allowClick()) {
			if (v == backLayout) {
				intent.setClass(AppState.appContext, ShoppingCarListActivity.class);
				CommonUtils.startActivitySlide(intent);
			} else if (v == submitButton) {
				// The order is created from the grand total as a string, the address id from
				// productDetail and the whole cached item list.
				new CreateOrderTask((goodsPrice + postage) + "", ResponseCache.productDetail.getAddressId(), ResponseCache.addressList).execute();
			} else if (v == addressContainer) {
				intent.putExtra("addrcom", "02");
				intent.setClass(AppState.appContext, ShoppingAddrListActivity.class);
				CommonUtils.startActivitySlide(intent);
			}
		}
	} 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_to_shopping_affirm);
		AppState.appContext = this;
		AppState.currentActivity = this;
		setupViews();
	}
	
	@Override
	protected void onDestroy() {
		MemoryCache.clear();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not finish this screen but opens the shopping cart, and false is returned for
		// every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			intent.setClass(AppState.appContext, ShoppingCarListActivity.class);
			CommonUtils.startActivitySlide(intent);
		}
		return false;
	}
	
}
