package shopping.com.talvevan.task;

import android.os.Handler;
import android.text.TextUtils;

import com.talvevan.core.CommonUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;


/**
 * Saves the user's shop: name, logo (a path relative to the server address) and intro
 * (UpdateShop.Req). On success the handler gets what=1000 and, with showResult, the user sees that
 * it was saved; on failure what=1.
 */
public class UpdateShopTask extends ReplyTask {

	private final boolean showResult;

	public UpdateShopTask(Handler handler, String shopName, String shopLogo, String shopDesc,
			boolean showLoading, boolean showResult) {
		super(handler, showLoading, "店铺修改");
		this.showResult = showResult;
		String xml = XmlHeaderBuilder.buildHeader("\"UpdateShop.Req\"");
		xml += "<userId>" + TextUtils.htmlEncode(String.valueOf(ResponseCache.getUserId())) + "</userId>";
		xml += "<shopName>" + TextUtils.htmlEncode(String.valueOf(shopName)) + "</shopName>";
		xml += "<shopLogo>" + TextUtils.htmlEncode(String.valueOf(shopLogo)) + "</shopLogo>";
		xml += "<shopDesc>" + TextUtils.htmlEncode(String.valueOf(shopDesc)) + "</shopDesc>";
		xml += "</HX>";
		request = xml;
		CommonUtils.logDebug("店铺修改chch====" + request);
	}

	protected void read(String name, String text) {
	}

	protected void succeed() {
		handler.sendEmptyMessage(1000);
		if (showResult) {
			CommonUtils.showDialog(1, "提示", "店铺信息修改成功", "确定");
		}
	}
}
