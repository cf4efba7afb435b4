/*
 * Turns category lists delivered as messages into single-choice dialogs. Message 0 builds the
 * top-level list and hands picks to CategoryChoiceListener. Message 1000 builds the detailed list
 * and hands picks to SubCategoryChoiceListener. Both cases store the list in activity.photos,
 * which those listeners index by the chosen position.
 */
package shopping.com.talvevan.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.talvevan.core.AppState;

import java.util.List;

import shopping.com.talvevan.model.Entity;

class CategoryHandler extends Handler {
	final ShoppingFbNewActivity activity;

	CategoryHandler(ShoppingFbNewActivity activity) {
		this.activity = activity;
	}


	@Override
	public void dispatchMessage(Message msg) {
		AlertDialog.Builder builder;
		switch (msg.what) {
		case 0:
			// msg.obj must be a List of Entity; it replaces activity.photos, so the listeners from
			// any earlier dialog would now read this list.
			activity.photos = (List)msg.obj;
			
			activity.categoryLabels = new String[activity.photos.size()];
			for(int i=0; i<activity.photos.size(); i++){
				// The visible label is each entity's URL field, while the listener later uses its
				// title.
				activity.categoryLabels[i] = ((Entity) activity.photos.get(i)).getUrl();
			}
			builder = new AlertDialog.Builder(
					AppState.appContext).setTitle("请选择类别");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			// Item 0 starts checked, and a tap passes its position to the listener.
			builder.setSingleChoiceItems(activity.categoryLabels, 0,new CategoryChoiceListener(this));
			builder.show();
			break;
		case 1000:
			activity.photos = (List)msg.obj;
			
			activity.categoryNames = new String[activity.photos.size()];
			for(int i=0; i<activity.photos.size(); i++){
				activity.categoryNames[i] = ((Entity) activity.photos.get(i)).getUrl();
			}
			builder = new AlertDialog.Builder(
					AppState.appContext).setTitle("请选择详细分类");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setSingleChoiceItems(activity.categoryNames, 0,new SubCategoryChoiceListener(this));
			builder.show();
			break;
		}
	}
}
