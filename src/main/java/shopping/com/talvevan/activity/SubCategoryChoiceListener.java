/*
 * Applies a pick from the detailed-category dialog: the chosen entity's URL field becomes the
 * visible category text and its title becomes activity.categoryCode, then the dialog closes.
 */
package shopping.com.talvevan.activity;

import android.content.DialogInterface;

import shopping.com.talvevan.model.Entity;

class SubCategoryChoiceListener implements DialogInterface.OnClickListener {
	final CategoryHandler handler;

	SubCategoryChoiceListener(CategoryHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.categoryText.setText(
				((Entity) handler.activity.photos.get(which)).getUrl());
		// activity.photos must still hold the detailed list that CategoryHandler stored for
		// message 1000.
		handler.activity.categoryCode = ((Entity) handler.activity.photos.get(which)).getTitle();
		dialog.dismiss();

	}

}
