package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talvevan.core.AppState;
import com.talvevan.core.Base64Codec;
import com.talvevan.core.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Capture screen with a live preview on a SurfaceView. A confirmed photo is JPEG-compressed at
 * quality 40, Base64-encoded and stored in the AppState slot chosen by photoIndex before returning
 * to VerifyActivity.
 */
public class TakePhotoActivity extends BaseActivity implements OnClickListener {
	SurfaceView previewView;
	ImageView photoView;
	Button retakeButton;
	Button shutterButton;
	Bitmap capturedPhoto;
	CheckBox switchCameraBox;
	private LinearLayout bottomBar;
	private RelativeLayout backLayout;
	private Button confirmButton;
	private Intent intent;

	private Camera camera = null;
	Matrix matrix = new Matrix();
	/**
	 * When this is 1, openCamera switches cameras right after opening.
	 */
	int previewState = 0;
	Camera.PictureCallback pictureCallback = new TakePhotoPictureCallback(this);
	private SurfaceHolder.Callback surfaceCallback = new TakePhotoSurfaceCallback(this);

	/**
	 * 1 is CAMERA_FACING_FRONT. switchCamera overwrites it on every call.
	 */
	private int cameraFacing = 1;

	/**
	 * Writes the bytes to a new temp file with prefix "img" and returns its absolute path. Any
	 * IOException yields null.
	 */
	String saveBytesToFile(byte[] byteArray) {
		String filePath = null;
		try {
			File tempFile = File.createTempFile("img", "");
			FileOutputStream output = new FileOutputStream(tempFile);
			try {
				output.write(byteArray);
				output.flush();
			} finally {
				output.close();
			}
			filePath = tempFile.getAbsolutePath();
		} catch (IOException e) {
		}
		return filePath;
	}

	/**
	 * Also rerun on retake to restore the preview layout: photo hidden, preview and shutter shown.
	 * Each call creates a new Intent and adds the surface callback again.
	 */
	private void initViews() {
		intent = new Intent();

		bottomBar = (LinearLayout) findViewById(R.id.bottombar);
		// An alpha of 150 out of 255 leaves the bar about 59% opaque.
		bottomBar.getBackground().setAlpha(150);
		previewView = (SurfaceView) this.findViewById(R.id.preview_view);

		previewView.getHolder().addCallback(surfaceCallback);
		photoView = (ImageView) this.findViewById(R.id.photo_view);
		retakeButton = (Button) this.findViewById(R.id.retake_button);
		retakeButton.setOnClickListener(this);
		confirmButton = (Button) this.findViewById(R.id.confirm_photo_button);
		confirmButton.setOnClickListener(this);
		shutterButton = (Button) this.findViewById(R.id.shutterButton);
		shutterButton.setOnClickListener(this);
		backLayout = (RelativeLayout) this.findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);

		photoView.setVisibility(View.GONE);
		previewView.setVisibility(View.VISIBLE);
		shutterButton.setVisibility(View.VISIBLE);

		previewView.setKeepScreenOn(true);
		previewView.setFocusable(true);

		switchCameraBox = (CheckBox) findViewById(R.id.switch_camera);

		switchCameraBox.setVisibility(View.VISIBLE);

		switchCameraBox.setOnCheckedChangeListener(new TakePhotoCheckedListener(this));
	}

	final void openCamera() {
		// Camera.open() with no argument opens the first back-facing camera. Rotating the display
		// by 90 degrees suits a portrait screen.
		camera = Camera.open();

		try {
			camera.setPreviewDisplay(previewView.getHolder());
			camera.setDisplayOrientation(90);
			camera.startPreview();
		} catch (IOException e) {
		}

		if (previewState == 1) {
			switchCamera(previewState);
		}
	}

	final void releaseCamera() {
		camera.stopPreview();
		camera.release();
	}

	/**
	 * CAMERA_FACING_FRONT (1) opens the first front camera, and any other value the first back
	 * camera. Afterwards cameraFacing holds the opposite facing. If no camera has the requested
	 * facing, the current camera stays open and cameraFacing keeps the requested value.
	 */
	public void switchCamera(int cameraState) {
		cameraFacing = cameraState;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int numberOfCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					// The open camera must be released before Camera.open(i), because a camera can
					// have only one open client.
					camera.stopPreview();
					camera.release();
					camera = null;

					camera = Camera.open(i);

					try {
						camera.setPreviewDisplay(previewView.getHolder());
					} catch (IOException e) {
					}
					camera.setDisplayOrientation(90);
					camera.startPreview();
					cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
					break;
				}
			} else {
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					camera.stopPreview();
					camera.release();
					camera = null;

					camera = Camera.open(i);

					try {
						camera.setPreviewDisplay(previewView.getHolder());
					} catch (IOException e) {
					}
					camera.setDisplayOrientation(90);
					camera.startPreview();
					cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (!CommonUtils.allowClick())
			return;

		if (v == shutterButton) {
			try {
				// Any exception from autoFocus is swallowed, so the tap then has no effect.
				camera.autoFocus(new TakePhotoAutoFocusCallback(this));
			} catch (Exception e) {

			}
		} else if (v == retakeButton) {
			switchCameraBox.setVisibility(View.VISIBLE);
			if (capturedPhoto == null)
				Toast.makeText(AppState.currentActivity, "请先拍照！", Toast.LENGTH_SHORT).show();
			else {
				// The bitmap is recycled before initViews brings back the live preview.
				capturedPhoto.recycle();
				initViews();
			}
		} else if (v == confirmButton) {
			switchCameraBox.setVisibility(View.GONE);
			if (capturedPhoto == null)
				Toast.makeText(AppState.currentActivity, "请先拍照！", Toast.LENGTH_SHORT).show();
			else {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// 图片质量
				capturedPhoto.compress(Bitmap.CompressFormat.JPEG, 40, bos);
				String smsCode = Base64Codec.encodeToString(bos.toByteArray(), Base64.DEFAULT);
				// photoSide 1 stores the encoded photo in smsCode and 2 in pushToken. Any other
				// index drops it.
				if (AppState.photoSide == 1) {
					AppState.smsCode = smsCode;
				} else if (AppState.photoSide == 2) {
					AppState.pushToken = smsCode;
				}
				intent = new Intent(AppState.appContext, VerifyActivity.class);
				CommonUtils.startActivitySlide(intent);
			}
		} else if (v == backLayout) {
			if (capturedPhoto != null) {
				capturedPhoto.recycle();
			}
			intent = new Intent(AppState.appContext, VerifyActivity.class);
			CommonUtils.startActivitySlide(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.takephoto_activity);

		AppState.appContext = this;
		AppState.currentActivity = this;
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Frees the bitmap's pixel memory when the screen goes away.
		if (capturedPhoto != null) {
			capturedPhoto.recycle();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press recycles any photo and returns to VerifyActivity, matching the back
		// layout.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (capturedPhoto != null) {
				capturedPhoto.recycle();
			}
			intent.setClass(AppState.appContext, VerifyActivity.class);
			CommonUtils.startActivitySlide(intent);
		}
		return false;
	}

}
