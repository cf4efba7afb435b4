/*
 * Lists payment options built from three parallel arrays: icons, titles and contents. Taps go to
 * ItemListClickListener, which reaches the owning activity through this dialog to switch dialogs.
 * The arrays are stored at construction and read only in onCreate, so icons and contents must each
 * be at least as long as titles.
 */
package activity.talvevan.com.talvevan;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class ItemListDialog extends Dialog{
	
	Context context;
	final CashZxingFKResultActivity owner;
	int[] icons;
	String[] titles;
	String[] contents;
	private ListView listView;
	private ArrayList items = new ArrayList(); 

	public ItemListDialog(CashZxingFKResultActivity owner,Context context, int theme,
			int[] icons, String[] titles , String[] contents) {
		super(context, theme);
		this.owner = owner;
		this.context = context;
		this.icons = icons;
		this.titles = titles;
		this.contents = contents;
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.contactdialog);//加载Layout 
		this.listView=(ListView)findViewById(R.id.lv_popup_menu);
		// Each row becomes a map keyed image, title and content. The keys match the adapter's
		// from-keys, so each value lands in the view with the same position in the to-ids array.
		for (int i = 0; i < titles.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			CommonUtils.logDebug("======ss======"+AppState.cityName);
			map.put("image", icons[i]);
			map.put("title", titles[i]);
			map.put("content", contents[i]);
				this.items.add(map);
			  SimpleAdapter adapter = new SimpleAdapter(
					context, this.items, R.layout.contact_phone_item,
					new String[]{"image","title","content"},
					new int[]{R.id.iv_user_header, R.id.tv_contact_name,R.id.tv_contact_info});
			this.listView.setAdapter(adapter);// 为listview设置适配器
		}
		// The listener is attached after the list is filled, and it reads owner through this
		// dialog.
		this.listView.setOnItemClickListener(new ItemListClickListener(this));
	}

	
}
