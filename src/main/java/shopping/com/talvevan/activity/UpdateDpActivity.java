/*
 * Lets the user edit a shop's name, introduction and logo. initViews reads a ShopInfo from the
 * "queryShop" intent extra, fills the editors and builds a popup offering camera, album or cancel.
 * A camera photo is written under photoDir; onActivityResult sends its path to ClipImageActivity.
 * On save, when SelectedImageHolder.selectedImages is not empty, its last image is scaled, encoded
 * and uploaded with UploadImageTask; otherwise UpdateShopTask sends the text and the existing
 * relative logo path. Both tasks report to updateHandler. The static image list is shared with
 * other screens: leaving by back clears it, and onResume shows its last bitmap.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;
import com.talvevan.utils.ImageIntentUtils;
import com.talvevan.utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import shopping.com.talvevan.task.UpdateShopTask;
import shopping.com.talvevan.task.UploadImageTask;
import shopping.com.talvevan.model.ShareInfo;
import shopping.com.talvevan.model.ShopInfo;
import shopping.com.talvevan.clipimage.ClipImageActivity;
import util.SelectedImageHolder;

public class UpdateDpActivity extends BaseActivity implements View.OnClickListener {
	private Intent intent;
	EditText shopNameEdit, shopInfoEdit;
	private RelativeLayout backLayout;

	/**
	 * Built once when the class loads, from the external storage root; photoDirFile and takePhoto
	 * both depend on it.
	 */
	private static final String photoDir = Environment
			.getExternalStorageDirectory().getPath() + "/hxkj/bbm/bypayImage/";
	private ImageView shopImage;
	private Button saveButton;
	private ShopInfo shop;
	ShareInfo shopSettings;
	LinearLayout photoMenuLayout;
	/**
	 * The logo path without the server prefix; it is sent to UpdateShopTask when no new image has
	 * been picked, so the logo on the server is left as it was.
	 */
	String relativeImagePath = "";

	Handler updateHandler = new ShopUpdateHandler(UpdateDpActivity.this);
	
	PopupWindow photoPopup = null;
	private File photoDirFile = new File(photoDir);
	/**
	 * Written by takePhoto and read by onActivityResult. It is saved in onSaveInstanceState and
	 * restored in onCreate, so the path survives if the activity is recreated while the camera is
	 * open.
	 */
	public File photoFile = null;
	private String photoPath = "";
	String cachedPath = "";
	private final int clipMode = 3;

	private void cropImage(String photoPath) {

		ClipImageActivity.launch(this, photoPath, clipMode);

	}

	public void initViews() {

		intent = new Intent();
		// The "queryShop" extra must be present; a null shop makes the following getShopName call
		// throw.
		shop = (ShopInfo) getIntent().getSerializableExtra("queryShop");
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
		setTitleText("店铺修改");

		shopNameEdit = (EditText) findViewById(R.id.shop_name_edit);
		shopNameEdit.setText(shop.getShopName());
		shopInfoEdit = (EditText) findViewById(R.id.shop_info_edit);
		shopInfoEdit.setText(shop.getShopIntro());
		shopImage = (ImageView) findViewById(R.id.order_status_image);
		shopImage.setImageResource(R.drawable.shop_logo);
		
		// ImageLoader runs only for a non-empty logo; otherwise the default shop_logo drawable set
		// just above stays.
		if (!"".equals(shop.getShopLogo()) && shop.getShopLogo() != null) {
			shopImage.setTag(shop.getShopLogo());
			ImageLoader.getInstance().displayImage(shop.getShopLogo(),shopImage);
		}

		// Requires a non-null logo string. Only the fixed prefix is removed, so a logo of prefix +
		// "img/a.png" becomes "img/a.png", and a URL without that prefix passes through unchanged.
		relativeImagePath = shop.getShopLogo().replace("http://203.0.113.11:8029/front/", "");
		shopImage.setOnClickListener(this);
		initPhotoPopup();
		saveButton = (Button) findViewById(R.id.save_button);
		saveButton.setOnClickListener(this);

	}
	/**
	 * 初始化图片上传PopupWindow
	 */
	public void initPhotoPopup() {
		// Uses GlobalInfo.context, which onCreate sets to this activity before calling initViews.
		photoPopup = new PopupWindow(GlobalInfo.context);
		@SuppressWarnings("static-access")
		View view = this.getLayoutInflater().inflate(
				R.layout.fatie_photo_menu_popupwindows, null);
		photoMenuLayout = (LinearLayout) view
				.findViewById(R.id.photo_menu_layout);
		photoPopup.setWidth(LayoutParams.MATCH_PARENT);
		photoPopup.setHeight(LayoutParams.WRAP_CONTENT);
		// A non-null background together with focusable and outside-touchable lets the popup close
		// on an outside touch or the back key.
		photoPopup.setBackgroundDrawable(new BitmapDrawable());
		photoPopup.setFocusable(true);
		photoPopup.setOutsideTouchable(true);
		photoPopup.setContentView(view);

		RelativeLayout closeLayout = (RelativeLayout) view
				.findViewById(R.id.photo_popup_back_layout);
		Button takePhotoButton = (Button) view
				.findViewById(R.id.image_from_camera);
		Button pickAlbumButton = (Button) view
				.findViewById(R.id.image_from_album);
		Button cancelButton = (Button) view.findViewById(R.id.cancel);

		closeLayout.setOnClickListener(new CloseMenuListener(
				UpdateDpActivity.this));
		takePhotoButton.setOnClickListener(new TakePhotoListener(
				UpdateDpActivity.this));
		pickAlbumButton.setOnClickListener(new PickAlbumListener(
				UpdateDpActivity.this));
		cancelButton.setOnClickListener(new CancelPhotoListener(
				UpdateDpActivity.this));
	}

	public void takePhoto(String photoName) {
		String status = Environment.getExternalStorageState();
		// The photo is taken only when external storage is mounted; otherwise a toast is shown and
		// photoFile keeps its previous value.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			if (!photoDirFile.exists()) {
				photoDirFile.mkdirs();
			}
			// The file name comes from the caller and is appended directly to photoDir, which
			// already ends with a separator.
			photoFile = new File((photoDir) + photoName);
			Intent imageCaptureIntent = ImageIntentUtils.getCameraIntent(Uri
					.fromFile(photoFile));
			// Request code 2000 is the one onActivityResult matches; results with other request
			// codes are not handled there.
			startActivityForResult(imageCaptureIntent,2000);
			CommonUtils.afterStartActivity();

		} else {
			Toast.makeText(this, "无SDK或者存储空间已满", Toast.LENGTH_LONG).show();
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2000) {
			if (resultCode==Activity.RESULT_OK) {

				// Relies on photoFile being set by takePhoto, or restored in onCreate after
				// recreation.
				photoPath = photoFile.getPath();
				com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(photoPath);
				// Cropping is started only after the camera returns RESULT_OK; any other result
				// shows a retake toast.
				cropImage(photoPath);
			} else if (resultCode != Activity.RESULT_OK) {
				Toast.makeText(this, "请重新拍摄照片！", Toast.LENGTH_SHORT).show();
			}
		}	
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.canClick()) {
			if (v == saveButton) {

				
				// With no image selected, the save is rejected only when both fields are empty.
				// For example, an empty name with an introduction of "x" still saves.
				if (SelectedImageHolder.selectedImages.size() == 0) {

					if (("".equals(shopNameEdit.getText().toString())|| shopNameEdit.getText().toString() == null)
						&& (("".equals(shopInfoEdit.getText().toString())|| shopInfoEdit.getText().toString() == null))) {
					CommonUtils.showDialog(1, "提示",
							"请填写要修改的店铺信息", "确定");
					return;
					}

					
				} 

				// The reserved name is checked even when a new image is selected, so it blocks
				// both save paths.
				if (shopNameEdit.getText().toString().contains("示例商城")) {

					CommonUtils.showDialog(1, "提示",
							"店铺昵称不能包含“示例商城”等特权店铺名称", "确定");
					return;
				}

				if (SelectedImageHolder.selectedImages.size() > 0) {
					// Takes the most recently added selected image, scales it to its own width and
					// height, and encodes the result. The upload task receives that encoded value,
					// not a file path.
					String path = ImageUtils.encodeImage(ImageUtils.scaleBitmap(SelectedImageHolder.selectedImages.get(SelectedImageHolder.selectedImages.size() - 1).getBitmap(),SelectedImageHolder.selectedImages.get(SelectedImageHolder.selectedImages.size()-1).getBitmap().getWidth(),
							SelectedImageHolder.selectedImages.get(SelectedImageHolder.selectedImages.size()-1).getBitmap().getHeight()));
					
					new UploadImageTask(path, updateHandler, false, true)
							.execute();
				} else {
					// With no new image, the text fields are sent together with the existing
					// relativeImagePath.
					new UpdateShopTask(updateHandler,
							shopNameEdit.getText().toString(),
							relativeImagePath, shopInfoEdit.getText().toString(), true, true)
							.execute();

				}
			}

			else if (v == shopImage) {

				// Focus, background and soft-input mode are reapplied on each open before the
				// popup is shown at the bottom of the window.
				photoPopup.setFocusable(true);
				photoPopup.setBackgroundDrawable(new BitmapDrawable());
				photoPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				photoPopup.showAtLocation(shopImage, Gravity.BOTTOM, 0, 0);

			}

			// This is a separate if rather than an else branch, but a view can match only one of
			// these checks.
			if (v == backLayout) {
				// 清理掉相册选中的图片资源
				if (SelectedImageHolder.selectedImages.size() > 0) {
					// Clears the shared selection so an image picked here does not appear on the
					// next screen that reads SelectedImageHolder.
					SelectedImageHolder.selectedImages.clear();
				}
				finish();
				CommonUtils.afterFinish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target before initViews, so a camera result delivered after
		// recreation still has a file to read.
		if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
			photoFile = new File(savedInstanceState.getString("photoFile"));
		}
		setContentView(R.layout.activity_shop_manage);
		GlobalInfo.context = this;
		GlobalInfo.activity = this;
		initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			outState.putString("photoFile", photoFile.getPath());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 清理掉相册选中的图片资源
			if (SelectedImageHolder.selectedImages.size() > 0) {
				SelectedImageHolder.selectedImages.clear();
			}
			finish();
			CommonUtils.afterFinish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-points the shared context and activity at this screen, in case another screen
		// replaced them while it was away.
		GlobalInfo.activity = this;
		GlobalInfo.context = this;
		if (SelectedImageHolder.selectedImages.size() > 0) {
			// Shows the last selected bitmap as the preview; the same image is the one uploaded on
			// save.
			shopImage.setImageBitmap(SelectedImageHolder.selectedImages.get(SelectedImageHolder.selectedImages.size() - 1).getBitmap());	
		}
	}
}
