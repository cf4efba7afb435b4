/*
 * Builds the cart rows and wires each row to the listeners and handlers that change its selection
 * and quantity. Rows are cached per position in viewCache instead of being recycled through
 * convertView, so each position's view and CartItemHolder are created once and then reused.
 * getView records the row's quantity in activity.checkedStates and attaches a checkbox listener,
 * minus and plus listeners backed by StockDecrementHandler and StockUpdateHandler, and a delete
 * listener. totalPrice is the running total of checked rows; those classes update it and report it
 * to handler as what 2000.
 */
package shopping.com.talvevan.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import activity.talvevan.com.talvevan.R;
import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.image.ImageLoadTask;
import shopping.com.talvevan.model.ShopItem;

public class CartListAdapter extends BaseAdapter {

	public CartListAdapter(ShoppingCarListActivity shoppingcarlistactivity,
			Context context, List list, String s, android.os.Handler handler) {
		super();
		totalPrice = 0;
		viewCache = new HashMap();
		activity = shoppingcarlistactivity;
		this.context = context;
		items = list;

		// checkedStates is sized from the list at construction, and getView writes
		// checkedStates[position], so the list must not grow while this adapter is in use.
		activity.checkedStates = new int[list.size()];
		status = s;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		CommonUtils.logDebug((new StringBuilder()).append("beans.size(); = ")
				.append(items.size()).toString());
		return items.size();

	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView;
		final CartItemHolder holder;

		CommonUtils.logDebug("getView-----------");
		// The cache is keyed by position and convertView is ignored. A cached row keeps its views
		// and holder, while the text and listeners below are reset on every call.
		if (viewCache.get(position) == null) {

			CommonUtils.logDebug("getView----------- = null");
			holder = new CartItemHolder(activity);
			rowView = LayoutInflater.from(context).inflate(
					R.layout.shopping_cart_item, null);
			holder.titleText = (TextView) rowView
					.findViewById(R.id.cart_item_text1);
			holder.originalPriceText = (TextView) rowView
					.findViewById(R.id.cart_item_text2);
			holder.priceText = (TextView) rowView
					.findViewById(R.id.cart_item_text3);
			holder.thumbImage = (ImageView) rowView
					.findViewById(R.id.cart_thumb_image);
			holder.selectBox = (CheckBox) rowView
					.findViewById(R.id.checkOption);
			holder.contentLayout = (RelativeLayout) rowView
					.findViewById(R.id.item_content_layout);
			holder.quantityText = (TextView) rowView
					.findViewById(R.id.item_quantity_text);
			holder.stockText = (TextView) rowView
					.findViewById(R.id.item_stock_text);
			holder.quantityInput = (TextView) rowView
					.findViewById(R.id.item_quantity_input);
			holder.sizeText = (TextView) rowView
					.findViewById(R.id.item_size_text);
			holder.rowLayout = (LinearLayout) rowView
					.findViewById(R.id.item_stock_layout);
			holder.deleteLayout = (RelativeLayout) rowView
					.findViewById(R.id.cart_delete_layout);
			holder.selectBox.setVisibility(View.VISIBLE);
			viewCache.put(position, rowView);
			rowView.setTag(holder);
		} else {
			rowView = (View) viewCache.get(position);
			holder = (CartItemHolder) rowView.getTag();
		}

		// getOldPrice is shown through formatCentsToYuan; it is the same value CartCheckListener
		// multiplies into totalPrice.
		holder.titleText.setText((new StringBuilder())
				.append(CommonUtils.formatCentsToYuan(((ShopItem) items
						.get(position)).getOldPrice())).append("元").toString());
		// getStock holds the cart quantity, shown as "x 3" and copied into quantityInput.
		holder.quantityText.setText((new StringBuilder()).append("x ")
				.append(((ShopItem) items.get(position)).getStock()).toString());
		holder.quantityInput.setText(((ShopItem) items.get(position))
				.getStock());
		// quantityInput must hold an integer; a non-numeric stock makes parseInt throw
		// NumberFormatException.
		activity.checkedStates[position] = Integer.parseInt(holder.quantityInput
				.getText().toString());
		// Values longer than 8 characters are cut and given an ellipsis: "ABCDEFGHIJ" shows as
		// "ABCDEFGH...". The remark below uses a 10-character limit.
		if (((ShopItem) items.get(position)).getPrice().length() > 8)
			holder.priceText.setText((new StringBuilder())
					.append(((ShopItem) items.get(position)).getPrice()
							.substring(0, 8)).append("...").toString());
		else
			holder.priceText.setText(((ShopItem) items.get(position)).getPrice());
		if (((ShopItem) items.get(position)).getRemark().length() > 10) {
			holder.originalPriceText.setText((new StringBuilder())
					.append(((ShopItem) items.get(position)).getRemark()
							.substring(0, 10)).append("...").toString());
		} else {
			holder.originalPriceText.setText(((ShopItem) items.get(position))
					.getRemark());
		}
		// The status string is the image URL. Only a URL ending in bobmall_default.png is
		// replaced by the local shop_default_icon.
		String s = ((ShopItem) items.get(position)).getStatus();
		holder.thumbImage.setTag(s);
		holder.thumbImage.setImageResource(R.drawable.default_icon);

		// the server's placeholder image is replaced by a local one
		if(!s.endsWith("bobmall_default.png")){
			new ImageLoadTask(s, holder.thumbImage, false).execute(new String[]{});
		}else{
			holder.thumbImage.setImageResource(R.drawable.shop_default_icon);
		}

		// Tags of "0" hide the quantity controls in rowLayout and replace quantityText with the
		// out-of-stock notice.
		if (((ShopItem) items.get(position)).getTags().equals("0")) {
			holder.rowLayout.setVisibility(View.GONE);
			holder.quantityText.setText(" 商品库存为零,不可下单");
		} else {
			holder.rowLayout.setVisibility(View.VISIBLE);
		}

		// New listeners are built on each call so they capture the current position and holder,
		// and all of them share this adapter's state.
		holder.selectBox
				.setOnCheckedChangeListener(new CartCheckListener(this,position, holder));
		StockUpdateHandler createStockHandler = new StockUpdateHandler(this,
				position, holder);
		StockDecrementHandler stockDecHandler = new StockDecrementHandler(this,
				position, holder);
		// stockText acts as the minus control and sizeText as the plus control.
		holder.stockText.setOnClickListener(new CartMinusClickListener(this,
				position, stockDecHandler));
		holder.sizeText.setOnClickListener(new CartPlusClickListener(this,
				position, holder, createStockHandler));
		holder.deleteLayout.setOnClickListener(new CartItemActionListener(this,position));
		return rowView;

	}

	HashMap viewCache;
	/**
	 * Running total in cents of the checked rows; as an int it drops any fractional part.
	 */
	int totalPrice;
	List items;
	private Context context;
	Handler handler;
	private String status;
	final ShoppingCarListActivity activity;
}
