package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the tags of TagLoadTask (what=0, the tag names): each becomes a row map with its
 * "title", and the views are built over the filled list. On failure (what=1) the views are built
 * all the same, so a tag can still be typed.
 */
class TagHandler extends Handler {
	final ShoppingFbNewsBqActivity activity;

	TagHandler(ShoppingFbNewsBqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.tagList.clear();
			for (Object name : (List) msg.obj) {
				Map row = new HashMap();
				row.put("title", name);
				activity.tagList.add(row);
			}
		}
		if (msg.what == 0 || msg.what == 1) {
			activity.initViews();
		}
	}
}
