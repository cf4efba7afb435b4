package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

import shopping.com.talvevan.clipimage.ClipImageActivity;
import util.ImageItem;
import util.SelectedImageHolder;

/**
 * Picks one picture from the phone's album. With the "needCrop" extra the picture goes on to
 * ClipImageActivity, which adds the cropped part to SelectedImageHolder; without it the picture is
 * added as it is. Either way the caller finds its choice in SelectedImageHolder on return.
 */
public class SelectImageActivity extends BaseActivity {

	private static final int PICK = 1;
	private static final int CROP = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalInfo.currentActivity = this;
		GlobalInfo.currentContext = this;
		Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		pick.setType("image/*");
		startActivityForResult(pick, PICK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			String path = pathOf(data.getData());
			if (path == null) {
				Toast.makeText(this, "无法读取所选图片", Toast.LENGTH_SHORT).show();
			} else if (getIntent().getBooleanExtra("needCrop", false)) {
				// Come back here after cropping, then return to the caller.
				ClipImageActivity.launch(this, path, CROP);
				return;
			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 2;
				ImageItem item = new ImageItem();
				item.setBitmap(BitmapFactory.decodeFile(path, options));
				SelectedImageHolder.selectedImages.add(item);
			}
		}
		finish();
		CommonUtils.afterFinishActivity();
	}

	/** The file path of a picked picture: the media store's DATA column, or the path of a file URI. */
	private String pathOf(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
