/*
 * Runnable that decodes a QR code from the image at activity.picturePath and posts the outcome to
 * activity.resultHandler. A successful decode sends what 300 with the decoded text, and a null
 * result sends what 303 with a failure string. The outcome reaches the UI only through that
 * handler message.
 */
package activity.talvevan.com.talvevan;

import android.os.Message;

class ScanDecodeTask implements Runnable{
	final CashZxingFKActivity activity;
	ScanDecodeTask(CashZxingFKActivity activity){
		this.activity = activity;
	}
	@Override
	public void run(){
		com.google.zxing.Result result = activity.decodeQrFile(activity.picturePath);
		if(result == null){
			// obtainMessage takes a pooled Message already targeted at resultHandler, so
			// sendMessage delivers it there.
			Message msg = activity.resultHandler.obtainMessage();
			msg.what = 303;
			msg.obj = "Scan failed!";
			activity.resultHandler.sendMessage(msg);
		}else{
			Message msg = activity.resultHandler.obtainMessage();
			msg.what = 300;
			msg.obj = result.getText();
			activity.resultHandler.sendMessage(msg);
		}
	}
}
