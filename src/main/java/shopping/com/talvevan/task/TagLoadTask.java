package shopping.com.talvevan.task;

import android.os.Handler;
import android.os.Message;

import com.talvevan.core.CommonUtils;
import com.talvevan.task2.XmlHeaderBuilder;

import java.util.ArrayList;
import java.util.List;


/**
 * Loads the goods tags sellers can put in front of a description (QueryTagList.Req). On success
 * the handler gets what=0 with the tag names in the server's order; on failure what=1.
 */
public class TagLoadTask extends ReplyTask {

	private final List tags = new ArrayList();
	private StringBuilder tag;

	public TagLoadTask(Handler handler) {
		super(handler, true, "商品标签");
		String xml = XmlHeaderBuilder.buildHeader("\"QueryTagList.Req\"");
		xml += "</HX>";
		request = xml;
		CommonUtils.logDebug("商品标签chch====" + request);
	}

	protected void start(String name) {
		if ("name".equals(name)) {
			tag = new StringBuilder();
			tags.add(tag);
		}
	}

	protected void read(String name, String text) {
		if ("name".equals(name) && tag != null) {
			tag.append(text);
		}
	}

	protected void succeed() {
		List names = new ArrayList();
		for (Object t : tags) {
			names.add(t.toString());
		}
		Message m = new Message();
		m.what = 0;
		m.obj = names;
		handler.sendMessage(m);
	}
}
