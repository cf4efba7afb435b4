/*
 * Handles clicks on the shopping home category cells. The clicked view's position in
 * categoryContainer picks a fixed CategoryId list, and the title comes from the
 * ResponseCache.pendingLogs entry at that same position. It fills the fragment's shared intent, so
 * extras from earlier clicks remain unless they are overwritten, then opens ShoppingTypeActivity
 * for a result with request code 0.
 */
package shopping.com.talvevan.fragment;

import android.view.View;

import com.talvevan.model.ResponseCache;
import com.talvevan.model.TerminalProfile;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

class ShoppingCategoryClickListener implements View.OnClickListener {
    final ShoppingHomeFragment outerFragment;

    ShoppingCategoryClickListener(ShoppingHomeFragment fragment) {
        super();
        outerFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // indexOfChild gives -1 for a view outside the container, and positions above 3 match no
        // branch; in both cases no activity starts. The title lookup needs a pendingLogs entry at
        // that index, which holds while the cells are built from that list.
        if (outerFragment.categoryContainer.indexOfChild(view) == 0) {
            outerFragment.intent.putExtra("CategoryId", "13,14,15,16");
            outerFragment.intent.putExtra("title",
                ((TerminalProfile) ResponseCache.pendingLogs.get(outerFragment.categoryContainer.indexOfChild(view))).getCountryCode());
            outerFragment.intent.setClass(AppState.appContext, shopping.com.talvevan.activity.ShoppingTypeActivity.class);
            outerFragment.startActivityForResult(outerFragment.intent, 0);
        } else if (outerFragment.categoryContainer.indexOfChild(view) == 1) {
            outerFragment.intent.putExtra("CategoryId", "17,18,19,20");
            outerFragment.intent.putExtra("title",
                    ((TerminalProfile) ResponseCache.pendingLogs.get(outerFragment.categoryContainer.indexOfChild(view))).getCountryCode());
            outerFragment.intent.setClass(AppState.appContext, shopping.com.talvevan.activity.ShoppingTypeActivity.class);
            outerFragment.startActivityForResult(outerFragment.intent, 0);
        } else if (outerFragment.categoryContainer.indexOfChild(view) == 2) {
            outerFragment.intent.putExtra("CategoryId", "21,22,23");
            outerFragment.intent.putExtra("title",
                    ((TerminalProfile) ResponseCache.pendingLogs.get(outerFragment.categoryContainer.indexOfChild(view))).getCountryCode());
            outerFragment.intent.setClass(AppState.appContext, shopping.com.talvevan.activity.ShoppingTypeActivity.class);
            outerFragment.startActivityForResult(outerFragment.intent, 0);
        } else if (outerFragment.categoryContainer.indexOfChild(view) == 3) {
            outerFragment.intent.putExtra("CategoryId", "24,25,26");
            outerFragment.intent.putExtra("title",
                    ((TerminalProfile) ResponseCache.pendingLogs.get(outerFragment.categoryContainer.indexOfChild(view))).getCountryCode());
            outerFragment.intent.setClass(AppState.appContext, shopping.com.talvevan.activity.ShoppingTypeActivity.class);
            outerFragment.startActivityForResult(outerFragment.intent, 0);
        }

        // Runs after any branch, even when no activity started. provinceName must be non-null here
        // because equals is called on it.
        if (ResponseCache.transactionLog != null &&
                AppState.provinceName.equals("01")){
            CommonUtils.showAlertDialog(8, "提示", "请先设置支付密码","确定");
        }
    }
}
