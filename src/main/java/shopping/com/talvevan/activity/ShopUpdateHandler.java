package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;

import shopping.com.talvevan.task.UpdateShopTask;
import util.SelectedImageHolder;

/**
 * Takes the shop edit through its two steps: what=0 brings the stored path of the uploaded logo
 * (UploadImageTask), which is then saved with the name and intro (UpdateShopTask); what=1000 means
 * the shop was saved, so the picked picture is now the shop's logo. what=1 is a failure, already
 * shown by the task.
 */
class ShopUpdateHandler extends Handler {
	final UpdateDpActivity activity;

	ShopUpdateHandler(UpdateDpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.relativeImagePath = (String) msg.obj;
			new UpdateShopTask(this, activity.shopNameEdit.getText().toString(),
					activity.relativeImagePath, activity.shopInfoEdit.getText().toString(), true, true)
					.execute();
			break;
		case 1000:
			if (SelectedImageHolder.selectedImages.size() > 0) {
				SelectedImageHolder.selectedImages.clear();
			}
			break;
		default:
			break;
		}
	}
}
