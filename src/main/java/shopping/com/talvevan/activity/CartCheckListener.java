/*
 * Keeps the cart's selection and running total in step with one row's checkbox. Checking adds the
 * item to activity.selectedItems and adds unit price times the quantity in quantityInput to
 * adapter.totalPrice. Unchecking removes the item and subtracts the same product. Each change
 * sends what 2000 with the new total as a string to adapter.handler; CartListHandler handles that
 * code by formatting the string into the total label.
 */
package shopping.com.talvevan.activity;

import android.os.Message;
import android.widget.CompoundButton;

import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.model.ShopItem;

 class CartCheckListener implements CompoundButton.OnCheckedChangeListener {

		CartCheckListener(CartListAdapter adapter, int i, CartItemHolder holder) {
			super();
			this.adapter = adapter;
			position = i;
			this.holder = holder;
		}

		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
			if (flag) {
				CommonUtils.logDebug((new StringBuilder()).append("商品數量=========")
						.append(((ShopItem) adapter.items.get(position))
								.getTags()).toString());
				// getTags holds the stock count. A value of "0", or a stock below the typed
				// quantity, shows an alert, and the code below still selects and prices the item
				// afterwards.
				if (((ShopItem) adapter.items.get(position)).getTags().equals(
						"0"))
					CommonUtils.showAlertDialog(1, "提示", "商品库存为零,不可购买",
							"确定");
				else if (Integer
						.parseInt(((ShopItem) adapter.items.get(position))
								.getTags()) < Integer.parseInt(holder.quantityInput
						.getText().toString()))
					CommonUtils.showAlertDialog(
							1,
							"提示",
							(new StringBuilder())
									.append("商品库存不足,库存为 ")
									.append(((ShopItem) adapter.items
											.get(position)).getTags())
									.toString(), "确定");
				CommonUtils.logDebug((new StringBuilder()).append("sss = ")
						.append(position).toString());
				adapter.activity.selectedItems.add(adapter.items.get(position));
				// totalPrice is an int, so the compound assignment truncates the double product;
				// example: price "1999" and quantity "2" add 3998.
				adapter.totalPrice += Double.parseDouble(((ShopItem) adapter.items
						.get(position)).getOldPrice())
						* Double.parseDouble(holder.quantityInput.getText()
								.toString());
				Message message = new Message();
				message.what = 2000;
				message.obj = (new StringBuilder())
						.append(adapter.totalPrice).toString();
				CommonUtils.logDebug((new StringBuilder())
						.append("订单金额=================").append(adapter.totalPrice)
						.append("元").toString());
				adapter.handler.sendMessage(message);
			} else if (!flag) {
				adapter.activity.selectedItems
						.remove(adapter.items.get(position));
				// Subtracts using the quantity shown now. The stock handlers adjust totalPrice on
				// each accepted change to a checked row, which keeps this amount equal to what was
				// added.
				adapter.totalPrice -= Double.parseDouble(((ShopItem) adapter.items
						.get(position)).getOldPrice())
						* Double.parseDouble(holder.quantityInput.getText()
								.toString());
				Message message = new Message();
				message.what = 2000;
				message.obj = (new StringBuilder())
						.append(adapter.totalPrice).toString();
				CommonUtils.logDebug((new StringBuilder())
						.append("订单金额=================").append(adapter.totalPrice)
						.append("元").toString());
				adapter.handler.sendMessage(message);
			}
		}

		final int position;
		final CartListAdapter adapter;
		final CartItemHolder holder;

	}
