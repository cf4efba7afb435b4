package shopping.com.talvevan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

/**
 * The popup's album button: closes the popup and, while fewer than maxCount pictures are chosen,
 * opens the album with cropping; the cropped picture lands in SelectedImageHolder.
 */
class AlbumClickListener implements View.OnClickListener {
	final ShoppingFbNewsActivity activity;

	AlbumClickListener(ShoppingFbNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		if (util.SelectedImageHolder.selectedImages.size() < activity.maxCount) {
			Intent intent = new Intent(GlobalInfo.context, SelectImageActivity.class);
			intent.putExtra("needCrop", true);
			CommonUtils.putSourcePage(intent, "shopping-ShoppingFbNewsActivity");
			activity.startActivityForResult(intent, 3);
			CommonUtils.animateEnter();
		} else {
			Toast.makeText(GlobalInfo.context, "您已经选了" + activity.maxCount + "个图片了哦~", Toast.LENGTH_SHORT).show();
		}
	}
}
