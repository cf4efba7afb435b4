/*
 * Opens the activity for the tapped user-center row, reusing the fragment's shared intent.
 * Positions 0 and 1 start through CommonUtils.startActivityAnimated, positions 2 to 4 use
 * startActivityForResult with request code 0, and any other position does nothing.
 */
package shopping.com.talvevan.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import shopping.com.talvevan.activity.ShoppingAddrListActivity;
import shopping.com.talvevan.activity.ShoppingFbActivity;
import shopping.com.talvevan.activity.ShoppingMcActivity;
import shopping.com.talvevan.activity.ShoppingMdActivity;
import shopping.com.talvevan.activity.ShoppingScActivity;

class UserCenterItemClickListener implements AdapterView.OnItemClickListener {
    final UserCenterFragment owner;

    UserCenterItemClickListener(UserCenterFragment fragment) {
        owner=fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (position == 0) {
            owner.intent.setClass(AppState.appContext, ShoppingFbActivity.class);
            CommonUtils.startActivityAnimated(owner.intent);
        } else if (position == 1) {
            owner.intent.setClass(AppState.appContext, ShoppingMdActivity.class);
            CommonUtils.startActivityAnimated(owner.intent);
        } else if (position == 2) {
            owner.intent.setClass(AppState.appContext, ShoppingMcActivity.class);
            // Results return to the fragment's onActivityResult with request code 0.
            owner.startActivityForResult(owner.intent, 0);
        } else if (position== 3) {
            owner.intent.setClass(AppState.appContext, ShoppingScActivity.class);
            owner.startActivityForResult(owner.intent, 0);
        } else if (position== 4) {
            // This extra stays on the shared intent for later clicks until onCreateView creates a
            // new intent.
            owner.intent.putExtra("addrcom", "01");
            owner.intent.setClass(AppState.appContext, ShoppingAddrListActivity.class);
            owner.startActivityForResult(owner.intent, 0);
        }

    }
}
