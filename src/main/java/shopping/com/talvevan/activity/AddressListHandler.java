/*
 * Handles the address-list reply on the thread this handler is bound to. For what 0 it calls
 * initViews, stores msg.obj as addrList, wraps the list with addrCom in a new CartItemAdapter and
 * sets that adapter on addrListView. Other codes are ignored.
 */
package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import com.talvevan.core.AppState;
import shopping.com.talvevan.order.CartItemAdapter;

class AddressListHandler extends Handler {

		AddressListHandler(ShoppingAddrListActivity shoppingaddrlistactivity) {
			super();
			activity = shoppingaddrlistactivity;
		}

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
				default:
					break;

				case 0:
					activity.initViews();
					// msg.obj must be a List, or the cast throws ClassCastException.
					activity.addrList = (List) msg.obj;
					activity.addrAdapter = new CartItemAdapter(AppState.appContext,
							activity.addrList, activity.addrCom);
					activity.addrAdapter.notifyDataSetChanged();
					activity.addrListView.setAdapter(activity.addrAdapter);
					break;
			}

		}

		final ShoppingAddrListActivity activity;
}
