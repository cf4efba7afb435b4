package shopping.com.talvevan.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.NetworkUtils;
import com.talvevan.task2.XmlHeaderBuilder;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import shopping.com.talvevan.model.ProductDetail2;
import shopping.com.talvevan.model.ShopInfo;

/**
 * Queries one shop (QueryShop.Req): its name, logo, intro, contact, sales and fans, and the goods
 * it has on sale. On success the handler gets what=1000 with the ShopInfo and, unless infoOnly,
 * what=0 with the goods (ProductDetail2, read like a product list); on failure what=1.
 */
public class QueryShopTask extends AsyncTask<Integer, Void, Boolean> {

	private final Handler handler;
	private final boolean infoOnly;
	private final boolean showLoading;
	private final String request;

	private String respCode = "";
	private String respDesc = "";
	private ShopInfo shop;
	private final List goods = new ArrayList();

	public QueryShopTask(Handler handler, String shopId, boolean infoOnly, boolean showLoading) {
		CommonUtils.startCountdown();
		this.handler = handler;
		this.infoOnly = infoOnly;
		this.showLoading = showLoading;
		String xml = XmlHeaderBuilder.buildHeader("\"QueryShop.Req\"");
		xml += "<shopId>" + TextUtils.htmlEncode(String.valueOf(shopId)) + "</shopId>";
		xml += "</HX>";
		request = xml;
		CommonUtils.logDebug("店铺查询chch====" + request);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showLoading) {
			CommonUtils.showLoadingDialog();
		}
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		if (AppState.timerFinished) {
			return null;
		}
		String reply = CommonUtils.requestString(request);
		AppState.versionTag = null;
		if (reply == null) {
			return null;
		}
		try {
			parse(reply);
		} catch (Exception e) {
			CommonUtils.logDebug("店铺查询解析失败 " + e);
			return null;
		}
		return Boolean.TRUE;
	}

	/** Reads the reply: the shop's elements at the top, each good an INFO of the LIST. */
	private void parse(String reply) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(reply));
		shop = new ShopInfo();
		ProductDetail2 item = null;
		String name = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				name = parser.getName();
				if ("INFO".equals(name)) {
					item = new ProductDetail2();
				}
			} else if (event == XmlPullParser.END_TAG) {
				if ("INFO".equals(parser.getName()) && item != null) {
					goods.add(item);
					item = null;
				}
				name = null;
			} else if (event == XmlPullParser.TEXT && name != null) {
				String text = parser.getText();
				if (item != null) {
					readGood(item, name, text);
				} else {
					readShop(name, text);
				}
			}
		}
	}

	private void readShop(String name, String text) {
		if ("respCode".equals(name)) {
			respCode += text;
		} else if ("respDesc".equals(name)) {
			respDesc += text;
		} else if ("shopId".equals(name)) {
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

	@Override
	protected void onPostExecute(Boolean done) {
		if (AppState.isVip) {
			CommonUtils.logDebug("GlobalInfo.returnKey");
			return;
		}
		if (AppState.isDebug) {
			AppState.isDebug = false;
			return;
		}
		CommonUtils.dismissDialogs();
		if (AppState.isUpdating) {
			CommonUtils.showAlertDialog(18, "提示",
					"你的帐户在其它设备登录。如非本人操作,则密码可能已泄露,请及时修改密码!", "重新登录");
		} else if (!NetworkUtils.isNetworkConnected(AppState.appContext)) {
			CommonUtils.showAlertDialog(6, "温馨提示", "请先打开网络连接", "确定");
		} else if (done == null) {
			handler.sendEmptyMessage(1);
			if (AppState.deviceId.equals("")) {
				CommonUtils.showAlertDialog(1, "提示", "网络连接错误", "确定");
			} else if (AppState.timerFinished) {
				CommonUtils.onSessionTimeout();
			} else if ("9999".equals(AppState.deviceId)) {
				CommonUtils.showAlertDialog(4, "提示", "登陆超时,请重新登录", "确定");
			} else {
				CommonUtils.showAlertDialog(1, "提示", AppState.deviceId + "|" + AppState.channelCode, "确定");
			}
		} else if ("0000".equals(respCode)) {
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
		} else {
			handler.sendEmptyMessage(1);
			CommonUtils.showAlertDialog(1, "提示", respCode + "|" + respDesc, "确定");
		}
	}
}
