/*
 * Click handler for a cart row's buy button. It stores the row item's detail url in the adapter
 * and then opens a non-cancelable ConfirmDialog with fixed prompt texts.
 */
package shopping.com.talvevan.order;

import android.view.View;

import com.talvevan.core.AppState;
import shopping.com.talvevan.model.ProductDetail2;

class CartDeleteClickListener implements View.OnClickListener {
	
	final CartItemAdapter2 adapter;
	final int position;
	
	CartDeleteClickListener(CartItemAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// This must run before show(), because ConfirmDialog reads pendingProductId only when its
		// confirm button is pressed.
		adapter.pendingProductId = ((ProductDetail2)adapter.items.get(position)).getDetailUrl();
		ConfirmDialog confirmDialog = new ConfirmDialog(adapter, AppState.appContext, 2131296557, "提示", "确定要删除商品么?", "确定");
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.setCancelable(false);
		confirmDialog.show();		
	}

}
