package shopping.com.talvevan.order;

import android.content.Intent;
import android.view.View;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.activity.ProductOrderSureActivity;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.ProductDetail;
import shopping.com.talvevan.task.SelectAddressTask;

/**
 * Row click for CartItemAdapter; the action depends on owner.mode.
 */
class OrderItemClickListener implements View.OnClickListener
{
	final CartItemAdapter owner;
	final int position;

	OrderItemClickListener(CartItemAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) 
	{
		// Mode "01" starts SelectAddressTask with getSales. Mode "02" stores the item in
		// ResponseCache.productDetail, then opens ProductOrderSureActivity. Other modes do nothing, and
		// a null mode throws.
		if(owner.mode.equals("01"))
		{
			new SelectAddressTask(((ProductDetail)owner.items.get(position)).getSales()).execute();
		}
		else if(owner.mode.equals("02"))
		{
			ResponseCache.productDetail = (ProductDetail)owner.items.get(position);
			Intent intent = new Intent();
			intent.setClass(AppState.appContext, ProductOrderSureActivity.class);
			CommonUtils.startActivitySlide(intent);
		}
	}
}
