/*
 * Click handler for a category row that branches on the adapter's categoryType. "01" starts a
 * CategoryListTask, "02" opens ShoppingTypeActivity, and any other type makes the click do
 * nothing.
 */
package shopping.com.talvevan.order;

import android.content.Intent;
import android.view.View;

import com.talvevan.core.AppState;
import shopping.com.talvevan.activity.ShoppingTypeActivity;
import shopping.com.talvevan.model.Entity;
import shopping.com.talvevan.task.CategoryListTask;

class CategoryClickListener implements View.OnClickListener {
	
	final CategoryAdapter adapter;
	final int position;
	
	CategoryClickListener(CategoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.categoryType.equals("01")) {
			// The item's title is passed as the category value, together with "20" and the
			// adapter's handler.
			CategoryListTask categoryTask = new CategoryListTask("20", ((Entity)adapter.items.get(position)).getTitle(), adapter.handler);
			categoryTask.execute();			
		} else if (adapter.categoryType.equals("02")) {
			Intent intent = new Intent();  
    		intent.putExtra("CategoryId", ((Entity)adapter.items.get(position)).getTitle()); 
    		intent.putExtra("title", ((Entity)adapter.items.get(position)).getUrl());    		
    		intent.setClass(AppState.appContext, ShoppingTypeActivity.class);
    		// The activity is started for a result with request code 0, so the current activity
    		// gets the outcome back.
    		AppState.currentActivity.startActivityForResult(intent, 0);
		}
	}

}
