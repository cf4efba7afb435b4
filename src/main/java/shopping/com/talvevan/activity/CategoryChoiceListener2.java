/*
 * When the user picks a top-level category, starts a CategoryListTask for that entry's title and
 * closes the dialog. The task reports back through the activity's handler.
 */
package shopping.com.talvevan.activity;

import android.content.DialogInterface;
import shopping.com.talvevan.model.Entity;
import shopping.com.talvevan.task.CategoryListTask;

class CategoryChoiceListener2 implements DialogInterface.OnClickListener {
    final CategoryHandler2 handler;

    CategoryChoiceListener2(CategoryHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes itemList, so the list must still hold the entries this dialog was built
        // from. The fixed "20" is passed through as given.
        new CategoryListTask("20", ((Entity) handler.activity.itemList.get(which)).getTitle(), handler.activity.handler).execute(new Integer[0]);
        dialog.dismiss();
    }
}
