/*
 * On tap, passes three values of the tapped ShopInfo to CommonUtils.shareProduct in this order:
 * getFollowers, which FavoriteListAdapter uses as the image URL, then getShopLogo, then
 * getShopBanner, which it shows as the title.
 */
package shopping.com.talvevan.order;

import android.view.View;

import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.model.ShopInfo;

class FavoriteDetailClickListener implements View.OnClickListener
{
	final FavoriteListAdapter owner;
	final int position;

	FavoriteDetailClickListener(FavoriteListAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) 
	{
		CommonUtils.shareProduct(((ShopInfo)owner.items.get(position)).getFollowers(),
				((ShopInfo)owner.items.get(position)).getShopLogo(),
				((ShopInfo)owner.items.get(position)).getShopBanner());
	}
}
