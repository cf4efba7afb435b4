/*
 * Runs on the handler's thread after a decrease request for one cart row. It brings the row's
 * item, its labels and the shared adapter.totalPrice in line with the outcome.
 * super.dispatchMessage runs first, so any callback or handleMessage still fires before the
 * switch. Whenever a checked row's total changes, it sends what 2000 with the new total string to
 * adapter.handler.
 */
package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;

import com.talvevan.core.CommonUtils;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.ShopItem;

    /**
     * Applies the reply to a quantity decrease for one row. Code 0 keeps checkedStates[position];
     * code 438 falls back to ResponseCache.addressDetail's quantity.
     */
    class StockDecrementHandler extends Handler {

		StockDecrementHandler(CartListAdapter adapter, int i, CartItemHolder holder) {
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

			// The requested quantity is already in checkedStates[position]; the stock, label and
			// input are set from it.
			case 0:
				((ShopItem) adapter.items.get(position)).setStock((new StringBuilder())
						.append(adapter.activity.checkedStates[position]).toString());
				holder.quantityText.setText((new StringBuilder()).append("x ").append(
						adapter.activity.checkedStates[position]).toString());
				holder.quantityInput.setText((new StringBuilder()).append(
						adapter.activity.checkedStates[position]).toString());
				// A checked row loses exactly one unit price, which assumes a step of one;
				// example: price "1500" and a total of 4500 give 3000.
				if (holder.selectBox.isChecked()) {
					adapter.totalPrice -= Double
							.parseDouble(((ShopItem) adapter.items.get(position)).getOldPrice());
					Message message = new Message();
					message.what = 2000;
					message.obj = (new StringBuilder()).append(adapter.totalPrice).toString();
					CommonUtils.logDebug((new StringBuilder()).append("订单金额=================")
							.append(adapter.totalPrice).append("元").toString());
					adapter.handler.sendMessage(message);
				}
				break;

			// The alert reports too little stock, and the server quantity from
			// ResponseCache.addressDetail replaces the requested one.
			case 438:
				adapter.activity.checkedStates[position] = Integer.parseInt(ResponseCache.addressDetail.getQuantity());
				CommonUtils.showAlertDialog(1, "提示", "库存不足", "確定");
				// The difference reads getStock before it is overwritten below, so this step must
				// come first; example: stock 5, server quantity 3 and price 100 subtract 200 from
				// totalPrice.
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
				// The label and the input show ResponseCache.addressDetail's quantity, matching the
				// stock set just above.
				holder.quantityText.setText((new StringBuilder()).append("x ").append(
						ResponseCache.addressDetail.getQuantity()).toString());
				holder.quantityInput.setText((new StringBuilder()).append(
						ResponseCache.addressDetail.getQuantity()).toString());
				break;
			}
		}

		/**
		 * Row index into adapter.items and checkedStates.
		 */
		final int position;
		final CartListAdapter adapter;
		final CartItemHolder holder;

	}
