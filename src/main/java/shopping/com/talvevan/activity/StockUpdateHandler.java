/*
 * Runs on the handler's thread after an increase request for one cart row and updates the row's
 * item, labels and adapter.totalPrice to match. super.dispatchMessage runs before the switch, so
 * callbacks and handleMessage still fire. A checked row's new total is sent to adapter.handler as
 * what 2000.
 */
package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;

import com.talvevan.core.CommonUtils;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.ShopItem;

    /**
     * Applies the reply to a quantity increase for one row. Code 0 accepts
     * checkedStates[position]; code 438 resets it to ResponseCache.addressDetail's quantity.
     */
    class StockUpdateHandler extends Handler {

		StockUpdateHandler(CartListAdapter adapter, int i, CartItemHolder holder) {
			super();
            this.adapter = adapter;
            position = i;
            this.holder = holder;
		}

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			default:
				break;

			// On success, checkedStates[position] already holds the raised quantity, which becomes
			// the item's stock and the shown text.
			case 0:
				((ShopItem) adapter.items.get(position)).setStock((new StringBuilder())
						.append(adapter.activity.checkedStates[position]).toString());
				holder.quantityText.setText((new StringBuilder()).append("x ").append(
						adapter.activity.checkedStates[position]).toString());
				holder.quantityInput.setText((new StringBuilder()).append(
						adapter.activity.checkedStates[position]).toString());
				// A checked row gains one unit price; example: price "800" and a total of 1600
				// give 2400.
				if (holder.selectBox.isChecked()) {
					adapter.totalPrice += Double
							.parseDouble(((ShopItem) adapter.items.get(position)).getOldPrice());
					Message message = new Message();
					message.what = 2000;
					message.obj = (new StringBuilder()).append(adapter.totalPrice).toString();
					CommonUtils.logDebug((new StringBuilder()).append("订单金额=================")
							.append(adapter.totalPrice).append("元").toString());
					adapter.handler.sendMessage(message);
				}
				break;

			case 438: 
				// The server quantity replaces the requested one in checkedStates before the total
				// is corrected.
				adapter.activity.checkedStates[position] = Integer.parseInt(ResponseCache.addressDetail.getQuantity());
				CommonUtils.showAlertDialog(1, "提示", "库存不足", "確定");
				// Subtracts price times (old stock minus server quantity), reading getStock before
				// setStock below replaces it; example: stock 4, server quantity 3 and price 200
				// subtract 200. A server quantity above the old stock makes the difference
				// negative, so the total grows.
				if (holder.selectBox.isChecked()) {
					adapter.totalPrice -= Double
							.parseDouble(((ShopItem) adapter.items.get(position)).getOldPrice())
							* Double
									.parseDouble((new StringBuilder())
											.append(Integer.parseInt(((ShopItem) adapter.items
													.get(position)).getStock())
													- adapter.activity.checkedStates[position])
											.toString());
					Message message = new Message();
					message.what = 2000;
					message.obj = (new StringBuilder()).append(adapter.totalPrice).toString();
					CommonUtils.logDebug((new StringBuilder()).append("订单金额=================")
							.append(adapter.totalPrice).append("元").toString());
					adapter.handler.sendMessage(message);
				}
				((ShopItem) adapter.items.get(position)).setStock((new StringBuilder()).append(
						ResponseCache.addressDetail.getQuantity()).toString());
				// The label and the input both show the quantity from ResponseCache.addressDetail.
				holder.quantityText.setText((new StringBuilder()).append("x ").append(
						ResponseCache.addressDetail.getQuantity()).toString());
				holder.quantityInput.setText((new StringBuilder()).append(
						ResponseCache.addressDetail.getQuantity()).toString());
				break;
			}
		}

		/**
		 * Row index shared with adapter.items and checkedStates.
		 */
		final int position;
		final CartListAdapter adapter;
		final CartItemHolder holder;

	}
