/*
 * Builds the two category pick dialogs from lists that background tasks deliver. Code 0 fills
 * activity.tags and shows the top-level list; picking from it starts another list request. Code
 * 1000 fills activity.options and shows the sub-category list; picking from it sets the activity's
 * category. Both cases overwrite activity.itemList, so each choice listener indexes whichever list
 * arrived last.
 */
package shopping.com.talvevan.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import com.talvevan.core.AppState;
import shopping.com.talvevan.model.Entity;

import java.util.List;

class CategoryHandler2 extends Handler {
    final ShoppingFbUpadteActivity activity;

    CategoryHandler2(ShoppingFbUpadteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.itemList = ((List<Entity>) msg.obj);
                activity.tags = new String[activity.itemList.size()];
                for (int i = 0; i < activity.itemList.size(); i++) {
                    // Rows are labelled with getUrl, while getTitle is the value the choice
                    // listeners send on or store.
                    activity.tags[i] = ((Entity) activity.itemList.get(i)).getUrl();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(AppState.appContext).setTitle("请选择类别");
                builder.setIcon(android.R.drawable.ic_dialog_info);
                // Row 0 starts out checked.
                builder.setSingleChoiceItems(activity.tags, 0, new CategoryChoiceListener2(this));
                builder.show();
                break;
            case 1000:
                activity.itemList = ((List<Entity>) msg.obj);
                activity.options = new String[activity.itemList.size()];
                for (int i = 0; i < activity.itemList.size(); i++) {
                    activity.options[i] = ((Entity) activity.itemList.get(i)).getUrl();
                }
                AlertDialog.Builder s2builder = new AlertDialog.Builder(AppState.appContext).setTitle("请选择详细分类");
                s2builder.setIcon(android.R.drawable.ic_dialog_info);
                // Replaces the listener with the one that sets categoryText and categoryId, not
                // one that starts another fetch.
                s2builder.setSingleChoiceItems(activity.options, 0, new SubCategoryChoiceListener2(this));
                s2builder.show();
                break;
        }
    }
}
