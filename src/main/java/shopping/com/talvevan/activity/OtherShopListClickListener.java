package shopping.com.talvevan.activity;

import android.view.View;
import android.widget.AdapterView;

import shopping.com.talvevan.model.ProductDetail2;
import shopping.com.talvevan.task.ProductInfoTask2;

/**
 * A tap on a good of the sorted list of the shop's goods opens its detail (ProductInfoTask2, "01").
 */
class OtherShopListClickListener implements AdapterView.OnItemClickListener {

	final OtherShopActivity activity;

	OtherShopListClickListener(OtherShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ProductDetail2 item = (ProductDetail2) activity.listView.getAdapter().getItem(position);
		new ProductInfoTask2(item.getDetailUrl(), "01").execute();
	}
}
