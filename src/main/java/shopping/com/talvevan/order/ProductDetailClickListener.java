/*
 * On tap, passes three values of the tapped ProductDetail2 to CommonUtils.shareProduct: getColor,
 * which ProductGridAdapter uses as the image URL, then getDetailUrl, then getSalesCount, which it
 * shows as the title.
 */
package shopping.com.talvevan.order;

import android.view.View;

import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.model.ProductDetail2;

class ProductDetailClickListener implements View.OnClickListener
{
	final ProductGridAdapter owner;
	final int position;

	ProductDetailClickListener(ProductGridAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) 
	{
		CommonUtils.shareProduct(((ProductDetail2)owner.items.get(position)).getColor(),
				((ProductDetail2)owner.items.get(position)).getDetailUrl(),
				((ProductDetail2)owner.items.get(position)).getSalesCount());
	}
}
