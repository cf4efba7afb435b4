package shopping.com.talvevan.task;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talvevan.core.CommonUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.task2.XmlHeaderBuilder;


/**
 * Uploads one picture (UploadImage.Req, the picture as Base64 JPEG) and hands the path the server
 * stored it under to the handler: what=0 with the path relative to the server address (as a shop
 * logo is saved), what=1 on failure. goods tells a picture of goods from a shop logo.
 */
public class UploadImageTask extends ReplyTask {

	private String imgPath = "";

	public UploadImageTask(String image, Handler handler, boolean goods, boolean showLoading) {
		super(handler, showLoading, "图片上传");
		String xml = XmlHeaderBuilder.buildHeader("\"UploadImage.Req\"");
		xml += "<userId>" + TextUtils.htmlEncode(String.valueOf(ResponseCache.getUserId())) + "</userId>";
		xml += "<type>" + (goods ? "10" : "20") + "</type>";
		xml += "<img>" + image + "</img>";
		xml += "</HX>";
		request = xml;
		CommonUtils.logDebug("图片上传chch====" + xml.length());
	}

	protected void read(String name, String text) {
		if ("imgPath".equals(name)) {
			imgPath += text;
		}
	}

	// The loading dialog stays up: the path goes straight on to the next request.
	protected boolean keepsLoading() {
		return true;
	}

	protected void succeed() {
		Message m = new Message();
		m.what = 0;
		m.obj = imgPath;
		handler.sendMessage(m);
	}
}
