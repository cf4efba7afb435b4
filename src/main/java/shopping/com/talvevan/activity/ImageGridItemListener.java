package shopping.com.talvevan.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

import java.util.ArrayList;

import com.talvevan.model.ResponseCache;
import util.SelectedImageHolder;

/**
 * The picture grid of the publish screen: the cell after the last picture opens the camera/album
 * popup (while fewer than maxCount are chosen); a picture opens the viewer of the chosen pictures.
 */
class ImageGridItemListener implements AdapterView.OnItemClickListener {
	final ShoppingFbNewsActivity activity;

	ImageGridItemListener(ShoppingFbNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == SelectedImageHolder.selectedImages.size()) {
			if (SelectedImageHolder.selectedImages.size() < activity.maxCount) {
				activity.popupWindow.showAtLocation(activity.popupContainer, Gravity.BOTTOM, 0, 0);
			} else {
				Toast.makeText(GlobalInfo.context, "您已经选了" + activity.maxCount + "个图片了哦~", Toast.LENGTH_SHORT).show();
			}
		} else {
			// New goods have no stored pictures yet: the viewer pages the chosen ones only.
			ResponseCache.imageList = new ArrayList();
			Intent intent = new Intent(GlobalInfo.context, UpdateGalleryActivity.class);
			// UpdateGalleryActivity reads the position as a string.
			intent.putExtra("position", position + "");
			CommonUtils.putSourcePage(intent, "shopping-ShoppingFbNewsActivity");
			activity.startActivityForResult(intent, 3);
			CommonUtils.animateEnter();
		}
	}
}
