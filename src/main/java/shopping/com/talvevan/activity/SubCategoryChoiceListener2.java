/*
 * Applies the chosen sub-category: the entry's getUrl text is shown in categoryText and its
 * getTitle value becomes categoryId. Then the dialog closes.
 */
package shopping.com.talvevan.activity;

import android.content.DialogInterface;
import shopping.com.talvevan.model.Entity;

class SubCategoryChoiceListener2 implements DialogInterface.OnClickListener {
    final CategoryHandler2 handler;

    SubCategoryChoiceListener2(CategoryHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes itemList, which CategoryHandler2 had replaced with the sub-category list
        // before showing this dialog.
        handler.activity.categoryText.setText(((Entity) handler.activity.itemList.get(which)).getUrl());
        handler.activity.categoryId = ((Entity) handler.activity.itemList.get(which)).getTitle();
        dialog.dismiss();
    }
}
