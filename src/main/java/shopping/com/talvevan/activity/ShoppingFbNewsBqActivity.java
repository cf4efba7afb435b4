/*
 * Lets the user type or pick a tag and return it to the caller. onCreate starts TagLoadTask with
 * TagHandler, and initViews shows tagList through a SimpleAdapter that maps each row's "title"
 * key. Confirm returns the search text as the "result" extra with code 3000, while cancel and the
 * back key return 4000.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

import java.util.ArrayList;

import shopping.com.talvevan.data.TagAdapter;
import shopping.com.talvevan.task.TagLoadTask;

public class ShoppingFbNewsBqActivity extends BaseActivity implements
		View.OnClickListener{
	
	private Intent resultIntent;
	
	EditText searchInput;
	LinearLayout confirmLayout;
	private TextView cancelButton;
	TextView selectedTagText;
	TagAdapter tagAdapter;
	
	private ListView tagListView;
	
	private String[] tagNames = {"海淘","买家秀","预售","优惠券","代金券","全新","闲置","人气"};
	
	private Handler dataHandler = new TagHandler(this);
	
	/**
	 * SimpleAdapter needs each entry to be a Map holding a "title" key.
	 */
	ArrayList tagList = new ArrayList();
	
	public void initViews(){
		resultIntent = new Intent();
		resultIntent = getIntent();
		
		searchInput = (EditText) findViewById(2131624698);
		selectedTagText = (TextView) findViewById(2131624701);
		cancelButton = (TextView) findViewById(2131624699);
		cancelButton.setOnClickListener(this);
		confirmLayout = (LinearLayout) findViewById(2131624700);
		confirmLayout.setOnClickListener(this);
		
		tagListView = (ListView) findViewById(2131624140);
		// The adapter keeps this same tagList, so rows added to it show up once the adapter is
		// notified.
		SimpleAdapter listAdapter = new SimpleAdapter(this, tagList, 2130968740, new String[] {
				"title" }, new int[] { 2131624702 });
		tagListView.setAdapter(listAdapter);
		tagListView.setOnItemClickListener(new TagItemClickListener(this));
		
		
		searchInput.addTextChangedListener(new TagTextWatcher(this));
	}
	
	@Override
	public void onClick(View v) {
		if (CommonUtils.canClick()) {
			if (v == cancelButton) {
				// The caller only acts on 3000, so 4000 leaves its description unchanged.
				setResult(4000, resultIntent);
				finish();
				CommonUtils.animateExit();
			} else if (v == confirmLayout) {
				Intent result = new Intent();
				Bundle bundle = new Bundle();
				// Even empty text is returned, and the caller then prefixes "##" to the
				// description.
				bundle.putString("result", searchInput.getText().toString());
				result.putExtras(bundle);
				setResult(3000,result);
				finish();
				CommonUtils.animateExit();
				
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130968739);
		GlobalInfo.context = this;
		GlobalInfo.currentActivity = this;
		
		// Tags load as soon as the screen is created, and results come back through TagHandler.
		TagLoadTask tagTask = new TagLoadTask(dataHandler);
		tagTask.execute();
	}

	//点击硬件返回键的处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		CommonUtils.log("keycode==========" + keyCode);
		CommonUtils.log("event==========" + event.getRepeatCount());
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			setResult(4000,resultIntent);
			finish();
			CommonUtils.animateExit();
		}
		return false;
	}
	
}
