package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 扫一扫页面底部的“相册”按钮：打开相册选一张二维码图片，
 * 选中的图片由 CashZxingFKActivity.onActivityResult（请求码 1）解码。
 */
class ShoppingFbFooterListener implements View.OnClickListener {

	final CashZxingFKActivity activity;

	ShoppingFbFooterListener(CashZxingFKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 1);
	}
}
