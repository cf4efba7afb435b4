package shopping.com.talvevan.task;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talvevan.core.CommonUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;


/**
 * Publishes goods from the tagged-description publish screen (ProductUpload.Req): description,
 * category, price, stock, postage and the pictures as LIST/INFO/img elements (Base64 JPEG). On
 * success the handler gets what=3000 with the new product id; on failure what=1.
 */
public class PublishTask extends ReplyTask {

	private String productId = "";

	public PublishTask(Handler handler, String name, String description, String categoryId,
			String price, String stock, String postage, String listXml) {
		super(handler, true, "发布商品");
		String xml = XmlHeaderBuilder.buildHeader("\"ProductUpload.Req\"");
		xml += "<userId>" + ResponseCache.getUserId() + "</userId>";
		xml += "<categoryId>" + TextUtils.htmlEncode(String.valueOf(categoryId)) + "</categoryId>";
		xml += "<isShop>10</isShop>";
		xml += "<name>" + TextUtils.htmlEncode(String.valueOf(name)) + "</name>";
		xml += "<stock>" + TextUtils.htmlEncode(String.valueOf(stock)) + "</stock>";
		xml += "<price>" + TextUtils.htmlEncode(String.valueOf(price)) + "</price>";
		xml += "<postage>" + TextUtils.htmlEncode(String.valueOf(postage)) + "</postage>";
		xml += "<productDesc>" + TextUtils.htmlEncode(String.valueOf(description)) + "</productDesc>";
		// listXml is already well-formed XML (INFO elements with Base64 text).
		xml += "<LIST>" + listXml + "</LIST>";
		xml += "</HX>";
		request = xml;
		CommonUtils.logDebug("发布商品chch====" + request.length());
	}

	protected void read(String name, String text) {
		if ("productId".equals(name)) {
			productId += text;
		}
	}

	protected void succeed() {
		Message m = new Message();
		m.what = 3000;
		m.obj = productId;
		handler.sendMessage(m);
	}
}
