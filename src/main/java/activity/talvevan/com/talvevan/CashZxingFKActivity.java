/*
 * Camera QR scanner for paying. It opens the camera once the preview surface exists, lets a
 * CaptureActivityHandler deliver decoded results to handleDecode, and can also decode a picture
 * chosen from the gallery on a background thread. Scanned text is Base64-decoded and passed with a
 * fixed key through CommonUtils.encryptWithKey. If the resulting text holds a <mobile> tag, it
 * goes to CashZxingFKResultActivity; otherwise the raw scan is shown in an alert and onResume runs
 * again. hasSurface links the surface callbacks to onResume, and onPause tears down the capture
 * handler and camera driver, so each resume reopens them.
 */
package activity.talvevan.com.talvevan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvevan.core.AppState;
import com.talvevan.core.Base64Codec;
import com.talvevan.core.CommonUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.BitmapLuminanceSource;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class CashZxingFKActivity extends BaseActivity implements
		SurfaceHolder.Callback, View.OnClickListener {

	private RelativeLayout backLayout;

	/**
	 * True only between surfaceCreated and surfaceDestroyed. onResume uses it to choose between
	 * opening the camera now and waiting for the callback.
	 */
	private boolean hasSurface;
	/**
	 * Recomputed on each resume from the ringer mode. initBeepSound builds a player only while
	 * this is true.
	 */
	private boolean playBeep;
	private boolean resumed;
	private MediaPlayer mediaPlayer;
	private InactivityTimer inactivityTimer;
	private Vector decodeFormats;
	private String characterSet;
	private ViewfinderView viewfinderView;
	private CaptureActivityHandler captureHandler;

	/**
	 * Rewinds after each play so the same prepared player can sound again.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	Handler resultHandler = new ScanResultHandler(this);

	private void initCamera(SurfaceHolder surfaceHolder) {
		// Either failure shows a toast and returns before a capture handler is created, so no
		// decoding starts without an open camera.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			Toast.makeText(this, "Unable to open camera",
					Toast.LENGTH_SHORT).show();
			return;
		} catch (RuntimeException e) {
			Toast.makeText(this, "Unable to open camera",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Made once per open camera. onPause sets it back to null, so the next initCamera builds a
		// fresh one.
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	/**
	 * Returns null while no capture handler exists, that is before initCamera succeeds and after
	 * onPause.
	 */
	public Handler getHandler() {
		return captureHandler;
	}

	/**
	 * SurfaceHolder.Callback methods start here
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated callback from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera driver is not closed here; onPause does that.
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	/**
	 * Reports activity to the inactivity timer first. An empty text gets a toast and any other
	 * text goes to processScanText. result must not be null, since getText is called on it
	 * directly.
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();

		String scanResult = result.getText();

		if (scanResult.equals("")) {
			Toast.makeText(AppState.appContext, "逗比，你扫的二维码坏了",
					Toast.LENGTH_SHORT).show();
		} else {
			processScanText(scanResult, barcode);
		}
	}

	void processScanText(String scanResult, Bitmap barcode) {

		// TextUtils.isEmpty treats null the same as the empty string.
		if (TextUtils.isEmpty(scanResult)) {
			Toast.makeText(AppState.appContext, "Scan failed!",
					Toast.LENGTH_SHORT).show();
		} else {

			// Stays "" if any step below throws. An empty string holds no <mobile> tag, so a
			// failed decode always ends in the alert branch.
			String trans = "";
			byte[] decode_bt = null;
			try {

				CommonUtils.logDebug("扫描数据=1===============" + scanResult);

				String KEY = "REPLACE_WITH_24BYTE_KEY!";

				// The scanned text is Base64. The decoded bytes go through the keyed step with the
				// same key string that CashZxingSKActivity passes to CommonUtils.encryptBase64
				// when it builds its codes.
				byte[] Base64 = Base64Codec.decode(scanResult, 0);

				decode_bt = CommonUtils.encryptWithKey(Base64, KEY.getBytes()); // 密钥

				trans = new String(decode_bt, "utf-8");
				CommonUtils.logDebug("扫描数据===3=============" + trans);

			} catch (Exception e) {
				e.printStackTrace();
			}

			CommonUtils.logDebug("扫描数据================" + trans);
			// Only the presence of <mobile> is checked here. CashZxingFKResultActivity later pulls
			// both <mobile> and <amount> out of the same text.
			if (!trans.contains("<mobile>")) {
				CommonUtils.showAlertDialog(1, "提示",
						scanResult, "确定");
				
				// onResume is called directly here so its camera and beep setup run again after
				// the alert.
				onResume();
			} else {
				Intent intent = new Intent(AppState.appContext,
						CashZxingFKResultActivity.class);

				// The decoded text travels under the "result" extra, which is the key the result
				// screen reads.
				intent.putExtra("result", trans);

				CommonUtils.startActivityAnimated(intent);
			}

		}

	}

	private void initBeepSound() {
		// Skipped when beeping is off or a player already exists, so at most one player is alive
		// at a time.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// Plays at a tenth of full volume on both channels.
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer.release();
				mediaPlayer = null;
			} finally {
				try {
					// The descriptor is closed on both paths, and errors from close are ignored.
					file.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private static final int REQUEST_CODE = 1;
	ProgressDialog progressDialog;
	String picturePath;
	Bitmap scanBitmap;

	/**
	 * handle the picked picture and decode it on a background thread
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only RESULT_OK for REQUEST_CODE is handled; every result still reaches super afterwards.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE:
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
				// The path comes from the DATA column of the first row. If the cursor is empty,
				// picturePath keeps its earlier value.
				Cursor cur = cr.query(uri, null, null, null, null);
				if (cur.moveToFirst()) {
					picturePath = cur.getString(cur
							.getColumnIndex(MediaStore.Images.Media.DATA));
				}
				cur.close();

				// Not cancelable, so the user cannot close it with back while the decode thread
				// runs.
				progressDialog = new ProgressDialog(AppState.appContext);
				progressDialog.setMessage("正在扫描...");
				progressDialog.setCancelable(false);
				progressDialog.show();

				// Each picked picture starts a new thread, which keeps the file decode off the
				// main thread.
				new Thread(new ScanDecodeTask(this)).start();

				break;

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns null for an empty path or when the reader throws, since decode errors are caught and
	 * only printed.
	 */
	public Result decodeQrFile(String picturePath2) {

		Result rawResult = null;

		if (TextUtils.isEmpty(picturePath2)) {
			return null;
		}
		Hashtable<DecodeHintType, String> hints2 = new Hashtable<DecodeHintType, String>();
		hints2.put(DecodeHintType.CHARACTER_SET, "UTF8");
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the bounds, so outHeight is known without loading any pixels.
		opts.inJustDecodeBounds = true;
		scanBitmap = BitmapFactory.decodeFile(picturePath2, opts);
		opts.inJustDecodeBounds = false; // 获取新的大小
		// The sample size is the height divided by 200, truncated. A 1000-pixel-tall picture gives
		// 5, so the decoder is asked to load it about 200 pixels tall. Anything under 200 pixels
		// gives 0, which is raised to 1 (full size).
		int sampleSize = (int) (opts.outHeight / (float) 200);
		if (sampleSize <= 0)
			sampleSize = 1;
		opts.inSampleSize = sampleSize;
		scanBitmap = BitmapFactory.decodeFile(picturePath2, opts);
		// The scaled picture is wrapped as a luminance source and binarized by HybridBinarizer
		// before the QR reader sees it.
		BitmapLuminanceSource source = new BitmapLuminanceSource(
				scanBitmap);
		BinaryBitmap bitmap1 = new BinaryBitmap(
				new HybridBinarizer(source));
		QRCodeReader reader = new QRCodeReader();
		try {

			rawResult = reader.decode(bitmap1, hints2);

		} catch (Exception e) {

			e.printStackTrace();
		}

		return rawResult;
	}

	private void initViews() {

		TextView titleText = (TextView) this
				.findViewById(R.id.title_main_txtview);
		titleText.setText("扫一扫付款");

		// return header is here
		this.backLayout = (RelativeLayout) this.findViewById(R.id.back_header);
		backLayout.setOnClickListener(this);

		// Must run in onCreate, before onResume, whose call to initCamera uses
		// CameraManager.get().
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

		ImageButton photoButton = (ImageButton) findViewById(R.id.activity_cash_zxing_sk_footer_photo);
		photoButton.setOnClickListener(new ShoppingFbFooterListener(this));

		// Starts false, so the first onResume registers the surface callback instead of opening
		// the camera.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

	}

	/**
	 * onclick event handler
	 */
	@Override
	public void onClick(View v) {

		// The back header closes this screen with finish, whereas the other cash screens start a
		// new activity instead.
		if (CommonUtils.allowClick() && v == this.backLayout) {
			this.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_zxing_fk);
		AppState.currentActivity = this;
		AppState.appContext = this;
		AppState.recentItems.add(this);

		// Only when the activity is recreated from saved state does it call
		// CommonUtils.touchUserPrefs.
		if (savedInstanceState != null) {
			CommonUtils.touchUserPrefs();
		}

		initViews();

	}

	/**
	 * close this screen when the back key is pressed
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			this.finish();
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// inactivityTimer is created in initViews, so this relies on onCreate having completed.
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The capture handler is stopped before the camera driver closes. Clearing the field makes
		// initCamera build a new handler after the next resume.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface still exists, the camera opens now; otherwise this activity waits for
		// surfaceCreated. SURFACE_TYPE_PUSH_BUFFERS is what camera preview needs on older Android
		// versions.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Any ringer mode other than normal, such as silent or vibrate, turns the beep off for
		// this resume.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		resumed = true;
	}

}
