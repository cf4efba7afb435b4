/*
 * Handles a pick in the top-level category dialog by starting a CategoryListTask for the chosen
 * entry, then closing the dialog.
 */
package shopping.com.talvevan.activity;

import android.content.DialogInterface;

import shopping.com.talvevan.model.Entity;
import shopping.com.talvevan.task.CategoryListTask;

class CategoryChoiceListener implements DialogInterface.OnClickListener {
	final CategoryHandler handler;

	CategoryChoiceListener(CategoryHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes activity.photos, so that list must still be the one whose labels the
		// dialog shows; the entry's title is sent along with the fixed "20".
		new CategoryListTask("20",((Entity) handler.activity.photos.get(which)).getTitle(),
				handler.activity.handler).execute(new Integer[0]);
		dialog.dismiss();

	}

}
