/*
 * Shows the shopping cart and starts the delete and purchase flows for the items the user has
 * selected. onCreate takes one of three paths: a launch carrying a product link, or a product id
 * waiting in AppState.pendingPushMessage, adds that product through AddToCartTask, first rerouting
 * to InitActivity when ResponseCache.transactionLog is null; otherwise initViews runs and
 * ShoppingCartLoadTask loads the cart. The load, add and delete tasks all report back through
 * messageHandler, a CartListHandler. selectedItems holds the chosen ShopItem objects that the
 * delete and buy buttons act on.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.InitActivity;
import activity.talvevan.com.talvevan.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import shopping.com.talvevan.image.MemoryCache;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.ShopItem;
import shopping.com.talvevan.task.AddToCartTask;
import shopping.com.talvevan.task.AddressListTask;
import shopping.com.talvevan.task.DeleteCartTask;
import shopping.com.talvevan.task.ShoppingCartLoadTask;

public class ShoppingCarListActivity extends BaseActivity implements View.OnClickListener {

    List cartItems;
    CartListAdapter cartAdapter;
    ListView cartListView;
    /**
     * Declared public, so other classes can reach these views directly.
     */
    public Button deleteButton, buyButton, continueButton;
    public TextView totalPriceView;
    private RelativeLayout backLayout;
    private RadioButton selectAllBox;
    private Intent intent;
    /**
     * Rebuilt on every delete tap as a comma-joined list of item ids.
     */
    private String selectedIds = "";
    String pendingData = "";
    RelativeLayout emptyLayout;
    /**
     * Created with the field, so it is ready when onCreate hands it to AddToCartTask or initViews
     * hands it to ShoppingCartLoadTask.
     */
    Handler messageHandler = new CartListHandler(this);
	/**
	 * Delete and buy cast each entry to ShopItem, so only ShopItem objects may be added.
	 */
	List selectedItems = new ArrayList();
	LinearLayout bottomBar;
	int[] checkedStates = null;

	/**
	 * Resets AppState.isRefreshing, hides the empty-cart view and the delete button, then starts
	 * the cart load.
	 */
	final void initViews() {
        AppState.isRefreshing = false;
        backLayout = (RelativeLayout) findViewById(R.id.infoBackMenuLayout);
        emptyLayout = (RelativeLayout) findViewById(R.id.emptyCartTemplate);
        emptyLayout.setVisibility(View.GONE);
        backLayout.setOnClickListener(this);
        cartListView = (ListView) findViewById(R.id.cartList);
        deleteButton = (Button) findViewById(R.id.cartDeleteButton);
        deleteButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener(this);
        buyButton = (Button) findViewById(R.id.cartBuyButton);
        buyButton.setOnClickListener(this);
        totalPriceView = (TextView) findViewById(R.id.totalPrice);
        selectAllBox = (RadioButton) findViewById(R.id.selectAllBox);
        bottomBar = (LinearLayout) findViewById(R.id.footerToolbar);
        continueButton = (Button) findViewById(R.id.shopContinue);
        continueButton.setOnClickListener(this);
        ShoppingCartLoadTask loadMessageTask = new ShoppingCartLoadTask(messageHandler);
        loadMessageTask.execute();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		// Taps are dropped when CommonUtils.allowClick returns false. intent is the launching
		// intent kept in onCreate and is retargeted here for navigation.
		if (CommonUtils.allowClick()) {
			if (v == backLayout) {
                intent.setClass(AppState.appContext, ShoppingMainActivity.class);
                CommonUtils.startActivitySlide(intent);
            } else if (v == deleteButton) {
                if (selectedItems.size() > 0) {
                    selectedIds = "";
                    // Example: selected items with ids 5 and 9 give "5,9,"; the substring below
                    // drops the trailing comma and sends "5,9".
                    for (int i=0;i<selectedItems.size();i++) {
                        selectedIds = selectedIds + ((ShopItem) selectedItems.get(i)).getItemId() + ",";
                    }
                    // The selection is cleared before the task runs, and the total is reset to the
                    // formatted zero right away.
                    selectedItems.clear();
                    DeleteCartTask deleteTask = new DeleteCartTask(selectedIds.substring(0, selectedIds.length() - 1), messageHandler);
                    deleteTask.execute();
                    totalPriceView.setText(CommonUtils.formatCentsToYuan("0") + " 元");
                } else {
                    CommonUtils.showAlertDialog(1, "提示", "请选择要删除的商品", "确定");
                }
            } else if (v == buyButton) {
                if (selectedItems.size() > 0) {
                    // ResponseCache.addressList is given this same list before the stock check runs. It
                    // is set even when the purchase is blocked.
                    ResponseCache.addressList = selectedItems;
                    for (int i=0; i<selectedItems.size(); i++) {
                        // Any selected item whose tags value is "0" blocks the whole purchase with
                        // one dialog; getTags must not return null.
                        if (((ShopItem) selectedItems.get(i)).getTags().equals("0")) {
                            CommonUtils.showAlertDialog(1, "提示", "库存为零的商品不可购买", "确定");
                            return;
                        }
                    }
                    // Started with a null handler, unlike the address list screen, which passes
                    // its own.
                    AddressListTask addrListLocal = new AddressListTask(null);
                    addrListLocal.execute();
                } else {
                    CommonUtils.showAlertDialog(1, "提示", "请选择要购买的商品", "确定");
                }
            } else if (v == continueButton) {
                intent.setClass(AppState.appContext, ShoppingMainActivity.class);
                CommonUtils.startActivitySlide(intent);
            }
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cartlist);
		AppState.appContext = this;
		AppState.currentActivity = this;
        AppState.recentItems.add(this);
		intent = new Intent();
        intent = getIntent();
        // intent now holds the launching intent, so its data string and extras stay with it for
        // InitActivity or later navigation.
        String data = intent.getDataString();
        System.out.println("11111111111111111111" + data);
        // Opened from a product link: the app must be initialized before the product is added
        if (!"".equals(data) && data != null) {
            // With no transaction log, the same intent, data included, is forwarded to
            // InitActivity and this screen finishes without building its views.
            if (ResponseCache.transactionLog==null) {
                intent.setClass(AppState.appContext, InitActivity.class);
                startActivity(intent);
                finish();
            }
            else {
                // Strips the link prefix to leave the product id, so a data string ending in
                // productId=123 leaves "123", kept in AppState.pendingPushMessage.
                AppState.pendingPushMessage = data.replace("exampleapp://shop.example/com?productId=", "");
                AddToCartTask addToCartTask = new AddToCartTask(AppState.pendingPushMessage, messageHandler);
                addToCartTask.execute();
            }
        } else if (!"".equals(AppState.pendingPushMessage)) {
            // Reached when there is no link data but pendingPushMessage holds an id; the
            // transaction-log check is the same as above.
            if (ResponseCache.transactionLog==null) {
                intent.setClass(AppState.appContext, InitActivity.class);
                startActivity(intent);
                finish();
            }
            else {
                AddToCartTask addToCartTask = new AddToCartTask(AppState.pendingPushMessage, messageHandler);
                addToCartTask.execute();
            }
        } else {
            // Only this path calls initViews from onCreate.
            initViews();
        }
	}

	@Override
	protected void onDestroy() {
		// Clears the shared image cache when the cart screen is destroyed.
		MemoryCache.clear();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press reopens ShoppingMainActivity through the reused intent; the method
		// returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            intent.setClass(AppState.appContext, ShoppingMainActivity.class);
            CommonUtils.startActivitySlide(intent);
		}
		return false;
	}

	@Override
	protected void onRestart() {
		// Reclaims AppState.currentActivity and appContext, which other screens overwrite in their
		// own onCreate, whenever the cart comes back to the foreground.
		super.onRestart();
		AppState.currentActivity = this;
		AppState.appContext = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppState.currentActivity = this;
		AppState.appContext = this;
	}
}
