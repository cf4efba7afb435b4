package shopping.com.talvevan.task;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talvevan.core.CommonUtils;
import com.talvevan.task2.XmlHeaderBuilder;

import java.util.ArrayList;
import java.util.List;

import shopping.com.talvevan.model.ProductDetail2;
import shopping.com.talvevan.model.ShopInfo;

/**
 * Queries one shop (QueryShop.Req): its name, logo, intro, contact, sales and fans, and the goods
 * it has on sale. On success the handler gets what=1000 with the ShopInfo and, unless infoOnly,
 * what=0 with the goods (ProductDetail2, read like a product list); on failure what=1.
 */
public class QueryShopTask extends ReplyTask {

	private final boolean infoOnly;

	private final ShopInfo shop = new ShopInfo();
	private final List goods = new ArrayList();
	/** The good whose INFO is being read, else null: the shop's elements stand at the top. */
	private ProductDetail2 item;

	public QueryShopTask(Handler handler, String shopId, boolean infoOnly, boolean showLoading) {
		super(handler, showLoading, "店铺查询");
		this.infoOnly = infoOnly;
		String xml = XmlHeaderBuilder.buildHeader("\"QueryShop.Req\"");
		xml += "<shopId>" + TextUtils.htmlEncode(String.valueOf(shopId)) + "</shopId>";
		xml += "</HX>";
		request = xml;
		CommonUtils.logDebug("店铺查询chch====" + request);
	}

	/** Each good is an INFO of the LIST. */
	protected void start(String name) {
		if ("INFO".equals(name)) {
			item = new ProductDetail2();
		}
	}

	protected void end(String name) {
		if ("INFO".equals(name) && item != null) {
			goods.add(item);
			item = null;
		}
	}

	protected void read(String name, String text) {
		if (item != null) {
			readGood(item, name, text);
		} else {
			readShop(name, text);
		}
	}

	private void readShop(String name, String text) {
		if ("shopId".equals(name)) {
			shop.setShopBanner(shop.getShopBanner() + text);
		} else if ("shopName".equals(name)) {
			shop.setShopName(shop.getShopName() + text);
		} else if ("shopLogo".equals(name)) {
			shop.setShopLogo(shop.getShopLogo() + text);
		} else if ("shopDesc".equals(name)) {
			shop.setShopIntro(shop.getShopIntro() + text);
			shop.setDescription(shop.getShopIntro());
		} else if ("addr".equals(name)) {
			shop.setAddress(shop.getAddress() + text);
		} else if ("mobile".equals(name)) {
			shop.setPhone(shop.getPhone() + text);
		} else if ("saleCount".equals(name)) {
			shop.setRating(shop.getRating() + text);
		} else if ("fansCount".equals(name)) {
			shop.setFollowers(shop.getFollowers() + text);
		}
	}

	/** A good is kept the way ApiResponse keeps a product-list INFO; its sales go in unit. */
	private void readGood(ProductDetail2 item, String name, String text) {
		if ("productId".equals(name)) {
			item.setDetailUrl(item.getDetailUrl() + text);
		} else if ("name".equals(name)) {
			item.setSalesCount(item.getSalesCount() + text);
		} else if ("price".equals(name)) {
			item.setCategory(item.getCategory() + text);
		} else if ("stock".equals(name)) {
			item.setBrand(item.getBrand() + text);
		} else if ("productDesc".equals(name)) {
			item.setOrigin(item.getOrigin() + text);
		} else if ("imgPath".equals(name)) {
			item.setColor(item.getColor() + text);
		} else if ("postage".equals(name)) {
			item.setRemark(item.getRemark() + text);
		} else if ("saleCount".equals(name)) {
			item.setUnit(item.getUnit() + text);
		}
	}

	protected void succeed() {
		Message info = new Message();
		info.what = 1000;
		info.obj = shop;
		handler.sendMessage(info);
		if (!infoOnly) {
			Message list = new Message();
			list.what = 0;
			list.obj = goods;
			handler.sendMessage(list);
		}
	}
}
