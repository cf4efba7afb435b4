/*
 * Unmarks a product thumbnail when it is tapped: it resets the image, hides the check mark and
 * sets the matching ResponseCache.productList entry's share text to "20". If that entry was "10",
 * photoCount drops by one, so the count follows only entries still marked "10".
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import android.view.View;
import android.widget.ImageView;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.ShareInfo;

class ItemStatusClickListener implements View.OnClickListener {
    final ShoppingFbUpadteActivity activity;

    ItemStatusClickListener(ShoppingFbUpadteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's index in photoLayout is also used as its index in
        // ResponseCache.productList, so both must stay in the same order.
        View view = activity.photoLayout.getChildAt(activity.photoLayout.indexOfChild(v));
        // The tapped cell's views are kept in the activity's thumbImage fields, replacing those of
        // the previous tap.
        activity.thumbImage = ((ImageView) view.findViewById(R.id.photo_thumb));
        activity.thumbImage2 = ((ImageView) view.findViewById(R.id.check_photo_thumb));

        activity.thumbImage.setImageResource(R.drawable.btn_default);
        activity.thumbImage2.setVisibility(View.GONE);
        // This test must come before setShareText below, or a marked item would never lower
        // photoCount; tapping an unmarked item twice changes nothing.
        if (((ShareInfo) ResponseCache.productList.get(activity.photoLayout
                .indexOfChild(v)))
                .getShareText().equals("10")) {
            activity.photoCount = (activity.photoCount - 1);
        }
        ((ShareInfo) ResponseCache.productList.get(activity.photoLayout
                .indexOfChild(v)))
                .setShareText("20");
    }
}
