/*
 * Receiving screen that turns an amount into a QR code for a payer to scan. initViews builds text
 * of the form <mobile>…</mobile><amount>cents</amount> from ResponseCache.getMobile and the
 * "amount" extra. It passes that text with a fixed key through CommonUtils.encryptBase64, then
 * draws it with encodeQrCode, which overlays a scaled app icon in the centre. CashZxingFKActivity
 * reverses these steps when scanning and looks for the <mobile> tag. Both the back header and the
 * back key close the screen with finish.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.mining.app.zxing.view.BitmapUtils;

import java.util.Calendar;
import java.util.Hashtable;

public class CashZxingSKActivity extends BaseActivity implements View.OnClickListener {

	private Intent intent;

	// header back in top left corner
	private RelativeLayout backLayout;

	private ImageView qrImageView;

	private TextView amountText;

	private Bitmap logoBitmap;

	// size of the generated qr code
	private int qrWidth = 400;
	private int qrHeight = 400;
	
	private long startTime = Calendar.getInstance().getTimeInMillis();

	// qr code colors: black modules on a white background
	int foregroundColor = -16777216;
	int backgroundColor = -1;
	
	public Bitmap encodeQrCode(String str, Bitmap logoBitmap) throws WriterException {
		
		// The loop below reads logo pixels at offsets 1 to 69 on each axis. The scaled logo must
		// therefore be at least 70 pixels square, or getPixel throws.
		Bitmap logo_ceshi = BitmapUtils.scaleBitmap(logoBitmap, 35);

		Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();

		// Level H lets a QR code be read with roughly 30% of its modules damaged. That leaves
		// ample room for the logo, which covers about 3% of a 400x400 image.
		hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

		// Width and height are read back from the matrix below rather than assumed to equal
		// qrWidth and qrHeight.
		BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE,
				qrWidth, qrHeight, hst);

		int width = matrix.getWidth();
		int height = matrix.getHeight();

		// For a 400x400 matrix the centre is 200, so the logo square spans x and y from 166 to
		// 234.
		int halfW = width / 2;
		int halfH = height / 2;
		
		int[] pixels = new int[width * height];

		// the logo is drawn over a 70x70 square in the middle of the code
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (x > halfW - 35 && x < halfW + 35 && y > halfH - 35
						&& y < halfH + 35) {
					// The offset maps the square onto logo coordinates: x = 166 reads logo column
					// 1, and x = 234 reads column 69.
					pixels[y * width + x] = logo_ceshi.getPixel(x - halfW
							+ 35, y - halfH + 35);
				} else {
					if (matrix.get(x, y)) {
						pixels[y * width + x] = foregroundColor;
					} else {
						pixels[y * width + x] = backgroundColor;
					}
				}

			}
		}

		Bitmap bitmap = Bitmap
				.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		// The stride equals width because pixels stores the rows back to back.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

		return bitmap;

	}

	public void initViews() {

		this.intent = new Intent();
		this.intent = this.getIntent();

		logoBitmap = BitmapFactory.decodeResource(super.getResources(),
				R.drawable.icon);

		TextView titleText = (TextView) this
				.findViewById(R.id.title_main_txtview);
		titleText.setText("扫描二维码收款");


		// Must be numeric text, since Double.parseDouble below throws on null or a non-number and
		// initViews does not catch it.
		amount = this.getIntent().getStringExtra("amount");
		// return box in top left corner
		this.backLayout = (RelativeLayout) this.findViewById(R.id.back_header);
		backLayout.setOnClickListener(this);

		this.amountText = (TextView) this
				.findViewById(R.id.activity_cash_zxing_sk_amount);
		this.qrImageView = (ImageView) findViewById(R.id.qr_image);
		amountText.setText("￥ " + amount);

		// The amount is sent in whole cents. 12.5 becomes Math.round(1250.0) = 1250. Rounding
		// matters because 0.29 * 100 evaluates to 28.999999999999996, which a plain int cast would
		// turn into 28.
		String trans = "<mobile>" + ResponseCache.getMobile() + "</mobile><amount>" + 
		        (int) Math.round(Double.parseDouble(amount) * 100d) + "</amount>";

		CommonUtils.logDebug("trans1===============" + trans);

		String KEY = "REPLACE_WITH_24BYTE_KEY!";

		// Must use the same key string as CashZxingFKActivity, which Base64-decodes each scan and
		// passes it through CommonUtils.encryptWithKey. If that step yields no <mobile> tag, the
		// payer only sees an alert.
		String contentforQr = CommonUtils.encryptBase64(trans, KEY.getBytes());
		CommonUtils.logDebug("trans2=======Base64Class========" + contentforQr);
																				
		 try {
			
			 AppState.isSoundOn = true;
			 
			 // On a WriterException the catch block does nothing, so qrImageView is left without
			 // an image.
			 Bitmap barcode = encodeQrCode(contentforQr, logoBitmap);
			 
			 
			 qrImageView.setImageBitmap(barcode);
			 
		} catch (WriterException ex) {
			 
		}

	}

	/**
	 * onClick event handler
	 */
	@Override
	public void onClick(View v) {

		if (v == this.backLayout) {
			finish();
		}

	}

	String amount = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_cash_zxing_sk);
		AppState.currentActivity = this;
		AppState.appContext = this;
		AppState.recentItems.add(this);
		initViews();
	}


	/**
	 * return back to upper screen
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0) ) {
			finish();
		}
		return false;
	}

}
