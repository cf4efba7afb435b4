/*
 * Installs category lists into ShoppingCategoryFragment. A what of 0 fills the left list with
 * adapter mode "01", and a what of 1000 shows the right list and fills it with mode "02"; every
 * other what is ignored. Both cases overwrite the fragment's shared items and adapter fields, so
 * those always describe the most recently delivered list, and the fragment's own handler is passed
 * on to each new adapter.
 */
package shopping.com.talvevan.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import com.talvevan.core.AppState;

import shopping.com.talvevan.order.CategoryAdapter;

class CategoryMessageHandler extends Handler {
    final ShoppingCategoryFragment owner;

    CategoryMessageHandler(ShoppingCategoryFragment fragment) {
        owner=fragment;
    }

    @Override
    public void dispatchMessage(Message message) {
        switch (message.what) {
            case 0:
                owner.items = (List) message.obj;
                owner.adapter = new CategoryAdapter(AppState.appContext, owner.items, "01", owner.handler);
                owner.adapter.notifyDataSetChanged();
                owner.leftList.setAdapter(owner.adapter);
                break;
            case 1000:
                owner.rightList.setVisibility(View.VISIBLE);
                owner.items = (List) message.obj;
                owner.adapter = new CategoryAdapter(AppState.appContext, owner.items, "02", owner.handler);
                owner.adapter.notifyDataSetChanged();
                owner.rightList.setAdapter(owner.adapter);
        }
    }
}
