package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;

import shopping.com.talvevan.model.ShopInfo;

/**
 * Fills the user's own shop page when its QueryShopTask answers (what=1000 with the ShopInfo):
 * name, intro, logo, sales, fans and contact. Other codes (1: the query failed) leave the page
 * as it is.
 */
class DpZxHandler extends Handler {

	final DpZxActivity activity;

	DpZxHandler(DpZxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message message) {
		if (message.what != 1000) {
			return;
		}
		ShopInfo shop = (ShopInfo) message.obj;
		activity.dpInfo = shop;
		activity.headerSubtitleView.setText(shop.getShopName());
		activity.headerActionView.setText(shop.getShopIntro());
		activity.infoOneView.setText(shop.getRating());
		activity.infoTwoView.setText(shop.getFollowers());
		activity.infoThreeView.setText(shop.getPhone());
		if (shop.getShopLogo() != null && !"".equals(shop.getShopLogo())) {
			ImageLoader.getInstance().displayImage(shop.getShopLogo(), activity.headerAvatar);
		}
	}
}
